/*
 * A home-page section that shows activity entries in a grid. The section stays hidden unless the
 * data is marked shown, at least one entry has an image source, and the server time falls inside
 * the first entry's time window. initView must run first, and setType must be called before
 * initData, because initData builds the grid manager and the adapter from the stored column count,
 * cell size and event type.
 */
package com.daltafen.aolaigo.ui.homenative.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.home.bean.HomeData;
import com.daltafen.aolaigo.ui.homenative.adapter.ActivityRecyclerAdapter;
import com.daltafen.aolaigo.utils.ImageUrlUtils;

public class HomeActView extends BaseHomeView {
    private ActivityRecyclerAdapter actAdapter;
    private RecyclerView actRecyclerView;

    /**
     * Used as the grid's span count. GridLayoutManager throws for a span below 1, so the default 0
     * needs setType before initData.
     */
    private int type;
    /**
     * Default cell size handed to the adapter when setType was never called.
     */
    private int width = 720;
    private int height = 200;
    private String umEventType;

    public HomeActView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.home_instance_act_layout, null);
        actRecyclerView = (RecyclerView) mRootView.findViewById(R.id.home_instance_act_recycler);
    }

    @Override
    public void initData(HomeData homeData) {
        // An isShow value of 0 means visible here. A null or empty entry list hides the section.
        if (homeData.getIsShow() == 0 && homeData.getCons() != null && homeData.getCons().size() > 0) {
            int title_open = 0;
            // The section opens if any one entry has a non-empty src. The loop does not stop at
            // the first match.
            for (int i = 0; i < homeData.getCons().size(); i++) {
                if (!TextUtils.isEmpty(homeData.getCons().get(i).getSrc())) {
                    title_open = 1;
                }
            }
            // Only the first entry's start and end times are checked, against serverCurrentTime
            // held by the base view.
            Boolean isActTime = ImageUrlUtils.isInTimeRange(homeData.getCons().get(0).getMs_s_time(), homeData.getCons().get(0).getMs_e_time(), serverCurrentTime);
            if (title_open != 0 && isActTime) {
                // A new manager and a new adapter are built on every call, so a changed column
                // count or new data takes effect.
                FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(mContext, type);
                actRecyclerView.setLayoutManager(gridLayoutManager);
                actAdapter = new ActivityRecyclerAdapter(mContext, homeData.getCons(), type, width, height);
                actRecyclerView.setAdapter(actAdapter);
                actAdapter.setType(umEventType);
                mRootView.setVisibility(View.VISIBLE);
            } else {
                mRootView.setVisibility(View.GONE);
            }
        } else {
            mRootView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置列数、宽高及事件类型
     */
    public void setType(int type, int width, int height, String umEventType) {
        this.type = type;
        this.width = width;
        this.height = height;
        this.umEventType = umEventType;
    }
}
