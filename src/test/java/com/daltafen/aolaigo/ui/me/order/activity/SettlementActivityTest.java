/*
 * Covers settlement under Robolectric against a backend on 127.0.0.1. The first test goes from
 * buy-now on a goods page through settlement and payment: the sum falls from 597 to 592, 589 and
 * 579 as a coupon, red packet and peanuts are applied, the pay screen shows the same 579, and the
 * cart is unchanged. The other tests start from settleTheCup, which deselects one cart row and
 * opens settlement at ¥99.00. From there they pick a free-shipping coupon and an inviter, save
 * state with the red-packet picker open, and choose store pickup. post() sends JSON and returns
 * the reply body; lastSettlement finds the latest settlement request the backend received.
 */
package com.daltafen.aolaigo.ui.me.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivityTest;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.GoodDetailState;
import com.daltafen.aolaigo.ui.me.address.widget.WheelView;
import com.daltafen.aolaigo.ui.me.order.dialog.FreeCouponFragment;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** 结算: 详情页立即购买的商品 (3 件 S1001), 优惠券, 红包, 花生抵扣, 提交订单 (应付与结算页一致, 购物车不变); 购物车选中的商品与运费, 免邮券, 邀请人, 自提 (配送方式对话框); 微信支付答未付 */
@RunWith(RobolectricTestRunner.class)
public class SettlementActivityTest {
    @Test
    public void submitsTheOrderAndPayStaysUnpaid() throws Exception {
        Idle.backend();
        GoodsDetailActivityTest.pace(); // the detail page stays open: frames wait for idle() to move the clock on
        // The goods-detail singleton is reset so choices from earlier tests do not carry into this
        // purchase.
        GoodDetailState.getInstance().reset();
        GoodsDetailActivityTest.login();
        // The cart's reply is kept so it can be compared after submitting.
        String cart = cart();
        assertTrue(cart.contains("\"all_sku_count\":\"3\"")); // 2 条围巾, 1 个保温杯
        GoodsDetailActivity detail = GoodsDetailActivityTest.open("skuid", "S1001");
        detail.findViewById(R.id.detail_immediately_buy).performClick();
        Dialog sku = ShadowDialog.getLatestDialog();
        ((ViewGroup) sku.findViewById(R.id.gridView_color)).getChildAt(0).performClick(); // 灰色
        ((ViewGroup) sku.findViewById(R.id.gridView_size)).getChildAt(0).performClick(); // 180cm
        // The quantity goes from 1 to 3 after two presses, matching the ¥199.00×3 row below.
        sku.findViewById(R.id.btn_add).performClick();
        sku.findViewById(R.id.btn_add).performClick();
        sku.findViewById(R.id.btn_goods_detail_add_cart).performClick();
        Intent buyNow = shadowOf(detail).getNextStartedActivity();

        SettlementActivity settle = com.daltafen.aolaigo.ui.me.LoginActivityTest.toasts(Robolectric.buildActivity(SettlementActivity.class, buyNow).setup().get());
        GoodsDetailActivityTest.idle();
        // The row is found by its price text and then walked up through its parents until one
        // holds the goods-name view.
        View row = com.daltafen.aolaigo.ui.cart.CartActivityTest.find(settle.getWindow().getDecorView(), "\u00a5199.00\u00d73");
        while (row.findViewById(R.id.tv_goods_name) == null) {
            row = (View) row.getParent();
        }
        assertTrue(((TextView) row.findViewById(R.id.tv_goods_name)).getText().toString().contains("羊毛围巾"));
        assertEquals("灰色 180cm", ((TextView) row.findViewById(R.id.tv_color)).getText() + " " + ((TextView) row.findViewById(R.id.tv_size)).getText());
        // 199 × 3 = 597.
        assertEquals("\u00a5597.00", ((TextView) settle.findViewById(R.id.goods_total_price)).getText().toString());
        TextView sum = settle.findViewById(R.id.sum);
        assertEquals("\u00a5597.00", sum.getText().toString());
        settle.findViewById(R.id.coupon_layout).performClick(); // 满50减5元
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView_kuaidi)).performItemClick(null, 0, 0);
        GoodsDetailActivityTest.idle();
        assertEquals("\u00a5592.00", sum.getText().toString());
        settle.findViewById(R.id.red_pocket_layout).performClick(); // 新人红包 3 元
        // Executing pending transactions adds the fragment now, so it can be found by tag.
        settle.getFragmentManager().executePendingTransactions();
        Dialog packets = ((DialogFragment) settle.getFragmentManager().findFragmentByTag("RedPocketSelectFragment")).getDialog();
        // The GridView's adapter is a wrapper; the test unwraps it to build rows directly.
        ListAdapter grid = ((WrapperListAdapter) ((GridView) packets.findViewById(R.id.gridView_red_pocket)).getAdapter()).getWrappedAdapter();
        grid.getView(0, null, null).findViewById(R.id.cb_red_pocket).performClick();
        packets.findViewById(R.id.sure_btn).performClick();
        GoodsDetailActivityTest.idle();
        // 592 − 3 = 589.
        assertEquals("\u00a5589.00", sum.getText().toString());
        ((CheckBox) settle.findViewById(R.id.peanut_checkbox)).setChecked(true); // 1000 花生抵 10 元
        GoodsDetailActivityTest.idle();
        // 589 − 10 = 579.
        assertEquals("\u00a5579.00", sum.getText().toString());

        com.daltafen.aolaigo.ui.zone.ZoneSupport.tap(settle.findViewById(R.id.to_settle)); // submitting goes through ClickGuard
        GoodsDetailActivityTest.idle();
        Intent next = shadowOf(settle).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), next.getComponent().getClassName());
        // The new order id is the first element of the order_id array.
        assertEquals("O1000011", next.getStringArrayExtra("order_id")[0]);
        assertEquals(cart, cart()); // buy now leaves the cart as it was

        OrderPayActivity pay = com.daltafen.aolaigo.ui.me.LoginActivityTest.toasts(Robolectric.buildActivity(OrderPayActivity.class, next).setup().get());
        GoodsDetailActivityTest.idle();
        // The pay screen's amount must equal the settlement sum of 579.
        assertEquals("应付金额：\u00a5579.00", ((TextView) pay.findViewById(R.id.pice_pay)).getText().toString());
        ((RadioButton) pay.findViewById(R.id.weixin_radio)).setChecked(true);
        pay.findViewById(R.id.button_pay).performClick();
        GoodsDetailActivityTest.idle();
        assertEquals("亲,微信没有安装~~", ShadowToast.getTextOfLatestToast());
        // WeChat is missing, so the pay screen starts no follow-up activity.
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    /** The signed-in user's cart as the backend stand-in answers it (its rows, pieces and sums). */
    private static String cart() throws Exception {
        return post("cart.ashx", "{\"cmd\":\"2\",\"opt\":\"5\",\"uid\":\"100001\"}");
    }

    private static String post(String path, String json) throws Exception {
        // POST to the backend; the 200 assertion fails the test on any other status, and the reply
        // is read as UTF-8.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + TestBackend.get().getPort() + "/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes("UTF-8"));
        }
        assertEquals(200, c.getResponseCode());
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** 只结算保温杯 (89 元, 不满 99 有运费, 可在朝阳店自提) */
    private SettlementActivity settleTheCup() throws Exception {
        Idle.backend();
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setLogin(true);
        AppTools.UID = "100001";
        // Marks cart row S1001 with goods_selected 0 before settlement opens.
        post("cart.ashx", "{\"cmd\":\"14\",\"opt\":\"5\",\"uid\":\"100001\",\"goods_code\":[{\"cart_detail_code\":\"S1001\",\"goods_selected\":\"0\"}]}");
        // flag 1 opens settlement from the cart instead of from a buy-now intent.
        SettlementActivity settle = com.daltafen.aolaigo.ui.me.LoginActivityTest.toasts(Robolectric.buildActivity(SettlementActivity.class, new Intent().putExtra("flag", 1)).setup().get());
        // 89 for the cup plus 10 freight gives 99.00, confirming the screen has loaded.
        assertTrue(Idle.until(() -> "\u00a599.00".equals(((TextView) settle.findViewById(R.id.sum)).getText().toString())));
        return settle;
    }

    @Test
    public void freeShippingCouponAndInviterIsPicked() throws Exception {
        SettlementActivity settle = settleTheCup();
        TextView sum = settle.findViewById(R.id.sum);
        assertEquals("+ \u00a510.00", ((TextView) settle.findViewById(R.id.good_freight)).getText().toString());

        settle.findViewById(R.id.free_shipping_layout).performClick();
        settle.getFragmentManager().executePendingTransactions();
        FreeCouponFragment free = (FreeCouponFragment) settle.getFragmentManager().findFragmentByTag("FreeCouponFragment");
        ((ListView) free.getDialog().findViewById(R.id.listView_kuaidi)).performItemClick(null, 0, 0);
        // The free-shipping coupon removes the 10 freight: 99 → 89.
        assertTrue(Idle.until(() -> "\u00a589.00".equals(sum.getText().toString())));

        settle.findViewById(R.id.invite_root_layout).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) popup.getContentView().findViewById(R.id.id_address_street)).setCurrentItem(1);
        popup.getContentView().findViewById(R.id.address_confirm).performClick();
        assertEquals("小周", ((TextView) settle.findViewById(R.id.inviter_value)).getText().toString());
    }

    @Test
    public void leftWithTheRedPacketPickerOpen() throws Exception {
        SettlementActivity settle = settleTheCup();
        settle.findViewById(R.id.red_pocket_layout).performClick();
        settle.getFragmentManager().executePendingTransactions();
        Bundle state = new Bundle();
        new Instrumentation().callActivityOnSaveInstanceState(settle, state); // 红包选择框开着时离开: 系统保存页面状态并打包
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Writing the saved bundle to a Parcel must succeed with the picker's state included; a
        // non-empty parcel shows the write went through.
        assertTrue(parcel.dataSize() > 0);
        parcel.recycle();
    }

    @Test
    public void selfPickupAtAStore() throws Exception {
        SettlementActivity settle = settleTheCup();
        settle.findViewById(R.id.self_lift_text).performClick();
        // The pickup screen is started for a result, so its answer is later delivered with this
        // intent.
        Intent list = shadowOf(settle).getNextStartedActivityForResult().intent;
        SettlementGoodListDetailActivity delivery = Robolectric.buildActivity(SettlementGoodListDetailActivity.class, list).setup().get();
        // The delivery dialog is already showing when the screen is set up.
        Dialog points = ((DialogFragment) delivery.getFragmentManager().findFragmentByTag("DeliveryDialogFragment")).getDialog();
        Idle.settle();
        View store = com.daltafen.aolaigo.ui.cart.CartActivityTest.find(points.getWindow().getDecorView(), "奥莱购朝阳店");
        ((View) store.getParent()).findViewById(R.id.since_select).performClick();
        delivery.findViewById(R.id.confirm_btn).performClick();
        // Delivering the pickup screen's result makes settlement send a new settlement request.
        shadowOf(settle).receiveResult(list, shadowOf(delivery).getResultCode(), shadowOf(delivery).getResultIntent());
        // The latest settlement request must list only S1002 in proSkus.
        assertTrue(Idle.until(() -> "S1002".equals(String.valueOf(lastSettlement().get("proSkus")))));
        TextView pickup = settle.findViewById(R.id.self_lift_text);
        assertTrue(Idle.until(() -> "朝阳店自提(1件)".equals(pickup.getText().toString())));
    }

    private java.util.Map<String, Object> lastSettlement() {
        // Every received request is scanned and the last one with the settlement path is kept;
        // null if there is none.
        java.util.Map<String, Object> last = null;
        for (java.util.Map<String, Object> r : TestBackend.get().received()) {
            last = "/order/settlement.ashx".equals(r.get("path")) ? r : last;
        }
        return last;
    }
}
