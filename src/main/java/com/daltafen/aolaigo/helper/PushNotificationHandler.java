/*
 * Builds the status-bar notification for incoming push messages. A builder_id of 1 gets a custom
 * layout that shows the message title and text and clears itself when tapped. Every other id,
 * including unknown ones, uses the superclass's notification. Custom messages are passed straight
 * to the superclass.
 */
package com.daltafen.aolaigo.helper;

import android.app.Notification;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.daltafen.aolaigo.R;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

/**
 * 友盟消息处理，自定义通知样式
 * Umeng notification handler
 */
public class PushNotificationHandler extends UmengMessageHandler {

    /**
     * 自定义通知栏样式
     * Set notification style.
     * @param context 上下文对象
     * @param msg 友盟消息
     * @return 通知对象
     */
    @Override
    public Notification getNotification(Context context,
                                        UMessage msg) {

        Notification notification = null;
        switch (msg.builder_id) {
            case 1:
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                // 设置 自定义通知布局
                // Custom notification layout
                RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
                        R.layout.notification_view);
                myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                builder.setContent(myNotificationView);
                builder.setAutoCancel(true);

                notification = builder.build();
                // The custom view is also assigned directly to the built notification's
                // contentView, so the returned object carries it regardless of how the compat
                // builder filled that field.
                notification.contentView = myNotificationView;
                break;
            default:
                //默认为0，若填写的builder_id并不存在，也使用默认。
                notification = super.getNotification(context, msg);
                break;
        }

        return notification;

    }

    @Override
    public void dealWithCustomMessage(final Context context, final UMessage msg) {
        super.dealWithCustomMessage(context, msg);
    }

}
