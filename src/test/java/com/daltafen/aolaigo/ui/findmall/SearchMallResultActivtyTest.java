/*
 * Starts the store search result screen with the word "ONLY" and mall code SZ01 and checks that
 * one store matches. It then searches again from the screen's own box with an empty word and
 * expects both stores.
 */
package com.daltafen.aolaigo.ui.findmall;

import static com.daltafen.aolaigo.ui.category.BackendSupport.backend;
import static com.daltafen.aolaigo.ui.category.BackendSupport.settle;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.daltafen.aolaigo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Searching the mall's stores by name; an empty word lists them all. */
@RunWith(RobolectricTestRunner.class)
public class SearchMallResultActivtyTest {
    @Before
    public void setUp() {
        backend();
    }

    @Test
    public void storesMatchTheWord() {
        Intent start = new Intent().putExtra("keyword", "ONLY").putExtra("code", "SZ01");
        SearchMallResultActivty result = Robolectric.buildActivity(SearchMallResultActivty.class, start).setup().get();
        settle();
        RecyclerView list = result.findViewById(R.id.lrv_classify_result);
        // This inner adapter is kept and read again after the second search, so the last check
        // also shows that the same adapter gets its data replaced.
        RecyclerView.Adapter stores = ((com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        assertEquals(1, stores.getItemCount());

        EditText box = result.findViewById(R.id.edit_search);
        // An empty word still sends a search, and the answer lists all 2 stores instead of none.
        box.setText("");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(2, stores.getItemCount());
    }
}
