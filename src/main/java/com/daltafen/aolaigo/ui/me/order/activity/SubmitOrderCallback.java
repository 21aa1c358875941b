/*
 * Handles the submit response. A "falg" value of "true" opens OrderPayActivity with the order code
 * and the address from activity.order, then closes the submit screen. Any other value shows the
 * msg from the first data entry.
 */
package com.daltafen.aolaigo.ui.me.order.activity;

import android.content.Intent;

import com.daltafen.aolaigo.request.CustomResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交订单结果: 成功去支付, 失败提示服务端的消息
 */
class SubmitOrderCallback extends CustomResponseHandler {
    private final SubmitOrdersActivity activity;

    SubmitOrderCallback(SubmitOrdersActivity context, SubmitOrdersActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        super.onSuccess(statusCode, headers, content);
        try {
            JSONObject o = new JSONObject(content);
            if ("true".equals(o.optString("falg"))) {
                // Position matters: index 0 is the order code, 1 the address detail and 2 the
                // address name.
                String[] orderInfo = {o.optString("order_code"), activity.order.getAddress_detail(), activity.order.getAddress_name()};
                activity.startActivity(new Intent(activity, OrderPayActivity.class).putExtra("order_id", orderInfo));
                activity.finish();
            } else {
                // If data is missing or empty, getJSONArray or getJSONObject(0) throws
                // JSONException; the exception is caught below, and no toast appears.
                activity.DisplayToast(o.getJSONArray("data").getJSONObject(0).optString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
