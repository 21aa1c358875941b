/*
 * Shows the two return-request lists as pages of a ViewPager under two text tabs with a sliding
 * underline image. A tap on a tab and a swipe both end in selectTab, which greys both labels,
 * colours the chosen one, moves the pager and broadcasts the chosen index. onCreate must bind the
 * views before initView, which uses the pager and the underline. initTabLineWidth sets tabWidth
 * from the screen width, and onPageScrolled uses it to place the underline while a swipe is in
 * progress.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods;

import android.content.Intent;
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
import com.daltafen.aolaigo.ui.category.gooddetail.appkefu.XiaonengKefuApi;
import com.daltafen.aolaigo.ui.me.returnchangegoods.adapter.FragmentListAdapter;
import com.daltafen.aolaigo.ui.me.returnchangegoods.fragment.ApplyReturnFragment;
import com.daltafen.aolaigo.ui.me.returnchangegoods.fragment.PreApplyReturnFragment;

import java.util.ArrayList;
import java.util.List;

public class ReturnOrAfterSaleActvity1 extends BaseFragmentActivity implements View.OnClickListener{

	private TextView preTabView;
	private TextView tabApplyView;
	private TextView backView;
	private XiaonengKefuApi kefuApi;
	private ImageView helpView;
	private ImageView tabLineView;
	private ViewPager viewPager;
	/**
	 * The order of this list sets the page indices: 0 is the pre-apply fragment and 1 the apply
	 * fragment, matching the cases in selectTab and onClick.
	 */
	private List<Fragment> fragments=new ArrayList<>();
	private PreApplyReturnFragment preApplyReturnFragment;
	private ApplyReturnFragment applyReturnFragment;
	private FragmentListAdapter pagerAdapter;
	private int currentTab;
	/**
	 * Divides tabWidth to give each tab's share of the screen in the underline offset; with 2
	 * pages each tab spans half the width.
	 */
	private int pageCount=2;
	/**
	 * Full screen width in pixels; it stays 0 until initTabLineWidth runs.
	 */
	private int tabWidth;  //标签栏宽度
	/**
	 * Action of the broadcast sent on every tab selection; the selected index travels in the
	 * "position" extra.
	 */
	public static final String refreshAction = "com.daltafen.aolaigo.refresh";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.returnexchange_returnoraftersale_layout1);
		// Views must be bound first, because initView calls methods on viewPager and tabLineView.
		findViewById();
		initView();
	}
	@Override
	protected void findViewById() {
		preTabView=(TextView)findViewById(R.id.tv_PreTabApplyReturn);
		preTabView.setOnClickListener(this);
		backView=(TextView)findViewById(R.id.pr_return_page_pre);
		backView.setOnClickListener(this);
		tabApplyView=(TextView)findViewById(R.id.tv_TabApplyReturn);
		tabApplyView.setOnClickListener(this);
		tabLineView=(ImageView)findViewById(R.id.id_tab_line_iv);
		viewPager=(ViewPager)findViewById(R.id.id_page_vp);
	}
	@Override
	protected void initView() {
		//小能客服
		kefuApi = XiaonengKefuApi.getInstance();
		helpView=(ImageView)findViewById(R.id.img_return_help);
		helpView.setOnClickListener(new  View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				kefuApi.startEchartFromHome(getApplicationContext());
			}
		});
		preApplyReturnFragment=new PreApplyReturnFragment();
		applyReturnFragment=new ApplyReturnFragment();
		
	    fragments.add(preApplyReturnFragment);		
		fragments.add(applyReturnFragment);
		
		pagerAdapter=new FragmentListAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		// Runs before the scroll listener is attached, so tabWidth is set before the first offset
		// is computed.
		initTabLineWidth();
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabLineView.getLayoutParams();
				 Log.e("offset:", positionOffset + "");

				// 利用currentItem和positionOffset绘制指示器的横坐标

				if (currentTab == 0 && position == 0) {// 0->1

				lp.leftMargin = (int) (positionOffset * (tabWidth * 1.0 / pageCount) + currentTab * (tabWidth / pageCount));

				} else if (currentTab == 1 && position == 0) {// 1->0

				// Back from tab 1 with position 0, the offset falls from 1 to 0. At 0.5 the margin
				// is -(0.5)*540 + 1*540 = 270, and at 0 it reaches 0 under tab 0.
				lp.leftMargin = (int) (-(1 - positionOffset)
                      * (tabWidth * 1.0 / pageCount) + currentTab
                      * (tabWidth / pageCount));

				}
				tabLineView.setLayoutParams(lp);
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
	}
	 /**
	  * Called both from onPageSelected and from the tab taps. An index other than 0 or 1 leaves
	  * both labels grey but is still stored in currentTab and sent in the broadcast.
	  */
	 public void selectTab(int tab) {
			resetTabColors();
			switch (tab) {
			case 0:
				preTabView.setTextColor(Color.parseColor("#c61518"));
				break;
			case 1:
				tabApplyView.setTextColor(Color.parseColor("#c61518"));
				break;
			}
			currentTab = tab;
			viewPager.setCurrentItem(tab);
			// Sent on every selection, whether from a swipe or a tap.
			sendRefreshBroadcast(tab);

		}
	 private void initTabLineWidth() {

			DisplayMetrics dpMetrics = new DisplayMetrics();
			getWindow().getWindowManager().getDefaultDisplay()
					.getMetrics(dpMetrics);
			tabWidth = dpMetrics.widthPixels;
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabLineView
					.getLayoutParams();
			// Half the screen, one underline per tab; it stays correct only while there are two
			// pages, as pageCount is.
			lp.width = tabWidth/2;
			tabLineView.setLayoutParams(lp);

		}
		private void resetTabColors() {
			preTabView.setTextColor(Color.parseColor("#666666"));
			tabApplyView.setTextColor(Color.parseColor("#666666"));

		}

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.pr_return_page_pre:
				finish();
				break;
			case R.id.tv_PreTabApplyReturn:
				selectTab(0);
				break;
			case R.id.tv_TabApplyReturn:
				selectTab(1);
				break;
			}
		}
	/**
	 * Sends an implicit broadcast with refreshAction; the int position is the only extra.
	 */
	private void sendRefreshBroadcast(int position) {

		Intent intent = new Intent();
		intent.putExtra("position", position);
		intent.setAction(refreshAction);
		sendBroadcast(intent);

	}
}
