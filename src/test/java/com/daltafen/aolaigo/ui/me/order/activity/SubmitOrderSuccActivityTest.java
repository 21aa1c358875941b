package com.daltafen.aolaigo.ui.me.order.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J5.4 下单成功: 显示收货人, 查看订单去子订单详情 */
@RunWith(RobolectricTestRunner.class)
public class SubmitOrderSuccActivityTest {
    static {
        TestBackend.get();
    }

    @Test
    public void showsConsigneeAndOpensTheOrder() {
        Idle.backend();
        Intent info = new Intent().putExtra("info", new String[] {"O1000011-1", "487.00", "小奥，13912345678", "北京市朝阳区建国路 88 号", "0", "1"});
        SubmitOrderSuccActivity done = Robolectric.buildActivity(SubmitOrderSuccActivity.class, info).setup().get();
        Idle.settle();
        assertEquals("小奥，13912345678", ((TextView) done.findViewById(R.id.order_consignee_name)).getText().toString());
        done.findViewById(R.id.button_order).performClick();
        Intent next = shadowOf(done).getNextStartedActivity();
        assertEquals(OrderDetailChildActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("O1000011", next.getStringExtra("parentId"));
    }
}
