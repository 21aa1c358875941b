/*
 * Routes taps on push notifications to screens based on the message's extra map. openActivity
 * sends messages carrying msg_type to handleMessageType and those carrying only treads_code to
 * PushPageAction. dealWithCustomAction handles the H5Page and SeckillPage keys, and anything else
 * falls back to the superclass. Each route is wrapped in a PushActionCallback and handed to
 * runWhenForeground, which inspects the running tasks and calls one of its three methods: a direct
 * open when the app's task is on top, the fallback open when it runs behind another task, or a
 * relaunch with pushType extras when it has no task. Screens are started from the context given to
 * the constructor.
 */
package com.daltafen.aolaigo.helper;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.daltafen.aolaigo.ui.StartActivity;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.message.MessageCenterActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Name: PushClickHandler
 * @Description: 推送事件
 */
public class PushClickHandler extends UmengNotificationClickHandler {

    public  static final String TAG = "BaseActivity";

    /**
     * Context from the constructor; the callbacks start activities with this one, not with the
     * context passed into each handler method.
     */
    public Context context;

    public PushClickHandler(Context context) {
        this.context = context;
    }

    @Override
    public void openActivity(Context context, UMessage msg) {
        // msg_type is checked before treads_code, so a message with both is handled as a
        // message-center push; a message with neither key, or with no extra map, is ignored here
        // without calling the superclass.
        HashMap<String,String> extra = (HashMap<String, String>) msg.extra;
        if (extra != null && extra.containsKey("msg_type")) {
            handleMessageType(context, msg, extra);
        } else if(extra != null && extra.containsKey("treads_code"))
        {
            handleTreadsCode(extra);
        }
    }

    /**
     * 处理帖子code
     */
    private void handleTreadsCode(HashMap<String,String> extra) {
        String treadsCode = extra.get("treads_code");
        // A missing or empty thread code ends the handling with no screen opened.
        if (treadsCode == null || treadsCode.isEmpty()) {
            return;
        }
        // PushPageAction opens the thread's personal page or the login screen, or relaunches the
        // app, depending on task state.
        runWhenForeground(context, new PushPageAction(context, treadsCode));
        return;
    }

