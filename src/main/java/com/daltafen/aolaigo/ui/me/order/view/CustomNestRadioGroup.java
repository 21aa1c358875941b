/*
 * Makes RadioButtons at any depth below this LinearLayout behave as one exclusive group. After
 * inflation it walks the whole subtree and registers itself on each button; then, each time a
 * button becomes checked, it unchecks all the others and reports the new id. The
 * protectFromCheckedChange flag is shared by the check handler and clearCheck so that callbacks
 * fired by their own sweeps are ignored.
 */
package com.daltafen.aolaigo.ui.me.order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 可嵌套的单选组：布局里任意层级的 RadioButton 互斥，选中或清空时回调 OnRadioCheckedListener
 * （清空时 checkedId 为 -1）。
 */
public class CustomNestRadioGroup extends LinearLayout implements CompoundButton.OnCheckedChangeListener {
    private OnRadioCheckedListener listener;
    private boolean protectFromCheckedChange;

    public interface OnRadioCheckedListener {
        void onRadioChecked(CustomNestRadioGroup group, int checkedId);
    }

    public CustomNestRadioGroup(Context context) {
        super(context);
    }

    public CustomNestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnRadioCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only when the view is inflated from XML, so a group built with the one-argument
        // constructor, or buttons added in code later, are never wired.
        bind(this);
    }

    private void bind(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(this);
            } else if (child instanceof ViewGroup) {
                bind((ViewGroup) child);
            }
        }
    }

    private void uncheckAll(ViewGroup group, View keep) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // keep is compared by identity; clearCheck passes null so that every button is
            // unchecked, and nested ViewGroups are searched at any depth.
            if (child instanceof RadioButton && child != keep) {
                ((RadioButton) child).setChecked(false);
            } else if (child instanceof ViewGroup) {
                uncheckAll((ViewGroup) child, keep);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Unchecking fires this callback with isChecked false, so only a button becoming checked
        // leads to a sweep and a listener call; touching a button that is already checked produces
        // no call.
        if (protectFromCheckedChange || !isChecked) {
            return;
        }
        protectFromCheckedChange = true;
        uncheckAll(this, button);
        protectFromCheckedChange = false;
        if (listener != null) {
            listener.onRadioChecked(this, button.getId());
        }
    }

    public void clearCheck() {
        protectFromCheckedChange = true;
        uncheckAll(this, null);
        protectFromCheckedChange = false;
        // Fires with -1 even when no button was checked before.
        if (listener != null) {
            listener.onRadioChecked(this, -1);
        }
    }
}
