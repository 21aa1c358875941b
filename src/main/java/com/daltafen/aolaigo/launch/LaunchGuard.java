/*
 * Holds a public static guarded flag, which check tests for the given context.
 */
package com.daltafen.aolaigo.launch;

import android.content.Context;

public class LaunchGuard {
    public static boolean guarded = false;
    // 标志位被检查，但目前不执行任何操作
    public static void check(Context context) {
        if(guarded) {
        }
    }
}
