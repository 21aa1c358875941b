/*
 * Builds the category tab against the test backend, lets its requests answer, then checks the two
 * tabs, the hot category grid and the brand index list. A hot category tap and a brand tap each
 * start SearchResultActivity2. One passes the category id in a JSON params extra; the other passes
 * the brand name and id as separate extras.
 */
package com.daltafen.aolaigo.ui.category.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import static com.daltafen.aolaigo.ui.category.BackendSupport.backend;
import static com.daltafen.aolaigo.ui.category.BackendSupport.settle;
import com.daltafen.aolaigo.ui.category.index.IndexableListView;
import com.daltafen.aolaigo.ui.category.search.SearchResultActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** The category tab shows the tree (tabs, hot categories) and the brand A–Z list; both open the search results. */
@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {
    @Before
    public void setUp() {
        backend();
    }

    @Test
    public void categoriesAndBrandsOpenSearchResults() {
        CategoryActivity cat = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        settle();
        assertEquals(2, ((TabLayout) cat.findViewById(R.id.tab_layouts)).getTabCount());

        RecyclerView hot = cat.findViewById(R.id.hot_category_recycler);
        // measure(0, 0) gives both sides an unspecified spec. The fixed 1080 × 1000 px layout then
        // makes the recycler create holders for the rows that fit.
        hot.measure(0, 0);
        hot.layout(0, 0, 1080, 1000);
        assertEquals(2, hot.getAdapter().getItemCount());
        // The holder exists only because of the layout above.
        RecyclerView.ViewHolder row = hot.findViewHolderForAdapterPosition(0);
        assertEquals("连衣裙", ((TextView) row.itemView.findViewById(R.id.category_name_tv)).getText().toString());
        row.itemView.findViewById(R.id.root_category).performClick();
        Intent next = shadowOf(cat).getNextStartedActivity();
        assertEquals(SearchResultActivity2.class.getName(), next.getComponent().getClassName());
        // params is JSON text, so the id is matched together with its quotes.
        assertTrue(next.getStringExtra("params").contains("\"cid\":\"1101\""));

        IndexableListView brands = cat.findViewById(R.id.listView_category);
        ListAdapter rows = brands.getAdapter();
        assertEquals(4, rows.getCount());
        // getView builds a fresh row for position 3 with no recycled view, so its index label can
        // be read without laying out the list.
        assertEquals("361度", ((TextView) rows.getView(3, null, brands).findViewById(R.id.tv_index)).getText().toString());
        // The click passes the row built for position 0 along with that position.
        brands.performItemClick(rows.getView(0, null, brands), 0, 0);
        next = shadowOf(cat).getNextStartedActivity();
        assertEquals("阿迪达斯", next.getStringExtra("data"));
        assertEquals("202", next.getStringExtra("id")); // the id sorted with its name
    }
}
