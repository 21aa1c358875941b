/*
 * Opens the older goods pages with the user logged in as 100001 and calls the methods their H5
 * page calls, addShoppingCar and loadPage. Adding waits for the success toast and then finds the
 * cart request in the backend's log. loadPage with "pay" must end on the cart screen;
 * "shoppingCart" while logged out must end on the login screen. The static loading dialog in
 * UIHelper is cleared before and after each test, because a static field outlives the activity
 * that made it.
 */
package com.daltafen.aolaigo.ui.gooddetail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.request.UIHelper;
import com.daltafen.aolaigo.ui.cart.CartActivity;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** Older H5 goods pages: the page's "add to cart" and "buy" calls reach the cart. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsActivityTest {
    /**
     * The count "2" here must come back as goods_amount "2" in the cart request.
     */
    private static final String SKU = "{\"skuId\":\"S1002\",\"count\":\"2\"}";

    @Before
    public void loggedIn() {
        Idle.backend();
        AppTools.UID = "100001";
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setLogin(true);
        // Clears any dialog left in the static field by an earlier test's activity before this
        // test's screen is built.
        ReflectionHelpers.setStaticField(UIHelper.class, "loadDialog", null);
    }

    private static Intent page(Class<?> screen) {
        // Both screens get the same url "goods" and skuid "S1002"; the explicit component names
        // the screen being started.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("url", "goods").putExtra("skuid", "S1002");
    }

    /** The last "add to cart" request (cmd 1) the server got. */
    private static Map<String, Object> added() {
        Map<String, Object> last = null;
        // Scans the whole log and keeps the last match, so an earlier add does not hide a later
        // one; with no match the result is null.
        for (Map<String, Object> r : TestBackend.get().received()) {
            // cmd is compared with Double 1.0, so a 1 recorded as an Integer or as the string "1"
            // would not match.
            last = "/cart.ashx".equals(r.get("path")) && Double.valueOf(1).equals(r.get("cmd")) ? r : last;
        }
        return last;
    }

    /** Lets late answers land and drops the shared loading dialog, so the next test class starts clean. */
    @After
    public void settle() {
        Idle.settle();
        ReflectionHelpers.setStaticField(UIHelper.class, "loadDialog", null);
    }

    @Test
    public void goodsDetailsAddsToCartAndBuys() {
        GoodsDetailsActivity a = Robolectric.buildActivity(GoodsDetailsActivity.class, page(GoodsDetailsActivity.class)).setup().get();
        a.addShoppingCar(SKU, "added");
        // Idle.until waits for the asynchronous answer and returns false if the toast never
        // appears, which fails the assert.
        assertTrue(Idle.until(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast())));
        Map<String, Object> sent = added();
        assertEquals("S1002", sent.get("goodsId"));
        assertEquals("2", sent.get("goods_amount"));
        a.loadPage("pay", SKU, "");
        // peek does not consume the intent, so the getNextStartedActivity below still returns it.
        assertTrue(Idle.until(() -> shadowOf(a).peekNextStartedActivity() != null));
        assertEquals(CartActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sendDetailsAddsToCartOrAsksToLogIn() {
        SendDetailsActivity a = Robolectric.buildActivity(SendDetailsActivity.class, page(SendDetailsActivity.class)).setup().get();
        a.addShoppingCar(SKU, "added");
        assertTrue(Idle.until(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("S1002", added().get("goodsId"));
        PreferenceUtil.getInstance(a).setLogin(false);
        a.loadPage("shoppingCart", "", "");
        // Checked without waiting: logged out, "shoppingCart" goes to the login screen directly.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
