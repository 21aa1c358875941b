/*
 * Checks the cart screen while signed out. The pay bar stays hidden, the login button opens
 * LoginActivity, a pay tap before any answer leaves the bar hidden, and a destroyed cart is gone
 * from the application's observer list. Each test clears the login preference and AppTools.UID
 * before building the activity. find is a helper that searches a view tree for a TextView by its
 * exact text.
 */
package com.daltafen.aolaigo.ui.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltafen.aolaigo.BaseApplication;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 购物车: 未登录先登录 (登录后的购物车停在首次提交的隐藏字面量处, 见 README) */
@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {
    static {
        TestBackend.get();
    }

    /**
     * Searches depth-first in child order, so the first match found wins. It returns null when no
     * TextView carries the text.
     */
    public static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        // The instanceof test sits in the loop condition, so a view that is not a group runs no
        // iterations instead of failing the cast.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    @Test
    public void loggedOutCartAsksToLogIn() {
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setLogin(false);
        AppTools.UID = "";
        Idle.backend();
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        Idle.settle();
        assertEquals(View.GONE, cart.findViewById(R.id.rl_pay_all_layout).getVisibility()); // 未登录: 不能结算, 先登录
        cart.findViewById(R.id.cart_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payTappedBeforeTheCartLoads() {
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setLogin(false);
        AppTools.UID = "";
        Idle.backend();
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        cart.findViewById(R.id.btn_sum_pay_all).performClick(); // 购物车尚未返回: 选中件数还未知
        Idle.settle();
        // After the early tap and the settle, the pay bar must still be hidden, as in the
        // signed-out case above.
        assertEquals(View.GONE, cart.findViewById(R.id.rl_pay_all_layout).getVisibility());
    }

    @Test
    public void closedCartLeavesTheCartCountObservers() {
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setLogin(false);
        AppTools.UID = "";
        Idle.backend();
        // The activity runs through its whole life cycle up to destroy before the observer list is
        // checked.
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().pause().stop().destroy().get();
        assertFalse(((BaseApplication) RuntimeEnvironment.getApplication()).getObserverList().contains(cart));
    }
}
