/*
 * Feeds WXPayEntryActivity a WeChat PayResp with the same order extData and checks where each
 * result code leads. Code 0 (success in the WeChat SDK) must open SubmitOrderSuccActivity with the
 * order code, while code -2 (user cancel) must start nothing and show the cancel toast.
 */
package com.daltafen.aolaigo.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.ui.me.order.activity.SubmitOrderSuccActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 微信支付回调: 按回调结果去下单成功页或提示取消 */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    static {
        // Runs once when the class loads, before any activity is built, so both tests share the
        // same backend.
        TestBackend.get();
    }

    private WXPayEntryActivity answer(int errCode) {
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // The activity takes the order details for the next screen from this extData JSON.
        resp.extData = "{\"orderCode\":\"O2026121501\",\"secondInfo\":\"在线支付\",\"thirdInfo\":\"487.00\",\"orderType\":0}";
        pay.onResp(resp);
        return pay;
    }

    @Test
    public void paidGoesToOrderPlaced() {
        WXPayEntryActivity pay = answer(0);
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(SubmitOrderSuccActivity.class.getName(), next.getComponent().getClassName());
        // The first info entry is the order code with "-1" appended.
        assertEquals("O2026121501-1", next.getStringArrayExtra("info")[0]);
    }

    @Test
    public void cancelledStaysAndSaysSo() {
        WXPayEntryActivity pay = answer(-2);
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals(pay.getString(R.string.pay_result_cancel), ShadowToast.getTextOfLatestToast());
    }
}
