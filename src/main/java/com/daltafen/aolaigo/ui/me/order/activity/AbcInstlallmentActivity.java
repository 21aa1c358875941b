/*
 * Runs the screen that pays one order through a bank, either in full or in one of four installment
 * plans. Each onResume fetches the order's amount, type, group data and plan list, then fills the
 * price, tip and plan rows, or leaves the screen when the amount is zero or marked unpayable.
 * Confirm turns the chosen mode into payFlag and a period, with a group-order check first for type
 * 4, and asks for a bank order whose reply reaches resultHandler with what 1. That reply opens a
 * plugin or AbcOrderpayActivity; a result from the latter starts a status query answered with what
 * 4, which shows the outcome and moves on.
 */
package com.daltafen.aolaigo.ui.me.order.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.event.count.PayEventActivity;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.HuaShengMall.bean.PayIntentData;
import com.daltafen.aolaigo.ui.category.search.request.SearchFactory;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.me.order.bean.abcbank.AbcBankBean;
import com.daltafen.aolaigo.ui.me.order.bean.abcbank.AbcBean;
import com.daltafen.aolaigo.ui.me.order.bean.abcbank.AbcSearchOrderBean;
import com.daltafen.aolaigo.ui.me.order.request.OrderRequest;
import com.daltafen.aolaigo.ui.me.order.view.CustomNestRadioGroup;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.DialogUtils;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.example.plugin.PluginLauncher;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class AbcInstlallmentActivity extends PayEventActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, CustomNestRadioGroup.OnRadioCheckedListener {

    @BindView(R.id.s_back)
    TextView mSBack;
    @BindView(R.id.textView_content)
    TextView mTextViewContent;
    @BindView(R.id.divide)
    View mDivide;
    @BindView(R.id.iv_abc_pay)
    ImageView mIvAbcPay;
    @BindView(R.id.abc_bank_pay_commen)
    RadioButton mAbcBankPayCommen;
    @BindView(R.id.iv_abc_pay_mode_detail)
    ImageView mIvAbcPayModeDetail;
    @BindView(R.id.abc_bank_pay_three)
    RadioButton mAbcBankPayThree;
    @BindView(R.id.abc_bank_pay_six)
    RadioButton mAbcBankPaySix;
    @BindView(R.id.abc_bank_pay_nine)
    RadioButton mAbcBankPayNine;
    @BindView(R.id.abc_bank_pay_twelve)
    RadioButton mAbcBankPayTwelve;
    @BindView(R.id.title_second)
    RelativeLayout mTitleSecond;
    @BindView(R.id.ll_fenqi_title)
    LinearLayout llFenqiTitle;
    @BindView(R.id.group_abc_pay_mode)
    CustomNestRadioGroup mRadioGroup;
    @BindView(R.id.tv_three_pay)
    TextView mTvThreePay;
    @BindView(R.id.tv_three_service_charge)
    TextView mTvThreeService;
    @BindView(R.id.tv_six_pay)
    TextView mTvSixPay;
    @BindView(R.id.tv_six_service_charge)
    TextView mTvSixService;
    @BindView(R.id.tv_twelve_pay)
    TextView mTvTwelvePay;
    @BindView(R.id.tv_twelve_service_charge)
    TextView mTvTwelveService;
    @BindView(R.id.tv_nine_pay)
    TextView mTvNinePay;
    @BindView(R.id.tv_nine_service_charge)
    TextView mTvNineService;
    @BindView(R.id.confirm)
    Button mConfirm;
    /**
     * Looked up by id in initView rather than bound by Butter Knife, so it is null until initView
     * has run.
     */
    TextView pricePay; // 需要支付的费用
    /**
     * Set from the server in onResume as a string; formatPayText parses it with new BigDecimal, so
     * it must be numeric before any plan row is built.
     */
    private String payAmount;//支付金额
    private String orderId;
    private OrderRequest payRequest;
    private TextView orderTips;
    /**
     * The three extras come from the "order_id" array and are only passed on, unchanged, to
     * SubmitOrderSuccActivity.
     */
    private String orderExtra1;
    private String orderExtra2;
    private String orderExtra3;
    /**
     * Value 4 sends Confirm through checkGroupPay and makes a successful payment open the group
     * detail page instead of the success screen.
     */
    private int orderType;
    private int groupStatus;
    private int isCreateGroup;
    private String groupId;
    private String timeoutMinutes;//支付超时时间
    /**
     * "0" when the plain-payment button is checked at Confirm time, "1" otherwise; sent with the
     * bank-order request.
     */
    private String payFlag;
    private PayIntentData payIntentData;
    /**
     * Plans shown on screen, kept for formatPayText and buildServiceCharge; fenQiList below is
     * only written by checkGroupPay.
     */
    private List<AbcBean.FenQiObject> fenQiItems;
    private List<AbcBean.FenQiObject> fenQiList;
    /**
     * Mirrors the checked state of mAbcBankPayCommen through onCheckedChanged; starts true to
     * match the button checked in initView.
     */
    private boolean commonPayChecked = true;

    /**
     * Runs on the main thread, so the handlers may touch views; the what codes match those passed
     * in requestPayment (1) and onActivityResult (4).
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://我的订单生成农行订单
                    handleBankResult(msg);
                    break;
                case 4://我的订单查询农行支付状态
                    handlePayResult(msg);
                    break;
            }
        }
    };

    /**
     * Index into periods; stays 0 (three periods) until a plan is picked, and is sent even when
     * plain payment is chosen.
     */
    private int selectedIndex;
    private String[] periods = {"3", "6", "9", "12"};

    /**
     * Only error "0" (success) and "-1" show a dialog; a null bean, a null error or any other
     * value leaves the screen as it is.
     */
    private void handlePayResult(Message msg) {
        AbcSearchOrderBean abcBean = (AbcSearchOrderBean) msg.obj;
        if (abcBean != null) {
            String error = abcBean.getError();
            String resultMsg = abcBean.getMsg();
            if (error != null) {
                if (error.equals("0")) {
                    DialogUtils.showOneButtonAlert(AbcInstlallmentActivity.this, "支付结果", resultMsg, "确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Dismissing the success dialog leaves this screen either way; group
                            // orders go to a web detail page keyed by groupId.
                            if (orderType == 4) {
                                Intent intent = new Intent(AbcInstlallmentActivity.this, ChannelActivity.class);
                                intent.putExtra("params", "{\"title\":\"团购详情\",\"url\":\"app/activity/html/group-buy-detail.html\"," +
                                        "\"groupid\":\"" + groupId + "\"}");
                                startActivity(intent);
                                finish();
                            } else {
                                startActivity(new Intent(AbcInstlallmentActivity.this, SubmitOrderSuccActivity.class)
                                        .putExtra("info", new String[]{orderId + "-1", payAmount, orderExtra1, orderExtra2, orderExtra3, orderType + ""}));
                                finish();
                            }
                        }
                    });
                    // Tracking failures are caught so they cannot stop the result dialog already
                    // shown.
                    try {
                        eventAnalysisParameter("农行支付成功");
                        trackEvent("abcbank_pay_sucess");
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } else if (error.equals("-1")) {
                    // Skipped while finishing, because a dialog cannot be attached to an activity
                    // that is going away.
                    if (!isFinishing()) {
                        DialogUtils.showOneButtonAlert(AbcInstlallmentActivity.this, "支付结果", resultMsg, "确认", null);
                    }
                }
            }
        }
    }

    /**
     * A null bean does nothing; a bean without data shows its message as a toast.
     */
    private void handleBankResult(Message msg) {
        AbcBankBean abc = (AbcBankBean) msg.obj;
        if (abc != null) {
            final AbcBankBean.DataEntity data = abc.getData();
            if (data != null) {
                if (PluginLauncher.isInstalled(this)) {
                    // Takes the text after the first "=" of the returned URL, e.g.
                    // "pay?token=ab12" gives "ab12"; a URL with no "=" throws
                    // ArrayIndexOutOfBoundsException here.
                    String s = data.getUrl().trim().split("=")[1];
                    PluginLauncher.launch(AbcInstlallmentActivity.this, "com.daltafen.aolaigo",
                            "com.daltafen.aolaigo.ui.me.order.activity.OrderPayActivity", "pay", s);
                } else {
                    String urlString = data.getUrl().trim();
                    Intent intent = new Intent(AbcInstlallmentActivity.this, AbcOrderpayActivity.class);
                    intent.putExtra("url", urlString);
                    intent.putExtra("order_code", orderId);
                    // Request code 0 is what onActivityResult waits for; the order code goes along
                    // so the page can hand it back for the status query.
                    startActivityForResult(intent, 0);
                }
            } else {
                Toast.makeText(AbcInstlallmentActivity.this, abc.getMsg(), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, which binds and looks up views in it.
        setContentView(R.layout.activity_abc_instlallment);
        initView();
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the bank page's answer with result code 1 triggers the query; cancelling or other
        // codes leave the screen waiting for another Confirm.
        if (requestCode == 0 && resultCode == 1) {
            String order_code = data.getStringExtra("order_code");
            // A screen created again while the bank page was open has no request object yet.
            if (payRequest == null) {
                payRequest = new OrderRequest();
            }
            // Queries with the code returned by the bank page, not orderId; the answer arrives as
            // what 4 in handlePayResult.
            payRequest.requestAbcSearchOrder(AbcInstlallmentActivity.this, order_code, resultHandler, 4);
        }
    }

    @Override
    protected void initView() {
        // Parses the ids before views exist, since it needs only the intent.
        parseOrderIds();
        // Must come before any use of the @BindView fields below, which stay null until then.
        ButterKnife.bind(this);
        initData();
        pricePay = (TextView) findViewById(R.id.pice_pay);
        orderTips = (TextView) findViewById(R.id.order_tips);
        mRadioGroup.setOnCheckedChangeListener(this);
        mAbcBankPayCommen.setOnCheckedChangeListener(this);
        mAbcBankPayCommen.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        mSBack.setOnClickListener(this);
        // Checked after its listener is attached, so the state reaches commonPayChecked through
        // onCheckedChanged.
        mAbcBankPayCommen.setChecked(true);
        modeDetail.setOnClickListener(this);
    }

    /**
     * Bound with the other fields although declared here; onClick routes its clicks to
     * AbcPayModeActivity.
     */
    @BindView(R.id.rl_pay_mode_detail)
    RelativeLayout modeDetail;

    /**
     * A missing extra or a short array is caught, leaving the unfilled fields null; with two
     * entries only orderId and orderExtra1 are set.
     */
    private void parseOrderIds() {
        String[] order_ids = getIntent().getStringArrayExtra("order_id");
        try {
            orderId = order_ids[0];
            orderExtra1 = order_ids[1];
            orderExtra2 = order_ids[2];
            orderExtra3 = order_ids[3];
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.s_back:
                finish();
                break;
            case R.id.rl_pay_mode_detail:
                startActivity(new Intent(this, AbcPayModeActivity.class));
                break;
            case R.id.iv_abc_pay_mode_detail:
                startActivity(new Intent(this, AbcPayModeActivity.class));
                break;
            // Re-checks plain payment and clears any plan; the listener is detached around
            // clearCheck so the clearing does not reach this activity's callbacks and undo the
            // check just made.
            case R.id.abc_bank_pay_commen:
                mAbcBankPayCommen.setChecked(true);
                mRadioGroup.setOnCheckedChangeListener(null);
                mRadioGroup.clearCheck();
                mRadioGroup.setOnCheckedChangeListener(this);
                break;
            case R.id.confirm:
                submitOrder();
                break;
        }
    }

    /**
     * Creates the request object lazily, as onActivityResult does too. requestPayment depends on it.
     */
    private void submitOrder() {
        if (payRequest == null) {
            payRequest = new OrderRequest();
        }
        // Read at click time, so the last toggle of the plain button decides the flag.
        if (commonPayChecked) {
            payFlag = "0";
        } else {
            payFlag = "1";
        }
        // Type 4 needs a fresh group check; other types pay at once.
        if (orderType == 4) {
            checkGroupPay();
        } else {
            requestPayment();
        }
    }

    private void requestPayment() {
        // Sends the period string chosen in onRadioChecked, e.g. selectedIndex 2 sends "9"; the
        // reply reaches handleBankResult via what 1.
        payRequest.requestAbcBank(AbcInstlallmentActivity.this, orderId, resultHandler, 1, payFlag, periods[selectedIndex]);
    }

    private void checkGroupPay() {
        if (orderType == 4) {//团购订单点击去支付
            // Fetches the order again so the payment decision uses the server's current group
            // status rather than what onResume saw.
            RequstClient.requstOrderPice(orderId, new CustomResponseHandler(this) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                    super.onSuccess(statusCode, headers, responseBody);
                    // A body without "error" counts as a network failure and closes the screen; a
                    // parse error is only logged.
                    if (responseBody != null && !responseBody.equals("") && responseBody.contains("error")) {
                        try {
                            Gson jsonHelper = new Gson();
                            AbcBean aBean = jsonHelper.fromJson(responseBody, AbcBean.class);
                            if (aBean.getError().equals("0")) {
                                // Overwrites the cached order type and group data with the fresh
                                // reply, so the next Confirm follows the new type.
                                orderType = aBean.getOrder_type();
                                groupStatus = aBean.getGroup_status();
                                isCreateGroup = aBean.getIs_create_group();
                                groupId = aBean.getGroup_id();
                                fenQiList = aBean.getFenqi();
                                // Status 0 pays straight away; status 1 asks the user first; any
                                // other status does nothing.
                                if (groupStatus == 0) {
                                    requestPayment();
                                } else if (groupStatus == 1) {
                                    DialogUtils.showCommonGroupDialog(AbcInstlallmentActivity.this,
                                            AbcInstlallmentActivity.this.getString(R.string.pay_group_detail_ptips), "继续支付", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    HttpRequest httpRequest = new HttpRequest<>();
                                                    String url = AppTools.order_group_path;
                                                    HashMap<String, String> paramsLeave = new HashMap<>();
                                                    // Asks the group endpoint with cmd 3 and opt 6 for
                                                    // this child order; on error "0" its data becomes
                                                    // the new groupId before payment is requested.
                                                    paramsLeave.put("cmd", "3");
                                                    paramsLeave.put("opt", "6");
                                                    String code = orderId;
                                                    paramsLeave.put("child_code", code);
                                                    SearchFactory.initParam(paramsLeave);
                                                    httpRequest.requestData(AbcInstlallmentActivity.this, url, paramsLeave, false, new HttpRequest.Callback() {
                                                        @Override
                                                        public void refreshData(String result) {
                                                            try {
                                                                if (result != null && !"".equals(result) && result.contains("error")) {
                                                                    JSONObject dataArray = new JSONObject(result);
                                                                    if (dataArray.optString("error").equals("0")) {
                                                                        groupId = dataArray.optString("data");
                                                                        requestPayment();
                                                                    }
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    });
                                                }
                                            }, "返回", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                }
                                            });
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        DisplayToast("网络异常，订单提交失败");
                        finish();
                    }
                }
            });
        } else {
            requestPayment();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Fires for the plain button only; unchecking it from onRadioChecked makes the next
        // Confirm send payFlag "1".
        commonPayChecked = isChecked;
    }

    @Override
    public void onRadioChecked(CustomNestRadioGroup group, int checkedId) {
        // Picking a plan always drops plain payment, keeping the two choices exclusive.
        mAbcBankPayCommen.setChecked(false);
        // Maps each plan button to its slot in periods; any other id keeps the previous index.
        switch (checkedId) {
            case R.id.abc_bank_pay_three:
                selectedIndex = 0;
                break;
            case R.id.abc_bank_pay_six:
                selectedIndex = 1;
                break;
            case R.id.abc_bank_pay_nine:
                selectedIndex = 2;
                break;
            case R.id.abc_bank_pay_twelve:
                selectedIndex = 3;
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the bank page or the mode page, so
        // amount, tips and plans are always refreshed.
        RequstClient.requstOrderPice(orderId, new CustomResponseHandler(this) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                if (responseBody != null && !responseBody.equals("") && responseBody.contains("error")) {
                    try {
                        Gson jsonHelper = new Gson();
                        AbcBean aBean = jsonHelper.fromJson(responseBody, AbcBean.class);
                        if (aBean.getError().equals("0")) {
                            // Must be set before showInstallments, because the plan rows divide
                            // this amount.
                            payAmount = String.valueOf(aBean.getData());
                            orderType = aBean.getOrder_type();
                            isCreateGroup = aBean.getIs_create_group();
                            groupId = aBean.getGroup_id();
                            List<AbcBean.FenQiObject> fenQiList = aBean.getFenqi();
                            showInstallments(fenQiList);
                            // A zero amount needs no payment, so the screen jumps to the success
                            // page.
                            if (payAmount.equals("0.0") || payAmount.equals("0")) {
                                startActivity(new Intent(AbcInstlallmentActivity.this,
                                        SubmitOrderSuccActivity.class)
                                        .putExtra("info", new String[]{orderId + "-1",
                                                payAmount, orderExtra1, orderExtra2, orderExtra3, orderType + ""})
                                        .putExtra("PayIntentData", payIntentData)
                                );
                                finish();
                            } else {
                                // The server marks an unpayable order with "-1" in the amount; the
                                // screen closes with a toast.
                                if (payAmount.contains("-1")) {
                                    DisplayToast("订单不能支付");
                                    finish();
                                } else {
                                    pricePay.setText("应付金额：¥" + ImageUrlUtils.formatPrice(payAmount));
                                }
                            }
                            // The server's value is inserted into the tip text as a number of
                            // minutes, with grey and orange font tags rendered by Html.fromHtml.
                            timeoutMinutes = aBean.getHour();
                            String orderTipsStr = "<font color='#8E8E8E'>温馨提示: 请您在提交订单后" + "</font>"
                                    + "<font color= '#EA7500'>" + timeoutMinutes + "分钟</font>"
                                    + "<font color= '#8E8E8E'>内完成支付, 否则订单会自动取消！" + "</font>";
                            orderTips.setText(Html.fromHtml(orderTipsStr));
                        } else {
                            // Any error other than "0" shows the server's message and closes the
                            // screen.
                            DisplayToast(aBean.getMsg());
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    DisplayToast("网络异常，订单提交失败");
                    finish();
                }
            }
        });
    }

    /**
     * A null or empty list hides the plan group and its title, leaving only plain payment.
     */
    public void showInstallments(List<AbcBean.FenQiObject> items) {
        if (items != null && items.size() > 0) {
            mRadioGroup.setVisibility(View.VISIBLE);
            llFenqiTitle.setVisibility(View.VISIBLE);
            setInstallments(items);
        } else {
            mRadioGroup.setVisibility(View.GONE);
            llFenqiTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Needs at least four plans: slots 0 to 3 fill the three-, six-, nine- and twelve-period rows,
     * and fewer items throw IndexOutOfBoundsException.
     */
    public void setInstallments(List<AbcBean.FenQiObject> items) {
        fenQiItems = items;
        mTvThreePay.setText(formatPayText(0));
        mTvThreeService.setText(buildServiceCharge(0));
        mTvSixPay.setText(formatPayText(1));
        mTvSixService.setText(buildServiceCharge(1));
        mTvNinePay.setText(formatPayText(2));
        mTvNineService.setText(buildServiceCharge(2));
        mTvTwelvePay.setText(formatPayText(3));
        mTvTwelveService.setText(buildServiceCharge(3));
    }

    /**
     * Shows the amount of one period, rounded to the cent. E.g. payAmount "1200" and num 3 give
     * "¥400.00×3期".
     */
    private String formatPayText(int index) {
        // The scale of 2 avoids the exception that an endless quotient would raise, e.g. 1000 ÷ 3
        // gives "333.33"; a plan with num 0 still throws ArithmeticException.
        return "¥" + new BigDecimal(payAmount).divide(new BigDecimal(fenQiItems.get(index).getNum()), 2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "×" + fenQiItems.get(index).getNum() + "期";
    }

    public SpannableString buildServiceCharge(int index) {
        String amount = "手续费¥" + fenQiItems.get(index).getRate_money() + "/期" + "(手续费示例店承担)";
        SpannableString spannableString = new SpannableString(amount);
        // The trailing "/期" plus the ten-character bracketed note make 12 characters, so the
        // strike runs from index 3, just after the leading three-character label, up to "/期",
        // covering only "¥" and the fee.
        spannableString.setSpan(new StrikethroughSpan(), 3, spannableString.length() - 12,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //删除线
        return spannableString;
    }
}
