/*
 * Posts a notification about coupons close to expiry whenever its broadcast arrives. Tapping the
 * notification sends a broadcast to NotificationReceiver, which picks the screen to open.
 */
package com.daltafen.aolaigo.ui.me.coupon.BroadcastReceiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.daltafen.aolaigo.R;

public class ShowNotificationReceiver extends BroadcastReceiver {

    private static final String TAG = "RepeatReceiver";
    private PendingIntent pendingIntent;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        PendingIntent i = PendingIntent.getBroadcast(context, 0, new Intent(context, NotificationReceiver.class), 0);
        builder.setContentTitle("示例商城优惠券");
        builder.setContentText("您有优惠劵即将过期，请尽快使用！");
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setContentIntent(i);
        Notification notification = builder.getNotification();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // The fixed id 1 makes a repeated broadcast replace the notification already shown instead
        // of adding another; FLAG_AUTO_CANCEL above removes it once it is tapped.
        nm.notify(1, notification);
    }


}
