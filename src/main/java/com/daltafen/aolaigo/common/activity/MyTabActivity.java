/*
 * Base for tab-hosting screens that reports each lifecycle step to AnalyticsFacade under a page
 * name and an event name. onStart and onDestroy send persistEntry and persistExit, and onResume
 * and onPause send entryPage and exitPage, so each visible span is bracketed by a matching pair.
 * The page name is kept in symeto_eventname: a subclass may assign it before onStart, and
 * otherwise the class name is stored on first use and reused. The event name is that page name
 * looked up in PageNameLookup, or the class name when the lookup gives an empty string. The class
 * stays abstract, so subclasses supply notifiy from CartNumListener.
 */
package com.daltafen.aolaigo.common.activity;

import android.app.TabActivity;
import android.os.Bundle;

import com.daltafen.aolaigo.common.cart.CartNumListener;
import com.daltafen.aolaigo.event.count.AnalyticsFacade;
import com.daltafen.aolaigo.event.count.PageNameLookup;

/**
 * @Description: TAB页面，用户行为跟踪
 */
public abstract class MyTabActivity extends TabActivity implements CartNumListener{
    //事件分析请求
    protected AnalyticsFacade parameter = null;
    //事件名
    protected String symeto_eventname = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parameter = AnalyticsFacade.getInstance(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsFacade.persistEntry(getActivityName(), getEventName(getClass().getName()));
    }

    //获取页面名称
    public String getActivityName() {
        if (symeto_eventname.equals("")) {
            symeto_eventname = getClass().getName();
        }
        return symeto_eventname;
    }

    //获取事件名，查不到时返回默认名
    public String getEventName(String defaultName){
        if (symeto_eventname.equals("")) {
            symeto_eventname = getClass().getName();
        }
        String eventName = PageNameLookup.lookupPageName(symeto_eventname);
        if (!eventName.equals("")) {
            return eventName;
        }
        return defaultName;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsFacade.entryPage(getActivityName(), getEventName(getClass().getName()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsFacade.exitPage(getActivityName(), getEventName(getClass().getName()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AnalyticsFacade.persistExit(getActivityName(), getEventName(getClass().getName()));
    }

    /**
     * 事件分析参数
     * @param parameter : 事件参数
     */
    public void eventAnalysisParameter(String parameter) {
        AnalyticsFacade.eventAnalysis(getActivityName(), parameter);
    }

}
