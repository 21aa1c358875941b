package com.daltafen.aolaigo.ui.homenative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.LinearLayout;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.service.DownLoadService;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.home.CaptureActivity;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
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

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

/** J2.1 home tab with its feed, J2.3 scanning a code from home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {
    private HomeActivity home;

    /** The app may start before this sandbox's backend, or after another sandbox's: point its URLs at ours. */
    public static void useBackend() {
        System.setProperty("server_url", "http://127.0.0.1:" + TestBackend.get().getPort() + "/");
        AppTools.init(RuntimeEnvironment.getApplication());
    }

    @Before
    public void setUp() {
        useBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setLogin(false);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
    }

    /** Lets the background network calls answer (real time) and their results post back (looper time). */
    public static void idle() {
        for (int i = 0; i < 12; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    @Test
    public void homeFeedShowsTheServersModules() {
        assertTrue(asked("/home.ashx", "8", "1"));
        home.findViewById(R.id.float_window_icon).performClick(); // 浮窗 (cmd29/opt8) 打开它的 H5 页
        Intent floatPage = shadowOf(home).getNextStartedActivity();
        assertEquals(ChannelActivity.class.getName(), floatPage.getComponent().getClassName());
        assertTrue(floatPage.getStringExtra("params").contains("redrain.html"));
        NativeFragment feed = new NativeFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        idle();
        LinearLayout modules = (LinearLayout) feed.getView().findViewById(R.id.scroll_inner_linearlayout);
        assertEquals(2, modules.getChildCount()); // 轮播图 + 为你推荐
    }

    @Test
    public void scanningAGoodsCodeOpensTheGoods() throws Exception {
        home.findViewById(R.id.home_scan).performClick();
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        scan.putExtra("imagePath", qrImage("6901234567892"));
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        assertTrue(capture.isFinishing());
        shadowOf(home).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6901234567892", next.getStringExtra("skuid"));
    }

    /** J2.9 a newer H5 package on the server is fetched by the download service. */
    @Test
    public void aNewerH5PackageIsDownloaded() {
        Intent download;
        do { // 定位服务等也在启动
            download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!DownLoadService.class.getName().equals(download.getComponent().getClassName()));
        assertEquals("20261215", download.getStringExtra("h5Version"));
        assertTrue(download.getStringExtra("url").startsWith("http://127.0.0.1:" + TestBackend.get().getPort() + "/h5/dist.zip"));
    }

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
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream os = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return f.getAbsolutePath();
    }
}
