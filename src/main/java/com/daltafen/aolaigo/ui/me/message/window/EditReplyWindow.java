/*
 * Shows a bottom pop-up with a text field and a reply button, then hands any typed reply to a
 * listener. The constructor inflates the layout, puts the reply target into the field's hint and
 * configures the window. A tap on the button passes non-empty text to the listener, and otherwise
 * shows a toast. The window takes focus so the keyboard and the back key reach it. setListener
 * must be called before the user can tap the button with text, because the click handler calls the
 * listener with no null check.
 */
package com.daltafen.aolaigo.ui.me.message.window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.utils.ToastUtils2;

public class EditReplyWindow extends PopupWindow {

    /**
     * Reply target shown in the hint; for content "A" the hint reads "回复A:".
     */
    private String hitContent;
    private Context mContext;
    private EditText mEditReply;
    private TextView mReplyBtn;
    private OnReplyListener mListener;

    public EditReplyWindow(Context context, String content) {
        this.mContext = context;
        this.hitContent = content;
        initView(context);
    }

    private void initView(Context context) {
        // The view is inflated with no parent, so its root layout params are ignored; width and
        // height come from setupView instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_window_edit_reply, null);
        mEditReply = (EditText) view.findViewById(R.id.edit_reply_input);
        mReplyBtn = (TextView) view.findViewById(R.id.reply_btn);
        String hintTxt = "回复" + hitContent + ":";
        mEditReply.setHint(hintTxt);
        mReplyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String replyStr = mEditReply.getText().toString();
                // Only an empty field is rejected; text made only of spaces is still passed on.
                if (replyStr != null && replyStr.length() > 0) {
                    mListener.onReplyOpt(replyStr);
                } else {
                    ToastUtils2.showToast(mContext,"请输入你要回复的内容");
                }
            }
        });
        setupView(view);
    }

    private void setupView(View v) {
        setContentView(v);
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        // Focus lets the EditText take input, and a non-null background with outside touch enabled
        // lets a tap outside dismiss the window.
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setSoftInputMode(INPUT_METHOD_NEEDED);


        //添加key监听
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean flag = false;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        dismiss();
                        flag = true;
                        break;
                }
                return flag;
            }
        });
    }

    public void setListener(OnReplyListener listener) {
        this.mListener = listener;
    }

    public interface OnReplyListener {
        void onReplyOpt(String content);
    }
}
