/*
 * Drives the membership screens under Robolectric against the test backend after a scripted login.
 * It covers the growth-detail list and its total, a load-more page retried after a failure, the
 * benefits page reached from the personal screen with its upgrade gift dialog, and a benefits page
 * closed before its gift request comes back. Network waits poll a condition through Idle.until
 * rather than sleeping. The one exception is the posted 500 ms gift delay, which is first advanced
 * on the main looper.
 */
package com.daltafen.aolaigo.ui.member.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.ui.me.LoginActivityTest;
import com.daltafen.aolaigo.ui.me.PersonalActivitys;
import com.daltafen.aolaigo.ui.me.PersonalActivitysTest;
import com.daltafen.aolaigo.utils.AppTools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Membership: the growth value and its detail rows; the benefits page and its gift. */
@RunWith(RobolectricTestRunner.class)
public class GrowValueDetailActivityTest {
    /** Lets the last answers (and ButterKnife's click guard) come back before the next test. */
    @After
    public void settle() {
        Idle.settle();
    }

    @Test
    public void listsGrowthDetails() {
        // Each test logs in itself, so the member requests the screen sends carry a user.
        LoginActivityTest.login("abc123");
        // The "value" extra carries the total the header shows; the last assertion looks for "120"
        // in it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GrowValueDetailActivity.class).putExtra("value", "120");
        GrowValueDetailActivity a = Robolectric.buildActivity(GrowValueDetailActivity.class, intent).setup().get();
        RecyclerView rows = a.findViewById(R.id.recyclerView);
        // The adapter holds more than one item only once rows have arrived, since the footer alone
        // makes one.
        Idle.until(() -> rows.getAdapter().getItemCount() > 1);
        assertEquals(3, rows.getAdapter().getItemCount()); // two rows and the footer
        assertTrue(((TextView) a.findViewById(R.id.grow_value_total)).getText().toString().contains("120"));
    }

    @Test
    public void failedLoadMoreAsksForThatPageAgain() {
        LoginActivityTest.login("abc123");
        GrowValueDetailActivity a = Robolectric.buildActivity(GrowValueDetailActivity.class).setup().get();
        RecyclerView rows = a.findViewById(R.id.recyclerView);
        Idle.until(() -> rows.getAdapter().getItemCount() > 1);
        // Keeps the static CRM URL so the finally block can put it back; the retry and later tests
        // need the working address.
        String crm = AppTools.CRM_API_URL;
        AppTools.CRM_API_URL = "http://127.0.0.1:1/crm/member.ashx"; // nothing listens there: page 2 fails
        try {
            // Settling lets the failed page 2 answer land before the retry, so the two requests do
            // not overlap.
            a.onLoadMore();
            Idle.settle();
        } finally {
            AppTools.CRM_API_URL = crm;
        }
        // Counting first makes the wait end only once the retry itself has reached the backend.
        int before = TestBackend.get().received().size();
        a.onLoadMore();
        Idle.until(() -> TestBackend.get().received().size() > before);
        // A second "2" shows the failed page was not counted as loaded; counting it would have
        // made the retry ask for page 3.
        assertEquals("2", Idle.sent("/crm/member.ashx").get("curpage"));
    }

    /**
     * Returns the first dialog Robolectric saw shown that is still showing and holds the claim
     * button, or null when there is none.
     */
    private static Dialog gift() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.m_gift_btn) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void benefitsPageGivesTheUpgradeGift() {
        LoginActivityTest.login("abc123");
        PersonalActivitys me = PersonalActivitysTest.open();
        // The level row starts the benefits page, and that started intent builds it, so any extras
        // it carries reach the screen.
        me.findViewById(R.id.user_level_root).performClick();
        Intent next = shadowOf(me).getNextStartedActivity();
        assertEquals(WelfareGroupActivity.class.getName(), next.getComponent().getClassName());
        WelfareGroupActivity a = LoginActivityTest.toasts(Robolectric.buildActivity(WelfareGroupActivity.class, next).setup().get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the gift is asked for 500 ms after the member data
        TextView level = a.findViewById(R.id.member_level_name);
        // The level name and the gift dialog come from separate answers, so the wait needs both.
        Idle.until(() -> "精明会员".equals(level.getText().toString()) && gift() != null);
        assertEquals("小奥", ((TextView) a.findViewById(R.id.member_name)).getText().toString());
        Dialog gift = gift();
        assertTrue(((TextView) gift.findViewById(R.id.m_gift_content)).getText().toString().startsWith("亲爱的精明会员"));
        // The claim result is known only from the toast, so the wait polls the latest toast text.
        gift.findViewById(R.id.m_gift_btn).performClick();
        Idle.until(() -> "礼包领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("礼包领取成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingBeforeTheGiftAnswerShowsNoGift() {
        LoginActivityTest.login("abc123");
        WelfareGroupActivity a = Robolectric.buildActivity(WelfareGroupActivity.class).setup().get();
        // Back is clicked before any answer, so the screen is finishing while its requests are
        // still out.
        a.findViewById(R.id.img_back).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the gift is asked for 500 ms after the member data
        // Waits until the last member.ashx request has opt "5", so the dialog check below runs
        // after that request went out.
        assertTrue(Idle.until(() -> Idle.sent("/crm/member.ashx") != null && "5".equals(Idle.sent("/crm/member.ashx").get("opt"))));
        Idle.settle();
        assertTrue(a.isFinishing());
        // No gift dialog may show for a finished screen, even after the answer has landed.
        assertEquals(null, gift());
    }
}
