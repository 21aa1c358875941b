/*
 * Drives the order-success screen in Robolectric against the test backend, feeding it the
 * six-element "info" string array that the activity reads from its intent. One test checks the
 * consignee text and that the view-order button starts the child order detail. The other test's
 * array differs only in its last element; it waits for the safety notice and lottery dialogs, then
 * for the award dialog fragment. Dialog lookups go through the shown helper, and each wait goes
 * through Idle.until so that late answers have landed before anything is asserted.
 */
package com.daltafen.aolaigo.ui.me.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.widget.TextView;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.ui.cart.CartActivityTest;
import com.daltafen.aolaigo.ui.me.order.dialog.SafeNoticeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 下单成功: 显示收货人, 查看订单去子订单详情; 在线支付后的支付抽奖, 安全提示与下单返券 */
@RunWith(RobolectricTestRunner.class)
public class SubmitOrderSuccActivityTest {
    static {
        // Runs once when the class loads, ahead of every test, so the backend exists before the
        // first activity is built.
        TestBackend.get();
    }

    @Test
    public void showsConsigneeAndOpensTheOrder() {
        Idle.backend();
        // The order code "O1000011-1" is the parent code plus a "-1" suffix; the assertion below
        // expects only the part before the dash, "O1000011", as parentId.
        Intent info = new Intent().putExtra("info", new String[] {"O1000011-1", "487.00", "小奥，13912345678", "北京市朝阳区建国路 88 号", "0", "1"});
        SubmitOrderSuccActivity done = Robolectric.buildActivity(SubmitOrderSuccActivity.class, info).setup().get();
        Idle.settle();
        assertEquals("小奥，13912345678", ((TextView) done.findViewById(R.id.order_consignee_name)).getText().toString());
        done.findViewById(R.id.button_order).performClick();
        Intent next = shadowOf(done).getNextStartedActivity();
        assertEquals(OrderDetailChildActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("O1000011", next.getStringExtra("parentId"));
    }

    /**
     * Returns the first dialog Robolectric recorded as shown that is still showing, is an instance
     * of type and, unless view is 0, contains that view id. It returns null when none matches, so
     * callers can poll it inside Idle.until or assert on it directly.
     */
    private static Dialog shown(Class<?> type, int view) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && type.isInstance(d) && (view == 0 || d.findViewById(view) != null)) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void onlinePaymentShowsLotterySafeNoticeAndAward() {
        Idle.backend();
        Intent info = new Intent().putExtra("info", new String[] {"O1000011-1", "487.00", "小奥，13912345678", "北京市朝阳区建国路 88 号", "0", "0"});
        SubmitOrderSuccActivity done = Robolectric.buildActivity(SubmitOrderSuccActivity.class, info).setup().get();
        // The safety notice appears asynchronously, so it is polled for; the lottery dialog is
        // then found by its lottery_view rather than by its class.
        assertTrue(Idle.until(() -> shown(SafeNoticeDialog.class, 0) != null));
        assertNotNull(shown(Dialog.class, R.id.lottery_view));
        assertNotNull(CartActivityTest.find(shown(SafeNoticeDialog.class, 0).getWindow().getDecorView(), "安全提示"));

        // The award comes later still, as a fragment tagged "AwardDialogFragment"; its text is
        // polled as well, because the coupon content can fill in after the dialog appears.
        assertTrue(Idle.until(() -> done.getFragmentManager().findFragmentByTag("AwardDialogFragment") != null));
        DialogFragment award = (DialogFragment) done.getFragmentManager().findFragmentByTag("AwardDialogFragment");
        assertTrue(Idle.until(() -> CartActivityTest.find(award.getDialog().getWindow().getDecorView(), "无门槛使用") != null));
        assertNotNull(CartActivityTest.find(award.getDialog().getWindow().getDecorView(), "现金券"));
    }
}
