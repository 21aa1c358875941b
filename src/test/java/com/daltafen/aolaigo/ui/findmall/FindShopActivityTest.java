/*
 * Opens the store finder for city 0755 named 深圳 and waits for the backend. It then checks the
 * title, the store rows, a store's button and the search box. setUp builds and settles the
 * activity for each test, so the test starts from a screen already filled with the backend's mall
 * and stores.
 */
package com.daltafen.aolaigo.ui.findmall;

import static com.daltafen.aolaigo.ui.category.BackendSupport.backend;
import static com.daltafen.aolaigo.ui.category.BackendSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The store finder shows the city's mall, its activities and stores; a store opens its page, a word searches the malls. */
@RunWith(RobolectricTestRunner.class)
public class FindShopActivityTest {
    private FindShopActivity find;

    @Before
    public void setUp() {
        backend();
        Intent start = new Intent().putExtra("cityCode", "0755").putExtra("cityName", "深圳");
        find = Robolectric.buildActivity(FindShopActivity.class, start).setup().get();
        // Without this the title and store list would be read before the mall answer arrives.
        settle();
    }

    @Test
    public void storesOpenTheirPageAndSearchOpensResults() {
        // The title joins the city name from the intent and the mall name from the backend with
        // "·".
        assertEquals("深圳·示例商城", ((TextView) find.findViewById(R.id.tv_title)).getText().toString());
        // findViewById returns the first match in the tree, so the store list is looked up only
        // under the parent of the all-stores label.
        android.view.View popShops = (android.view.View) find.findViewById(R.id.tv_find_shop_all_store).getParent();
        RecyclerView stores = popShops.findViewById(R.id.rv_find_shop_layout);
        RecyclerView.Adapter rows = stores.getAdapter();
        assertEquals(2, rows.getItemCount());
        RecyclerView.ViewHolder row = rows.createViewHolder(new FrameLayout(find), 0);
        // Position 0 is the first store, 奥莱旗舰店, which the backend gives id "301".
        rows.bindViewHolder(row, 0);
        assertEquals("奥莱旗舰店", ((TextView) row.itemView.findViewById(R.id.sotre_list_name)).getText().toString());
        row.itemView.findViewById(R.id.bt_go_see).performClick();
        Intent next = shadowOf(find).getNextStartedActivity();
        assertEquals(SingleMallActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("301", next.getStringExtra("storeid"));

        EditText box = find.findViewById(R.id.findshop_edit_search);
        box.setText("ONLY");
        // The keyboard's search action starts the result screen at once, so the intent is read
        // with no settle() in between.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        next = shadowOf(find).getNextStartedActivity();
        assertEquals(SearchMallResultActivty.class.getName(), next.getComponent().getClassName());
        assertEquals("ONLY", next.getStringExtra("keyword"));
        // "SZ01" was never in the starting intent; the screen took it from the mall the backend
        // returned.
        assertEquals("SZ01", next.getStringExtra("code"));
    }
}
