/*
 * Fills the inherited banner with one page per picture of a post. setData builds image views from
 * the first community entry's pictures through the inherited createImageViews, then hands
 * showPages an adapter that serves those same views, along with their count.
 */
package com.daltafen.aolaigo.ui.zone;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.daltafen.aolaigo.ui.zone.bean.PersonalDetailBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 帖子详情顶部的图片轮播，数据为帖子的图片
 */
public class HomeBannerFrameLayout2 extends HomeBannerFrameLayout {
    private Context context;

    public HomeBannerFrameLayout2(Context context) {
        super(context);
    }

    public HomeBannerFrameLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setData(PersonalDetailBean bean) {
        // Expects the data to hold at least one community entry, and shows only entry 0's
        // pictures. The list is final so the anonymous adapter can capture it.
        final List<SimpleDraweeView> views = createImageViews(bean.getData().getGetcommunity().get(0).getPicture());
        showPages(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so comparing by
                // identity is enough here.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view added in instantiateItem, so the pager can add it again when
                // that page comes back.
                container.removeView((View) object);
            }
        }, views.size());
    }
}
