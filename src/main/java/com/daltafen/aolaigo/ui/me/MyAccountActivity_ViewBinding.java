/*
 * Binds the account screen's views to fields of a MyAccountActivity and sends clicks on the
 * verified row to its OnClick method. The constructor must run after the layout is set, because
 * every lookup is required and fails when an id is missing. unbind then clears each field and the
 * one click listener, and may run only once per binding.
 */
package com.daltafen.aolaigo.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class MyAccountActivity_ViewBinding implements Unbinder {
    private MyAccountActivity target;
    /**
     * Keeps the clickable row separately so unbind can still remove its listener after the
     * activity field has been nulled.
     */
    private View viewVerifiedLayout;

    @UiThread
    public MyAccountActivity_ViewBinding(MyAccountActivity target) {
        // Searches from the window's decor view, so an id anywhere in the activity layout is
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.rv_verified, "field 'mVerifiedLayout' and method 'OnClick'");
        // castView fails with the quoted label when the view under this id is not a
        // RelativeLayout.
        target.mVerifiedLayout = Utils.castView(view, R.id.rv_verified, "field 'mVerifiedLayout'", RelativeLayout.class);
        this.viewVerifiedLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mVerifiedBubble = Utils.findRequiredViewAsType(source, R.id.verified_bubble, "field 'mVerifiedBubble'", ImageView.class);
        target.mVerifiedStatus = Utils.findRequiredViewAsType(source, R.id.verified_content, "field 'mVerifiedStatus'", TextView.class);
        target.mSexArrow = Utils.findRequiredViewAsType(source, R.id.txt_sex_arrow, "field 'mSexArrow'", ImageView.class);
        target.mBornArrow = Utils.findRequiredViewAsType(source, R.id.txt_birthday_arrow, "field 'mBornArrow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target before the clears makes a second unbind fail with the exception
        // above.
        this.target = null;

        target.mVerifiedLayout = null;
        target.mVerifiedBubble = null;
        target.mVerifiedStatus = null;
        target.mSexArrow = null;
        target.mBornArrow = null;

        this.viewVerifiedLayout.setOnClickListener(null);
        this.viewVerifiedLayout = null;
    }
}
