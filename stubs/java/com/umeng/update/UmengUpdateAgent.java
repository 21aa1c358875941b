// Stand-in for Umeng Update (not served): the service is gone, so every check answers "no update" (status 1).
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
    private static UmengUpdateListener listener;

    public static void setUpdateListener(UmengUpdateListener l) {
        listener = l;
    }

    public static void update(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUpdateReturned(1, null);
                }
            }
        });
    }

    public static void forceUpdate(Context context) {
        update(context);
    }

    public static void showUpdateDialog(Context context, UpdateResponse response) {
    }
}
