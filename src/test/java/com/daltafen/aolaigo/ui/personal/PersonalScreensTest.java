/*
 * Exercises the older account screens against the test backend. It covers LoginsActivity's login
 * and refusals, the profile screens' data and logout dialogs, PersonalActivity's order-count
 * request and settings link, and the avatar camera-and-crop flow across re-creation. Each test
 * starts logged out: setup clears the static UID and NAME, the stored login, name and password
 * preferences, and UIHelper's static loading dialog, so an earlier test's login cannot leak in.
 * The login helper types credentials and waits for either a stored login or a new toast, so it
 * serves both successful and refused attempts.
 */
package com.daltafen.aolaigo.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.request.UIHelper;
import com.daltafen.aolaigo.storage.AccountDao;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** Older account screens: LoginsActivity, PersonalsActivity, PersonalActivity, SettingActivity. */
@RunWith(RobolectricTestRunner.class)
public class PersonalScreensTest {
    @Before
    public void loggedOut() {
        // Activities send requests as soon as they are set up, so the backend is chosen before any
        // is built.
        Idle.backend();
        AppTools.UID = "";
        AppTools.NAME = "";
        PreferenceUtil prf = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
        prf.setLogin(false);
        prf.setName("");
        prf.setPsw("");
        // Clears UIHelper's static loading dialog so this test's screens do not start with one
        // left by an earlier test.
        ReflectionHelpers.setStaticField(UIHelper.class, "loadDialog", null);
    }

    private static LoginsActivity login(String name, String password) {
        LoginsActivity a = Robolectric.buildActivity(LoginsActivity.class).setup().get();
        // Taking the toast count before the click lets the wait tell a fresh refusal toast from an
        // older one.
        int toasts = ShadowToast.shownToastCount();
        ((EditText) a.findViewById(R.id.login_name_edt)).setText(name);
        ((EditText) a.findViewById(R.id.login_pswd_edt)).setText(password);
        a.findViewById(R.id.login_login_btn).performClick();
        // Either outcome ends the wait; if neither comes, the caller's assertions are the ones
        // that fail.
        Idle.until(() -> PreferenceUtil.getInstance(a).getLogin() || ShadowToast.shownToastCount() > toasts);
        return a;
    }

    /**
     * Runs pending work, then returns the class name of the next started activity; if nothing was
     * started, getNextStartedActivity gives null and the call chain throws, which fails the test.
     */
    private static String next(Activity a) {
        Idle.settle();
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** Lets late answers land and drops the shared loading dialog, so the next test class starts clean. */
    @After
    public void settle() {
        Idle.settle();
        ReflectionHelpers.setStaticField(UIHelper.class, "loadDialog", null);
    }

    @Test
    public void loginsActivityLogsInAndKeepsTheName() {
        LoginsActivity a = login("13912345678", "abc123");
        // The backend's answer sets the static UID, and exactly one stored account row holds the
        // name.
        assertEquals("100001", AppTools.UID);
        assertEquals(1, new AccountDao(a).findAccountsByName("13912345678").size());
    }

    @Test
    public void loginsActivityRefusesBadInputAndWeChatIsNotDone() {
        LoginsActivity a = login("", "abc123");
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // A wrong password goes to the backend and comes back refused, and the helper's wait ends
        // on that toast.
        a = login("13912345678", "wrong");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.rb_wechat_long).performClick(); // no WeChat app here: sign-in is not done
        Idle.settle();
        assertFalse(a.isFinishing());
        // UID stays empty after both refusals and the WeChat tap.
        assertEquals("", AppTools.UID);
    }

    @Test
    public void personalsActivityShowsUserAndLogsOut() {
        login("13912345678", "abc123");
        // The nickname label is expected to equal NAME, which is set here by hand.
        AppTools.NAME = "13912345678";
        PersonalsActivity a = Robolectric.buildActivity(PersonalsActivity.class).setup().get();
        TextView collects = (TextView) a.findViewById(R.id.personal_collect_count);
        // The collect count arrives from a request, so the label is polled.
        assertTrue(Idle.until(() -> collects.getText().toString().contains("(2)")));
        assertEquals("13912345678", ((TextView) a.findViewById(R.id.user_nickname_textview)).getText().toString());
        // Logout opens a confirm dialog, and the logout happens only after its positive button:
        // LoginsActivity is started and UID is emptied.
        a.findViewById(R.id.personal_logout_button).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginsActivity.class.getName(), next(a));
        assertEquals("", AppTools.UID);
    }

    @Test
    public void personalActivityAsksOrderCountsAndOpensSettings() {
        login("13912345678", "abc123");
        PersonalActivity a = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        // Only the order-statistics request is checked, not the counts it fills in.
        assertTrue(Idle.until(() -> Idle.sent("/order/apporderstatisticsapi.ashx") != null));
        a.findViewById(R.id.setting).performClick();
        assertEquals(SettingActivity.class.getName(), next(a));
    }

    /** The camera photo is cropped also when the screen was re-created meanwhile; a failed save is told, not uploaded. */
    @Test
    public void personalActivityAvatarSurvivesRecreationAndAFailedSave() {
        // The camera photo path lies under external storage, so storage is reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityController<PersonalActivity> screen = Robolectric.buildActivity(PersonalActivity.class).setup();
        screen.get().findViewById(R.id.user_ico).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_camera_layout).performClick();
        // The camera intent is kept so its result can be delivered to the re-created instance.
        Intent camera = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        // The result goes to the new instance, so the photo path has to survive re-creation for
        // the crop intent to point at it.
        PersonalActivity a = screen.recreate().get();
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertTrue(crop.getData().getPath().endsWith("/DCIM/Camera/_aolaigo_icon.jpg"));
        String name = ((TextView) a.findViewById(R.id.person_user_name)).getText().toString();
        // The crop result carries a 64x64 bitmap in the "data" extra, where the screen reads it
        // from.
        Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        // The path joins the storage root, "/aolaigo", the shown name and "_icon.png", with no
        // separator before the name.
        File blocked = new File(Environment.getExternalStorageDirectory().getPath() + "/aolaigo" + name + "_icon.png");
        blocked.mkdirs(); // a folder holds the avatar file's name, so the file cannot be written
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, cropped);
        assertEquals("头像选取失败", ShadowToast.getTextOfLatestToast());
        blocked.delete();
        // With the folder gone, the same crop result is saved and uploaded; the upload is found by
        // imgName, which is the name plus "icon.png" without the underscore.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, cropped);
        assertTrue(Idle.until(() -> TestBackend.get().received().stream().anyMatch(r -> (name + "icon.png").equals(r.get("imgName")))));
    }

    @Test
    public void settingActivityLogsOut() {
        login("13912345678", "abc123");
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        a.findViewById(R.id.btn_logout).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginsActivity.class.getName(), next(a));
        // Logout clears the stored login flag and finishes the settings screen.
        assertFalse(PreferenceUtil.getInstance(a).getLogin());
        assertTrue(a.isFinishing());
    }
}
