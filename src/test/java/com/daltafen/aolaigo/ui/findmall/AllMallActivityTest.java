/*
 * Starts the all-malls screen for code SZ01 and waits for the backend's three malls. It then binds
 * the second mall's row by hand and taps its button. The started intent must carry that mall's own
 * city code and mall code to the store finder; those values come from the backend answer, not from
 * the starting intent.
 */
package com.daltafen.aolaigo.ui.findmall;

import static com.daltafen.aolaigo.ui.category.BackendSupport.backend;
import static com.daltafen.aolaigo.ui.category.BackendSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** All malls of the country; one opens the store finder of its city. */
@RunWith(RobolectricTestRunner.class)
public class AllMallActivityTest {
    @Before
    public void setUp() {
        backend();
    }

    @Test
    public void mallOpensItsCity() {
        AllMallActivity all = Robolectric.buildActivity(AllMallActivity.class, new Intent().putExtra("code", "SZ01")).setup().get();
        // Lets the mall answer land before the adapter is read; right after setup() the list would
        // still be empty.
        settle();
        RecyclerView.Adapter malls = ((RecyclerView) all.findViewById(R.id.rv_all_the_country)).getAdapter();
        assertEquals(3, malls.getItemCount());
        RecyclerView.ViewHolder row = malls.createViewHolder(new FrameLayout(all), 0);
        // Position 1 is the Nanning mall; its button must pass city code "0771" and code "NN01",
        // both different from the starting "SZ01".
        malls.bindViewHolder(row, 1);
        assertEquals("南宁示例商场", ((TextView) row.itemView.findViewById(R.id.mall_name)).getText().toString());
        row.itemView.findViewById(R.id.bt_go_see).performClick();
        Intent next = shadowOf(all).getNextStartedActivity();
        assertEquals(FindShopActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0771", next.getStringExtra("cityCode"));
        assertEquals("NN01", next.getStringExtra("code"));
    }
}
