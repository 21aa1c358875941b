/*
 * Builds each older order screen on its own from a hand-made intent, after logging in user 100001
 * through OrderTests. It lets the backend answer with idle(), then checks what the screen shows
 * and which activity or request it produces. The detail test follows the tracking click into
 * LogisticsInfoActivity. The submit tests cover the remark length rule, the /order/suborder.ashx
 * request, the pay screen, and the coupon dialog's effect on the amount due.
 */
package com.daltafen.aolaigo.ui.me.order.activity;

import static com.daltafen.aolaigo.ui.me.order.OrderTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.ui.me.order.OrderTests;
import com.daltafen.aolaigo.ui.me.order.bean.neworderlist.ParentOrderBean;
import com.daltafen.aolaigo.view.refresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The older order screens, started on their own: detail with tracking, by-status list, order confirmation. */
@RunWith(RobolectricTestRunner.class)
public class OlderOrderScreensTest {
    @Before
    public void setUp() {
        OrderTests.logIn();
    }

    /**
     * Reads a TextView's text by id; the cast fails if the id names another kind of view.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void orderDetailOpensItsTracking() {
        OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", "P20261128002").putExtra("order_status", "待收货")).setup().get();
        idle();
        assertEquals("快件已从上海发出", text(a, R.id.tv_station_detail));
        a.findViewById(R.id.layout_logistics_info).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LogisticsInfoActivity.class.getName(), next.getComponent().getClassName());
        LogisticsInfoActivity tracking = Robolectric.buildActivity(LogisticsInfoActivity.class, next).setup().get();
        assertTrue(text(tracking, R.id.tv_courier_number).endsWith("SF1234567890"));
        // Two stations in the tracking answer plus the list's footer row give three adapter rows.
        assertEquals(2 + 1, ((ListView) tracking.findViewById(R.id.lv_station)).getAdapter().getCount()); // + footer
    }

    @Test
    public void unpaidTabListsUnpaidOrders() {
        // Position 1 selects the unpaid tab, whose title the next assertion reads as "待付款".
        OrderInquirysActivity a = Robolectric.buildActivity(OrderInquirysActivity.class, new Intent().putExtra("position", 1)).setup().get();
        idle();
        assertEquals("待付款", text(a, R.id.textView_content));
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.outstanding_list)).getRefreshableView();
        boolean found = false;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            // Every row is checked, and rows that are not order headers fail the instanceof test,
            // so the order may sit anywhere in the list.
            found |= row instanceof ParentOrderBean && "P20261210006".equals(((ParentOrderBean) row).getOrder_id());
        }
        assertTrue(found);
    }

    @Test
    public void submitOrderChecksTheMessageThenGoesToPay() {
        Idle.backend();
        SubmitOrdersActivity a = Robolectric.buildActivity(SubmitOrdersActivity.class).setup().get();
        idle();
        assertEquals("收货人：王小奥", text(a, R.id.activity_submit_orders_receiver));
        assertEquals("+￥10.0", text(a, R.id.activity_submit_orders_amount_freight)); // 89 is under the free-freight 99
        EditText remark = (EditText) a.findViewById(R.id.activity_submit_orders_remark_edit);
        // A string of 151 NUL characters, each replaced by '字', gives 151 characters. That is one
        // over the 150 allowed, so the submit is stopped with a toast.
        remark.setText(new String(new char[151]).replace('\0', '字'));
        a.findViewById(R.id.activity_submit_orders_submit_button).performClick();
        assertEquals("留言字数不要超过150字！", ShadowToast.getTextOfLatestToast());
        remark.setText("请尽快发货");
        a.findViewById(R.id.activity_submit_orders_submit_button).performClick();
        idle();
        // The last request the backend received is the one the second submit caused.
        Map<String, Object> sent = TestBackend.get().received().get(TestBackend.get().received().size() - 1);
        assertEquals("/order/suborder.ashx", sent.get("path"));
        assertEquals("请尽快发货", sent.get("msg"));
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen gets the new order's id as the first element of a string array.
        assertEquals("O1000011", pay.getStringArrayExtra("order_id")[0]);
    }

    @Test
    public void couponLowersTheAmountDue() {
        SubmitOrdersActivity a = Robolectric.buildActivity(SubmitOrdersActivity.class).setup().get();
        idle();
        // Opens the coupon dialog; the next line picks the first coupon in its list.
        a.findViewById(R.id.activity_submit_orders_submit_coupon_layout).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bank_listview)).performItemClick(null, 0, 0);
        assertEquals("满80减20", text(a, R.id.activity_submit_orders_submit_coupon_hint));
        assertEquals("￥69.00", text(a, R.id.activity_submit_orders_amount_need_pay));
    }
}
