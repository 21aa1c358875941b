/*
 * Binds a list of HomeCons to the home_LimitSpikeView grid and turns a tap into navigation. The
 * tapped position, not the item's content, picks the target. Position 0 opens ChannelActivity with
 * the seckill view, position 1 opens GoodsDetailActivity with product-detail, and position 2 opens
 * ChannelActivity with newarrivals plus cmd and opt. Each branch builds its JSON params string by
 * concatenation and passes its event id to HomesActivity.trackEvent.
 */
package com.daltafen.aolaigo.ui.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.home.adapter.LimitSpikeViewAdapter;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;

import java.util.List;

/**
 * Acts as its own grid click listener; the list is kept by reference, so the adapter and the click
 * lookup read the same items the caller holds.
 */
public class LimitSpikeView implements AdapterView.OnItemClickListener {
    private Context mContext;
    private View view;
    private List<HomeCons> mLimitSpikeList;
    private GridView mGridViewLimitSpikeView;

    /**
     * mContext must be a HomesActivity, because each click branch casts it to call trackEvent.
     */
    public LimitSpikeView(Context mContext, View view, List<HomeCons> mLimitSpikeList) {
        this.mContext = mContext;
        this.view = view;
        this.mLimitSpikeList = mLimitSpikeList;
        initview();
    }

    private void initview() {
        mGridViewLimitSpikeView = (GridView) view.findViewById(R.id.home_LimitSpikeView);
        LimitSpikeViewAdapter limitSpikeViewAdapter = new LimitSpikeViewAdapter(mContext, mLimitSpikeList);
        mGridViewLimitSpikeView.setAdapter(limitSpikeViewAdapter);
        mGridViewLimitSpikeView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // An item with a null or empty skuid ignores the tap, whatever its position.
        String url = mLimitSpikeList.get(i).getSkuid();

        if (!TextUtils.isEmpty(url)) {
            String id = mLimitSpikeList.get(i).getSkuid();
            String title = mLimitSpikeList.get(i).getTitle();
            String params = "";
            // Positions past 2 build nothing and open nothing.
            if (i == 0) {
                //即将开始
                String event_id = "home_sooner_or_later";
                String temp = "";
                // For example, title T and id 7 give
                // {"title":"T","id":"7","event_id":"home_sooner_or_later","url":"views/seckill.html"},
                // with the values inserted as is.
                temp = "{\"title\":\"" + title + "\"," +
                        "\"id\":\"" + id + "\"," +
                        "\"event_id\":\"" + event_id + "\"," +
                        "\"url\":\"views/seckill.html\"}";
                params = temp;
                Intent intent = new Intent(mContext, ChannelActivity.class);
                intent.putExtra("params", params);
                mContext.startActivity(intent);
                ((HomesActivity) mContext).trackEvent(event_id);

            } else if (i == 1) {
                String event_id = "home_new_exclusive";//新品首发,统计
                String temp = "";
                // Here the skuid goes under the key skuId, and the target is the native detail
                // screen rather than ChannelActivity.
                temp = "{\"skuId\":\"" + id + "\"," +
                        "\"event_id\":\"" + event_id + "\"," +
                        "\"title\":\"" + title + "\"," +
                        "\"url\":\"views/product-detail.html\"}";
                params = temp;
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("params", params);
                mContext.startActivity(intent);
                ((HomesActivity) mContext).trackEvent(event_id);
                System.out.println("限时params：" + params);
            } else if (i == 2) {//新品速递
                // Only this branch adds cmd 5 and opt 1 to the params.
                String cmd = "5";
                String opt = "1";
                String event_id = "home_new_product_know";//新品速递
                String temp = "";
                temp = "{\"title\":\"" + title + "\"," +
                        "\"id\":\"" + id + "\"," + "\"cmd\":\"" + cmd + "\"," +
                        "\"opt\":\"" + opt + "\"," +
                        "\"event_id\":\"" + event_id + "\"," +
                        "\"url\":\"views/newarrivals.html\"}";
                params = temp;
                Intent intent = new Intent(mContext, ChannelActivity.class);
                intent.putExtra("params", params);
                mContext.startActivity(intent);
                ((HomesActivity) mContext).trackEvent(event_id);
            }
        }
    }
}
