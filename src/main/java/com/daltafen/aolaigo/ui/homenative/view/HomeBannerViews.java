/*
 * An infinite image carousel with indicator dots that advances automatically every five seconds.
 * For more than one slide, initData wraps the data with a copy of the last slide in front and a
 * copy of the first at the end. Each real slide gets a page and a dot, and the listeners jump
 * silently between padding pages and their real twins. currentItem, shared by the page listener
 * and the handler, holds the page the next tick will show. initView must run before initData,
 * because initData uses the pager, the dot container and the adapter created there.
 */
package com.daltafen.aolaigo.ui.homenative.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.ui.home.bean.HomeData;
import com.daltafen.aolaigo.ui.homenative.adapter.BannerPagerAdapter;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerViews extends BaseHomeView {
    private LinearLayout mLinearPoint = null; // 存放小点点的容器
    private List<SimpleDraweeView> mListViews = new ArrayList<SimpleDraweeView>();// 用于存放ImagView集合
    private int currentItem = 0; // 默认加载的图片的位置
    private ViewPager viewPager;
    private List<HomeCons> cons = new ArrayList<>();
    private BannerPagerAdapter bannerAdapter;

    public HomeBannerViews(Context context) {
        super(context);
    }


    /*
     * 设置小点点的选中状态
     */
    private void selectedDots(int position) {
        // Every dot is reset to plain, and then only the dot at position is highlighted. A
        // position with no matching child, such as -1, highlights nothing.
        for (int i = 0; i < mLinearPoint.getChildCount(); i++) {
            mLinearPoint.getChildAt(i).setBackgroundResource(R.drawable.home_banner_dot_normal);
        }
        if (mLinearPoint != null) {
            if (mLinearPoint.getChildAt(position) != null) {
                mLinearPoint.getChildAt(position).setBackgroundResource(R.drawable.home_banner_dot_focus);
            }
        }
    }

    public void bindListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Settling on the final padding page, a copy of the first slide, jumps without
                // animation to page 1 and sets the next tick to page 2. For 4 slides there are 6
                // pages, and page 5 jumps to page 1.
                if (position == mListViews.size() - 1 && positionOffset == 0) {
                    viewPager.setCurrentItem(1, false);
                    currentItem = 2;
                } else if (position == 0 && positionOffset == 0) {
                    viewPager.setCurrentItem(mListViews.size() - 2, false);
                    currentItem = mListViews.size() - 2;
                } else if (positionOffset == 0) {
                    currentItem = position + 1;
                }
            }

            @Override
            public void onPageSelected(int i) {
                // Padding pages are translated to their real twins before the one-page offset to
                // dot indices. For 6 pages, page 0 maps to page 4 and lights dot 3.
                if (i == mListViews.size() - 1) {
                    i = 1;
                } else if (i == 0) {
                    i = mListViews.size() - 2;
                }
                selectedDots(i - 1);

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press stops the timer, and only ACTION_UP schedules it again after five
                // seconds. Returning false leaves swiping to the ViewPager.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        handler.removeMessages(0);
                        break;
                    case MotionEvent.ACTION_UP:
                        handler.removeMessages(0);
                        handler.sendEmptyMessageDelayed(0, 5000);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void initView() {
        if (LayoutInflater.from(mContext) == null)
            return;
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.home_banner_layout, null);

        viewPager = (ViewPager) mRootView.findViewById(R.id.home_banner_viewPager);
        mLinearPoint = (LinearLayout) mRootView.findViewById(R.id.linearPoint);
        // The adapter starts with the still-empty lists. initData supplies the real ones through
        // setData.
        bannerAdapter = new BannerPagerAdapter(mContext, cons,mListViews);
        viewPager.setAdapter(bannerAdapter);
    }

    @Override
    public void initData(HomeData homeData) {
        // Old dots and pages are dropped so that each call rebuilds the banner from scratch.
        mLinearPoint.removeAllViews();
        mListViews.clear();
        cons = homeData.getCons();
        if (cons == null || cons.size() <= 0) {
            return;
        }

        // A single slide gets one page with no dots, no padding and no automatic paging.
        if (cons.size() == 1 ) {
            SimpleDraweeView view = (SimpleDraweeView) LayoutInflater.from(mContext).inflate(R.layout.banner_simple_drawable_view, null);
            mListViews.add(view);
            bannerAdapter.setData(cons, mListViews);
            return;
        }
        int resSize = cons.size();
        for (int i = 0; i < resSize; i++) {
            if (i == 0) {
                SimpleDraweeView view = (SimpleDraweeView) LayoutInflater.from(mContext).inflate(R.layout.banner_simple_drawable_view, null);
                mListViews.add(view);
                // Prepends the last slide. At the final index cons.get(1), now the original first
                // slide, is appended, so [A, B] becomes [B, A, B, A].
                cons.add(0, cons.get(cons.size() - 1));
            }
            if (i == resSize - 1) {
                SimpleDraweeView view = (SimpleDraweeView) LayoutInflater.from(mContext).inflate(R.layout.banner_simple_drawable_view, null);
                mListViews.add(view);
                cons.add(cons.get(1));
            }
            // The extra views added at the first and last index match the two padding entries,
            // giving n+2 pages for n slides.
            SimpleDraweeView view = (SimpleDraweeView) LayoutInflater.from(mContext).inflate(R.layout.banner_simple_drawable_view, null);
            mListViews.add(view);
            //添加点
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(ImageUrlUtils.dp2px(mContext, 4), 0, ImageUrlUtils.dp2px(mContext, 4), 0);
            imageView.setLayoutParams(params);
            // One dot per real slide is added, and the first is highlighted because the pager
            // starts on page 1.
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.home_banner_dot_focus);
            } else {
                imageView.setBackgroundResource(R.drawable.home_banner_dot_normal);
            }
            synchronized (mLinearPoint) {
                mLinearPoint.addView(imageView);
            }
            bannerAdapter.setData(cons, mListViews);
            //开始轮播
            currentItem = 1;
            viewPager.setCurrentItem(currentItem);
            bindListener();
            // Clearing message 0 before sending keeps at most one pending tick.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 5000);
        }

    }

    /**
     * Bound to the Looper of the thread that creates this view. Each message animates to
     * currentItem, increments it and queues the next message five seconds later.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            viewPager.setCurrentItem(currentItem++, true);
            handler.sendEmptyMessageDelayed(0, 5000);
        }
    };
}
