/*
 * Shows one coupon's details from a string list in the "data" extra, with the display status from
 * the "info" extra. onCreate sets the layout, then findViewById reads both extras and binds the
 * views, then initView fills them; initView depends on couponData and status, so this order must
 * hold. The list is read by position: 0 type, 1 amount, 2 name, 3 code, 4 time, 5 rule, 6 brand, 7
 * remark, 8 the amount shown first by showAmount, 9 opid. Clicks copy the code to the clipboard or
 * open the applicable-brand screen.
 */
package com.daltafen.aolaigo.ui.coupon;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.utils.TitleBar;

import java.util.ArrayList;

public class CouponDetailActivity extends BaseActivity implements
		OnClickListener {
	private RelativeLayout backgroundLayout;
	private ImageView iconView;
	private TextView titleView;
	private TextView amountView;
	private TextView expiryView;
	private TextView typeView;
	private TextView codeView;
	private TextView timeView;
	private TextView ruleView;
	private TextView remarkView;
	private TextView brandView;
	private RelativeLayout brandLayout;
	private Button copyButton;
	private ArrayList<String> couponData;
	private ImageView brandIconView;
	private String status = "";

	/**
	 * Returns "" unless the text contains a double quote. When the first quote is at index 1 and
	 * the last at length-2, two characters are cut from each end and the rest is bracketed: ["x"]
	 * has length 5 with quotes at 1 and 3, so it gives [x]. Any other quoted text is returned as
	 * is.
	 */
	private String formatCondition(String condition) {
		String string = "";
		if (condition.contains("\"")) {
			if (condition.lastIndexOf("\"") == condition.length() - 2
					&& condition.indexOf("\"") == 1) {
				string = "["
						+ condition.substring(2, condition.length() - 2) + "]";
			} else {
				string = condition;
			}
		}

		return string;
	}

	/**
	 * Builds marker, index 8, marker, index 1, with couponTitle1 on the two one-character markers
	 * and couponTitle2 on the values. Offsets come from the length of index 8: with "100" and "20"
	 * the text has 7 characters, so the spans are 0-1, 1-4, 4-5 and 5-7.
	 */
	public void showAmount() {
		SpannableString spannableString = new SpannableString(
				"满" + couponData.get(8) + "减" + couponData.get(1));
		spannableString.setSpan(new TextAppearanceSpan(this,
				R.style.couponTitle1), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		spannableString
				.setSpan(
						new TextAppearanceSpan(this, R.style.couponTitle2),
						1,
						couponData.get(8).length() + 1,
						Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		spannableString.setSpan(new TextAppearanceSpan(this,
				R.style.couponTitle1),
				couponData.get(8).length() + 1,
				couponData.get(8).length() + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		spannableString.setSpan(new TextAppearanceSpan(this,
				R.style.couponTitle2), couponData.get(8).length() + 2,
				spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		amountView.setText(spannableString, BufferType.SPANNABLE);
	}

	@Override
	protected void findViewById() {
		TitleBar titleBar = new TitleBar(this, "优惠券详情", 2);
		titleBar.getRightView().setVisibility(View.INVISIBLE);
		couponData = getIntent().getStringArrayListExtra("data");
		status = getIntent().getStringExtra("info");
		copyButton = (Button) findViewById(R.id.coupon_detail_copy_button);
		amountView = (TextView) findViewById(R.id.coupon_detail_price);
		typeView = (TextView) findViewById(R.id.coupon_detail_coupon_type);
		codeView = (TextView) findViewById(R.id.coupon_detail_code);
		timeView = (TextView) findViewById(R.id.coupon_detail_time);
		expiryView = (TextView) findViewById(R.id.coupon_detail_expiry_time);
		iconView = (ImageView) findViewById(R.id.detail_coupon_icon);
		ruleView = (TextView) findViewById(R.id.coupon_detail_rule);
		remarkView = (TextView) findViewById(R.id.coupon_detail_remark);
		brandView = (TextView) findViewById(R.id.copon_detail_applicable_brand);
		backgroundLayout = (RelativeLayout) findViewById(R.id.layout_in_airport_line);
		brandLayout = (RelativeLayout) findViewById(R.id.coupon_detail_brand_layout);

		brandLayout.setOnClickListener(this);
		copyButton.setOnClickListener(this);
		brandIconView = (ImageView) findViewById(R.id.coupon_top_name_list_view_item_brand_icon);
		titleView = (TextView) findViewById(R.id.coupon_top_name_list_view_item_name);
	}

	@Override
	protected void initView() {
		String couponName = couponData.get(2);
		titleView.setText(couponName);
		// The brand icon is shown only for this one name string, which onClick also checks before
		// it opens the brand list.
		if (couponName.equals("部分品牌参加")) {
			brandIconView.setVisibility(View.VISIBLE);
		} else {
			brandIconView.setVisibility(View.INVISIBLE);
		}

		String couponType = couponData.get(0);
		// Any status other than these three strings leaves the type, amount, background and icon
		// views as the layout set them.
		if (status.equals("未使用")) {
			if (couponType.equals("优惠券")) {
				typeView.setText("折扣券");
				showAmount();
				backgroundLayout
						.setBackgroundResource(R.drawable.qqsj_yhju_n_bg);
				iconView.setImageResource(2130838187);
			} else {
				typeView.setText("现金券");
				amountView.setText("￥" + couponData.get(1));
				backgroundLayout
						.setBackgroundResource(R.drawable.qqsj_xjju_n_bg);
				iconView.setImageResource(R.drawable.xjjb_icon);
			}
		} else if (status.equals("已使用") || status.equals("已过期")) {
			if (couponType.equals("优惠券")) {
				typeView.setText("折扣券");
				showAmount();
				backgroundLayout
						.setBackgroundResource(R.drawable.qqsj_yhju_h_bg);
				iconView.setImageResource(2130838189);
			} else {
				typeView.setText("现金券");
				amountView.setText("￥" + couponData.get(1));
				backgroundLayout
						.setBackgroundResource(R.drawable.qqsj_yhju_h_bg);
				iconView.setImageResource(R.drawable.xjjhbb_icon);
			}
		}

		// This replaces the type label set in the branches above with the coupon name at index 2.
		typeView.setText(couponData.get(2));
		codeView.setText(couponData.get(3));
		timeView.setText(couponData.get(4));
		// The time and expiry views both take index 4.
		expiryView.setText(couponData.get(4));

		String rule = couponData.get(5);
		rule = formatCondition(rule);
		ruleView.setText(rule);

		// An empty brand at index 6 falls back to the coupon name at index 2.
		if (couponData.get(6).equals("")) {
			brandView.setText(couponData.get(2));
		} else {
			brandView.setText(couponData.get(6));
		}

		String remark = couponData.get(7);
		// A missing remark, or the literal text "null", is shown as "[]".
		if (TextUtils.isEmpty(remark) || remark.equals("null")) {
			remark = "";
		}
		remarkView.setText("[" + remark + "]");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Puts the coupon code at index 3 on the clipboard through
		// android.content.ClipboardManager.setText.
		case R.id.coupon_detail_copy_button:
			ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			manager.setText(couponData.get(3));
			DisplayToast("复制优惠券成功！");
			break;
		case R.id.coupon_detail_brand_layout:
			// Only coupons with this name open the brand list, which gets index 6 as brandName and
			// index 9 as opid. For any other name the click does nothing.
			if (couponData.get(2).equals("部分品牌参加")) {
				String brandName = couponData.get(6);
				String opidName = couponData.get(9);
				Intent intent = new Intent(this,
						CouponApplicableBrandActivity.class);
				intent.putExtra("brandName", brandName);
				intent.putExtra("opid", opidName);
				startActivity(intent);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_detail);
		findViewById();
		initView();
	}
}
