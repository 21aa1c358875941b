package com.daltafen.aolaigo.ui.me.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** 支付: 每种支付方式 (支付宝, 农行及分期, 招行, 富友, 易票联) 都答未付, 页面仍待付 */
@RunWith(RobolectricTestRunner.class)
public class OrderPayActivityTest {
    /**
     * Backend root with a trailing slash, set in placeOrder; bank-page URL checks compare against
     * base + "pay/".
     */
    private String base;
    /**
     * Intent of the page most recently taken by bankPage; each call overwrites it, so
     * receiveResult calls must follow the bankPage call whose request they answer.
     */
    private Intent opened;

    @Before
    public void placeOrder() throws Exception {
        Idle.backend();
        base = "http://127.0.0.1:" + TestBackend.get().getPort() + "/";
        // Both the stored login flag and the static AppTools.UID are set; the uid matches the one
        // in the posted body, and the static value stays set for later tests.
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setLogin(true);
        AppTools.UID = "100001";
        // setDoOutput makes this a POST; getResponseCode below sends it and waits, and the
        // assertion stops setup if the server does not answer 200.
        HttpURLConnection c = (HttpURLConnection) new URL(base + "order/suborder.ashx").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("cmd=1&opt=6&uid=100001".getBytes("UTF-8"));
        }
        assertEquals(200, c.getResponseCode());
    }

    private OrderPayActivity pay(int overseas, int way) {
        // Only the first of the four order ids is filled; the tests pass isOverseas 1 for the
        // Fuyou and Epaylinks options and 0 for the others.
        Intent order = new Intent().putExtra("order_id", new String[] {"O1000011", "", "", ""}).putExtra("isOverseas", overseas);
        OrderPayActivity pay = com.daltafen.aolaigo.ui.me.LoginActivityTest.toasts(Robolectric.buildActivity(OrderPayActivity.class, order).setup().get());
        // Waiting for the amount means the order has loaded before a method is picked;
        // Idle.until's result is asserted, so a timeout fails here rather than at a later step.
        assertTrue(Idle.until(() -> ((TextView) pay.findViewById(R.id.pice_pay)).getText().toString().contains("487")));
        ((RadioButton) pay.findViewById(way)).setChecked(true);
        pay.findViewById(R.id.button_pay).performClick();
        return pay;
    }

    /** 下一个页面 (银行页): 打开它, 它的网页从本机加载 */
    private <T extends Activity> T bankPage(Activity from, Class<T> page, String url) {
        // peek leaves the started intent in place; the get on the next line consumes it, so the
        // next bankPage call sees only activities started after this one.
        Idle.until(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        opened = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(page.getName(), opened.getComponent().getClassName());
        T bank = Robolectric.buildActivity(page, opened).setup().get();
        // The bank page loads its URL on setup; only the prefix is compared, because the full URL
        // carries per-order parameters.
        assertTrue(shadowOf((WebView) bank.findViewById(R.id.webView)).getLastLoadedUrl().startsWith(url));
        return bank;
    }

    private static void saysUnpaid() {
        // Waits for the message as well as the dialog, so an earlier dialog without this message
        // is not taken as the result.
        Idle.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "订单未支付".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("支付结果: 订单未支付", shadowOf(result).getTitle() + ": " + shadowOf(result).getMessage());
    }

    @Test
    public void alipayAndFuyouAnswerUnpaid() {
        OrderPayActivity pay = pay(0, R.id.zhifubao_radio);
        assertTrue(Idle.until(() -> Idle.sent("/pay/alipay.ashx") != null));
        assertEquals("O1000011", Idle.sent("/pay/alipay.ashx").get("order_id"));
        String failed = pay.getString(R.string.pay_result_failure); // 支付宝 SDK: 没装支付宝, 未付
        assertTrue(Idle.until(() -> failed.equals(ShadowToast.getTextOfLatestToast())));
        // Alipay shows a toast and starts no follow-up screen.
        assertEquals(null, shadowOf(pay).getNextStartedActivity());

        // A second pay screen in the same test; the toast check looks only at the latest toast, so
        // the Alipay toast does not count.
        pay = pay(1, R.id.weixin_fuyou_radio);
        assertTrue(Idle.until(() -> "亲,微信没有安装~~".equals(ShadowToast.getTextOfLatestToast())));
        // The Fuyou request must carry pay_type "36".
        assertEquals("36", Idle.sent("/pay/fuyoupay.ashx").get("pay_type"));
    }

    @Test
    public void abcBankInInstalmentsAnswersUnpaid() {
        OrderPayActivity pay = pay(0, R.id.abc_bank_radio);
        // Robolectric records started activities without launching them, so each next screen is
        // built by hand from its intent.
        Intent next = shadowOf(pay).getNextStartedActivityForResult().intent;
        AbcInstlallmentActivity abc = Robolectric.buildActivity(AbcInstlallmentActivity.class, next).setup().get();
        assertTrue(Idle.until(() -> ((TextView) abc.findViewById(R.id.tv_six_pay)).getText().toString().endsWith("×6期")));
        ((RadioButton) abc.findViewById(R.id.abc_bank_pay_six)).performClick();
        abc.findViewById(R.id.confirm).performClick();
        AbcOrderpayActivity page = bankPage(abc, AbcOrderpayActivity.class, base + "pay/");
        // The parameter name is spelled installmennum, as the endpoint receives it.
        assertEquals("6", Idle.sent("/pay/abcbank.ashx").get("installmennum"));
        page.findViewById(R.id.abc_page_completed).performClick();
        // Passing opened as the request lets abc match the result to the request it started, then
        // run its order query.
        shadowOf(abc).receiveResult(opened, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        saysUnpaid();
    }

    /** 农行分期的每行是每期的金额: 487 元分 6 期, 每期 81.17 */
    @Test
    public void abcInstalmentRowsShowTheAmountPerPeriod() {
        OrderPayActivity pay = pay(0, R.id.abc_bank_radio);
        AbcInstlallmentActivity abc = Robolectric.buildActivity(AbcInstlallmentActivity.class, shadowOf(pay).getNextStartedActivityForResult().intent).setup().get();
        assertTrue(Idle.until(() -> ((TextView) abc.findViewById(R.id.tv_six_pay)).getText().toString().endsWith("×6期")));
        // 487 / 6 = 81.1666…, shown rounded to two decimals as 81.17 per period.
        assertEquals("¥81.17×6期", ((TextView) abc.findViewById(R.id.tv_six_pay)).getText().toString());
    }

    /** 农行页开着时分期页被重建, 农行页答 1 (已付) 后仍去查单, 答未付 */
    @Test
    public void abcQueryRunsAfterTheScreenIsRecreated() {
        OrderPayActivity pay = pay(0, R.id.abc_bank_radio);
        // recreate() rebuilds the screen before the result arrives, so the query must not depend
        // on state lost in the rebuild.
        AbcInstlallmentActivity abc = Robolectric.buildActivity(AbcInstlallmentActivity.class, shadowOf(pay).getNextStartedActivityForResult().intent).setup().recreate().get();
        // Request code 0 and result code 1 with order_code are delivered straight to
        // onActivityResult.
        shadowOf(abc).callOnActivityResult(0, 1, new Intent().putExtra("order_code", "O1000011"));
        saysUnpaid();
    }

    /** 农行分期的付款方式说明页: 站外链接交给浏览器, 本地页的链接仍在页内 */
    @Test
    public void abcPayModePageOpensOutsideLinksInTheBrowser() {
        OrderPayActivity pay = pay(0, R.id.abc_bank_radio);
        AbcInstlallmentActivity abc = Robolectric.buildActivity(AbcInstlallmentActivity.class, shadowOf(pay).getNextStartedActivityForResult().intent).setup().get();
        abc.findViewById(R.id.rl_pay_mode_detail).performClick();
        AbcPayModeActivity mode = Robolectric.buildActivity(AbcPayModeActivity.class, shadowOf(abc).getNextStartedActivity()).setup().get();
        WebView web = (WebView) mode.findViewById(R.id.web_abc);
        // A link off the local page is passed to shouldOverrideUrlLoading; an activity must be
        // started with that URL as data.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://outside.example/page.html");
        assertEquals("https://outside.example/page.html", shadowOf(mode).getNextStartedActivity().getDataString());
        // The WebView has stayed on the local detail page rather than loading the outside link.
        assertEquals(AppTools.FILEPATH + AppTools.ABC_PAY_MODE_DETAIL, shadowOf(web).getLastLoadedUrl());
        // A link under AppTools.FILEPATH is loaded by the WebView itself.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, AppTools.FILEPATH + "index.html");
        assertEquals(AppTools.FILEPATH + "index.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void cmbAndEpaylinksAnswerUnpaid() {
        OrderPayActivity pay = pay(0, R.id.merchent_bank_radio);
        MerchantsBankOrderPayActivity cmb = bankPage(pay, MerchantsBankOrderPayActivity.class, "file:///android_asset/mechant/index.html");
        cmb.findViewById(R.id.merchent_page_completed).performClick();
        // Pressing completed runs a query and finishes the page with result code 0 and the unpaid
        // message as the msg extra.
        assertTrue(Idle.until(cmb::isFinishing));
        assertEquals(0, shadowOf(cmb).getResultCode());
        assertEquals("订单未支付", shadowOf(cmb).getResultIntent().getStringExtra("msg"));

        pay = pay(1, R.id.yipiaolian_bank_radio);
        YipiaolianOrderpayActivity ypl = bankPage(pay, YipiaolianOrderpayActivity.class, base + "pay/");
        ypl.findViewById(R.id.ypl_page_completed).performClick();
        // No result data is passed; the pay screen must still query and show the dialog.
        shadowOf(pay).receiveResult(opened, shadowOf(ypl).getResultCode(), null);
        saysUnpaid();
    }

    /** 招行页查单失败时按返回仍离开, 答未付 */
    @Test
    public void cmbBackLeavesWhenTheQueryFails() {
        MerchantsBankOrderPayActivity cmb = bankPage(pay(0, R.id.merchent_bank_radio), MerchantsBankOrderPayActivity.class, "file:///android_asset/mechant/index.html");
        // The static query URL is saved here and restored in finally, so later tests see the
        // original value even if an assertion fails.
        String query = AppTools.order_mechant_bank_back_url;
        AppTools.order_mechant_bank_back_url = "http://127.0.0.1:1/pay/cmbquery.ashx"; // nothing listens there: the query fails
        try {
            cmb.onBackPressed();
            assertTrue(Idle.until(cmb::isFinishing));
        } finally {
            AppTools.order_mechant_bank_back_url = query;
        }
        // Leaving after a failed query still sets result code 0.
        assertEquals(0, shadowOf(cmb).getResultCode());
    }

    /** 招行页答 1 (已付) 时付款页去查单, 答未付 */
    @Test
    public void cmbPaidResultIsQueried() {
        OrderPayActivity pay = pay(0, R.id.merchent_bank_radio);
        bankPage(pay, MerchantsBankOrderPayActivity.class, "file:///android_asset/mechant/index.html");
        // Result code 1, with the launch intent reused as data, sends the pay screen into an order
        // query.
        shadowOf(pay).receiveResult(opened, 1, opened);
        assertTrue(Idle.until(() -> Idle.sent("/pay/abcbankquery.ashx") != null));
        // The query is sent to abcbankquery.ashx with the order id as order_code.
        assertEquals("O1000011", Idle.sent("/pay/abcbankquery.ashx").get("order_code"));
        saysUnpaid();
    }
}
