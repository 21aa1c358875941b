/*
 * Shows one child order's detail as three swipeable tabs: a goods list, tracking, and a tab that
 * jumps to the parent order. Startup first asks for the order's package info, which comes back
 * through the handler as message 2. Only when that reply arrives does refreshViews build the pages
 * and then request the order detail, which comes back as message 1. The handler then passes that
 * data to the page fragments. The package count decides which tracking fragment fills the second
 * tab. So initView must run after hasMultiplePackages is set and before the detail reply arrives,
 * because the handler calls straight into the fragment fields that initView creates.
 */
package com.daltafen.aolaigo.ui.me.order.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.request.OkHttpRequest;
import com.daltafen.aolaigo.ui.member.request.MemberRequest;
import com.daltafen.aolaigo.ui.me.order.bean.ChildBean;
import com.daltafen.aolaigo.ui.me.order.bean.OrderDetailPostValue;
import com.daltafen.aolaigo.ui.me.order.bean.OrderDetailResponse;
import com.daltafen.aolaigo.ui.me.order.bean.PackageInfoBean;
import com.daltafen.aolaigo.ui.me.order.fragment.ChildMerchBillFragment;
import com.daltafen.aolaigo.ui.me.order.fragment.ChildTrackingInfoFragment;
import com.daltafen.aolaigo.ui.me.order.fragment.GotoParentBillFrament;
import com.daltafen.aolaigo.ui.me.order.fragment.TrackingInfoFragment;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.TitleBarHelper;
import com.daltafen.aolaigo.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailChildActivity extends BaseFragmentActivity {

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private ChildPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private DisplayMetrics displayMetrics;
    private ChildBean childBean;
    /**
     * Read from the "type" extra. A value of 1 opens the pager on the tracking tab; any other
     * value opens it on the goods list.
     */
    private int orderType = 0;
    private ChildMerchBillFragment merchBillFragment;// 子订单清单fragment
    private GotoParentBillFrament gotoParentBillFragment;// 跳转到父订单

    // 查看物流
    private TrackingInfoFragment trackingFragment;// 当子订单商品的物流有多个时，显示该fragment
    private ChildTrackingInfoFragment childTrackingFragment;// 当子订单商品只有一个物流时，给用户看的fragment
    private TitleBarHelper titleBar;
    /**
     * childId is the order used for both the package request and the detail request. parentId is
     * only passed on when the user moves to the parent-order tab.
     */
    private String childId;
    private String parentId;
    /**
     * Set to true only in the package-info branch of the handler, when more than one package comes
     * back, and never set back to false. It picks which tracking fragment initView creates and
     * which one the detail handler feeds.
     */
    private boolean hasMultiplePackages = false;// 是否包含多个包裹
    /**
     * Kept from the package-info reply so that the detail handler can hand it to trackingFragment
     * later.
     */
    private List<PackageInfoBean.PackageBean> packages;// 物流信息

    /**
     * The order matters: the fragments must exist before the reply to requestOrderDetail reaches
     * the handler, which calls methods on them directly.
     */
    private void refreshViews() {
        initView();
        requestOrderDetail();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail2);
        // This findViewById is the base-class hook, not the View lookup. It must run before
        // loadChildOrder because the request reads childId.
        findViewById();
        loadChildOrder();
    }

    @Override
    public void findViewById() {
        orderType = getIntent().getIntExtra("type", 0);
        childId = getIntent().getStringExtra("childId");
        parentId = getIntent().getStringExtra("parentId");
        titleBar = new TitleBarHelper(this, "订单详情", 2);
        titleBar.getHomeIcon().setVisibility(View.INVISIBLE);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
    }

    /**
     * 重新加载子订单， 重新查询后会初始化View
     */
    private void loadChildOrder() {
        // The handler's case 2 expects this reply as a PackageInfoBean; nothing else is built
        // until that reply is handled.
        MemberRequest.getPackageInfo(this, childId, handler, 2, false);
    }

    public void requestOrderDetail() {
        OrderDetailPostValue value = new OrderDetailPostValue(6, 11, childId);
        // The reply arrives in the handler's case 1 as an OrderDetailResponse.
        new OkHttpRequest<OrderDetailResponse>().requestData(
                this, AppTools.order_detail_path, value,
                OrderDetailResponse.class, handler, 1, true);
    }

    /**
     * 初始化view和fragment
     */
    @Override
    public void initView() {
        merchBillFragment = new ChildMerchBillFragment();
        // Only one of trackingFragment and childTrackingFragment is created; the other stays null.
        // Every later use must therefore test hasMultiplePackages in the same way.
        if (hasMultiplePackages) {
            trackingFragment = new TrackingInfoFragment();
        } else {
            childTrackingFragment = new ChildTrackingInfoFragment();
        }
        gotoParentBillFragment = new GotoParentBillFrament();

        fragments = new ArrayList<Fragment>();

        fragments.add(merchBillFragment);
        if (hasMultiplePackages) {
            fragments.add(trackingFragment);
        } else {
            fragments.add(childTrackingFragment);
        }
        // The resulting order is fixed: 0 is the goods list, 1 is tracking and 2 is the parent
        // jump. This matches the adapter's titles array index for index.
        fragments.add(gotoParentBillFragment);

        pagerAdapter = new ChildPagerAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of three keeps every page alive whichever one is showing.
        viewPager.setOffscreenPageLimit(3);
        // This runs after setAdapter so that the pager has pages to select. Type 1 lands on the
        // tracking tab at index 1.
        if (orderType == 1) {
            viewPager.setCurrentItem(1);
        }

        setupTabs();
    }

    public void setupTabs() {

        tabStrip.setScrollOffset(3);

        tabStrip.setViewPager(viewPager);

        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page 2 holds no content of its own. Reaching it, by swipe or by tab tap,
                // replaces this screen with the parent order screen for parentId.
                if (position == 2) {// 跳到父订单
                    Intent intent = new Intent(OrderDetailChildActivity.this,
                            OrderDetailParentActivity.class);
                    intent.putExtra("parentId", parentId);

                    // 清除该Activity下的所有Activity，重新启动该Activity
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    OrderDetailChildActivity.this.startActivity(intent);
                    // Zero animations on both the start and the finish make the swap look like a
                    // tab change rather than a new screen opening.
                    OrderDetailChildActivity.this.overridePendingTransition(0, 0);
                    OrderDetailChildActivity.this.finish();
                    OrderDetailChildActivity.this.overridePendingTransition(0,
                            0);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1,
                                       int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        displayMetrics = getResources().getDisplayMetrics();

        tabStrip.setShouldExpand(true);
        tabStrip.setDividerColor(Color.TRANSPARENT);
        // Sizes are converted to pixels for the current screen, and the int cast truncates. At
        // density 1.5, the 1dp underline is 1.5, which becomes 1px, and the 2dp indicator becomes
        // 3px. At scaled density 2.0, the 14sp text becomes 28px.
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics));
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics));
        tabStrip.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 14, displayMetrics));
        tabStrip.setIndicatorColor(getResources().getColor(R.color.main_color_red));
        tabStrip.setSelectedTextColor(Color.parseColor("#333333"));
        tabStrip.setTabBackground(0);

    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // Any exception thrown while dispatching, such as a reply of the wrong
                        // type, is printed and dropped, and the pages stay as they were.
                        OrderDetailResponse response = (OrderDetailResponse) msg.obj;
                        if (response != null) {
                            // 收到订单详情后分发给各fragment
                            merchBillFragment.showOrder(response.getData());
                            if (hasMultiplePackages) {// 如果有多个包裹
                                // With several packages, the tracking page gets the package list
                                // from the earlier info reply instead of the order detail.
                                if (packages != null && packages.size() > 0) {
                                    trackingFragment.setPackages(packages);
                                }
                            } else {
                                childTrackingFragment.bindOrderDetail(response
                                        .getData());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 2:
                    try {
                        PackageInfoBean response = (PackageInfoBean) msg.obj;
                        if (response != null) {
                            String error = response.getError();
                            // Only an error value of exactly "0" leads to the pages being built
                            // and the detail being requested; any other value does neither.
                            if (!TextUtils.isEmpty(error) && "0".equals(error)) {
                                packages = response.getData();//获取了多少个包裹的物流信息
                                // For example, two packages set the flag, so the tracking tab
                                // becomes a TrackingInfoFragment. Zero or one package keeps the
                                // single-package ChildTrackingInfoFragment.
                                if (packages != null && packages.size() > 1) {
                                    hasMultiplePackages = true;
                                }
                                refreshViews();//刷新view
                            }
                        } else {
                            // A null reply still builds the pages and requests the detail, using
                            // the single-package tracking fragment unless the flag was already
                            // set.
                            refreshViews();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }

        ;
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Pages come from the list passed to the constructor. Titles are looked up by position, so the
     * list must not hold more than three fragments.
     */
    class ChildPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        private final CharSequence[] titles = {"商品清单", "查看物流",
                "查看整单＞"};

        public ChildPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public ChildPagerAdapter(FragmentManager fm,
                                 List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
