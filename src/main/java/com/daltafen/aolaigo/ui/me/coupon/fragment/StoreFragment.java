/*
 * Shows one screen of coupons split into three pages in a ViewPager, with a RadioGroup above it
 * acting as the tab bar. onCreateView builds one CouponFragment per page and sets two listeners.
 * Swiping to a page checks the matching radio button, and checking a button moves the pager. Both
 * listeners use the same order: indexes 0, 1 and 2 map to the not-used, used and expired buttons.
 */
package com.daltafen.aolaigo.ui.me.coupon.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.coupon.adapter.CouponFragmentAdapter;

import java.util.ArrayList;

public class StoreFragment extends Fragment {
    View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused if onCreateView runs again. The page
        // fragments, adapter and listeners below are still rebuilt on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.coupon_store_layout, null);
        }
        final ViewPager vpStoreCouponContent = (ViewPager) rootView.findViewById(R.id.vp_store_coupon_content);
        final RadioGroup rgCouponGroup = (RadioGroup) rootView.findViewById(R.id.rg_coupon_group);
        final RadioButton rdNotUsedCoupon = (RadioButton) rootView.findViewById(R.id.rd_not_used_coupon);
        final RadioButton rdUsedCoupon = (RadioButton) rootView.findViewById(R.id.rd_used_coupon);
        final RadioButton rdOverdueCoupon = (RadioButton) rootView.findViewById(R.id.rd_overdue_coupon);
        
        // All three pages get the same first argument "2" and differ only in their status label.
        // The order of the list below decides which page index each label gets.
        final CouponFragment fragment1 = new CouponFragment("2","未使用");
        final CouponFragment fragment2 = new CouponFragment("2","已使用");
        final CouponFragment fragment3 = new CouponFragment("2","已过期");

        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);
        vpStoreCouponContent.setAdapter(new CouponFragmentAdapter(getChildFragmentManager(), fragmentList));
        vpStoreCouponContent.setCurrentItem(0);
        // A limit of 2 keeps both neighbours of any page alive, so with three pages none is
        // destroyed while swiping.
        vpStoreCouponContent.setOffscreenPageLimit(2);
        vpStoreCouponContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page indexes outside 0 to 2 fall through and leave the checked button unchanged.
                switch (i) {
                    case 0:
                        rgCouponGroup.check(R.id.rd_not_used_coupon);
                        break;
                    case 1:
                        rgCouponGroup.check(R.id.rd_used_coupon);
                        break;
                    case 2:
                        rgCouponGroup.check(R.id.rd_overdue_coupon);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        rgCouponGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // An id that matches none of the three buttons leaves the pager where it is.
                if (rdNotUsedCoupon.getId() == checkedId) {
                    vpStoreCouponContent.setCurrentItem(0);
                } else if (rdUsedCoupon.getId() == checkedId) {
                    vpStoreCouponContent.setCurrentItem(1);
                } else if (rdOverdueCoupon.getId() == checkedId) {
                    vpStoreCouponContent.setCurrentItem(2);
                }
            }
        });
        return rootView;
    }
}
