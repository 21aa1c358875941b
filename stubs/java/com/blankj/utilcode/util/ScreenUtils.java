// Stand-in for AndroidUtilCode (not served): the screen width.
package com.blankj.utilcode.util;

import android.content.res.Resources;

public class ScreenUtils {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
