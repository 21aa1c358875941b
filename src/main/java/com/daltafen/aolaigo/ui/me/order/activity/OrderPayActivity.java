/*
 * Shows the payment screen for one order and pays it through whichever option is checked in
 * contentGroup. onCreate reads the order_id string array and the optional PayIntentData extra.
 * onResume queries the order's price every time the screen comes to the foreground, and closes the
 * screen on an error, an amount of zero or an amount containing -1. Tapping the pay button pays at
 * once, or, for orderType 4, first re-checks the group status with the server. Channel replies
 * come back through payHandler messages and onActivityResult, which share orderRequester,
 * orderCode, payAmount, orderType and groupId. A confirmed payment leads to
 * SubmitOrderSuccActivity, or to ChannelActivity when orderType is 4.
 */
package com.daltafen.aolaigo.ui.me.order.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daltafen.aolaigo.BaseApplication;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.event.count.PayEventActivity;
import com.daltafen.aolaigo.pay.AliPayManager;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.HuaShengMall.bean.PayIntentData;
import com.daltafen.aolaigo.ui.category.gooddetail.appkefu.XiaonengKefuApi;
import com.daltafen.aolaigo.ui.category.search.request.SearchFactory;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.me.order.bean.abcbank.AbcBankBean;
import com.daltafen.aolaigo.ui.me.order.bean.abcbank.AbcBean;
import com.daltafen.aolaigo.ui.me.order.bean.abcbank.AbcSearchOrderBean;
import com.daltafen.aolaigo.ui.me.order.bean.yplbank.YPLBankBean;
import com.daltafen.aolaigo.ui.me.order.request.OrderRequest;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.DialogUtils;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.wxapi.WeChatManager;
import com.daltafen.aolaigo.wxapi.bean.FuyouPayResponse;
import com.daltafen.aolaigo.wxapi.bean.OrderInfo;
import com.example.plugin.PluginLauncher;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Also registers as the WeChat event handler, although its two callbacks are empty. Payment
 * intents reach wxPayManager through onNewIntent instead.
 */
public class OrderPayActivity extends PayEventActivity implements View.OnClickListener, IWXAPIEventHandler {

