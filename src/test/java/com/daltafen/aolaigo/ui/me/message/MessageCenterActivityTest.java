package com.daltafen.aolaigo.ui.me.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.ui.me.LoginActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Message centre: the kinds of messages are listed, and one opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {
    /** Lets the last answers (and ButterKnife's click guard) come back before the next test. */
    @After
    public void settle() {
        Idle.settle();
    }

    /** Opens the message centre (logged in) and taps row {@code i}; returns the Intent it starts. */
    private static Intent open(int i) {
        LoginActivityTest.login("abc123");
        MessageCenterActivity a = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        ListView rows = a.findViewById(R.id.list_mssagecenter_listView);
        Idle.until(() -> rows.getAdapter().getCount() > 0);
        assertEquals(3, rows.getAdapter().getCount());
        a.onItemClick(rows, null, i, i); // what tapping the row does
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void listsAndOpensMessages() {
        Intent next = open(0);
        assertEquals(MessageCenterDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("订单消息", next.getStringExtra("msg_title"));
    }

    /** Message detail: the interaction messages are listed, and a reply to one goes to the server under its thread. */
    @Test
    public void repliesToAnInteraction() {
        MessageCenterDetailsActivity a = Robolectric.buildActivity(MessageCenterDetailsActivity.class, open(2)).setup().get();
        Idle.until(() -> a.findViewById(R.id.interact_msg_reply_button) != null);
        Idle.settle();
        a.findViewById(R.id.interact_msg_reply_button).performClick();
        assertEquals("回复：奥莱粉", ((EditText) a.findViewById(R.id.edit_reply_input)).getHint().toString());
        ((EditText) a.findViewById(R.id.edit_reply_input)).setText("偏大半码");
        a.findViewById(R.id.reply_btn).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.reply_edit_layout).getVisibility());
        assertTrue(Idle.until(() -> TestBackend.get().received().stream()
                .anyMatch(r -> "偏大半码".equals(r.get("treads_content")) && "T1001".equals(r.get("treads_code")))));
    }
}
