/*
 * Tests the video replay screen against the ZoneSupport backend, with login set in setUp through
 * AppTools.UID and the login preference. The first test checks the visitor count, the store name
 * and address, and the view-count request. It then checks that the store button starts
 * SingleMallActivity with storeid "501". The second destroys the screen before the detail answer
 * arrives and checks that the late answer leaves the store name empty. The third fetches goods
 * detail through ZoneApi, changes one sku, and checks that the colour and size dialog shows the
 * price of exactly the picked sku.
 */
package com.daltafen.aolaigo.ui.liveplayer.activity;

import static com.daltafen.aolaigo.ui.zone.ZoneSupport.shows;
import static com.daltafen.aolaigo.ui.zone.ZoneSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.custom.vg.list.CustomListView;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodDetailbean;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodsDetailSku;
import com.daltafen.aolaigo.ui.liveplayer.fragment.ProductFragment;
import com.daltafen.aolaigo.ui.liveplayer.view.VideoGoodsDetailColorOrSizeViews;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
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
import org.robolectric.shadows.ShadowDialog;

/** The video replay (opened from the zone tab's video list): the store from the backend and its link; the player stand-in plays nothing. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    @Before
    public void setUp() {
        // Installed before each test, so every request of the screen reaches the recording
        // backend.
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
        // Calling pause, stop and destroy in that order matches leaving the screen. The wait below
        // then makes sure the request was really sent, and settle lets its answer arrive after the
        // destroy.
        video.pause().stop().destroy(); // back before the detail answer came
        assertTrue(Idle.until(() -> ZoneSupport.sent("/goodsdetail.ashx", "totalliveview") != null));
        Idle.settle();
        // video.get() still returns the destroyed instance; its store name must stay "", so the
        // late answer is not applied.
        assertEquals("", ((TextView) video.get().findViewById(R.id.sotre_list_name)).getText().toString());
    }

    @Test
    public void pickedColourAndSizeShowTheirOwnPrice() {
        VideoPlayerActivity video = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent().putExtra("live_code", "L3001")).setup().get();
        GoodDetailbean[] goods = new GoodDetailbean[1];
        // The handler callback keeps msg.obj only when msg.what is 1 and returns whether it kept
        // something. goods is a one-slot array so the lambda can write to it.
        ZoneApi.getGoodDetail(video, "P1001", new Handler(msg -> (goods[0] = msg.what == 1 ? (GoodDetailbean) msg.obj : null) != null), 1, false);
        assertTrue(Idle.until(() -> goods[0] != null));
        GoodsDetailSku camel = goods[0].getData().getSku().get(1); // 灰色 180cm 199.00, and 驼色 180cm for less
        // Giving index 1 size 180cm and price 159.00 makes 180cm exist in two colours at two
        // prices. For example, 180cm with 灰色 costs 199.00, and 180cm with 驼色 must show 159.00, not
        // the first 180cm match.
        camel.setSize("180cm");
        camel.setSale_Price("159.00");
        VideoGoodsDetailColorOrSizeViews sku = new VideoGoodsDetailColorOrSizeViews(video, goods[0].getData(), ProductFragment.VIDEO);
        sku.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CustomListView) dialog.findViewById(R.id.gridView_size)).getChildAt(0).performClick(); // 180cm
        ((CustomListView) dialog.findViewById(R.id.gridView_color)).getChildAt(1).performClick(); // 驼色
        // The price is shown with a "¥" prefix.
        assertEquals("¥159.00", ((TextView) dialog.findViewById(R.id.product_price)).getText().toString());
    }
}
