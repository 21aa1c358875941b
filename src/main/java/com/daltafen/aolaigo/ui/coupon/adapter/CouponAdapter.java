/*
 * Binds a list of coupon maps to coupon_list_view_item rows, and every row uses the one status
 * given to the constructor. getView reuses recycled rows through a CouponViewHolder kept as the
 * view's tag. It then picks the icon, background, amount text and type label from the status and
 * from the row's "coupon_type". Every bound row shows "start_time--end_time". Item ids are the
 * positions.
 */
package com.daltafen.aolaigo.ui.coupon.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView.BufferType;

import com.daltafen.aolaigo.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CouponAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Each map is read by the keys coupon_type, use_condition, denomination, start_time and
	 * end_time; use_condition and denomination are cast to String.
	 */
	private ArrayList<HashMap<String, Object>> data;
	/**
	 * Compared against three status strings. With any other value getView binds nothing, so new
	 * rows show the layout defaults and recycled rows keep their last content.
	 */
	private String status = "";

	public CouponAdapter(Context context,
			ArrayList<HashMap<String, Object>> data, String status) {
		this.context = context;
		this.data = data;
		this.status = status;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponViewHolder holder;
		// Inflating with a null parent means the item root's layout params are not resolved
		// against the list.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.coupon_list_view_item, null);
			holder = new CouponViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (CouponViewHolder) convertView.getTag();
		}

		// Discount rows build the same styled text as CouponDetailActivity.showAmount:
		// use_condition "100" and denomination "20" give spans 0-1, 1-4, 4-5 and 5-7 over 7
		// characters.
		if (status.equals("未使用")) {
			if (data.get(position).get("coupon_type").equals("优惠券")) {
				holder.iconView.setImageResource(2130838187);
				holder.backgroundView
						.setBackgroundResource(R.drawable.coupon_list_yuhui_wbg_heng);
				String serviceCondition = (String) data.get(position).get(
						"use_condition");
				String couponPrice = (String) data.get(position).get(
						"denomination");
				SpannableString spannableString = new SpannableString("满"
						+ serviceCondition + "减" + couponPrice);
				spannableString.setSpan(new TextAppearanceSpan(context,
						R.style.couponTitle1), 0, 1,
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(new TextAppearanceSpan(context,
						R.style.couponTitle2), 1,
						serviceCondition.length() + 1,
						Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				spannableString.setSpan(new TextAppearanceSpan(context,
						R.style.couponTitle1),
						serviceCondition.length() + 1,
						serviceCondition.length() + 2,
						Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				spannableString.setSpan(new TextAppearanceSpan(context,
						R.style.couponTitle2),
						serviceCondition.length() + 2,
						spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.amountView.setText(spannableString, BufferType.SPANNABLE);
				holder.typeView.setText("折扣券");
				holder.timeView.setText(data.get(position).get("start_time") + "--"
						+ data.get(position).get("end_time"));
			} else {
				holder.iconView.setImageResource(R.drawable.xjjb_icon);
				holder.backgroundView
						.setBackgroundResource(R.drawable.coupon_list_xianjinju_wbg_heng);
				holder.amountView.setText("￥" + data.get(position).get("denomination"));
				holder.typeView.setText("现金券");
				holder.timeView.setText(data.get(position).get("start_time") + "--"
						+ data.get(position).get("end_time"));
				// setTextSize is called only in the cash branches, and a recycled row keeps the
				// size it last had, so a discount row bound to a view reused from a cash row also
				// shows size 24.
				holder.amountView.setTextSize(24);
			}
		} else if (status.equals("已使用") || status.equals("已过期")) {
			if (data.get(position).get("coupon_type").equals("优惠券")) {
				holder.iconView.setImageResource(2130838189);
				holder.backgroundView
						.setBackgroundResource(R.drawable.qqsj_yhju_h_bg);
				String serviceCondition = (String) data.get(position).get(
						"use_condition");
				String couponPrice = (String) data.get(position).get(
						"denomination");
				SpannableString spannableString = new SpannableString("满"
						+ serviceCondition + "减" + couponPrice);
				spannableString.setSpan(new TextAppearanceSpan(context,
						R.style.couponTitle1), 0, 1,
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(new TextAppearanceSpan(context,
						R.style.couponTitle2), 1,
						serviceCondition.length() + 1,
						Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				spannableString.setSpan(new TextAppearanceSpan(context,
						R.style.couponTitle1),
						serviceCondition.length() + 1,
						serviceCondition.length() + 2,
						Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				spannableString.setSpan(new TextAppearanceSpan(context,
						R.style.couponTitle2),
						serviceCondition.length() + 2,
						spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.amountView.setText(spannableString, BufferType.SPANNABLE);
				holder.typeView.setText("折扣券");
				holder.timeView.setText(data.get(position).get("start_time") + "--"
						+ data.get(position).get("end_time"));
			} else {
				holder.iconView.setImageResource(R.drawable.xjjhbb_icon);
				holder.backgroundView
						.setBackgroundResource(R.drawable.qqsj_yhju_h_bg);
				holder.amountView.setText("￥" + data.get(position).get("denomination"));
				holder.typeView.setText("现金券");
				holder.timeView.setText(data.get(position).get("start_time") + "--"
						+ data.get(position).get("end_time"));
				holder.amountView.setTextSize(24);
			}
		}
		return convertView;
	}
}
