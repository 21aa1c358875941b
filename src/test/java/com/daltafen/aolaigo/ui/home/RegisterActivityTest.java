package com.daltafen.aolaigo.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.ui.me.LoginActivityTest;
import com.daltafen.aolaigo.ui.me.MyProtocol;
import com.daltafen.aolaigo.utils.AppTools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Register by phone: the SMS code must match; then the new account is logged in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /** Lets the last answers (and ButterKnife's click guard) come back before the next test. */
    @After
    public void settle() {
        Idle.settle();
    }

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

    public static RegisterActivity open(Intent intent) {
        TestBackend.get();
        AppTools.init(RuntimeEnvironment.getApplication());
        return LoginActivityTest.toasts(Robolectric.buildActivity(RegisterActivity.class, intent).setup().get());
    }

    /** Types the phone and gets the SMS code sent (the picture-code popup passes on the typed code). */
    public static void sendCode(RegisterActivity a, String phone) {
        ((EditText) a.findViewById(R.id.edt_regist_phone)).setText(phone);
        a.findViewById(R.id.tv_verify_code).performClick();
        a.getData("cap1", "8351");
        for (int i = 0; i < 4 && !Idle.until(() -> !a.mSendVCode.isEnabled()); i++) {
            // the first request of a test run takes a while
        }
    }

    /** Bind a phone: opened without "accesstype" (as the coupon task does for a guest), the SMS code binds a new number and logs in. */
    @Test
    public void bindsAPhone() {
        AppTools.UID = ""; // a guest
        RegisterActivity a = open(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        assertEquals("绑定手机号", ((TextView) a.findViewById(R.id.textView_content)).getText().toString());
        sendCode(a, "13700003333");
        ((EditText) a.findViewById(R.id.edt_regist_vwd)).setText("246810");
        a.findViewById(R.id.next_btn).performClick();
        assertTrue(Idle.until(a::isFinishing));
        assertEquals("13700003333", AppTools.TEL);
    }

    /** Agreement: the link under the register form opens the local agreement page. */
    @Test
    public void opensTheAgreement() throws Exception {
        RegisterActivity a = open(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("accesstype", 0));
        TextView agreement = a.findViewById(R.id.register_agreement_btn);
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(agreement);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MyProtocol.class.getName(), next.getComponent().getClassName());
        MyProtocol page = Robolectric.buildActivity(MyProtocol.class, next).setup().get();
        assertEquals("file:///android_asset/html/protocol.html", shadowOf((WebView) page.findViewById(R.id.webview_protocol)).getLastLoadedUrl());
        assertTrue(new String(page.getAssets().open("html/protocol.html").readAllBytes(), "UTF-8").contains("<h1>注册协议</h1>"));
    }
}
