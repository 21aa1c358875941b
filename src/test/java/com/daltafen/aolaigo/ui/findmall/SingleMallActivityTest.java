package com.daltafen.aolaigo.ui.findmall;

import static com.daltafen.aolaigo.ui.category.BackendSupport.backend;
import static com.daltafen.aolaigo.ui.category.BackendSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.utils.PreferenceUtil;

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
        assertEquals("16", collected.getText().toString());

        PreferenceUtil.getInstance(mall).setLogin(false);
        mall.findViewById(R.id.ll_collect_layout).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());

        PreferenceUtil.getInstance(mall).setLogin(true);
        mall.findViewById(R.id.ll_collect_layout).performClick();
        settle();
        List<Map<String, Object>> got = TestBackend.get().received();
        Map<String, Object> last = got.get(got.size() - 1);
        assertEquals("addstoredata", last.get("cmd"));
        assertEquals("2", last.get("data_type"));
        assertEquals("17", collected.getText().toString());
    }
}
