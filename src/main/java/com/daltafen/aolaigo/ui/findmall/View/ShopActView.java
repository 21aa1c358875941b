/*
 * Shows the shop-activity list on the find-mall page. initView sets up a single-column grid
 * RecyclerView backed by a ShopActAdapter and makes this class the click handler for the "all
 * activities" link. initData hands the list to the adapter. setProjectCode stores the code that
 * the link later sends to ChannelActivity as part of a JSON parameter string.
 */
package com.daltafen.aolaigo.ui.findmall.View;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.findmall.Beam.ShopActBean;
import com.daltafen.aolaigo.ui.findmall.adapter.ShopActAdapter;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.homenative.view.FullyGridLayoutManager;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import java.util.List;

/**
 * 描述:店铺活动
 */

public class ShopActView extends BaseDetailView<List<ShopActBean.DataEntity>> implements View.OnClickListener {


    private RecyclerView recyclerView;
    private TextView tv_all_content;
    private ShopActAdapter adapter;
    private String projectCode;

    public ShopActView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.find_shop_act_layout, null);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.rv_find_shop_layout);
        tv_all_content = (TextView) mRootView.findViewById(R.id.tv_find_shop_all_activity);
        // A span count of 1 makes this grid lay out one item per row.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 1);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new ShopActAdapter(mContext);
        recyclerView.setAdapter(adapter);
        tv_all_content.setOnClickListener(this);


    }

    @Override
    public void initData(List<ShopActBean.DataEntity> data) {
        adapter.setData(data);
    }

    @Override
    public void setProjectCode(String code) {
        this.projectCode = code;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the "all activities" link is registered with this listener, so this is the only
            // id that is handled.
            case R.id.tv_find_shop_all_activity:
                String url = AppTools.HUODONGZHOGNXIN;
                PreferenceUtil.getInstance(mContext).get("CurrentcityCode");
                // The JSON is built by string concatenation. With projectCode "P1" the result is
                // {"id":"P1","title":"活动中心","url":"<HUODONGZHOGNXIN>"} followed by a newline. A
                // projectCode that was never set is written as "null" inside the quotes.
                String cityCodes = "{\"id\":\"" + projectCode + "\",\"title\":\"活动中心\",\"url\":\"" + url + "\"}\n";
                Intent intent = new Intent(mContext, ChannelActivity.class);
                intent.putExtra("params", cityCodes);
                mContext.startActivity(intent);
                break;
        }
    }
}