    /**
     * 根据消息类型处理对应的逻辑
     * @param context 上下文对象
     * @param msg 友盟消息对象
     * @param extra 用户自定义消息体
     */
    private void handleMessageType(Context context, UMessage msg, HashMap<String, String> extra) {
        if (extra != null && !extra.isEmpty()) {
            // 会员信息中心 type 为 msg_type 值
            // Message center type is definite as msg_type
            String msg_type = extra.get("msg_type");
            // A missing or empty msg_type goes to the superclass's dealWithCustomAction, not the
            // override below, so the H5Page and SeckillPage routing is skipped for it.
            if (msg_type != null && !"".equals(msg_type)) {
                // 消息类型为3 携带 msg_data 打开优惠券消息
                // Message type 3 opens coupon message with msg_data
                if ("3".equals(msg_type)) {
                    String jsonMsgData;

                    try {
                        jsonMsgData = extra.get("msg_data");
                        final String msgData = jsonMsgData;
                        // A coupon push without msg_data also drops to the superclass's custom
                        // action handling.
                        if (msgData == null || "".equals(msgData)) {
                            super.dealWithCustomAction(context, msg);
                            return;
                        }
                        runWhenForeground(context, new PushActionCallback() {
                            @Override
                            public void openDefaultPage() {
                                // StartActivity receives the coupon data under pushType
                                // "messageCenterCouppon"; openFallbackPage builds the same intent,
                                // so both running states land on the same screen.
                                Intent intent = new Intent(PushClickHandler.this.context, StartActivity.class);
                                intent.putExtra("pushType", "messageCenterCouppon");
                                intent.putExtra("msg_data", msgData);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                PushClickHandler.this.context.startActivity(intent);
                            }

                            @Override
                            public void openFallbackPage() {
                                Intent intent = new Intent(PushClickHandler.this.context, StartActivity.class);
                                intent.putExtra("pushType", "messageCenterCouppon");
                                intent.putExtra("msg_data", msgData);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                PushClickHandler.this.context.startActivity(intent);
                            }

                            @Override
                            public void launchApp() {
                                // With no running task, the app is started through its own launch
                                // intent, which carries the same pushType and msg_data extras.
                                Intent intent = PushClickHandler.this.context.getApplicationContext()
                                        .getPackageManager()
                                        .getLaunchIntentForPackage(PushClickHandler.this.context.getApplicationContext()
                                                .getPackageName());

                                intent.putExtra("pushType", "messageCenterCouppon");
                                intent.putExtra("msg_data", msgData);
                                PushClickHandler.this.context.startActivity(intent);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // 其他消息类型跳转到消息中心
                    // Other message types jump to MessageCenterActivity
                    final String user_code = extra.get("user_code");
                    runWhenForeground(context, new PushActionCallback() {
                        @Override
                        public void openDefaultPage() {
                            try {
                                //推送事件生成Intent
                                //Generate intent
                                boolean loginOrNot = PreferenceUtil.getInstance(PushClickHandler.this.context).getLogin();
                                if (loginOrNot) {
                                    Intent intent = new Intent(PushClickHandler.this.context, MessageCenterActivity.class);
                                    intent.putExtra("user_code", user_code);
                                    intent.putExtra("message_type", 1);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    PushClickHandler.this.context.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(PushClickHandler.this.context, LoginActivity.class);
                                    intent.putExtra("message_type", 1);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    PushClickHandler.this.context.startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void openFallbackPage() {
                            try {
                                boolean loginOrNot = PreferenceUtil.getInstance(PushClickHandler.this.context).getLogin();
                                if (loginOrNot) {
                                    Intent intent = new Intent(PushClickHandler.this.context, MessageCenterActivity.class);
                                    intent.putExtra("message_type", 1);
                                    intent.putExtra("user_code", user_code);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    PushClickHandler.this.context.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(PushClickHandler.this.context, LoginActivity.class);
                                    intent.putExtra("message_type", 1);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    PushClickHandler.this.context.startActivity(intent);
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                            }

                        }
                        @Override
                        public void launchApp() {
                            try {
                                // 启动应用并传入消息中心标记
                                Intent intent = PushClickHandler.this.context.getApplicationContext().getPackageManager()
                                        .getLaunchIntentForPackage(
                                                PushClickHandler.this.context.getApplicationContext().getPackageName());
                                // Unlike the running cases, the relaunch does not check the login
                                // flag and passes pushType "messageCenter" instead of
                                // message_type.
                                intent.putExtra("pushType", "messageCenter");
                                intent.putExtra("user_code", user_code);
                                PushClickHandler.this.context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            } else {
                super.dealWithCustomAction(context, msg);
            }
        } else {
            // An empty extra map is left to the superclass's openActivity.
            super.openActivity(context,msg);
        }
    }


    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        // An absent or empty extra map goes straight to the superclass.
        HashMap<String, String> extra = (HashMap<String, String>) msg.extra;

        if(extra!=null && !extra.isEmpty())
        {
            Set<String> paramsValue=extra.keySet();
            if(!paramsValue.isEmpty())
            {
                // H5Page is checked first, so a message carrying both keys opens the H5 page.
                if(paramsValue.contains("H5Page"))
                {
                    //友盟推送跳转H5页面
                    // Go to H5 page from push
                    final String h5Page=extra.get("H5Page");
                    runWhenForeground(context, new PushActionCallback() {
                        @Override
                        public void openDefaultPage() {
                            openH5Page(h5Page);
                        }
                        @Override
                        public void openFallbackPage() {
                            openH5Page(h5Page);
                        }
                        @Override
                        public void launchApp() {
                            // On relaunch the URL travels on the launch intent through
                            // openPushPage instead of opening ChannelActivity directly.
                            openPushPage("H5Page",h5Page);
                        }
                    });
                }else if (paramsValue.contains("SeckillPage"))
                {
                    // This branch checks task state with the constructor's context instead of the
                    // context argument.
                    runWhenForeground(PushClickHandler.this.context, new PushActionCallback() {
                        @Override
                        public void openDefaultPage() {

                            openSeckillPage();
                        }
                        @Override
                        public void openFallbackPage() {

                            openSeckillPage();
                        }
                        @Override
                        public void launchApp() {
                            // The relaunch needs only the pushType; the value argument is not read
                            // for SeckillPage.
                            openPushPage("SeckillPage","SeckillPage");
                        }
                    });
                }
                else
                {
                    super.dealWithCustomAction(context, msg);
                }
            }else {
                super.dealWithCustomAction(context, msg);
            }
        }else {
            super.dealWithCustomAction(context, msg);
        }
    }

    /**
     * 打开H5 Page方法
     * Open H5page from activity
     * @param h5Page h5Page
     */
    public void openH5Page(String h5Page) {
        Intent intent = new Intent(context, ChannelActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("where", "H5Page");
        intent.putExtra("H5Page", h5Page);
        context.startActivity(intent);
    }

    /**
     * 打开秒杀Page方法
     * Open seckill page from activity
     */
    public void openSeckillPage() {
        try {
            Intent intent= new Intent(context.getApplicationContext(), ChannelActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The JSON built below carries a fixed relative url and the title set here, which is
        // empty, so ChannelActivity is handed an empty title.
        HomeCons constData = new HomeCons();
        constData.setTypeName("activityChannel");
        constData.setHref2(AppTools.SECOND_KILL_URL);
            constData.setTitle("");
        JSONObject jsonObject;

            jsonObject = new JSONObject();

        String activitychannel = "app/activity/html/newModel.html?id=2750";
            jsonObject.put("url", activitychannel);

            jsonObject.put("title", constData.getTitle() != null ? constData.getTitle() : "");
            intent.putExtra("where", "native_home");
            intent.putExtra("params", jsonObject.toString());
        context.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * 通用打开其他页面方法
     * @param pushType
     * @param value
     */
    public void openPushPage(String pushType, String value)
    {
        Intent intent;
        // The app's own launch intent is used, so the launcher activity receives pushType and, for
        // H5Page, the URL.
        intent = context.getApplicationContext().getPackageManager()
                .getLaunchIntentForPackage(
                        context.getApplicationContext().getPackageName());
        // A pushType other than the two cases adds no extras and just launches the app.
        switch (pushType)
        {
            case "SeckillPage":
                intent.putExtra("pushType", "SeckillPage");
                break;
            case "H5Page":
                intent.putExtra("pushType", "H5Page");
                intent.putExtra("H5Page", value);
                break;

        }
        context.startActivity(intent);
    }



    /**
     * 推送事件回调
     * Push event callback, chosen by the app's running state.
     */
    interface PushActionCallback {
        /**
         * 应用任务位于栈顶时调用
         * Called when the app's task is on top.
         */
        void openDefaultPage();
        /**
         * 应用有运行中的任务但不在栈顶时调用
         * Called when the app has a running task that is not on top.
         */
        void openFallbackPage();
        /**
         * 启动应用
         * 当应用没有运行中的任务时调用
         * Launch app
         * called when the app has no running task
         */
        void launchApp();
    }


    /**
     * 判断app前后台状态，根据其状态执行对应的回调：
     * 栈顶为本应用时 openDefaultPage，有运行中的任务时 openFallbackPage，否则 launchApp
     * @param runnable
     */
    public void runWhenForeground(Context mContext, PushActionCallback runnable)
    {
        ActivityManager am = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Requests up to 100 tasks, most recent first, so index 0 is the task in front.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(100);
        //判断程序是否在栈顶
        if (!runningTaskInfos.isEmpty()
                && runningTaskInfos.get(0).topActivity.getPackageName().equals(
                mContext.getPackageName())) {
            // app is running
            if (runnable != null) {
                // 如果获取到不为空的runnable对象，则执行runnable action
                // When runnable isn't null execute the runnable action
                runnable.openDefaultPage();
            }
            return;
        }
        // Reached when the list is empty or another package is on top: any task whose top activity
        // belongs to this app means the app is running in the background.
        boolean appOnForeground=false;
        // 查找本应用是否有运行中的任务
        for(ActivityManager.RunningTaskInfo process:runningTaskInfos){
            if(process.topActivity.getPackageName().equals(mContext.getPackageName())){
                appOnForeground= true;
                break;
            }
        }
        if(appOnForeground)
        {
            if (runnable != null) {
            // 如果获取到不为空的runnable对象，则执行runnable action
            // When runnable isn't null execute the runnable action
            runnable.openFallbackPage();
            return;
        }
        }
        // A null callback makes the whole method do nothing in every state.
        if (runnable != null) {
            // 应用未运行，启动应用
            // App isn't running, launch it
            runnable.launchApp();
            return;
        }
    }
}
