package com.daltafen.aolaigo.ui.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

/** J8.4 forgotten password: a phone account goes on to the SMS check. */
@RunWith(RobolectricTestRunner.class)
public class RetrieveActivityTest {
    @Test
    public void phoneAccountGoesToSmsCheck() {
        TestBackend.get();
        AppTools.init(RuntimeEnvironment.getApplication());
        RetrieveActivity a = LoginActivityTest.toasts(Robolectric.buildActivity(RetrieveActivity.class).setup().get());
        a.findViewById(R.id.verification_code).performClick();
        ((EditText) a.findViewById(R.id.loginaccount)).setText("13912345678");
        ((EditText) a.findViewById(R.id.verification)).setText(CaptchaManager.getInstance().getCode());
        a.findViewById(R.id.next_btn).performClick();
        Idle.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TelVerifyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13912345678", next.getStringExtra("name"));
    }
}
