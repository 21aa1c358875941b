package com.daltafen.aolaigo.ui.me.rankingedition;

import static org.junit.Assert.assertEquals;

import android.view.View;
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

/** J8.11 ranking lists: the four lead lists fill their sections and the rest go into the list below. */
@RunWith(RobolectricTestRunner.class)
public class RankingEditionActivityTest {
    @Test
    public void showsTheRankings() {
        TestBackend.get();
        AppTools.init(RuntimeEnvironment.getApplication());
        RankingEditionActivity a = Robolectric.buildActivity(RankingEditionActivity.class).setup().get();
        ListView rest = a.findViewById(R.id.ranking_listview);
        for (int i = 0; i < 4 && !Idle.until(() -> rest.getAdapter() != null && rest.getAdapter().getCount() > 0); i++) {
            // the first request of a test run takes a while
        }
        assertEquals(View.VISIBLE, a.findViewById(R.id.linearLayout1).getVisibility());
        assertEquals(1, rest.getAdapter().getCount());
    }
}
