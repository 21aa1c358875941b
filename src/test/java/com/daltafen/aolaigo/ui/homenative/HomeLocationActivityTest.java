/*
 * Builds HomeLocationActivity against the test backend and waits for its city list to load. It
 * then picks the second of three cities by clicking its row. The screen must finish with RESULT_OK
 * and that city's code under CurrentcityCode.
 */
package com.daltafen.aolaigo.ui.homenative;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Choose a city from the server's list; the choice goes back to home. */
@RunWith(RobolectricTestRunner.class)
public class HomeLocationActivityTest {
    @Test
    public void choosingACityReturnsIt() {
        // Points the app at this run's backend before the screen starts its city request.
        HomeActivityTest.useBackend();
        HomeLocationActivity screen = Robolectric.buildActivity(HomeLocationActivity.class).setup().get();
        HomeActivityTest.idle();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.home_location_recycler);
        // Measured and laid out by hand so row holders are bound; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(3, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertEquals("南宁", ((TextView) row.itemView.findViewById(R.id.tv_location_city)).getText().toString());
        row.itemView.findViewById(R.id.rl_address_layout).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("0771", shadowOf(screen).getResultIntent().getStringExtra("CurrentcityCode"));
    }
}
