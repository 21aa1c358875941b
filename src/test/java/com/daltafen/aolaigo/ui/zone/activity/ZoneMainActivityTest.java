/*
 * Exercises ZoneMainActivity on the original sub-tab against the ZoneSupport fake backend. It
 * covers the post feed and its links, the entry into publishing through the login gate and the
 * picture picker, the three-tab strip, and paging of the feed and the video replays. Each test
 * gets a freshly built activity from setUp, and most checks read the rendered text under the
 * fl_zone_content container.
 */
package com.daltafen.aolaigo.ui.zone.activity;

import static com.daltafen.aolaigo.ui.zone.ZoneSupport.shows;
import static com.daltafen.aolaigo.ui.zone.ZoneSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.cart.CartActivityTest;
import com.daltafen.aolaigo.ui.zone.ImageConfig;
import com.daltafen.aolaigo.ui.zone.ImgSelFragment;
import com.daltafen.aolaigo.ui.zone.ZoneSupport;
import com.daltafen.aolaigo.ui.liveplayer.activity.VideoPlayerActivity;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.zone.adapter.VideoYuGaoRecycleAdapter;
import com.daltafen.aolaigo.ui.zone.publish.ImageItem;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

/** The zone tab (tab 3 of MainActivity): posts of the labels, the live previews and the video replays. */
@RunWith(RobolectricTestRunner.class)
public class ZoneMainActivityTest {
    /**
     * Rebuilt in setUp for every test, so login flags and paging state do not carry over between
     * tests.
     */
    private ZoneMainActivity zone;
    private View content;

