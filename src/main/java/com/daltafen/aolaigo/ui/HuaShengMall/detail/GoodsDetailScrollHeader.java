/*
 * Drives the fading title bar and pinned section header of a goods-detail screen through views
 * looked up in the hosting Activity. One scroll callback fades in the title bar, its bottom line
 * and the three title tabs over the first half of the header image height, and moves the image at
 * half the scroll speed. A second callback holds saleLatersLayout just below the title and
 * switches the highlighted tab. Tab clicks scroll the content or open the comment screen, and the
 * share button builds a poster popup from the host. The host must be an
 * IntegrationGoodsDetailActivity for sharing and reload checks, and pid must be set for the
 * comment and share actions.
 */
package com.daltafen.aolaigo.ui.HuaShengMall.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.HuaShengMall.activity.IntegrationGoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailCommentViewActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.PosterBean;
import com.daltafen.aolaigo.ui.category.gooddetail.view.GoodsDetailsPopWindow;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.view.MyScrollView;

/**
 * 商品详情大图 滑动效果处理
 */
public class GoodsDetailScrollHeader implements View.OnClickListener, ObservableScrollViewCallbacks, MyScrollView.OnScrollListener {

    GoodsDetailsPopWindow popWindow;
    private MyScrollView scrollContent;//主内容
    private View titleBottom;//标题底下线

    private FrameLayout parallaxFrame;//大图
    private LinearLayout titleLayout, saleLaterLayout, saleLatersLayout;
    private TextView goodsTab, detailTab, kefuTab;
    private int parallaxImageHeight;//图片高度
    private Context context;
    private int lastScrollY = 0;
    private Handler handler;
    private ImageView shareMoreButton;
    private String pid;


    @Override
    public void onDownMotionEvent() {

    }

    public LinearLayout getSaleLatersLayout() {
        return saleLatersLayout;
    }

    public void setSaleLatersLayout(LinearLayout saleLatersLayout) {
        this.saleLatersLayout = saleLatersLayout;
    }

    public LinearLayout getSaleLaterLayout() {
        return saleLaterLayout;
    }

    public void setSaleLaterLayout(LinearLayout saleLaterLayout) {
        this.saleLaterLayout = saleLaterLayout;
    }


