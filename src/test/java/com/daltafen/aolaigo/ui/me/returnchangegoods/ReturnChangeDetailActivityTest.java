/*
 * Opens the after-sale detail for return code "R20261215001" as a logged-in user and follows its
 * links. The first test fills in the waybill page using the courier list the detail passed in its
 * intent, then checks the success toast and that the page finishes. The second test picks the
 * courier through the wheel popup, checks that a missing waybill number is refused, and opens the
 * status log with its two entries.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods;

import static com.daltafen.aolaigo.ui.me.order.OrderTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.address.widget.WheelView;
import com.daltafen.aolaigo.ui.me.order.OrderTests;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.DetailBean.ExpresscomsEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** After-sale detail: an approved return is sent back with its waybill. */
@RunWith(RobolectricTestRunner.class)
public class ReturnChangeDetailActivityTest {
    @Before
    public void setUp() {
        // Each test needs a session before the detail page asks for its data.
        OrderTests.logIn();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void sendGoodsBackWithWaybill() {
        ReturnChangeDetailActivity detail = Robolectric.buildActivity(ReturnChangeDetailActivity.class,
                new Intent().putExtra("re_code", "R20261215001")).setup().get();
        // The detail must have loaded before its code is read and its links clicked.
        idle();
        assertTrue(((TextView) detail.findViewById(R.id.tv_returnexchange_id)).getText().toString().contains("R20261215001"));
        // The write-logistics link must start LogisticsDetailActivity; the same intent then builds
        // that page, carrying the couriers under "expresscoms".
        detail.findViewById(R.id.tv_write_logistics).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(LogisticsDetailActivity.class.getName(), next.getComponent().getClassName());

        LogisticsDetailActivity waybill = Robolectric.buildActivity(LogisticsDetailActivity.class, next).setup().get();
        // Picks the first courier directly, skipping the picker that the second test covers.
        waybill.setSelectedExpress(((List<ExpresscomsEntity>) next.getSerializableExtra("expresscoms")).get(0));
        ((EditText) waybill.findViewById(R.id.edt_logisticsdetail_orderid)).setText("SF9876543210");
        waybill.findViewById(R.id.btn_submit_returnapply).performClick();
        // Submission is answered asynchronously, so idle runs before the toast and finishing state
        // are checked.
        idle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(waybill.isFinishing());
    }

    /** The courier comes from the picker and the waybill is required; the status log lists the steps. */
    @Test
    public void courierPickerWaybillRequiredAndStatusLog() {
        ReturnChangeDetailActivity detail = Robolectric.buildActivity(ReturnChangeDetailActivity.class,
                new Intent().putExtra("re_code", "R20261215001")).setup().get();
        idle();
        detail.findViewById(R.id.tv_write_logistics).performClick();
        LogisticsDetailActivity waybill = Robolectric.buildActivity(LogisticsDetailActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        waybill.findViewById(R.id.edt_logisticsdetail_company).performClick();
        // The courier picker is a PopupWindow, reached as the latest one Robolectric recorded for
        // the application.
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) picker.findViewById(R.id.id_return_company)).setCurrentItem(1);
        picker.findViewById(R.id.return_company_confirm).performClick();
        assertEquals("中通快递", ((TextView) waybill.findViewById(R.id.edt_logisticsdetail_company)).getText().toString());
        // The company is set but the waybill is left blank, so submit stops with the prompt.
        waybill.findViewById(R.id.btn_submit_returnapply).performClick();
        idle();
        assertEquals("请输入物流单号", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.tv_to_see_status_log).performClick();
        StatusLogActivity log = Robolectric.buildActivity(StatusLogActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        idle();
        // Once its request is answered, the status log's adapter must hold two steps.
        assertEquals(2, ((ListView) log.findViewById(R.id.logistics_listview)).getAdapter().getCount());
    }
}
