/*
 * Wraps AlertDialog so one DismissListener, set through setDismissListener, hears every call to
 * dismiss(). Each constructor forwards to the matching AlertDialog constructor and keeps the
 * context.
 */
package com.daltafen.aolaigo.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DismissAwareDialog extends AlertDialog {

    public interface DismissListener {
        public void onDismissed(DialogInterface dialog);
    }

    private Context context;
    private DismissListener dismissListener;

    public DismissAwareDialog(Context context) {
        super(context);
        this.context = context;
    }

    public DismissAwareDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public DismissAwareDialog(Context context,
                              boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void dismiss() {
        // The parent dismiss runs before the listener, so the listener receives this dialog
        // already told to close. With no listener set, dismiss acts as in AlertDialog.
        super.dismiss();
        if (this.dismissListener != null) {
            this.dismissListener.onDismissed(this);
        }
    }
}
