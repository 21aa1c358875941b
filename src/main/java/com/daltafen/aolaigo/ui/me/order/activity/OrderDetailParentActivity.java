/*
 * Shows a parent order's detail as three tabs: basic info, goods list and tracking. It first
 * requests package info for parentId through handler message 2. That reply decides whether the
 * tracking tab is a multi-package list. refreshViews then builds the title bar, fragments and
 * tabs, and requests the order detail through message 1, which the handler spreads across the
 * fragments. When the screen is opened from a push message, the back button returns to the main
 * screen instead.
 */
package com.daltafen.aolaigo.ui.me.order.activity;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.request.OkHttpRequest;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.ui.member.request.MemberRequest;
import com.daltafen.aolaigo.ui.me.order.bean.OrderDetailPostValue;
import com.daltafen.aolaigo.ui.me.order.bean.OrderDetailResponse;
import com.daltafen.aolaigo.ui.me.order.bean.PackageInfoBean;
import com.daltafen.aolaigo.ui.me.order.fragment.BasicInfoFragment;
import com.daltafen.aolaigo.ui.me.order.fragment.ParentMerchBillFragment;
import com.daltafen.aolaigo.ui.me.order.fragment.ParentTrackingInfoFragment;
import com.daltafen.aolaigo.ui.me.order.fragment.TrackingInfoFragment;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.TitleBarHelper;
import com.daltafen.aolaigo.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailParentActivity extends BaseFragmentActivity {

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private FragmentPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private DisplayMetrics displayMetrics;
    private String parentId;
    private OrderDetailResponse orderDetailResponse;// 封装orderDetail数据的对象，基本信息、商品清单，分发给子fragment
    private int orderType = 0;// 订单类型，为1时默认显示查看物流页，否则显示商品清单页

    // 基本信息
    private BasicInfoFragment basicInfoFragment;// 基本信息fragment
    private ParentMerchBillFragment merchBillFragment;// 父订单商品清单fragment

    // 查看物流
    private TrackingInfoFragment trackingFragment;// 当父订单商品的物流有多个时，显示该fragment
    private ParentTrackingInfoFragment parentTrackingFragment;// 当父订单商品只有一个物流时，给用户看的fragment
    private TitleBarHelper titleBar;
    /**
     * Package list from the info reply, handed to trackingFragment when there is more than one
     * package.
     */
    private List<PackageInfoBean.PackageBean> packages;
    private boolean hasMultiplePackages = false;// 是否包含多个包裹

    private void refreshViews() {
        initView();
        requestOrderDetail();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout is set; setupFragments uses it later to pick the starting tab.
        orderType = getIntent().getIntExtra("type", 0);
        setContentView(R.layout.activity_order_detail2);
        findViewById();
        // loadParentOrder needs parentId, which findViewById reads from the intent, so that call
        // must come first.
        loadParentOrder();
        setupBackButton();
    }

    /**
     * 请求订单的详细信息
     */
    private void requestOrderDetail() {
        // The reply arrives in the handler's case 1 as an OrderDetailResponse.
        OrderDetailPostValue value = new OrderDetailPostValue(6, 11, parentId);
        new OkHttpRequest<OrderDetailResponse>().requestData(this,
                AppTools.order_detail_path, value, OrderDetailResponse.class,
                handler, 1, true);
    }

    @Override
    public void findViewById() {
        parentId = getIntent().getStringExtra("parentId");
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
    }

    @Override
    public void initView() {
        // The title bar is built here, so it only appears once package info has been handled.
        titleBar = new TitleBarHelper(this, "订单详情", 2);
        titleBar.getHomeIcon().setVisibility(View.INVISIBLE);
        setupFragments();
        setupTabs();
    }

    private void loadParentOrder() {
        MemberRequest.getPackageInfo(this, parentId, handler, 2, false);
    }

    public void setupFragments() {
        basicInfoFragment = new BasicInfoFragment();
        merchBillFragment = new ParentMerchBillFragment();
        // Both tracking fragments are always created, but only the one matching
        // hasMultiplePackages is added to the pager. The handler feeds that same one.
        parentTrackingFragment = new ParentTrackingInfoFragment();
        trackingFragment = new TrackingInfoFragment();

        fragments.add(basicInfoFragment);
        fragments.add(merchBillFragment);
        if (hasMultiplePackages) {
            fragments.add(trackingFragment);
        } else {
            fragments.add(parentTrackingFragment);
        }
        // The order is 0 basic info, 1 goods list and 2 tracking, which matches the adapter's
        // titles array.
        pagerAdapter = new ParentPagerAdapter(this, getSupportFragmentManager(), fragments);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(3);
        // Type 1 opens on tracking at index 2; any other value opens on the goods list at index 1.
        if (orderType == 1) {
            viewPager.setCurrentItem(2);
        } else {
            viewPager.setCurrentItem(1);
        }
        // Marks tab 1 as selected on the strip before setupTabs attaches the strip to the pager.
        tabStrip.setSelectedPosition(1);
    }

    public void setupTabs() {

        tabStrip.setScrollOffset(3);

        tabStrip.setViewPager(viewPager);

        displayMetrics = getResources().getDisplayMetrics();

        tabStrip.setShouldExpand(true);
        tabStrip.setDividerColor(Color.TRANSPARENT);
        // The pixel sizes depend on density and the int cast truncates. At density 3.0, the 1dp
        // underline becomes 3px and the 2dp indicator becomes 6px. At scaled density 3.0, the 14sp
        // text becomes 42px.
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
                    // The reply is kept in orderDetailResponse. A null reply, or one whose data is
                    // null, leaves every fragment untouched.
                    orderDetailResponse = (OrderDetailResponse) msg.obj;
                    if (orderDetailResponse != null
                            && orderDetailResponse.getData() != null) {
                        // 成功，分发订单
                        basicInfoFragment.showOrder(orderDetailResponse.getData());
                        merchBillFragment.bindOrderDetail(orderDetailResponse.getData());
                        if (hasMultiplePackages) {
                            // The package list here comes from the earlier info reply, not from
                            // the order detail.
                            trackingFragment.setPackages(packages);
                        } else {
                            parentTrackingFragment.bindOrder(orderDetailResponse.getData());
                        }
                    }
                    break;

                case 2:
                    try {
                        PackageInfoBean response = (PackageInfoBean) msg.obj;
                        if (response != null) {
                            String error = response.getError();
                            // Only an error value of "0" counts as success. More than one package
                            // then switches the tracking tab to the list fragment: for example,
                            // three packages give a TrackingInfoFragment, while one package gives
                            // a ParentTrackingInfoFragment.
                            if (!TextUtils.isEmpty(error) && "0".equals(error)) {
                                packages = response.getData();
                                if (packages != null && packages.size() > 1) {
                                    hasMultiplePackages = true;// 包含多个包裹，显示物流信息列表
                                }
                                refreshViews();
                            }
                        } else {
                            // With no reply at all, the pages are still built, using the
                            // single-package tracking fragment, and the detail is requested.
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
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Titles are looked up by position, so the fragment list must not hold more than three
     * entries.
     */
    class ParentPagerAdapter extends FragmentPagerAdapter {
        private Context context;
        private List<Fragment> fragments;

        CharSequence[] titles = {"基本信息", "商品清单", "查看物流"};

        public ParentPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.context = context;
            this.fragments = fragments;
        }

        public ParentPagerAdapter(FragmentManager fm) {
            super(fm);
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

    // 当该页面是从推送跳来时，那么就通过返回按钮回到MainActivity
    private void setupBackButton() {
        // The back button's listener is replaced only when the isPush extra is true; otherwise it
        // is left unchanged.
        if (getIntent().getBooleanExtra("isPush", false)) {// 从推送消息进来的订单
            TextView backButton = (TextView) findViewById(R.id.s_back);
            backButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Starts the main screen and then finishes this one, so back leads to the main
                    // screen.
                    Intent intent = new Intent(OrderDetailParentActivity.this, MainActivity.class);
                    OrderDetailParentActivity.this.startActivity(intent);
                    OrderDetailParentActivity.this.finish();
                }
            });
        }
    }
}
