/*
 * Renders the order shortcuts on the personal page as six rows. Five rows open the order inquiry
 * screen at a given tab index, and the sixth only shows a toast. Four count badges sit on the row
 * icons and are held in static fields, so the static updateBadges can set them without an
 * instance. Every navigation first checks the stored login flag and sends a logged-out user to the
 * login screen instead.
 */
package com.daltafen.aolaigo.ui.personal.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.fragment.BaseFragment;
import com.daltafen.aolaigo.ui.me.order.activity.OrderInquiryActivity;
import com.daltafen.aolaigo.ui.personal.LoginsActivity;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.view.CountBadge;

public class PersonalOrderFragment extends BaseFragment implements View.OnClickListener {
    /**
     * These are static so updateBadges can reach them. Each run of initView overwrites them with
     * badges bound to the newest icons.
     */
    private static CountBadge payBadge;
    private static CountBadge deliverBadge;
    private static CountBadge receiveBadge;
    private static CountBadge reviewBadge;
    private CountBadge exchangeBadge;
    private RelativeLayout allOrdersLayout;
    private RelativeLayout payLayout;
    private RelativeLayout deliverLayout;
    private RelativeLayout receiveLayout;
    private RelativeLayout reviewLayout;
    private RelativeLayout exchangeLayout;
    private ImageView allOrdersIcon;
    private ImageView payIcon;
    private ImageView deliverIcon;
    private ImageView receiveIcon;
    private ImageView reviewIcon;
    private ImageView exchangeIcon;
    /**
     * Holds the last Intent built by openOrderList.
     */
    private Intent intent;





    /**
     * Builds the target Intent from the login flag. When logged in, it opens cls with the extra
     * "position" set to orderstatus (for example 3 for the receive row). When logged out, it opens
     * LoginsActivity with no extra, so the requested tab is not passed along.
     */
    private void openOrderList(Context context, Class<?> cls, int orderstatus) {
        if (PreferenceUtil.getInstance(context).getLogin()) {
            intent = new Intent(context, cls);
            intent.putExtra("position", orderstatus);
        } else {
            intent = new Intent(context, LoginsActivity.class);
        }
        startActivity(intent);
    }
    /**
     * Shows a badge when its count string is neither empty nor "0". For example, "5" sets the text
     * to 5 and shows the badge, while "0" or "" hides the badge if it has been created. The badges
     * exist only after initView has run.
     */
    public static void updateBadges(String payCount, String deliverCount, String receiveCount, String reviewCount) {
        if (!payCount.equals("") && null != payCount && !payCount.equals("0")) {
            payBadge.setText(payCount);
            payBadge.show();
        } else {
            if(payBadge!=null){
                payBadge.hide();
            }
        }
        if (!deliverCount.equals("") && null != payCount && !deliverCount.equals("0")) {
            deliverBadge.setText(deliverCount);
            deliverBadge.show();
        } else {
            if(deliverBadge!=null){
                deliverBadge.hide();
            }
        }
        if (!receiveCount.equals("") && null != payCount && !receiveCount.equals("0")) {
            receiveBadge.setText(receiveCount);
            receiveBadge.show();
        } else {
            if(receiveBadge!=null){
                receiveBadge.hide();
            }
        }
        if (!reviewCount.equals("") && null != payCount && !reviewCount.equals("0")) {
            reviewBadge.setText(reviewCount);
            reviewBadge.show();
        } else {
            if(reviewBadge!=null){
                reviewBadge.hide();
            }
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_order, container, false);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Views are looked up in initView before initData and initListener run.
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
        initListener();
    }
    @Override
    protected void initView() {
        allOrdersLayout = (RelativeLayout) activity.findViewById(R.id.rl_all_orders);
        payLayout = (RelativeLayout) activity.findViewById(R.id.rl_pay);
        deliverLayout = (RelativeLayout) activity.findViewById(R.id.rl_deliver);
        receiveLayout = (RelativeLayout) activity.findViewById(R.id.rl_receive);
        reviewLayout = (RelativeLayout) activity.findViewById(R.id.rl_review);
        exchangeLayout = (RelativeLayout) activity.findViewById(R.id.rl_exchange);
        allOrdersIcon = (ImageView) activity.findViewById(R.id.iv_all_orders);
        payIcon = (ImageView) activity.findViewById(R.id.iv_pay);
        deliverIcon = (ImageView) activity.findViewById(R.id.iv_deliver);
        receiveIcon = (ImageView) activity.findViewById(R.id.iv_receive);
        reviewIcon = (ImageView) activity.findViewById(R.id.iv_review);
        exchangeIcon = (ImageView) activity.findViewById(R.id.iv_exchange);
        // Each badge wraps an icon view, so the icons must be looked up before this point.
        payBadge = new CountBadge(activity, payIcon);
        deliverBadge = new CountBadge(activity, deliverIcon);
        receiveBadge = new CountBadge(activity, receiveIcon);
        reviewBadge = new CountBadge(activity, reviewIcon);
        exchangeBadge = new CountBadge(activity, exchangeIcon);
        // This fragment is the single click listener for all six rows, and onClick tells them
        // apart by view id.
        allOrdersLayout.setOnClickListener(this);
        payLayout.setOnClickListener(this);
        deliverLayout.setOnClickListener(this);
        receiveLayout.setOnClickListener(this);
        reviewLayout.setOnClickListener(this);
        exchangeLayout.setOnClickListener(this);
        // The base initView runs last, after every row has its listener.
        super.initView();
    }
    @Override
    protected void initData() {
        super.initData();
    }
    @Override
    public void onClick(View view) {
        // Row ids map to tab indices 0 (all orders) through 4 (review). The exchange row never
        // navigates and only shows a short toast.
        switch (view.getId()) {
            case R.id.rl_all_orders:
            	openOrderList(activity, OrderInquiryActivity.class, 0);
            	System.out.println("全部订单");
                break;
            case R.id.rl_pay:
                openOrderList(activity, OrderInquiryActivity.class, 1);
                break;
            case R.id.rl_deliver:
                openOrderList(activity, OrderInquiryActivity.class, 2);
                break;
            case R.id.rl_receive:
                openOrderList(activity, OrderInquiryActivity.class, 3);
                break;
            case R.id.rl_review:
                openOrderList(activity, OrderInquiryActivity.class, 4);
                break;
            case R.id.rl_exchange:
            	Toast.makeText(getActivity(), "当前版本暂不支持退换货功能，请转到PC端操作", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }


}
