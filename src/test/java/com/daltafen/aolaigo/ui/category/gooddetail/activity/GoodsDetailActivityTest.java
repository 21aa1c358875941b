package com.daltafen.aolaigo.ui.category.gooddetail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

/** J4.1 goods detail by sku / by pid; J4.2 add to cart; J4.5 reviews; J4.6 favourite while signed out. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {
    static {
        TestBackend.get();
    }

    @Before
    public void setUp() {
        AppTools.init(RuntimeEnvironment.getApplication()); // the server_url of TestBackend
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setLogin(false);
    }

    public static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private GoodsDetailActivity open(String key, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra("type", 1).putExtra(key, id);
        GoodsDetailActivity a = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        idle();
        return a;
    }

    private static boolean asked(String key, String id) {
        for (Map<String, Object> r : TestBackend.get().received()) {
            if ("/goodsdetail.ashx".equals(r.get("path")) && "getsku".equals(r.get("cmd")) && id.equals(r.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void showsTheDetailBySku() {
        GoodsDetailActivity a = open("skuid", "S1001");
        assertTrue(asked("skuid", "S1001"));
        assertEquals("奥莱优选", ((TextView) a.findViewById(R.id.product_brand)).getText().toString());
        assertEquals("杭州", ((TextView) a.findViewById(R.id.diliver_city)).getText().toString());
    }

    @Test
    public void showsTheDetailByPid() {
        GoodsDetailActivity a = open("pid", "P1001");
        assertTrue(asked("pid", "P1001"));
        assertEquals("奥莱优选", ((TextView) a.findViewById(R.id.product_brand)).getText().toString());
    }

    @Test
    public void favouriteWhileSignedOutAsksForLogin() {
        GoodsDetailActivity a = open("skuid", "S1001");
        CheckBox favourite = (CheckBox) a.findViewById(R.id.radio_collected);
        favourite.performClick();
        assertFalse(favourite.isChecked());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addToCartFirstAsksForColourAndSize() {
        GoodsDetailActivity a = open("skuid", "S1001");
        a.findViewById(R.id.goods_detail_add_cart).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void showsReviewsAndOpensThemAll() {
        GoodsDetailActivity a = open("skuid", "S1001");
        assertTrue(((TextView) a.findViewById(R.id.product_comment_number)).getText().toString().contains("4"));
        a.findViewById(R.id.rv_commont_more).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailCommentViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("P1001", next.getStringExtra("pid"));
    }
}
