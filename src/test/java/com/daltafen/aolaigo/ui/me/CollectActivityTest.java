package com.daltafen.aolaigo.ui.me;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J8.7 favourites: the logged-in user's favourite goods are listed. */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {
    @Test
    public void listsFavourites() {
        LoginActivityTest.login("abc123");
        CollectActivity a = Robolectric.buildActivity(CollectActivity.class).setup().get();
        GridView grid = a.findViewById(R.id.collect_grid);
        Idle.until(() -> grid.getAdapter() != null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.have_collection).getVisibility());
        assertEquals(2, grid.getAdapter().getCount());
    }
}
