/*
 * Handles the action buttons on an order detail screen: onClick picks an action from the clicked
 * view's id and, for the cancel_bill and to_pay buttons, from their current label text, so one id
 * can cancel, pay, start a tail payment, apply for a return or buy again. Network actions go
 * through RequstClient, HttpRequest or OkHttpRequest. On success they report an analytics event to
 * the hosting detail activity, set result code 2 and finish the host. The class is also the
 * WriteOffCodeCallback for the code popup it opens, and that popup path ends in the same
 * confirmReceipt request as the plain confirmation dialog. Most paths read only the first child
 * order, so orderDetail needs at least one child.
 */
package com.daltafen.aolaigo.ui.me.order.action;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.params.RequestParamInitializer;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.request.OkHttpRequest;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.category.search.request.SearchFactory;
import com.daltafen.aolaigo.ui.home.popup.WriteOffCodeCallback;
import com.daltafen.aolaigo.ui.home.popup.WriteOffCodePopup;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.order.activity.OrderDetailChildActivity;
import com.daltafen.aolaigo.ui.me.order.activity.OrderDetailParentActivity;
import com.daltafen.aolaigo.ui.me.order.activity.OrderPayActivity;
import com.daltafen.aolaigo.ui.me.order.activity.SaleServiceActivity;
import com.daltafen.aolaigo.ui.me.order.bean.OrderDetailBean;
import com.daltafen.aolaigo.ui.me.order.bean.ReceiveGoodsBean;
import com.daltafen.aolaigo.ui.me.returnchangegoods.ReturnOrAfterSaleActvity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.DialogUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.ToastUtils2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单操作控制器 主要负责订单操作的实现
 */
public class OrderActionHandler implements View.OnClickListener, WriteOffCodeCallback {

    private Activity activity;
    /**
     * Set only when the write-off code popup is opened. It stays null on the dialog confirmation
     * path, which is why confirmReceipt checks it before dismissing.
     */
    private WriteOffCodePopup deliveryDialog;
    private OrderDetailBean orderDetail;
    /**
     * Both buttons are read only for their label text in onClick. That text decides which action a
     * click on cancel_bill or to_pay performs.
     */
    private Button primaryButton;
    private Button secondaryButton;
    /**
     * When true, applyReturn sends the first child's suborder id instead of the parent order id.
     */
    private boolean useSubOrder;

    /**
     * All fields stay null with this constructor, so every action method would dereference null if
     * called on such an instance.
     */
    public OrderActionHandler(){

    }

    public OrderActionHandler(Activity activity, OrderDetailBean orderDetail,
                              Button primaryButton, Button secondaryButton, boolean useSubOrder) {
        this.activity = activity;
        this.orderDetail = orderDetail;
        this.orderDetail.getOrder_status();
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.useSubOrder = useSubOrder;
    }

