/*
 * Covers my coupons with their detail and brand range, store coupons and their nearest stores,
 * coupon-code activation, and the coupon centre, all against the test backend. setUp gives a user
 * id and the login flag, and settle runs after each test. Fragments inside the view pagers are
 * found by the "android:switcher:<pager id>:<position>" tags that FragmentPagerAdapter gives them,
 * with one pager nested in another. The sent helper returns the latest recorded request for a path
 * and cmd, because the backend keeps requests from earlier tests. Some tests reach into the
 * screens directly: the coupon fragment's parser is fed a page, and the centre's handler is sent
 * an error answer.
 */
package com.daltafen.aolaigo.ui.me.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.ui.home.bean.HomeBean;
import com.daltafen.aolaigo.ui.me.coupon.fragment.CouponFragment;
import com.daltafen.aolaigo.ui.me.order.activity.OrderPayActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** My coupons, activate a coupon code, coupon centre. */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {
    static {
        // Calls TestBackend.get() once, when the class loads, before any test builds a screen.
        TestBackend.get();
    }

    @Before
    public void setUp() {
        // Sets up the logged-in state directly, with the application, a user id and the stored
        // login flag, without going through the login screen.
        AppTools.init(RuntimeEnvironment.getApplication());
        AppTools.UID = "100001";
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setLogin(true);
    }

    /** Lets the last answers of a test land before the next one starts (UIHelper's dialog is shared). */
    @After
    public void settle() {
        Idle.settle();
    }

    /**
     * Scans every recorded request and overwrites "last" on each match, so the result is the
     * latest match, or null when none matched. cmd goes through String.valueOf, so a numeric cmd
     * still equals a text such as "33".
     */
    private static Map<String, Object> sent(String path, String cmd) {
        Map<String, Object> last = null;
        for (Map<String, Object> r : TestBackend.get().received()) {
            if (path.equals(r.get("path")) && cmd.equals(String.valueOf(r.get("cmd")))) {
                last = r;
            }
        }
        return last;
    }

    /** My coupons' online tab, its unused list. */
    private static Fragment onlineUnused(FragmentActivity a) {
        // Position 1 of the outer coupon pager is the online tab. Its own child pager holds the
        // unused list at position 0, found through the child fragment manager.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_coupon_content + ":1")
                .getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_online_shopping_coupon_content + ":0");
    }

    @Test
    public void myCouponsListOpensDetail() {
        FragmentActivity a = Robolectric.buildActivity(CouponActivity.class).setup().get();
        Fragment fragment = onlineUnused(a);
        GridView grid = fragment.getView().findViewById(R.id.gridView_coupon);
        // Waits until the grid shows exactly one entry, the one coupon the backend returns.
        assertTrue(Idle.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1));
        // performItemClick with a null view, position 0 and id 0 calls the grid's item listener as
        // a tap on the first coupon would.
        grid.performItemClick(null, 0, 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(CouponDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail Intent carries the coupon's fields in the "data" list, and the coupon code is
        // among them.
        assertTrue(detail.getStringArrayListExtra("data").contains("C20261201"));
        CouponDetailActivity d = Robolectric.buildActivity(CouponDetailActivity.class, detail).setup().get();
        d.findViewById(R.id.rv_applicable_brand).performClick();
        // The brand screen starts only after the detail screen's request is answered, so the test
        // waits for the Intent.
        assertTrue(Idle.until(() -> shadowOf(d).peekNextStartedActivity() != null));
        CouponApplicableBrandActivity brands = Robolectric.buildActivity(CouponApplicableBrandActivity.class,
                shadowOf(d).getNextStartedActivity()).setup().get();
        ListView index = brands.findViewById(R.id.listView_cate);
        // The index list holds two entries, and the brand name is the second.
        assertEquals(2, index.getAdapter().getCount());
        assertEquals("耐克", index.getAdapter().getItem(1));
    }

    /** The screen is made again (a turn of the phone): the online tab's unused list it brings back shows its one coupon again. */
    @Test
    public void myCouponsListComesBackWhenTheScreenIsMadeAgain() {
        // The controller is kept so that recreate() can destroy the activity and build it again
        // from its saved state.
        ActivityController<CouponActivity> c = Robolectric.buildActivity(CouponActivity.class).setup();
        Idle.settle();
        c.recreate();
        Fragment fragment = onlineUnused(c.get());
        GridView grid = fragment.getView().findViewById(R.id.gridView_coupon);
        assertTrue(Idle.until(() -> grid.getAdapter() != null && grid.getAdapter().getItem(0) != null)); // a coupon, not the foot
        Idle.settle();
        // After settling, the grid still holds exactly one entry, so the rebuilt tab did not add a
        // second.
        assertEquals(1, grid.getAdapter().getCount());
    }

    /** The pager takes the unused tab's view down and up twice (its root is kept): the short page leaves no foot behind. */
    @Test
    public void myCouponsKeepOneFootWhenTheViewIsMadeAgain() {
        FragmentActivity a = Robolectric.buildActivity(CouponActivity.class).setup().get();
        Fragment fragment = onlineUnused(a);
        GridView grid = fragment.getView().findViewById(R.id.gridView_coupon);
        assertTrue(Idle.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1));
        // Each detach and attach, committed at once with commitNow, destroys the fragment's view
        // and makes it again. Doing this twice checks that repeats add nothing.
        for (int i = 0; i < 2; i++) {
            fragment.getFragmentManager().beginTransaction().detach(fragment).commitNow();
            fragment.getFragmentManager().beginTransaction().attach(fragment).commitNow();
        }
        Idle.settle();
        // One entry remains after both rebuilds: the coupon, with no foot rows added.
        assertEquals(1, grid.getAdapter().getCount());
    }

    /** A full first page, then the short page the server answers: stopping at the foot again asks for no further page. */
    @Test
    public void myCouponsStopLoadingAfterAShortPage() throws Exception {
        FragmentActivity a = Robolectric.buildActivity(CouponActivity.class).setup().get();
        CouponFragment fragment = (CouponFragment) onlineUnused(a);
        GridView grid = fragment.getView().findViewById(R.id.gridView_coupon);
        assertTrue(Idle.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1));
        // One coupon row in the JSON shape the fragment parses.
        String row = "{\"coupon_type\":\"优惠券\",\"denomination\":\"20\",\"range_type_text\":\"\",\"use_condition\":\"199\",\"pre_zhekou_type\":0,"
                + "\"coupon_code\":\"C1\",\"announcements\":[],\"act_range_text\":\"\",\"use_channels_text\":\"\",\"act_range\":\"\","
                + "\"start_time\":\"2026/12/01 00:00:00\",\"end_time\":\"2030/12/31 23:59:59\",\"brand_logo\":\"\",\"range_type\":\"1\",\"CompanyID\":\"1\"}";
        // Forty copies of the row are fed straight to parseCoupons as the full first page, so that
        // reaching the foot asks for page 2.
        fragment.parseCoupons("{\"error\":\"0\",\"data\":[" + String.join(",", java.util.Collections.nCopies(40, row)) + "]}");
        // Stops at the foot twice. The first stop asks for page 2. The second must not ask for
        // page 3, because page 2 came back short.
        for (int stop = 0; stop < 2; stop++) { // the server's one row is page 2, the last
            // Selects the last entry so the grid sits at its foot.
            grid.setSelection(grid.getAdapter().getCount() - 1);
            Idle.settle();
            // Calls the grid's scroll listener with state 0, which is SCROLL_STATE_IDLE, the state
            // in which the foot check runs.
            shadowOf(grid).getOnScrollListener().onScrollStateChanged(grid, 0);
            Idle.settle();
            // The latest request to "/zone/zone.ashx" still asks for page_index 2 after each stop.
            // Its value is read as a Number and converted to an int.
            assertEquals(2, ((Number) Idle.sent("/zone/zone.ashx").get("page_index")).intValue());
        }
    }

    /** My coupons, store tab: the first coupon's detail screen. */
    private static CouponStoreDetailActivity storeCouponDetail() {
        // The "type" extra of 3 starts the screen on its store side. Both pagers are then read at
        // position 0 to reach the store coupon grid.
        FragmentActivity a = Robolectric.buildActivity(CouponActivity.class, new Intent().putExtra("type", 3)).setup().get();
        GridView grid = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_coupon_content + ":0")
                .getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_store_coupon_content + ":0").getView().findViewById(R.id.gridView_coupon);
        assertTrue(Idle.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1));
        grid.performItemClick(null, 0, 0);
        return Robolectric.buildActivity(CouponStoreDetailActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
    }

    @Test
    public void storeCouponShowsNearestStores() {
        CouponStoreDetailActivity d = storeCouponDetail();
        d.findViewById(R.id.tv_most_store_address).performClick();
        CouponMostAddressActivity stores = Robolectric.buildActivity(CouponMostAddressActivity.class,
                shadowOf(d).getNextStartedActivity()).setup().get();
        // The nearest-stores list shows the one store the backend returns.
        assertEquals(1, ((ListView) stores.findViewById(R.id.lv_address)).getAdapter().getCount());
    }

    @Test
    public void storeCouponShowsItsBrandRange() {
        CouponStoreDetailActivity d = storeCouponDetail();
        d.findViewById(R.id.ll_coupon_brand).performClick();
        // The range screen starts only after the detail screen's request is answered, so the test
        // waits for its Intent.
        assertTrue(Idle.until(() -> shadowOf(d).peekNextStartedActivity() != null));
        Intent range = shadowOf(d).getNextStartedActivity();
        // The range screen's title arrives as the "title" extra.
        assertEquals("指定品牌", range.getStringExtra("title"));
        CouponApplicableBrandActivity brands = Robolectric.buildActivity(CouponApplicableBrandActivity.class, range).setup().get();
        ListView index = brands.findViewById(R.id.listView_cate);
        assertEquals(2, index.getAdapter().getCount());
        assertEquals("耐克", index.getAdapter().getItem(1));
    }

    @Test
    public void activationRefusesEmptyAndWrongCodes() {
        CouponActivateActivity a = Robolectric.buildActivity(CouponActivateActivity.class).setup().get();
        EditText code = a.findViewById(R.id.editText_no);
        // With the field empty, the screen refuses the code at once with a toast and sends no
        // request.
        a.findViewById(R.id.button_activation).performClick();
        assertEquals("输入券号不能为空", ShadowToast.getTextOfLatestToast());
        code.setText("XX000");
        a.findViewById(R.id.button_activation).performClick();
        // An unknown code is refused by the server's answer, shown as a toast, and the screen
        // stays open.
        assertTrue(Idle.until(() -> "券号不存在".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(a.isFinishing());
        code.setText("JH2026");
        a.findViewById(R.id.button_activation).performClick();
        // An accepted code finishes the activation screen.
        assertTrue(Idle.until(a::isFinishing));
    }

    @Test
    public void couponCentreClaimsACoupon() {
        GetCouponsActivity a = Robolectric.buildActivity(GetCouponsActivity.class).setup().get();
        // The find runs inside the wait, and the wait needs both adapter items and a laid-out
        // child, because the tap below needs a child view.
        assertTrue(Idle.until(() -> {
            RecyclerView list = a.findViewById(R.id.coupon_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                    && list.getChildCount() > 0;
        }));
        RecyclerView list = a.findViewById(R.id.coupon_list);
        list.getChildAt(0).findViewById(R.id.quick_button).performClick();
        // the server may hold other tests' claims: wait for this one
        assertTrue(Idle.until(() -> sent("/coupon/brand.ashx", "33") != null
                && "G3001".equals(sent("/coupon/brand.ashx", "33").get("act_code"))));
        // The claim counts as done only when the success toast shows.
        assertTrue(Idle.until(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Pulled to refresh, and the recommend list's answer is an error: the spinner stops all the same. */
    @Test
    public void couponCentreRefreshStopsOnAnErrorAnswer() {
        GetCouponsActivity a = Robolectric.buildActivity(GetCouponsActivity.class).setup().get();
        // Waits until the banner category row is GONE before the refresh is faked.
        assertTrue(Idle.until(() -> a.findViewById(R.id.banner_coupon_category_rl).getVisibility() == android.view.View.GONE));
        SwipeRefreshLayout swipe = a.findViewById(R.id.swipe_refresh_layout);
        swipe.setRefreshing(true);
        // Reads the activity's private "handler" field by reflection, so an answer can be sent to
        // it directly.
        Handler handler = ReflectionHelpers.getField(a, "handler");
        // Message 2 carries a HomeBean parsed from an error JSON, which the handler treats as the
        // recommend list's answer.
        handler.obtainMessage(2, new com.google.gson.Gson().fromJson("{\"error\":\"1\",\"msg\":\"系统繁忙\"}", HomeBean.class)).sendToTarget();
        Idle.settle();
        // The refresh spinner must stop even though the answer was an error.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void couponCentreBuysStoreCouponShowsRulesAndSearches() {
        GetCouponsActivity a = Robolectric.buildActivity(GetCouponsActivity.class).setup().get();
        // Waits until the centre has sent its cmd 36 request before switching to the store side.
        Idle.until(() -> sent("/coupon/brand.ashx", "36") != null);
        a.findViewById(R.id.switch_store).performClick();
        // A one-element array lets the lambda store the list it finds for the lines after the
        // wait.
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(Idle.until(() -> (list[0] = a.findViewById(R.id.coupon_list)) != null && list[0].getChildCount() > 0
                && "立即\n购买".contentEquals(((TextView) list[0].getChildAt(0).findViewById(R.id.quick_button)).getText())));
        list[0].getChildAt(0).findViewById(R.id.quick_button).performClick();
        assertTrue(Idle.until(() -> shadowOf(a).peekNextStartedActivity() != null));
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        // Buying starts OrderPayActivity, and the new order's id comes first in the "order_id"
        // array.
        assertEquals("O20261215001", pay.getStringArrayExtra("order_id")[0]);
        // Tapping the row itself, not its button, opens the coupon's rules screen.
        list[0].getChildAt(0).performClick();
        Intent rules = shadowOf(a).getNextStartedActivity();
        assertEquals(CouponRulesActivity.class.getName(), rules.getComponent().getClassName());
        TextView ruleText = Robolectric.buildActivity(CouponRulesActivity.class, rules).setup().get().findViewById(R.id.tv_coupon_rules);
        assertEquals("每人限购1张", ruleText.getText().toString());

        EditText search = a.findViewById(R.id.title_search_ed);
        search.setText("服饰");
        // onEditorAction with IME_ACTION_SEARCH runs the search field's editor listener, which
        // starts the search screen with the typed text.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent found = shadowOf(a).getNextStartedActivity();
        assertEquals("服饰", found.getStringExtra("searchContent"));
        SearchCouponActivity s = Robolectric.buildActivity(SearchCouponActivity.class, found).setup().get();
        // The search screen sends a cmd 37 request whose search_name is the typed text. The latest
        // such request is checked, because earlier tests also sent requests.
        assertTrue(Idle.until(() -> sent("/coupon/brand.ashx", "37") != null
                && "服饰".equals(sent("/coupon/brand.ashx", "37").get("search_name"))));
        RecyclerView results = s.findViewById(R.id.search_result_list);
        assertTrue(Idle.until(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 2)); // a store and an online coupon
    }
}
