/*
 * Drives a product-image pager and its row of page dots, both found in the hosting Activity's
 * layout. The constructor builds the adapter over the imgurls and mListViews lists. loadImages
 * later clears and refills those same list objects and then notifies the adapter. A page-change
 * listener keeps the lit dot in step with the visible page, and onActivityResult can jump the
 * pager to a page index returned by another screen.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.adapter.ImagePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailViewPagerProudctView {
	  private Context mContext ;
	  private ViewPager mGoodsDetailViewPager;
      List<String> imgurls = new ArrayList<String>();
	  private List<ImageView> mListViews = new ArrayList<ImageView>();
	  private LinearLayout mLinearPoint = null;
	  private ImagePagerAdapter mGoodsDetailAdapter;
	/**
	 * The context must be an Activity whose current layout contains mGoodsDetailViewPager and
	 * mLinearPoint, because it is cast to Activity and searched for both views.
	 */
	public GoodsDetailViewPagerProudctView(Context context)
	{
		this.mContext = context;
		mGoodsDetailViewPager = (ViewPager)((Activity) mContext).findViewById(R.id.mGoodsDetailViewPager);
		mLinearPoint = (LinearLayout) ((Activity) mContext).findViewById(R.id.mLinearPoint);
        // The adapter gets the very list objects that loadImages refills, so they are cleared and
        // added to rather than reassigned.
        mGoodsDetailAdapter = new ImagePagerAdapter(mContext, imgurls, mListViews);
        mGoodsDetailViewPager.setAdapter(mGoodsDetailAdapter);
        mGoodsDetailViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position) {
			// With a single image no dots are created, so highlighting is skipped rather than
			// reading a child that does not exist.
			if(imgurls.size()==1)
			{
				
			}else{
				selectedDots(position);
			}
			}
		});
        
        
	}
	
	
	public void loadImages(List<String> urls)
	{   imgurls.clear();
		// Lists and dots are reset first, so a second call replaces the pages instead of
		// appending; null or empty input leaves the adapter with zero pages.
		mListViews.clear();
		mLinearPoint.removeAllViews();
		if(urls==null||urls.size()==0)
		{
			mGoodsDetailAdapter.notifyDataSetChanged();
		}else{
			for (int i=0;i<urls.size();i++)
			{ 	
				 imgurls.add(urls.get(i));
                ImageView iv = new ImageView(mContext);
                iv.setScaleType(ScaleType.FIT_XY);
				mListViews.add(iv);
				
				 // Dots are built only when there are at least two URLs; for three URLs this adds
				 // three dots with the first one lit.
				 if(urls.size()==1)
					{
						
					}else{
						ImageView dot = new ImageView(mContext);

						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						// Margins are in pixels, 7 on every side.
						lp.setMargins(7, 7, 7, 7);
						dot.setLayoutParams(lp);
						if (i == 0) {
							dot.setBackgroundResource(R.drawable.icon_home_banner_point_light);
						} else {
							dot.setBackgroundResource(R.drawable.icon_home_banner_point);
						}

						synchronized (mLinearPoint) {
							mLinearPoint.addView(dot);
						}
					}
			}
		mGoodsDetailAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * Expects one dot per URL and a position below that count: for position 2 of 4, all four dots
	 * are dimmed and then dot 2 is lit.
	 */
	public void selectedDots(int position) {
		for (int i = 0; i < imgurls.size(); i++) {
			mLinearPoint.getChildAt(i).setBackgroundResource(
					R.drawable.icon_home_banner_point);
		}
		mLinearPoint.getChildAt(position).setBackgroundResource(
				R.drawable.icon_home_banner_point_light);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			int picId = 0;
			switch (resultCode) {
			// The data intent is read only on RESULT_OK; its picId extra selects the page and
			// defaults to page 0 when absent.
			case Activity.RESULT_OK:
				if (mGoodsDetailViewPager != null) {
					picId = data.getIntExtra("picId", 0);
					mGoodsDetailViewPager.setCurrentItem(picId);
				}
				break;
			default:
				break;
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Must be the last call on this object, since mListViews is null afterwards.
	 */
	protected void onDestroy() {
		for (ImageView iv : mListViews) {
			iv.setImageBitmap(null);
		}
		mListViews.removeAll(mListViews);
		mListViews = null;
	}


	public List<String> getImgurls() {
		return imgurls;
	}


	public void setImgurls(List<String> imgurls) {
		this.imgurls = imgurls;
	}


	public List<ImageView> getmListViews() {
		return mListViews;
	}


	public void setmListViews(List<ImageView> mListViews) {
		this.mListViews = mListViews;
	}

	
	
}
