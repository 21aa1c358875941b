/*
 * Each test drives a freshly built SearchActivity through its hot-word list, its search button or
 * its typing suggestions, then checks the intent of the activity it starts. The shared backend()
 * and settle() helpers run first, so queued work finishes before any assertion. The activity's
 * private preferences are wiped in setUp, so the stored search history read back by the hot-word
 * test comes only from that test. Robolectric's getNextStartedActivity takes the intent off the
 * queue, so one test can check several searches one after another.
 */
package com.daltafen.aolaigo.ui.category.search;

import static com.daltafen.aolaigo.ui.category.BackendSupport.backend;
import static com.daltafen.aolaigo.ui.category.BackendSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.zone.activity.ZoneSearchResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search box shows hot words, stores what was searched, suggests as you type. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private SearchActivity search;

    @Before
    public void setUp() {
        backend();
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Clearing after setup means the history string checked later holds only the search made
        // in that test.
        search.getPreferences(Context.MODE_PRIVATE).edit().clear().commit();
        settle();
    }

    @Test
    public void hotWordOpensResultsAndIsStored() {
        ListView list = search.findViewById(R.id.listView_history);
        assertEquals("热门搜索", ((TextView) search.findViewById(R.id.textView_hot)).getText().toString());
        // The list should hold three hot words.
        assertEquals(3, list.getAdapter().getCount());
        // The view argument is null, so the item listener must not need the clicked row's view.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals("连衣裙", next.getStringExtra("data"));
        // This pins the exact stored text after a single hot-word search.
        assertEquals("0&连衣裙#", search.getPreferences(Context.MODE_PRIVATE).getString("searchHistory", ""));
    }

    @Test
    public void emptyBoxSearchesNothingTypedWordSearches() {
        AutoCompleteTextView box = search.findViewById(R.id.search_edit);
        // A box holding only spaces must start nothing, so the next started intent is null.
        box.setText("  ");
        search.findViewById(R.id.search_button).performClick();
        assertNull(shadowOf(search).getNextStartedActivity());
        // The previous check already drained the queue, so the next intent can only come from this
        // typed search.
        box.setText("T恤");
        search.findViewById(R.id.search_button).performClick();
        assertEquals("T恤", shadowOf(search).getNextStartedActivity().getStringExtra("data"));
    }

    @Test
    public void zoneSearchOpensPostResults() {
        // This builds a separate instance with the searchType extra "haowuhaoyu", which must send
        // the search to ZoneSearchResultActivity instead of the goods results.
        SearchActivity posts = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("searchType", "haowuhaoyu")).setup().get();
        ((TextView) posts.findViewById(R.id.search_edit)).setText("穿搭");
        posts.findViewById(R.id.search_button).performClick();
        Intent next = shadowOf(posts).getNextStartedActivity();
        assertEquals(ZoneSearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("穿搭", next.getStringExtra("data"));
    }

    @Test
    public void suggestionOpensCategoryResults() {
        AutoCompleteTextView box = search.findViewById(R.id.search_edit);
        box.setText("连衣");
        // settle() lets the suggestion lookup finish, and the test then expects two suggestions.
        settle();
        assertEquals(2, box.getAdapter().getCount());
        // The listener is called directly with a null parent and view, for position 0.
        box.getOnItemClickListener().onItemClick(null, null, 0, 0);
        Intent next = shadowOf(search).getNextStartedActivity();
        // The params extra is checked for the JSON fragment "pcid":"1101".
        assertTrue(next.getStringExtra("params").contains("\"pcid\":\"1101\""));
    }

    @Test
    public void wordWithAmpersandIsSearchedWhole() {
        AutoCompleteTextView box = search.findViewById(R.id.search_edit);
        // The ampersand must not split the word: the data extra carries all of "H&M".
        box.setText("H&M");
        search.findViewById(R.id.search_button).performClick();
        assertEquals("H&M", shadowOf(search).getNextStartedActivity().getStringExtra("data"));
    }
}
