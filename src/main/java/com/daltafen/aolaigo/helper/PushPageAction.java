/*
 * Push callback for thread-code notifications, used with PushClickHandler.runWhenForeground.
 * Whether the app's task is on top or behind another task, it opens the same target: the personal
 * detail page with the thread code for a signed-in user, or the login screen otherwise. When the
 * app has no task, it only starts the launch intent, without the thread code. Every path catches
 * and logs exceptions so a failed start does not propagate into the push handler.
 */
package com.daltafen.aolaigo.helper;

import android.content.Context;
import android.content.Intent;

import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.zone.activity.PersonalDetailActivity;
import com.daltafen.aolaigo.utils.PreferenceUtil;

public class PushPageAction implements PushClickHandler.PushActionCallback{

    private Context context;
    private String treadsCode;
    public PushPageAction(Context context, String treadsCode){
        this.context=context;
        this.treadsCode=treadsCode;
    }
    @Override
    public void openDefaultPage() {
        try {
            openPersonalOrLogin();
        }catch ( Exception e)
        {
            e.printStackTrace();
        }
    }
    @Override
    public void openFallbackPage() {
        try {
            openPersonalOrLogin();
        }catch ( Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 打开个人信息或者登陆页面
     * Open personal info or login page
     */
    private void openPersonalOrLogin() {
        // 根据缓存信息判断是否登录
        boolean loginOrNot=PreferenceUtil.getInstance(context).getLogin();
        if (loginOrNot) {
            // 已登录，跳至个人信息页面
            // Go to personal info page
            Intent intent=new Intent(context, PersonalDetailActivity.class);
            intent.putExtra("treads_code", treadsCode);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else {
            // The thread code is not passed to the login screen.
            Intent intent=new Intent(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            //  没有登录，跳至登录页面
            //  Go to login page
        }
    }
    @Override
    public void launchApp() {
        // The launch intent gets no extras, so a cold start opens the app's launcher screen with
        // no reference to the thread.
        try {
            // 启动应用
            Intent intent = context.getApplicationContext().getPackageManager()
                    .getLaunchIntentForPackage(
                            context.getApplicationContext().getPackageName());
            context.startActivity(intent);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
