/*
 * Lists the user's orders in five status tabs on a swipeable pager. onCreate sets up the title bar
 * and turns off the permanent-menu-key flag. It then creates one fragment for each class in
 * fragmentClasses, attaches them through TabPagerAdapter, and selects the tab given by the
 * "position" extra. Screens started for a result with request code 2 can ask this one to refresh
 * every tab or to close.
 */
package com.daltafen.aolaigo.ui.me.order.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.adapter.TabPagerAdapter;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.ui.me.fragment.MyBaseFragment;
import com.daltafen.aolaigo.ui.me.fragment.TabAllOrderFragment;
import com.daltafen.aolaigo.ui.me.fragment.TabDispatchedFragment;
import com.daltafen.aolaigo.ui.me.fragment.TabFinishedFragment;
import com.daltafen.aolaigo.ui.me.fragment.TabUndispatchedFragment;
import com.daltafen.aolaigo.ui.me.fragment.TabUnpaidFragment;
import com.daltafen.aolaigo.utils.TitleBarHelper;
import com.daltafen.aolaigo.view.PagerSlidingTabStrip;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class OrderInquiryActivity extends BaseFragmentActivity {

    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    /**
     * Each entry lines up by index with fragmentClasses. The padding spaces are part of the text
     * that is shown.
     */
    private final String[] titles = new String[]{"  全部  ", " 待付款 ", " 待发货 ", " 待收货 ",
            " 已完成 "};
    private TabPagerAdapter pagerAdapter;
    private List<MyBaseFragment> fragments;
    /**
     * The order must match titles; setupPages creates one instance of each class, in this order.
     */
    private Class<?>[] fragmentClasses = new Class<?>[]{TabAllOrderFragment.class,
            TabUnpaidFragment.class, TabUndispatchedFragment.class,
            TabDispatchedFragment.class, TabFinishedFragment.class};
    private int selectedPosition;
    private DisplayMetrics displayMetrics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the window rejects the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_order_inquiry);

        TitleBarHelper titleBarHelper = new TitleBarHelper(OrderInquiryActivity.this, "我的订单", 2);
        titleBarHelper.getHomeIcon().setVisibility(View.INVISIBLE);
        disableMenuKey();
        // The metrics are read before setupTabStrip, which converts its sizes with them.
        displayMetrics = getResources().getDisplayMetrics();
        viewPager = (ViewPager) findViewById(R.id.pager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        setupPages();
        setupTabStrip();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // Only request code 2 is handled. Result 2 calls refresh on every tab fragment, and result
        // 3 closes the list; any other code is ignored.
        if (requestCode == 2 && resultCode == 2) {// 刷新所有fragment
            for (MyBaseFragment fragment : fragments) {
                fragment.refresh();
            }
        } else if (requestCode == 2 && resultCode == 3) {// 关闭该activity
            finish();
        }
    }

    ;

    private void setupPages() {
        fragments = new ArrayList<MyBaseFragment>();
        fragments.clear();
        for (int i = 0; i < fragmentClasses.length; i++) {
            fragments.add(createFragment(fragmentClasses[i]));
        }

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),
                titles, fragments);

        viewPager.setAdapter(pagerAdapter);
        // A limit of six is more than the four neighbours any of the five pages can have, so no
        // tab is destroyed while swiping.
        viewPager.setOffscreenPageLimit(6);
        // 根据传入的位置选中对应的tab
        selectedPosition = getIntent().getIntExtra("position", 0);

        // Positions outside 0–4 are ignored and the pager stays on its first tab. For example,
        // position 2 opens the third tab.
        if (selectedPosition >= 0 && selectedPosition <= 4) {
            viewPager.setCurrentItem(selectedPosition);
            tabStrip.setSelectedPosition(selectedPosition);
        }

        tabStrip.setViewPager(viewPager);
    }

    public MyBaseFragment createFragmentByName(String className) {
        MyBaseFragment fragmentTemp = null;
        try {
            // className is a simple name resolved under com.daltafen.aolaigo.ui.fragment. The class
            // needs an accessible no-argument constructor. On the caught failures this returns
            // null.
            fragmentTemp = (MyBaseFragment) Class
                    .forName("com.daltafen.aolaigo.ui.fragment." + className)
                    .newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return fragmentTemp;
    }

    /**
     * Class.newInstance needs an accessible no-argument constructor; on either caught failure this
     * method returns null. A class that is not a MyBaseFragment throws ClassCastException, which
     * is not caught here.
     */
    public MyBaseFragment createFragment(Class<?> clazz) {
        MyBaseFragment fragmentTemp = null;
        try {
            fragmentTemp = (MyBaseFragment) clazz.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return fragmentTemp;
    }

    ;

    private void setupTabStrip() {
        tabStrip.setShouldExpand(true);
        tabStrip.setDividerColor(Color.TRANSPARENT);
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics));
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics));
        tabStrip.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 14, displayMetrics));
        // The int cast truncates the converted sizes. At density 2.0, the 1dp underline becomes
        // 2px and the 2dp indicator becomes 4px. At scaled density 2.0, the 14sp text becomes
        // 28px.
        tabStrip.setIndicatorColor(Color.parseColor("#d61518"));
        tabStrip.setSelectedTextColor(Color.parseColor("#333333"));
        tabStrip.setTabBackground(0);
    }

    // 通过反射关闭实体菜单键标志，使溢出菜单可显示
    private void disableMenuKey() {
        // Any failure, for example the field not existing on the running platform, is printed and
        // the flag is left as it was.
        try {
            ViewConfiguration conf = ViewConfiguration.get(this);
            Field f = ViewConfiguration.class
                    .getDeclaredField("sHasPermanentMenuKey");
            f.setAccessible(true);
            f.setBoolean(conf, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty because onCreate does its own view lookups and setup instead of using these
     * base-class hooks.
     */
    @Override
    protected void findViewById() {
    }

    @Override
    protected void initView() {
    }

}
