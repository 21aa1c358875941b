package com.daltafen.aolaigo.ui.homenative.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.daltafen.aolaigo.ui.home.bean.HomeData;

import java.util.List;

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
     * A banner rotates only while mRootView is attached: on attach the handler's message 0 is
     * posted again after 5 s when there is more than one page, and on detach it is removed.
     */
    protected void rotateWhileAttached(final Handler handler, final List<?> pages) {
        mRootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                handler.removeMessages(0);
                if (pages.size() > 1) {
                    handler.sendEmptyMessageDelayed(0, 5000);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeMessages(0);
            }
        });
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
