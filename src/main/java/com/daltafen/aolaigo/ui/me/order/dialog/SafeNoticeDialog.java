/*
 * Shows a title and a body taken from a SafeNoticeBean.DataBean, and the user closes it with an
 * icon. The constructor only stores the data; the views exist once onCreate sets the layout and
 * binds, and bindContent then fills them, so it must run after ButterKnife.bind.
 */
package com.daltafen.aolaigo.ui.me.order.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.order.bean.SafeNoticeBean;

public class SafeNoticeDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.safe_notice_title)
    TextView mSafeNoticeTitle;
    @BindView(R.id.tv_safe_content)
    TextView mTvSafeContent;
    /**
     * Must be non-null by the time the dialog is shown, because bindContent reads it.
     */
    private SafeNoticeBean.DataBean data;
    @BindView(R.id.iv_close_notice)
    ImageView mIvCloseNotice;

    public SafeNoticeDialog(@NonNull Context context, int themeResId, SafeNoticeBean.DataBean data) {
        super(context, themeResId);
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_safe_notice);
        // Binds against the window's decor view, so setContentView must come first.
        ButterKnife.bind(this);
        bindContent();
    }

    private void bindContent() {
        mSafeNoticeTitle.setText(data.getTitle());
        mTvSafeContent.setText(data.getContent());
        mIvCloseNotice.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener, so any click that reaches here
        // closes the dialog.
        this.dismiss();
    }
}
