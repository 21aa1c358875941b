/*
 * Shows a coupon panel with two tappable rows, one for available coupons and one for used ones.
 * Each row is wired to a separate listener object that receives this fragment, and initView runs
 * from onActivityCreated before initData and initListener.
 */
package com.daltafen.aolaigo.ui.personal.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.fragment.BaseFragment;

public class PersonalCouponFragment extends BaseFragment {

    private RelativeLayout firstLayout;
    private RelativeLayout secondLayout;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personal_coupon, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
        initListener();
    }
    @Override
    protected void initView() {
        // Both rows are found through the activity rather than the fragment's own view, so their
        // ids must be unique in the visible layout.
        firstLayout = (RelativeLayout)activity.findViewById(R.id.rl_available_coupon);
        firstLayout.setOnClickListener(new CouponFirstClickListener(this));
        secondLayout = (RelativeLayout)activity.findViewById(R.id.rl_used_coupon);
        secondLayout.setOnClickListener(new CouponSecondClickListener(this));
        
    }
}
