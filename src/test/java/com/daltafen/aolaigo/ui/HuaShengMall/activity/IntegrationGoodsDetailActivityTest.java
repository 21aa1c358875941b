package com.daltafen.aolaigo.ui.HuaShengMall.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivityTest;
import com.daltafen.aolaigo.utils.AppTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J4.10 points-mall goods detail. */
@RunWith(RobolectricTestRunner.class)
public class IntegrationGoodsDetailActivityTest {
    static {
        TestBackend.get();
    }

    @Test
    public void showsThePointsGoods() {
        AppTools.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntegrationGoodsDetailActivity.class)
                .putExtra("type", 1).putExtra("skuid", "H2001");
        IntegrationGoodsDetailActivity a = Robolectric.buildActivity(IntegrationGoodsDetailActivity.class, intent).setup().get();
        GoodsDetailActivityTest.idle();
        assertEquals("花生商城", ((TextView) a.findViewById(R.id.product_brand)).getText().toString());
        assertEquals("上海", ((TextView) a.findViewById(R.id.diliver_city)).getText().toString());
    }
}
