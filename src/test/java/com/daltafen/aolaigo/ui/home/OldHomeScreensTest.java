/*
 * Starts the older home-package screens against the test backend and checks each one's WebView
 * address or native flow. start() builds an explicit intent for the class and copies in any
 * extras; loaded() reads the last URL a WebView was told to load. Tests that depend on backend
 * answers wait with Idle.settle or Idle.until before checking.
 */
package com.daltafen.aolaigo.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The older home-package screens still work when started. */
@RunWith(RobolectricTestRunner.class)
public class OldHomeScreensTest {
    @Before
    public void setUp() {
        Idle.backend();
    }

    private static <T extends Activity> T start(Class<T> c, Intent extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        // With null extras the screen is started with no extras at all.
        if (extras != null) {
            i.putExtras(extras);
        }
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private static String loaded(Activity a, int id) {
        return shadowOf((WebView) a.findViewById(id)).getLastLoadedUrl();
    }

    @Test
    public void oldHomeShowsItsPageAndScannedGoods() {
        HomeActivity home = start(HomeActivity.class, null);
        Idle.settle();
        assertEquals(AppTools.FILEPATH + "index.html#!views/home.html", loaded(home, R.id.webview));
        home.findViewById(R.id.home_scan).performClick();
        Intent capture = shadowOf(home).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        // The scan result is fed back with result code 1; a result whose query holds a skuid opens
        // goods detail for that sku, here "S1001".
        shadowOf(home).receiveResult(capture, 1, new Intent().putExtra("result", "http://m.aolaigo.com/item?skuid=S1001"));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S1001", next.getStringExtra("skuid"));
        // Text that is not a goods link opens no screen and is shown as it is in a dialog.
        shadowOf(home).receiveResult(capture, 1, new Intent().putExtra("result", "ABC"));
        assertEquals("ABC", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.qtextview)).getText().toString());
    }

    @Test
    public void homesShowsServerBannersAndOpensTheTapped() {
        AppTools.ISWIFI = true;
        HomesActivity homes = start(HomesActivity.class, null);
        ViewPager pager = (ViewPager) homes.findViewById(R.id.homeBannerViewPager);
        // Waits until the backend's two banners are in the pager's adapter; the tap below would
        // find nothing to open before that.
        assertTrue(Idle.until(() -> pager.getAdapter().getCount() == 2));
        // A DOWN and an UP 2 pixels and 50 ms apart make a tap rather than a swipe, on page 0,
        // whose banner opens goods S1001.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 22, 20, 0));
        Intent next = shadowOf(homes).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S1001", next.getStringExtra("skuid"));
    }

    @Test
    public void categoryLoadsTheCategoryPage() {
        CategoryActivity category = start(CategoryActivity.class, null);
        assertEquals(AppTools.FILEPATH + "index.html#!views/category.html", loaded(category, R.id.web));
    }

    @Test
    public void oldLoginSignsIn() {
        // Logs out first, so the wait below can only succeed through this sign-in.
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setLogin(false);
        LoginActivity login = start(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.account_text)).setText("13912345678");
        ((EditText) login.findViewById(R.id.password_text)).setText("abc123");
        login.findViewById(R.id.btnLogin).performClick();
        // Waits until the login flag is set; the uid "100001" then comes from the backend's login
        // answer.
        assertTrue(Idle.until(() -> PreferenceUtil.getInstance(login).getLogin()));
        assertEquals("100001", AppTools.UID);
    }

    @Test
    public void huodongLoadsItsUrl() {
        // The title in params is percent-encoded; the url becomes "act%2Fa.html" after
        // "index.html#!", with "?id=7" added.
        Intent extras = new Intent().putExtra("params", "{\"url\":\"act/a.html\",\"title\":\"%E6%B4%BB%E5%8A%A8\",\"id\":\"7\"}");
        HuodongActivity huodong = start(HuodongActivity.class, extras);
        assertEquals(AppTools.FILEPATH + "index.html#!act%2Fa.html?id=7", loaded(huodong, R.id.myWeb));
    }

    @Test
    public void pushedPageLoadsItsUrlAndBackGoesToMain() {
        Intent extras = new Intent().putExtra("url", "act/b.html").putExtra("id", "8").putExtra("title", "推送活动");
        PushHuodongActivity push = start(PushHuodongActivity.class, extras);
        // Push extras are encoded the same way as params, while the title is shown exactly as
        // given.
        assertEquals(AppTools.FILEPATH + "index.html#!act%2Fb.html?id=8", loaded(push, R.id.myWeb));
        assertEquals("推送活动", ((TextView) push.findViewById(R.id.title_text)).getText().toString());
        // Back from a pushed page starts MainActivity instead of only closing the screen.
        push.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(push).getNextStartedActivity().getComponent().getClassName());
    }
}
