/*
 * Base fragment that builds its view once through the subclass's createView and returns that same
 * view on every later onCreateView, so the content survives view re-creation.
 */
package com.daltafen.aolaigo.ui.homenative;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class CommonFragment extends Fragment{
    protected View contentView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = createView(inflater, container, savedInstanceState);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (contentView != null) {
            // The cached view must leave its old parent here, or adding it to the next container
            // would fail, because a view can have only one parent.
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
        }
    }

    public abstract View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);
}
