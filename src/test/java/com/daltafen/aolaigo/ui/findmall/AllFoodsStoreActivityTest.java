/*
 * Drives the food-mall store list against the test backend. Each test starts the activity for mall
 * code SZ01 and waits for the answers to land. It then reads the list's data adapter and fakes
 * taps on a row or on the floor filter. Checks cover both the screen and the requests the backend
 * recorded, so the order build, settle, act, settle matters: reading before settle() would see
 * rows or requests not yet there.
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
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.ui.findmall.Beam.CustomStoreDataBean;
import com.daltafen.aolaigo.ui.findmall.View.StoreFilterPopup;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** All restaurants of a food mall; one opens its food-store page. */
@RunWith(RobolectricTestRunner.class)
public class AllFoodsStoreActivityTest {
    @Before
    public void setUp() {
        // Must run before any activity is built, because setup() already takes the activity
        // through onCreate to onResume, where its first store request is made.
        backend();
    }

    @Test
    public void allFoodStoresListed() {
        AllFoodsStoreActivity all = Robolectric.buildActivity(AllFoodsStoreActivity.class, new Intent().putExtra("code", "SZ01")).setup().get();
        settle();
        RecyclerView list = all.findViewById(R.id.rv_classify);
        // The list is wrapped by LRecyclerViewAdapter, so the count is taken from the inner
        // adapter, leaving out the wrapper's header and footer rows.
        RecyclerView.Adapter stores = ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        assertEquals(2, stores.getItemCount());
        // A row is made by hand with view type 0 and a plain FrameLayout parent, so no layout pass
        // is needed.
        RecyclerView.ViewHolder row = stores.createViewHolder(new FrameLayout(all), 0);
        // Position 1 is the second store; the backend gives it id "302", which the tap below must
        // pass on.
        stores.bindViewHolder(row, 1);
        row.itemView.findViewById(R.id.bt_go_see).performClick();
        Intent next = shadowOf(all).getNextStartedActivity();
        assertEquals(SingleFoodMallActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("302", next.getStringExtra("storeid"));
    }

    @Test
    public void pickingAFloorReloadsTheStores() {
        AllFoodsStoreActivity all = Robolectric.buildActivity(AllFoodsStoreActivity.class, new Intent().putExtra("code", "SZ01")).setup().get();
        settle();
        CustomStoreDataBean floor = new CustomStoreDataBean();
        floor.setName("2F");
        // Calls the popup's item handler directly, as if floor "2F" had been picked, without the
        // popup ever being shown.
        StoreFilterPopup.getInstance().onItemClick(2, AllFoodsStoreActivity.TYPE_FLOOR, "2F", floor, true);
        settle();
        List<Map<String, Object>> got = TestBackend.get().received();
        Map<String, Object> last = got.get(got.size() - 1);
        assertEquals("getstorelist", last.get("cmd"));
        assertEquals("2F", last.get("floor_number"));
        // A new filter restarts paging, so the reload asks for page "1" instead of continuing from
        // the current page.
        assertEquals("1", last.get("cur_page"));
        RecyclerView list = all.findViewById(R.id.rv_classify);
        // Still 2 and not 4: the reload replaces the earlier rows instead of appending the new
        // answer to them.
        assertEquals(2, ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount());
    }
}
