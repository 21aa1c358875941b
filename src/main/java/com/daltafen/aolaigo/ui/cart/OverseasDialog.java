/*
 * Themed dialog that shows two count lines. The back button only dismisses it; the pay button
 * dismisses it and then starts SettlementActivity from the owning activity with the extra flag set
 * to 1.
 */
package com.daltafen.aolaigo.ui.cart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.order.activity.SettlementActivity;

/**
 * 选中的商品含海外商品：提示海外商品与其他商品的件数(海外商品须报关、分开发货)，
 * "继续结算"进入结算页，"返回购物车"关闭。
 */
public class OverseasDialog extends Dialog {

    public OverseasDialog(final Activity activity, int themeResId) {
        super(activity, themeResId);
        setContentView(R.layout.cart_overseas_dialog);
        findViewById(R.id.tv_overseas_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_overseas_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                activity.startActivity(new Intent(activity, SettlementActivity.class).putExtra("flag", 1));
            }
        });
    }

    /**
     * Writes into the views of the dialog passed in, not necessarily this one. The counts are
     * joined as strings, so passing null shows the text "null".
     */
    public void setCounts(OverseasDialog dialog, String overseasCount, String otherCount) {
        ((TextView) dialog.findViewById(R.id.tv_overseas_count)).setText("海外商品 " + overseasCount + " 件");
        ((TextView) dialog.findViewById(R.id.tv_other_count)).setText("其他商品 " + otherCount + " 件");
    }
}
