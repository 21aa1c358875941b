/*
 * Works on the "all" tab of OrderInquiryActivity, which setUp builds at position 0 after logging
 * in, then lets the backend answer. Each test finds an order's row by id with clickButton and
 * clicks a button or the header. It answers any confirm dialog or pick-up popup, then checks the
 * backend's latest request on a path, the toast, or the activity started. Several tests then build
 * that activity from the captured intent and check its screen. The list field points at the all
 * tab's rows until everyOrderDetailOpens switches it to the unreceived tab.
 */
package com.daltafen.aolaigo.ui.me.order.activity;

import static com.daltafen.aolaigo.ui.me.order.OrderTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.graphics.Rect;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.ui.me.assess.activity.AssessEditActivity;
import com.daltafen.aolaigo.ui.me.assess.activity.AssessListActivity;
import com.daltafen.aolaigo.ui.me.order.OrderTests;
import com.daltafen.aolaigo.ui.me.order.bean.neworderlist.ContentOrderBean;
import com.daltafen.aolaigo.ui.me.order.bean.neworderlist.ParentOrderBean;
import com.daltafen.aolaigo.ui.me.order.bean.neworderlist.PayLookOkResetButtonOrderBean;
import com.daltafen.aolaigo.view.refresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

/** My orders: the "all" tab lists the orders; cancel, confirm receipt and pick-up write-off act on them. */
@RunWith(RobolectricTestRunner.class)
public class OrderInquiryActivityTest {
    /**
     * Rebuilt by setUp before every test, together with list, the all tab's rows taken from the
     * tab's pull-to-refresh wrapper.
     */
    private OrderInquiryActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        OrderTests.logIn();
        // Position 0 opens the all tab.
        activity = Robolectric.buildActivity(OrderInquiryActivity.class, new Intent().putExtra("position", 0)).setup().get();
        idle();
        list = ((PullToRefreshListView) activity.findViewById(R.id.all_order_list)).getRefreshableView();
    }

    /** Clicks a view in the buttons row (or the header row) of the order. */
    private void clickButton(String orderId, int viewId) {
        // Returns after the first match.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            // By Java precedence this reads as: the buttons row of this order, or, only when the
            // header is asked for, the header row of this order.
            if (row instanceof PayLookOkResetButtonOrderBean && orderId.equals(((PayLookOkResetButtonOrderBean) row).getOrderId())
                    || viewId == R.id.parent_order_id && row instanceof ParentOrderBean && orderId.equals(((ParentOrderBean) row).getOrder_id())) {
                // Binds a fresh row view through getView with no recycled view and clicks it,
                // which runs the listeners the adapter sets. The view is not attached to the list.
                list.getAdapter().getView(i, null, list).findViewById(viewId).performClick();
                return;
            }
        }
        // No matching row fails the test, with the order id in the message.
        throw new AssertionError("no buttons row for " + orderId);
    }

    /**
     * Overwrites last with each matching request, so the result is the latest one on that path. It
     * is null when none matched, and the caller's get then throws.
     */
    private static Map<String, Object> lastRequest(String path) {
        Map<String, Object> last = null;
        for (Map<String, Object> r : TestBackend.get().received()) {
            last = path.equals(r.get("path")) ? r : last;
        }
        return last;
    }

    @Test
    public void allTabListsTheOrders() {
        assertEquals("P20261201001", ((ParentOrderBean) list.getAdapter().getItem(0)).getOrder_id());
        boolean asked = false;
        for (Map<String, Object> r : TestBackend.get().received()) {
            // cmd may arrive as a number, so its text can read "2.0"; dropping ".0" turns that
            // into "2" and leaves a plain "2" as it is.
            asked |= "/order/orderlist.ashx".equals(r.get("path")) && "2".equals(String.valueOf(r.get("cmd")).replace(".0", ""));
        }
        assertEquals(true, asked);
    }

    /** Going to another tab and back loads page 1 again in place of the rows: each order is listed once. */
    @Test
    public void switchingTabsListsEachOrderOnce() {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // Moves to the next tab and back, which makes the all tab reload page 1. Eight header rows
        // means each order appears once; appending page 1 again would double the count.
        pager.setCurrentItem(1);
        idle();
        pager.setCurrentItem(0);
        idle();
        int orders = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            orders += list.getAdapter().getItem(i) instanceof ParentOrderBean ? 1 : 0;
        }
        assertEquals(8, orders);
    }

    /**
     * Native graphics mode lays views out with real sizes, so the global rects below hold real
     * positions.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ordersShowUnderTheTitleAtPhoneSize() {
        Rect title = new Rect(), tabs = new Rect(), cancel = new Rect();
        activity.findViewById(R.id.title_second).getGlobalVisibleRect(title);
        activity.findViewById(R.id.tabs).getGlobalVisibleRect(tabs);
        // The title must end at or above the line where the tabs begin.
        assertTrue(title.bottom <= tabs.top);
        View buttons = null;
        // Stops at the first laid-out row that has a cancel button.
        for (int i = 0; buttons == null && i < list.getChildCount(); i++) {
            buttons = list.getChildAt(i).findViewById(R.id.btn_order_cancel);
        }
        // getGlobalVisibleRect returns false when the button is off screen, so this needs the
        // button visible and starting below the tabs' bottom edge.
        assertTrue(buttons != null && buttons.getGlobalVisibleRect(cancel) && cancel.top >= tabs.bottom);
    }

    @Test
    public void cancelUnpaidOrder() {
        clickButton("P20261201001", R.id.btn_order_cancel);
        // Accepts the confirm dialog that the cancel button opens.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("P20261201001", lastRequest("/order/appcancelorderapi.ashx").get("orderID"));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmReceipt() {
        clickButton("P20261128002", R.id.btn_to_ok);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The receipt request's orderID differs from the clicked id in its first letter. The
        // assertion checks the id the screen sends, not the one shown in the list.
        assertEquals("C20261128002", lastRequest("/order/apporderokapi.ashx").get("orderID"));
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickupWithWrongCodeIsRefused() {
        // For this pick-up order the same receipt button opens a popup window asking for a code,
        // not an alert dialog.
        clickButton("P20261126004", R.id.btn_to_ok);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_editText)).setText("000000");
        popup.findViewById(R.id.tv_sure).performClick();
        idle();
        // The typed code reaches the server unchanged as ziti_code, even though the answer refuses
        // it.
        assertEquals("000000", lastRequest("/order/apporderokapi.ashx").get("ziti_code"));
        assertEquals("核销码错误", ShadowToast.getTextOfLatestToast());
    }

    /** The header opens the order detail: basic info and the parcel's tracking. */
    @Test
    public void orderDetailShowsInfoAndTracking() {
        // Passing parent_order_id makes clickButton match the header row instead of a buttons row.
        clickButton("P20261128002", R.id.parent_order_id);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailParentActivity.class.getName(), next.getComponent().getClassName());
        OrderDetailParentActivity detail = Robolectric.buildActivity(OrderDetailParentActivity.class, next).setup().get();
        idle();
        assertEquals("P20261128002", ((TextView) detail.findViewById(R.id.order_id_value)).getText().toString());
        assertEquals("SF1234567890", ((TextView) detail.findViewById(R.id.ship_bill)).getText().toString());
    }

    /** At phone size every order's header opens its detail; the shipped tab's tracking button opens it on the tracking page. */
    @Test
    public void everyOrderDetailOpens() {
        // Walks every header row of the all tab. Each click's intent is built into a detail screen
        // that must show the same id.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof ParentOrderBean) {
                String id = ((ParentOrderBean) list.getAdapter().getItem(i)).getOrder_id();
                clickButton(id, R.id.parent_order_id);
                OrderDetailParentActivity detail = Robolectric.buildActivity(OrderDetailParentActivity.class,
                        shadowOf(activity).getNextStartedActivity()).setup().get();
                // Each detail loads by request, so the backend is drained before its id is read.
                idle();
                assertEquals(id, ((TextView) detail.findViewById(R.id.order_id_value)).getText().toString());
            }
        }
        // Switches to the unreceived tab's list so clickButton finds that tab's logistics button.
        list = ((PullToRefreshListView) activity.findViewById(R.id.unreceived_list)).getRefreshableView();
        clickButton("P20261128002", R.id.btn_logistics);
        OrderDetailParentActivity detail = Robolectric.buildActivity(OrderDetailParentActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        // The logistics button opens the detail on page index 2 of its pager, the tracking page.
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.pager)).getCurrentItem());
        assertEquals("SF1234567890", ((TextView) detail.findViewById(R.id.ship_bill)).getText().toString());
    }

    /** Reviewing an order of several goods opens the review list: one to review, one already reviewed. */
    @Test
    public void reviewOfSeveralGoodsOpensTheReviewList() {
        clickButton("P20261105005", R.id.btn_assess);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AssessListActivity.class.getName(), next.getComponent().getClassName());
        AssessListActivity reviews = Robolectric.buildActivity(AssessListActivity.class, next).setup().get();
        RecyclerView rows = (RecyclerView) reviews.findViewById(R.id.assess_list);
        // measure and layout make the RecyclerView create its child views. 2000 pixels of height
        // fits both rows, so getChildAt(1) exists.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("评价", ((TextView) rows.getChildAt(0).findViewById(R.id.assess_button)).getText().toString());
        assertEquals("已评价", ((TextView) rows.getChildAt(1).findViewById(R.id.assess_button)).getText().toString());
    }

    /** "go to pay" opens the unpaid order's detail, whose pay button leads to the payment screen. */
    @Test
    public void payFromOrderDetail() {
        clickButton("P20261210006", R.id.btn_to_pay);
        Intent next = shadowOf(activity).getNextStartedActivity();
        OrderDetailParentActivity detail = Robolectric.buildActivity(OrderDetailParentActivity.class, next).setup().get();
        idle();
        detail.findViewById(R.id.to_pay).performClick();
        // The pay button asks for confirmation first; the positive button lets it go on to the
        // payment screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("P20261210006", pay.getStringArrayExtra("order_id")[0]);
    }

    @Test
    public void buyAgainAddsTheGoodsToTheCart() {
        clickButton("P20261120003", R.id.btn_to_buy);
        idle();
        // The add-to-cart request is the /cart.ashx call with cmd 17, read the same way as cmd in
        // allTabListsTheOrders.
        assertEquals("17", String.valueOf(lastRequest("/cart.ashx").get("cmd")).replace(".0", ""));
        assertEquals("添加购物车成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickupWithItsCodeIsReceived() {
        clickButton("P20261127007", R.id.btn_to_ok);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_editText)).setText("500120");
        // Sends this order's own pick-up code through the same popup as the wrong-code test; this
        // time the receipt is accepted.
        popup.findViewById(R.id.tv_sure).performClick();
        idle();
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
    }

    /** A presale order's tail payment asks the server for the pay data, then opens the payment screen. */
    @Test
    public void presaleTailPaymentOpensPay() {
        clickButton("P20261212008", R.id.btn_to_pay_tailpayment);
        // The tail payment waits for /order/presell.ashx to answer before the pay screen starts,
        // so the intent is read after idling.
        idle();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("P20261212008", lastRequest("/order/presell.ashx").get("parent_code"));
        assertEquals("P20261212008", pay.getStringArrayExtra("order_id")[0]);
    }

    /** Reviewing an order of one goods opens the review editor for it. */
    @Test
    public void reviewOfOneGoodsOpensTheEditor() {
        // An order with one goods skips the review list and goes straight to the editor.
        clickButton("P20261120003", R.id.btn_assess);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AssessEditActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A done order's detail lists its goods in the bill; its button applies for after-sales. */
    @Test
    public void doneOrderDetailShowsTheBillAndAppliesForReturn() {
        clickButton("P20261120003", R.id.parent_order_id);
        OrderDetailParentActivity detail = Robolectric.buildActivity(OrderDetailParentActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        android.widget.ExpandableListView bill = (android.widget.ExpandableListView) detail.findViewById(R.id.expandablelistview);
        assertEquals(1, bill.getExpandableListAdapter().getGroupCount());
        TextView button = (TextView) detail.findViewById(R.id.to_pay);
        assertEquals("申请退换货", button.getText().toString());
        // Sets the stored login flag, with the detail as context, before the after-sales button is
        // pressed.
        com.daltafen.aolaigo.utils.PreferenceUtil.getInstance(detail).setLogin(true);
        button.performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        // The after-sales screen is matched by its class-name string.
        assertEquals("com.daltafen.aolaigo.ui.me.returnchangegoods.ReturnOrAfterSaleActvity", next.getComponent().getClassName());
        assertEquals("P20261120003", next.getStringExtra("order_id"));
    }

    /** A goods line of the review list opens the review editor for that goods. */
    @Test
    public void reviewListLineOpensTheEditor() {
        clickButton("P20261105005", R.id.btn_assess);
        AssessListActivity reviews = Robolectric.buildActivity(AssessListActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView rows = (RecyclerView) reviews.findViewById(R.id.assess_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        // The first row is the one still to review, so its button opens the editor for that goods.
        rows.getChildAt(0).findViewById(R.id.assess_button).performClick();
        Intent edit = shadowOf(reviews).getNextStartedActivity();
        assertEquals(AssessEditActivity.class.getName(), edit.getComponent().getClassName());
        AssessEditActivity editor = Robolectric.buildActivity(AssessEditActivity.class, edit).setup().get();
        assertEquals("陶瓷马克杯", ((TextView) editor.findViewById(R.id.tv_goods_name)).getText().toString());
    }

    /** Tapping the goods of an order of several goods opens the sub-order's detail with its bill. */
    @Test
    public void goodsOfSeveralOpenTheChildDetail() {
        View row = null;
        // The loop has no bound and ends at the first goods row of that order. The order must be
        // in the list, or the loop runs past the list's end.
        for (int i = 0; row == null; i++) {
            Object item = list.getAdapter().getItem(i);
            row = item instanceof ContentOrderBean && "P20261105005".equals(((ContentOrderBean) item).getOrder_id())
                    ? list.getAdapter().getView(i, null, list) : null;
        }
        idle(); // the goods are bound a moment later
        RecyclerView goods = (RecyclerView) row.findViewById(R.id.order_content_recycerVew);
        goods.measure(0, 0);
        // Lays the goods list out at 480 by 300 so that its first child exists to be clicked.
        goods.layout(0, 0, 480, 300);
        goods.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The goods tap passes the sub-order id as childId, which differs from the parent order id
        // in its first letter.
        assertEquals("C20261105005", next.getStringExtra("childId"));
        OrderDetailChildActivity child = Robolectric.buildActivity(OrderDetailChildActivity.class, next).setup().get();
        idle();
        android.widget.ExpandableListView bill = (android.widget.ExpandableListView) child.findViewById(R.id.expandablelistview);
        // Builds the first group's first child view by hand; its inner list must hold two goods
        // lines.
        View subOrder = bill.getExpandableListAdapter().getChildView(0, 0, true, null, bill);
        assertEquals(2, ((ListView) subOrder.findViewById(R.id.child_listview)).getAdapter().getCount());
    }
}
