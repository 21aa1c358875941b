package com.daltafen.aolaigo.ui.homenative.view;

import android.content.Context;
import android.view.View;

import com.daltafen.aolaigo.ui.home.bean.HomeData;

public abstract class BaseHomeView {

    protected View mRootView;
    protected Context mContext;
    /**
     * Set this before initData. StorekillView parses it as epoch milliseconds.
     */
    protected String serverCurrentTime;

    public BaseHomeView(Context context) {
        mContext = context;
    }

    /**
     * Inflates on the first call only. initView must assign mRootView, or it runs again on every
     * call.
     */
    public View getView() {
        if (mRootView == null) {
            initView();
        }
        return mRootView;
    }

    public void setServerCurrentTime(String serverCurrentTime) {
        this.serverCurrentTime = serverCurrentTime;
    }

    public void setPosition(int position) {

    }

    /**
     * 初始化布局
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData(HomeData homeData);
}
