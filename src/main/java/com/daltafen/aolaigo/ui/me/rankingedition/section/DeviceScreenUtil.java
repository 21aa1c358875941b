/*
 * Returns a width and height in pixels for devices whose Build.BRAND equals nubia, ignoring case,
 * and null for every other brand.
 */
package com.daltafen.aolaigo.ui.me.rankingedition.section;

import android.content.Context;
import android.os.Build;

public class DeviceScreenUtil {
    public static final String HTC_BRAND = "HTC";
    public static final String NUBIA_BRAND = "nubia";

    public static String getBrand() {
        return Build.BRAND;
    }

    public static int[] getNubiaScreenSize(Context context) {
        int[] screenSize = null;
        if (getBrand().equalsIgnoreCase(NUBIA_BRAND)) {

            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            // scaledDensity is truncated to an int, so 2.75 becomes 2. On a screen of at least
            // 1080x1920 with density 3, the result is 246x291. A screen under either limit keeps
            // its own pixel size.
            int density = (int) context.getResources().getDisplayMetrics().scaledDensity;
            int maxWidth = 1080;
            int maxHeight = 1920;
            int minImageWidth = 82;
            int minImageHeight = 97;

            // large screens get a fixed size scaled by density instead of the screen size
            if(screenWidth >= maxWidth && screenHeight >= maxHeight) {
                screenWidth = minImageWidth * density;
                screenHeight = minImageHeight * density;
            }

            screenSize = new int[]{screenWidth, screenHeight};
        }
        return screenSize;
    }
}
