/*
 * Builds the nav-category screen, lets it load, then checks three things: its two-entry menu, the
 * brand list, and the category list shown once the second menu entry is picked. A brand pick
 * starts SearchResultActivity2 with the brand id inside its JSON params.
 */
package com.daltafen.aolaigo.ui.category.activity;

import static com.daltafen.aolaigo.ui.category.BackendSupport.backend;
import static com.daltafen.aolaigo.ui.category.BackendSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.search.SearchResultActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The nav-category screen lists brands A–Z and the category tree; a brand opens its search results. */
@RunWith(RobolectricTestRunner.class)
public class NavCategoryActivityTest {
    @Before
    public void setUp() {
        backend();
    }

    @Test
    public void brandsAndCategoriesOpenResults() {
        NavCategoryActivity nav = Robolectric.buildActivity(NavCategoryActivity.class).setup().get();
        settle();
        ListView menu = nav.findViewById(R.id.listView);
        assertEquals(2, menu.getAdapter().getCount());

        ListView brands = nav.findViewById(R.id.listView_cate);
        // Written as 1 + 3: one extra row besides three brands. The click below uses position 1,
        // past row 0.
        assertEquals(1 + 3, brands.getAdapter().getCount());
        // performItemClick with a null view still reaches the list's item listener with the
        // position.
        brands.performItemClick(null, 1, 0);
        Intent next = shadowOf(nav).getNextStartedActivity();
        assertEquals(SearchResultActivity2.class.getName(), next.getComponent().getClassName());
        // The params text doubles as the failure message, so a mismatch shows what was sent.
        assertTrue(next.getStringExtra("params"), next.getStringExtra("params").contains("\"bid\":\"202\""));

        menu.performItemClick(null, 1, 0);
        settle();
        // The second menu entry shows the second fragment, whose own listView_cate holds the
        // category tree.
        ListView tree = nav.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.listView_cate);
        assertEquals(1, tree.getAdapter().getCount());
    }
}
