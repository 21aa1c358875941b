package com.daltafen.aolaigo.ui.member.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.LoginActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J8.9 membership: the growth value and its detail rows. */
@RunWith(RobolectricTestRunner.class)
public class GrowValueDetailActivityTest {
    @Test
    public void listsGrowthDetails() {
        LoginActivityTest.login("abc123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GrowValueDetailActivity.class).putExtra("value", "120");
        GrowValueDetailActivity a = Robolectric.buildActivity(GrowValueDetailActivity.class, intent).setup().get();
        RecyclerView rows = a.findViewById(R.id.recyclerView);
        Idle.until(() -> rows.getAdapter().getItemCount() > 1);
        assertEquals(3, rows.getAdapter().getItemCount()); // two rows and the footer
        assertTrue(((TextView) a.findViewById(R.id.grow_value_total)).getText().toString().contains("120"));
    }
}
