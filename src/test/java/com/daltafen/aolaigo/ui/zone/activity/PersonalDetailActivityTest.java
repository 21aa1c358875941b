/*
 * Opens a post's detail screen the way the feed does, logged in as user 100001:
 * PersonalDetailActivity.start runs on a bare activity, and the screen is built from the intent it
 * started. Setup waits until the goods text shows, so each test begins with the first answers in
 * place. Taps go through ZoneSupport.tap to get past the click guard, and requests are read back
 * by path and cmd/opt. The tests cover like and share, the more-goods screen rebuilt from its own
 * intent, comment validation and posting, and a delete whose confirm is answered out of order.
 */
package com.daltafen.aolaigo.ui.zone.activity;

import static com.daltafen.aolaigo.ui.zone.ZoneSupport.shows;
import static com.daltafen.aolaigo.ui.zone.ZoneSupport.tap;
import static com.daltafen.aolaigo.ui.zone.ZoneSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.zone.ZoneSupport;
import com.daltafen.aolaigo.ui.zone.bean.ProductListEntity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** A post's detail (opened from the feed): goods, comments, recommendations; like, comment, share. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDetailActivityTest {
    private PersonalDetailActivity detail;
    private View content;

    @Before
    public void setUp() {
        ZoneSupport.backend();
        Application app = RuntimeEnvironment.getApplication();
        AppTools.UID = "100001";
        AppTools.NICK_NAME = "奥莱用户";
        PreferenceUtil.getInstance(app).setLogin(true);
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        // start only starts an intent; building from that intent means the screen reads exactly
        // the extras start put in.
        PersonalDetailActivity.start(feed, "T1002");
        detail = Robolectric.buildActivity(PersonalDetailActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        content = detail.findViewById(R.id.ll_personal_detail_layout);
        // Setup fails at once if the goods never show.
        assertTrue(shows(content, "双肩背包"));
    }

    @Test
    public void detailShowsAndLikeAndShareWork() {
        String shown = texts(content);
        assertTrue(shown, shown.contains("门店新到的跑鞋") && shown.contains("在哪家店买的?") && shown.contains("运动水壶"));
        PersonalDetailActivity.start(detail, "T1001"); // another post opened from this one stays above it
        // The like count is checked right after the tap without waiting, and the request only
        // after settling.
        tap(detail.findViewById(R.id.cb_love_pic));
        assertTrue(texts(content).contains("点赞:6"));
        Idle.settle();
        // treads_code must still be T1002: opening T1001 from this screen must not change which
        // post the like goes to.
        assertEquals("0", ZoneSupport.sent("/recommend.ashx", "5/9").get("is_like"));
        assertEquals("T1002", ZoneSupport.sent("/recommend.ashx", "5/9").get("treads_code"));

        // Share carries this post's code and its first picture to the share screen.
        detail.findViewById(R.id.iv_share).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(ZoneShareAcitivity.class.getName(), share.getComponent().getClassName());
        assertEquals("T1002", share.getStringExtra("treads_code"));
        assertEquals("zone/t1002.jpg", share.getStringExtra("firstPic"));
    }

    /** The goods' "more" screen, created again by the system after another post's goods were opened, shows its own goods. */
    @Test
    public void moreGoodsScreenKeepsItsGoodsWhenCreatedAgain() {
        ProductListEntity bottle = new ProductListEntity();
        bottle.setProduct_Name("运动水壶");
        // Each open starts a screen; the second, with an empty list, must not replace what the
        // first intent carries.
        MostGoodsActivity.open(detail, Collections.singletonList(bottle));
        Intent first = shadowOf(detail).getNextStartedActivity();
        MostGoodsActivity.open(detail, Collections.<ProductListEntity>emptyList());
        // Building from the first intent after the second open plays the system re-creating that
        // screen.
        MostGoodsActivity again = Robolectric.buildActivity(MostGoodsActivity.class, first).setup().get();
        assertTrue(texts(again.findViewById(R.id.rv_goodsList)).contains("运动水壶"));
    }

    @Test
    public void emptyCommentIsRefusedAndACommentIsPostedAndShown() {
        EditText edit = detail.findViewById(R.id.et_editText);
        // Whitespace alone counts as empty: a toast and no notify request.
        edit.setText("   ");
        tap(detail.findViewById(R.id.tv_send));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        Idle.settle();
        // Settling first makes the null check mean something, since a still-pending request would
        // not show yet.
        assertNull(Idle.sent("/zone/commentnotify.ashx"));

        edit.setText("我也买了一条");
        tap(detail.findViewById(R.id.tv_send));
        assertTrue(shows(content, "我也买了一条"));
        // A posted comment sends cmd 10, opt 9 to recommend.ashx for this post, plus a notify
        // request whose msg is the text.
        assertEquals("T1002", ZoneSupport.sent("/recommend.ashx", "10/9").get("treads_code"));
        assertEquals("我也买了一条", Idle.sent("/zone/commentnotify.ashx").get("msg"));
    }

    /** A delete confirmed on one comment, then another comment's delete opened before the answer: the confirmed one goes. */
    @Test
    public void confirmedDeleteRemovesThatComment() {
        for (String text : new String[]{"我也买了一条", "颜色很正"}) { // two comments of this user, below the other user's one
            ((EditText) detail.findViewById(R.id.et_editText)).setText(text);
            tap(detail.findViewById(R.id.tv_send));
            assertTrue(shows(content, text));
            Idle.settle();
        }
        RecyclerView comments = content.findViewById(R.id.rv_commentList);
        // Position 1 is this user's first comment, because the other user's comment sits at 0.
        comments.getLayoutManager().findViewByPosition(1).findViewById(R.id.iv_delete).performClick();
        // Running the main looper lets the confirm dialog show before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only the confirm's task runs here, so the first delete's answer is still queued when the
        // second delete button is tapped.
        shadowOf(Looper.getMainLooper()).runOneTask(); // the confirm alone: its answer waits for the next tap
        // Position 2 is the second comment, tapped while the first delete is pending; the answer
        // must remove the confirmed comment, not the one tapped last.
        comments.getLayoutManager().findViewByPosition(2).findViewById(R.id.iv_delete).performClick();
        assertTrue(Idle.until(() -> !texts(content).contains("我也买了一条")));
        assertTrue(texts(content).contains("颜色很正"));
    }
}
