/*
 * Themed dialog with one message line and an OK button that dismisses it. The text view is looked
 * up once in the constructor, so setTipText works both before and after show.
 */
package com.daltafen.aolaigo.ui.cart;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.daltafen.aolaigo.R;

/**
 * 购物车结算提示(如赠品活动已结束、未满金额)，点"知道了"关闭。
 */
public class TipDialog extends Dialog {
    private TextView tipText;

    public TipDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        setContentView(R.layout.cart_tip_dialog);
        tipText = (TextView) findViewById(R.id.tv_cart_tip);
        findViewById(R.id.tv_cart_tip_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTipText(String text) {
        tipText.setText(text);
    }
}
