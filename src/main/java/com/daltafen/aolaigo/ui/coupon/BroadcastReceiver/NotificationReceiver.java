/*
 * Handles a tap on the coupon-expiry notification by redirecting the received intent to one of two
 * screens. onReceive stores its context in a field first, because isAppInForeground reads that
 * field to reach the activity manager, so onReceive must run before any foreground check. When an
 * activity of this package is on top of the most recent task, the intent goes to CouponActivity.
 * Otherwise it goes to StartActivity with an extra "coupon" added.
 */
package com.daltafen.aolaigo.ui.coupon.BroadcastReceiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.daltafen.aolaigo.ui.StartActivity;
import com.daltafen.aolaigo.ui.coupon.CouponActivity;
import com.daltafen.aolaigo.utils.LogUtil;

import java.util.List;

public class NotificationReceiver extends BroadcastReceiver{
	private Context context;
	
	/**
	 * True when the top activity of the most recent task belongs to this package. An empty task
	 * list counts as not in the foreground.
	 */
	public boolean isAppInForeground() {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
		if (tasks.isEmpty())
			return false;
		ComponentName componentName = tasks.get(0).topActivity;
		String packageName = componentName.getPackageName();
		if (packageName != null && packageName.equals(context.getPackageName())) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		LogUtil.getInstance().log("NotificationReceiver:  onReceive");
		if(isAppInForeground()){
			intent.setClass(context, CouponActivity.class);
			// Android requires NEW_TASK when an activity is started from a non-activity context
			// such as a receiver's; setFlags also replaces whatever flags the incoming intent
			// carried.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}else{
			intent.setClass(context, StartActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Only this branch adds the "coupon" extra; the foreground branch forwards the
			// intent's existing extras unchanged.
			intent.putExtra("coupon", "aolaigo");
			context.startActivity(intent);
		}
		
	}

}
