/*
 * Drives the bottom bar of the points-mall goods detail screen: it finds the bar's views in the
 * host Activity, routes their clicks, and shows the cart count, sold-out strip and buy-button
 * state when asked. The context must be the detail Activity with its layout already set, because
 * every view is found through it and onClick casts it to IntegrationGoodsDetailActivity. Toggling
 * the collect checkbox runs handleCollect, which builds a small JSON string from the skuId in the
 * shared GoodDetailState and hands it to sendCollectRequest. sendCollectRequest parses that string
 * back, checks network and login, and posts through RequstClient, reporting the reply by toast.
 * The buy-now click writes the action and buy types into the same GoodDetailState before asking
 * the Activity to open its SKU dialog.
 */
package com.daltafen.aolaigo.ui.HuaShengMall.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.event.count.AnalyticsFacade;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.HuaShengMall.activity.IntegrationGoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.GoodDetailState;
import com.daltafen.aolaigo.ui.cart.CartActivity;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 底部操作栏：购物车、立即购买、收藏、客服等
 */
public class BottomActionBar implements View.OnClickListener {
    /**
     * Host Activity, cast to Activity, BaseFragmentActivity or IntegrationGoodsDetailActivity
     * depending on the call, so it must be all of these or the cast throws ClassCastException.
     */
    private Context context = null;

    private FrameLayout cartLayout = null;
    /**
     * Shared state from GoodDetailState.getInstance(): its skuId is read when collecting, and its
     * act and buy types are written on buy-now.
     */
    private GoodDetailState detailManager = null;

    private CheckBox collectCheckBox = null;
    private TextView countText = null;
    private LinearLayout saleCompletedLayout;
    private Button buyNowButton;
    private Button addCartButton;
    private ImageView kefuView;

    public BottomActionBar(Context context) {
        this.context = context;
        initViews(context);
    }

