/*
 * Builds AllClassifyStoreActivity for mall code SZ01 and checks that its list holds two stores. It
 * then binds the second store to a holder and taps its go-see button, which must open
 * SingleMallActivity with store id 302.
 */
package com.daltafen.aolaigo.ui.findmall;

import static com.daltafen.aolaigo.ui.category.BackendSupport.backend;
import static com.daltafen.aolaigo.ui.category.BackendSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.daltafen.aolaigo.R;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** All stores of a mall (every kind, every floor); a store opens its page. */
@RunWith(RobolectricTestRunner.class)
public class AllClassifyStoreActivityTest {
    @Before
    public void setUp() {
        backend();
    }

    @Test
    public void allStoresListed() {
        AllClassifyStoreActivity all = Robolectric.buildActivity(AllClassifyStoreActivity.class, new Intent().putExtra("code", "SZ01")).setup().get();
        settle();
        RecyclerView list = all.findViewById(R.id.rv_classify);
        // Counting the inner adapter covers only the store rows, not what the LRecyclerViewAdapter
        // wrapper adds.
        RecyclerView.Adapter stores = ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        assertEquals(2, stores.getItemCount());
        // The holder is created with view type 0 and a stand-alone FrameLayout parent, then bound
        // to position 1, so the second store's click handler is set up without scrolling the list.
        RecyclerView.ViewHolder row = stores.createViewHolder(new FrameLayout(all), 0);
        stores.bindViewHolder(row, 1);
        row.itemView.findViewById(R.id.bt_go_see).performClick();
        Intent next = shadowOf(all).getNextStartedActivity();
        assertEquals(SingleMallActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("302", next.getStringExtra("storeid"));
    }
}
