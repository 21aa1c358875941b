/*
 * Parses the order-preview response for SubmitOrdersActivity and stores it on the activity as an
 * OrderBySub plus the skulist key, then calls activity.initView to draw from that data. Any error
 * value other than "0" shows msg and leaves order as it was. A JSON parse failure is only printed.
 * list turns each array of objects into key-value maps, such as the coupons that
 * CouponItemClickListener reads by "id" and "money".
 */
package com.daltafen.aolaigo.ui.me.order.activity;

import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.ui.me.order.bean.OrderBySub;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 订单信息: 收货地址, 金额, 商品/赠品/优惠券, 解析后显示
 */
class OrderRequestCallback extends CustomResponseHandler {
    private final SubmitOrdersActivity activity;

    OrderRequestCallback(SubmitOrdersActivity context, SubmitOrdersActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        super.onSuccess(statusCode, headers, content);
        try {
            JSONObject o = new JSONObject(content);
            // A missing error key yields "" from optString, which is also treated as failure.
            if (!"0".equals(o.optString("error"))) {
                activity.DisplayToast(o.optString("msg"));
                return;
            }
            // Missing money fields read as 0 through the optDouble fallbacks, and missing counts
            // read as 0 through optInt.
            activity.order = new OrderBySub(o.optString("address_name"), o.optString("address_detail"),
                    o.optDouble("freight", 0), o.optDouble("total_money", 0), o.optDouble("pref_money", 0),
                    o.optInt("goods_num"), o.optInt("gift_num"), o.optInt("point"),
                    list(o.optJSONArray("goods")), list(o.optJSONArray("coupons")), list(o.optJSONArray("gifts")));
            activity.order.freefreight = o.optDouble("freefreight", 0);
            activity.orderKey = o.optString("skulist");
            // Runs last, so the view reads order and orderKey after both have just been assigned.
            activity.initView();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null array gives an empty list. Each value is whatever JSONObject.get returns, so callers
     * turn it into a string before parsing, as CouponItemClickListener does with ""+value.
     */
    private static ArrayList<HashMap<String, Object>> list(JSONArray a) throws JSONException {
        ArrayList<HashMap<String, Object>> l = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; a != null && i < a.length(); i++) {
            HashMap<String, Object> m = new HashMap<String, Object>();
            for (Iterator<String> k = a.getJSONObject(i).keys(); k.hasNext(); ) {
                String key = k.next();
                m.put(key, a.getJSONObject(i).get(key));
            }
            l.add(m);
        }
        return l;
    }
}
