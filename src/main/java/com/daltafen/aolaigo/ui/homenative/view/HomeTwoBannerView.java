/*
 * Builds a looping carousel whose pages each hold two items and which advances on its own every
 * 5000 ms. initData pairs the HomeCons list into pages. When there is more than one page, it adds
 * a copy of the last page at the front and a copy of the first page at the end, then hands the
 * lists to the adapter. The handler moves the ViewPager forward on a timer. The page-change
 * listener jumps silently off the copy pages, and touch pauses and restarts the timer. initView
 * must run before initData, because it creates viewPager and bannerAdapter.
 */
package com.daltafen.aolaigo.ui.homenative.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.ui.home.bean.HomeData;
import com.daltafen.aolaigo.ui.homenative.adapter.TwoCarouselPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeTwoBannerView extends BaseHomeView {

	private ViewPager viewPager;
	/**
	 * Holds one inflated layout per adapter page, index for index with consList, so its size is
	 * the page count including the two wrap-around copies.
	 */
	private List<LinearLayout> mListViews = new ArrayList<LinearLayout>();
	/**
	 * Page the next timer tick moves to; handleMessage uses it and then increments it, so a value
	 * of 2 shows page 2 and leaves 3 for the tick after.
	 */
	private int currentItem=0;
	
	private TwoCarouselPagerAdapter bannerAdapter;
	private List<HomeCons> cons=new ArrayList<HomeCons>();
	/**
	 * Each entry is one page holding two consecutive HomeCons, or a single one for an odd leftover
	 * item.
	 */
	private List<List<HomeCons>> consList=new ArrayList<List<HomeCons>>();

	public HomeTwoBannerView(Context context) {
		super(context);
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			viewPager.setCurrentItem(currentItem++,true);

			// Re-posting from inside the handler makes a repeating 5000 ms loop that runs until
			// removeMessages(0) is called.
			handler.sendEmptyMessageDelayed(0, 5000);
		}
	};

	public void bindListener() {
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int position, float offset,
					int offsetpixels) {
				// The last page is a copy of the first real page, so once it settles (offset 0)
				// the pager jumps without animation to index 1, and currentItem becomes 2 so the
				// next tick continues forward; with 3 real pages (5 in all), settling on 4 jumps
				// to 1.
				if (position == mListViews.size() - 1 && offset == 0) {//当滑动到ViewPager的末位时，至第二位（即第一张）
					viewPager.setCurrentItem(1,false);
					currentItem=2;
				}else if(position==0&&offset==0){//当滑动到ViewPager的首位时，至倒数第二位（即最后一张）
					viewPager.setCurrentItem(mListViews.size()-2,false);
					currentItem = mListViews.size()-2;
				} else if (offset == 0) {
					currentItem = position+1;
				}
			}

			@Override
			public void onPageSelected(int position) {

			}

		});
		viewPager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent motionEvent) {
				
				// Pressing stops auto-advance; releasing or cancelling restarts the 5000 ms
				// countdown from zero. Returning false leaves the swipe itself to the ViewPager.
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




	@Override
	public void initView() {
		
		if(LayoutInflater.from(mContext)!=null){
			mRootView = LayoutInflater.from(mContext).inflate(R.layout.home_two_banner_layout, null);
			viewPager=(ViewPager) mRootView.findViewById(R.id.home_banner_viewPager);
			rotateWhileAttached(handler, consList);
			// The adapter receives the same list objects that initData fills later, while they are
			// still empty.
			bannerAdapter=new TwoCarouselPagerAdapter(mContext,consList,mListViews);
			viewPager.setAdapter(bannerAdapter);
		}

	}

	@Override
	public void initData(HomeData home) {
		mListViews.clear();
		consList.clear();
		cons=home.getCons();
		// Items are paired in order; e.g. 5 items give pages [0,1] and [2,3], and the odd-count
		// branch below adds [4].
		for (int i = 0; i < cons.size()/2; i++) {
			List<HomeCons> consa=new ArrayList<HomeCons>();
			consa.add(cons.get(i*2));
			consa.add(cons.get(i*2+1));
			consList.add(consa);
		}
		if(cons.size()%2==1){
			List<HomeCons> consa=new ArrayList<HomeCons>();
			consa.add(cons.get(cons.size()-1));
			consList.add(consa);
		}
		if(consList!=null&&consList.size()>0){
			// A single page gets no wrap-around copies and no timer, so it stays still.
			if(consList.size()==1){
				
				LinearLayout homeFirstBannerImg=(LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.home_banner_two_simple_drawable_view, null);
				mListViews.add(homeFirstBannerImg);
				bannerAdapter.updateData(consList,mListViews);
			}else if(consList.size()>1){
				int size=consList.size();
				for(int i=0;i<size;i++){
					if(i==0){
						
											LinearLayout homeFirstBannerImg=(LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.home_banner_two_simple_drawable_view, null);
											mListViews.add(homeFirstBannerImg);
											// Prepends the last real page, so pages A,B,C become
											// C,A,B,C.
											consList.add(0,consList.get(consList.size()-1));
						
					}
					if(i==size-1){
						
											LinearLayout homeFirstBannerImg=(LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.home_banner_two_simple_drawable_view, null);
											mListViews.add(homeFirstBannerImg);
											// After the prepend, index 1 holds the first real
											// page, so this appends it: C,A,B,C becomes C,A,B,C,A,
											// matching the size+2 views.
											consList.add(consList.get(1));
					}
					
					LinearLayout homeFirstBannerImg=(LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.home_banner_two_simple_drawable_view, null);
					mListViews.add(homeFirstBannerImg);
					bannerAdapter.updateData(consList,mListViews);
					
					// Starts on index 1, the first real page, since index 0 is the copy of the
					// last one.
					currentItem=1;
					viewPager.setCurrentItem(currentItem);
					bindListener();
					handler.removeMessages(0);
					handler.sendEmptyMessageDelayed(0, 5000);
				}
			}
		}
	}

}
