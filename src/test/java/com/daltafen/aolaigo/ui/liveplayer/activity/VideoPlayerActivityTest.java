package com.daltafen.aolaigo.ui.liveplayer.activity;

import static com.daltafen.aolaigo.ui.zone.ZoneSupport.shows;
import static com.daltafen.aolaigo.ui.zone.ZoneSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.zone.ZoneSupport;
import com.daltafen.aolaigo.ui.findmall.SingleMallActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The video replay (opened from the zone tab's video list): the store from the backend and its link; the player stand-in plays nothing. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    @Before
    public void setUp() {
        ZoneSupport.backend();
        AppTools.UID = "100001";
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setLogin(true);
    }

    @Test
    public void replayShowsTheStoreAndCountsTheView() {
        VideoPlayerActivity video = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent().putExtra("live_code", "L3001")).setup().get();
        View root = video.getWindow().getDecorView();
        assertTrue(shows(root, "1024人有逛"));
        assertTrue(texts(root), texts(root).contains("中心店") && texts(root).contains("人民路1号"));
        assertEquals("L3001", ZoneSupport.sent("/goodsdetail.ashx", "totalliveview").get("live_code"));

        video.findViewById(R.id.bt_go_see).performClick();
        Intent store = shadowOf(video).getNextStartedActivity();
        assertEquals(SingleMallActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("501", store.getStringExtra("storeid"));
    }

    @Test
    public void replayLeftBeforeTheAnswerIsNotFilledAfterwards() {
        ActivityController<VideoPlayerActivity> video = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent().putExtra("live_code", "L3001")).create().start().resume();
        video.pause().stop().destroy(); // back before the detail answer came
        assertTrue(Idle.until(() -> ZoneSupport.sent("/goodsdetail.ashx", "totalliveview") != null));
        Idle.settle();
        assertEquals("", ((TextView) video.get().findViewById(R.id.sotre_list_name)).getText().toString());
    }
}
