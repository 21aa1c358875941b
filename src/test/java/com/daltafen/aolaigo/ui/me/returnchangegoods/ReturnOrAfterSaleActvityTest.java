/*
 * Opens the after-sale list for one order, type "2" with order id "C20261120003", as a logged-in
 * user. It checks that the first goods line of the first group names a "棉质T恤" product and that the
 * line's apply button starts the application page.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods;

import static com.daltafen.aolaigo.ui.me.order.OrderTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.order.OrderTests;
import com.daltafen.aolaigo.view.refresh.PullToRefreshExpandableListViews;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The after-sale list of one order: its goods lines, each able to start an application. */
@RunWith(RobolectricTestRunner.class)
public class ReturnOrAfterSaleActvityTest {
    @Before
    public void setUp() {
        // The list needs a session before it asks for the order's goods.
        OrderTests.logIn();
    }

    @Test
    public void orderLinesOpenTheApplication() {
        ReturnOrAfterSaleActvity a = Robolectric.buildActivity(ReturnOrAfterSaleActvity.class,
                new Intent().putExtra("type", "2").putExtra("order_id", "C20261120003")).setup().get();
        idle();
        ExpandableListView list = ((PullToRefreshExpandableListViews) a.findViewById(R.id.exchange_expandableListView)).getRefreshableView();
        // getChildView(0, 0, ...) builds the first child of the first group, the order's first
        // goods line, with no recycled view.
        View line = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        assertTrue(((TextView) line.findViewById(R.id.name)).getText().toString().startsWith("棉质T恤"));
        line.findViewById(R.id.txt_apply_after_sales).performClick();
        // Lets any work posted by the click finish before the started activity is read.
        idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ApplyAfterSalesActivity.class.getName(), next.getComponent().getClassName());
    }
}
