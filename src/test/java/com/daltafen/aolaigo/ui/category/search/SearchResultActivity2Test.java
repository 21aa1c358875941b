/*
 * Tests the goods search results activity, opened with the word 连衣裙, against the test backend:
 * sorting, scroll paging, the stock and price filters in the drawer, opening goods detail,
 * favourites behind login, and the store tab. setUp builds and settles the activity and keeps the
 * goods grid. lastSearch reads the backend's most recent recorded request, so each assertion on a
 * request parameter must come after settle(). The grid adapter puts a header row of two cells
 * before the goods, so name() and each goods position add 2.
 */
package com.daltafen.aolaigo.ui.category.search;

import static com.daltafen.aolaigo.ui.category.BackendSupport.backend;
import static com.daltafen.aolaigo.ui.category.BackendSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.graphics.Rect;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Goods search results: sort, drawer filter, paging, favourites, goods detail, stores. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivity2Test {
    private SearchResultActivity2 results;
    private GridView grid;

    @Before
    public void setUp() {
        backend();
        results = Robolectric.buildActivity(SearchResultActivity2.class, new Intent().putExtra("data", "连衣裙")).setup().get();
        settle();
        grid = results.findViewById(R.id.gridview_goods);
    }

    /**
     * This returns the last element of received(), which the tests treat as the latest request; an
     * empty list would throw IndexOutOfBoundsException.
     */
    private static Map<String, Object> lastSearch() {
        List<Map<String, Object>> got = TestBackend.get().received();
        return got.get(got.size() - 1);
    }

    /**
     * The offset of 2 skips the two header cells, and a null convertView makes the adapter inflate
     * a fresh row on each call.
     */
    private String name(int row) {
        ListAdapter rows = grid.getAdapter();
        return ((TextView) rows.getView(row + 2, null, grid).findViewById(R.id.tv_goods_name)).getText().toString();
    }

    @Test
    public void sortFilterPageAndOpenDetail() {
        // 20 + 4 = 24 cells, with two header cells and two footer cells around the twenty goods.
        assertEquals(20 + 4, grid.getAdapter().getCount()); // 20 goods, header row and footer row of two cells each
        // Tapping the price tab must send order "2_1", and the first goods must then be a 款4 item.
        results.findViewById(R.id.layout_price).performClick();
        settle();
        assertEquals("2_1", lastSearch().get("order"));
        assertTrue(name(0), name(0).contains("款4"));

        // The fragment is looked up through the framework getFragmentManager, not the support
        // manager.
        SearchResultFragment page = (SearchResultFragment) results.getFragmentManager().findFragmentById(R.id.content_frame1);
        // Selecting the last cell and laying the grid out at 720 by 1280 puts the end of the grid
        // in view, so the IDLE state sent straight to the fragment's scroll listener requests page
        // 2.
        grid.setSelection(grid.getCount() - 1);
        grid.layout(0, 0, 720, 1280);
        page.gridviewScrollListener.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        settle();
        assertEquals("2", lastSearch().get("page"));
        // 2 + 21 + 1 + 2 = 26: twenty-one goods leave half a row, which one extra cell fills out.
        assertEquals(2 + 21 + 1 + 2, grid.getAdapter().getCount()); // the odd last row is padded

        results.findViewById(R.id.cb_only_stock).performClick();
        results.findViewById(R.id.btn_search).performClick();
        settle();
        assertEquals("1", lastSearch().get("stk"));
        // Every cell except the four header and footer cells is checked after the stock-only
        // search.
        for (int i = 0; i < grid.getAdapter().getCount() - 4; i++) {
            assertFalse(name(i).contains("春款"));
        }

        // Position 2 is the first goods cell after the header, and after the sort and filter it
        // must carry skuid 50004.
        grid.performItemClick(null, 2, 0);
        Intent next = shadowOf(results).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("50004", next.getStringExtra("skuid"));
    }

    @Test
    public void stockBoxTickedAfterResetIsSearched() {
        // Ticking the stock box after a reset must still send stk "1".
        results.findViewById(R.id.btn_reset).performClick();
        settle();
        results.findViewById(R.id.cb_only_stock).performClick();
        results.findViewById(R.id.btn_search).performClick();
        settle();
        assertEquals("1", lastSearch().get("stk"));
    }

    @Test
    public void goodsFillThePageAtPhoneSize() {
        assertTrue(grid.getHeight() > 1000); // of 1280 px: only the search bar is above it, the filters are in the drawers
        Rect cell = new Rect();
        // Child 2 is the first goods cell; it must be on screen and more than 100 px tall.
        assertTrue(grid.getChildAt(2).getGlobalVisibleRect(cell) && cell.height() > 100); // the first goods
    }

    @Test
    public void favouriteNeedsLoginThenIsSent() {
        // When logged out, the favourite button must open LoginActivity. The same row view is then
        // clicked again after logging in, and it must send goods 50001 and show the 收藏成功 toast.
        PreferenceUtil.getInstance(results).setLogin(false);
        View row = grid.getAdapter().getView(2, null, grid);
        row.findViewById(R.id.rbtn_collection).performClick();
        settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(results).getNextStartedActivity().getComponent().getClassName());

        PreferenceUtil.getInstance(results).setLogin(true);
        row.findViewById(R.id.rbtn_collection).performClick();
        settle();
        assertEquals("50001", lastSearch().get("collect_goods_id"));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storeTabOpensTheStorePage() {
        // The store tab swaps the grid to store rows; cell 2 is the first store, and its go-see
        // button must pass stoid=301 in the params extra.
        results.findViewById(R.id.layout_store).performClick();
        View row = grid.getAdapter().getView(2, null, grid);
        assertEquals("奥莱旗舰店", ((TextView) row.findViewById(R.id.tv_store_title_small)).getText().toString());
        row.findViewById(R.id.tv_store_go_see).performClick();
        Intent next = shadowOf(results).getNextStartedActivity();
        assertEquals(ChannelActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("params").contains("stoid=301"));
    }

    /**
     * Sends down, move and up at y 50, with zero times and meta state, so the seek bar sees one
     * complete drag.
     */
    private static void drag(View bar, float from, float to) {
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 50, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, to, 50, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, to, 50, 0));
    }

    @Test
    public void drawerPriceRangeFiltersTheResults() {
        ListView drawer = results.findViewById(R.id.lv_rightlist);
        View bar = null;
        // The loop stops at the first drawer row whose price layout is visible, and takes that
        // row's seek bar.
        for (int i = 0; bar == null; i++) {
            View row = drawer.getAdapter().getView(i, null, drawer);
            bar = row.findViewById(R.id.ll_layout_price).getVisibility() == View.VISIBLE ? row.findViewById(R.id.seekbar) : null;
        }
        // A width of 700 px fixes where each mark falls, so the drags below land on known values.
        bar.layout(0, 0, 700, 100); // eight marks 0 100 300 500 ... about 100 px apart
        drag(bar, 0, 100);   // left cursor to 100
        drag(bar, 700, 200); // right cursor to 300
        results.findViewById(R.id.btn_search).performClick();
        settle();
        // The drawer range must be sent as "M100L300".
        assertEquals("M100L300", lastSearch().get("price"));
        // 2 + 19 + 1 + 2 = 24, so only nineteen goods stay inside the range.
        assertEquals(2 + 19 + 1 + 2, grid.getAdapter().getCount()); // 款21 (310) and 款22 (320) are out
    }
}
