/*
 * Shows a product's comments in a two-page swipe view: page 0 holds a NewAllCommentFragment and
 * page 1 a YouTuCommentFragment, each given the pid from the launching intent and its header
 * TextView through setCountView. Tapping a header and swiping both end in selectIndcater, which
 * colours the active header red, greys the other and records currentIndex. While a swipe is in
 * progress, the page listener slides the tab-line image, half the screen wide, by setting its left
 * margin. findViewById must run before initView, because initView hands the looked-up views to the
 * fragments and the pager.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.fragment.NewAllCommentFragment;
import com.daltafen.aolaigo.ui.category.gooddetail.fragment.YouTuCommentFragment;
import com.daltafen.aolaigo.ui.me.returnchangegoods.adapter.FragmentListAdapter;

import java.util.ArrayList;
import java.util.List;

/**商品评论查看 activity*/
public class GoodsDetailCommentViewActivity extends BaseFragmentActivity
		implements View.OnClickListener {
	private ImageView mTabLineIv;
	private ViewPager mPageVp;
	private TextView mTxtAllComment, mTxtYouTuComment;
	private TextView pr_return_page_pre;
	/**
	 * Page last selected through selectIndcater; onPageScrolled reads it to pick its formula.
	 */
	private int currentIndex;
	private int screenWidth;
	private List<Fragment> mFragmentList = new ArrayList<Fragment>();
	private FragmentListAdapter mFragmentAdapter;
	private YouTuCommentFragment youTuFragment;
	private NewAllCommentFragment allCommentFragment;
	private String pid;

	private String flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_layout);
		// Either extra may be null; a null pid is passed on to the fragments as is, and flag
		// matters only to the back button.
		pid = getIntent().getStringExtra("pid");
		flag = getIntent().getStringExtra("flag");
		findViewById();
		initView();
	}

	@Override
	protected void findViewById() {

		mTxtAllComment = (TextView) findViewById(R.id.tv_all_comment);
		mTxtAllComment.setOnClickListener(this);
		pr_return_page_pre = (TextView) findViewById(R.id.pr_return_page_pre);
		pr_return_page_pre.setOnClickListener(this);
		mTxtYouTuComment = (TextView) findViewById(R.id.tv_youtu_comment);
		mTxtYouTuComment.setOnClickListener(this);
		mTabLineIv = (ImageView) findViewById(R.id.id_tab_line_iv);
		mPageVp = (ViewPager) findViewById(R.id.id_page_vp);
	}

	@Override
	protected void initView() {
		allCommentFragment = new NewAllCommentFragment();
		allCommentFragment.setGoodsId(pid);
		allCommentFragment.setCountView(mTxtAllComment);
		youTuFragment = new YouTuCommentFragment();
		youTuFragment.setCountView(mTxtYouTuComment);
		youTuFragment.setGoodsId(pid);
		mFragmentList.add(allCommentFragment);
		mFragmentList.add(youTuFragment);
		mFragmentAdapter = new FragmentListAdapter(
				getSupportFragmentManager(), mFragmentList);
		mPageVp.setAdapter(mFragmentAdapter);
		mPageVp.setCurrentItem(0);
		// Sizes the tab line after the views are found and before any scroll callback can move it.
		initTabLineWidth();
		mPageVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
				Log.e("offset:", positionOffset + "");
				/**
				 * 利用currentIndex(当前所在页面)和position以及offset来
				 * 设置mTabLineIv的左边距
				 */
				if (currentIndex == 0 && position == 0)// 0->1
				{
					// Both branches give the same margin, offset times half the screen: on a
					// 1080-pixel screen with offset 0.5, this one yields 0.5*540 + 0 = 270, and
					// the next yields -(0.5)*540 + 1*540 = 270. Scrolls that match neither branch
					// leave the margin as it was.
					lp.leftMargin = (int) (positionOffset
							* (screenWidth * 1.0 / scalewidth) + currentIndex
							* (screenWidth / scalewidth));

				} else if (currentIndex == 1 && position == 0) // 1->0
				{
					lp.leftMargin = (int) (-(1 - positionOffset)
							* (screenWidth * 1.0 / scalewidth) + currentIndex
							* (screenWidth / scalewidth));
				}

				mTabLineIv.setLayoutParams(lp);
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageSelected(int postion) {
				selectIndcater(postion);
			}
		});
	}

	public void selectIndcater(int position) {
		resetTextView();
		switch (position) {
		case 0:
			mTxtAllComment.setTextColor(Color.parseColor("#c61518"));
			break;
		case 1:
			mTxtYouTuComment.setTextColor(Color.parseColor("#c61518"));
			break;
		default:
			break;
		}
		// 记录当前 页卡编号
		currentIndex = position;
		mPageVp.setCurrentItem(position);
	}

	 private int scalewidth = 2;
	private void initTabLineWidth() 
	{
		DisplayMetrics dpMetrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay()
				.getMetrics(dpMetrics);
		screenWidth = dpMetrics.widthPixels;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
		lp.width = screenWidth / 2;
		mTabLineIv.setLayoutParams(lp);
	}

	private void resetTextView() {
		mTxtAllComment.setTextColor(Color.parseColor("#666666"));
		mTxtYouTuComment.setTextColor(Color.parseColor("#666666"));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pr_return_page_pre:
			// Only a launch that passed flag "1" gets RESULT_OK back; otherwise no result is set
			// before finishing.
			if (flag != null && flag.equals("1")) {
				setResult(RESULT_OK);
			}
			finish();
			break;
		case R.id.tv_all_comment:
			selectIndcater(0);
			break;
		case R.id.tv_youtu_comment:
			selectIndcater(1);
			break;
		default:
			break;
		}
	}
}
