/*
 * A looping image banner for the home page, with a dot indicator and automatic paging every five
 * seconds. initData pads the slide list with a copy of the last item in front and a copy of the
 * first at the end, so the pager holds n+2 pages. It wraps around by jumping silently from a
 * padding page to its real twin. The page listener keeps currentItem, the page the handler shows
 * next, in step with manual swipes, and touches pause and restart that timer. initView must run
 * before initData, and setPosition before initView, because the position is handed to the adapter
 * there.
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

public class HomeBannerView extends BaseHomeView {
    private LinearLayout mLinearPoint = null; // 存放小点点的容器
    private List<SimpleDraweeView> mListViews = new ArrayList<SimpleDraweeView>();// 用于存放ImagView集合
    private int currentItem = 0; // 默认加载的图片的位置
    private ViewPager viewPager;
    private List<HomeCons> cons = new ArrayList<>();
    private BannerPagerAdapter bannerAdapter;
    /**
     * Handed to the adapter as a string in initView. It stays -1 until setPosition is called.
     */
    private int position = -1;

    public HomeBannerView(Context context) {
        super(context);
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    /*
     * 设置小点点的选中状态
     */
    private void selectedDots(int position) {
        // Clears every dot and then highlights the one at position. An index with no child, such
        // as -1, leaves all dots plain.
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
                // With n real slides there are n+2 pages. Settling on the last page, which copies
                // the first slide, jumps without animation to page 1, and currentItem becomes 2 so
                // the next tick moves on. Example with 3 slides: there are 5 pages, and page 4
                // jumps to page 1.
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
                // Padding pages are mapped to their real twins, and page numbers are shifted down
                // by one to dot indices. With 5 pages, page 4 becomes 1 and lights dot 0.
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
                // A press stops auto-paging, and lifting or cancelling the touch restarts the
                // five-second wait. Returning false lets the ViewPager still handle the swipe.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        handler.removeMessages(0);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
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
        // The adapter receives the initial, empty lists here, and initData later passes real data
        // through setData.
        bannerAdapter = new BannerPagerAdapter(mContext, cons,mListViews,""+position);
        viewPager.setAdapter(bannerAdapter);
        rotateWhileAttached(handler, mListViews);
    }

    @Override
    public void initData(HomeData homeData) {
        // Dots and pages from an earlier call are cleared first, so repeated data does not pile
        // up.
        mLinearPoint.removeAllViews();
        mListViews.clear();
        cons = homeData.getCons();
        if (cons == null || cons.size() <= 0) {
            return;
        }

        // A single slide gets one page and no dots, padding or timer.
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
                // With [A, B, C] the list becomes [C, A, B, C] here. At the last index
                // cons.get(1), which is now A, is appended, giving [C, A, B, C, A].
                cons.add(0, cons.get(cons.size() - 1));
            }
            if (i == resSize - 1) {
                SimpleDraweeView view = (SimpleDraweeView) LayoutInflater.from(mContext).inflate(R.layout.banner_simple_drawable_view, null);
                mListViews.add(view);
                cons.add(cons.get(1));
            }
            // One page per real slide plus the two padding pages gives n+2 views, matching the
            // padded list.
            SimpleDraweeView view = (SimpleDraweeView) LayoutInflater.from(mContext).inflate(R.layout.banner_simple_drawable_view, null);
            mListViews.add(view);
            //添加点
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(ImageUrlUtils.dp2px(mContext, 4), 0, ImageUrlUtils.dp2px(mContext, 4), 0);
            imageView.setLayoutParams(params);
            // There is one dot per real slide. The first is highlighted because paging starts on
            // page 1, the first real slide.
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
            // Removing the pending message 0 before scheduling a new one keeps a single timer
            // chain running.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 5000);
        }

    }

    /**
     * Created without a Looper, so it runs on the thread that builds this view. Each message shows
     * currentItem, advances it and schedules the next message, so paging continues until message 0
     * is removed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            viewPager.setCurrentItem(currentItem++, true);
            handler.sendEmptyMessageDelayed(0, 5000);
        }
    };
}
