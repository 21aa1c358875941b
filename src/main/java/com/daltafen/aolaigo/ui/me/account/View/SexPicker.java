/*
 * Opens a single-choice dialog of "男" and "女" with the current value checked. A tap dismisses it
 * and passes the chosen text to the listener, if one is set.
 */
package com.daltafen.aolaigo.ui.me.account.View;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.Arrays;

/**
 * 性别选择：单选"男"/"女"，当前值预先选中，选中后回调并关闭。
 */
public class SexPicker {
    private static final String[] SEXES = {"男", "女"};
    private final Activity activity;
    /**
     * May stay null; the click handler then only closes the dialog.
     */
    private OnSexSelectListener listener;

    public interface OnSexSelectListener {
        void onSexSelected(String sex);
    }

    public SexPicker(Activity activity) {
        this.activity = activity;
    }

    public void setOnSexSelectListener(OnSexSelectListener listener) {
        this.listener = listener;
    }

    public void show(String current) {
        // indexOf gives -1 for a null or unknown current value, which leaves no item checked.
        new AlertDialog.Builder(activity).setTitle("选择性别")
                .setSingleChoiceItems(SEXES, Arrays.asList(SEXES).indexOf(current), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onSexSelected(SEXES[which]);
                        }
                    }
                }).show();
    }
}
