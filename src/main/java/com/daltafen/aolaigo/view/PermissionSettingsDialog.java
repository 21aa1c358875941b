/*
 * Shows a non-cancelable permission prompt with Cancel and Confirm buttons; every public overload
 * ends in the private show, where Confirm runs the given listener. The overloads without a
 * listener open this app's system details settings page on Confirm, while the listener overload
 * uses its own fixed tip text.
 */
package com.daltafen.aolaigo.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限提示框：说明需要的权限，确定后去系统设置页（或交给OnConfirmListener）
 */
public class PermissionSettingsDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private static final String DEFAULT_TIP = "当前应用缺少必要权限，请前往设置-权限中开启，以便正常使用";

    public static void show(Context context) {
        show(context, DEFAULT_TIP);
    }

    public static void show(final Context context, String tip) {
        // Default action: open the app's details settings page, addressed by a package: URI built
        // from this app's package name.
        show(context, tip, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.getPackageName(), null));
                // NEW_TASK lets startActivity work when context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    public static void show(Context context, OnConfirmListener listener) {
        show(context, "为了正常使用，应用需要获取电话、存储和相机权限", listener);
    }

    private static void show(Context context, String tip, final OnConfirmListener listener) {
        new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage(tip)
                .setCancelable(false)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm();
                    }
                })
                .show();
    }
}
