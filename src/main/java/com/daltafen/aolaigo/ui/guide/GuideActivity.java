/*
 * Pages through three full-screen images and shows the enter button only on the last page.
 * onCreate sets the layout, looks up the pager and button, and then wires them. This order is
 * needed because the lookups need the inflated layout and initView needs the looked-up views.
 */
package com.daltafen.aolaigo.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.MainActivity;

/**
 * 首次安装的引导页，翻到最后一页点"立即体验"进入首页
 */
public class GuideActivity extends BaseActivity {

	/**
	 * The last index decides when the button shows, so the button keeps following the array if
	 * images are added or removed.
	 */
	private static final int[] GUIDE_IMAGES = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};
	private ViewPager viewPager;
	private Button enterButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		findViewById();
		initView();
	}

	@Override
	protected void findViewById() {
		viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
		enterButton = (Button) findViewById(R.id.guide_enter);
	}

	@Override
	protected void initView() {
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return GUIDE_IMAGES.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Each page is a new ImageView added to the container and returned as the page's
				// key; isViewFromObject matches it by identity, and destroyItem removes it.
				ImageView image = new ImageView(GuideActivity.this);
				image.setScaleType(ImageView.ScaleType.FIT_XY);
				image.setImageResource(GUIDE_IMAGES[position]);
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				enterButton.setVisibility(position == GUIDE_IMAGES.length - 1 ? View.VISIBLE : View.GONE);
			}
		});
		// Hidden at the start because onPageSelected is not called for the first page shown.
		enterButton.setVisibility(View.GONE);
		enterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(GuideActivity.this, MainActivity.class));
				// finish removes the guide from the back stack, so going back from the main screen
				// doesn't return to it.
				finish();
			}
		});
	}
}
