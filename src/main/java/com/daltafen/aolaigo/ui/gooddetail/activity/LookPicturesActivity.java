/*
 * Shows the same swipeable gallery of picture URLs parsed from the "params" JSON extra, but hands
 * loading, display and saving to ImageLoader by URL instead of caching bitmaps itself. A page
 * listener keeps currentId on the visible page, which the save button and the back result both
 * use. The adapter records each page it creates in list so onDestroy can clear the bitmaps of
 * pages the pager still holds.
 */
package com.daltafen.aolaigo.ui.gooddetail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.gooddetail.utils.ImageLoader;
import com.daltafen.aolaigo.view.PictureView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LookPicturesActivity extends BaseActivity {

	private ViewPager mViewPager;
	String[] url;
	TextView tv;
	private ImageView ivSave;
	int currentId = 0;
	private String params = "";
	ImageLoader myImageLoader;
	@Override
	public void onBackPressed() {
		setResult(RESULT_OK, new Intent().putExtra("picId", currentId));
		super.onBackPressed();
	}

	
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_look_pictures);
		// The loader is obtained before the adapter is set, because instantiateItem and the save
		// button both call it.
		myImageLoader = ImageLoader.getInstance(this);
		params =getIntent().getStringExtra("params");
		try {
			JSONObject obj=new JSONObject(params);
			currentId=obj.getInt("imgindex");
			JSONArray picResult=obj.getJSONArray("pics");
			url = new String[picResult.length()];
			for(int i=0;i<url.length;i++){
				url[i]=picResult.getString(i);
			}
		} catch (JSONException e) {
			//暂无需提示错误信息
			finish();
			return;
		}

		tv = (TextView) findViewById(R.id.ah_tv_pic_index);
		tv.setText("1/" + url.length);
		ivSave = (ImageView) findViewById(R.id.iv_save);
		ivSave.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// currentId indexes url directly, so it must lie in 0..url.length-1; until a page
				// is selected it is the value read from "imgindex".
				myImageLoader.saveImage(LookPicturesActivity.this, url[currentId]);
			}
		});
		mViewPager = (ViewPager) findViewById(R.id.view_pager);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				tv.setText((position + 1) + "/" + url.length);
				currentId=position;
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		mViewPager.setAdapter(new SamplePagerAdapter(this));
		// setCurrentItem comes after setAdapter because the pager needs its page count before it
		// can move to currentId.
		mViewPager.setCurrentItem(currentId);
	}

 
	/**
	 * Entries are removed when the pager drops their page, so onDestroy reaches the pages it still
	 * holds.
	 */
	List<ImageView> list=new ArrayList<ImageView>();
	class SamplePagerAdapter extends PagerAdapter {

		final LookPicturesActivity activity;

		SamplePagerAdapter(LookPicturesActivity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return url.length;
		}

		@Override
		public View instantiateItem(ViewGroup container, final int position) {
			final PictureView photoView = new PictureView(
					activity);
			myImageLoader.displayImage(url[position], photoView);
			container.addView(photoView,ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			// remembered so the bitmaps can be released in onDestroy
			list.add(photoView);
			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
			list.remove(object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Setting each remaining page's bitmap to null detaches the images from the views still
		// attached when the activity ends.
		for(ImageView img:list){
			img.setImageBitmap(null);
		}
	}
	
	/**
	 * Both BaseActivity hook overrides are empty; all view lookup and setup happen in onCreate.
	 */
	@Override
	protected void findViewById() {
		
	}


	@Override
	protected void initView() {
		
	}
}
