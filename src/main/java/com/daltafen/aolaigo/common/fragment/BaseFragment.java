/*
 * Base fragment that records its host activity, forces portrait orientation and reports page
 * visibility to two analytics channels. onResume and onPause pair
 * MobclickAgent.onPageStart/onPageEnd with AnalyticsFacade.entryPage/exitPage under the same page
 * name. That name is the class name unless a subclass assigns pageName first. The event name comes
 * from PageNameLookup for that page name and falls back to the class name. The three init hooks
 * are empty and are not called here, so subclasses call them themselves.
 */
package com.daltafen.aolaigo.common.fragment;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.daltafen.aolaigo.event.count.AnalyticsFacade;
import com.daltafen.aolaigo.event.count.PageNameLookup;
import com.umeng.analytics.MobclickAgent;

/**
 * @Description: Fragment基类
 */
public class BaseFragment extends android.support.v4.app.Fragment {
    public static final String TAG="BaseFragment";

    public FragmentActivity activity;

    public FragmentManager mChildFragmentManager;

    //事件分析请求
    protected AnalyticsFacade eventCounter = null;
    //页面名
    protected String pageName = "";

    @Override
    public void onAttach(Activity context) {
        // The cast requires the host to be a FragmentActivity; any other host throws
        // ClassCastException here.
        activity = (FragmentActivity) context;
        // This holds getFragmentManager(), the manager this fragment is added to, not
        // getChildFragmentManager().
        mChildFragmentManager = getFragmentManager();
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        FragmentActivity fragmentActivity = getActivity();
        // Orientation is a property of the host activity, so this locks the whole activity to
        // portrait, not just this fragment.
        fragmentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onActivityCreated(savedInstanceState);
    }

    protected void initData() {
    }

    /**
     * 初始化视图
     */
    protected void initView() {
    }

    /**
     * 初始化监听
     */
    protected void initListener() {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventCounter = AnalyticsFacade.getInstance(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getPageName());
        // Any analytics failure is caught and ignored so tracking cannot interrupt the resume; the
        // Umeng call above is not covered by this catch.
        try {
            AnalyticsFacade.entryPage(getPageName(), getEventName(getClass().getName()));
        } catch (Exception e) {
        }
    }

    //获取页面名称
    public String getPageName() {
        if (pageName.equals("")) {
            pageName = getClass().getName();
        }
        return pageName;
    }

    //获取事件名，查不到时返回默认名
    public String getEventName(String defaultName){
        if (pageName.equals("")) {
            pageName = getClass().getName();
        }
        String eventName = PageNameLookup.lookupPageName(pageName);
        if (!eventName.equals("")) {
            return eventName;
        }
        return defaultName;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getPageName());
        try {
            AnalyticsFacade.exitPage(getPageName(), getEventName(getClass().getName()));
        } catch (Exception e) {
        }
    }

    /**
     * 事件分析参数
     * @param parameter : 事件参数
     */
    public void analyseParameter(String parameter) {
        AnalyticsFacade.eventAnalysis(getPageName(), parameter);
    }
}
