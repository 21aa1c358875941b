/*
 * Walks the red-packet pages as user "100001". On the list page, the first pager tab must show one
 * packet, and clicking it carries a DataListBean into the detail page; a link then opens the
 * record page. The second test starts at the record page, where the grid sits one pager deeper,
 * and checks that a used packet's detail shows its status and opens the parent order. The static
 * block and the @After step keep the backend and static UI state consistent across tests.
 */
package com.daltafen.aolaigo.ui.me.redpocket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.request.UIHelper;
import com.daltafen.aolaigo.ui.me.order.activity.OrderDetailParentActivity;
import com.daltafen.aolaigo.ui.me.redpocket.bean.DataListBean;
import com.daltafen.aolaigo.utils.AppTools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;

/** My red packets: list, detail, record. */
@RunWith(RobolectricTestRunner.class)
public class RedPocketActivityTest {
    static {
        // Runs once when the class loads, ahead of both tests, so the backend exists before any
        // activity is built.
        TestBackend.get();
    }

    /** Lets late answers land and drops the shared loading dialog, so the next test class starts clean. */
    @After
    public void settle() {
        Idle.settle();
        ReflectionHelpers.setStaticField(UIHelper.class, "loadDialog", null);
    }

    @Test
    public void redPacketsListOpensDetailAndRecord() {
        // AppTools is initialised and the uid set before the activity is built, so both are in
        // place when its setup runs.
        AppTools.init(RuntimeEnvironment.getApplication());
        AppTools.UID = "100001";
        FragmentActivity a = Robolectric.buildActivity(RedPocketActivity.class).setup().get();
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives each
        // page, so this reaches the first tab's fragment, whose view exists once setup has
        // attached it.
        GridView grid = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_coupon_content + ":0")
                .getView().findViewById(R.id.gridView_coupon);
        // Waits until exactly one packet is listed; an empty or missing answer leaves the wait
        // false and fails here.
        assertTrue(Idle.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1));
        // performItemClick with a null view and position 0 runs the grid's item listener for the
        // first packet.
        grid.performItemClick(null, 0, 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("新人红包", ((DataListBean) detail.getSerializableExtra("DataListBean")).getRedPacketName());
        // Building the detail page from the captured intent checks that it opens with that extra;
        // nothing on it is asserted.
        Robolectric.buildActivity(RedPocketDetailActivity.class, detail).setup();
        // The record link lives on the list activity, so the next started activity is read from a
        // again.
        a.findViewById(R.id.tv_red_pocket_record_click_link).performClick();
        Intent record = shadowOf(a).getNextStartedActivity();
        assertEquals(RedPocketRecordActivity.class.getName(), record.getComponent().getClassName());
        Robolectric.buildActivity(RedPocketRecordActivity.class, record).setup();
    }

    @Test
    public void usedRedPacketRecordOpensItsOrder() {
        AppTools.init(RuntimeEnvironment.getApplication());
        AppTools.UID = "100001";
        FragmentActivity a = Robolectric.buildActivity(RedPocketRecordActivity.class).setup().get();
        // Two pager levels: the outer tab's fragment holds its own pager in its child fragment
        // manager, and that pager's first page holds the grid.
        GridView grid = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_coupon_content + ":0")
                .getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_red_pocket_content + ":0")
                .getView().findViewById(R.id.gridView_coupon);
        assertTrue(Idle.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1));
        grid.performItemClick(null, 0, 0);
        RedPocketDetailActivity d = Robolectric.buildActivity(RedPocketDetailActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // The status text shows that the backend's packet is a used one; clicking its order row
        // must pass that order's code as parentId.
        assertEquals("红包已使用", ((TextView) d.findViewById(R.id.tv_red_pocket_stutas)).getText().toString());
        d.findViewById(R.id.rl_order_id_layout).performClick();
        Intent order = shadowOf(d).getNextStartedActivity();
        assertEquals(OrderDetailParentActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("O20261201001", order.getStringExtra("parentId"));
    }
}
