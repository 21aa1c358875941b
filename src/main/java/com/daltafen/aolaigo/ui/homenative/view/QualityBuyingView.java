/*
 * Shows a fixed block of three promotion cards, each filled from a HomeCons and opening its target
 * when tapped. initData takes cons entries 0, 1 and 2 in order and loads their images through
 * ImageUrlUtils.loadImage, with entry 0 in the large image. onClick maps each card id to its
 * HomeCons and to an event id from "home_Fixed_0" to "home_Fixed_2". initView must run first,
 * because it sets the image fields and registers this view as the click listener.
 */
package com.daltafen.aolaigo.ui.homenative.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.ui.home.bean.HomeData;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class QualityBuyingView extends BaseHomeView implements View.OnClickListener {
	private SimpleDraweeView act_one_img_big;
	private SimpleDraweeView actOneImg;
	private SimpleDraweeView actTwoImg;
	private CardView qualityBuyingCardView;
	private CardView actOneCardView;
	private CardView actTwoCardView;

	private HomeCons homeCons;
	private HomeCons actCons1, actCons2;

	private String eventId;

	public QualityBuyingView(Context context) {
		super(context);
	}

	@Override
	public void initView() {
		mRootView = LayoutInflater.from(mContext).inflate(R.layout.quality_buying_layout, null);
		qualityBuyingCardView = (CardView) mRootView.findViewById(R.id.quality_buying_cardview);
		actOneCardView = (CardView) mRootView.findViewById(R.id.act_one_card);
		actTwoCardView = (CardView) mRootView.findViewById(R.id.act_two_card);
		actOneImg = (SimpleDraweeView) mRootView.findViewById(R.id.act_one_img);
		actTwoImg = (SimpleDraweeView) mRootView.findViewById(R.id.act_two_img);
		act_one_img_big = (SimpleDraweeView) mRootView.findViewById(R.id.act_one_img_big);

		qualityBuyingCardView.setOnClickListener(this);
		actOneCardView.setOnClickListener(this);
		actTwoCardView.setOnClickListener(this);
	}

	@Override
	public void initData(HomeData home) {
		// Entries are read one at a time, so with only two cons the first two images load and the
		// exception for the third is caught and printed. actCons2 then keeps its earlier value,
		// null on first use, and that value is what its card passes on tap.
		try {

			homeCons = home.getCons().get(0);

			ImageUrlUtils.loadImage(act_one_img_big, homeCons.getSrc(), 336, 368);

			actCons1 = home.getCons().get(1);

			ImageUrlUtils.loadImage(actOneImg, actCons1.getSrc(), 336, 180);

			actCons2 = home.getCons().get(2);

			ImageUrlUtils.loadImage(actTwoImg, actCons2.getSrc(), 336, 180);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		// quality_buying_cardview opens entry 0, whose image is the large one, and act_one_card
		// and act_two_card open entries 1 and 2.
		switch (view.getId()) {
		case R.id.quality_buying_cardview:
			eventId = "home_Fixed_0";
			((BaseFragmentActivity) mContext).goToActivityByType(homeCons, eventId);
			break;
		case R.id.act_one_card:

			eventId = "home_Fixed_1";
			((BaseFragmentActivity) mContext).goToActivityByType(actCons1, eventId);
			break;
		case R.id.act_two_card:

			eventId = "home_Fixed_2";
			((BaseFragmentActivity) mContext).goToActivityByType(actCons2, eventId);
			break;
		}
	}

}
