/*
 * Drives HomeActivity under Robolectric against the local test backend. setUp points the app's
 * URLs at that backend, grants camera and location, starts signed out and builds the activity.
 * idle() then alternates real sleeps with main-looper time so background answers land. Feed tests
 * add a fresh NativeFragment through feed() and reach list rows with row(), which forces a layout
 * so view holders exist. Scan tests hand a result back to home, either through scanned() or
 * through a real CaptureActivity that reads a generated QR picture. Requests are checked in the
 * backend's log with asked() or Idle.sent(), and started screens through the shadow's recorded
 * intents.
 */
package com.daltafen.aolaigo.ui.homenative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.service.DownLoadService;
import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.ui.HuaShengMall.activity.IntegrationGoodsDetailActivity;
import com.daltafen.aolaigo.ui.ScanCodeLoginActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.search.SearchResultActivity2;
import com.daltafen.aolaigo.ui.home.CaptureActivity;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.coupon.CouponActivity;
import com.daltafen.aolaigo.ui.zone.activity.PersonalHomepageActivity;
import com.daltafen.aolaigo.utils.AesCrypto;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

/** Home tab with its feed, scanning a code from home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {
    /**
     * Rebuilt by setUp before every test; feed(), scanned() and most assertions act on it, while
     * signedInHome() builds a second one beside it.
     */
    private HomeActivity home;

    /** The app may start before this sandbox's backend, or after another sandbox's: point its URLs at ours. */
    public static void useBackend() {
        // The property is set before AppTools.init, the call the doc comment says repoints the
        // app's URLs. TestBackend.get() supplies the port of the backend this run uses.
        System.setProperty("server_url", "http://127.0.0.1:" + TestBackend.get().getPort() + "/");
        AppTools.init(RuntimeEnvironment.getApplication());
    }

    @Before
    public void setUp() {
        useBackend();
        // Granted before the activity is built, so the camera and location checks made while it is
        // created pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Every test starts signed out; tests that need a user set the login flag and UID
        // themselves afterwards.
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setLogin(false);
        // setup() runs create, start, resume and visible, so home's startup requests are sent
        // here.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits for the startup answers before any test looks at home.
        idle();
    }

    /** Lets the background network calls answer (real time) and their results post back (looper time). */
    public static void idle() {
        // Twelve rounds of 100 ms real sleep and 300 ms looper time. That gives about 1.2 s of
        // wall time for the network threads and 3.6 s of scheduled main-thread time, so delayed
        // posts within that window run too.
        for (int i = 0; i < 12; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interruption becomes an unchecked failure, so callers need no throws clause.
                throw new IllegalStateException(e);
            }
            // idleFor advances the paused main looper's clock and runs every posted or delayed
            // message that falls due within 300 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    @Test
    public void homeFeedShowsTheServersModules() {
        // Proves startup asked home.ashx for the home modules with cmd 8 and opt 1.
        assertTrue(asked("/home.ashx", "8", "1"));
        android.webkit.WebView h5 = (android.webkit.WebView) home.findViewById(R.id.webView); // H5 标签页, 页面经 JsBridge 调原生
        // The expected URL is built from AppTools.FILEPATH, so it follows whatever base the last
        // init set.
        assertEquals(AppTools.FILEPATH + "app/activity/html/other/store/index.html", shadowOf(h5).getLastLoadedUrl());
        assertTrue(shadowOf(h5).getJavascriptInterface("android") instanceof com.daltafen.aolaigo.ui.home.JsBridge);
        home.findViewById(R.id.float_window_icon).performClick(); // 浮窗 (cmd29/opt8) 打开它的 H5 页
        // getNextStartedActivity removes the intent it returns, so each later call only sees
        // screens started after this one.
        Intent floatPage = shadowOf(home).getNextStartedActivity();
        assertEquals(ChannelActivity.class.getName(), floatPage.getComponent().getClassName());
        assertTrue(floatPage.getStringExtra("params").contains("redrain.html"));
        // The feed is a new NativeFragment over home; its modules come from answers that idle()
        // inside feed() waited for.
        View feed = feed();
        assertEquals(7, ((LinearLayout) feed.findViewById(R.id.scroll_inner_linearlayout)).getChildCount()); // 轮播图, 频道, 秒杀, 店长秒推, 头条, 标题, 猜你喜欢
        TextSwitcher headline = (TextSwitcher) feed.findViewById(R.id.act_show_title); // 头条轮播, 当前一条在 tag
        assertEquals("双12 全场低至5折", ((HomeCons) headline.getTag()).getTitle());
        headline.getCurrentView().performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getStringExtra("params").contains("d12.html"));
        assertEquals("今日秒杀", ((TextView) feed.findViewById(R.id.quality_buying_tv)).getText().toString());
        // row() lays the list out so the first seckill item's holder exists before it is clicked;
        // the goods id travels as the skuid extra.
        row(feed, R.id.home_second_kill_recyclerview, 0).findViewById(R.id.root_item_layout).performClick();
        assertEquals("S1002", shadowOf(home).getNextStartedActivity().getStringExtra("skuid"));
    }

    /** A channel icon opens its page; guess-you-like shows the user's likes from the server and adds one. */
    @Test
    public void feedChannelsAndGuessYouLike() {
        // The login flag and UID are set before feed(), so the feed built below loads as this
        // user.
        PreferenceUtil.getInstance(home).setLogin(true);
        AppTools.UID = "100001";
        View feed = feed();
        row(feed, R.id.home_channle_recycler, 0).findViewById(R.id.home_channle_item_icon).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getStringExtra("params").contains("women.html"));
        // Row 1 holds goods the backend marks as liked and row 0 does not, so each box starts in a
        // known state.
        CheckBox liked = (CheckBox) row(feed, R.id.home_guess_recycler, 1).findViewById(R.id.checkbox_collected);
        CheckBox other = (CheckBox) row(feed, R.id.home_guess_recycler, 0).findViewById(R.id.checkbox_collected);
        assertTrue(liked.isChecked()); // S1003 已收藏
        assertFalse(other.isChecked());
        // Clicking the unchecked box sends a like for row 0's goods. idle() lets the request and
        // its toast come back before the sent collect_goods_id is read.
        other.performClick();
        idle();
        assertEquals("S1001", Idle.sent("/goodsdetail/setlike.ashx").get("collect_goods_id"));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
    }

    /** The store seckill module opens the store's seckill page; the new-person area shows once the server says the user is new, and opens its page. */
    @Test
    public void storeSeckillAndNewPersonArea() {
        PreferenceUtil.getInstance(home).setLogin(true);
        AppTools.UID = "100001";
        // This is a static switch, and it is set before feed() because the feed's requests are
        // made while the feed is created.
        com.daltafen.aolaigo.ui.zone.AppActivityManager.enableUpload = true;
        View feed = feed();
        // Child 3 of the feed's column is the store seckill module, the fourth of the seven
        // modules counted in the first feed test.
        View store = ((LinearLayout) feed.findViewById(R.id.scroll_inner_linearlayout)).getChildAt(3);
        assertEquals("店长秒推", ((TextView) store.findViewById(R.id.quality_buying_tv)).getText().toString());
        assertEquals("¥59", ((TextView) row(store, R.id.home_second_kill_recyclerview, 0).findViewById(R.id.discount_price)).getText().toString());
        store.findViewById(R.id.tv_more_arrow).performClick();
        // The more arrow opens a page link that carries the module's id, so the params extra is
        // checked for that id.
        assertTrue(shadowOf(home).getNextStartedActivity().getStringExtra("params").contains("storekill.html?id=SK1215"));
        assertTrue(asked("/personal.ashx", "35", "3")); // 新人状态
        // The new-person picture only turns visible after the status answer is handled, which
        // feed()'s idle() waited for.
        assertEquals(View.VISIBLE, feed.findViewById(R.id.rl_news_person_pic).getVisibility());
        feed.findViewById(R.id.view_right).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getStringExtra("params").contains("newperson.html"));
    }

    /**
     * Adds a fresh NativeFragment over home's content and commits it at once with commitNow, so
     * its view exists on return. idle() then lets its module requests answer and fill the lists.
     * Each call builds a separate fragment, so two calls in one test give two feeds.
     */
    private View feed() {
        NativeFragment feed = new NativeFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        idle();
        return feed.getView();
    }

    /**
     * Returns the item view at an adapter position of a RecyclerView found under root. The list is
     * measured and laid out in a 1000 by 2000 box first, because holders are only bound during
     * layout. A position past the end, or outside that box, gives a null holder and a
     * NullPointerException.
     */
    private static View row(View root, int listId, int position) {
        RecyclerView list = (RecyclerView) root.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void scanningAGoodsCodeOpensTheGoods() throws Exception {
        // The scan button starts CaptureActivity, and its intent is reused below both to build the
        // capture screen and as the request the result answers.
        home.findViewById(R.id.home_scan).performClick();
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // imagePath points CaptureActivity at a generated QR picture instead of the camera, so it
        // decodes the code and finishes during setup.
        scan.putExtra("imagePath", qrImage("6901234567892"));
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        assertTrue(capture.isFinishing());
        // receiveResult hands the capture's result code and data to home as if the capture screen
        // had returned.
        shadowOf(home).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // A plain number code is looked up on the server before a screen opens, so the answer must
        // arrive before the next intent is read.
        idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6901234567892", next.getStringExtra("skuid"));
    }

    /** Each kind of scanned code goes where home routes it; a code of no known kind asks the server about goods. */
    @Test
    public void scannedCodesRouteByKind() throws Exception {
        // A UID is set but setUp's login flag stays false, which is what sends the login code to
        // LoginActivity first.
        AppTools.UID = "100001";
        String login = "{\"code\":\"QR20261215A7\",\"id\":\"1\",\"remarks\":\"web\"}";
        // Each pair is the scanned text and the screen class home should start for it; the text
        // doubles as the assertion's failure message.
        String[][] routes = {
            {"http://m.aolaigo.com/item?skuid=S1001", GoodsDetailActivity.class.getName()},
            {"http://m.aolaigo.com/share?skuId=S1002&shareId=SH9&credit=1", IntegrationGoodsDetailActivity.class.getName()},
            {"{\"aolaigo_act_html5\":1,\"title\":\"年货节\",\"link\":\"app/activity/html/nianhuo.html\"}", ChannelActivity.class.getName()},
            {"http://m.aolaigo.com/app/activity/html/winter.html?title=winter", ChannelActivity.class.getName()},
            {AesCrypto.encrypt("uid=100002"), PersonalHomepageActivity.class.getName()},
            {"6900000000001", SearchResultActivity2.class.getName()}, // 不是本店商品: 搜索
            {login, LoginActivity.class.getName()}}; // 未登录先登录
        for (String[] r : routes) {
            assertEquals(r[0], r[1], scanned(r[0], true).getComponent().getClassName());
        }
        // With the flag now on, the same login code goes to the confirm screen, which gets the
        // code field as its code extra.
        PreferenceUtil.getInstance(home).setLogin(true);
        Intent confirm = scanned(login, true);
        assertEquals(ScanCodeLoginActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("QR20261215A7", confirm.getStringExtra("code"));
        // A shop promotion code opens no screen; home shows a dialog instead, whose tv_content is
        // read below.
        scanned("{\"user_code\":\"U100\",\"shop_code\":\"SP1\"}", false);
        assertEquals("门店扫码推广业务已暂停!", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        // An event coupon code whose time window covers the test run is claimed through
        // coupon/get.ashx, with its act_code sent as ac.
        scanned("{\"act_code\":\"QR1215\",\"img_url\":\"coupon/qr.png\",\"start_time\":\"2020/01/01 00:00:00\",\"end_time\":\"2040/12/31 23:59:59\"}", false);
        assertEquals("QR1215", Idle.sent("/coupon/get.ashx").get("ac"));
    }

    /**
     * Clicks scan, then answers the recorded capture request with result code 1 and the text under
     * result, as a finished capture would. When a screen is expected it polls until one is
     * recorded, since some kinds wait for a server answer; otherwise it runs idle() for the full
     * time. It returns and removes the next started intent, which is null when nothing started.
     */
    private Intent scanned(String text, boolean opensScreen) {
        home.findViewById(R.id.home_scan).performClick();
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), 1, new Intent().putExtra("result", text));
        if (opensScreen) {
            Idle.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        } else {
            idle();
        }
        return shadowOf(home).getNextStartedActivity();
    }

    /** Home caches the server's splash ad for the next launch, and the download service fetches a newer H5 package, which home installs (with the help page). */
    @Test
    public void splashAdIsCachedAndANewerH5PackageIsInstalled() throws Exception {
        // Startup stores the splash ad's picture and link in these preferences, read back here as
        // imgUrl and paramUrl.
        android.content.SharedPreferences ad = home.getSharedPreferences("aolaigo", Context.MODE_PRIVATE);
        assertEquals("ad/d12.png", ad.getString("imgUrl", ""));
        assertEquals("app/activity/html/d12.html", ad.getString("paramUrl", ""));
        Intent download;
        // Started services are popped one by one until the download service appears. If it never
        // started, the list runs dry and download becomes null, failing with a
        // NullPointerException.
        do { // 定位服务等也在启动
            download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!DownLoadService.class.getName().equals(download.getComponent().getClassName()));
        assertEquals("20261215", download.getStringExtra("h5Version"));
        // Only the start of the URL is fixed, so it is checked with startsWith against this run's
        // backend port.
        assertTrue(download.getStringExtra("url").startsWith("http://127.0.0.1:" + TestBackend.get().getPort() + "/h5/dist.zip"));
        // handleIntent runs the service's work on this thread, so the package is fetched before
        // the next line runs.
        Robolectric.buildIntentService(DownLoadService.class, download).handleIntent();
        idle(); // 下载完成的广播: 首页装上离线包
        File page = new File(home.getFilesDir(), "dist/index.html");
        assertTrue(new String(java.nio.file.Files.readAllBytes(page.toPath()), "UTF-8").contains("H5 20261215"));
        // After the install, AppTools.FILEPATH points at the unpacked dist folder, so H5 pages
        // load from the new package.
        assertEquals(AppTools.FILEPATH + "index.html", "file://" + page.getAbsolutePath());
        assertTrue(new File(page.getParentFile(), "app/activity/html/other/helpservice.html").exists()); // 我的 -> 售后服务 (AfterService) 的帮助页
    }

    /** Signed in: the unread-message dot and the popup of coupons about to expire, which opens the store coupons. */
    @Test
    public void signedInHomeShowsUnreadDotAndExpiringCoupons() {
        // The home from setUp is signed out, so its dot stays gone.
        assertEquals(View.GONE, home.findViewById(R.id.news_status_img).getVisibility()); // 未登录
        // A second home, signed in with an empty clipboard; its expiring-coupon popup becomes the
        // latest dialog.
        HomeActivity h = signedInHome(null);
        assertEquals(View.VISIBLE, h.findViewById(R.id.news_status_img).getVisibility());
        Dialog popup = ShadowDialog.getLatestDialog();
        // row() lays out the list inside the dialog's window, so the second coupon's holder can be
        // read.
        View second = row(popup.getWindow().getDecorView(), R.id.coupon_overdue_recyclerview, 1);
        assertEquals(2, ((RecyclerView) popup.findViewById(R.id.coupon_overdue_recyclerview)).getAdapter().getItemCount());
        assertEquals("￥20", ((TextView) second.findViewById(R.id.coupon_amount)).getText().toString());
        second.findViewById(R.id.coupon_back_ground).performClick();
        Intent next = shadowOf(h).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("type", 0)); // 实体店铺券
    }

    /** A red-envelope code copied to the clipboard is shown on home and claimed. */
    @Test
    public void clipboardRedEnvelopeCodeIsClaimed() {
        // The clipboard text is placed before this home starts, so startup reads it and sends the
        // code to the red-envelope request.
        HomeActivity h = signedInHome("【奥莱购】口令红包 AL8888, 复制打开奥莱购");
        assertTrue(((String) Idle.sent("/redenvelope.ashx").get("kouling")).contains("AL8888")); // cmd15
        // The latest popup window shows the code that was found. Clicking OK claims it, and a
        // second popup then shows the amount.
        PopupWindow envelope = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("AL8888", ((TextView) envelope.getContentView().findViewById(R.id.tv_red_envelope_code)).getText().toString());
        envelope.getContentView().findViewById(R.id.iv_btn_ok).performClick();
        idle();
        PopupWindow claimed = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("10 元", ((TextView) claimed.getContentView().findViewById(R.id.tv_red_envelope_title)).getText().toString());
        claimed.getContentView().findViewById(R.id.iv_btn_ok).performClick();
        assertEquals("detail_time_selected", shadowOf(h).getNextStartedActivity().getStringExtra("where"));
    }

    /**
     * Builds a second HomeActivity as user 100001 with the login flag on, current_time cleared and
     * the clipboard set to the given text (or empty for null), then waits with idle(). The home
     * from setUp stays alive, so the dialogs and popups read afterwards are the latest ones,
     * raised by this home.
     */
    private HomeActivity signedInHome(String clipboard) {
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setLogin(true);
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).put("current_time", "");
        AppTools.UID = "100001";
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setText(clipboard == null ? "" : clipboard);
        HomeActivity h = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return h;
    }

    /**
     * Scans every request the backend recorded for one with this path, cmd and opt. All three are
     * compared as Strings, so a field stored as a number would not match. It returns false on an
     * empty log.
     */
    private static boolean asked(String path, String cmd, String opt) {
        for (Map<String, Object> r : TestBackend.get().received()) {
            if (path.equals(r.get("path")) && cmd.equals(r.get("cmd")) && opt.equals(r.get("opt"))) {
                return true;
            }
        }
        return false;
    }

    /** A QR code picture of text, as a phone's camera would see it. */
    private static String qrImage(String text) throws Exception {
        // A 240 by 240 matrix; each true cell becomes a black pixel and every other cell a white
        // one.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // This is always the same cache file, so each call overwrites the last picture. PNG is
        // lossless, so the quality of 100 has no effect.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream os = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return f.getAbsolutePath();
    }

    /** An expiring coupon's amount and threshold keep their fraction in the popup. */
    @Test
    public void expiringCouponShowsTheFractionOfItsAmount() {
        // Only the popup's adapter is used; its coupons are replaced below by one coupon parsed
        // from JSON.
        signedInHome(null);
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView list = (RecyclerView) popup.findViewById(R.id.coupon_overdue_recyclerview);
        ((com.daltafen.aolaigo.ui.home.adapter.OverdueCouponAdapter) list.getAdapter()).setCoupons(java.util.Collections.singletonList(
                new com.google.gson.Gson().fromJson("{\"coupon_code\": \"C5003\", \"coupon_erp\": \"0\", \"coupon_type\": \"优惠券\", \"denomination\": \"12.50\", "
                        + "\"use_condition\": \"99.50\", \"range_type_text\": \"全场通用\", \"end_time\": \"2026/12/17 23:59:59\"}",
                        com.daltafen.aolaigo.ui.home.bean.OverdueCouponBean.OverdueData.class)));
        // Amounts of 12.50 and 99.50 show as 12.5 and 99.5, so the trailing zero is dropped but
        // the fraction is kept.
        View first = row(popup.getWindow().getDecorView(), R.id.coupon_overdue_recyclerview, 0);
        assertEquals("￥12.5", ((TextView) first.findViewById(R.id.coupon_amount)).getText().toString());
        assertEquals("满99.5元使用", ((TextView) first.findViewById(R.id.coupon_use_condition)).getText().toString());
    }

    /** A link in the H5 tab to another site opens in the browser; a link to another local page stays in the tab. */
    @Test
    public void h5TabOpensOutsideLinksInTheBrowser() {
        android.webkit.WebView h5 = (android.webkit.WebView) home.findViewById(R.id.webView);
        // The client decides per link. An outside https link starts an intent whose data is that
        // link, and the tab keeps its page. A link under AppTools.FILEPATH is loaded in the tab
        // itself.
        shadowOf(h5).getWebViewClient().shouldOverrideUrlLoading(h5, "https://outside.example/news.html");
        assertEquals("https://outside.example/news.html", shadowOf(home).getNextStartedActivity().getDataString());
        assertEquals(AppTools.FILEPATH + "app/activity/html/other/store/index.html", shadowOf(h5).getLastLoadedUrl());
        shadowOf(h5).getWebViewClient().shouldOverrideUrlLoading(h5, AppTools.FILEPATH + "index.html");
        assertEquals(AppTools.FILEPATH + "index.html", shadowOf(h5).getLastLoadedUrl());
    }

    /** A name in a brand block's name list opens the block's target, as its goods do. */
    @Test
    public void brandBlockNameOpensTheBlocksTarget() {
        // The first com holds the target, a product_detail link to S1002. The name comes from a
        // later com that has no target of its own.
        com.daltafen.aolaigo.ui.home.bean.HomeData block = new com.google.gson.Gson().fromJson("{\"coms\": [{\"cons\": [{\"src\": \"brand.png\", \"typeName\": \"product_detail\", \"skuid\": \"S1002\"}]}, "
                + "{\"cons\": [{\"src\": \"goods.png\", \"sprice\": \"59\"}]}, {\"cons\": [{\"title\": \"大牌\", \"sprice\": \"59\"}]}]}", com.daltafen.aolaigo.ui.home.bean.HomeData.class);
        // A standalone list replaces home's content so the adapter can be laid out on its own;
        // generateViewId gives it an id that row() can find.
        RecyclerView brands = new RecyclerView(home);
        brands.setId(View.generateViewId());
        brands.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(home));
        brands.setAdapter(new com.daltafen.aolaigo.ui.homenative.adapter.StoreBrandNewAdapter(home, java.util.Collections.singletonList(block)));
        home.setContentView(brands);
        // row() is applied twice: first to get block 0's item, then to lay out the name list
        // nested in it and take its first name.
        row(row(home.getWindow().getDecorView(), brands.getId(), 0), R.id.store_brand_inner_name_list, 0).findViewById(R.id.second_kill_layout).performClick();
        assertEquals("S1002", shadowOf(home).getNextStartedActivity().getStringExtra("skuid"));
    }

    /** Tapping the headline's picture opens the headline that shows (one headline here). */
    @Test
    public void headlinePictureOpensTheHeadline() {
        // The feed holds one headline here, so the picture has only one to open; a null page fails
        // the assertion instead of throwing.
        feed().findViewById(R.id.home_hot_news).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertTrue(page != null && page.getStringExtra("params").contains("d12.html"));
    }
}
