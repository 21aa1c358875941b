/*
 * Collects a title, a message, a button label and a dismiss listener through a fluent Builder,
 * then shows a standard AlertDialog with a single positive button. That button has no click
 * listener, so tapping it only closes the dialog, which then fires the stored dismiss listener.
 */
package com.daltafen.aolaigo.ui.liveplayer.misc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 直播间的系统提示框：标题、内容、一个按钮，关闭时回调
 */
public class HintDialog {

    public static class Builder {
        private final Activity activity;
        private String title;
        private String content;
        private String buttonText;
        private DialogInterface.OnDismissListener dismissListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTittle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder setDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public AlertDialog show() {
            // A finishing activity gets no dialog and the caller receives null, so callers must
            // check the return value.
            if (activity.isFinishing()) {
                return null;
            }
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(content)
                    .setPositiveButton(buttonText, null)
                    .create();
            // Set on the built dialog, so the listener runs on every dismissal, whether from the
            // button, the back key or a cancel; a null listener is accepted.
            dialog.setOnDismissListener(dismissListener);
            dialog.show();
            return dialog;
        }
    }
}