    /**
     * orderCode, orderItemId, orderSkuId and orderShopId come from slots 0 to 3 of the order_id
     * extra. payAmount and expireMinutes stay null until the first successful price query fills
     * them.
     */
    String payAmount, orderItemId, orderSkuId, expireMinutes, orderShopId;
    private Intent intent;
    private int orderType = 0;// 订单类型，4为拼团单
    private String groupId;// 拼团id
    /**
     * Copied from is_create_group on every successful price response. Outside the accessors below,
     * nothing in this class reads it.
     */
    private int isCreateGroup = 0;
    private TextView orderIdText, tipsText, backText, backButton;
    private TextView priceText;
    private Button payButton;
    private RadioButton weixinRadio, zhifubaoRadio, yinlianRadio, abcBankRadio, merchantBankRadio, yipiaolianRadio, weixinFuyouRadio;
    private RadioGroup contentGroup;
    /**
     * Only the group re-check in onClick stores this list. onResume calls getFenqi but does not
     * keep the result.
     */
    private List<AbcBean.FenQiObject> fenqiList;
    /**
     * Set only by the group re-check: 0 pays at once, 1 asks the user before continuing, and any
     * other value leaves the tap without effect.
     */
    private int groupStatus;
    private PayIntentData payIntentData;
    private WeChatManager wxPayManager;
    private OrderRequest orderRequester;
    private Context context;
    private String orderCode;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates the
     * activity, which is the main thread, so the cases can touch views and start activities.
     * msg.what selects the case. 110, 2, 4 and 3 are the codes handed with payHandler to
     * requestFuyouPay, requestYplBank, requestAbcSearchOrder and requestYplQuery respectively.
     * Unlisted codes fall to default and are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {

        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case -3:Toast.makeText(OrderPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();break;
                // 农行支付
                case 1:
                    AbcBankBean abcBankBean = (AbcBankBean) msg.obj;
                    if (abcBankBean != null) {
                        AbcBankBean.DataEntity abcData = abcBankBean.getData();
                        if (abcData != null) {
                            // With the plugin installed, the launch argument is the text after the
                            // first '=' in the trimmed url. For example, "a?t=XYZ" splits into
                            // {"a?t", "XYZ"}, so str[1] is XYZ.
                            if (PluginLauncher.isInstalled(OrderPayActivity.this)) {
                                String url = abcData.getUrl().trim();
                                String[] str = url.split("=");
                                PluginLauncher.launch(OrderPayActivity.this, "com.daltafen.aolaigo",
                                        OrderPayActivity.class.getName(), "pay", str[1]);
                            } else {
                                // Without the plugin, the full url opens in AbcOrderpayActivity
                                // under request code 0. onActivityResult treats result 1 for code
                                // 0 as the signal to query the order's payment status.
                                String url = abcData.getUrl().trim();
                                Intent intent = new Intent(OrderPayActivity.this, AbcOrderpayActivity.class);
                                intent.putExtra("url", url);
                                intent.putExtra("order_code", orderCode);
                                startActivityForResult(intent, 0);
                            }
                        } else {
                            // A reply with no data block is shown to the user through its msg
                            // text. A null bean produces no feedback at all.
                            Toast.makeText(OrderPayActivity.this, abcBankBean.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
                case 110:
                    FuyouPayResponse fuyouResponse = (FuyouPayResponse) msg.obj;
                    // Availability is checked before the reply, so on a device without the client
                    // the install toast appears even when fuyouResponse is null.
                    if (wxPayManager.isWeChatAvailable(OrderPayActivity.this)) {
                        if (fuyouResponse == null){
                            Toast.makeText(OrderPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The arguments follow the same OrderInfo order that payByWeixin uses.
                        // Order_id slots 1 and 2 of the launch intent fill the notify and return
                        // url positions, and the product description comes after them.
                        OrderInfo orderInfo = new OrderInfo(orderCode,
                                "奥莱购订单编号E：" + orderCode, payAmount,
                                getIntent().getStringArrayExtra("order_id")[1],
                                getIntent().getStringArrayExtra("order_id")[2],
                                "奥莱购商品",
                                orderShopId,
                                orderType,
                                groupId,
                                payIntentData);

                        wxPayManager.sendPayRequestWithOrder(fuyouResponse, orderInfo);
                    } else {
                        DisplayToast("亲,微信没有安装~~");
                    }
                    break;
                case 2:
                    YPLBankBean bankBean = (YPLBankBean) msg.obj;
                    // Only error "0" together with non-empty data opens YipiaolianOrderpayActivity
                    // under request code 2. Any other reply is dropped without a message.
                    if (bankBean != null && "0".equals(bankBean.getError())) {
                        if (bankBean.getData() != null && !"".equals(bankBean.getData())) {
                            String url = bankBean.getData();
                            Intent intent = new Intent(OrderPayActivity.this, YipiaolianOrderpayActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("order_code", orderCode);
                            startActivityForResult(intent, 2);
                        }
                    }
                    break;
                case 3:
                    YPLBankBean bean = (YPLBankBean) msg.obj;
                    if (bean != null) {
                        String n_error = bean.getError();
                        String n_message = bean.getMsg();
                        if (n_error != null) {
                            // Error "0" means the order is paid. Analytics are recorded, and the
                            // dialog's confirm button then leads away from this screen. Error "-1"
                            // shows the message and stays here. Other error values show nothing.
                            if (n_error.equals("0")) {
                                try {
                                    eventAnalysisParameter("易票联支付成功");
                                    trackEvent("yplbank_pay_sucess");
                                    DialogUtils.showOneButtonAlert(OrderPayActivity.this, "支付结果", n_message, "确认", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (orderType == 4) {
                                                Intent intent = new Intent(
                                                        OrderPayActivity.this,
                                                        ChannelActivity.class);
                                                // params is a JSON object built by hand. For
                                                // example, groupId 88 yields
                                                // {"title":"团购详情","url":"app/activity/html/group-buy-detail.html","groupid":"88"}
                                                // for ChannelActivity to read.
                                                intent.putExtra("params",
                                                        "{\"title\":" + "\"团购详情\"" + "," + "\"url\":" + "\"app/activity/html/group-buy-detail.html\"" + "," + "\"groupid\":\"" + groupId + "\"}");
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                // The info array is: the order code with "-1"
                                                // appended, the amount, item id, sku id, shop id,
                                                // and orderType as text. For example, order A1 of
                                                // type 0 gives {"A1-1", payAmount, ..., "0"}. Unlike
                                                // the zero-amount path in onResume, no PayIntentData
                                                // extra is added here.
                                                startActivity(new Intent(OrderPayActivity.this, SubmitOrderSuccActivity.class)
                                                        .putExtra("info", new String[]{orderCode + "-1", payAmount, orderItemId, orderSkuId, orderShopId, orderType + ""}));
                                                finish();
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (n_error.equals("-1")) {
                                DialogUtils.showOneButtonAlert(OrderPayActivity.this, "支付结果", n_message, "确认", null);
                            }
                        }
                    }
                    break;
                case 4:
                    // Handles the ABC order-status reply with the same outcomes as case 3. Here
                    // the success dialog is shown before analytics are recorded, and the "-1"
                    // dialog is skipped once the activity is finishing.
                    AbcSearchOrderBean abcSearchOrderBean = (AbcSearchOrderBean) msg.obj;
                    if (abcSearchOrderBean != null) {
                        String n_error = abcSearchOrderBean.getError();
                        String n_message = abcSearchOrderBean.getMsg();
                        if (n_error != null) {
                            if (n_error.equals("0")) {
                                DialogUtils.showOneButtonAlert(OrderPayActivity.this, "支付结果", n_message, "确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (orderType == 4) {
                                            Intent intent = new Intent(
                                                    OrderPayActivity.this,
                                                    ChannelActivity.class);
                                            intent.putExtra("params",
                                                    "{\"title\":" + "\"团购详情\"" + "," + "\"url\":" + "\"app/activity/html/group-buy-detail.html\"" + "," + "\"groupid\":\"" + groupId + "\"}");
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            startActivity(new Intent(OrderPayActivity.this, SubmitOrderSuccActivity.class)
                                                    .putExtra("info", new String[]{orderCode + "-1", payAmount, orderItemId, orderSkuId, orderShopId, orderType + ""}));
                                            finish();
                                        }
                                    }
                                });
                                // An analytics exception is only logged here. The success dialog
                                // above is already showing.
                                try {
                                    eventAnalysisParameter("农行支付成功");
                                    trackEvent("abcbank_pay_sucess");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (n_error.equals("-1")) {
                                // The guard avoids attaching a dialog to a window that is already
                                // being torn down, for example when the user left while the query
                                // was in flight.
                                if (!isFinishing()) {
                                    DialogUtils.showOneButtonAlert(OrderPayActivity.this, "支付结果", n_message, "确认", null);
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The price text and the expiry tips start empty and are filled by the query in onResume.
        setContentView(R.layout.activity_submit_failure);
        intent = getIntent();
        payIntentData = intent.getParcelableExtra("PayIntentData");
        wxPayManager = new WeChatManager(this);
        // The launch intent goes to initApi. Later intents delivered to this activity arrive in
        // onNewIntent and are passed to handleIntent.
        wxPayManager.initApi(intent);
        context = this;
        // Must run before initView, which writes into orderIdText. Binding the views also applies
        // the isOverseas extra and checks a default payment option.
        findViewById();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from a bank or WeChat screen. The following
        // tap therefore uses the amount, type and groupId from the latest successful reply. Before
        // the first reply arrives, payAmount is still null.
        RequstClient.requstOrderPice(orderCode, new CustomResponseHandler(this) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // A null or empty body, or one without the substring "error", is treated as a
                    // network failure and closes the screen before Gson parses anything.
                    if (response == null || response.equals("") || !response.contains("error")) {
                        DisplayToast("网络异常，订单提交失败");
                        finish();
                        return;
                    }
                    Gson helper = new Gson();
                    AbcBean orderdata = helper.fromJson(response, AbcBean.class);
                    if (orderdata.getError().equals("0")) {
                        // String.valueOf turns getData into text, so a zero amount reads "0.0" or
                        // "0", depending on how AbcBean types it. Both mean nothing to pay, and
                        // the flow jumps straight to SubmitOrderSuccActivity with PayIntentData
                        // attached.
                        payAmount = String.valueOf(orderdata.getData());
                        orderType = orderdata.getOrder_type();
                        isCreateGroup = orderdata.getIs_create_group();
                        groupId = orderdata.getGroup_id();
                        orderdata.getFenqi();
                        if (payAmount.equals("0.0") || payAmount.equals("0")) {
                            startActivity(new Intent(OrderPayActivity.this, SubmitOrderSuccActivity.class)
                                    .putExtra("info", new String[]{orderCode + "-1", payAmount, orderItemId, orderSkuId, orderShopId, orderType + ""})
                                    .putExtra("PayIntentData", payIntentData));
                            finish();
                        } else if (payAmount.contains("-1")) {
                            DisplayToast("订单不能支付");
                            finish();
                        } else {
                            priceText.setText("应付金额：¥" + ImageUrlUtils.formatPrice(payAmount));
                        }
                        // Runs after every branch above, including the two that have already
                        // called finish(). expireMinutes becomes the highlighted middle of the
                        // tip; for example, 30 renders as "...提交订单后30分钟内完成支付...".
                        expireMinutes = orderdata.getHour();
                        String tips = "<font color='#8E8E8E'>" + "温馨提示: 请您在提交订单后" + "</font>" + "<font color= '#EA7500'>" + expireMinutes + "分钟" + "</font>" + "<font color= '#8E8E8E'>" + "内完成支付, 否则订单会自动取消！" + "</font>";
                        tipsText.setText(Html.fromHtml(tips));
                        XiaonengKefuApi.getInstance().setOrderid(orderCode, ImageUrlUtils.formatPrice(payAmount));
                    } else {
                        DisplayToast(orderdata.getMsg());
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Creates a new AliPayManager on each pay tap and forwards the order fields together with
     * payIntentData.
     */
    private void payWithPayIntent(String orderCode, String orderSubject, String orderInfo, String totalFee,
                                  String orderNotifyUrl, String orderReturnUrl, String shopId) {
        AliPayManager aliManager = new AliPayManager(this);
        aliManager.pay(orderCode, orderSubject, orderInfo, totalFee, orderNotifyUrl, orderReturnUrl, shopId, payIntentData);
    }

    /**
     * Sets the application's WX type to "wxpay" first, and then asks wxPayManager for a prepay.
     * The OrderInfo is built in its own argument order: total before the notify and return urls,
     * and the product description after them.
     */
    private void payByWeixin(String orderCode, String orderSubject, String orderInfo,
                             String totalFee, String orderNotifyUrl, String orderReturnUrl,
                             String shopId, int type, String groupId) {
        ((BaseApplication) getApplication()).setWXType("wxpay");
        OrderInfo orderInfo1 = new OrderInfo(orderCode,
                orderSubject,
                totalFee, orderNotifyUrl,
                orderReturnUrl, orderInfo,
                shopId, type, groupId, payIntentData);
        wxPayManager.requestPrepay(this, orderInfo1);
    }

    /**
     * These accessors expose the group fields that the price queries also write. A value set here
     * lasts only until the next successful query reply overwrites it.
     */
    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getIsCreateGroup() {
        return isCreateGroup;
    }

    public void setIsCreateGroup(int isCreateGroup) {
        this.isCreateGroup = isCreateGroup;
    }

    @Override
    protected void initView() {
        // A missing or short order_id array is logged, and the fields it should fill stay null.
        // The label then reads "null" after the prefix.
        String[] orderId = getIntent().getStringArrayExtra("order_id");
        try {
            orderCode = orderId[0];
            orderItemId = orderId[1];
            orderSkuId = orderId[2];
            orderShopId = orderId[3];
        } catch (Exception e) {
            e.printStackTrace();
        }
        orderIdText.setText("订单编号E：" + orderCode);
    }

    public void payByChosenMethod() {
        // Payment is chosen by the checked button's position among contentGroup's children, not by
        // its id. Buttons hidden with GONE keep their positions. With nothing checked, the id is
        // -1, findViewById returns null and the index is -1, so nothing happens. Position 1 is not
        // handled either.
        int buttonId = contentGroup.getCheckedRadioButtonId();
        View chosenButton = findViewById(buttonId);
        int index = contentGroup.indexOfChild(chosenButton);
        if (index == 0) {
            // Position 0 asks wxPayManager for a prepay, but only when the client is available.
            // Otherwise it shows a toast.
            if (wxPayManager.isWeChatAvailable(this)) {
                payByWeixin(orderCode, "奥莱购订单编号E：" + orderCode,
                        "奥莱购商品", payAmount,
                        getIntent().getStringArrayExtra("order_id")[1],
                        getIntent().getStringArrayExtra("order_id")[2], orderShopId, orderType, groupId);
            } else {
                DisplayToast("亲,微信没有安装~~");
            }
        } else if (index == 2) {
            // Position 2 passes order_id slots 1 and 2 as the notify and return url arguments, in
            // the same way as the WeChat branch.
            payWithPayIntent(orderCode, "奥莱购订单编号E：" + orderCode,
                    "奥莱购商品", payAmount,
                    getIntent().getStringArrayExtra("order_id")[1],
                    getIntent().getStringArrayExtra("order_id")[2], orderShopId);
        } else if (index == 3) {
            // The installment screen is started without a request code, so its outcome never
            // reaches onActivityResult here. It receives the same four order_id slots this screen
            // was given.
            Intent intent = new Intent(OrderPayActivity.this, AbcInstlallmentActivity.class);
            intent.putExtra("order_id", new String[]{orderCode, orderItemId, orderSkuId, orderShopId});
            startActivity(intent);
        } else if (index == 4) {
            // Request code 0 is shared with the ABC web screen started from payHandler. A result
            // of 1 from either screen triggers requestAbcSearchOrder.
            Intent intent = new Intent(OrderPayActivity.this, MerchantsBankOrderPayActivity.class);
            intent.putExtra("order_code", orderCode);
            startActivityForResult(intent, 0);
        } else if (index == 5) {
            // These two branches create orderRequester when missing, as do the ABC and YPL
            // branches of onActivityResult. onActivityResult reuses this same instance.
            if (orderRequester == null) {
                orderRequester = new OrderRequest();
            }
            orderRequester.requestFuyouPay(this, orderCode, payHandler, 110);
        } else if (index == 6) {
            if (orderRequester == null) {
                orderRequester = new OrderRequest();
            }
            // A successful reply arrives as message 2 and opens YipiaolianOrderpayActivity.
            orderRequester.requestYplBank(this, orderCode, payHandler, 2);

        }
    }

    /**
     * 回到订单查询
     */
    public void goToOrderInquiry() {
        // Opens the order list at tab position 0 and closes this screen. The back button and the
        // back key take this path only when no PayIntentData came with the launch.
        Intent intent = new Intent(this, OrderInquiryActivity.class);
        intent.putExtra("position", 0);
        startActivity(intent);
        finish();
    }

    @Override
    protected void findViewById() {
        payButton = (Button) findViewById(R.id.button_pay);
        payButton.setOnClickListener(this);
        contentGroup = (RadioGroup) findViewById(R.id.content_group);
        weixinRadio = (RadioButton) findViewById(R.id.weixin_radio);
        zhifubaoRadio = (RadioButton) findViewById(R.id.zhifubao_radio);
        abcBankRadio = (RadioButton) findViewById(R.id.abc_bank_radio);//农行
        yinlianRadio = (RadioButton) findViewById(R.id.yinlian_radio);//银联
        merchantBankRadio = (RadioButton) findViewById(R.id.merchent_bank_radio);//招商银行
        yipiaolianRadio = (RadioButton) findViewById(R.id.yipiaolian_bank_radio);//易票联
        weixinFuyouRadio = (RadioButton) findViewById(R.id.weixin_fuyou_radio);//微信-富有
        orderIdText = (TextView) findViewById(R.id.order_id);
        priceText = (TextView) findViewById(R.id.pice_pay);
        tipsText = (TextView) findViewById(R.id.order_tips);
        backText = (TextView) findViewById(R.id.s_back);
        backText.setOnClickListener(this);
        backButton = (TextView) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        // Only an isOverseas extra equal to 1 selects the overseas set of options. An absent extra
        // defaults to 0, which selects the domestic set.
        setPaymentOptions(getIntent().getIntExtra("isOverseas",0)==1);
    }

    /**
     * isOverseas - true representing business is international and only these payment method should be available
     ***/
    public void setPaymentOptions(boolean isOverseas){
        // Overseas shows only the YPL and Fuyou buttons. Domestic shows the WeChat, Alipay and ABC
        // buttons. yinlianRadio and merchantBankRadio are not touched, so they keep the visibility
        // given by the layout.
        try{
            weixinRadio.setVisibility(isOverseas ? View.GONE : View.VISIBLE);
            zhifubaoRadio.setVisibility(isOverseas ? View.GONE : View.VISIBLE);
            abcBankRadio.setVisibility(isOverseas ? View.GONE : View.VISIBLE);
            yipiaolianRadio.setVisibility(isOverseas ? View.VISIBLE : View.GONE);
            weixinFuyouRadio.setVisibility(isOverseas ? View.VISIBLE : View.GONE);

            // Checking a visible default means the first pay tap finds a selected button instead
            // of index -1.
            if(isOverseas){
                weixinFuyouRadio.setChecked(true);
            }else{
                weixinRadio.setChecked(true);
            }
        }catch (Exception ignored){
            ignored.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The s_back link calls openActivity(1) and then closes this screen, whatever the launch
        // extras were.
        switch (v.getId()) {
            case R.id.back:
                if (payIntentData == null) {
                    goToOrderInquiry();
                } else {
                    finish();
                }
                break;
            case R.id.button_pay:
                if (orderType == 4) {//拼团单
                    // 先重新查询拼团状态再决定是否支付
                    RequstClient.requstOrderPice(orderCode, new CustomResponseHandler(this) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String response) {
                            super.onSuccess(statusCode, headers, response);
                            try {
                                // Applies the same response checks as onResume. This pass also
                                // stores group_status and the installment list, and it does not
                                // update payAmount.
                                if (response == null || response.equals("") || !response.contains("error")) {
                                    DisplayToast("网络异常，订单提交失败");
                                    finish();
                                    return;
                                }
                                Gson helper = new Gson();
                                AbcBean orderdata = helper.fromJson(response, AbcBean.class);
                                if (orderdata.getError().equals("0")) {
                                    orderType = orderdata.getOrder_type();
                                    groupStatus = orderdata.getGroup_status();
                                    isCreateGroup = orderdata.getIs_create_group();
                                    groupId = orderdata.getGroup_id();
                                    fenqiList = orderdata.getFenqi();
                                    // A reply with an error other than "0", or a group status
                                    // other than 0 or 1, leaves the tap without any effect.
                                    if (groupStatus == 0) {
                                        payByChosenMethod();
                                    } else if (groupStatus == 1) {
                                        DialogUtils.showCommonGroupDialog(OrderPayActivity.this, getString(R.string.pay_group_detail_ptips), "继续支付", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Continuing sends this order as child_code, with
                                                // cmd 3 and opt 6, to AppTools.order_group_path,
                                                // after passing the map through
                                                // SearchFactory.initParam.
                                                HttpRequest request = new HttpRequest();
                                                String orderGroupPath = AppTools.order_group_path;
                                                HashMap<String, String> map = new HashMap<>();
                                                map.put("cmd", "3");
                                                map.put("opt", "6");
                                                map.put("child_code", orderCode);
                                                SearchFactory.initParam(map);
                                                request.requestData(OrderPayActivity.this, orderGroupPath, map, false, new HttpRequest.Callback() {
                                                    @Override
                                                    public void refreshData(String value) {
                                                        try {
                                                            // A null or empty body, or one without "error", is
                                                            // dropped without a message.
                                                            if (value == null || "".equals(value) || !value.contains("error")) {
                                                                return;
                                                            }
                                                            JSONObject json = new JSONObject(value);
                                                            if (json.optString("error").equals("0")) {
                                                                // On error "0", the returned data replaces groupId
                                                                // before payment starts. The payment and the later
                                                                // group page then use the group named in this reply.
                                                                groupId = json.optString("data");
                                                                payByChosenMethod();
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });

                                            }
                                        }, "返回", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        });
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    payByChosenMethod();
                }
                break;
            case R.id.s_back:
                openActivity(1);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Both IWXAPIEventHandler callbacks are empty. Intents delivered to this activity go to
     * wxPayManager.handleIntent in onNewIntent instead.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // wxPayManager must already exist here, and onCreate creates it before any new intent can
        // arrive.
        wxPayManager.handleIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 0 with result 1 queries the ABC order status using the order_code that the child
        // screen returned, which shadows the field. The reply arrives as message 4.
        if (requestCode == 0 && resultCode == 1) {
            String orderCode = data.getStringExtra("order_code");
            if (orderRequester == null) {
                orderRequester = new OrderRequest();
            }
            orderRequester.requestAbcSearchOrder(this, orderCode, payHandler, 4);
        } else if (requestCode == 1 && resultCode == 0) {

        } else if (requestCode == 1 && resultCode == 1) {

        } else if (requestCode == 2 && resultCode == 0) {//易票联
            if (orderRequester == null) {
                orderRequester = new OrderRequest();
            }
            orderRequester.requestYplQuery(this, orderCode, payHandler, 3);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Uses the same rule as the back button in onClick. Without PayIntentData the user returns
        // to the order list; otherwise this screen simply closes.
        if (payIntentData == null) {
            goToOrderInquiry();
        } else {
            finish();
        }
    }

}
