/*
 * Shows the user's orders as four swipeable tabs, each page a fragment created by reflection from
 * fragmentClasses and titled by the matching entry of tabTitles. onCreate inflates the layout and
 * finds the pager and tab strip, then calls initViewPager before styleTabStrip. The intent extra
 * "position" picks the opening tab. When a launched screen returns with request and result code
 * both 2, every page is asked to refresh, and analytics sessions are paired in onResume and
 * onPause.
 */
package com.daltafen.aolaigo.ui.order.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.adapter.OrderPagerAdapter;
import com.daltafen.aolaigo.ui.personal.fragment.MyBaseFragment;
import com.daltafen.aolaigo.ui.personal.fragment.TabAllOrderFragment;
import com.daltafen.aolaigo.ui.personal.fragment.TabDispatchedFragment;
import com.daltafen.aolaigo.ui.personal.fragment.TabUndispatchedFragment;
import com.daltafen.aolaigo.ui.personal.fragment.TabUnpaidFragment;
import com.daltafen.aolaigo.utils.TitleBar;
import com.daltafen.aolaigo.view.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 *
 */
public class OrderInquiryActivity extends FragmentActivity {


    /**
     * Filled by initViewPager in the order of fragmentClasses, so index i is the page titled
     * tabTitles[i].
     */
    private List<MyBaseFragment> fragments;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private DisplayMetrics displayMetrics;
    private int selectedPosition;
    private OrderPagerAdapter pagerAdapter;

    //    fragment标题
    private final String[] tabTitles = new String[]{"全部",
            "待付款",
            "待发货",
            "待收货"};

    //    fragment
    private Class<?>[] fragmentClasses = {TabAllOrderFragment.class,
            TabUnpaidFragment.class,
            TabUndispatchedFragment.class,
            TabDispatchedFragment.class};


    private void initViewPager() {
        fragments = new ArrayList<>();
        fragments.clear();
        for (int i = 0; i < fragmentClasses.length; i++) {
            fragments.add(createFragment(fragmentClasses[i]));
        }
        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 6 is more than the four pages, so the pager keeps every fragment alive once
        // it has been created.
        viewPager.setOffscreenPageLimit(6);
        // A missing extra means tab 0 ("全部"); for example, position 2 opens the 待发货 page.
        selectedPosition = getIntent().getIntExtra("position", 0);
        if (selectedPosition >= 0 && selectedPosition <= 4) {
            viewPager.setCurrentItem(selectedPosition);
            // The pager and the strip are set to the same index before setViewPager links them.
            tabStrip.setSelectedPosition(selectedPosition);
        }
        tabStrip.setViewPager(viewPager);
    }

    private void styleTabStrip() {
        tabStrip.setShouldExpand(true);
        tabStrip.setDividerColor(Color.TRANSPARENT);
        // dp and sp values are converted to pixels with the screen metrics and truncated to int;
        // at density 2.0 the 4dp indicator becomes 8px, and at scaled density 2.0 the 14sp text
        // becomes 28px.
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics));
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, displayMetrics));
        tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, displayMetrics));
        tabStrip.setIndicatorColor(Color.parseColor("#ffa518"));
        tabStrip.setSelectedTextColor(Color.parseColor("#333333"));
        tabStrip.setTabBackground(0);
    }

    /**
     * Uses reflection to set ViewConfiguration's sHasPermanentMenuKey to false, so the framework
     * reports no hardware menu key; any failure, such as the field being absent, is printed and
     * ignored.
     */
    private void disableMenuKey() {
        try {
            ViewConfiguration mConfig = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class
                    .getDeclaredField("sHasPermanentMenuKey");
            menuKeyField.setAccessible(true);
            menuKeyField.setBoolean(mConfig, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用反射创建fragment
     *
     * @param cls 要创建的fragment的类
     * @return MyBaseFragment
     */
    public MyBaseFragment createFragment(Class<?> cls) {
        // The class needs a public no-argument constructor; if instantiation fails, the exception
        // is printed and null is returned, while a class not extending MyBaseFragment throws
        // ClassCastException.
        MyBaseFragment fragment = null;

        try {
            fragment = (MyBaseFragment) cls.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the request/result pair 2/2 triggers a refresh, and it reaches every page,
        // including pages not on screen.
        if (requestCode == 2 && resultCode == 2) {
            for (MyBaseFragment fragment : fragments) {
                fragment.refresh();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_order_inquiry);

        TitleBar titleBar = new TitleBar(this, "我的订单", 2);
        titleBar.getRightView().setVisibility(View.INVISIBLE);
        disableMenuKey();
        // Read here because styleTabStrip converts its dp and sp sizes with it.
        displayMetrics = getResources().getDisplayMetrics();

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.magic_tab);

        // Needs viewPager and tabStrip to be found first, and must run before styleTabStrip.
        initViewPager();
        styleTabStrip();
    }


    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

}
