package com.daltafen.aolaigo.ui.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.graphics.Rect;
import android.widget.CheckBox;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.ui.me.CollectActivity;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.address.widget.WheelView;
import com.daltafen.aolaigo.ui.me.order.activity.SettlementActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;

import java.util.Map;

/** J5.1 购物车: 加载, 改数量, 去结算, 删除, 移入收藏夹, 换购; 未登录先登录 */
@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {
    static {
        TestBackend.get();
    }

    private CartActivity open(boolean login) {
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setLogin(login);
        AppTools.UID = login ? "100001" : "";
        Idle.backend();
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        idle();
        return cart;
    }

    static void idle() {
        Idle.settle();
    }

    public static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** 购物车第 n 行, 由列表的适配器做出 */
    static View row(CartActivity cart, int n) {
        ExpandableListView list = cart.findViewById(R.id.expandableListView_cart);
        return list.getExpandableListAdapter().getChildView(0, n, n == 1, null, list);
    }

    private Map<String, Object> last(String cmd) {
        Map<String, Object> got = null;
        for (Map<String, Object> r : TestBackend.get().received()) {
            got = r.get("path").toString().endsWith("cart.ashx") && cmd.equals(String.valueOf(r.get("cmd"))) ? r : got;
        }
        return got;
    }

    @Test
    public void loadsCartChangesQuantityAndGoesToCheckout() {
        CartActivity cart = open(true);
        assertNotNull(find(row(cart, 1), "不锈钢保温杯"));
        View count = row(cart, 0).findViewById(R.id.store_count_normal);
        assertEquals("2", ((TextView) count).getText().toString());
        count.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) popup.getContentView().findViewById(R.id.id_address_street)).setCurrentItem(2);
        popup.getContentView().findViewById(R.id.address_confirm).performClick();
        idle();
        assertTrue(last("5").get("goods_code").toString().contains("buy_qty=3"));
        count = row(cart, 0).findViewById(R.id.store_count_normal);
        assertEquals("3", ((TextView) count).getText().toString());

        cart.findViewById(R.id.btn_sum_pay_all).performClick();
        idle();
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(SettlementActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void rowsShowInTheListAtPhoneSize() {
        CartActivity cart = open(true);
        ExpandableListView list = cart.findViewById(R.id.expandableListView_cart);
        Rect shown = new Rect();
        for (int i = 1; i <= 2; i++) { // the two goods under their offer group
            View goods = list.getChildAt(i);
            assertTrue(goods.getGlobalVisibleRect(shown) && shown.height() == goods.getHeight());
        }
        assertTrue(((CheckBox) cart.findViewById(R.id.sum_cbox)).isChecked()); // all goods are checked
    }

    @Test
    public void loggedOutCartAsksToLogIn() {
        CartActivity cart = open(false);
        assertEquals(View.GONE, cart.findViewById(R.id.rl_pay_all_layout).getVisibility()); // 未登录: 不能结算, 先登录
        cart.findViewById(R.id.cart_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletesThenMovesToFavourites() throws Exception {
        CartActivity cart = com.daltafen.aolaigo.ui.me.LoginActivityTest.toasts(open(true));
        cart.findViewById(R.id.text_editer).performClick();
        row(cart, 0).findViewById(R.id.cb_goods_buy_edit).performClick();
        cart.findViewById(R.id.bt_enter_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ExpandableListView list = cart.findViewById(R.id.expandableListView_cart);
        assertTrue(Idle.until(() -> list.getExpandableListAdapter().getChildrenCount(0) == 1));
        assertNotNull(find(row(cart, 0), "不锈钢保温杯"));

        row(cart, 0).findViewById(R.id.cb_goods_buy_edit).performClick();
        cart.findViewById(R.id.bt_enter_collect).performClick();
        assertTrue(Idle.until(() -> "商品收藏成功".equals(ShadowToast.getTextOfLatestToast())));
        GridView favourites = Robolectric.buildActivity(CollectActivity.class).setup().get().findViewById(R.id.collect_grid);
        assertTrue(Idle.until(() -> favourites.getAdapter() != null && favourites.getAdapter().getCount() > 0));
        CollectActivity.CollectItem last = (CollectActivity.CollectItem) favourites.getAdapter().getItem(favourites.getAdapter().getCount() - 1);
        assertEquals("不锈钢保温杯", last.goodsTitle);
    }

    @Test
    public void exchangesGoodsOfTheOffer() throws Exception {
        CartActivity cart = open(true);
        ExpandableListView list = cart.findViewById(R.id.expandableListView_cart);
        list.getExpandableListAdapter().getGroupView(0, true, null, list).findViewById(R.id.iv_youhui_choose).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        ListView offer = choose.findViewById(R.id.listView_kuaidi);
        View goods = offer.getAdapter().getView(0, null, offer);
        assertNotNull(find(goods, "旅行收纳袋"));
        goods.findViewById(R.id.cb_huan).performClick();
        choose.findViewById(R.id.bt_ok).performClick();
        assertTrue(Idle.until(() -> find(row(cart, 0), "旅行收纳袋") != null));
        assertEquals("S2001", ((Map<?, ?>) ((java.util.List<?>) lastCart("13").get("goods_code")).get(0)).get("goods_id"));
    }

    private Map<String, Object> lastCart(String cmd) {
        Map<String, Object> got = null;
        for (Map<String, Object> r : TestBackend.get().received()) {
            got = r.get("path").toString().endsWith("cart.ashx") && cmd.equals(String.valueOf(r.get("cmd"))) ? r : got;
        }
        return got;
    }
}