    /**
     * The context must be an Activity whose layout contains every looked-up id; otherwise the
     * casts or the listener registrations fail during construction.
     */
    public GoodsDetailScrollHeader(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        //返回按钮
        ImageView back = (ImageView) ((Activity) context).findViewById(R.id.s_back);
        back.setOnClickListener(this);
        //标题布局
        titleLayout = (LinearLayout) ((Activity) context).findViewById(R.id.id_title);
        saleLaterLayout = (LinearLayout) ((Activity) context).findViewById(R.id.linear_detail_sale_later);
        saleLatersLayout = (LinearLayout) ((Activity) context).findViewById(R.id.linear_detail_sale_laters);

        goodsTab = (TextView) ((Activity) context).findViewById(R.id.tv_goods);
        goodsTab.setOnClickListener(this);
        detailTab = (TextView) ((Activity) context).findViewById(R.id.tv_detail);
        detailTab.setOnClickListener(this);
        kefuTab = (TextView) ((Activity) context).findViewById(R.id.tv_kefu);
        kefuTab.setOnClickListener(this);
        //标题底下线
        titleBottom = ((Activity) context).findViewById(R.id.title_bottom);
        // Title background, bottom line and tabs start fully transparent; onScrollChanged raises
        // their alpha as the content scrolls.
        titleLayout.setBackgroundColor(ScrollUtils.getColorWithAlpha(0.0f, context.getResources().getColor(R.color.white)));
        titleBottom.setBackgroundColor(ScrollUtils.getColorWithAlpha(0.0f, context.getResources().getColor(R.color.line_gray)));
        //修改标题透明度为0 通过滑动改变
        goodsTab.setAlpha(0);
        detailTab.setAlpha(0);
        kefuTab.setAlpha(0);
        //主内容
        scrollContent = (MyScrollView) ((Activity) context).findViewById(R.id.scroll_content);
        scrollContent.setScrollViewCallbacks(this);
        //监听scroll的滚动
        scrollContent.setOnScrollListener(this);
        //大图
        parallaxFrame = (FrameLayout) ((Activity) context).findViewById(R.id.AspectRatioFrameLayout);

        parallaxImageHeight = ((Activity) context).getResources().getDimensionPixelSize(R.dimen.parallax_image_height);
        //分享
        shareMoreButton = (ImageView) ((Activity) context).findViewById(R.id.img_share_more);
        shareMoreButton.setOnClickListener(this);

        View parent = ((Activity) context).findViewById(R.id.parent_layout);
        // Reruns onScrolled with the current offset after every layout pass, because a later
        // layout can put saleLatersLayout back where its parent places it after onScrolled moved
        // it by hand.
        parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                onScrolled(scrollContent.getScrollY());
            }
        });
    }


    /**
     * Only the goods and detail ids change anything: the chosen tab gets the indicator drawable
     * under its text and the highlight colour, and the other tab is cleared. Any other id,
     * including tv_kefu, leaves both tabs as they were.
     */
    public void selectTab(int id) {
        Drawable indicator;
        switch (id) {
            case R.id.tv_goods:
                indicator = context.getResources().getDrawable(R.drawable.gooddetail_indicator);
                goodsTab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, indicator);
                detailTab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                goodsTab.setTextColor(Color.parseColor("#d61518"));
                detailTab.setTextColor(Color.parseColor("#666666"));
                break;

            case R.id.tv_detail:
                indicator = context.getResources().getDrawable(R.drawable.gooddetail_indicator);
                goodsTab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                goodsTab.setTextColor(Color.parseColor("#666666"));
                detailTab.setTextColor(Color.parseColor("#d61518"));
                detailTab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, indicator);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.s_back:
                //点击返回按钮清空自提及credit信息
                clearZitiInfo();
                ((Activity) context).finish();
                break;

            case R.id.tv_goods://点击商品 设置scrollview滚动到最顶部
                scrollContent.scrollToY(0);
                selectTab(R.id.tv_goods);
                break;
            case R.id.tv_detail://点击详情
                // Without a network connection the view does not move to the detail section; it
                // returns to the top with the goods tab selected.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    scrollContent.scrollToY(saleLaterLayout.getTop());
                    selectTab(R.id.tv_detail);
                } else {
                    scrollContent.scrollToY(0);
                    selectTab(R.id.tv_goods);
                }
                break;
            case R.id.tv_kefu://点击客服
                // selectTab ignores this id, so the highlighted tab stays unchanged while the
                // comment screen opens.
                selectTab(R.id.tv_kefu);
                openCommentView();
                break;
            case R.id.img_share_more://分享
                // The popup is built once and then reused. If the host's poster has no detail
                // picture URL yet, a toast is shown and popWindow is reset to null, so the next
                // click tries to build it again.
                if (popWindow == null) {
                    popWindow = new GoodsDetailsPopWindow(context);
                    PosterBean bean = ((IntegrationGoodsDetailActivity) context).buildPosterBean();
                    if (TextUtils.isEmpty(bean.getGoodsDetailPicUrl())){
                        Toast.makeText(context,"数据加载中，请稍后！",Toast.LENGTH_SHORT).show();
                        popWindow = null;
                        break;
                    }
                    popWindow.showPoster(bean);
                }
                popWindow.showAtLocation(v, pid, handler);
                break;
        }
    }

    /**
     * Empties the shared AppTools values when the user leaves through the back button.
     */
    private void clearZitiInfo() {
        AppTools.ZITI_CITY = "";
        AppTools.ZITI_SKUID = "";
        AppTools.CREDIT = "";
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    private void openCommentView() {
        // Does nothing while pid is null; otherwise opens the comment screen with pid and an empty
        // flag extra.
        if (pid != null) {
            Intent intent = new Intent(context, GoodsDetailCommentViewActivity.class);
            intent.putExtra("pid", pid);
            intent.putExtra("flag", "");
            context.startActivity(intent);
        }

    }

    /**
     * 恢复滚动条的布局信息
     */
    public void restoreScrollState(Bundle savedInstanceState) {
        // The bundle is not read; the view's current scroll offset is reapplied so the title alpha
        // and image offset match it.
        int scrollY = scrollContent.getCurrentScrollY();
        //把其定位到原来的位置
        onScrollChanged(scrollY, false, false);
    }

    @Override
    public void onScrollChanged(int scrollY, boolean b, boolean b1) {
        //计算title区域变化
        int titleBackgroundColor = context.getResources().getColor(R.color.white);
        int lineBackgroundColor = context.getResources().getColor(R.color.line_gray);
        // Alpha reaches 1 at half the image height, and the half is taken with integer division.
        // With parallaxImageHeight 600, scrollY 150 gives 150/300 = 0.5, and scrollY 450 gives
        // 1.5, clamped to 1.
        float alpha = Math.min(1, (float) scrollY / (parallaxImageHeight / 2));
        titleLayout.setBackgroundColor(ScrollUtils.getColorWithAlpha(alpha, titleBackgroundColor));
        titleBottom.setBackgroundColor(ScrollUtils.getColorWithAlpha(alpha, lineBackgroundColor));
        //商品 详情 客服
        if (scrollY < parallaxImageHeight || alpha >= 1) {
            goodsTab.setAlpha(alpha);
            detailTab.setAlpha(alpha);
            kefuTab.setAlpha(alpha);
        }
        // Shifts the header image by half the scroll distance, with integer division (301 gives
        // 150), so the image moves at half the content's speed.
        com.nineoldandroids.view.ViewHelper.setTranslationY(parallaxFrame, scrollY / 2);
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    /**
     * description：scroll view滚动
     */
    @Override
    public void onScrolled(int scrolly) {
        //销售中部分 最顶部位置，以及在商品和详情区域的区分坐标
        int top = Math.max(titleLayout.getHeight() + scrolly, saleLaterLayout.getTop());
        saleLatersLayout.layout(0, top, saleLatersLayout.getWidth(), top + saleLatersLayout.getHeight());

        //商品 详情 客服 标签更新
        updateTabSelection(scrolly);

        // Only this method updates lastScrollY, and checkAndNotifyActivity reads it.
        lastScrollY = scrolly;

    }

    /**
     * description：更新商品详情显示指向
     */
    public void updateTabSelection(int scrolly) {
        // The comparison is strict: with a title height of 120 and a top of 1500, scrolly 1380
        // gives 1500 and keeps the goods tab, while 1381 switches to detail.
        if (titleLayout.getHeight() + scrolly > saleLaterLayout.getTop()) {
            selectTab(R.id.tv_detail);
        } else {
            selectTab(R.id.tv_goods);
        }
    }

    /**
     * Asks the host to reload the goods detail when the sale section's top lies within one screen
     * height, measured either from the start of the content or from the last recorded scroll
     * position. On a 1920 px screen, a top of 2500 with lastScrollY 700 gives 1800, which triggers
     * the reload.
     */
    public void checkAndNotifyActivity() {
        DisplayMetrics dm;
        dm = context.getResources().getDisplayMetrics();
        if (saleLaterLayout.getTop() < dm.heightPixels) {
            ((IntegrationGoodsDetailActivity) context).reloadGoodsDetail();
        } else {
            if (saleLaterLayout.getTop() - lastScrollY < dm.heightPixels) {
                ((IntegrationGoodsDetailActivity) context).reloadGoodsDetail();
            }
        }
    }
}
