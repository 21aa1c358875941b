/*
 * Shows the detail screen for one order. onCreate binds the views, takes the order status and id
 * from the launching intent, and fetches the order JSON from the server. On success the parsed
 * fields are stored and initView lays out the screen according to the status string. An unpaid
 * order with a pay deadline runs a one-second timer that counts down and switches the screen to
 * closed at zero. Clicks go through onClick to cancel, pay, confirm receipt or open the logistics
 * screen, and the server actions close this screen with result code 2 when they succeed.
 */
package com.daltafen.aolaigo.ui.me.order.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.ui.me.order.adapter.OrderGoodsListAdapter;
import com.daltafen.aolaigo.ui.order.bean.LogisticsBean;
import com.daltafen.aolaigo.utils.TitleBarHelper;
import com.daltafen.aolaigo.utils.CommonUtils;
import com.daltafen.aolaigo.utils.DateUtils;
import com.daltafen.aolaigo.utils.ToastUtils2;
import com.daltafen.aolaigo.utils.NetworkUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 *
 */
public class OrderDetailActivity extends BaseActivity implements OnClickListener {
    /**
     * Pay bar with the cancel and pay buttons; initView shows it only when the status is 待支付, and
     * the countdown hides it again once the deadline passes.
     */
    private RelativeLayout payButtonLayout;
    /**
     * Confirm-receipt bar; initView shows it only when the status is 待收货.
     */
    private RelativeLayout receiveButtonLayout;
    private TextView orderStatusView;
    private TextView productOrderCountView;
    private LinearLayout expandLayout;
    private CheckBox expandCheckBox;
    private ListView goodsListView;
    private Button cancelButton;
    private Button payButton;
    /**
     * Status text from the "order_status" extra; initView compares it against fixed Chinese status
     * strings, and each goods row map gets a copy of it under the "status" key.
     */
    private String orderStatus;

    /**
     * Text views filled once in initView from the string fields below; countdownView is the one
     * exception, because countdownTask rewrites it every second.
     */
    private TextView consigneeNameView, consigneeAddressView, logisticsInfoView,
            originalMoneyView, freightView, preferentialView, sumView, countdownView,
            goodsAmountView, giftAmountView, orderTimeView, leaveMessageView,
            finishTimeView, payStyleView, invoiceTitleView, invoiceContentView,
            payAmountView, orderNumberView;
    private OrderGoodsListAdapter goodsAdapter;
    /**
     * One map per goods item, keyed by the server's JSON field names plus "status";
     * requestOrderDetail fills it and then hands the same list to OrderGoodsListAdapter in
     * initView.
     */
    private ArrayList<HashMap<String, Object>> goodsDataList = new ArrayList<HashMap<String, Object>>();
    private String orderId;
    private Context context;
    /**
     * Single timer for the payment countdown; it is cancelled when the countdown reaches zero or
     * in onDestroy, and after that it cannot schedule again.
     */
    private Timer timer = new Timer();
    /**
     * Remaining payment time in milliseconds; initView sets it from pay_end_time in seconds times
     * 1000, and each tick of countdownTask lowers it by 1000.
     */
    private long countdownMillis;
    private String consigneeName;
    private String consigneeAddress;
    private String originalMoney;
    private String freight;
    private String preferential;
    /**
     * The server's "paid" value is read twice: this copy fills sumView, and paidAmount fills
     * payAmountView.
     */
    private String paid;
    private String goodsAmount;
    private String giftAmount;
    private String leaveMessage;
    private String orderStartTime;
    private String orderEndTime;
    private String payStyle;
    private String invoiceTitle;
    private String invoiceContent;
    private String paidAmount;
    private Button confirmButton;
    /**
     * Parent order code; the cancel request and the pay screen use it, while confirming receipt
     * uses orderId instead.
     */
    private String parentOrderCode;
    private String parentPayMoney;
    /**
     * Raw child_num text; the exact value "1" selects the single-order wording in the pay dialog,
     * and any other value, including an empty string, selects the parent-order wording.
     */
    private String childOrderCount;
    private RelativeLayout logisticsTitleLayout;
    private RelativeLayout logisticsInfoLayout;
    private RelativeLayout logisticsNotFoundLayout;
    private ImageView stationIconView;
    private TextView stationDetailView;
    private TextView arrivalTimeView;
    /**
     * Stays null until a successful response arrives, and is then always a new list, possibly
     * empty; entry 0 is the one shown as the current station, and the whole list goes to
     * LogisticsInfoActivity.
     */
    private List<LogisticsBean> logisticsList;
    private String expressName;
    private String expressNo;
    /**
     * Seconds left to pay, as text; initView parses it with Integer.valueOf only when it is not
     * empty.
     */
    private String payEndTime;

