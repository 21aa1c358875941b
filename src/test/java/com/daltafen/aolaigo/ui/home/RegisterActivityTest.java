package com.daltafen.aolaigo.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.ui.me.LoginActivityTest;
import com.daltafen.aolaigo.utils.AppTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J8.3 register by phone: the SMS code must match; then the new account is logged in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    @Test
    public void registersWithTheSmsCode() {
        TestBackend.get();
        AppTools.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("accesstype", 0);
        RegisterActivity a = LoginActivityTest.toasts(Robolectric.buildActivity(RegisterActivity.class, intent).setup().get());
        ((EditText) a.findViewById(R.id.edt_regist_phone)).setText("13700002222");
        a.findViewById(R.id.tv_verify_code).performClick(); // opens the picture-code popup
        a.getData("cap1", "8351"); // what the popup passes on once the picture code is typed
        for (int i = 0; i < 4 && !Idle.until(() -> !a.mSendVCode.isEnabled()); i++) {
            // the first request of a test run takes a while
        }
        ((EditText) a.findViewById(R.id.edt_regist_vwd)).setText("000000");
        a.findViewById(R.id.next_btn).performClick();
        Idle.until(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        a.getData("cap1", "8351");
        Idle.settle();
        ((EditText) a.findViewById(R.id.edt_regist_vwd)).setText("246810");
        a.findViewById(R.id.next_btn).performClick();
        Idle.until(a::isFinishing);
        assertTrue(a.isFinishing());
        assertEquals("13700002222", AppTools.TEL);
    }
}
