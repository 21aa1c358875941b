/*
 * A frame layout that builds its own ViewPager, a row of dot views and a page counter text in
 * code. setData turns each banner's image source into a SimpleDraweeView, hands the banners and
 * views to BannerPagerAdapter, and rebuilds one dot per page through showPages. Every page change
 * and every mode change runs updateIndicator, which shows either the dots or the n/count text
 * according to mode and marks the current dot.
 */
package com.daltafen.aolaigo.ui.zone;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.zone.adapter.BannerPagerAdapter;
import com.daltafen.aolaigo.ui.zone.bean.PersonalBarBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 原创专区轮播图：ViewPager + 底部圆点或页码
 */
public class HomeBannerFrameLayout extends FrameLayout implements ViewPager.OnPageChangeListener {
    /** 显示圆点 */
    public static final int INDICATOR_MODE = 0;
    /** 显示页码(1/n) */
    public static final int DOT_OR_COUNT_VISIBLE = 1;
    /**
     * Protected, along with createImageViews and showPages, so that subclasses can build pages
     * differently.
     */
    protected ViewPager viewPager;
    private LinearLayout dotLayout;
    private TextView countText;
    /**
     * Only 0 and 1 show anything; any other value hides both the dots and the counter.
     */
    private int mode = INDICATOR_MODE;

    public HomeBannerFrameLayout(Context context) {
        this(context, null);
    }

    public HomeBannerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // The height is half the screen width, which gives a 2:1 banner. For example, a 1080 px
        // wide screen gets a 540 px tall pager.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, context.getResources().getDisplayMetrics().widthPixels / 2));
        dotLayout = new LinearLayout(context);
        // The dots sit bottom-centre and the counter bottom-right. Both are drawn over the pager
        // because a FrameLayout stacks its children in the order they are added.
        addView(dotLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        countText = new TextView(context);
        countText.setTextColor(0xffffffff);
        addView(countText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        viewPager.addOnPageChangeListener(this);
    }

    public void setData(List<PersonalBarBean.DataEntity.ConsEntity> banners) {
        List<String> urls = new ArrayList<>();
        // Expects a non-null list; an empty one gives an adapter with no pages and no dots.
        for (PersonalBarBean.DataEntity.ConsEntity banner : banners) {
            urls.add(banner.getSrc());
        }
        List<SimpleDraweeView> views = createImageViews(urls);
        // The dot count equals the view count, so there is one dot per banner.
        showPages(new BannerPagerAdapter(getContext(), banners, views), views.size());
    }

    public void setBannerData(List<PersonalBarBean.DataEntity.ConsEntity> banners) {
        // Only forwards to setData, so both names behave the same.
        setData(banners);
    }

    public void setDotOrCountVisibility(int mode) {
        this.mode = mode;
        // Refreshes at once with the current page, so a mode change shows without waiting for a
        // swipe.
        updateIndicator(viewPager.getCurrentItem());
    }

    protected List<SimpleDraweeView> createImageViews(List<String> urls) {
        List<SimpleDraweeView> views = new ArrayList<>();
        for (String url : urls) {
            SimpleDraweeView view = new SimpleDraweeView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A null source still gets a view without an image, so pages and dots keep matching
            // the banner count.
            if (url != null) {
                // Sources without "http" are treated as relative and prefixed with
                // AppTools.icon_img_url.
                view.setImageURI(Uri.parse(url.contains("http") ? url : AppTools.icon_img_url + url));
            }
            views.add(view);
        }
        return views;
    }

    protected void showPages(PagerAdapter adapter, int count) {
        // The adapter is set before the dots are rebuilt, and the indicator is reset to page 0
        // afterwards to match the first page of the new adapter.
        viewPager.setAdapter(adapter);
        dotLayout.removeAllViews();
        // Adds a 4 dp margin on every side of each dot, converted to pixels for the screen
        // density.
        int margin = ImageUrlUtils.dip2px(getContext(), 4);
        for (int i = 0; i < count; i++) {
            // Dots get no image; updateIndicator gives them a background drawable.
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, margin);
            dotLayout.addView(dot, params);
        }
        updateIndicator(0);
    }

    private void updateIndicator(int position) {
        int count = dotLayout.getChildCount();
        // Dots appear only with two or more pages, while the counter needs at least one. For
        // example, one banner shows nothing in mode 0 and "1/1" in mode 1.
        dotLayout.setVisibility(mode == INDICATOR_MODE && count > 1 ? VISIBLE : GONE);
        countText.setVisibility(mode == DOT_OR_COUNT_VISIBLE && count > 0 ? VISIBLE : GONE);
        // The position is 0-based, so page index 2 of 5 shows "3/5".
        countText.setText((position + 1) + "/" + count);
        for (int i = 0; i < count; i++) {
            // Every dot is reset on each call, so the dot at position gets the focus drawable and
            // all the others get the normal one.
            dotLayout.getChildAt(i).setBackgroundResource(i == position ? R.drawable.home_banner_dot_focus : R.drawable.home_banner_dot_normal);
        }
    }

    @Override
    public void onPageSelected(int position) {
        updateIndicator(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
