/*
 * Drives the return and exchange screens one at a time under Robolectric. Each test starts its
 * activity directly with its own intent, after setUp has logged in through OrderTests. A test
 * clicks views, then checks what the screen shows, the latest toast, or the intent the activity
 * asked to start, which the shadow records instead of launching anything. The exchange path is
 * checked one step at a time: the application screen opens the address screen with "data" set to
 * "换货", the address screen opens the goods choice, the detail screen also opens the goods choice,
 * and the goods choice returns a skuid.
 */
package com.daltafen.aolaigo.ui.huanhuo;

import static com.daltafen.aolaigo.ui.me.order.OrderTests.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.custom.vg.list.CustomListView;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.address.AddAddressActivity;
import com.daltafen.aolaigo.ui.me.order.OrderTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The older return/exchange screens of ui.huanhuo, each started on its own. */
@RunWith(RobolectricTestRunner.class)
public class TuihuoActivitiesTest {
    @Before
    public void setUp() {
        // Runs before every test, so each screen is built for a logged-in session.
        OrderTests.logIn();
    }

    /**
     * setup() takes the activity through create, start and resume and makes it visible, so its
     * views are laid out and clickable when it is returned.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * getNextStartedActivity removes the recorded intent from the shadow's queue, so a second call
     * sees the start after it. If nothing was started it returns null, and this throws, failing
     * the test.
     */
    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void searchListsReturnableGoods() {
        TuihuoSearchActivity a = start(TuihuoSearchActivity.class, new Intent());
        // Runs pending work first, so the list is counted only after it has been filled.
        idle();
        ListView list = (ListView) a.findViewById(R.id.order_list);
        assertEquals(1, list.getAdapter().getCount());
        // Each adapter item is a map of fields; the title of the first returnable item is read
        // under the key "order_goods_title".
        assertEquals("棉质T恤", ((java.util.Map<?, ?>) list.getAdapter().getItem(0)).get("order_goods_title"));
    }

    @Test
    public void applyForExchangeAsksForTheAddress() {
        TuiHuoShenqingActivity a = start(TuiHuoShenqingActivity.class, new Intent());
        a.findViewById(R.id.btdecrease).performClick();
        a.findViewById(R.id.btadd).performClick();
        assertEquals("2", ((TextView) a.findViewById(R.id.tshuluo)).getText().toString());
        // Choosing exchange before next is what sends next to the address screen with "data" set
        // to "换货"; the refund test picks refundlayout instead and lands on the success page.
        a.findViewById(R.id.exchangelayout).performClick();
        a.findViewById(R.id.btbtnnext).performClick();
        Intent address = shadowOf(a).getNextStartedActivity();
        assertEquals(AddAddressActivity.class.getName(), address.getComponent().getClassName());
        assertEquals("换货", address.getStringExtra("data"));
    }

    @Test
    public void exchangeAddressGoesOnToTheGoodsChoice() {
        // Starts the address screen with the same extra the application screen passed above, so
        // this test continues that path.
        AddAddressActivity a = start(AddAddressActivity.class, new Intent().putExtra("data", "换货"));
        a.findViewById(R.id.bt_huanhuo_next).performClick();
        assertEquals(HuanHuoInfoActivity.class.getName(), next(a));
    }

    @Test
    public void applyForRefundOpensTheSuccessPage() {
        TuiHuoShenqingActivity a = start(TuiHuoShenqingActivity.class, new Intent());
        a.findViewById(R.id.refundlayout).performClick();
        a.findViewById(R.id.btbtnnext).performClick();
        assertEquals(TuihuoSuccActivity.class.getName(), next(a));
    }

    @Test
    public void exchangeSuccessPage() {
        TuihuoSuccActivity a = start(TuihuoSuccActivity.class, new Intent().putExtra("data", "换货"));
        // With "data" set to "换货", both the message and the button use the exchange wording.
        assertEquals("换货申请提交成功，等待商家审核", ((TextView) a.findViewById(R.id.tv_truncate)).getText().toString());
        assertEquals("查看换货详情", ((TextView) a.findViewById(R.id.bt_login)).getText().toString());
    }

    @Test
    public void exchangeDetailOpensTheGoodsChoice() {
        TuihuoDetailActivity a = start(TuihuoDetailActivity.class, new Intent().putExtra("message", "换货申请成功"));
        // Started with the "message" extra, the detail screen's progress list holds 2 entries.
        assertEquals(2, ((ListView) a.findViewById(R.id.progress_list)).getAdapter().getCount());
        a.findViewById(R.id.btbtnoperate2).performClick();
        assertEquals(HuanHuoInfoActivity.class.getName(), next(a));
    }

    @Test
    public void exchangeGoodsNeedColourAndSize() {
        HuanHuoInfoActivity a = start(HuanHuoInfoActivity.class, new Intent());
        // Submitting before any pick only shows the toast. After one child of each list is picked,
        // the next submit puts skuid "abcd1" on the result intent.
        a.findViewById(R.id.btsubmit).performClick();
        assertEquals("请选择颜色和尺码", ShadowToast.getTextOfLatestToast());
        ((CustomListView) a.findViewById(R.id.sizeList)).getChildAt(0).performClick(); // 红色
        ((CustomListView) a.findViewById(R.id.colorList)).getChildAt(1).performClick(); // 166/80C
        a.findViewById(R.id.btsubmit).performClick();
        // getResultIntent reads the intent the screen passed to setResult.
        assertEquals("abcd1", shadowOf(a).getResultIntent().getStringExtra("skuid"));
    }

    @Test
    public void returnReviewNeedsACourier() {
        TuihuoShenheActivity a = start(TuihuoShenheActivity.class, new Intent());
        // With no courier chosen, confirming stops at the empty-courier toast.
        a.findViewById(R.id.bt_querenguanbitongyi).performClick();
        assertEquals("快递公司不能为空", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.et_kuaididigongsi).performClick();
        // Tapping the courier field opens a dialog, and its lv_kuaidicompany list offers the
        // couriers.
        ListView couriers = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_kuaidicompany);
        // Picks position 1 (the second courier, with a null view and id 1). The next confirm's
        // toast then shows that courier's name, "中通快递".
        couriers.performItemClick(null, 1, 1);
        a.findViewById(R.id.bt_querenguanbitongyi).performClick();
        assertEquals("中通快递", ShadowToast.getTextOfLatestToast());
    }
}
