/*
 * Adds no layout of its own: onCreateView returns the base Fragment result, so nothing is inflated
 * here.
 */
package com.daltafen.aolaigo.ui.me.order.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class GotoParentBillFrament extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
