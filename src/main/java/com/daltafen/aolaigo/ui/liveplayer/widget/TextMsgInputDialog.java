/*
 * Shows a one-row input dialog with an EditText and a send Button side by side. Tapping send trims
 * the text and ignores it if it is empty; otherwise it hands the text to the registered
 * OnTextSendListener, clears the field and dismisses the dialog.
 */
package com.daltafen.aolaigo.ui.liveplayer.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 直播间底部的评论输入框，点发送把文字交给OnTextSendListener
 */
public class TextMsgInputDialog extends Dialog {
    private final EditText messageText;
    private OnTextSendListener mOnTextSendListener;

    public interface OnTextSendListener {
        void onTextSend(String msg, boolean danmuOpen);
    }

    public TextMsgInputDialog(Context context, int theme) {
        super(context, theme);
        LinearLayout layout = new LinearLayout(context);
        messageText = new EditText(context);
        messageText.setHint("说点什么吧");
        // Width 0 with weight 1 lets the field take whatever width the button leaves.
        layout.addView(messageText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button sendButton = new Button(context);
        sendButton.setText("发送");
        layout.addView(sendButton);
        setContentView(layout);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = messageText.getText().toString().trim();
                // Blank or whitespace-only input returns here, so the dialog stays open and keeps
                // its text.
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                if (mOnTextSendListener != null) {
                    // danmuOpen is always passed as false.
                    mOnTextSendListener.onTextSend(msg, false);
                }
                messageText.setText("");
                dismiss();
            }
        });
    }

    public void setmOnTextSendListener(OnTextSendListener listener) {
        this.mOnTextSendListener = listener;
    }
}
