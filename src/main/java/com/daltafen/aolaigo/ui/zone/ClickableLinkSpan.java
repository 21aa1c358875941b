/*
 * Marks a clickable text range that, when tapped, passes its fixed position to a PositionCallback,
 * and draws that range in the app's light grey with no underline or shadow.
 */
package com.daltafen.aolaigo.ui.zone;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.daltafen.aolaigo.BaseApplication;
import com.daltafen.aolaigo.R;

public class ClickableLinkSpan extends ClickableSpan implements View.OnClickListener {

    private final PositionCallback callback;
    private int position;

    public ClickableLinkSpan(PositionCallback callback,int position) {
        this.callback = callback;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        callback.onPositionSelected(position);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base call applies the default link colour and underline first, and the lines after
        // it override both.
        super.updateDrawState(ds);
        ds.setColor(BaseApplication.getAppResources().getColor(R.color.lightgrey));
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
