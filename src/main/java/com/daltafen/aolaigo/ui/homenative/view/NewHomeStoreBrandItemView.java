/*
 * Builds one store/brand block: a looping image carousel with dot indicators from the first coms
 * entry, a horizontal goods list from the second and a horizontal brand list from the third.
 * initView inflates the views and creates the banner adapter, and initData fills all three parts.
 * Any exception in initData, such as one from fewer than three coms entries, ends the rest of the
 * setup with only a printed stack trace. The carousel pads its pages with copies of the last and
 * first images and auto-advances every 5000 ms through the handler. The attach listener stops that
 * timer while the pager is off-window. Taps call BaseFragmentActivity.goToActivityByType with
 * event ids built from the block's position.
 */
package com.daltafen.aolaigo.ui.homenative.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.ui.home.bean.HomeData;
import com.daltafen.aolaigo.ui.homenative.adapter.BannerPagerAdapter2;
import com.daltafen.aolaigo.ui.homenative.adapter.SecondKillBrandAdapter;
import com.daltafen.aolaigo.ui.homenative.adapter.SecondKillGoodsAdapter;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class NewHomeStoreBrandItemView extends BaseHomeView {

	ImageView img;
	RecyclerView goodslList;
	RecyclerView brandList;
	BannerPagerAdapter2 bannerAdapter;

	public NewHomeStoreBrandItemView(Context context) {
		super(context);
	}

	/**
	 * Block index set by the parent list. The banner adapter captures it as a string when initView
	 * runs, while the click event ids read it at tap time.
	 */
	private int position;

	@Override
	public void setPosition(int position) {
		this.position = position;
	}

	ViewPager viewPager;
	private LinearLayout mLinearPoint;
	/**
	 * Holds one image view per adapter page, including the two wrap-around copies when there are
	 * several images.
	 */
	private List<SimpleDraweeView> mListViews = new ArrayList<SimpleDraweeView>();
	/**
	 * Page the next timer tick moves to; handleMessage uses it and then increments it.
	 */
	private int currentItem = 0;

	private List<HomeCons> cons = new ArrayList<HomeCons>();

	@Override
	public void initView() {
		mRootView = LayoutInflater.from(mContext).inflate(R.layout.home_store_brand_item_new, null);
		img = (ImageView) mRootView.findViewById(R.id.store_brand_img);
		goodslList = (RecyclerView) mRootView.findViewById(R.id.store_brand_inner_list);
		brandList = (RecyclerView) mRootView.findViewById(R.id.store_brand_inner_name_list);
		viewPager = (ViewPager) mRootView.findViewById(R.id.home_banner_viewPager);
		mLinearPoint = (LinearLayout) mRootView.findViewById(R.id.linearPoint);
		bannerAdapter = new BannerPagerAdapter2(mContext, cons, mListViews, position + "");
		viewPager.setAdapter(bannerAdapter);
		viewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				// Only a looping carousel restarts its timer on attach; a single image leaves one
				// view and no timer.
				if (mListViews.size() > 1) {
					handler.removeMessages(0);
					handler.sendEmptyMessageDelayed(0, 5000);
				}
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				// Stops auto-advance while the pager is off-window, so no ticks move a detached
				// view.
				handler.removeMessages(0);
			}
		});
	}

	@Override
	public void initData(final HomeData data) {
		try {
			// Clearing the dots and views first lets initData run again without duplicating pages.
			mLinearPoint.removeAllViews();
			mListViews.clear();
			cons = data.getComs().get(0).getCons();
			if (cons != null && cons.size() > 0) {
				if (cons.size() == 1) {
					SimpleDraweeView banner = (SimpleDraweeView) LayoutInflater.from(mContext)
							.inflate(R.layout.banner_store_simple_drawable_view, null);
					mListViews.add(banner);
					bannerAdapter.updateData(cons, mListViews);
				} else if (cons.size() > 1) {
					int size = cons.size();
					// Builds size+2 views: with images A,B,C the list becomes C,A,B,C,A. The copy
					// of the last image is prepended when i is 0, and index 1 (then A) is appended
					// on the last pass.
					for (int i = 0; i < size; i++) {

						if (i == 0) {

							SimpleDraweeView banner = (SimpleDraweeView) LayoutInflater.from(mContext)
									.inflate(R.layout.banner_store_simple_drawable_view, null);
							mListViews.add(banner);
							cons.add(0, cons.get(cons.size() - 1));
						}
						if (i == size - 1) {

							SimpleDraweeView banner = (SimpleDraweeView) LayoutInflater.from(mContext)
									.inflate(R.layout.banner_store_simple_drawable_view, null);
							mListViews.add(banner);
							cons.add(cons.get(1));
						}

						SimpleDraweeView homeFirstBannerImg = (SimpleDraweeView) LayoutInflater.from(mContext)
								.inflate(R.layout.banner_store_simple_drawable_view, null);
						mListViews.add(homeFirstBannerImg);
						{
							// Adds one dot per real image in the main part of each pass, so dot i
							// matches real page i+1; only the first dot starts focused, and 4 dp
							// side margins space the dots apart.
							ImageView dot = new ImageView(mContext);
							LinearLayout.LayoutParams params33 = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							params33.setMargins(ImageUrlUtils.dip2px(mContext, 4.0F), 0,
									ImageUrlUtils.dip2px(mContext, 4.0F), 0);
							dot.setLayoutParams(params33);
							dot.setBackgroundResource(
									i == 0 ? R.drawable.home_banner_dot_focus : R.drawable.home_banner_dot_normal);
							synchronized (mLinearPoint) {
								mLinearPoint.addView(dot);
							}
						}

					}

					bannerAdapter.updateData(cons, mListViews);

					currentItem = 1;
					// Index 1 is the first real image.
					viewPager.setCurrentItem(currentItem, true);
					bindListener();
					handler.removeMessages(0);
					handler.sendEmptyMessageDelayed(0, 5000);
				}

			}

			// Visibility follows the second coms entry, but its adapter is built and attached
			// either way.
			if (data.getComs() != null && data.getComs().get(1).getCons() != null
					&& data.getComs().get(1).getCons().size() != 0) {
				goodslList.setVisibility(View.VISIBLE);
			} else {
				goodslList.setVisibility(View.GONE);
			}

			SecondKillGoodsAdapter secondKillGoodsAdapter = new SecondKillGoodsAdapter(mContext,
					data.getComs().get(1).getCons(), position + "");
			secondKillGoodsAdapter.setOnItemClickListener(new SecondKillGoodsAdapter.SecondKillGoodsClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					// The inner position is the tapped item, and the block index is read through
					// the outer instance; e.g. block 2, item 3 gives "2_home_Store_classify_3". A
					// null or empty list makes taps do nothing.
					List<HomeCons> cons = data.getComs().get(1).getCons();
					if (cons == null || cons.size() == 0) {
						return;
					}
					((BaseFragmentActivity) mContext).goToActivityByType(data.getComs().get(1).getCons().get(position),
							NewHomeStoreBrandItemView.this.position + "_home_Store_classify_" + position);
				}
			});
			LinearLayoutManager layoutManager = new FullyLinearLayoutManager(mContext);
			layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			goodslList.setLayoutManager(layoutManager);
			goodslList.setAdapter(secondKillGoodsAdapter);

			if (data.getComs() != null && data.getComs().get(2).getCons() != null
					&& data.getComs().get(2).getCons().size() != 0) {
				brandList.setVisibility(View.VISIBLE);
			} else {
				brandList.setVisibility(View.GONE);
			}
			SecondKillBrandAdapter secondKillBrandAdapter = new SecondKillBrandAdapter(mContext,
					data.getComs().get(2).getCons(), position + "");
			secondKillBrandAdapter.setOnItemClickListener(new SecondKillBrandAdapter.SecondKillBrandClickListener() {

				@Override
				public void onItemClick(View view, int position) {
					// Brand taps follow the same pattern with the third coms entry; e.g. block 2,
					// item 3 gives "2_home_Store_goods_3".
					List<HomeCons> cons = data.getComs().get(2).getCons();
					if (cons == null || cons.size() == 0) {
						return;
					}
					((BaseFragmentActivity) mContext).goToActivityByType(data.getComs().get(2).getCons().get(position),
							NewHomeStoreBrandItemView.this.position + "_home_Store_goods_" + position);
				}
			});
			LinearLayoutManager layoutManager2 = new FullyLinearLayoutManager(mContext);
			layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
			brandList.setLayoutManager(layoutManager2);
			brandList.setAdapter(secondKillBrandAdapter);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 给选中状态的轮播图小点背景变色
	 */
	private void selectedDots(int curPosition) {
		// Resets every dot and then focuses the requested one if it exists, so an index past the
		// last dot leaves all dots unfocused.
		for (int i = 0; i < mLinearPoint.getChildCount(); i++) {
			mLinearPoint.getChildAt(i).setBackgroundResource(R.drawable.home_banner_dot_normal);
		}
		if (mLinearPoint != null && mLinearPoint.getChildAt(curPosition) != null) {
			mLinearPoint.getChildAt(curPosition).setBackgroundResource(R.drawable.home_banner_dot_focus);
		}
	}

	/**
	 * 轮播图绑定监听器
	 */
	public void bindListener() {
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int position, float offset, int offsetpixels) {
				// Settling on the last page (the copy of the first image) jumps to index 1 without
				// animation and aims the next tick at 2. Settling on page 0 jumps to the real last
				// image at size-2.
				if (position == mListViews.size() - 1 && offset == 0) {// 当滑动到ViewPager的末位时，至第二位（即第一张）
					viewPager.setCurrentItem(1, false);
					currentItem = 2;
				} else if (position == 0 && offset == 0) {// 当滑动到ViewPager的首位时，至倒数第二位（即最后一张）
					viewPager.setCurrentItem(mListViews.size() - 2, false);
					currentItem = mListViews.size() - 2;
				} else if (offset == 0) {
					// Any other settled page aims the next tick at the following page.
					currentItem = position + 1;
				}
			}

			@Override
			public void onPageSelected(int position) {

				// Maps the copy pages to their real pages before choosing a dot: with 3 images (5
				// pages), page 4 selects dot 0, page 0 selects dot 2 and page 2 selects dot 1.
				if (position == mListViews.size() - 1) {
					position = 1;
				} else if (position == 0) {
					position = mListViews.size() - 2;
				}
				selectedDots(position - 1);
			}

		});
		viewPager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent motionEvent) {

				// Touch down pauses auto-advance, and release or cancel restarts the 5000 ms wait.
				// Returning false lets the pager still handle the swipe.
				switch (motionEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					handler.removeMessages(0);
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					handler.removeMessages(0);
					handler.sendEmptyMessageDelayed(0, 5000);
					break;
				}
				return false;
			}

		});
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Shows currentItem and then increments it, and re-posts itself so ticks repeat every
			// 5000 ms until removeMessages(0) is called.
			viewPager.setCurrentItem(currentItem++, true);

			handler.sendEmptyMessageDelayed(0, 5000);
		}
	};

}
