/*
 * Opens the coupon screen when the coupon notification is tapped, and picks the target by whether
 * this app owns the foreground task. onReceive stores the delivered context in a field and then
 * calls isAppOnTop, which reads that field, so isAppOnTop needs onReceive to have run first. The
 * incoming Intent is reused as the launch Intent: it keeps its extras, and its target class and
 * flags are replaced.
 */
package com.daltafen.aolaigo.ui.me.coupon.BroadcastReceiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.daltafen.aolaigo.ui.StartActivity;
import com.daltafen.aolaigo.ui.me.coupon.CouponActivity;
import com.daltafen.aolaigo.utils.Logger;

import java.util.List;

public class NotificationReceiver extends BroadcastReceiver {
        private Context context;
        @Override
        public void onReceive(Context context, Intent intent) {
                this.context = context;
                Logger.getInstance().error("NotificationReceiver:  onReceive");
                if (isAppOnTop()) {
                        intent.setClass(context, CouponActivity.class);
                        // A receiver's context is not an Activity, so starting an Activity from it
                        // needs FLAG_ACTIVITY_NEW_TASK; setFlags also drops any flags the
                        // broadcast carried.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                } else {
                        intent.setClass(context, StartActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("coupon", "aolaigo");
                        context.startActivity(intent);
                }
        }
        public boolean isAppOnTop() {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Asks for at most one task, the most recent one, and compares its top Activity's
                // package with this app's package; an empty list counts as not on top.
                List<ActivityManager.RunningTaskInfo> runningTaskInfoList = activityManager.getRunningTasks(1);
                if (runningTaskInfoList.isEmpty())
                        return false;
                ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfoList.get(0);
                ComponentName topActivity = runningTaskInfo.topActivity;
                String topActivityPkgName = topActivity.getPackageName();
                if( topActivityPkgName != null && topActivityPkgName.equals( context.getPackageName()) )
                        return true;
                return false;
        }
}
