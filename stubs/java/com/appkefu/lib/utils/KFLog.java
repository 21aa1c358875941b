// Stand-in for AppKefu (not served): debug log.
package com.appkefu.lib.utils;

import android.util.Log;

public class KFLog {
    public static void d(String msg) {
        Log.d("KFLog", msg);
    }
}
