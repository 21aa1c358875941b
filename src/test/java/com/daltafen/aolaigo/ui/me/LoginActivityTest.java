package com.daltafen.aolaigo.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.tencent.tauth.IUiListener;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Set;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Log in by password (a wrong one is refused) and by SMS code; WeChat sign-in answers that WeChat is missing. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** Logs the demo user in through the login screen; other tests of the part use it to start logged in. */
    public static LoginActivity login(String password) {
        return login("13912345678", password);
    }

    public static LoginActivity login(String name, String password) {
        LoginActivity a = open();
        ((EditText) a.findViewById(R.id.login_name_edt)).setText(name);
        ((EditText) a.findViewById(R.id.login_pswd_edt)).setText(password);
        a.findViewById(R.id.login_btn).performClick();
        for (int i = 0; i < 4 && !Idle.until(() -> a.isFinishing() || ShadowToast.shownToastCount() > 0); i++) {
            // the first request of a test run takes a while
        }
        return a;
    }

    private static LoginActivity open() {
        TestBackend.get();
        AppTools.init(RuntimeEnvironment.getApplication()); // the application may have read server_url before the backend started
        AppTools.LOGIN = false;
        AppTools.UID = "";
        ShadowToast.reset(); // login() waits for the screen to close or for a toast
        return toasts(Robolectric.buildActivity(LoginActivity.class).setup().get());
    }

    /** Lets the last answers (and ButterKnife's click guard) come back before the next test. */
    @After
    public void settle() {
        Idle.settle();
    }

    /** Gives the screen's reused text toast the view it has on the app's targetSdk 28 (Robolectric leaves it out). */
    public static <T extends BaseActivity> T toasts(T a) {
        LinearLayout view = new LinearLayout(a); // as Toast.makeText lays it out: a text in a linear layout
        view.addView(new TextView(a));
        a.toast.setView(view);
        return a;
    }

    @Test
    public void rightPasswordLogsIn() {
        LoginActivity a = login("abc123");
        assertTrue(a.isFinishing());
        assertTrue(AppTools.LOGIN);
        assertEquals("100001", AppTools.UID);
        assertEquals("小奥", AppTools.NICK_NAME);
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity a = login("wrong");
        assertFalse(a.isFinishing());
        assertFalse(AppTools.LOGIN);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smsCodeLogsIn() {
        LoginActivity a = open();
        a.mSegmentSwitch.getTabAt(1).select();
        ((EditText) a.findViewById(R.id.edt_quick_login_phone)).setText("13912345678");
        a.findViewById(R.id.tv_get_verify_code).performClick(); // opens the picture-code popup
        a.getData("cap1", "8351"); // what the popup passes on once the picture code is typed
        for (int i = 0; i < 4 && !Idle.until(() -> !a.mGetVcode.isEnabled()); i++) {
            // as above
        }
        ((EditText) a.findViewById(R.id.edt_quick_login_vwd)).setText("246810");
        a.findViewById(R.id.login_btn).performClick();
        Idle.until(a::isFinishing);
        assertTrue(AppTools.LOGIN);
        assertEquals("100001", AppTools.UID);
    }

    @Test
    public void weChatSignInIsNotDone() {
        LoginActivity a = open();
        a.findViewById(R.id.login_wechat).performClick();
        Idle.settle(); // lets ButterKnife take clicks again
        assertEquals("亲,微信没有安装~~", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    /** QQ sign-in: with QQ present the stand-in answers cancelled, so the user stays logged out on the screen. */
    @Test
    public void qqSignInIsCancelled() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        LoginActivity a = open();
        a.findViewById(R.id.login_qq).performClick();
        Idle.settle();
        assertFalse(a.isFinishing());
        assertFalse(AppTools.LOGIN);
        assertFalse("亲,QQ没有安装~~".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** QQ sign-in's answer goes on to the server's sign-in when QqLoginHelper sends it; the same broadcast from another app does not. */
    @Test
    public void qqAnswerIsTakenOnlyFromTheApp() throws Exception {
        LoginActivity a = open();
        Intent other = new Intent(LoginActivity.QQLOGIN_ACTION);
        Bundle values = new Bundle();
        values.putString("openId", "other");
        other.putExtra("sqlogin", values);
        RuntimeEnvironment.getApplication().sendBroadcast(other);
        qqAnswers("loginListener", "{\"ret\":0,\"openid\":\"qq-1\",\"access_token\":\"t\",\"expires_in\":\"7776000\"}");
        qqAnswers("userInfoListener", "{\"ret\":0,\"nickname\":\"q\",\"figureurl_qq_1\":\"\",\"gender\":\"男\"}");
        Idle.until(() -> qqOpenIdsSent().contains("qq-1"));
        Idle.settle();
        PreferenceUtil.getInstance(a).saveLoginConfig("", "", "", ""); // else the QQ account signs later tests in
        assertEquals(Collections.singleton("qq-1"), qqOpenIdsSent());
    }

    /** What the QQ SDK hands the helper's listener when the user agrees. */
    private static void qqAnswers(String listener, String json) throws Exception {
        Field f = QqLoginHelper.class.getDeclaredField(listener);
        f.setAccessible(true);
        ((IUiListener) f.get(QqLoginHelper.getInstance())).onComplete(new JSONObject(json));
    }

    private static Set<Object> qqOpenIdsSent() {
        return TestBackend.get().received().stream().filter(r -> r.containsKey("openId")).map(r -> r.get("openId")).collect(Collectors.toSet());
    }

    /** Login history: the last account logged in is offered under the name field and fills it when picked. */
    @Test
    public void offersRecentAccounts() {
        login("abc123");
        LoginActivity a = open();
        a.findViewById(R.id.login_name_more_btn).performClick();
        ListView names = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        assertEquals("13912345678", names.getAdapter().getItem(0).toString());
        names.performItemClick(null, 0, 0);
        assertEquals("13912345678", ((EditText) a.findViewById(R.id.login_name_edt)).getText().toString());
    }
}
