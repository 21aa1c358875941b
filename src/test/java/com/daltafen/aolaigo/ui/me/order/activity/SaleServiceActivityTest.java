/*
 * Runs a refund from the order detail: the apply-refund button opens SaleServiceActivity showing
 * the amount paid. The reason picker is filled from the server, the first reason is chosen, and
 * submitting opens the return detail screen with the new application code. ButterKnife's click
 * guard is reopened and the user logged in before the test.
 */
package com.daltafen.aolaigo.ui.me.order.activity;

import static com.daltafen.aolaigo.ui.me.order.OrderTests.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.order.OrderTests;
import com.daltafen.aolaigo.ui.me.returnchangegoods.ReturnChangeDetailActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Refund from the order detail: the amount paid, a reason from the server's list, then the application's detail. */
@RunWith(RobolectricTestRunner.class)
public class SaleServiceActivityTest {
    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true); // ButterKnife's click guard, left shut by an earlier test
        OrderTests.logIn();
    }

    @Test
    public void refundWithAReasonOpensTheApplication() {
        // This parent order offers the apply-refund button; idle() lets its detail load first.
        OrderDetailParentActivity detail = Robolectric.buildActivity(OrderDetailParentActivity.class,
                new Intent().putExtra("parentId", "P20261128002")).setup().get();
        idle();
        detail.findViewById(R.id.apply_refund_tv).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        SaleServiceActivity refund = Robolectric.buildActivity(SaleServiceActivity.class, next).setup().get();
        // The refund screen shows the paid amount to two decimals.
        assertEquals("￥58.00", ((TextView) refund.findViewById(R.id.tv_return_amount)).getText().toString());

        refund.findViewById(R.id.tv_select_btn).performClick();
        // The reason list comes from the server, so the dialog is read only after idle().
        idle();
        DialogFragment reasons = (DialogFragment) refund.getFragmentManager().findFragmentByTag("RtRsFragment");
        ListView list = (ListView) reasons.getDialog().findViewById(R.id.reason_listview);
        // Clicking the first row's root picks that reason for the application.
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_root).performClick();
        refund.findViewById(R.id.submit_apply).performClick();
        idle();
        Intent applied = shadowOf(refund).getNextStartedActivity();
        assertEquals(ReturnChangeDetailActivity.class.getName(), applied.getComponent().getClassName());
        // The code returned by the server is passed on as re_code.
        assertEquals("R20261215001", applied.getStringExtra("re_code"));
    }
}
