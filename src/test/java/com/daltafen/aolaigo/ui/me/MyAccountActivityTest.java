/*
 * Tests the account screen reached from the Me tab. setUp logs in the demo user and opens
 * MyAccountActivity by tapping user_name on PersonalActivitys and building the started activity
 * from its intent. Tests that change the password, phone or e-mail first register a new account by
 * SMS code, so the demo user's data stays. next() checks the class of the intent a screen started
 * and builds that screen from it. alert() finds the screen's top AlertDialog while skipping
 * loading dialogs, and text and type read and fill fields. settle runs after each test, so answers
 * of one test don't reach the next.
 */
package com.daltafen.aolaigo.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.home.RegisterActivity;
import com.daltafen.aolaigo.ui.home.RegisterActivityTest;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.view.CaptchaManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Profile and security, from the Me tab's account screen. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {
    /**
     * The screen under test; account() sets it in setUp and again after newAccount or a reopen.
     */
    private MyAccountActivity account;

    @Before
    public void openAccount() {
        // Logs in first, because the account screen shows the logged-in user's data.
        LoginActivityTest.login("abc123");
        account();
    }

    /** Lets the last answers (and their loading dialogs) finish before the next test. */
    @After
    public void settle() {
        Idle.settle();
    }

    /** Registers {@code phone} by SMS code (the app logs the new account in) and opens its account screen. */
    private void newAccount(String phone) {
        RegisterActivity r = RegisterActivityTest.open(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("accesstype", 0));
        // Sends the SMS code for phone; the code typed next, 246810, is the one the test backend
        // accepts elsewhere in these tests.
        RegisterActivityTest.sendCode(r, phone);
        type(r, R.id.edt_regist_vwd, "246810");
        r.findViewById(R.id.next_btn).performClick();
        // isFinishing shows registration finished; assertTrue fails if the register screen never
        // closes within the wait.
        assertTrue(Idle.until(r::isFinishing));
        account();
    }

    private void account() {
        PersonalActivitys me = PersonalActivitysTest.open();
        Idle.settle(); // lets ButterKnife take clicks again
        me.findViewById(R.id.user_name).performClick();
        // next() asserts that the tap started MyAccountActivity and builds it from that very
        // intent.
        account = next(me, MyAccountActivity.class);
    }

    private static <T extends Activity> T next(Activity from, Class<T> page) {
        // Takes the latest recorded start and removes it from the queue, so a later next() on the
        // same screen sees the following start.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        // The page is built from the recorded intent, so its extras reach the new screen.
        T a = Robolectric.buildActivity(page, next).setup().get();
        // toasts() returns the same object, so the cast back to T holds; screens that don't extend
        // BaseActivity are returned as they are.
        return a instanceof BaseActivity ? (T) LoginActivityTest.toasts((BaseActivity) a) : a;
    }

    /** The dialog that {@code owner} shows on top, leaving out the loading dialogs of requests. */
    private static AlertDialog alert(Activity owner) {
        // If no dialog shows within the wait, top returns null, and the caller fails when it uses
        // the result.
        Idle.until(() -> top(owner) != null);
        return top(owner);
    }

    /**
     * Scans the shown dialogs in order and keeps the last one that matches, which is the one on
     * top.
     */
    private static AlertDialog top(Activity owner) {
        AlertDialog top = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            // A dialog's context can be a wrapper around the activity, so base contexts are
            // unwrapped until owner or a non-wrapper is reached.
            while (c != owner && c instanceof ContextWrapper) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            // ProgressDialog extends AlertDialog, so it is ruled out by name. For example, with a
            // loading dialog shown after the sex picker, the picker is still returned.
            boolean mine = d.isShowing() && c == owner && !(d instanceof ProgressDialog);
            top = mine && d instanceof AlertDialog ? (AlertDialog) d : top;
        }
        return top;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Sex, birthday and followed categories are saved from the account screen itself. */
    @Test
    public void savesSexBirthdayAndCategories() {
        GridView cats = account.findViewById(R.id.grid_category_view);
        Idle.until(() -> cats.getAdapter().getCount() > 0);
        // The categories grid holds the backend's 4 categories once loaded.
        assertEquals(4, cats.getAdapter().getCount());
        account.findViewById(R.id.rv_sex).performClick();
        // Item 1 of the sex list is "女".
        shadowOf(alert(account)).clickOnItem(1);
        Idle.until(() -> "女".equals(text(account, R.id.txt_sex)));
        assertEquals("女", text(account, R.id.txt_sex));
        account.findViewById(R.id.rv_birthday).performClick();
        // The date picker is accepted without changes, so the saved birthday is the date it opened
        // with, 1990/06/01.
        alert(account).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Idle.until(() -> "1990/06/01".equals(text(account, R.id.txt_birthday)));
        assertEquals("1990/06/01", AppTools.birthday);
        // Tapping the view of item 2 selects that category. The follow request recorded for
        // /zone/attention.ashx must then carry categList "13".
        cats.getAdapter().getView(2, null, cats).findViewById(R.id.rl_mycatefgory_layout).performClick();
        account.findViewById(R.id.txt_attention).performClick();
        Idle.until(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13", Idle.sent("/zone/attention.ashx").get("categList"));
    }

    /** The avatar: picked from the gallery, cropped, then uploaded. */
    @Test
    public void uploadsAnAvatar() {
        // Granting the permissions and mounting storage let the avatar tap go on to the picker
        // dialog instead of stopping at a check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        account.findViewById(R.id.img_login_header_icon).performClick();
        // Clicks the gallery row in the showing dialog that has one.
        for (Dialog d : ShadowDialog.getShownDialogs()) { // the bottom dialog: gallery or camera
            if (d.isShowing() && d.findViewById(R.id.icon_native_layout) != null) {
                d.findViewById(R.id.icon_native_layout).performClick();
            }
        }
        Intent pick = shadowOf(account).getNextStartedActivityForResult().intent;
        // Answers the gallery pick with a content URI; the screen then starts the crop, which is
        // answered with a 192 by 192 bitmap under "data".
        shadowOf(account).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(account).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(192, 192, Bitmap.Config.ARGB_8888)));
        // The upload is recognised by its imgName, which begins with the demo nickname "小奥".
        assertTrue(Idle.until(() -> TestBackend.get().received().stream().anyMatch(r -> "小奥icon.png".equals(r.get("imgName")))));
        Idle.settle(); // the answer, and its loading dialog, are handled
    }

    /** A changed password (of a new account, so the demo user's stays) sends to the login screen, and logs in. */
    @Test
    public void changesThePassword() {
        newAccount("13700006666");
        account.findViewById(R.id.change_psw_layout).performClick();
        // next() asserts that the row opened ChangePswActivity.
        ChangePswActivity a = next(account, ChangePswActivity.class);
        type(a, R.id.new_psw, "abc456"); // registered by SMS code: no old password
        type(a, R.id.new_psw1, "abc456");
        a.findViewById(R.id.save).performClick();
        // Confirming the dialog makes the screen start the login screen; the new password must
        // then log the new account in.
        alert(a).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Idle.settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        LoginActivityTest.login("13700006666", "abc456");
        assertTrue(AppTools.LOGIN);
    }

    /** The phone number (of a new account) is changed with an SMS code. */
    @Test
    public void changesThePhone() {
        newAccount("13700007777");
        account.findViewById(R.id.binding_tel_layout).performClick();
        ChangePhoneNumberActivity a = next(account, ChangePhoneNumberActivity.class);
        type(a, R.id.input_phone_et, "13600004444");
        // The same picture code the login test passes, typed before asking for the SMS code.
        type(a, R.id.input_img_code_et, "8351");
        a.findViewById(R.id.code_msg_ib).performClick();
        // Waits until the SMS request for the new number, carrying validcode, has reached the
        // backend.
        Idle.until(() -> TestBackend.get().received().stream().anyMatch(r -> "13600004444".equals(r.get("name")) && r.containsKey("validcode")));
        Idle.settle();
        type(a, R.id.input_verify_code_et, "246810");
        a.findViewById(R.id.submit_tv).performClick();
        Idle.until(() -> "手机号码变更成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13600004444", AppTools.TEL);
        account();
        // The number is shown masked, keeping the first three and last four digits.
        assertTrue(text(account, R.id.tel_txt).startsWith("136****4444"));
    }

    /** Real-name check: an invalid ID number is refused on the spot, a valid one verifies the account. */
    @Test
    public void verifiesTheRealName() {
        account.findViewById(R.id.rv_verified).performClick();
        VerifiedActivity a = next(account, VerifiedActivity.class);
        Idle.until(() -> a.findViewById(R.id.root_verified_input).getVisibility() == View.VISIBLE);
        type(a, R.id.et_verified_name, "王小奥");
        type(a, R.id.et_idcard_num, "12345");
        a.findViewById(R.id.btn_verified).performClick();
        // "12345" is refused with no wait, so the check runs on the screen before any request.
        assertEquals("请输入有效的身份证号！", ShadowToast.getTextOfLatestToast());
        Idle.settle(); // lets ButterKnife take clicks again
        // A full 18-character ID number passes the local check and is sent.
        type(a, R.id.et_idcard_num, "110101199006010014");
        a.findViewById(R.id.btn_verified).performClick();
        Idle.until(() -> "认证成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
    }

    /** A new account (registered by phone, so without e-mail) binds an e-mail: picture-code check, then the mailed code. */
    @Test
    public void bindsAnEmail() {
        newAccount("13700005555");
        account.findViewById(R.id.binding_email_layout).performClick();
        SettingChangeActivity check = next(account, SettingChangeActivity.class);
        check.findViewById(R.id.verification_code).performClick();
        // Tapping verification_code makes a new picture code; CaptchaManager is read afterwards,
        // so the typed code matches the shown one.
        type(check, R.id.code, CaptchaManager.getInstance().getCode());
        check.findViewById(R.id.next).performClick();
        SettingEmailActivity mail = next(check, SettingEmailActivity.class);
        type(mail, R.id.register_name_edt, "new@shop.example");
        ((CheckBox) mail.findViewById(R.id.register_verification_cb)).setChecked(true);
        Idle.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(mail, R.id.register_verification_edt, "246810");
        mail.findViewById(R.id.next_btn).performClick();
        Idle.until(() -> "邮箱绑定成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("邮箱绑定成功！", ShadowToast.getTextOfLatestToast());
    }

    /** An account without a verified real name gets the input form, so the user can submit it. */
    @Test
    public void unverifiedAccountGetsTheInputForm() {
        account.findViewById(R.id.rv_verified).performClick();
        VerifiedActivity a = next(account, VerifiedActivity.class);
        // The success view hides once the account's status is loaded, and the input form is left
        // showing.
        assertTrue(Idle.until(() -> a.findViewById(R.id.root_verified_success).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, a.findViewById(R.id.root_verified_input).getVisibility());
    }

    /** A photo from the camera goes on to the crop also when the screen was re-created (turned) meanwhile. */
    @Test
    public void cropsTheCameraPhotoOfARecreatedScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        account.findViewById(R.id.img_login_header_icon).performClick();
        for (Dialog d : ShadowDialog.getShownDialogs()) { // the bottom dialog: gallery or camera
            if (d.isShowing() && d.findViewById(R.id.icon_photograph_layout) != null) {
                d.findViewById(R.id.icon_photograph_layout).performClick();
            }
        }
        Intent camera = shadowOf(account).getNextStartedActivityForResult().intent;
        // A second MyAccountActivity built from the same intent acts as the re-created screen, and
        // the camera result goes to it with an empty intent.
        MyAccountActivity turned = Robolectric.buildActivity(MyAccountActivity.class, account.getIntent()).setup().get();
        shadowOf(turned).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Intent crop = shadowOf(turned).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop must still point at the camera photo's file, though the result reached the new
        // instance.
        assertTrue(crop.getData().getPath().endsWith("/DCIM/Camera/_aolaigo_icon.jpg"));
    }
}
