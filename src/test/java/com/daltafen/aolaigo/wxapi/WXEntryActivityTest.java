/*
 * Checks the WeChat callback activities in Robolectric. A cancelled login response must close
 * WXEntryActivity without posting a local "wxlogin" broadcast. AppRegister must be registered for
 * WeChat's refresh broadcast, and receiving it must send no register broadcast while WeChat is
 * absent.
 */
package com.daltafen.aolaigo.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.daltafen.aolaigo.Idle;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 微信登录/分享回调: 取消时关闭且不登录; AppRegister 收到微信刷新广播时向微信注册 (没装微信时 SDK 不注册) */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    /**
     * Counts the broadcasts with this action that the application has sent so far; callers compare
     * before and after, so earlier broadcasts cancel out.
     */
    private static long sent(String action) {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getBroadcastIntents().stream().filter(i -> action.equals(i.getAction())).count();
    }

    @Test
    public void cancelledLoginClosesWithoutLoggingIn() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        List<Intent> logins = new ArrayList<>();
        // The receiver is registered locally for "wxlogin", so it sees only the broadcast that a
        // successful login would post.
        LocalBroadcastManager.getInstance(entry).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                logins.add(intent);
            }
        }, new IntentFilter("wxlogin"));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // onResp is called directly with the SDK's user-cancel code, as WeChat would call it.
        entry.onResp(resp);
        // Settling lets any posted broadcast or finish run before the counts are read.
        Idle.settle();
        assertTrue(entry.isFinishing());
        assertEquals(0, logins.size());
    }

    @Test
    public void appRegisterRegistersWithWeChat() {
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        // The receiver has to be found through the app's registrations for the refresh action, not
        // just by class.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(refresh).stream().anyMatch(r -> r instanceof AppRegister));
        long before = sent("com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER");
        RuntimeEnvironment.getApplication().sendBroadcast(refresh);
        Idle.settle();
        assertEquals(before, sent("com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER")); // 没装微信: SDK 不注册
    }
}
