/*
 * Fills and shows or hides the activity list on the product detail screen, using views that belong
 * to the hosting Activity. The constructor looks up the container and the list once. setActivities
 * binds data to the list, and setContainerVisible shows or collapses the whole block.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.adapter.GoodsDetailActivityAdapter;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GooddetailActivityData;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.FixListView;

import java.util.List;

/**
 * 商品详情的活动列表
 */
public class GoodsDetailActivityPanel {
    private Context context;
    private List<GooddetailActivityData> activityList;
    private FixListView activityListView ;      //商品详情活动列表
    private RelativeLayout activityContainer;
    private GoodsDetailActivityAdapter activityAdapter;

    /**
     * The context must be an Activity whose content view already holds these ids; otherwise the
     * cast fails or the lookups return null.
     */
    public GoodsDetailActivityPanel(Context context){
        this.context = context;

        activityContainer = (RelativeLayout) ((Activity)this.context).findViewById(R.id.rv_activity);
        activityListView = (FixListView) ((Activity)this.context).findViewById(R.id.listView_activitycontent);
    }

    public void setActivities(List<GooddetailActivityData> activityList){
        this.activityList = activityList;

        // Each call builds a new adapter and replaces the previous one, rather than updating it.
        activityAdapter = new GoodsDetailActivityAdapter(this.context, this.activityList);
        activityListView.setAdapter(activityAdapter);
    }

    public void setContainerVisible(boolean visible){
        if(activityContainer != null){
            // GONE also frees the container's layout space, not just its pixels.
            activityContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
