/*
 * Drives the forgotten-password flow through Robolectric screens against the test backend. The
 * retrieve helper types the account and the picture code read back from CaptchaManager, taps next,
 * and returns the Intent for whichever screen the retrieve screen starts. The phone case stops at
 * that Intent. The e-mail case builds each later screen from the Intent the one before it started:
 * the mailed code is first refused when wrong, then accepted, and the new password is saved, after
 * which AppTools.UID holds the account's id.
 */
package com.daltafen.aolaigo.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.view.CaptchaManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Forgotten password: a phone account goes on to the SMS check, an e-mail account to the mailed code and a new password. */
@RunWith(RobolectricTestRunner.class)
public class RetrieveActivityTest {
    /** Gives the account to the retrieve screen (with the right picture code) and returns the next screen's Intent. */
    private static Intent retrieve(String account) {
        // TestBackend.get() and AppTools.init run before the screen is built, so both are in place
        // when the screen sends its first request.
        TestBackend.get();
        AppTools.init(RuntimeEnvironment.getApplication());
        RetrieveActivity a = LoginActivityTest.toasts(Robolectric.buildActivity(RetrieveActivity.class).setup().get());
        // The picture-code view is tapped before CaptchaManager's code is read below, so the code
        // typed into the field is the one the screen checks.
        a.findViewById(R.id.verification_code).performClick();
        ((EditText) a.findViewById(R.id.loginaccount)).setText(account);
        ((EditText) a.findViewById(R.id.verification)).setText(CaptchaManager.getInstance().getCode());
        a.findViewById(R.id.next_btn).performClick();
        return next(a);
    }

    /**
     * Polls up to four rounds of Idle.until, and each round waits for a started activity.
     * peekNextStartedActivity leaves the Intent queued so that getNextStartedActivity can still
     * take it. If every round gives up, the Intent returned is null and the caller fails on it.
     */
    private static Intent next(Activity a) {
        for (int i = 0; i < 4 && !Idle.until(() -> shadowOf(a).peekNextStartedActivity() != null); i++) {
            // the first request of a test run takes a while
        }
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void phoneAccountGoesToSmsCheck() {
        Intent next = retrieve("13912345678");
        // A plain-digit account goes to the SMS check, and the account travels in the "name"
        // extra.
        assertEquals(TelVerifyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13912345678", next.getStringExtra("name"));
    }

    @Test
    public void emailAccountSetsANewPassword() {
        Intent next = retrieve("demo@shop.example");
        assertEquals(EmailVerifyActivity.class.getName(), next.getComponent().getClassName());
        EmailVerifyActivity mail = LoginActivityTest.toasts(Robolectric.buildActivity(EmailVerifyActivity.class, next).setup().get());
        ((CheckBox) mail.findViewById(R.id.register_verification_cb)).setChecked(true); // mails the code
        // The code counts as mailed once the backend has recorded a request whose fpsw field is
        // this account.
        Idle.until(() -> TestBackend.get().received().stream().anyMatch(r -> "demo@shop.example".equals(r.get("fpsw"))));
        EditText code = mail.findViewById(R.id.register_verification_edt);
        // The backend does not accept this code, so the screen stays open and toasts the error.
        code.setText("000000");
        mail.findViewById(R.id.next_btn).performClick();
        Idle.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The backend accepts this second code, so the next tap starts the password screen.
        code.setText("246810");
        mail.findViewById(R.id.next_btn).performClick();
        // next(mail) picks up the password screen that the mail screen started after the code was
        // accepted.
        RegisterPassWordActivity pw = LoginActivityTest.toasts(Robolectric.buildActivity(RegisterPassWordActivity.class, next(mail)).setup().get());
        ((EditText) pw.findViewById(R.id.register_pswd_edt)).setText("abc123");
        ((EditText) pw.findViewById(R.id.register_pswd_verification_edt)).setText("abc123");
        pw.findViewById(R.id.register_btn).performClick();
        // The password screen finishing marks the reset as done. Only then are the session id and
        // the toast checked.
        assertTrue(Idle.until(pw::isFinishing));
        assertEquals("100001", AppTools.UID);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
    }
}
