/*
 * On each broadcast it posts an auto-cancelling notification with sound about coupons that are
 * about to expire. Tapping it sends a broadcast to NotificationReceiver, which then picks the
 * screen to open.
 */
package com.daltafen.aolaigo.ui.coupon.BroadcastReceiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.utils.LogUtil;

public class ShowNotificationReceiver extends BroadcastReceiver {
	private PendingIntent contentIntent;

	@Override
	public void onReceive(Context context, Intent broadcastIntent) {
		LogUtil.getInstance().log("RepeatReceiverShowNotificationReceiver onReceive");
		Intent  intent = new Intent(context,NotificationReceiver.class);
		// Request code 0 with FLAG_UPDATE_CURRENT makes every run reuse the same pending intent
		// and update it, instead of creating a new one.
		contentIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		Notification notification = new Notification();
		notification.icon = R.drawable.app_ico_notify;
		notification.largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_ico_notify);
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.setLatestEventInfo(context, "优惠券快过期啦!", "您有优惠劵即将过期，请尽快使用！", contentIntent);
		
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed id 20 makes a later run replace the earlier notification rather than add a
		// second one.
		manager.notify(20, notification);
		
	}
}
