package com.daltafen.aolaigo.ui.me;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J8.1 the Me tab after login: the user's name and the order badges. */
@RunWith(RobolectricTestRunner.class)
public class PersonalActivitysTest {
    @Test
    public void showsTheLoggedInUser() {
        LoginActivityTest.login("abc123");
        PersonalActivitys me = Robolectric.buildActivity(PersonalActivitys.class).setup().get();
        TextView waitPay = me.findViewById(R.id.tv_amount_outstanding_num);
        Idle.until(() -> waitPay.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, me.findViewById(R.id.login_layout_root).getVisibility());
        assertEquals("小奥", ((TextView) me.findViewById(R.id.user_name)).getText().toString());
        assertEquals("1", waitPay.getText().toString());
    }
}
