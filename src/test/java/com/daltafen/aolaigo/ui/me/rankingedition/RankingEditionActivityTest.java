package com.daltafen.aolaigo.ui.me.rankingedition;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.utils.AppTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ranking lists: the four lead lists fill their sections and the rest go into the list below. */
@RunWith(RobolectricTestRunner.class)
public class RankingEditionActivityTest {
    private static RankingEditionActivity open() {
        TestBackend.get();
        AppTools.init(RuntimeEnvironment.getApplication());
        RankingEditionActivity a = Robolectric.buildActivity(RankingEditionActivity.class).setup().get();
        ListView rest = a.findViewById(R.id.ranking_listview);
        for (int i = 0; i < 4 && !Idle.until(() -> rest.getAdapter() != null && rest.getAdapter().getCount() > 0); i++) {
            // the first request of a test run takes a while
        }
        return a;
    }

    /** Opens the detail page that a click on a section starts, and waits for its list. */
    private static ListView detail(RankingEditionActivity a, int section, Class<?> page, int list) {
        ViewGroup root = (ViewGroup) a.findViewById(R.id.linearLayout1).getParent(); // the section, not a list row with that id
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == section) {
                root.getChildAt(i).performClick();
            }
        }
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        ListView rows = ((android.app.Activity) Robolectric.buildActivity((Class) page, next).setup().get()).findViewById(list);
        Idle.until(() -> rows.getAdapter().getCount() > 0);
        return rows;
    }

    @Test
    public void showsTheRankings() {
        RankingEditionActivity a = open();
        ListView rest = a.findViewById(R.id.ranking_listview);
        assertEquals(View.VISIBLE, a.findViewById(R.id.linearLayout1).getVisibility());
        assertEquals(1, rest.getAdapter().getCount());
    }

    /** The hot-sale ranking opens its goods (a search by the ranking's link), the discount ranking its timed lists. */
    @Test
    public void opensRankingDetails() {
        RankingEditionActivity a = open();
        assertEquals(1, detail(a, R.id.rv_rangking, RankingEditionDetailActivity.class, R.id.ranking_detail_listview).getAdapter().getCount());
        assertEquals(2, detail(a, R.id.rv_rangking1, RankingHotSeacherActivity.class, R.id.ranking_hotseacher_listview).getAdapter().getCount());
    }
}
