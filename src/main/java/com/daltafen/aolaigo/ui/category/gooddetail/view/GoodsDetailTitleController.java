/*
 * Drives the title bar of the goods detail screen from scroll events. As the content scrolls, it
 * fades in the bar background, its bottom line and the tab labels, and moves the header image at
 * half the scroll speed. Once the after-sales section reaches the bar, it pins that section's
 * header just below it. Tab clicks scroll to the top or to the after-sales section, and scrolling
 * past that section's top switches the highlighted tab. All views are looked up in the host
 * activity on construction, and the share and detail-loading paths also cast the context to
 * GoodsDetailActivity.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailCommentViewActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.PosterBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.view.MyScrollView;

public class GoodsDetailTitleController implements View.OnClickListener,
        com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks, MyScrollView.OnScrollListener {
    private Context context;
    /*
     * 导航控件
     */
    private LinearLayout titleBar;
    /*
     * tab的下方线
     */
    private View titleBottom;
    /*
     * 滚动View
     */
    private MyScrollView scrollContent;

    private TextView goodsTab, detailTab;

    private TextView serviceButton;

    private String pid;

    /**
     * Header image height in pixels; the bar becomes fully opaque after scrolling half of it.
     */
    private int parallaxImageHeight;

    private FrameLayout aspectRatioLayout;

    private Handler handler;

    private LinearLayout saleLaterLayout;

    private LinearLayout saleLatersLayout;

    /**
     * Built on the first share click and reused afterwards; it is set back to null when the poster
     * data is not ready, so the next click tries again.
     */
    GoodsDetailsPopWindow popWindow;

    private ImageView shareMoreImage;
    /**
     * Last offset handled by onScrolled, read by loadDetailIfVisible to judge whether the
     * after-sales section is on screen.
     */
    private int lastScrollY = 0;

    public GoodsDetailTitleController(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        ImageView backButton = (ImageView) ((Activity) context)
                .findViewById(R.id.s_back);
        backButton.setOnClickListener(this);
        titleBar = (LinearLayout) ((Activity) context)
                .findViewById(R.id.id_title);
        saleLaterLayout = (LinearLayout) ((Activity) context)
                .findViewById(R.id.linear_detail_sale_later);
        saleLatersLayout = (LinearLayout) ((Activity) context)
                .findViewById(R.id.linear_detail_sale_laters);
        goodsTab = (TextView) ((Activity) context)
                .findViewById(R.id.tv_goods);
        goodsTab.setOnClickListener(this);
        detailTab = (TextView) ((Activity) context)
                .findViewById(R.id.tv_detail);
        detailTab.setOnClickListener(this);
        serviceButton = (TextView) ((Activity) context)
                .findViewById(R.id.tv_kefu);
        serviceButton.setOnClickListener(this);
        titleBottom = ((Activity) context).findViewById(R.id.title_bottom);
        // Bar, line and tabs start fully transparent so the header image shows through until the
        // user scrolls.
        titleBar.setBackgroundColor(com.github.ksoichiro.android.observablescrollview.ScrollUtils.getColorWithAlpha(0,
                context.getResources().getColor(
                        R.color.white)));
        titleBottom.setBackgroundColor(com.github.ksoichiro.android.observablescrollview.ScrollUtils.getColorWithAlpha(0,
                context.getResources().getColor(
                        R.color.line_gray)));
        goodsTab.setAlpha(0);
        detailTab.setAlpha(0);
        serviceButton.setAlpha(0);
        scrollContent = (MyScrollView) ((Activity) context)
                .findViewById(R.id.scroll_content);
        scrollContent.setScrollViewCallbacks(this);
        scrollContent.setOnScrollListener(this);
        aspectRatioLayout = (FrameLayout) ((Activity) context)
                .findViewById(R.id.AspectRatioFrameLayout);
        parallaxImageHeight = context.getResources().getDimensionPixelSize(
                R.dimen.parallax_image_height);
        shareMoreImage = (ImageView) ((Activity) context).findViewById(R.id.img_share_more);
        shareMoreImage.setOnClickListener(this);

        // After every layout pass the pinned header is placed again for the current scroll,
        // because a layout can move the section or undo the position set with layout().
        View parentView = ((Activity)context).findViewById(R.id.parent_layout);
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                onScrolled(scrollContent.getScrollY());
            }
        });
    }

    /**
     * 获取售后 包含售后标题
     *
     * @return
     */
    public LinearLayout getSaleLatersLayout() {
        return saleLatersLayout;
    }

    public void setSaleLatersLayout(LinearLayout saleLatersLayout) {
        this.saleLatersLayout = saleLatersLayout;
    }

    /**
     * 获取售后 不包括售后标题
     *
     * @return
     */
    public LinearLayout getSaleLaterLayout() {
        return saleLaterLayout;
    }

    public void setSaleLaterLayout(LinearLayout saleLaterLayout) {
        this.saleLaterLayout = saleLaterLayout;
    }

    /**
     * Gives one of the two tabs the indicator drawable and red text and turns the other grey. Any
     * other id, such as the service button's, matches no case and changes nothing.
     */
    public void selectTab(int viewId) {
        switch (viewId) {
            case R.id.tv_goods:
                goodsTab.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        null,
                        context.getResources().getDrawable(R.drawable.gooddetail_indicator));
                detailTab.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        null, null);
                goodsTab.setTextColor(Color.parseColor("#d61518"));
                detailTab.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.tv_detail:
                goodsTab.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        null, null);
                goodsTab.setTextColor(Color.parseColor("#666666"));
                detailTab.setTextColor(Color.parseColor("#d61518"));
                detailTab.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        null,
                        context.getResources().getDrawable(R.drawable.gooddetail_indicator));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.s_back:
                // Leaving the screen clears the pickup-related globals in AppTools, but only when
                // a pickup city had been set.
                if (!TextUtils.isEmpty(AppTools.ZITI_CITY)) {
                    AppTools.ZITI_CITY = "";
                    AppTools.ZITI_SKUID = "";
                    AppTools.ZITI_NUMS = 0;
                    AppTools.has_ziti = false;
                    AppTools.CREDIT = "";
                }
                ((Activity) context).finish();
                break;
            case R.id.tv_goods:
                scrollContent.scrollToY(0);
                selectTab(R.id.tv_goods);
                break;
            case R.id.tv_detail:
                // Without a network connection the detail section is not shown; the content
                // returns to the top and the goods tab is selected instead.
                boolean isNet = NetworkUtils.isNetworkAvailable(context);
                if (isNet) {
                    scrollContent.scrollToY(saleLaterLayout.getTop());
                    selectTab(R.id.tv_detail);
                } else {
                    scrollContent.scrollToY(0);
                    selectTab(R.id.tv_goods);
                }
                break;
            case R.id.tv_kefu:
                selectTab(R.id.tv_kefu);
                openCommentView();
                break;
            case R.id.img_share_more:
                // The first click builds the window and fills it from the activity's poster data.
                // If the detail picture URL is still empty, a wait toast is shown, the window is
                // discarded and nothing pops up. Later clicks reuse the filled window and only
                // show it.
                if (null == popWindow) {
                    popWindow = new GoodsDetailsPopWindow(context);
                    PosterBean posterBean = ((GoodsDetailActivity) context).getPosterBean();
                    if (TextUtils.isEmpty(posterBean.getGoodsDetailPicUrl())) {
                        Toast.makeText(context, "数据加载中，请稍后！", Toast.LENGTH_SHORT).show();
                        popWindow = null;
                        break;
                    } else {
                        popWindow.showPoster(posterBean);
                    }
                }

                popWindow.showAtLocation(v, pid, handler);

                break;
            default:
                break;
        }
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    private void openCommentView() {
        // Without a pid from setPid, the comment screen is not opened.
        if (null == pid) {
            return;
        }
        Intent intent = new Intent(context,
                GoodsDetailCommentViewActivity.class);
        intent.putExtra("pid", pid);
        intent.putExtra("flag", "");
        context.startActivity(intent);
    }

    /**
     * Reapplies the fade and parallax for the current offset; the bundle is not read.
     */
    public void restoreScrollPosition(Bundle savedInstanceState) {
        onScrollChanged(scrollContent.getCurrentScrollY(), false, false);
    }

    @Override
    public void onScrollChanged(int scrollY, boolean dragging, boolean firstScroll) {
        int baseColor = context.getResources().getColor(
                R.color.white);
        int bLinecolor = context.getResources().getColor(
                R.color.line_gray);
        // Alpha reaches 1 after half the header height, and that halving is integer division. For
        // a height of 600, scrollY 150 gives 150 / 300 = 0.5, and any scrollY of 300 or more is
        // capped at 1.
        float alpha = Math.min(1, (float) scrollY
                / (parallaxImageHeight / 2));
        titleBar.setBackgroundColor(com.github.ksoichiro.android.observablescrollview.ScrollUtils.getColorWithAlpha(alpha, baseColor));
        titleBottom.setBackgroundColor(com.github.ksoichiro.android.observablescrollview.ScrollUtils.getColorWithAlpha(alpha, bLinecolor));
        if (scrollY < parallaxImageHeight || alpha >= 1) {
            goodsTab.setAlpha(alpha);
            detailTab.setAlpha(alpha);
            serviceButton.setAlpha(alpha);
        }
        // Shifting the header down by half the scroll makes it move up at half speed; scrollY / 2
        // is integer division, so an odd offset rounds down.
        com.nineoldandroids.view.ViewHelper.setTranslationY(aspectRatioLayout, scrollY / 2);
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(com.github.ksoichiro.android.observablescrollview.ScrollState scrollState) {

    }

    /*
     * 使售后标题吸附在导航栏下方
     */
    @Override
    public void onScrolled(int scrollY) {
        // The header is placed at whichever is lower in content coordinates: just below the bar
        // (bar height plus scroll) or the section's own top. With a 120-pixel bar and a section
        // top of 2000, scrollY 1000 keeps it at 2000, while scrollY 1950 moves it to 2070 so it
        // follows the bar.
        int minTopMargin = Math.max(titleBar.getHeight() + scrollY,
                saleLaterLayout.getTop());
        saleLatersLayout
                .layout(0, minTopMargin, saleLatersLayout.getWidth(), minTopMargin
                        + saleLatersLayout.getHeight());
        selectTabForScroll(scrollY);
        lastScrollY = scrollY;
    }

    /**
     * Detail is selected once the bar's bottom edge, in content coordinates, passes the section's
     * top. With a 120-pixel bar and a top of 2000, scrollY 1881 selects detail and 1880 selects
     * goods.
     */
    public void selectTabForScroll(int scrollY) {
        if (titleBar.getHeight() + scrollY > saleLaterLayout.getTop()) {
            selectTab(R.id.tv_detail);
        } else {
            selectTab(R.id.tv_goods);
        }
    }

    /**
     * Asks the activity to load the details when the after-sales section's top is less than one
     * screen height away. That distance is measured first from the top of the content, then from
     * the last offset recorded by onScrolled.
     */
    public void loadDetailIfVisible() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // With a screen height of 1920, a top of 1500 loads at once. A top of 3000 loads only
        // once lastScrollY is more than 1080.
        if (saleLaterLayout.getTop() < metrics.heightPixels) {
            ((GoodsDetailActivity) context)
                    .loadDetail();
        } else if (saleLaterLayout.getTop() - lastScrollY < metrics.heightPixels) {
            ((GoodsDetailActivity) context)
                    .loadDetail();
        }
    }
}