    /**
     * Replaced with a new popup on every bar_code_tv click.
     */
    private PopupWindow popupWindow;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_bill:
                // cancel_bill also serves as a return button: only the exact label 取消订单 cancels
                // the whole order, and any other label goes to applyReturn.
                if ("取消订单".equals(primaryButton.getText())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("确定要取消整单吗？");
                    builder.setCancelable(true);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            RequstClient.cancelOrder(orderDetail.getOrder_id(), new CustomResponseHandler(activity, false) {
                                @Override
                                public void onSuccess(int i, Header[] headers, String s) {
                                    super.onSuccess(i, headers, s);
                                    // A null or empty body is reported as a timeout toast. A body
                                    // that is not JSON is only printed, and the user sees nothing.
                                    if (s != null && !s.equals("")) {
                                        try {

                                            JSONObject jsonObject = new JSONObject(s);
                                            // optString returns an empty string for a missing key,
                                            // so a response without an error field counts as a
                                            // failure and shows its msg.
                                            if (jsonObject.optString("error").equals("0")) {
                                                // Only the two detail activities receive the event
                                                // and the appDelorderpay call; any other host still
                                                // gets result 2 and is finished.
                                                if (activity instanceof OrderDetailParentActivity) {
                                                    ((OrderDetailParentActivity) activity).eventAnalysisParameter("取消订单");
                                                    ((OrderDetailParentActivity) activity).appDelorderpay(orderDetail.getOrder_id());
                                                }else if(activity instanceof OrderDetailChildActivity) {
                                                    ((OrderDetailChildActivity) activity).eventAnalysisParameter("取消订单");
                                                    ((OrderDetailChildActivity) activity).appDelorderpay(orderDetail.getOrder_id());
                                                }

                                                // Result code 2 is set before finishing the host on
                                                // each success path in this class: cancel, buy again
                                                // and receipt confirmation.
                                                activity.setResult(2);
                                                activity.finish();

                                            } else {
                                                ToastUtils2.showToast(activity, jsonObject.optString("msg"));
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        ToastUtils2.showToast(activity, "网络异常,请求超时");
                                    }

                                }

                            });
                        }
                    });
                    builder.setNegativeButton("取消", null);
                    builder.create().show();
                } else {
                    applyReturn();
                }
                break;
            case R.id.to_pay:
                // Labels map to actions as follows: 去支付 shows the whole pay_money, 支付定金 shows the
                // first child's down payment, 支付尾款 asks the server first, and 申请退换货 opens returns.
                // Any other label, including an empty one, falls through to buyAgain.
                if ("去支付".equals(secondaryButton.getText())) {
                    showPaymentDialog("您所支付的订单整单总金额为:" + orderDetail.getPay_money() + "元");
                } else if ("支付定金".equals(secondaryButton.getText())) {
                    showPaymentDialog("您所支付的订单定金金额为:" + orderDetail.getChilds().get(0).getNeed_downpayment() + "元");
                } else if ("支付尾款".equals(secondaryButton.getText())) {
                    requestTailPayment(orderDetail.getOrder_id());
                } else if ("申请退换货".equals(secondaryButton.getText())) {
                    applyReturn();
                }else{
                    buyAgain();
                }
                break;
            case R.id.bar_code_tv:
                View popupView = LayoutInflater.from(activity).inflate(R.layout.bar_code_popup_layout, null);
                popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // measure(0,0) passes UNSPECIFIED specs, so the measured height is the layout's
                // natural height. That height is used to place the popup above the clicked view.
                popupView.measure(0,0);
                int popupView_width = popupView.getMeasuredWidth();
                int popupView_height = popupView.getMeasuredHeight();
                int[] top=new int[2];
                // A background drawable together with outside-touchable and focusable lets a touch
                // outside the popup or the back key dismiss it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                // top receives the view's x and y in its window. For example, a view at y=900 with
                // a popup 300 high shows the popup at y=600.
                view.getLocationInWindow(top);
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView)popupView.findViewById(R.id.bar_code_img);

                // A bar code value containing http is used as is, and any other value gets
                // AppTools.icon_img_url prefixed. When the value is empty, no image is set.
                if (!TextUtils.isEmpty(orderDetail.getChilds().get(0).getBar_code() )) {
                    String barCodeUrl = orderDetail.getChilds().get(0).getBar_code();
                    simpleDraweeView.setImageURI(Uri.parse(barCodeUrl.contains("http") ? barCodeUrl : AppTools.icon_img_url + barCodeUrl));
                }

                // 弹窗显示在被点击控件的正上方
                popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, top[0], top[1]-popupView_height);
                // The screen is dimmed to 0.6 while the popup is up, and the dismiss listener
                // restores it to 1.
                setWindowAlpha(0.6f);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setWindowAlpha(1f);
                    }
                });
                break;
            case R.id.confirm_receipt_tv:
                // Delivery method 3 asks for a code through WriteOffCodePopup, which answers in
                // onCodeConfirmed. Every other method confirms with a dialog and sends an empty
                // code.
                if (orderDetail.getChilds().get(0).getDelivery_method() == 3) {
                    deliveryDialog = WriteOffCodePopup.create(activity);
                    deliveryDialog.setCallback(this).show3(view);
                }else{
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
                    builder1.setMessage("确定已经收到商品吗？");
                    builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            confirmReceipt("");
                        }
                    });
                    builder1.setNegativeButton("取消", null);
                    builder1.create().show();
                }
                break;
            case R.id.apply_refund_tv:
                // The refund screen opens only for single-child orders. With more than one child
                // the click does nothing.
                if(orderDetail.getChilds().size() == 1){
                    SaleServiceActivity.start(activity, orderDetail.getChilds().get(0));
                }
                break;
            default:
                break;
        }
    }

    /**
     * After confirmation, posts the parent order id to RequstClient.bugAgain. On error "0" it
     * toasts success, reports the event and finishes the host with result 2. Otherwise it shows
     * the server msg, or a fixed failure text when msg is empty.
     */
    private void buyAgain() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("是否要再次购买?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RequstClient.bugAgain(orderDetail.getOrder_id(), new CustomResponseHandler(activity, false) {
                            @Override
                            public void onSuccess(int i, Header[] headers, String s) {
                                super.onSuccess(i, headers, s);

                                if (s != null && !s.equals("")) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        if (jsonObject.optString("error").equals("0")) {
                                            ToastUtils2.showToast(activity, "添加购物车成功!");
                                            if (activity instanceof OrderDetailParentActivity) {
                                                ((OrderDetailParentActivity) activity).eventAnalysisParameter("添加购物车成功");
                                            }else if (activity instanceof OrderDetailChildActivity) {
                                                ((OrderDetailChildActivity) activity).eventAnalysisParameter("添加购物车成功");
                                            }
                                            activity.setResult(2);
                                            activity.finish();
                                        } else {
                                            if (TextUtils.isEmpty(jsonObject.optString("msg"))) {
                                                ToastUtils2.showToast(activity, "网络异常，添加购物车失败！");
                                            } else {
                                                ToastUtils2.showToast(activity, jsonObject.optString("msg"));
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    ToastUtils2.showToast(activity, "网络异常,请求超时");
                                }

                            }

                        });
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        builder.show();
    }


    /**
     * Returns are allowed only when the first child's apply_flag is exactly "1"; any other value
     * shows the 15-day toast. A user who is not logged in is sent to LoginActivity. A null or
     * empty order id makes the method return without any feedback.
     */
    private void applyReturn() {
        if (orderDetail.getChilds().get(0).getApply_flag().equals("1")) {
            if (PreferenceUtil.getInstance(activity).getLogin()) {
                String orderId;
                if(useSubOrder){
                    orderId = orderDetail.getChilds().get(0).getSuborder_id();
                }else{
                    orderId = orderDetail.getOrder_id();
                }

                if (null != orderId && !"".equals(orderId)) {
                    Intent i = new Intent(activity, ReturnOrAfterSaleActvity.class);
                    // type "2" and the chosen id are the extras ReturnOrAfterSaleActvity is
                    // started with.
                    i.putExtra("type", "2");
                    i.putExtra("order_id", orderId);
                    activity.startActivity(i);
                }
            } else {
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }
        } else {
            Toast.makeText(activity, "收货时间已经超过15天,不能申请", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 请求尾款支付
     */
    public void requestTailPayment(String order_id) {
        // Asks the presell endpoint with cmd 2, opt 6 and parent_code whether the tail payment may
        // go ahead. Error "0" opens the payment dialog and "-1" shows msg. Any other code, or an
        // empty response, does nothing.
        String url = AppTools.order_presell_path;
        HashMap<String, String> map = new HashMap<String, String>();
        HttpRequest request = new HttpRequest();
        map.put("cmd", "2");
        map.put("opt", "6");
        map.put("parent_code", order_id);
        SearchFactory.initParam(map);
        request.requestData(activity, url, map, true, new HttpRequest.Callback() {
            @Override
            public void refreshData(String response) {
                try {
                    if (response != null && !response.equals("")) {
                        JSONObject orderObject = new JSONObject(response);
                        // getString throws when error is missing; the catch below only prints the
                        // exception.
                        String error = orderObject.getString("error");
                        if ("0".equals(error)) {
                            // The amount shown comes from the locally held first child, not from
                            // this response.
                            double need_tailpayment = orderDetail.getChilds().get(0).getNeed_tailpayment();
                            showPaymentDialog("您所支付的订单尾款金额为:" + need_tailpayment + "元");
                        } else if ("-1".equals(error)) {
                            String msg = orderObject.getString("msg");
                            DialogUtils.showReturnExchangeToast(activity, msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

    }

     /*
      *
      * 跳转到支付界面
      * @param msg   弹出提示
      * */

    public void showPaymentDialog(String msg) {
        // Only the message text differs between callers. Confirming always opens OrderPayActivity
        // with the same extras, whichever amount was shown, and finishes the current activity.
        TextView title = new TextView(activity); //设置Title样式
        title.setText("支付提示");
        title.setTextSize(24);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 10, 0, 10);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(msg);
        builder.setCustomTitle(title);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The array holds, in this order, the order id, consignee name, consignee address,
                // and has_hwg turned into text by concatenation with an empty string.
                String[] order_id = new String[]{orderDetail.getOrder_id(), orderDetail.getConsignee_name(), orderDetail.getConsignee_add(), orderDetail.getHas_hwg() + ""};
                activity.startActivity(new Intent(activity, OrderPayActivity.class).putExtra("order_id", order_id).putExtra("isOverseas",orderDetail.getIs_overseas()));
                activity.finish();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();


    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setWindowAlpha(float bg_alpha) {
        // Window attributes must be written back with setAttributes for the new alpha to apply.
        // The value is 0.6 to dim behind the bar code popup and 1 to restore.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bg_alpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Called by WriteOffCodePopup. The contact value is ignored and only the code is sent.
     */
    @Override
    public void onCodeConfirmed(String selfCode, String contact) {
        confirmReceipt(selfCode);
    }

    /**
     * 确认收货
     */
    public void confirmReceipt(String code) {
        // Sends the first child's suborder id with cmd 21, opt 6 and the code as ziti_code. The
        // code is an empty string when receipt is confirmed through the dialog.
        HashMap<String, String> params = new HashMap<String, String>();
        String url = AppTools.order_url + "apporderokapi.ashx";
        params.put("orderID", orderDetail.getChilds().get(0).getSuborder_id());
        params.put("cmd", "21");
        params.put("opt", "6");
        params.put("ziti_code", code);
        RequestParamInitializer.initParam(params);

        OkHttpRequest request = new OkHttpRequest();
        // OkHttp delivers these callbacks off the main thread, so each toast and activity change
        // is posted with runOnUiThread.
        request.requestData(activity, url, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final String message = e.getMessage();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final ReceiveGoodsBean receiveGoods;
                try {
                    // Malformed JSON makes the method return with no feedback. An empty body
                    // parses to null, which the check below also ignores silently.
                    receiveGoods = new Gson().fromJson(response.body().string(), ReceiveGoodsBean.class);
                } catch (JsonSyntaxException e) {
                    return;
                }
                if (receiveGoods != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Success requires error to be exactly "0". Any other value shows the
                            // server msg in a long toast.
                            if ("0".equals(receiveGoods.getError()) && !TextUtils.isEmpty(receiveGoods.getError())) {
                                if (deliveryDialog != null) {
                                    deliveryDialog.dismiss();
                                }

                                if (activity instanceof OrderDetailParentActivity) {
                                    ((OrderDetailParentActivity) activity).eventAnalysisParameter("确认收货");
                                    ((OrderDetailParentActivity) activity).appAddordercomplate(orderDetail.getChilds().get(0).getSuborder_id());
                                }else if(activity instanceof OrderDetailChildActivity) {
                                    ((OrderDetailChildActivity) activity).eventAnalysisParameter("确认收货");
                                    ((OrderDetailChildActivity) activity).appAddordercomplate(orderDetail.getChilds().get(0).getSuborder_id());
                                }
                                String msg = "";
                                // The message depends on the order having one child with delivery
                                // method 3. For example, a two-child order whose first child uses
                                // method 3 still gets 确认收货成功.
                                if (orderDetail.getChilds().size() == 1 && orderDetail
                                        .getChilds().get(0).getDelivery_method() == 3) {
                                    msg = "确认核销成功";
                                } else {
                                    msg = "确认收货成功";
                                }
                                ToastUtils2.showToast(activity, msg);

                                activity.setResult(2);
                                activity.finish();
                            } else {
                                Toast.makeText(activity, receiveGoods.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
            }
        });
    }
}
