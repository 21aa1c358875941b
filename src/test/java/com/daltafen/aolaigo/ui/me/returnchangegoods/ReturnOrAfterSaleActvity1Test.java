/*
 * Tests the after-sales centre opened with type "1" for a logged-in user. The returnable list
 * mixes row kinds, so the first test scans for a goods row, checks its attributes, and checks that
 * applying opens the application with order code "D3". The second test drives the pull-to-refresh
 * loader twice, once with no active network and once online, then reads the page requests the
 * backend received. The third test switches to the applications tab and opens the first
 * application's detail.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods;

import static com.daltafen.aolaigo.ui.me.order.OrderTests.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.ui.me.order.OrderTests;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.prereturnbean.MiddlePreReturnBean;
import com.daltafen.aolaigo.ui.me.returnchangegoods.fragment.ApplyReturnFragment;
import com.daltafen.aolaigo.view.refresh.PullToRefreshExpandableListViews;
import com.daltafen.aolaigo.view.refresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** After-sales centre: the returnable orders list (applying for one goods line), and my applications. */
@RunWith(RobolectricTestRunner.class)
public class ReturnOrAfterSaleActvity1Test {
    @Before
    public void setUp() {
        // Each test needs a session before the centre asks for its lists.
        OrderTests.logIn();
    }

    @Test
    public void returnableGoodsOpenTheApplication() {
        ReturnOrAfterSaleActvity1 a = Robolectric.buildActivity(ReturnOrAfterSaleActvity1.class, new Intent().putExtra("type", "1")).setup().get();
        idle();
        // getRefreshableView gives the ListView inside the pull-to-refresh wrapper; its adapter
        // holds every row kind.
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.exchange_expandableListView)).getRefreshableView();
        int row = 0;
        // Skips rows until the first MiddlePreReturnBean; if there were none, getItem would be
        // asked for a position past the end.
        while (!(list.getAdapter().getItem(row) instanceof MiddlePreReturnBean)) {
            row++;
        }
        // Builds that row's view the way the list would, with no recycled view.
        android.view.View goods = list.getAdapter().getView(row, null, list);
        assertEquals("白色", ((TextView) goods.findViewById(R.id.attrs)).getText().toString());
        goods.findViewById(R.id.tv_apply_reutrnchange).performClick();
        idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ApplyAfterSalesActivity.class.getName(), next.getComponent().getClassName());
        // "D3" is the goods line's order code, passed on as "ordercode".
        assertEquals("D3", next.getStringExtra("ordercode"));
    }

    /** A pull-up asks for the page after the first, in the first page's size, and a try while offline skips none. */
    @Test
    public void pullUpAsksForTheNextPage() {
        ReturnOrAfterSaleActvity1 a = Robolectric.buildActivity(ReturnOrAfterSaleActvity1.class, new Intent().putExtra("type", "1")).setup().get();
        idle();
        PullToRefreshListView refresh = a.findViewById(R.id.exchange_expandableListView);
        ConnectivityManager network = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the active network so it can be restored after the offline try.
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, the first startLoading stands for a pull-up made while offline.
        shadowOf(network).setActiveNetworkInfo(null);
        // startLoading is not public, so it is called by reflection, as a pull-up would.
        ReflectionHelpers.callInstanceMethod(refresh, "startLoading");
        shadowOf(network).setActiveNetworkInfo(online);
        ReflectionHelpers.callInstanceMethod(refresh, "startLoading");
        idle();
        List<Map<String, Object>> pages = new ArrayList<>();
        // received() holds every request of the run, so only those with cmd "41", the list's page
        // requests, are kept.
        for (Map<String, Object> r : TestBackend.get().received()) {
            if ("41".equals(r.get("cmd"))) {
                pages.add(r);
            }
        }
        // The last two page requests are the first-page load and the pull-up. If the offline try
        // had moved the page on, the pull-up would ask for page 3: page 1 loaded, 2 skipped
        // offline, then 3.
        Map<String, Object> first = pages.get(pages.size() - 2), next = pages.get(pages.size() - 1);
        assertEquals(first.get("pagesize"), next.get("pagesize"));
        // pageindex may arrive as any numeric type, so it is compared through Number.
        assertEquals(2, ((Number) next.get("pageindex")).intValue());
    }

    @Test
    public void applicationsTabListsMyApplications() {
        ReturnOrAfterSaleActvity1 a = Robolectric.buildActivity(ReturnOrAfterSaleActvity1.class, new Intent().putExtra("type", "1")).setup().get();
        // Switching tabs starts the applications request; idle waits for its answer.
        a.findViewById(R.id.tv_TabApplyReturn).performClick();
        idle();
        android.view.View tab = null;
        // The applications fragment is found by type among the activity's fragments; tab stays
        // null if there is none, and the next line then throws.
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            tab = f instanceof ApplyReturnFragment ? f.getView() : tab;
        }
        ExpandableListView list = ((PullToRefreshExpandableListViews) tab.findViewById(R.id.exchange_expandableListView)).getRefreshableView();
        // Builds the first group's header view, expanded, which shows the first application's
        // service number.
        android.view.View application = list.getExpandableListAdapter().getGroupView(0, true, null, list);
        assertEquals("服务单号: R20261125001", ((TextView) application.findViewById(R.id.order_id)).getText().toString());
        application.findViewById(R.id.order_all_reuturn).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ReturnChangeDetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
