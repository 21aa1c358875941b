package com.daltafen.aolaigo.ui.me.assess.activity;

import static com.daltafen.aolaigo.ui.me.order.OrderTests.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.ui.me.order.OrderTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** J7.6 the review centre lists the goods to review; J7.5 writing a review for one of them. */
@RunWith(RobolectricTestRunner.class)
public class AssessCenterActivityTest {
    private Intent edit;

    @Before
    public void setUp() {
        OrderTests.logIn();
        AssessCenterActivity center = Robolectric.buildActivity(AssessCenterActivity.class).setup().get();
        idle();
        RecyclerView list = (RecyclerView) center.findViewById(R.id.assess_list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals("棉质T恤", ((TextView) list.getChildAt(0).findViewById(R.id.assess_goods_title)).getText().toString());
        list.getChildAt(0).findViewById(R.id.assess_button).performClick();
        edit = shadowOf(center).getNextStartedActivity();
    }

    @Test
    public void centreOpensTheReviewEditor() {
        assertEquals(AssessEditActivity.class.getName(), edit.getComponent().getClassName());
    }

    @Test
    public void writeReview() {
        AssessEditActivity a = Robolectric.buildActivity(AssessEditActivity.class, edit).setup().get();
        a.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.assess_et)).setText("质地柔软, 很合身");
        a.findViewById(R.id.tv_submit).performClick();
        idle();
        List<Map<String, Object>> got = TestBackend.get().received();
        Map<String, Object> sent = got.get(got.size() - 1);
        assertEquals("S1003", sent.get("sku_id"));
        assertEquals(AssessSuccessActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
