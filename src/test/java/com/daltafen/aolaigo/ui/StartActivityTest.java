/*
 * Drives the splash activity under Robolectric and reads the intent it starts once the main looper
 * has moved on a few seconds. The first-run flag in PreferenceUtil chooses between the guide and
 * the tabs. Push extras on the launch intent choose a channel page or the login screen. A current
 * ad saved in the aolaigo preferences, with its image file, adds an ad page before the tabs.
 * Screenshots of the splash and the tabs are rendered with native graphics and written as PNG
 * files.
 */
package com.daltafen.aolaigo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.guide.GuideActivity;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Launch: the splash asks for permissions, then routes (first run to the guide, else to the tabs). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartActivityTest {
    static {
        // Runs once when the class loads, so the backend is up before any test builds an activity.
        TestBackend.get();
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted to the application before each test, so the splash finds these permissions
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.BODY_SENSORS);
    }

    /**
     * The screenshot is taken right after setup, before the looper moves on, so it shows the
     * splash itself. The 3 s idle then lets the delayed routing run.
     */
    private Intent launch(String screen) throws Exception {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        screenshot(start, screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Only the first activity the splash started is returned; any later ones stay queued.
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensTheGuide() throws Exception {
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setFirst(true);
        Intent next = launch("start");
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void laterRunsOpenTheTabs() throws Exception {
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setFirst(false);
        Intent next = launch("start");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The tabs are built from the very intent the splash sent, so any extras it carried reach
        // MainActivity.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screenshot(main, "main");
    }

    /**
     * Same as launch without the screenshot, and it takes a launch intent so push extras can be
     * passed in.
     */
    private static Intent routeAfterSplash(Intent intent) {
        Activity start = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(start).getNextStartedActivity();
    }

    /** Push launches (as JPush/Umeng start the app) go to their screens; without login a message goes to the login. */
    @Test
    public void pushTypesRouteAfterTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceUtil.getInstance(app).setFirst(false);
        PreferenceUtil.getInstance(app).setLogin(false);
        // Each route starts from a copy of this intent, so the extras of one case never reach the
        // next.
        Intent start = new Intent(app, StartActivity.class);
        Intent h5 = routeAfterSplash(new Intent(start).putExtra("pushType", "H5Page").putExtra("H5Page", "h5/sale.html"));
        assertEquals(ChannelActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals("h5/sale.html", h5.getStringExtra("H5Page"));
        // Login was switched off above, so a message push lands on the login screen.
        assertEquals(LoginActivity.class.getName(), routeAfterSplash(new Intent(start).putExtra("pushType", "messageCenter"))
                .getComponent().getClassName());
        assertEquals(ChannelActivity.class.getName(), routeAfterSplash(new Intent(start).putExtra("pushType", "SeckillPage"))
                .getComponent().getClassName()); // the seckill page over the tabs
        // The tabs' intent is read from the application's record of started activities, not from
        // the splash activity.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** A cached splash ad (saved by the home tab) counts down its skip button; a tap opens the tabs and the ad's page. */
    @Test
    public void cachedSplashAdCountsDownAndOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceUtil.getInstance(app).setFirst(false);
        long now = System.currentTimeMillis();
        // The ad window runs from one minute ago (now minus 60000 ms) to an hour ahead (now plus
        // 3600000 ms), so the ad is current at launch. paramUrl is the page a tap is expected to
        // open.
        app.getSharedPreferences("aolaigo", Context.MODE_PRIVATE).edit().putString("imgUrl", "img/ad/spring.jpg").putLong("startTime", now - 60000)
                .putLong("endTime", now + 3600000).putString("typeName", "activite").putString("paramUrl", "h5/spring.html").commit();
        // A three-byte file named like the last part of imgUrl is placed in the app's files
        // directory, so the ad counts as cached.
        try (FileOutputStream os = new FileOutputStream(new File(app.getFilesDir(), "spring.jpg"))) {
            os.write(new byte[]{1, 2, 3});
        }
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        TextView skip = start.findViewById(R.id.tx_second_num);
        // Two seconds of looper time let the countdown tick, and Idle.until then waits for the
        // skip label's text to end with 跳过.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(Idle.until(() -> skip.getText().toString().endsWith("跳过")));
        start.findViewById(R.id.splash_loading_item).performClick();
        // The tap starts two activities in order: the ad's channel page first, then the tabs.
        Intent ad = shadowOf(start).getNextStartedActivity(); // the ad's page over the tabs
        assertEquals(ChannelActivity.class.getName(), ad.getComponent().getClassName());
        // The channel page gets paramUrl under the key url, inside a JSON string extra.
        assertEquals("h5/spring.html", new JSONObject(ad.getStringExtra("params")).getString("url"));
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    /** The start command's screenshots: target/screens/NAME.png */
    private static void screenshot(Activity activity, String name) throws Exception {
        // The decor view's size under the configured qualifiers sets the bitmap: 360 × 640 dp at
        // xhdpi (2 px per dp) gives 720 × 1280 px.
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // With native graphics mode, this draw renders real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        // Creates target/screens if needed. The path is relative to the test's working directory.
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        assertNotNull(out);
    }
}
