/*
 * Tests the H5 channel screen and its JsBridge. open() starts the screen in native_home mode with
 * a local page and a title, and keeps its WebView so tests can read the last URL the shadow
 * recorded. Bridge tests call JsBridge methods as the page's script would. A native screen shows
 * up as the next started intent; an answer to the page comes back as a javascript: URL that calls
 * the callback name passed in. The mode table builds a fresh activity for each row.
 */
package com.daltafen.aolaigo.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.homenative.HomeActivityTest;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** An H5 channel page opened from home loads its page from the local H5 package. */
@RunWith(RobolectricTestRunner.class)
public class ChannelActivityTest {
    private ChannelActivity channel;
    private WebView web;

    @Before
    public void open() {
        // Uses the backend set-up from HomeActivityTest before the screen is built, since setup()
        // runs its start-up code.
        HomeActivityTest.useBackend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelActivity.class)
                .putExtra("where", "native_home")
                .putExtra("params", "{\"url\":\"app/activity/html/winter.html\",\"title\":\"冬季大促\"}");
        channel = Robolectric.buildActivity(ChannelActivity.class, intent).setup().get();
        web = (WebView) channel.findViewById(R.id.search_web);
    }

    @Test
    public void channelPageLoadsItsUrl() {
        // A relative url from params is put after AppTools.FILEPATH, the local H5 package.
        assertEquals(AppTools.FILEPATH + "app/activity/html/winter.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("冬季大促", ((TextView) channel.findViewById(R.id.textView_content)).getText().toString());
    }

    /** A link on the page to another site opens in the browser; a link to another local page stays in the view. */
    @Test
    public void outsideLinkOpensInTheBrowser() {
        // Calls the WebView client as the WebView would for a link the page follows.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://outside.example/sale.html");
        assertEquals("https://outside.example/sale.html", shadowOf(channel).getNextStartedActivity().getDataString());
        // The outside link does not replace the page: the WebView's last URL is still the channel
        // page.
        assertEquals(AppTools.FILEPATH + "app/activity/html/winter.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, AppTools.FILEPATH + "index.html");
        // A link under FILEPATH is loaded into the same WebView instead of starting another
        // screen.
        assertEquals(AppTools.FILEPATH + "index.html", shadowOf(web).getLastLoadedUrl());
    }

    /** The page is a local file: its script, which holds the bridge, may not read other local files or other sites' pages. */
    @Test
    public void localPageScriptReadsNoOtherFilesOrSites() {
        assertFalse(web.getSettings().getAllowUniversalAccessFromFileURLs());
    }

    /** The page's script opens a goods detail through the bridge. */
    @Test
    public void bridgeOpensTheGoodsThePageNames() {
        new JsBridge(channel, web).loadPage("product-detail", "{\"skuId\":\"S1001\"}", "");
        Intent next = shadowOf(channel).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S1001", next.getStringExtra("skuid"));
    }

    /** Every other `where` mode builds its page address from its own extras. */
    @Test
    public void eachWhereModeLoadsItsPage() {
        String f = AppTools.FILEPATH;
        // Each row holds the where value, the extras and the expected URL. For "push" the url is
        // percent-encoded ("/" becomes "%2F") and id is added as "?id=9". An http url is used as
        // it is. id or sc from params is added as a query. "original" needs no extras and loads
        // ORIGINAL_URL. A null where falls back to reading params and still adds "?sc=1".
        Object[][] modes = {
            {"push", new Intent().putExtra("url", "act/push.html").putExtra("id", "9").putExtra("title", "推送"), f + "act%2Fpush.html?id=9"},
            {"html5", params("{\"url\":\"http://127.0.0.1/h5.html\",\"title\":\"H5\"}"), "http://127.0.0.1/h5.html"},
            {"detail_time_selected", params("{\"url\":\"app/a.html\",\"title\":\"A\",\"id\":\"5\"}"), f + "app/a.html?id=5"},
            {"home_logo_template", params("{\"url\":\"app/logo.html\",\"title\":\"L\"}"), f + "app/logo.html"},
            {"ranking_various_edtion", new Intent().putExtra("href", "app/rank.html").putExtra("title", "榜单"), f + "app/rank.html"},
            {"original", new Intent(), f + ChannelActivity.ORIGINAL_URL},
            {"H5Page", new Intent().putExtra("H5Page", "app/h5page.html"), f + "app/h5page.html"},
            {null, params("{\"url\":\"app/b.html\",\"title\":\"B\",\"sc\":\"1\"}"), f + "app/b.html?sc=1"}};
        for (Object[] m : modes) {
            // The row's extras are copied first and where is put last; for the null row it is a
            // null string extra.
            Intent i = new Intent(RuntimeEnvironment.getApplication(), ChannelActivity.class).putExtras((Intent) m[1]).putExtra("where", (String) m[0]);
            ChannelActivity c = Robolectric.buildActivity(ChannelActivity.class, i).setup().get();
            // The where value is the failure message, so a failing row names its mode.
            assertEquals((String) m[0], m[2], shadowOf((WebView) c.findViewById(R.id.search_web)).getLastLoadedUrl());
        }
    }

    private static Intent params(String json) {
        return new Intent().putExtra("params", json);
    }

    /** loadPage opens the native screen each page name stands for. */
    @Test
    public void bridgeOpensEachNativeScreen() {
        // Logs in first, so screens behind login open themselves rather than LoginActivity.
        PreferenceUtil.getInstance(channel).setLogin(true);
        // Each row gives a page name, its params JSON and the simple name of the screen expected.
        // Several names share a screen: home, deanList and mine open MainActivity, and RichScan
        // and H5RichScan open CaptureActivity.
        String[][] pages = {{"activityChannel", "{\"url\":\"app/a.html\"}", "ChannelActivity"},
            {"search-list", "{\"keyword\":\"外套\"}", "SearchResultActivity2"}, {"coupon", "{\"couponType\":3}", "CouponActivity"},
            {"login", "{}", "LoginActivity"}, {"regist", "{}", "RegisterActivity"}, {"shoppingCart", "{}", "CartActivity"},
            {"home", "{}", "MainActivity"}, {"buyStamps", "{\"orderId\":\"O1\"}", "OrderPayActivity"},
            {"RichScan", "{}", "CaptureActivity"}, {"H5GetPhotos", "{\"count\":\"3\"}", "AlbumActivity"},
            {"welfareVip", "{}", "GrowValueActivity"}, {"findStores", "{}", "FindShopActivity"},
            {"getCoupons", "{\"company_id\":\"C1\"}", "GetCouponsActivity"}, {"activityFood", "{}", "AllFoodsStoreActivity"},
            {"userAcount", "{}", "MyAccountActivity"}, {"orderDetail", "{\"orderId\":\"O1\"}", "OrderDetailParentActivity"},
            {"activite", "{\"url\":\"app/b.html\"}", "ChannelActivity"}, {"realName", "{}", "VerifiedActivity"},
            {"deanList", "{}", "MainActivity"}, {"orderList", "{\"position\":\"2\"}", "OrderInquiryActivity"},
            {"mine", "{}", "MainActivity"}, {"redpacket", "{\"type\":\"1\"}", "RedPocketActivity"},
            {"product_credit_detail", "{\"skuId\":\"S2001\"}", "IntegrationGoodsDetailActivity"},
            {"shakePage", "{\"ac\":\"YYY1215\"}", "ShakeActivity"}, {"H5RichScan", "{}", "CaptureActivity"},
            {"pay", "{\"act_code\":\"K1\",\"buy_num\":\"1\"}", "SettlementActivity"}};
        JsBridge bridge = new JsBridge(channel, web);
        for (String[] p : pages) {
            bridge.loadPage(p[0], p[1], "onPage");
            // getNextStartedActivity consumes the intent, so each row sees only what its own call
            // started.
            String opened = shadowOf(channel).getNextStartedActivity().getComponent().getClassName();
            // Only the text after the last '.' is compared, so screens are matched by simple class
            // name whatever their package.
            assertEquals(p[0], p[2], opened.substring(opened.lastIndexOf('.') + 1));
        }
    }

    /** The page asks for the user, the city, a browser and a share. */
    @Test
    public void bridgeAnswersThePage() {
        PreferenceUtil prefs = PreferenceUtil.getInstance(channel);
        // The city set here is what getCityInfo must report as aolaiCityCode "0771".
        prefs.setCurrentCity("南宁", "0771");
        prefs.setLogin(true);
        AppTools.UID = "100001";
        JsBridge bridge = new JsBridge(channel, web);
        bridge.getUserIdNew("", "onUser");
        // The uid comes first in the answer, followed by "|".
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:onUser(\"100001|"));
        bridge.getUserId("", "onVersion");
        // getUserId answers with a version text in single-quoted JSON style, not with the uid.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:onVersion(\"{'version':"));
        bridge.getCityInfo("", "onCity");
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("'aolaiCityCode':'0771'"));
        bridge.openBrowserWithUrl("{\"url\":\"http://127.0.0.1/act.html\"}", "");
        assertEquals("http://127.0.0.1/act.html", shadowOf(channel).getNextStartedActivity().getDataString());
        bridge.share("", "onShare");
        // Logged in, share shows a dialog; the existing note says it is the share panel and that
        // the share service answers 取消 ("cancel").
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // 分享面板 (分享服务答 "取消")
        prefs.setLogin(false);
        // Logged out, the same call starts LoginActivity instead of the panel.
        bridge.share("", "onShare");
        assertEquals(LoginActivity.class.getName(), shadowOf(channel).getNextStartedActivity().getComponent().getClassName());
    }
}
