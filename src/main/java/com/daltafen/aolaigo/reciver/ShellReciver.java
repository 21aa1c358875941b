/*
 * Shows the store scan data in a one-button alert, but only when the app config's debug mode is
 * "enable_adb_debug", the broadcast action is SHELL_ACTION and the operation extra is "openinfo".
 * Any other debug mode, action or operation does nothing.
 */
package com.daltafen.aolaigo.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.daltafen.aolaigo.utils.AppConfig;
import com.daltafen.aolaigo.ui.homenative.StoreScanData;
import com.daltafen.aolaigo.utils.DialogUtils;

public class ShellReciver extends BroadcastReceiver {

    public static final String SHELL_ACTION = "com.daltafen.aolaigo.SHELLACTION";

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("enable_adb_debug".equals(AppConfig.getInstance().getDebugMode())) {
            if (SHELL_ACTION.equals(intent.getAction())) {
                String opertype = intent.getStringExtra("");
                if ("openinfo".equals(opertype)) {
                    DialogUtils.showOneButtonAlert(context, "门店扫描数据", StoreScanData.getInstance(context).getScanInfo(), "确定", null);
                } else if ("closeinfo".equals(opertype)) {
                }

            }
        }
    }
}
