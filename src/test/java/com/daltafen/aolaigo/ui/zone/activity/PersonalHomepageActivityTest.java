/*
 * Opens a user's homepage from a bare activity through PersonalHomepageActivity.start, builds it
 * from the intent recorded on the application, and reads the list as text. The tests cover the
 * posts and likes tabs with the follow request, load-more paging with the page size shrunk to one,
 * and follow on a user with no posts. Load-more is driven by laying the list out with texts and
 * then calling onScrollStateChanged with the idle state. Because ZoneApi.defaultPageSize is
 * static, a finally block sets it back.
 */
package com.daltafen.aolaigo.ui.zone.activity;

import static com.daltafen.aolaigo.ui.zone.ZoneSupport.shows;
import static com.daltafen.aolaigo.ui.zone.ZoneSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.ui.zone.ZoneSupport;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** A user's homepage (opened from a post's avatar): posts, likes tab, follow. */
@RunWith(RobolectricTestRunner.class)
public class PersonalHomepageActivityTest {
    @Test
    public void homepageShowsPostsAndLikesAndFollows() {
        ZoneSupport.backend();
        Application app = RuntimeEnvironment.getApplication();
        AppTools.UID = "100001";
        PreferenceUtil.getInstance(app).setLogin(true);
        PersonalHomepageActivity.start(Robolectric.setupActivity(Activity.class), "U2002");
        PersonalHomepageActivity page = Robolectric.buildActivity(PersonalHomepageActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.personal_homepage_irc);
        assertTrue(shows(list, "门店新到的跑鞋"));
        assertEquals("阿杰的主页", ((TextView) page.findViewById(R.id.personal_homepage_text)).getText().toString());
        // The page load goes out as cmd 7, opt 9 with the visited user's code.
        assertEquals("U2002", ZoneSupport.sent("/zone/zone.ashx", "7/9").get("user_code"));

        CheckBox follow = list.findViewById(R.id.tv_follow);
        // Follow starts at the unfollowed label and shows the followed one once its cmd 6 request
        // has been answered.
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        Idle.settle();
        Map<String, Object> sent = ZoneSupport.sent("/personal.ashx", "6/9");
        assertEquals("U2002", sent.get("attention_code"));
        assertEquals("6", String.valueOf(sent.get("cmd")));
        assertEquals("已关注", follow.getText().toString());

        // The likes tab replaces the posts: the liked post shows and the user's own post is gone.
        list.findViewById(R.id.rd_like).performClick();
        assertTrue(shows(list, "新买的连衣裙，面料很舒服"));
        assertTrue(!texts(list).contains("门店新到的跑鞋"));
    }

    @Test
    public void loadMoreAsksForThisUsersNextPage() {
        ZoneSupport.backend();
        ZoneApi.defaultPageSize = 1; // the user's one post fills the first page, so load-more asks for page 2
        try {
            PersonalHomepageActivity.start(Robolectric.setupActivity(Activity.class), "U2002");
            PersonalHomepageActivity page = Robolectric.buildActivity(PersonalHomepageActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            RecyclerView list = page.findViewById(R.id.personal_homepage_irc);
            assertTrue(shows(list, "门店新到的跑鞋"));
            // Opening another user's page from this one must not change whose pages this screen
            // asks for, which attention_code shows below.
            PersonalHomepageActivity.start(page, "U2001"); // another user's homepage opened from this one
            // texts lays the list out first, so the scroll-state call works on laid-out items.
            texts(list);
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            Idle.settle();
            // Switching to likes and back must keep the paging, so the next load-more asks for
            // page 3 rather than repeating one.
            list.findViewById(R.id.rd_like).performClick();
            list.findViewById(R.id.rd_dynamic).performClick();
            texts(list);
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            Idle.settle();
            Map<String, Object> sent = ZoneSupport.sent("/zone/zone.ashx", "3/9");
            assertEquals("U2002", sent.get("attention_code"));
            assertEquals(3, ((Number) sent.get("page_index")).intValue()); // pages 1 and 2 are shown: no page again
        } finally {
            // Restored even when an assertion fails, since the static size would otherwise carry
            // into later tests.
            ZoneApi.defaultPageSize = 15;
        }
    }

    @Test
    public void followWorksOnAUserWithoutPosts() {
        ZoneSupport.backend();
        Application app = RuntimeEnvironment.getApplication();
        AppTools.UID = "100001";
        PreferenceUtil.getInstance(app).setLogin(true);
        PersonalHomepageActivity.start(Robolectric.setupActivity(Activity.class), "U2003");
        PersonalHomepageActivity page = Robolectric.buildActivity(PersonalHomepageActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.personal_homepage_irc);
        // A user with no posts still shows the header with a zero count, which holds the follow
        // button.
        assertTrue(shows(list, "动态 0"));

        list.findViewById(R.id.tv_follow).performClick();
        Idle.settle();
        Map<String, Object> sent = ZoneSupport.sent("/personal.ashx", "6/9");
        assertEquals("U2003", sent.get("attention_code"));
        // attention_name is sent even though there are no posts to take it from.
        assertEquals("小林", sent.get("attention_name"));
    }
}
