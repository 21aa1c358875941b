/*
 * Alert dialog that reports each dismissal to an optional listener of its own nested interface
 * type. The three constructors pass their arguments to AlertDialog and keep the context. dismiss()
 * runs the normal dismissal first and then calls the listener, if one is set, with this dialog.
 */
package com.daltafen.aolaigo.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 自定义更新dailog重写dismiss方法
 */

public class MyUpdateDailog extends AlertDialog {
    private OnDismissListener listener;
    private Context mContext;
    public MyUpdateDailog(Context context) {
        super(context);
        this.mContext = context;
    }

    public MyUpdateDailog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    public MyUpdateDailog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;

    }

    /**
     * @param listener the onDismissListener to set
     */
    public void setOnDismissListeners(OnDismissListener listener) {
        // Replaces any earlier listener; passing null stops the callback.
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null) {
            listener.onDismiss(this);
        }
    }

    public interface OnDismissListener {
        void onDismiss(DialogInterface dialog);
    }
}
