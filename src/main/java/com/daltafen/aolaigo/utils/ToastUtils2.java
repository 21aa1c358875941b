/*
 * Static helpers that show a Toast from text or a string resource, at short, long or caller-chosen
 * duration, all skipped while the shared enabled flag is false.
 */
package com.daltafen.aolaigo.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast统一管理类
 *
 */
public class ToastUtils2 {

    /**
     * Throws so the class is used only through its static members, even if the private constructor
     * is reached by reflection.
     */
    private ToastUtils2() {
        /*cannot be instantiated*/
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Public and mutable. Setting it to false anywhere silences every method in this class until
     * it is set back to true.
     */
    public static boolean enabled=true;

    /**
     * 短时间显示Toast
     */
    public static void showToast(Context context, CharSequence message) {
        if(enabled) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, int resId) {
        if(enabled){
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 长时间显示Toast
     */
    public static void showLongToast(Context context, CharSequence message) {
        if(enabled) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    public static void showLongToast(Context context, int resId) {
        if(enabled) {
            Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 自定义显示Toast时间
     */
    public static void showToastWithDuration(Context context, CharSequence message, int duration) {
        // duration goes straight to Toast.makeText, which expects Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        if(enabled) {
            Toast.makeText(context, message, duration).show();
        }
    }

    public static void showToastWithDuration(Context context, int resId, int duration) {
        if(enabled) {
            Toast.makeText(context, resId, duration).show();
        }
    }

}
