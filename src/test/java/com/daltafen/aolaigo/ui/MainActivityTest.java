/*
 * Tests MainActivity, the tab shell, which is built through open with an index extra and a login
 * state after the permissions it uses are granted. Tabs are switched by the index extra and by the
 * SET_TAB_POSITION broadcast with a flag, delivered by idling the main looper. The remaining tests
 * wait through Idle.until for the parts the server drives: cart and unread badges, the tab logo
 * and its click, the shake banner, the live preview icon after a noLiveEvent post, and the notice
 * popup. asked checks TestBackend's received requests for a cmd.
 */
package com.daltafen.aolaigo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.homenative.ShakeWindow;
import com.daltafen.aolaigo.ui.video.VideoPlaylist;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

/** Tab shell: tabs chosen by the extra "index" and by the SET_TAB_POSITION broadcast; cart and unread badges, tab logo, notice, shake banner and live icon from the server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Idle.backend();
    }

    private MainActivity open(String index, boolean login) {
        // Granting the permissions before the activity is built makes its permission checks pass.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        // UID and the login preference are set together so both describe the same state.
        AppTools.UID = login ? "100001" : "";
        PreferenceUtil.getInstance(app).setLogin(login);
        return Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("index", index))
                .setup().get();
    }

    @Test
    public void indexAndBroadcastSwitchTabsAndCartBadgeShows() {
        MainActivity main = open("5", true);
        // index "5" selects TAB_ME.
        assertEquals(MainActivity.TAB_ME, main.getTabHost().getCurrentTabTag());
        // flag 0 selects TAB_HOME. The tab is checked only after the main looper is idled, which
        // delivers the broadcast.
        app.sendBroadcast(new Intent(MainActivity.SET_TAB_POSITION).putExtra("flag", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.TAB_HOME, main.getTabHost().getCurrentTabTag());
        View cart = main.findViewById(R.id.tv_num);
        View unread = main.findViewById(R.id.tv_msg_num);
        // The badge counts come from the backend, so the test waits until both badges are visible.
        assertTrue(Idle.until(() -> cart.getVisibility() == View.VISIBLE && unread.getVisibility() == View.VISIBLE));
    }

    @Test
    public void indexThreeOpensZoneAndBroadcastOpensCart() {
        MainActivity main = open("3", false);
        // index "3" selects TAB_ORIGINAL, and flag 2 below selects TAB_CART; this test runs logged
        // out.
        assertEquals(MainActivity.TAB_ORIGINAL, main.getTabHost().getCurrentTabTag());
        app.sendBroadcast(new Intent(MainActivity.SET_TAB_POSITION).putExtra("flag", 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.TAB_CART, main.getTabHost().getCurrentTabTag());
    }

    private static boolean asked(String cmd) {
        // Matches on cmd alone, whatever the request's path.
        return TestBackend.get().received().stream().anyMatch(r -> cmd.equals(r.get("cmd")));
    }

    @Test
    public void tabLogoFromServerOpensItsPage() throws Exception {
        MainActivity main = open(null, false);
        View logo = main.findViewById(R.id.layout_tab_logo);
        assertTrue(Idle.until(() -> logo.getVisibility() == View.VISIBLE));
        // While the server logo shows, the rv_tab_original entry is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.rv_tab_original).getVisibility());
        main.findViewById(R.id.main_tab_logo_net).performClick();
        // Clicking the logo starts ChannelActivity, whose params JSON carries the url h5/new.html.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChannelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("h5/new.html", new JSONObject(next.getStringExtra("params")).getString("url"));
    }

    @Test
    public void shakeBannerShowsOnHomeDuringItsCampaign() {
        MainActivity main = open(null, false);
        // shakeWindow is read by reflection from the activity.
        ShakeWindow shake = ReflectionHelpers.getField(main, "shakeWindow");
        // asked twice (onCreate and onResume): both answers are in before the tab changes
        assertTrue(Idle.until(() -> shake.isVisible() && TestBackend.get().received().stream()
                .filter(r -> "/home.ashx".equals(r.get("path")) && "10".equals(r.get("cmd"))).count() == 2));
        // Idle.settle() lets remaining work finish, so the tab switch is the last thing to affect
        // the banner.
        Idle.settle();
        app.sendBroadcast(new Intent(MainActivity.SET_TAB_POSITION).putExtra("flag", 2));
        shadowOf(Looper.getMainLooper()).idle();
        // After switching to the cart tab the banner must no longer be visible.
        assertFalse(shake.isVisible());
    }

    /** No live room is open (the live service stand-in has none): the preview icon shows and opens the zone tab. */
    @Test
    public void liveNoticeIconOpensZone() {
        MainActivity main = open(null, false);
        View logo = main.findViewById(R.id.layout_tab_logo);
        assertTrue(Idle.until(() -> logo.getVisibility() == View.VISIBLE && asked("getlivelist")));
        Idle.settle();
        // An empty video list, with the title set to a picture path, is posted on EventBus as the
        // no-live event.
        VideoPlaylist noLive = new VideoPlaylist("noLiveEvent").setVideos(new ArrayList<>());
        noLive.setTitle("img/live_notice.png");
        EventBus.getDefault().post(noLive);
        // The test waits for the getlivenotice request and then settles, so the icon state read
        // below comes after that reply.
        assertTrue(Idle.until(() -> asked("getlivenotice")));
        Idle.settle();
        assertEquals(View.VISIBLE, logo.getVisibility());
        main.findViewById(R.id.main_tab_logo_net).performClick();
        // Clicking the icon must switch the tab host to TAB_ORIGINAL.
        assertEquals(MainActivity.TAB_ORIGINAL, main.getTabHost().getCurrentTabTag());
    }

    /** The server's notice (Flag false) pops up above the tabs with its picture; a tap closes it. */
    @Test
    public void noticePopsUpAboveTheTabs() {
        MainActivity main = open(null, false);
        // The test waits until the latest popup's content is a SimpleDraweeView, so an earlier
        // popup with a different view does not match.
        assertTrue(Idle.until(() -> shadowOf(app).getLatestPopupWindow() != null
                && shadowOf(app).getLatestPopupWindow().getContentView() instanceof SimpleDraweeView));
        PopupWindow notice = shadowOf(app).getLatestPopupWindow();
        assertTrue(notice.isShowing());
        // A click on the picture must dismiss the popup.
        notice.getContentView().performClick();
        assertFalse(notice.isShowing());
    }
}
