package com.daltafen.aolaigo.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Me tab after login: the user's name and the order badges. */
@RunWith(RobolectricTestRunner.class)
public class PersonalActivitysTest {
    /** Lets the last answers (and ButterKnife's click guard) come back before the next test. */
    @After
    public void settle() {
        Idle.settle();
    }

    /** Opens the Me tab with its update tip dismissed ("known"): the tip shares the home banner's answer, which has no times. */
    public static PersonalActivitys open() {
        RuntimeEnvironment.getApplication().getSharedPreferences("aolaigo", Context.MODE_PRIVATE).edit().putBoolean("known", true).commit();
        PersonalActivitys me = Robolectric.buildActivity(PersonalActivitys.class).setup().get();
        Idle.settle(); // its first answers (and loading dialogs) come and go
        return me;
    }

    @Test
    public void showsTheLoggedInUser() {
        LoginActivityTest.login("abc123");
        PersonalActivitys me = open();
        TextView waitPay = me.findViewById(R.id.tv_amount_outstanding_num);
        Idle.until(() -> "1".equals(waitPay.getText().toString()));
        assertEquals(View.VISIBLE, me.findViewById(R.id.login_layout_root).getVisibility());
        assertEquals("小奥", ((TextView) me.findViewById(R.id.user_name)).getText().toString());
        assertEquals("1", waitPay.getText().toString());
    }

    /** Member data, commission and recommended goods; the member code opens the code page, which shows the code image. */
    @Test
    public void showsMemberCommissionRecommendationsAndCode() {
        LoginActivityTest.login("abc123");
        PersonalActivitys me = open();
        TextView commission = me.findViewById(R.id.tv_commission_value);
        GridView goods = me.findViewById(R.id.grid_recommand_you);
        TextView level = me.findViewById(R.id.user_level_name);
        Idle.until(() -> "12.5".equals(commission.getText().toString()) && goods.getAdapter().getCount() > 0
                && "精明会员".equals(level.getText().toString()));
        assertEquals("12.5", commission.getText().toString());
        assertEquals(2, goods.getAdapter().getCount());
        assertEquals("120", ((TextView) me.findViewById(R.id.user_grow_value)).getText().toString());
        me.findViewById(R.id.member_code_root).performClick();
        Intent next = shadowOf(me).getNextStartedActivity();
        assertEquals(MyMenberActivity.class.getName(), next.getComponent().getClassName());
        ImageView code = Robolectric.buildActivity(MyMenberActivity.class, next).setup().get().findViewById(R.id.member_code_logo3);
        assertTrue(Idle.until(() -> code.getDrawable() instanceof BitmapDrawable));
    }
}
