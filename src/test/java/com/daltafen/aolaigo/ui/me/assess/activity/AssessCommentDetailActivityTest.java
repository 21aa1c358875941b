/*
 * Opens a review's detail screen with code and size extras and checks that an empty reply is
 * refused with a toast. It then posts a reply and finds that reply among the requests the test
 * backend recorded, by polling the backend rather than waiting on the screen.
 */
package com.daltafen.aolaigo.ui.me.assess.activity;

import static com.daltafen.aolaigo.ui.me.order.OrderTests.idle;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.ui.me.order.OrderTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** A review's detail with its replies; an empty reply is refused, a reply is posted. */
@RunWith(RobolectricTestRunner.class)
public class AssessCommentDetailActivityTest {
    @Before
    public void setUp() {
        OrderTests.logIn();
    }

    @Test
    public void replyToReview() throws InterruptedException {
        AssessCommentDetailActivity a = Robolectric.buildActivity(AssessCommentDetailActivity.class,
                new Intent().putExtra("code", "CM1003").putExtra("size", "M")).setup().get();
        idle();
        a.findViewById(R.id.tv_send).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_editText)).setText("穿了一周, 依然很好");
        idle(); // past the 1.5 s double-tap guard
        a.findViewById(R.id.tv_send).performClick();
        Map<String, Object> sent = null;
        // Polls for up to 30 rounds of 100 ms, about three seconds. Each round keeps the latest
        // recorded request to "/recommend.ashx".
        for (int i = 0; i < 30 && sent == null; i++) { // the answer's toast is not awaited: BaseActivity.DisplayToast fails on SDK 35
            Thread.sleep(100);
            for (Map<String, Object> r : TestBackend.get().received()) {
                sent = "/recommend.ashx".equals(r.get("path")) ? r : sent;
            }
        }
        // The posted reply must carry both the goods' sku_id and the parent_id checked here.
        assertEquals("S1003", sent.get("sku_id"));
        assertEquals("101", sent.get("parent_id"));
    }
}
