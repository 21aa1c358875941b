package com.daltafen.aolaigo.ui.me.returnchangegoods;

import static com.daltafen.aolaigo.ui.me.order.OrderTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.order.OrderTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J7.2 apply for a return: a reason is required, then the application goes to its detail page. */
@RunWith(RobolectricTestRunner.class)
public class ApplyAfterSalesActivityTest {
    private ApplyAfterSalesActivity activity;

    @Before
    public void setUp() {
        OrderTests.logIn();
        activity = Robolectric.buildActivity(ApplyAfterSalesActivity.class, new Intent().putExtra("ordercode", "D3")).setup().get();
        idle();
    }

    @Test
    public void submitWithoutReasonIsRefused() {
        activity.findViewById(R.id.submit_apply).performClick();
        idle();
        assertEquals("请选择退款原因!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void submitWithReasonOpensTheApplication() {
        activity.onDialogResult(new Dialog(activity), "质量问题", 0, 0);
        activity.findViewById(R.id.submit_apply).performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReturnChangeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("R20261215001", next.getStringExtra("re_code"));
    }
}
