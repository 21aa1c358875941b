/*
 * Logs in, opens favourites and unchecks the heart of the first of two items. It leaves through
 * the back button, then waits until the backend has received a request with collect_goods_id.
 * Opening a fresh screen must then list one item, S1002. The removal is checked through a new
 * screen and the backend's records, not on the first screen.
 */
package com.daltafen.aolaigo.ui.me;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Favourites: the logged-in user's favourite goods are listed; one whose heart is cleared is gone after leaving. */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {
    private static GridView open() {
        // Each call builds a new CollectActivity; the test gets it back from the grid through
        // getContext().
        GridView grid = Robolectric.buildActivity(CollectActivity.class).setup().get().findViewById(R.id.collect_grid);
        // The grid gets its adapter only once the favourites answer arrives, so this wait comes
        // before any count.
        Idle.until(() -> grid.getAdapter() != null);
        return grid;
    }

    @Test
    public void listsThenRemovesAFavourite() {
        LoginActivityTest.login("abc123");
        GridView grid = open();
        CollectActivity a = (CollectActivity) grid.getContext();
        assertEquals(View.VISIBLE, a.findViewById(R.id.have_collection).getVisibility());
        assertEquals(2, grid.getAdapter().getCount());
        ((CheckBox) grid.getAdapter().getView(0, null, grid).findViewById(R.id.collect_cb)).setChecked(false);
        a.findViewById(R.id.tv_title_back).performClick();
        // The removal is sent after leaving the screen, so the wait is on the backend's received
        // requests, not on the view.
        Idle.until(() -> TestBackend.get().received().stream().anyMatch(r -> r.containsKey("collect_goods_id")));
        GridView after = open();
        assertEquals(1, after.getAdapter().getCount());
        assertEquals("S1002", ((CollectActivity.CollectItem) after.getAdapter().getItem(0)).goodsId);
    }
}
