// Stand-in for the ABC bank pay plugin (not served): the plugin is never installed.
package com.example.plugin;

import android.content.Context;

public class PluginLauncher {
    public static boolean isInstalled(Context context) {
        return false;
    }

    public static void launch(Context context, String packageName, String activityClass, String method, String token) {
    }
}
