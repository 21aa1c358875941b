/*
 * Reads and writes SubmitOrdersActivity's fields directly; the tapped position indexes both
 * order.getCoupons() and couponNames, so the two lists must share the same order.
 */
package com.daltafen.aolaigo.ui.me.order.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * 选中优惠券: 记下券号, 应付金额减去券的面额, 关闭对话框
 */
class CouponItemClickListener implements AdapterView.OnItemClickListener {
    private final SubmitOrdersActivity activity;

    CouponItemClickListener(SubmitOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, Object> coupon = activity.order.getCoupons().get(position);
        activity.selectedCouponIndex = position;
        activity.couponId = "" + coupon.get("id");
        activity.couponHintText.setText(activity.couponNames.get(position));
        // Subtracts from payAmountValue rather than from the displayed text and never goes below
        // 0. For example, 30 with a 50 coupon shows 0.00. A non-numeric amount or money value
        // makes parseDouble throw.
        double pay = Math.max(0, Double.parseDouble(activity.payAmountValue) - Double.parseDouble("" + coupon.get("money")));
        activity.payAmountText.setText("￥" + activity.priceFormat.format(pay));
        activity.payTotalText.setText("￥" + activity.priceFormat.format(pay));
        activity.couponDialog.dismiss();
    }
}
