/*
 * Tests the single store page for store 302, started with order "4_2" in its params JSON. The
 * first test checks the title and the collect count, and that collecting asks for a login before
 * it sends anything. The second feeds the same filter answer to the screen twice. It checks that a
 * colour picked in the first set of filter rows is not sent once the rows are rebuilt. setUp
 * builds and settles the activity for each test.
 */
package com.daltafen.aolaigo.ui.findmall;

import static com.daltafen.aolaigo.ui.category.BackendSupport.backend;
import static com.daltafen.aolaigo.ui.category.BackendSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.ui.category.search.bean.SearchBaseResponse;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** A single store page shows the store and its goods; collecting needs a login and then counts up. */
@RunWith(RobolectricTestRunner.class)
public class SingleMallActivityTest {
    private SingleMallActivity mall;

    @Before
    public void setUp() {
        backend();
        Intent start = new Intent().putExtra("storeid", "302").putExtra("shoppeid", "S302").putExtra("params", "{\"order\":\"4_2\"}");
        mall = Robolectric.buildActivity(SingleMallActivity.class, start).setup().get();
        settle();
    }

    @Test
    public void storeShowsAndCollectNeedsLogin() {
        assertEquals("ONLY专柜", ((TextView) mall.findViewById(R.id.tv_title_brank)).getText().toString());
        TextView collected = mall.findViewById(R.id.num_collect);
        // "16" is the count from the backend; after a logged-in collect it must read "17".
        assertEquals("16", collected.getText().toString());

        PreferenceUtil.getInstance(mall).setLogin(false);
        // Logged out, the tap starts LoginActivity instead of sending a collect request.
        mall.findViewById(R.id.ll_collect_layout).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());

        PreferenceUtil.getInstance(mall).setLogin(true);
        // Logged in, the same tap sends the collect, and the shown count goes up by one once the
        // answer has settled.
        mall.findViewById(R.id.ll_collect_layout).performClick();
        settle();
        List<Map<String, Object>> got = TestBackend.get().received();
        Map<String, Object> last = got.get(got.size() - 1);
        assertEquals("addstoredata", last.get("cmd"));
        assertEquals("2", last.get("data_type"));
        assertEquals("17", collected.getText().toString());
    }

    @Test
    public void attributeChoiceIsNotSentAfterTheFilterRowsAreRebuilt() {
        // The answer holds one attribute, 颜色 (colour), with id 5 and one value, 红 (red), with id
        // 7, and no menus, brands or other filters.
        SearchBaseResponse colours = new Gson().fromJson("{\"Data\":{\"MainOutputVM\":{\"TotalCount\":\"1\"},\"MenuVMs\":[],"
                + "\"MainVM\":{\"Sbvms\":[],\"Bpufvm\":{\"Bspfvms\":[],\"Bpafvms\":[{\"aid\":\"5\",\"aname\":\"颜色\",\"avid\":\"7\",\"avcap\":\"红\"}]}}}}",
                SearchBaseResponse.class);
        // The answer is handed straight to the result handler instead of coming through the
        // backend, so the filter rows are built at once.
        mall.onFilterResult(colours);
        ((ListView) mall.findViewById(R.id.lv_rightlist)).performItemClick(null, 3, 0); // the colour row
        ListView values = mall.findViewById(R.id.lv_rightlist2);
        // getView is called on the adapter directly to reach the checkbox without laying out the
        // list; position 1 is 红.
        values.getAdapter().getView(1, null, values).findViewById(R.id.cb_checkstate).performClick(); // 红
        // Confirms the value, so before the rebuild 红 is the chosen colour.
        mall.findViewById(R.id.btn_search2).performClick();
        mall.onFilterResult(colours); // the rows are built again and show 全部
        mall.findViewById(R.id.btn_search).performClick();
        settle();
        // Idle.sent gives the parameters sent to the search path; "attr" must be absent, not
        // merely empty.
        assertNull(Idle.sent("/search/search.ashx").get("attr"));
    }
}
