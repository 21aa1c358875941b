/*
 * Colors an activity's status bar on API 21 and above.
 */
package com.daltafen.aolaigo.ui.zone;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * 图片选择页的状态栏颜色（5.0以上）
 */
public class StatusBarUtil {

    public static void setStatusBarColor(Activity activity, int color) {
        // Older versions lack the call, so nothing happens there. The flag is needed for the
        // window to draw the bar background in the given color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
