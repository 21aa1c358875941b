/*
 * Tests the red-envelope rain. RedPackageService is created and started against the backend from
 * HomeActivityTest.useBackend(), and it must start RedEnvelopeRainActivity with the rain page url
 * once the next rain is due. The second test drives the rain activity's WebView client directly to
 * check which links leave the app and which stay in the view.
 */
package com.daltafen.aolaigo.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.home.RedEnvelopeRainActivity;
import com.daltafen.aolaigo.ui.homenative.HomeActivityTest;
import com.daltafen.aolaigo.utils.AppTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The service polls the red-envelope rain times and opens the rain when the next one begins. */
@RunWith(RobolectricTestRunner.class)
public class RedPackageServiceTest {

    @Test
    public void rainOpensWhenItsTimeComes() throws Exception {
        HomeActivityTest.useBackend();
        // from_home_cache_red_url is emptied so no value left by an earlier test is present when
        // the service starts.
        AppTools.from_home_cache_red_url = "";
        Robolectric.buildService(RedPackageService.class).create().startCommand(0, 1);
        Intent rain = null;
        for (int i = 0; i < 40 && rain == null; i++) { // 服务器时间 10:00:00, 下一场 10:00:05
            // Each pass sleeps 100 ms of real time for background work, then advances the main
            // looper by one second of fake time. With at most 40 passes, the five-second gap is
            // covered many times over, and the loop ends as soon as any activity starts.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            rain = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // If nothing started within 40 passes, rain is still null and this line throws a
        // NullPointerException rather than failing an assertion.
        assertEquals(RedEnvelopeRainActivity.class.getName(), rain.getComponent().getClassName());
        assertEquals("app/activity/html/other/redrain.html", rain.getStringExtra("url"));
    }

    /** A link in the rain page to another site opens in the browser; a link to another local page stays in the view. */
    @Test
    public void rainPageOpensOutsideLinksInTheBrowser() {
        HomeActivityTest.useBackend();
        RedEnvelopeRainActivity rain = Robolectric.buildActivity(RedEnvelopeRainActivity.class,
                new Intent().putExtra("url", "app/activity/html/other/redrain.html")).setup().get();
        WebView web = (WebView) rain.findViewById(R.id.red_rain_webview);
        // Calling shouldOverrideUrlLoading directly stands for a tap on a link. An outside https
        // url must start an intent carrying that url as its data and leave the loaded page
        // unchanged.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://outside.example/prize.html");
        assertEquals("https://outside.example/prize.html", shadowOf(rain).getNextStartedActivity().getDataString());
        // The page passed as url was loaded with AppTools.FILEPATH in front of it.
        assertEquals(AppTools.FILEPATH + "app/activity/html/other/redrain.html", shadowOf(web).getLastLoadedUrl());
        // A url under FILEPATH is loaded in the same WebView.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, AppTools.FILEPATH + "index.html");
        assertEquals(AppTools.FILEPATH + "index.html", shadowOf(web).getLastLoadedUrl());
    }
}
