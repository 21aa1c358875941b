/*
 * Reports the current connection as a two-slot string array, checking Wi-Fi before mobile, and
 * derives simple yes-or-no checks from slot 0. Slot 0 is "2" for Wi-Fi, "1" for mobile and
 * "Unknown" otherwise. Slot 1 carries the mobile subtype name only.
 */
package com.daltafen.aolaigo.ui.zone;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 *  网络监控
 */

public class NetworkTypeUtils {

    public static boolean isWifi(Context context) {
        return "2".equals(getNetworkTypeInfo(context)[0]);
    }

    public static boolean isMobile(Context context) {
        return "1".equals(getNetworkTypeInfo(context)[0]);
    }

    public static boolean isConnected(Context context) {
        // Calls the lookup twice, so the two checks can see different states if the connection
        // changes in between.
        return "1".equals(getNetworkTypeInfo(context)[0]) || "2".equals(getNetworkTypeInfo(context)[0]);
    }

    public static String[] getNetworkTypeInfo(Context context) {
        String[] result = new String[]{"Unknown", "Unknown"};

        PackageManager pm = context.getPackageManager();

        // A result of 0 is PackageManager.PERMISSION_GRANTED; without the permission the method
        // returns the default array.
        boolean permission = (pm.checkPermission(
                Manifest.permission.ACCESS_NETWORK_STATE,
                context.getPackageName()) == 0);

        if (!permission) {
            result[0] = "Unknown";
        } else {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                result[0] = "Unknown";
            } else {
                NetworkInfo niWifi = cm
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                // Wi-Fi wins when both networks are connected, so such a device reports "2" and
                // leaves slot 1 as "Unknown".
                if (niWifi != null
                        && niWifi.getState() == NetworkInfo.State.CONNECTED) {
                    result[0] = "2";
                } else {
                    NetworkInfo niMobile = cm
                            .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                    if (niMobile != null
                            && niMobile.getState() == NetworkInfo.State.CONNECTED) {
                        result[0] = "1";
                        result[1] = niMobile.getSubtypeName();
                    }
                }
            }
        }
        return result;
    }
}
