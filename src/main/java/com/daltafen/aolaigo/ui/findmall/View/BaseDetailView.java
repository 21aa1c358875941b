/*
 * Abstract base for a header view that is built lazily: getView inflates the root through the
 * subclass's initView on its first call, and initData then fills that root with typed data.
 */
package com.daltafen.aolaigo.ui.findmall.View;

import android.content.Context;
import android.view.View;

/**
 * 头布局基类
 */
public abstract class BaseDetailView<T> {

    protected Context mContext;
    protected View mRootView;

    public BaseDetailView(Context context) {
        this.mContext = context;
    }

    /**
     * Returns the cached root, so later calls reuse it without inflating it again.
     */
    public View getView() {
        if(mRootView==null){
            initView();
        }
        return mRootView;
    }

    public abstract void initView();

    public abstract void initData(T data);

    public void setProjectCode(String code) {

    }

    public void setViewVisiable(boolean isVisiable){
        int visibility = isVisiable? View.VISIBLE:View.GONE;
        mRootView.setVisibility(visibility);
    }



}
