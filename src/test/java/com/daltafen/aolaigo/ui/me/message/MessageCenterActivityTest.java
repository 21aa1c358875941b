package com.daltafen.aolaigo.ui.me.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.LoginActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J8.10 message centre: the kinds of messages are listed, and one opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {
    @Test
    public void listsAndOpensMessages() {
        LoginActivityTest.login("abc123");
        MessageCenterActivity a = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        ListView rows = a.findViewById(R.id.list_mssagecenter_listView);
        Idle.until(() -> rows.getAdapter().getCount() > 0);
        assertEquals(2, rows.getAdapter().getCount());
        a.onItemClick(rows, null, 0, 0); // what tapping the first row does
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MessageCenterDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("订单消息", next.getStringExtra("msg_title"));
    }
}
