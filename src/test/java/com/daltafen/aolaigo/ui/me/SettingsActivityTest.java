/*
 * Exercises the settings screen and the pages it leads to, on a user logged in first. Logout is
 * confirmed through the dialog's positive button and then checked through the started screen,
 * AppTools.UID and the stored login flag. The other tests walk a chain of screens: next builds
 * each one from the Intent the previous one started, and url reads the address each WebView last
 * loaded. Feedback is checked both ways. A contact of "abc" leaves an error on the field and keeps
 * the screen open. A phone number makes the screen mail the text, and the recorded message is
 * parsed as MIME to check its body.
 */
package com.daltafen.aolaigo.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.ui.update.AolaigoUpdateView;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.mail.internet.MimeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings: logging out (after the confirm dialog) clears the session and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Test
    public void logsOut() {
        LoginActivityTest.login("abc123");
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        a.findViewById(R.id.setting_logout_button).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the logout answer arrive before the session state is read.
        Idle.settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Logout empties AppTools.UID and turns off the stored login flag.
        assertEquals("", AppTools.UID);
        assertFalse(PreferenceUtil.getInstance(a).getLogin());
    }

    /** Builds the screen that {@code from} started last, after checking it is {@code page}. */
    private static <T extends Activity> T next(Activity from, Class<T> page) {
        // getNextStartedActivity takes the Intent off the shadow's queue, so each started screen
        // is built only once. setup() then creates, starts and resumes it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(page, next).setup().get();
    }

    private static String url(Activity a, int web) {
        // Returns the URL that the WebView with this id last loaded, through its Robolectric
        // shadow.
        return shadowOf((WebView) a.findViewById(web)).getLastLoadedUrl();
    }

    /** Settings -> About (its local "about" page) and Feedback (a contact that is neither phone nor e-mail is refused); Me -> help page. */
    @Test
    public void opensSettingsAndHelpPages() throws Exception {
        LoginActivityTest.login("abc123");
        AolaigoUpdateView.bean = null;
        AppTools.currentIp = "127.0.0.1"; // known, so the feedback page looks up no address
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        s.findViewById(R.id.setting_update_layout).performClick();
        AboutActivity about = next(s, AboutActivity.class);
        // The version line must begin with the fixed prefix followed by "V".
        assertTrue(((TextView) about.findViewById(R.id.tv_version)).getText().toString().startsWith("当前版本 V"));
        about.findViewById(R.id.rv_about_aolaigo).performClick();
        // About loads the page bundled under the app's assets, and the next line checks that
        // asset's heading.
        assertEquals("file:///android_asset/html/about.html", url(next(about, MyProtocol.class), R.id.webview_protocol));
        assertTrue(new String(about.getAssets().open("html/about.html").readAllBytes(), "UTF-8").contains("<h1>关于奥莱购</h1>"));
        s.findViewById(R.id.setting_feedback_layout).performClick();
        FeedbackActivity feedback = next(s, FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.detail_contents)).setText("希望多些童装");
        EditText contact = feedback.findViewById(R.id.contact);
        // "abc" is neither a phone number nor an e-mail, so the submit below is refused.
        contact.setText("abc");
        feedback.findViewById(R.id.btn_submit).performClick();
        // A refusal shows up as an error on the contact field, and the screen stays open.
        assertNotNull(contact.getError());
        assertFalse(feedback.isFinishing());
        // open() marks the update tip as known and settles before the help row is tapped.
        PersonalActivitys me = PersonalActivitysTest.open();
        me.findViewById(R.id.rv_help_advisory).performClick();
        // The help page's URL is built on AppTools.FILEPATH, not on a bundled asset.
        assertEquals(AppTools.FILEPATH + "app/activity/html/other/helpservice.html", url(next(me, AfterService.class), R.id.search_web));
    }

    /** Feedback with a valid contact is mailed (to the mail stand-in that smtp_server names) and the screen says so. */
    @Test
    public void sendsFeedbackByMail() throws Exception {
        AppTools.currentIp = "127.0.0.1";
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.detail_contents)).setText("希望多些童装");
        ((EditText) feedback.findViewById(R.id.contact)).setText("13800138000");
        feedback.findViewById(R.id.btn_submit).performClick();
        // Reads the expected toast from resources, so the test follows the string resource.
        String ok = feedback.getString(R.string.feedback_success);
        assertTrue(Idle.until(() -> ok.equals(ShadowToast.getTextOfLatestToast())));
        // Exactly one message must have reached the mail server that the backend runs.
        assertEquals(1, TestBackend.mail().messages().size());
        String data = TestBackend.mail().messages().get(0).get("data");
        // The recorded "data" is the raw message. It is parsed with no Session, and its content
        // must begin with the feedback text. The assert message prints the body if the check
        // fails.
        Object body = new MimeMessage(null, new ByteArrayInputStream(data.getBytes(StandardCharsets.UTF_8))).getContent();
        assertTrue(body.toString(), body.toString().startsWith("希望多些童装"));
    }
}
