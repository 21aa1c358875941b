// Stand-in for AndroidUtilCode (not served): a short toast on the running application.
package com.blankj.utilcode.util;

import android.app.Application;
import android.widget.Toast;

public class ToastUtils {
    public static void showShort(CharSequence text) {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