    /**
     * Runs on the timer thread once a second and posts its work to the UI thread, because views
     * may only be changed there. Example: pay_end_time "90" gives 90000 ms. The first tick runs at
     * once and shows 90000, then 89000 and so on down to 1000. The 91st tick sees 0, switches the
     * screen to 已关闭, hides both button bars and stops the timer.
     */
    TimerTask countdownTask = new TimerTask() {

        @Override
        public void run() {

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (countdownMillis > 0) {
                        countdownView.setText(Html.fromHtml(DateUtils.formatCountdown(countdownMillis)));
                    } else {
                        countdownView.setVisibility(View.GONE);
                        orderStatusView.setVisibility(View.VISIBLE);
                        orderStatusView.setText("已关闭");
                        receiveButtonLayout.setVisibility(View.GONE);
                        payButtonLayout.setVisibility(View.GONE);
                        // Stops further ticks, but the decrement below still runs once for this
                        // last tick, so the value ends below zero.
                        timer.cancel();
                    }
                    // The decrement comes after the display, so the first tick shows the full
                    // remaining time and the final tick sees exactly zero.
                    countdownMillis -= 1000;
                }
            });

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Stored before findViewById because requestOrderDetail and the response handlers use it
        // for the network check and the toasts.
        context = this;
        // Besides binding views, this override also starts the server request.
        findViewById();
    }

    @Override
    protected void findViewById() {
        // The title bar's home icon closes this screen, opens MainActivity and sends a broadcast
        // on the SET_TAB_POSITION action carrying flag 0.
        TitleBarHelper mTitleBar = new TitleBarHelper(this, "订单详情", 2);
        ((ImageView) mTitleBar.getHomeIcon()).setImageResource(R.drawable.icon_top_bar_home);
        mTitleBar.setHomeClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(OrderDetailActivity.this, MainActivity.class));
                sendBroadcast(new Intent("com.daltafen.aolaigo.SET_TAB_POSITION").putExtra("flag", 0));
            }
        });
        setupBackButton();
        payButtonLayout = (RelativeLayout) findViewById(R.id.fukuan_btn_layout);
        receiveButtonLayout = (RelativeLayout) findViewById(R.id.shouhuo_btn_layout);
        orderStatusView = (TextView) findViewById(R.id.order_status_txt);
        productOrderCountView = (TextView) findViewById(R.id.product_order_count);
        expandLayout = (LinearLayout) findViewById(R.id.lv_expand);
        expandCheckBox = (CheckBox) findViewById(R.id.check_expand);
        goodsListView = (ListView) findViewById(R.id.goods_list);
        cancelButton = (Button) findViewById(R.id.quxiao);
        // Draws the cancel button's text underlined, so it looks like a link rather than a filled
        // button.
        cancelButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        payButton = (Button) findViewById(R.id.liji_pay);
        cancelButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        // Both extras have to be read before requestOrderDetail runs, because the request sends
        // orderId and every parsed goods row stores orderStatus.
        orderStatus = getIntent().getStringExtra("order_status");
        orderId = getIntent().getStringExtra("orderId");
        consigneeNameView = (TextView) findViewById(R.id.order_consignee_name);
        consigneeAddressView = (TextView) findViewById(R.id.order_consignee_addre);
        logisticsInfoView = (TextView) findViewById(R.id.logistics_information);
        originalMoneyView = (TextView) findViewById(R.id.original_money);
        freightView = (TextView) findViewById(R.id.freight);
        preferentialView = (TextView) findViewById(R.id.preferential);
        sumView = (TextView) findViewById(R.id.sum);
        goodsAmountView = (TextView) findViewById(R.id.goods_amount);
        giftAmountView = (TextView) findViewById(R.id.gift_amount);
        leaveMessageView = (TextView) findViewById(R.id.liuyan);
        orderTimeView = (TextView) findViewById(R.id.xiadan);
        finishTimeView = (TextView) findViewById(R.id.wancheng);
        payStyleView = (TextView) findViewById(R.id.zhifu);
        invoiceTitleView = (TextView) findViewById(R.id.fapiao_taitou);
        invoiceContentView = (TextView) findViewById(R.id.fapiao_neirong);
        payAmountView = (TextView) findViewById(R.id.pice_pay);
        orderNumberView = (TextView) findViewById(R.id.bianhao);
        countdownView = (TextView) findViewById(R.id.order_countdown_time);
        confirmButton = (Button) findViewById(R.id.queren);
        confirmButton.setOnClickListener(this);
        logisticsTitleLayout = (RelativeLayout) findViewById(R.id.layout_logistics_title);
        logisticsInfoLayout = (RelativeLayout) findViewById(R.id.layout_logistics_info);
        logisticsNotFoundLayout = (RelativeLayout) findViewById(R.id.layout_logistics_notfound);
        // Both logistics rows open the same screen; which of them is visible depends on whether
        // the first logistics entry holds real tracking text.
        logisticsInfoLayout.setOnClickListener(this);
        logisticsNotFoundLayout.setOnClickListener(this);
        stationIconView = (ImageView) findViewById(R.id.img_station_icon);
        stationDetailView = (TextView) findViewById(R.id.tv_station_detail);
        arrivalTimeView = (TextView) findViewById(R.id.tv_arrival_time);
        // Goes last, so that every view is bound before the response callback reaches initView.
        requestOrderDetail();
    }

    /**
     * Only when the intent carries isPush true does the back text view get a handler that closes
     * this screen and opens MainActivity; otherwise it is left as it is.
     */
    private void setupBackButton() {
        boolean isPush = getIntent().getBooleanExtra("isPush", false);
        if (isPush) {
            TextView backButton = ((TextView) findViewById(R.id.s_back));
            backButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                    startActivity(new Intent(OrderDetailActivity.this, MainActivity.class));
                }
            });

        }
    }

    /**
     * super.onBackPressed finishes the activity; for an isPush launch MainActivity is also
     * started, so leaving does not end on an empty back stack, and the extra finish call has no
     * further effect.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        boolean isPush = getIntent().getBooleanExtra("isPush", false);
        if (isPush) {
            finish();
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    /**
     * Stops with a toast if there is no network. Otherwise the response body decides: an empty
     * body shows a toast, error "0" parses everything and calls initView, and error "-1" shows the
     * server message. Any other error value does nothing, and a JSONException is only printed, so
     * the screen stays unfilled.
     */
    private void requestOrderDetail() {
        boolean isConnected = NetworkUtils.isNetworkAvailable(context);
        if (!isConnected) {
            ToastUtils2.showToast(context, "网络异常,请检查网络");
            return;
        }
        RequstClient.doRequestOrderDetail(orderId, new CustomResponseHandler(
                OrderDetailActivity.this) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String content) {
                super.onSuccess(statusCode, headers, content);
                if (content != null && !content.equals("")) {
                    try {
                        JSONObject rootObj = new JSONObject(content);
                        // optString turns a missing key into an empty string, so a response
                        // without "error" matches neither branch and is ignored.
                        String error = rootObj.optString("error");
                        if (error.equals("0")) {
                            payEndTime = rootObj.optString("pay_end_time");
                            consigneeName = rootObj.optString("order_consignee_name");
                            consigneeAddress = rootObj.optString("order_consignee_addre");
                            originalMoney = rootObj.optString("original_money");
                            freight = rootObj.optString("freight");
                            preferential = rootObj.optString("preferential");
                            paid = rootObj.optString("paid");
                            // From here on getString is used, so any one of these keys missing
                            // from the response throws JSONException; that skips the rest of the
                            // parsing and initView.
                            goodsAmount = rootObj.getString("goods_amount");
                            giftAmount = rootObj.getString("gift_amount");
                            leaveMessage = rootObj.getString("leavemsg");
                            orderStartTime = rootObj.getString("Order_stime");
                            orderEndTime = rootObj.getString("Order_etime");
                            payStyle = rootObj.getString("Pay_style");
                            invoiceTitle = rootObj.getString("invoice_title");
                            invoiceContent = rootObj.getString("invoice_content");
                            paidAmount = rootObj.getString("paid");
                            parentOrderCode = rootObj.getString("parent_code");
                            parentPayMoney = rootObj.getString("parent_paymoney");
                            // optString again, so a missing child_num becomes an empty string and
                            // falls into the parent-order wording of the pay dialog.
                            childOrderCount = rootObj.optString("child_num");
                            logisticsList = new ArrayList<LogisticsBean>();
                            // On Android a JSON null under "ship" comes back as the text "null",
                            // which is the case where no shipment exists and the logistics list
                            // stays empty.
                            String ship = rootObj.getString("ship");
                            if (!ship.equals("null")) {
                                // "ship" holds an object; optString returns its JSON text, which
                                // is parsed again to reach the name, number and station entries.
                                JSONObject logisticsObj = new JSONObject(rootObj.optString("ship"));
                                expressName = logisticsObj.optString("name");
                                expressNo = logisticsObj.optString("no");
                                // If "datas" is missing, optString gives an empty string, the
                                // JSONArray constructor throws, and the whole response is dropped
                                // through the catch below.
                                JSONArray stationObjs = new JSONArray(logisticsObj.optString("datas"));
                                if (stationObjs != null && stationObjs.length() > 0) {

                                    for (int i = 0; i < stationObjs.length(); i++) {
                                        LogisticsBean bean = new LogisticsBean();
                                        // Each station keeps only its text and time; entry 0 is
                                        // what initView shows as the latest station.
                                        bean.setTxt(stationObjs.getJSONObject(i).optString("txt"));
                                        bean.setTime(stationObjs.getJSONObject(i).optString("time"));
                                        logisticsList.add(bean);
                                    }
                                }
                            }
                            // The goods array is parsed the same way from its text form; a missing
                            // "goods" key throws and initView never runs.
                            JSONArray goodsArr = new JSONArray(rootObj.optString("goods"));
                            for (int i = 0; i < goodsArr.length(); i++) {
                                HashMap<String, Object> nHashMap = new HashMap<String, Object>();
                                JSONObject obj = goodsArr.getJSONObject(i);
                                nHashMap.put("order_detail_id", obj.getString("order_detail_id"));
                                nHashMap.put("order_goods_id", obj.getString("order_goods_id"));
                                nHashMap.put("order_goods_img", obj.getString("order_goods_img"));
                                nHashMap.put("order_goods_title",
                                        obj.getString("order_goods_title"));
                                nHashMap.put("order_goods_attr", obj.getString("order_goods_attr"));
                                nHashMap.put("order_goods_pice", obj.getString("order_goods_pice"));
                                nHashMap.put("order_goods_amount",
                                        obj.getString("order_goods_amount"));
                                nHashMap.put("Order_goods_gift", obj.getString("Order_goods_gift"));
                                // Every row carries the order status, so the adapter can see the
                                // order state for each item.
                                nHashMap.put("status", orderStatus);
                                goodsDataList.add(nHashMap);
                            }
                            // The screen is built only after every field and row has been parsed
                            // without error.
                            initView();
                        } else if (error.equals("-1")) {
                            DisplayToast(rootObj.optString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    DisplayToast("网络异常，信息获取失败");
                }

            }

        });
    }

    @Override
    protected void initView() {
        if (orderStatus.equals("待支付")) {
            payButtonLayout.setVisibility(View.VISIBLE);
            receiveButtonLayout.setVisibility(View.GONE);
            logisticsInfoLayout.setVisibility(View.GONE);
            logisticsTitleLayout.setVisibility(View.GONE);
            orderStatusView.setVisibility(View.VISIBLE);
            // Example: pay_end_time "300" gives 300000 ms and a tick every 1000 ms starting at
            // once. The multiplication is done in int before it is widened to long, so it holds
            // only up to 2147483 seconds.
            if (!TextUtils.isEmpty(payEndTime)) {
                countdownMillis = Integer.valueOf(payEndTime) * 1000;
                timer.schedule(countdownTask, 0, 1000);
            }
        } else if (orderStatus.equals("待收货")) {
            receiveButtonLayout.setVisibility(View.VISIBLE);
            payButtonLayout.setVisibility(View.GONE);
            orderStatusView.setVisibility(View.VISIBLE);
            logisticsTitleLayout.setVisibility(View.VISIBLE);
            stationIconView.setImageDrawable(getResources().getDrawable(R.drawable.order_current_station));
            stationDetailView.setTextColor(getResources().getColor(R.color.grassgreen));
            if (logisticsList.size() > 0) {
                if (logisticsList.get(0).getTxt().contains(getString(R.string.logistics_not_data))) {
                    logisticsNotFoundLayout.setVisibility(View.VISIBLE);
                    logisticsInfoLayout.setVisibility(View.GONE);
                } else {
                    logisticsInfoLayout.setVisibility(View.VISIBLE);
                    stationDetailView.setText(logisticsList.get(0).getTxt());
                    arrivalTimeView.setText(logisticsList.get(0).getTime());
                }

            }
        } else if (orderStatus.equals("已完成")) {
            logisticsTitleLayout.setVisibility(View.VISIBLE);
            if (logisticsList.size() > 0) {
                if (logisticsList.get(0).getTxt().contains(getString(R.string.logistics_not_data))) {
                    logisticsNotFoundLayout.setVisibility(View.VISIBLE);
                    logisticsInfoLayout.setVisibility(View.GONE);
                } else {
                    logisticsInfoLayout.setVisibility(View.VISIBLE);
                    stationIconView.setImageDrawable(getResources().getDrawable(R.drawable.order_sign_receiving));
                    stationDetailView.setTextColor(getResources().getColor(R.color.red));
                    stationDetailView.setText(logisticsList.get(0).getTxt());
                    arrivalTimeView.setText(logisticsList.get(0).getTime());
                }

            }
            receiveButtonLayout.setVisibility(View.GONE);
            payButtonLayout.setVisibility(View.GONE);
            orderStatusView.setVisibility(View.VISIBLE);
        } else {
            logisticsInfoLayout.setVisibility(View.GONE);
            logisticsTitleLayout.setVisibility(View.GONE);
            receiveButtonLayout.setVisibility(View.GONE);
            payButtonLayout.setVisibility(View.GONE);
            orderStatusView.setVisibility(View.VISIBLE);
        }



        // 待支付 is shown to the user as 待付款; the other known statuses show their own text. A status
        // outside this list keeps whatever label and color the layout gives it.
        if ("待支付".equals(orderStatus)) {
            orderStatusView.setText("待付款");
            orderStatusView.setTextColor(Color.parseColor("#da3784"));
        } else if ("待发货".equals(orderStatus)) {
            orderStatusView.setText(orderStatus);
            orderStatusView.setTextColor(Color.parseColor("#333333"));
        } else if ("待收货".equals(orderStatus)) {
            orderStatusView.setText(orderStatus);
            orderStatusView.setTextColor(Color.parseColor("#ff3434"));
        } else if ("已取消".equals(orderStatus)) {
            orderStatusView.setText(orderStatus);
            orderStatusView.setTextColor(Color.parseColor("#666666"));
        } else if ("已完成".equals(orderStatus)) {
            orderStatusView.setText(orderStatus);
            orderStatusView.setTextColor(Color.parseColor("#ff3434"));
        } else if ("已关闭".equals(orderStatus)) {
            orderStatusView.setText(orderStatus);
            orderStatusView.setTextColor(Color.parseColor("#ff3434"));
        }

        orderNumberView.setText("订单编号：" + orderId);
        consigneeNameView.setText("收货人：" + consigneeName);
        consigneeAddressView.setText("收货地址：" + consigneeAddress);
        // Always the fixed placeholder text; the real tracking data appears in the station rows
        // set up above.
        logisticsInfoView.setText("暂无物流信息");
        // Amounts are shown exactly as the server sent them, with the currency sign added: freight
        // marked as added and preferential as subtracted. Nothing is calculated here.
        originalMoneyView.setText("￥" + originalMoney);
        freightView.setText("+￥" + freight);
        preferentialView.setText("-￥" + preferential);
        sumView.setText("￥" + paid);
        goodsAmountView.setText("商品数量：" + goodsAmount);
        giftAmountView.setText("赠品数量：" + giftAmount);
        leaveMessageView.setText("买家留言：" + leaveMessage);
        orderTimeView.setText("下单时间：" + orderStartTime);
        finishTimeView.setText("完成时间：" + orderEndTime);
        payStyleView.setText("支付方式：" + payStyle);
        // An empty invoice title means no invoice was requested, so the content line is cleared
        // instead of showing an empty pair of brackets.
        if (TextUtils.isEmpty(invoiceTitle)) {
            invoiceTitleView.setText("不需要发票");
            invoiceContentView.setText("");
        } else {
            invoiceTitleView.setText("发票抬头(" + invoiceTitle + ")、");
            invoiceContentView.setText("发票内容(" + invoiceContent + ")");
        }
        payAmountView.setText("￥" + paidAmount);

        goodsAdapter = new OrderGoodsListAdapter(OrderDetailActivity.this, goodsDataList);
        goodsListView.setAdapter(goodsAdapter);
        // The list starts with false passed to setListViewHeight; the checkbox below switches
        // between true and false as it is toggled.
        CommonUtils.setListViewHeight(goodsListView, false);
        // The expand toggle appears only when there is more than one goods row; with zero rows or
        // one row it stays hidden.
        if (goodsDataList.size() > 1) {
            expandLayout.setVisibility(View.VISIBLE);
            expandCheckBox.setText("显示全部");
        } else {
            expandLayout.setVisibility(View.GONE);
        }
        expandCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    expandCheckBox.setText("收回全部");
                    CommonUtils.setListViewHeight(goodsListView, true);
                } else {
                    expandCheckBox.setText("显示全部");
                    CommonUtils.setListViewHeight(goodsListView, false);
                }
            }
        });
        // The count in brackets is the server's goods_amount, the total item quantity, not the
        // number of rows in the list.
        productOrderCountView.setText(Html.fromHtml("<span>商品清单&nbsp;<font color='#da3784'>(&nbsp;共"
                + goodsAmount + "件&nbsp;)</font></span>"));
    }

    /**
     * Cancel and confirm each ask first in a dialog and then call the server. On error "0" they
     * set result code 2 and close this screen; otherwise they show the server message, or a
     * timeout toast when the body is empty. Pay only opens a dialog, and showPayDialog does the
     * rest.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_logistics_info:
                openLogistics();
                break;
            case R.id.layout_logistics_notfound:
                openLogistics();
                break;
            case R.id.quxiao:

                final AlertDialog.Builder cancelBuilder = new AlertDialog.Builder(this);
                cancelBuilder.setMessage("确定要取消订单吗？");
                cancelBuilder.setCancelable(true);
                cancelBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling is sent with the parent order code, so it acts on the parent
                        // order, not only this child order.
                        RequstClient.cancelOrder(parentOrderCode, new CustomResponseHandler(
                                OrderDetailActivity.this, false) {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String content) {
                                super.onSuccess(statusCode, headers, content);
                                if (content != null && !content.equals("")) {
                                    try {
                                        JSONObject object = new JSONObject(content);
                                        if (object.optString("error").equals("0")) {
                                            setResult(2);
                                            finish();
                                        } else {
                                            ToastUtils2.showToast(context, object.optString("msg"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    ToastUtils2.showToast(context, "网络异常,请求超时");
                                }
                            }
                        });
                    }
                });
                cancelBuilder.setNegativeButton("取消", null);
                cancelBuilder.create().show();
                break;
            case R.id.liji_pay:
                // Both wordings show parentPayMoney, because payment is always made for the parent
                // order; child_num only decides whether the text says that sibling orders are
                // included.
                if (childOrderCount.equals("1")) {
                    showPayDialog("您将支付此订单，支付金额为：" + parentPayMoney);
                } else {
                    showPayDialog("您将支付与此订单同一父订单的所有订单，支付金额为：" + parentPayMoney);
                }
                break;
            case R.id.queren:
                AlertDialog.Builder sureBuilder = new AlertDialog.Builder(this);
                sureBuilder.setMessage("确定已经收到商品吗？");
                sureBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Receipt is confirmed with this order's own id, unlike cancel and pay,
                        // which use the parent code.
                        RequstClient.sureOrder(orderId, new CustomResponseHandler(
                                OrderDetailActivity.this, false) {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String content) {
                                super.onSuccess(statusCode, headers, content);
                                if (content != null && !content.equals("")) {
                                    try {
                                        JSONObject resObj = new JSONObject(content);
                                        String error = resObj.optString("error");
                                        if (error.equals("0")) {
                                            setResult(2);
                                            finish();
                                        } else {
                                            ToastUtils2.showToast(context, resObj.optString("msg"));
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    ToastUtils2.showToast(context, "网络异常,请求超时");
                                }
                            }
                        });
                    }
                });
                sureBuilder.setNegativeButton("取消", null);
                sureBuilder.create().show();
                break;

            default:
                break;
        }

    }

    /**
     * Both logistics rows lead here; the express name, number and parsed station list go to
     * LogisticsInfoActivity, marked as coming from the order detail screen.
     */
    public void openLogistics() {
        Intent intent = new Intent(this, LogisticsInfoActivity.class);
        intent.putExtra("jump_from", "from_orderdetail");
        intent.putExtra("express_name", expressName);
        intent.putExtra("express_no", expressNo);
        intent.putExtra("logisticsList", (Serializable) logisticsList);
        startActivity(intent);
    }

    /**
     * On confirm it opens OrderPayActivity with a String array of parent code, consignee name and
     * address, in that order, under "order_id". It then sets result 2 and closes this screen, so
     * returning from payment does not land on a stale detail page.
     */
    public void showPayDialog(String content) {

        AlertDialog.Builder payBuilder = new AlertDialog.Builder(this);
        payBuilder.setMessage(content);
        payBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                String[] orderIdInfo = {
                        parentOrderCode, consigneeName, consigneeAddress
                };
                startActivity(new Intent(context, OrderPayActivity.class).putExtra("order_id",
                        orderIdInfo));
                setResult(2);
                finish();
            }
        });
        payBuilder.setNegativeButton("取消", null);
        payBuilder.create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
