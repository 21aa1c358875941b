/*
 * Shows a vertically flipping ticker of notice titles beside a head image taken from the first
 * notice. setData must follow construction. It stores the anchor and notices, inflates the notice
 * layout into this LinearLayout, and starts the ViewFlipper with push-up in and out animations. It
 * then adds one TextView per notice title. Titles pass through GoodsTagHelper.toHtml and
 * Html.fromHtml, so they render as styled text.
 */
package com.daltafen.aolaigo.ui.home;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.home.bean.HomeBannerItem;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.GoodsTagHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class DailyHotFocusNoticeView extends LinearLayout {
	private Context context;
	private List<HomeBannerItem> notices;
	private ViewFlipper flipper=null;
	private View anchorView;
	private View inflatedView;
	private SimpleDraweeView headImage;
	public DailyHotFocusNoticeView(Context context) {
		super(context);
		this.context=context;
	}

	public DailyHotFocusNoticeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}

	/**
	 * The passed context replaces the constructor's one for inflation and the new TextViews;
	 * notices must hold at least one item because index 0 is read for the head image.
	 */
	public void setData(Context c, View anchor,List<HomeBannerItem> notices) {
		this.context=c;
		this.anchorView = anchor;
		this.notices = notices;
		initViews();
	}

	private void initViews() {
		inflateLayout();
		fillNotices();
	}

	private void inflateLayout() {
		inflatedView = LayoutInflater.from(context).inflate(
				R.layout.daily_hot_focus_notice_view_layout, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		// Each call appends another inflated layout, filling both dimensions of this view.
		this.addView(inflatedView, lp);
		headImage = (SimpleDraweeView) inflatedView
				.findViewById(R.id.imgSdvHeadDraweeView);
		flipper = (ViewFlipper) inflatedView
				.findViewById(R.id.flViewContentFlipper);
		flipper.setInAnimation(AnimationUtils.loadAnimation(context,
				R.anim.push_up_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(context,
				R.anim.push_up_out));
		flipper.startFlipping();
	}

	protected void fillNotices() {
		// Old titles are removed first so a refill does not duplicate them.
		flipper.removeAllViews();
		// the head image is taken from the first notice only
		for (int i = 0; i < 1; i++) {
				// A URL containing "http" is used as is; otherwise it is treated as relative, so
				// "img/a.png" becomes AppTools.icon_img_url followed by "img/a.png".
				if (notices.get(i).getImageUrl().contains("http")) {
					headImage.setImageURI(Uri.parse(notices.get(i).getImageUrl()));
				} else {
					headImage.setImageURI(Uri.parse(AppTools.icon_img_url
							+ notices.get(i).getImageUrl()));
				}

			
		}
		for (int i = 0; i < notices.size(); i++) {
			String msg = "";
			msg = notices.get(i).getTitle();
			  TextView tv = new TextView(context);
			  tv.setText(Html.fromHtml(GoodsTagHelper.toHtml(msg)));
			  LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
			  flipper.addView(tv,lp2);
			
		}

	}

}
