/*
 * Binds the year-page container and buttons and routes the three buttons' clicks to the fragment's
 * OnClick. Views with listeners are kept here so unbind can detach them. Unbind nulls the
 * fragment's fields and can run only once.
 */
package com.daltafen.aolaigo.ui.guide.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class GuideKissCareFragment_ViewBinding implements Unbinder {
    private GuideKissCareFragment target;

    private View nextView;
    private View talkLaterView;
    private View backView;

    @UiThread
    public GuideKissCareFragment_ViewBinding(final GuideKissCareFragment target, View source) {
        this.target = target;

        // Throws with this description if the layout lacks the container id or it is not a
        // LinearLayout.
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.kiss_care_wv, "field 'mContainer'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.start_good_life, "field 'mNextButton' and method 'OnClick'");
        target.mNextButton = Utils.castView(view, R.id.start_good_life, "field 'mNextButton'", Button.class);
        nextView = view;
        // A debouncing listener, so one quick double tap sends only one update request.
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
        // The back view has no field on the fragment; it is bound only for its click, but it is
        // still kept so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.kiss_care_back, "method 'OnClick'");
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
        GuideKissCareFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainer = null;
        target.mNextButton = null;
        target.mTalkLaterBtn = null;

        // Detaching every listener drops the references back to the fragment held by the views.
        nextView.setOnClickListener(null);
        nextView = null;
        talkLaterView.setOnClickListener(null);
        talkLaterView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
