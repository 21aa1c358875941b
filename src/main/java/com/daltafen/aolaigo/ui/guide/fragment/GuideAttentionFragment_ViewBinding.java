/*
 * Binds the attention fragment's grid and three buttons, and routes clicks on the buttons to the
 * fragment's OnClick. The three button views are also kept here so unbind can remove their
 * listeners. Unbind nulls the fragment's fields and detaches the listeners, and it can run only
 * once.
 */
package com.daltafen.aolaigo.ui.guide.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class GuideAttentionFragment_ViewBinding implements Unbinder {
    private GuideAttentionFragment target;

    private View nextView;
    private View talkLaterView;
    private View backView;

    @UiThread
    public GuideAttentionFragment_ViewBinding(final GuideAttentionFragment target, View source) {
        this.target = target;

        // Throws with this description if the layout lacks the id or the view is not a GridView.
        target.mChooseGv = Utils.findRequiredViewAsType(source, R.id.choose_attention_gv, "field 'mChooseGv'", GridView.class);
        View view;
        // Each button is found once as a plain View for the listener, then cast for the field, so
        // one lookup serves both.
        view = Utils.findRequiredView(source, R.id.choose_attention_next, "field 'mNextButton' and method 'OnClick'");
        target.mNextButton = Utils.castView(view, R.id.choose_attention_next, "field 'mNextButton'", Button.class);
        nextView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on next does not
        // switch pages twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_talk_later, "field 'mTalkLaterBtn' and method 'OnClick'");
        target.mTalkLaterBtn = Utils.castView(view, R.id.btn_talk_later, "field 'mTalkLaterBtn'", TextView.class);
        talkLaterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.choose_attention_back, "field 'mBackBtn' and method 'OnClick'");
        target.mBackBtn = Utils.castView(view, R.id.choose_attention_back, "field 'mBackBtn'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideAttentionFragment target = this.target;
        // A second unbind throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChooseGv = null;
        target.mNextButton = null;
        target.mTalkLaterBtn = null;
        target.mBackBtn = null;

        // Removing the listeners drops their reference to the fragment, so the views no longer
        // reach a destroyed fragment.
        nextView.setOnClickListener(null);
        nextView = null;
        talkLaterView.setOnClickListener(null);
        talkLaterView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