    /**
     * Looks up views by id in the Activity's content view, so this must run after setContentView;
     * a missing id yields null and the following setOnClickListener throws.
     */
    private void initViews(Context context) {
        detailManager = GoodDetailState.getInstance();

        kefuView = (ImageView) ((Activity)context).findViewById(R.id.img_kefu_1);
        kefuView.setOnClickListener(this);
        cartLayout = (FrameLayout) ((Activity) context).findViewById(R.id.frameLayout_cart);
        cartLayout.setOnClickListener(this);

        // 售罄
        saleCompletedLayout = (LinearLayout) ((Activity) context)
                .findViewById(R.id.li_detail_sale_completed);
        addCartButton = (Button) ((Activity) context)
                .findViewById(R.id.goods_detail_add_cart);
        addCartButton.setOnClickListener(this);
        buyNowButton = (Button) ((Activity) context)
                .findViewById(R.id.detail_immediately_buy);
        buyNowButton.setOnClickListener(this);
        // 收藏
        collectCheckBox = (CheckBox) ((Activity) context)
                .findViewById(R.id.radio_collected);
        // Fires on every real change of checked state, including programmatic setChecked calls
        // that change it, such as the uncheck done when the user is not logged in.
        collectCheckBox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        handleCollect(isChecked, collectCheckBox);
                    }
                });

        // 购物车商品数量
        countText = (TextView) ((Activity) context).findViewById(R.id.goods_detail_count);
        // The count badge starts hidden until setCountVisible(true) is called.
        countText.setVisibility(View.INVISIBLE);
    }

    /**
     * The count must be a decimal integer string, or formatCount throws NumberFormatException
     * before anything is shown.
     */
    public void setCount(String count) {
        countText.setText("" + formatCount(count));
    }

    public void setCountVisible(boolean visible) {
        countText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Caps the displayed count: "120" becomes "99+", while "99" or "7" comes back unchanged; null
     * or non-numeric input throws NumberFormatException.
     */
    public String formatCount(String count) {
        return Integer.parseInt(count) > 99 ? "99+" : count;
    }

    /**
     * Does nothing while the shared skuId is null or empty. Otherwise it records an analytics
     * entry and sends JSON with the skuId unquoted and flag as the string "true" or "false";
     * checking with skuId 123 gives {"skuId":123,"flag":"true"}.
     */
    public void handleCollect(Boolean isCollected, CheckBox checkBox) {
        if (detailManager.getSkuId() == null
                || detailManager.getSkuId().equals("")) {
        } else if (isCollected) {
            AnalyticsFacade.persistEntry("商品详情", "已收藏");
            // After a user check the box is already checked, so this call changes nothing and does
            // not fire the listener again.
            checkBox.setChecked(true);

            String method = "{\"skuId\":" + detailManager.getSkuId()
                    + ",\"flag\":\"" + "true" + "\"}";
            // The second argument is only written to the log line in sendCollectRequest.
            sendCollectRequest(method, "method", checkBox);
        } else {
            AnalyticsFacade.persistEntry("商品详情", "收藏");
            String method = "{\"skuId\":" + detailManager.getSkuId()
                    + ",\"flag\":\"" + "false" + "\"}";
            sendCollectRequest(method, "method", checkBox);
        }
    }

    /**
     * With no network it shows a toast and sends nothing. When logged in it reads skuId and flag
     * back out of the JSON and sends the request only if the network is available through the
     * application context. When logged out it unchecks the box and opens LoginActivity.
     */
    public void sendCollectRequest(String method, String method_name, final CheckBox checkBox) {
        // Default channel value, kept for collecting and replaced by 5 when uncollecting.
        int channelType = 3;
        if (!NetworkUtils.isNetworkAvailable(context)) {

            ((BaseFragmentActivity) context).DisplayToast("网络未连接！");

        } else {
            Log.v("abcd", method + "  " + method_name);
            if (PreferenceUtil.getInstance(context).getLogin()) {
                try {
                    // A malformed method string throws JSONException here; it is caught at the
                    // end, so no request is sent.
                    JSONObject json = new JSONObject(method);
                    String sku = json.getString("skuId");
                    boolean flag = json.getBoolean("flag");

                    if (NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {

                        // 收藏与取消收藏使用不同的请求参数
                        int favouriteType = 13;
                        int action = 3;
                        // Collecting (flag true) sends action 5, favouriteType 2 and channelType
                        // 3; uncollecting sends action 3, favouriteType 13 and channelType 5.
                        if (flag) {
                            favouriteType = 2;
                            action = 5;
                        } else {
                            channelType = 5;
                        }

                        RequstClient.doDelCollect(action, favouriteType, sku,
                                channelType, new CustomResponseHandler(
                                        (Activity) context, false) {
                                    @Override
                                    public void onSuccess(int statusCode,
                                                          Header[] headers, String content) {
                                        super.onSuccess(statusCode, headers,
                                                content);
                                        // A null or empty body is ignored without a toast.
                                        if (content == null || content.equals("")) {

                                        } else {
                                            try {
                                                JSONObject json = new JSONObject(
                                                        content);
                                                String error = json
                                                        .optString("error");
                                                // Error "0" shows the server msg and logs a click or
                                                // cancel event according to the checkbox state when
                                                // the reply arrives; "-1" shows the msg only; any
                                                // other code, or a body that is not JSON, shows
                                                // nothing.
                                                if (error.equals("0")) {
                                                    String message = json
                                                            .optString("msg");
                                                    ((BaseFragmentActivity) context)
                                                            .DisplayToast(message);
                                                    if (checkBox.isChecked()) {
                                                        AnalyticsFacade
                                                                .eventAnalysis(
                                                                        "商品详情",
                                                                        "点击");
                                                    } else {
                                                        AnalyticsFacade
                                                                .eventAnalysis(
                                                                        "商品详情",
                                                                        "取消");
                                                    }
                                                } else if (error.equals("-1")) {
                                                    ((BaseFragmentActivity) context)
                                                            .DisplayToast(json
                                                                    .optString("msg"));
                                                }
                                            } catch (JSONException e) {

                                                e.printStackTrace();
                                            }

                                        }
                                    }

                                });

                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                }

            } else {
                // If the box was checked, this uncheck fires the checked-change listener again.
                checkBox.setChecked(false);
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id; a click from a view with no case here does nothing.
        switch (v.getId()) {
            case R.id.img_kefu_1:
                ((IntegrationGoodsDetailActivity)context).openKefuChat();
                break;
            case R.id.frameLayout_cart:
                // Opens the cart with the extra detail=detail and request code 1, so the
                // Activity's result handling sees the cart's result under code 1.
                Intent intent = new Intent(context, CartActivity.class);
                intent.putExtra("detail", "detail");
                ((IntegrationGoodsDetailActivity)context).startActivityForResult(intent, 1);
                break;
            case R.id.detail_immediately_buy:
                // 购买
                try {

                    // 此参数表示立即购买
                    detailManager.setActType(15);
                    // Both values are stored in the shared state before showSkuDialog(0) so that
                    // the dialog can read them; any exception here is only printed.
                    detailManager.setBuyType(0);
                    ((IntegrationGoodsDetailActivity)context).showSkuDialog(0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 显示或隐藏售罄布局
     */
    public void setSaleCompletedVisible(boolean visible) {
        // Unlike most views here, this one is null-checked, so a layout without the sold-out strip
        // is tolerated.
        if (saleCompletedLayout != null) {
            saleCompletedLayout.setVisibility(visible ? View.VISIBLE
                    : View.GONE);
        }
    }

    /**
     * 禁用立即购买按钮并显示指定文字
     */
    public void setBuyDisabled(int resId) {
        // Disables the button, replaces its label with the given string resource and paints it
        // gray; nothing in this class enables it again.
        buyNowButton.setEnabled(false);
        buyNowButton.setText(context.getText(resId));
        buyNowButton.setBackgroundColor(Color.parseColor("#878787"));
    }

    public void resetAddCartButton() {
        // Restores the detail_addcart label and white text; the button's enabled state and
        // background are left unchanged.
        addCartButton.setText(context.getText(R.string.detail_addcart));
        addCartButton.setTextColor(Color.parseColor("#FFFFFF"));
    }

}
