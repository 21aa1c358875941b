/*
 * Checks and requests Android runtime permissions, mostly through the XXPermissions library. An
 * instance checks grants with ContextCompat against the application context. The static methods
 * either start a request from an Activity, or check one grant and open PermissionSettingsDialog
 * when it is missing. Both request methods treat a refusal the same way. A refusal the system will
 * no longer prompt for opens the settings dialog. Any other refusal shows a short failure toast,
 * and a grant triggers nothing further.
 */
package com.daltafen.aolaigo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.daltafen.aolaigo.view.PermissionSettingsDialog;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * 统一权限请求帮助类
 */
public class PermissionHelper {
    /**
     * Holds the application context rather than the context passed in, so an instance does not
     * keep a passed-in Activity reachable.
     */
    private final Context appContext;

    public PermissionHelper(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * 判断是否有毫无授权的权限
     */
    public boolean hasMissingPermission(String... permissions) {
        // Stops at the first denied permission and returns true. An empty argument list never
        // enters the loop, so it returns false.
        for (String p : permissions) {
            if (isPermissionDenied(p)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断权限是否被拒绝
     */
    private boolean isPermissionDenied(String permission) {
        // Compares against PERMISSION_DENIED instead of testing for PERMISSION_GRANTED, so only an
        // explicit denied result counts as missing.
        return PackageManager.PERMISSION_DENIED ==
                ContextCompat.checkSelfPermission(appContext, permission);
    }

    /**
     * 权限请求
     */
    public static void requestPermissions(final Activity activity, String... permissions) {
        // The activity is final because the anonymous callback uses it to show the dialog or the
        // toast.
        XXPermissions.with(activity)
                .permission(permissions)
                .request(new OnPermission() {
                    // A grant, whether full or partial, needs no follow-up here.
                    @Override
                    public void hasPermission(List<String> permissions, boolean all) {

                    }

                    @Override
                    public void noPermission(List<String> permissions, boolean never) {
                        // never is true when the system will no longer show its own prompt, so the
                        // settings dialog is the only way left to grant. Otherwise a short toast
                        // reports the failure.
                        if (never) {
                            //提示打开对应权限
                            PermissionSettingsDialog.show(activity);
                        } else {
                            Toast.makeText(activity, "获取权限失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 请求通用权限
     */
    public static void requestCommonPermissions(final Activity activity) {
        // Asks for Permission.Group.d, Permission.Group.c, phone state, camera and body sensors
        // from one builder. The refusal handling matches requestPermissions.
        XXPermissions.with(activity)
                .constantRequest()
                .permission(Permission.Group.d, Permission.Group.c)
                .permission(android.Manifest.permission.READ_PHONE_STATE,
                        android.Manifest.permission.CAMERA, android.Manifest.permission.BODY_SENSORS)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> permissions, boolean all) {}

                    @Override
                    public void noPermission(List<String> permissions, boolean never) {
                        if (never) {
                            PermissionSettingsDialog.show(activity);
                        } else {
                            Toast.makeText(activity, "获取权限失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /** 检查权限是否存在 */
    public static boolean hasPermissions(Context context, String... permissions) {
        return XXPermissions.isHasPermission(context, permissions);
    }

    /** 检查权限是否存在，如果不存在展示对话框提示 */
    public static boolean checkPermissionWithTip(Context context, String permission, String tip) {
        // Wraps the single permission in an array for the library's varargs check.
        if (!XXPermissions.isHasPermission(context, new String[]{permission})) {
            // A null or empty tip falls back to the dialog's default text.
            if (!TextUtils.isEmpty(tip)) {
                PermissionSettingsDialog.show(context, tip);
            } else {
                PermissionSettingsDialog.show(context);
            }
            return false;
        }
        return true;
    }

    /**
     * 检查权限是否存在 permission 权限
     * 不存在则弹框
     *
     * @param context 上下文
     * @param permission 权限常量
     * @return true 有权限，false 权限缺失
     */
    public static boolean requirePermission(Context context, String permission) {
        // Applies the same check and dialog as checkPermissionWithTip with no tip;
        // requirePermissionWithDialog below behaves identically.
        if (!XXPermissions.isHasPermission(context, new String[]{permission})) {
            PermissionSettingsDialog.show(context);
            return false;
        }
        return true;
    }

    /**
     * 检查权限是否存在 permission 权限 不存在则弹框
     *
     * @param context 上下文
     * @param permission 权限常量
     * @return true 有权限，false 权限缺失
     */
    public static boolean requirePermissionWithDialog(Context context, String permission) {
        if (!XXPermissions.isHasPermission(context, new String[]{permission})) {
            PermissionSettingsDialog.show(context);
            return false;
        }
        return true;
    }

    /** 打开权限授权页面 */
    public void openPermissionSettings(Context context) {
        // Uses only the argument context, not appContext, so any context the caller holds works.
        XXPermissions.gotoPermissionSettings(context);
    }
}
