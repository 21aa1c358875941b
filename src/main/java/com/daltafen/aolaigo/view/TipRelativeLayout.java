/*
 * A RelativeLayout that inflates the new-version tip layout into itself, binds its views with
 * ButterKnife, and forwards taps on the no-notice text to one NewVersionNoticeListener. The
 * shorter constructors chain to the three-argument one, so every instance is inflated and bound
 * before any setter runs.
 */
package com.daltafen.aolaigo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltafen.aolaigo.R;

public class TipRelativeLayout extends RelativeLayout {
    //新版本提示监听接口
    public interface NewVersionNoticeListener {
        //不再提示
        void onNewVersionNotNotice();
    }

    @BindView(R.id.iv_tip_img)
    ImageView ivTipImg;
    @BindView(R.id.tv_tip_no_notice)
    TextView tvTipNoNotice;
    @BindView(R.id.tv_tip_title)
    TextView tvTipTitle;

    public TipRelativeLayout(Context context) {
        this(context, null);
    }

    public TipRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With this as the root, the inflated views attach to this layout. Binding right after
        // makes tvTipTitle ready for setTvTipTitle.
        View view = View.inflate(context, R.layout.tip_new_version_layout, this);
        ButterKnife.bind(this, view);
    }

    public void setTvTipTitle(String title) {
        tvTipTitle.setText(title);
    }

    @OnClick(R.id.tv_tip_no_notice)
    public void onViewClicked() {
        // With no listener set, the tap is ignored.
        if (listener != null) {
            listener.onNewVersionNotNotice();
        }
    }

    NewVersionNoticeListener listener;

    public void setOnNewVersionNotNoticeListener(NewVersionNoticeListener listener) {
        this.listener = listener;
    }
}
