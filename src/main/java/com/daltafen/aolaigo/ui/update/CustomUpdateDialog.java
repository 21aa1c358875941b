/*
 * A themed Dialog that inflates update_custom_dailog and exposes its scroll area, content text, OK
 * and cancel buttons and button row as protected fields. The view fields are only assigned in
 * onCreate, so setContext works only after the dialog has been created, for example by show().
 */
package com.daltafen.aolaigo.ui.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;

public class CustomUpdateDialog extends Dialog {


    protected ScrollView sv_update_layout;
    protected TextView tv_update_context;
    protected Button dialog_button_ok;
    protected Button dialog_button_cancel;
    protected LinearLayout ll_ok_cancel_layout;
    Context mContext;

    /**
     * theme is a style resource passed straight to Dialog.
     */
    public CustomUpdateDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates with mContext and no parent, then makes the result the whole dialog content.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.update_custom_dailog, null);
        this.setContentView(view);
        sv_update_layout = (ScrollView) view.findViewById(R.id.sv_update_layout);
        tv_update_context = (TextView) view.findViewById(R.id.tv_update_context);
        dialog_button_ok = (Button) view.findViewById(R.id.dialog_button_ok);
        dialog_button_cancel = (Button) view.findViewById(R.id.dialog_button_cancel);
        ll_ok_cancel_layout = (LinearLayout) view.findViewById(R.id.ll_ok_cancel_layout);

    }

    /**
     * Fills the update description. Before onCreate, tv_update_context is null and this throws.
     */
    public void setContext(String context) {
        tv_update_context.setText(context);
    }

}
