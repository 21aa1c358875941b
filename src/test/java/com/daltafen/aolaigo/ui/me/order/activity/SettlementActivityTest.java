package com.daltafen.aolaigo.ui.me.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J5.2 结算: 读取购物车选中的商品与运费, 提交订单; J5.3 支付: 支付服务答未付, 订单仍待付 (自己的后台, 下单会清空购物车) */
@RunWith(RobolectricTestRunner.class)
public class SettlementActivityTest {
    @Test
    public void submitsTheOrderAndPayStaysUnpaid() throws Exception {
        BackendServer server = new BackendServer(0).start();
        try {
            settleAndPay(server);
        } finally {
            server.stop();
            Idle.backend(); // 其余测试用共用的后台
        }
    }

    private void settleAndPay(BackendServer server) {
        System.setProperty("server_url", "http://127.0.0.1:" + server.getPort() + "/");
        AppTools.init(RuntimeEnvironment.getApplication());
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setLogin(true);
        AppTools.UID = "100001";
        SettlementActivity settle = com.daltafen.aolaigo.ui.me.LoginActivityTest.toasts(Robolectric.buildActivity(SettlementActivity.class, new Intent().putExtra("flag", 1)).setup().get());
        TextView total = settle.findViewById(R.id.goods_total_price);
        assertTrue(Idle.until(() -> total.getText().toString().contains("487")));

        settle.findViewById(R.id.to_settle).performClick();
        Idle.until(() -> shadowOf(settle).peekNextStartedActivity() != null);
        Intent next = shadowOf(settle).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("O1000011", next.getStringArrayExtra("order_id")[0]);

        OrderPayActivity pay = com.daltafen.aolaigo.ui.me.LoginActivityTest.toasts(Robolectric.buildActivity(OrderPayActivity.class, next).setup().get());
        TextView price = pay.findViewById(R.id.pice_pay);
        assertTrue(Idle.until(() -> price.getText().toString().contains("487")));
        ((RadioButton) pay.findViewById(R.id.weixin_radio)).setChecked(true);
        pay.findViewById(R.id.button_pay).performClick();
        Idle.settle();
        assertEquals("亲,微信没有安装~~", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }
}
