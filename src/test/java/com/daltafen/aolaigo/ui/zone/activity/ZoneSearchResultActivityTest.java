/*
 * Exercises ZoneSearchResultActivity against the fake backend, both from a plain keyword and from
 * raw suggestion params. The first test searches, re-searches with the drawer's in-stock filter,
 * then checks a picked row in the static AppActivityManager.relationGoods list and on the counter.
 * The second test checks that a percent sign in a raw title survives both the request and the
 * title view.
 */
package com.daltafen.aolaigo.ui.zone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.zone.ZoneSupport;
import com.daltafen.aolaigo.ui.zone.AppActivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Search goods for a post (from the search box's zone search): results, the drawer's in-stock filter, picking goods. */
@RunWith(RobolectricTestRunner.class)
public class ZoneSearchResultActivityTest {
    @Test
    public void resultsFilterAndPick() {
        ZoneSupport.backend();
        // relationGoods is static and shared across screens, so it is emptied to keep earlier
        // picks from raising the size checked below.
        AppActivityManager.relationGoods.clear();
        ZoneSearchResultActivity search = Robolectric.buildActivity(ZoneSearchResultActivity.class,
                new Intent().putExtra("data", "连衣裙")).setup().get();
        GridView grid = search.findViewById(R.id.gridview_goods);
        // The grid adapter is set only after the first response, so both a non-null adapter and
        // more than four positions are waited for.
        assertTrue(Idle.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 4));
        assertEquals("连衣裙", Idle.sent("/search/search.ashx").get("keyword"));

        search.findViewById(R.id.cb_only_stock).performClick();
        // Ticking the checkbox alone changes nothing; the search button re-runs the query, which
        // then carries stk "1".
        search.findViewById(R.id.btn_search).performClick();
        Idle.settle();
        assertEquals("1", Idle.sent("/search/search.ashx").get("stk"));
        ListAdapter rows = grid.getAdapter();
        // Only positions 2 through count-3 are checked, leaving out the first two and the last two
        // positions, and none of them may name a 春款 goods once the filter is on.
        for (int i = 2; i < rows.getCount() - 2; i++) {
            assertFalse(name(rows.getView(i, null, grid)).contains("春款"));
        }

        View row = rows.getView(2, null, grid);
        // Picking goes through the row's own checkbox view, built here by getView with no parent
        // view to reuse.
        row.findViewById(R.id.cb_checkbox).performClick();
        assertEquals(1, AppActivityManager.relationGoods.size());
        assertEquals("1/6", ((TextView) search.findViewById(R.id.btn_count)).getText().toString());
    }

    /** A category title from the search suggestions comes raw; one with a percent sign is still searched and shown as it is. */
    @Test
    public void rawTitleWithPercentIsSearched() {
        ZoneSupport.backend();
        ZoneSearchResultActivity search = Robolectric.buildActivity(ZoneSearchResultActivity.class,
                new Intent().putExtra("params", "{\"order\":\"4_2\",\"pcid\":\"1101\",\"title\":\"100%连衣裙\"}")).setup().get();
        GridView grid = search.findViewById(R.id.gridview_goods);
        assertTrue(Idle.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 4));
        assertEquals("1101", Idle.sent("/search/search.ashx").get("pcid"));
        assertEquals("100%连衣裙", ((TextView) search.findViewById(R.id.textview_search)).getText().toString());
    }

    /**
     * Reads the goods name from a row built by the adapter.
     */
    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_goods_name)).getText().toString();
    }
}
