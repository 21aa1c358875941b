/*
 * Renders the order list. Each row shows the order time, a status label with buttons that depend
 * on the status, the paid amount, and a nested RecyclerView of goods. The goods list is built by
 * an OrderChildGoodsAdapter from the order's "goods" JSON string. Each bind creates one
 * OrderClickListener, which is shared by the detail, pay and receive buttons, the recycler and the
 * child adapter, and is given the row position last. Row values are read into instance fields on
 * every bind.
 */
package com.daltafen.aolaigo.ui.order.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.utils.LogUtil;
import com.daltafen.aolaigo.view.SyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 所有订单的适配器
 */
public class OrderListAdapter extends BaseAdapter {
    Activity activity;

    private LayoutInflater inflater;
    // 所有订单集合
    ArrayList<HashMap<String, Object>> orders;
    // 子订单适配器
    private OrderChildGoodsAdapter childAdapter;

    public OrderListAdapter(Activity activity, ArrayList<HashMap<String, Object>> orders2) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.orders = orders2;
    }


    public int getCount() {
        return orders.size();
    }


    public Object getItem(int position) {
        return orders.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh listener per bind, so each row's views report that row's position once
        // setPosition runs at the end.
        OrderClickListener clickListener = new OrderClickListener(this);
        final int num = position;
        OrderViewHolder vh;
        String goods = null;
        // Stays null when the goods string is not a valid JSON array.
        JSONArray jay = null;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_order, null);
            vh = new OrderViewHolder(this, convertView);
            convertView.setTag(vh);
        } else {
            vh = (OrderViewHolder) convertView.getTag();
        }
        // Each of these keys must be present in the order map, since toString is called on the
        // value.
        orderId = orders.get(position).get("orderId").toString();// 订单ID
        orderTime = orders.get(position).get("order_Time").toString();// 订单时间
        orderStatus = orders.get(position).get("order_status").toString();// 订单状态
        orderTotal = orders.get(position).get("order_total_value").toString();// 金额
        LogUtil.getInstance().debug("postion:" + position);
        childNum = orders.get(position).get("child_num").toString();// 子订单个数
        amount = orders.get(position).get("amount").toString();
        // Parsed here only to count the goods. The same string is passed again to
        // OrderChildGoodsAdapter below.
        goods = orders.get(position).get("goods").toString();// 子订单的集合
        try {
            jay = new JSONArray(goods);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }

        vh.orderTimeText.setText("下单时间：" + orderTime);

        // "待支付" is shown as "待付款" in pink with the pay button. "待发货" shows only the detail button.
        // "待收货" shows detail and receive. Cancelled, finished and closed orders are grey with
        // every button hidden. Any other status leaves a recycled row's previous visibility
        // unchanged.
        if ("待支付".equals(orderStatus)) {
            vh.statusText.setText("待付款");
            vh.statusText.setTextColor(Color.parseColor("#da3784"));
            vh.detailButton.setVisibility(View.INVISIBLE);
            vh.actionLayout.setVisibility(View.VISIBLE);
            vh.receiveButton.setVisibility(View.INVISIBLE);
            vh.payButton.setVisibility(View.VISIBLE);
        } else if ("待发货".equals(orderStatus)) {
            vh.statusText.setText(orderStatus);
            vh.statusText.setTextColor(Color.parseColor("#333333"));
            vh.detailButton.setVisibility(View.VISIBLE);
            vh.actionLayout.setVisibility(View.GONE);
            vh.receiveButton.setVisibility(View.INVISIBLE);
            vh.payButton.setVisibility(View.INVISIBLE);
        } else if ("待收货".equals(orderStatus)) {
            vh.statusText.setText(orderStatus);
            vh.statusText.setTextColor(Color.parseColor("#333333"));
            vh.detailButton.setVisibility(View.VISIBLE);
            vh.actionLayout.setVisibility(View.VISIBLE);
            vh.receiveButton.setVisibility(View.VISIBLE);
            vh.payButton.setVisibility(View.INVISIBLE);
        } else if ("已取消".equals(orderStatus)) {
            vh.statusText.setText(orderStatus);
            vh.statusText.setTextColor(Color.parseColor("#666666"));
            vh.detailButton.setVisibility(View.INVISIBLE);
            vh.actionLayout.setVisibility(View.GONE);
            vh.receiveButton.setVisibility(View.INVISIBLE);
            vh.payButton.setVisibility(View.INVISIBLE);
        } else if ("已完成".equals(orderStatus)) {
            vh.statusText.setText(orderStatus);
            vh.statusText.setTextColor(Color.parseColor("#666666"));
            vh.detailButton.setVisibility(View.INVISIBLE);
            vh.actionLayout.setVisibility(View.GONE);
            vh.receiveButton.setVisibility(View.INVISIBLE);
            vh.payButton.setVisibility(View.INVISIBLE);
        } else if ("已关闭".equals(orderStatus)) {
            vh.statusText.setText(orderStatus);
            vh.statusText.setTextColor(Color.parseColor("#666666"));
            vh.detailButton.setVisibility(View.INVISIBLE);
            vh.actionLayout.setVisibility(View.GONE);
            vh.receiveButton.setVisibility(View.INVISIBLE);
            vh.payButton.setVisibility(View.INVISIBLE);
        }
        // JSONArray.length throws no JSONException, so the catch below can only be reached from
        // the OrderChildGoodsAdapter constructor. In that case childAdapter keeps the previous
        // row's adapter.
        try {
            LogUtil.getInstance().debug("OrderListAdapter-->position:" + position + " count:"
                    + jay.length());
            childAdapter = new OrderChildGoodsAdapter(activity, "" + orders.get(position).get("goods"));
            // 只有一个子商品时纵向排列，否则横向排列
            if (jay.length() <= 1) {
                SyLinearLayoutManager linearlayoutmanager = new SyLinearLayoutManager(
                        activity);
                linearlayoutmanager
                        .setOrientation(1);
                vh.childRecyclerView.setLayoutManager(linearlayoutmanager);
            } else {
                SyLinearLayoutManager linearlayoutmanager = new SyLinearLayoutManager(
                        activity);
                linearlayoutmanager
                        .setOrientation(0);
                vh.childRecyclerView.setLayoutManager(linearlayoutmanager);

            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        vh.childRecyclerView.setAdapter(childAdapter);

        // orderTotal is shown exactly as it comes from the map, with no formatting.
        String payMoney = "实付：￥" + orderTotal;// 实付款
        vh.payMoneyText.setText(payMoney);
        vh.detailButton.setOnClickListener(clickListener);
        vh.childRecyclerView.setOnClickListener(clickListener);
        vh.payButton.setOnClickListener(clickListener);
        vh.receiveButton.setOnClickListener(clickListener);
        childAdapter.setClickListener(clickListener);
        // Set after the listener is attached to all views. It is the same object they all hold, so
        // they all see this position.
        clickListener.setPosition(num);
        return convertView;
    }


    /**
     * Per-bind values overwritten on each getView, so they hold the last bound row's data.
     */
    private String orderId, orderTime, orderStatus, orderTotal, childNum, amount;
}
