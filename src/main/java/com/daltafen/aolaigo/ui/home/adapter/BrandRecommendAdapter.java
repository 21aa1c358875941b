/*
 * Pages through a list of prebuilt image views for brand recommendations, pairing the view at each
 * index with the HomeCons item at the same index in a second list. Tapping a page whose item has a
 * non-empty skuid opens GoodsDetailActivity with a JSON-like params string. The tap then reports
 * the event through the hosting HomesActivity.
 */
package com.daltafen.aolaigo.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.home.HomesActivity;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 品牌推荐
 */
public class BrandRecommendAdapter extends PagerAdapter {

    private final Context context;
    private List<SimpleDraweeView> ImageViewList;
    private List<HomeCons> brandRecommendList;
    private String event_id;
    private String params;
    private String url;

    public BrandRecommendAdapter(Context context, List<SimpleDraweeView> ImageViewList, List<HomeCons> brandRecommendList) {
        this.context = context;
        this.ImageViewList = ImageViewList;
        this.brandRecommendList = brandRecommendList;
    }

    @Override
    public int getCount() {
        // The page count comes from the image list alone, so brandRecommendList needs at least as
        // many items for every click to resolve.
        return ImageViewList != null ? ImageViewList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the added view itself as the
        // page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView iv = ImageViewList.get(position);
        container.addView(iv);

        // The listener is replaced each time the page is instantiated, and the captured position
        // selects the matching item when the click fires. A tap on an item with an empty or null
        // skuid does nothing.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeCons cons = brandRecommendList.get(position);
                String skuid = cons.getSkuid();
                if (!TextUtils.isEmpty(skuid)) {
                    String title = cons.getTitle();
                    event_id = "home_brand_recommendation";
                    url = "views/product-detail.html";
                    params = "{\"skuId\":\"" + skuid + "\",\"event_id\":\"" + event_id + "\",\"title\":\"" + title + "\",\"url\":\"" + url + "\"}\n";
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("params", params);
                    context.startActivity(intent);
                    ((HomesActivity) context).trackEvent(event_id);
                }
            }
        });
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view lets the same view be added again when the pager re-creates this page,
        // since a view still attached to a parent cannot be added to another one.
        container.removeView((View) object);
    }
}
