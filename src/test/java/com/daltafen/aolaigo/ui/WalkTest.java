/*
 * Walks the app by synthetic touches from the splash to each tab. On every screen it opens, it
 * checks that clickable controls with ids have a size and lie in the window. tab presses a tab
 * button and builds the activity from the intent in the tab host's current spec. open builds any
 * activity from an intent, settles background work and runs controlsLie over its window. tap sends
 * a down and an up at a view's centre and returns the next started intent. The single test goes
 * signed out through search, a goods detail, the category, zone, cart and me tabs, signs in, then
 * logs out from the settings.
 */
package com.daltafen.aolaigo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TabHost;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.ui.cart.CartActivity;
import com.daltafen.aolaigo.ui.category.activity.CategoryActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.search.SearchActivity;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.homenative.HomeActivity;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.PersonalActivitys;
import com.daltafen.aolaigo.ui.me.coupon.CouponActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** The ways in from the start, by touch on a 360 x 740 dp phone: every control on the way has a size, lies on the screen and takes the touch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class WalkTest {

    @Test
    public void tabsSignInAndTheirScreensAreReachedByTouch() {
        // Granted before the splash is built, as in StartActivityTest.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setFirst(false);
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setLogin(false); // signed out, whatever an earlier test left
        // The static AppTools flags are reset as well, because static fields can outlive a single
        // test.
        AppTools.LOGIN = false;
        AppTools.UID = "";
        Idle.backend();
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // MainActivity is built from the intent the splash started. The 3 s idle before it lets
        // the splash send that intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        Idle.settle();
        // The tab host is read once and reused by every tab() call below.
        TabHost tabs = main.getTabHost();

        Activity home = tab(main, tabs, R.id.rv_tab_home, HomeActivity.class);
        Activity search = open(tap(home, R.id.home_search));
        assertEquals(SearchActivity.class, search.getClass());
        ((EditText) search.findViewById(R.id.search_edit)).setText("连衣裙");
        Activity results = open(tap(search, R.id.search_button));
        GridView goods = results.findViewById(R.id.gridview_goods);
        View first = goods.getChildAt(2); // after the header row of two cells
        assertEquals(GoodsDetailActivity.class.getName(), tap(results, first, "first goods").getComponent().getClassName());
        Activity category = tab(main, tabs, R.id.rv_tab_categry, CategoryActivity.class);
        assertEquals(SearchActivity.class.getName(), tap(category, R.id.search_layout).getComponent().getClassName());
        // the server's tab logo stands in for the zone tab's button and opens its page
        assertTrue(Idle.until(() -> main.findViewById(R.id.layout_tab_logo).isShown()));
        assertEquals(ChannelActivity.class.getName(), tap(main, R.id.main_tab_logo_net).getComponent().getClassName());
        Activity cart = tab(main, tabs, R.id.rv_tab_cart, CartActivity.class);
        assertEquals(LoginActivity.class.getName(), tap(cart, R.id.cart_login).getComponent().getClassName());
        Activity me = tab(main, tabs, R.id.rv_tab_me, PersonalActivitys.class);

        // The me tab's signed-out layout opens the login screen, which is built here so its fields
        // can be filled.
        LoginActivity login = (LoginActivity) open(tap(me, R.id.login_no_layout));
        ((EditText) login.findViewById(R.id.login_name_edt)).setText("13912345678");
        ((EditText) login.findViewById(R.id.login_pswd_edt)).setText("abc123");
        tap(login, R.id.login_btn);
        // Signing in is judged by two things: the login screen finishing and the static
        // AppTools.LOGIN flag turning true.
        assertTrue(Idle.until(login::isFinishing));
        assertTrue(AppTools.LOGIN);

        // A fresh me screen is built from a new intent, because the one from the tab was set up
        // while signed out.
        me = open(new Intent(main, PersonalActivitys.class));
        assertEquals(CouponActivity.class.getName(), tap(me, R.id.rv_mycoupon).getComponent().getClassName());
        Activity settings = open(tap(me, R.id.img_settting));
        tap(settings, R.id.setting_logout_button);
        // The logout confirm is the latest AlertDialog Robolectric recorded. Its positive button
        // is touched like any other control.
        AlertDialog sure = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        tap(settings, sure.getButton(DialogInterface.BUTTON_POSITIVE), "log out");
        // Logging out is checked through the stored preference, not through AppTools.LOGIN.
        assertFalse(PreferenceUtil.getInstance(settings).getLogin());
    }

    /** Touches a tab button and starts the tab's screen from the intent the tab holds, as the tab host does. */
    private static Activity tab(MainActivity main, TabHost tabs, int button, Class<? extends Activity> screen) {
        tap(main, button);
        // The tab spec's content is an intent. Reading it through the shadow gives the screen the
        // host would show for the touched button.
        Intent intent = shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    private static Activity open(Intent intent) {
        try {
            // The class is loaded from the intent's component name and must be an Activity
            // subclass, or asSubclass throws a ClassCastException.
            Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            Idle.settle();
            controlsLie(a, a.getWindow().getDecorView());
            return a;
        } catch (ClassNotFoundException e) {
            // A missing class fails the test as an AssertionError, which keeps open free of
            // checked exceptions.
            throw new AssertionError(e);
        }
    }

    /** Every control shown has a size and lies on the screen, unless it is in a list or scroll view. */
    private static void controlsLie(Activity a, View v) {
        // Hidden views and scrolling containers end the walk at once, so none of their children
        // are checked either. Rows and pages inside them may lie outside the window while
        // scrolled.
        if (!v.isShown() || v instanceof AbsListView || v instanceof ScrollView || v.getClass().getName().contains("Recycler")
                || v.getClass().getName().contains("ViewPager")) {
            return;
        }
        // Only clickable views with an id are checked. The failure message names the control as
        // class and id entry, e.g. SearchActivity.search_button.
        if (v.isClickable() && v.getId() != View.NO_ID) {
            String name = a.getClass().getSimpleName() + "." + a.getResources().getResourceEntryName(v.getId());
            int[] at = new int[2];
            v.getLocationInWindow(at);
            View root = a.getWindow().getDecorView();
            assertTrue(name + " is 0 px", v.getWidth() > 0 && v.getHeight() > 0);
            // The whole box must fit in the decor view. At 360 × 740 dp and xhdpi the window is
            // 720 × 1480 px, so a 100 px wide view at x = 650 fails, since 650 + 100 > 720.
            assertTrue(name + " is off the screen", at[0] >= 0 && at[1] >= 0 && at[0] + v.getWidth() <= root.getWidth()
                    && at[1] + v.getHeight() <= root.getHeight());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                controlsLie(a, ((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** A finger down and up on the control's middle; returns the screen it opens, if any. */
    private static Intent tap(Activity a, int id) {
        return tap(a, a.findViewById(id), a.getClass().getSimpleName() + "." + a.getResources().getResourceEntryName(id));
    }

    private static Intent tap(Activity a, View v, String name) {
        // getLocationInWindow gives coordinates relative to the window, which match the root
        // view's own coordinates. That is why the events go to the root rather than to the view.
        View root = v.getRootView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        assertTrue(name + " is not shown", v.isShown());
        assertTrue(name + " is 0 px", v.getWidth() > 0 && v.getHeight() > 0);
        // The touch lands at the centre: a 200 × 80 px view at (40, 300) is touched at (140, 340).
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        // Only the centre is checked here, and only against the right and bottom edges;
        // controlsLie checks the whole box on open.
        assertTrue(name + " is off the screen", x < root.getWidth() && y < root.getHeight());
        long t = SystemClock.uptimeMillis();
        // Down and up share the down time t and are stamped 50 ms apart, so they form one short
        // press.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A view performs its click from a message posted on ACTION_UP, so the looper must run
        // before the started activity can be read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Idle.settle();
        return shadowOf(a).getNextStartedActivity();
    }
}