    @Before
    public void setUp() {
        // The backend must be in place before setup(), because the activity starts its feed
        // requests while it is being created.
        ZoneSupport.backend();
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), ZoneMainActivity.class)
                .putExtra("where", "original").putExtra("tabindex", "1");
        zone = Robolectric.buildActivity(ZoneMainActivity.class, tab).setup().get();
        content = zone.findViewById(R.id.fl_zone_content);
    }

    @Test
    public void feedShowsPostsAndOpensTheAuthorsPage() {
        assertTrue(shows(content, "新买的连衣裙，面料很舒服"));
        String feed = texts(content);
        // The feed text is the failure message, so a mismatch prints everything that was rendered.
        assertTrue(feed, feed.contains("小美|2026-12-01 10:20:30") && feed.contains("好物秀秀") && feed.contains("999+"));
        RecyclerView list = zone.findViewById(R.id.irc);
        // findViewByPosition returns null for a row that is not laid out, so position 3 must
        // already be on screen.
        View post = list.getLayoutManager().findViewByPosition(3);
        post.findViewById(R.id.sdv_head_pic).performClick();
        assertEquals(PersonalHomepageActivity.class.getName(), shadowOf(zone).getNextStartedActivity().getComponent().getClassName());
    }

    /** The feed's camera button: signed out it asks for a login, signed in it opens the picture picker. */
    @Test
    public void cameraButtonStartsPublishing() {
        View camera = zone.findViewById(R.id.iv_photograph);
        // The login flag is read on each click, so the same button can be clicked again after the
        // flag is flipped.
        PreferenceUtil.getInstance(zone).setLogin(false);
        camera.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(zone).getNextStartedActivity().getComponent().getClassName());
        PreferenceUtil.getInstance(zone).setLogin(true);
        camera.performClick();
        // This start is recorded on the application's shadow, not on zone's, so it is read from
        // there.
        assertEquals(ImgSelActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The picker opened for a result: a tapped picture comes back to the caller with its path. */
    @Test
    public void pickerReturnsThePickedPicture() {
        // Storage permission is granted up front so that setup does not stop at a runtime
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With a maximum of one picture, a single tap completes the selection; 7 is just the
        // request code.
        ImgSelActivity.launch(zone, new ImageConfig.ImageConfigBuilder(null).setMaxSelectCount(1).build(), 7);
        ImgSelActivity picker = Robolectric.buildActivity(ImgSelActivity.class, shadowOf(zone).getNextStartedActivity()).setup().get();
        ImgSelFragment grid = (ImgSelFragment) picker.getSupportFragmentManager().findFragmentById(R.id.fmImageList);
        // The image item is handed straight to the fragment's click handler, so no real file or
        // media query is needed.
        grid.onImageClick(0, new ImageItem("/sdcard/DCIM/a.jpg", "a.jpg", 1L));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Collections.singletonList("/sdcard/DCIM/a.jpg"), shadowOf(picker).getResultIntent().getStringArrayListExtra(ImgSelActivity.RESULT_KEY));
    }

    /** With the camera shown a picked path is cropped first; the cropped file is what comes back. */
    @Test
    public void pickerReturnsTheCroppedPicture() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImgSelActivity.launch(zone, new ImageConfig.ImageConfigBuilder(null).setShowCamera(true).build(), 7);
        ImgSelActivity picker = Robolectric.buildActivity(ImgSelActivity.class, shadowOf(zone).getNextStartedActivity()).setup().get();
        // Calling onPathReady directly acts as if the camera had produced the path; with the
        // camera shown, the picker starts a crop for a result.
        picker.onPathReady("/sdcard/DCIM/a.jpg");
        Intent crop = shadowOf(picker).getNextStartedActivityForResult().intent;
        // Null result data is enough, because the picker returns the EXTRA_OUTPUT path it gave the
        // crop intent, not anything from the result.
        shadowOf(picker).receiveResult(crop, Activity.RESULT_OK, null);
        assertEquals(Collections.singletonList(((android.net.Uri) crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath()),
                shadowOf(picker).getResultIntent().getStringArrayListExtra(ImgSelActivity.RESULT_KEY));
    }

    @Test
    public void subTabsAreOneStrip() {
        View live = zone.findViewById(R.id.tv_zone_tab_live), original = zone.findViewById(R.id.tv_zone_tab_original),
                video = zone.findViewById(R.id.tv_zone_tab_video);
        // The tabs must share a top edge and run in the order live, original, video without
        // overlapping.
        assertTrue(live.getTop() == video.getTop() && live.getRight() <= original.getLeft() && original.getRight() <= video.getLeft());
    }

    @Test
    public void videoTabListsReplaysAndLiveTabShowsPreviews() {
        zone.findViewById(R.id.tv_zone_tab_video).performClick();
        assertTrue(shows(content, "冬季新品试穿|中心店"));
        RecyclerView videos = content.findViewById(R.id.recyclerView);
        // The title of row 1 opens the player, and the replay's code travels as live_code.
        videos.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_title).performClick();
        Intent player = shadowOf(zone).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("L3002", player.getStringExtra("live_code"));

        zone.findViewById(R.id.tv_zone_tab_live).performClick();
        // Pending transactions are run so that the live fragment is attached before it is fetched
        // at index 2.
        zone.getSupportFragmentManager().executePendingTransactions();
        RecyclerView live = zone.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.recyclerView);
        // The live list first has some other adapter and is swapped to VideoYuGaoRecycleAdapter
        // with the two previews, so the wait checks both.
        assertTrue(Idle.until(() -> live.getAdapter() instanceof VideoYuGaoRecycleAdapter && live.getAdapter().getItemCount() == 2));
    }

    /** Feed paging across its tabs: a goods page that arrives after the switch to pictures stays out of their list, and a goods refresh keeps the pictures' page. */
    @Test
    public void feedPagesStayWithTheirTab() {
        assertTrue(shows(content, "新买的连衣裙，面料很舒服"));
        // Settling lets the first goods page finish before paging starts, so the load-more below
        // really asks for page 2.
        Idle.settle();
        LRecyclerView list = zone.findViewById(R.id.irc);
        // The private loadMoreListener is read by reflection to trigger paging without scrolling
        // the list.
        OnLoadMoreListener more = ReflectionHelpers.getField(list, "loadMoreListener");
        more.onLoadMore(); // goods page 2
        CartActivityTest.find(list, "门店达人").performClick(); // pictures, before that page arrives
        // The count is taken after the switch but before the late goods page lands; an unchanged
        // count after settling shows that page was dropped.
        int shown = list.getAdapter().getItemCount();
        Idle.settle();
        assertEquals(shown, list.getAdapter().getItemCount());

        more.onLoadMore(); // pictures page 2
        Idle.settle();
        CartActivityTest.find(list, "好物秀秀").performClick();
        // Refreshing goods resets only the goods page, so the pictures tab, already on page 2,
        // must ask for page 3 next.
        list.refresh(); // goods page 1 again
        Idle.settle();
        CartActivityTest.find(list, "门店达人").performClick();
        more.onLoadMore();
        Idle.settle();
        // The recorded page_index is a Double here, so 3.0 is compared and not an int.
        assertEquals(3.0, ZoneSupport.sent("/zone/zone.ashx", "11/9").get("page_index"));
    }

    /** The replays' first load-more asks for page 2, though page 1 loaded both on create and on resume. */
    @Test
    public void videoLoadMoreAsksForPageTwo() {
        zone.findViewById(R.id.tv_zone_tab_video).performClick();
        assertTrue(shows(content, "冬季新品试穿|中心店"));
        Idle.settle();
        // Tag "2" is the replays fragment; its SmartRefreshLayout drives load-more.
        SmartRefreshLayout videos = zone.getSupportFragmentManager().findFragmentByTag("2").getView().findViewById(R.id.refreshLayouts);
        // Page 1 was fetched both on create and on resume, and the assertion below checks that the
        // repeated load did not advance the page count to 3.
        videos.autoLoadMore();
        Idle.settle();
        // Unlike the feed, this endpoint records page_index as the string "2".
        assertEquals("2", ZoneSupport.sent("/goodsdetail.ashx", "getlivelist").get("page_index"));
    }
}
