/*
 * Shows the tracking page for one child order. bindOrderDetail takes the first child of an
 * OrderDetailBean and turns its shipment records and order-tracking records into groups of row
 * maps. refreshView then pushes that data and the order state into the views found in
 * onCreateView. It also starts the countdown inherited from CommonFragment, hands button and
 * layout visibility to OrderButtonHelper, and wires one OrderActionHandler to the action views.
 * The views must exist before refreshView runs, so bindOrderDetail only calls it while the
 * fragment is attached to an activity.
 */
package com.daltafen.aolaigo.ui.me.order.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.order.action.OrderActionHandler;
import com.daltafen.aolaigo.ui.me.order.activity.OrderDetailChildActivity;
import com.daltafen.aolaigo.ui.me.order.adapter.TrackingInfoAdapter;
import com.daltafen.aolaigo.ui.me.order.bean.ChildBean;
import com.daltafen.aolaigo.ui.order.bean.LogisticsBean;
import com.daltafen.aolaigo.ui.me.order.bean.OrderDetailBean;
import com.daltafen.aolaigo.ui.order.bean.ShipBean;
import com.daltafen.aolaigo.ui.me.order.bean.TrackingBean;
import com.daltafen.aolaigo.ui.me.order.buttons.OrderButtonHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: (物流信息页面)
 */
public class ChildTrackingInfoFragment extends CommonFragment {

    /**
     * One inner list per expandable group, and each row is a map with time, content and flag keys;
     * the flag is "1" for shipment rows and "2" for order-tracking rows.
     */
    private List<List<Map<String, String>>> groupData = new ArrayList<>();
    /**
     * Group header texts, kept at the same index as their group in groupData.
     */
    private List<String> groupTitles = new ArrayList<>();
    private OrderDetailChildActivity activity;
    private TrackingInfoAdapter trackingAdapter;
    private OrderDetailBean orderDetail;
    private ExpandableListView trackingListView;
    private List<TrackingBean> trackingList;
    private ChildBean child;
    private TextView shipCompanyTv;
    private TextView shipBillTv;
    private ShipBean ship;
    private LinearLayout noShipInfoLayout;
    private LinearLayout waybillInfoLayout;
    private LinearLayout shipLayout;
    private TextView payOrReceiptTv;
    private TextView confirmReceiptTv;
    private TextView applyRefundTv;
    private LinearLayout buyAgainLayout;
    private LinearLayout confirmReceiptLayout;
    private LinearLayout applyRefundLayout;
    private TextView barCodeTv;
    private Button cancelBillBtn;
    private Button toPayBtn;
    /**
     * Status of the first child order, which picks the countdown kind in refreshView.
     */
    private String orderStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent view; the fragment manager attaches the returned root to the
        // container.
        rootView = inflater.inflate(R.layout.tracking_info_layout, null);
        trackingListView = (ExpandableListView) rootView.findViewById(R.id.trackinginfo_lv);
        shipCompanyTv = (TextView) rootView.findViewById(R.id.ship_company);
        shipBillTv = (TextView) rootView.findViewById(R.id.ship_bill);
        noShipInfoLayout = (LinearLayout) rootView.findViewById(R.id.no_ship_info);
        // leaveTimeLayout and leaveTimeView are CommonFragment fields, and the countdown handler
        // there updates and hides them.
        leaveTimeLayout = (LinearLayout) rootView.findViewById(R.id.leave_time_layout);
        leaveTimeView = (TextView) rootView.findViewById(R.id.leave_time);
        waybillInfoLayout = (LinearLayout) rootView.findViewById(R.id.waybill_info_layout);

        //初始化订单管理布局
        buyAgainLayout = (LinearLayout) rootView.findViewById(R.id.buy_again_layout);
        confirmReceiptLayout = (LinearLayout) rootView.findViewById(R.id.confirm_receipt);
        cancelBillBtn = (Button) rootView.findViewById(R.id.cancel_bill);
        toPayBtn = (Button) rootView.findViewById(R.id.to_pay);
        shipLayout = (LinearLayout) rootView.findViewById(R.id.ship_layout);
        payOrReceiptTv = (TextView) rootView.findViewById(R.id.pay_or_receipt);
        confirmReceiptTv = (TextView) rootView.findViewById(R.id.confirm_receipt_tv);
        barCodeTv = (TextView) rootView.findViewById(R.id.bar_code_tv);
        applyRefundTv = (TextView) rootView.findViewById(R.id.apply_refund_tv);
        applyRefundLayout = (LinearLayout) rootView.findViewById(R.id.apply_refund);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not an OrderDetailChildActivity; the
        // stored activity is later passed to OrderActionHandler.
        this.activity = (OrderDetailChildActivity) activity;
    }

    public void bindOrderDetail(final OrderDetailBean orderDetail) {
        this.orderDetail = orderDetail;
        // Only the first child is read, so getChilds() must return a non-empty list here and again
        // in refreshView.
        child = orderDetail.getChilds().get(0);
        trackingList = child.getTracking();
        ship = child.getShip();
        orderStatus = child.getOrder_status();
        //物流信息
        if (ship != null) {
            // Each shipment record becomes one row; a ship whose data list is null still yields an
            // empty logistics group.
            List<Map<String, String>> shipData = new ArrayList<>();
            if (ship.getDatas() != null) {
                List<LogisticsBean> logList = ship.getDatas();
                for (int i = 0; i < logList.size(); i++) {
                    Map<String, String> shipMap = new HashMap<String, String>();
                    shipMap.put("time", logList.get(i).getTime());
                    shipMap.put("content", logList.get(i).getTxt());
                    shipMap.put("flag", "1");
                    shipData.add(shipMap);
                }
            }

            groupData.add(shipData);
            groupTitles.add("物流信息");

        } else {
            // With no ship at all, the logistics group gets a single placeholder row with an empty
            // time and a no-logistics-info message.
            List<Map<String, String>> shipDataNull = new ArrayList<>();
            Map<String, String> mapNull = new HashMap<String, String>();
            mapNull.put("time", "");
            mapNull.put("content", "暂无物流信息");
            mapNull.put("flag", "1");
            shipDataNull.add(mapNull);
            groupData.add(shipDataNull);
            groupTitles.add("物流信息");
        }
        //订单追踪
        if (trackingList != null) {
            // The order-status group is added whenever the tracking list is non-null, even if it
            // is empty, so groupData ends up with one or two groups.
            List<Map<String, String>> trackingData = new ArrayList<>();
            // Walks the tracking list backwards, so records [A, B, C] become rows C, B, A.
            for (int i = trackingList.size() - 1; i >= 0; i--) {
                Map<String, String> shipMap = new HashMap<String, String>();
                shipMap.put("time", trackingList.get(i).getTime());
                shipMap.put("content", trackingList.get(i).getContent());
                shipMap.put("flag", "2");
                trackingData.add(shipMap);
            }
            groupData.add(trackingData);
            groupTitles.add("订单状态");
        }
        // The built data stays in fields either way; views are touched only while attached, and a
        // later refreshView call can apply it.
        if (getActivity() != null)
            refreshView();
    }

    public void refreshView() {
        //根据状态显示支付倒计时或收货倒计时
        if (orderStatus.equals("待支付")) {
            // pay_end_time is read as seconds, so "90" gives countdownMillis 90000; the timer
            // fires at once and then every 1000 ms.
            if (orderDetail.getPay_end_time() != null && !orderDetail.getPay_end_time().equals("")) {
                countdownType = "1";
                leaveTimeLayout.setVisibility(View.VISIBLE);
                countdownMillis = Long.valueOf(orderDetail.getPay_end_time()) * 1000;
                timer.schedule(countdownTask, 0, 1000);
            } else {
                leaveTimeLayout.setVisibility(View.GONE);
            }
        } else if (orderStatus.equals("待收货")) {
            // The receipt countdown reads receipt_end_time from the first child, also in seconds.
            if (orderDetail.getChilds().get(0).getReceipt_end_time() != null && !orderDetail.getChilds().get(0).getReceipt_end_time().equals("")) {
                countdownType = "2";
                payOrReceiptTv.setText(" 内完成收货");
                leaveTimeLayout.setVisibility(View.VISIBLE);
                countdownMillis = Long.valueOf(orderDetail.getChilds().get(0).getReceipt_end_time()) * 1000;
                timer.schedule(countdownTask, 0, 1000);
            } else {
                leaveTimeLayout.setVisibility(View.GONE);
            }
        }

        //设置文本内容
        if (orderDetail.getChilds().size() == 1) {
            if (orderDetail.getChilds().get(0).getDelivery_method() == 3) {
                confirmReceiptTv.setText("提货核销");
            }
        }
        // Bar code visibility follows the first child's delivery method alone.
        if (orderDetail.getChilds().get(0).getDelivery_method() == 3) {
            barCodeTv.setVisibility(View.VISIBLE);
        } else {
            barCodeTv.setVisibility(View.GONE);
        }

        //根据订单状态设置不同按钮、布局
        OrderButtonHelper.applyOrderStatus(orderDetail, cancelBillBtn, toPayBtn,
                leaveTimeLayout, buyAgainLayout, confirmReceiptLayout, shipLayout, orderStatus, applyRefundLayout,true);
        //物流信息
        waybillInfoLayout.setVisibility(View.VISIBLE);
        // Without a ship, the company and waybill texts keep their layout defaults.
        if (ship != null) {
            shipCompanyTv.setText(ship.getName());
            shipBillTv.setText(ship.getNo());
        }
        // A fresh adapter is built on every call, and expanding each group afterwards shows all
        // rows without a tap.
        if (groupData.size() > 0) {
            noShipInfoLayout.setVisibility(View.GONE);
            trackingListView.setVisibility(View.VISIBLE);
            trackingAdapter = new TrackingInfoAdapter(getActivity(), groupData, groupTitles);
            trackingListView.setAdapter(trackingAdapter);
            for (int i = 0; i < groupData.size(); i++) {
                trackingListView.expandGroup(i);
            }
        } else {
            noShipInfoLayout.setVisibility(View.VISIBLE);
            trackingListView.setVisibility(View.GONE);
        }

        trackingListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            //拦截第一组的点击，防止其被折叠
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning true consumes the tap on group 0, so the logistics group stays
                // expanded; taps on other groups fall through to the default toggle.
                return groupPosition == 0 ? true : false;
            }
        });
        // A single OrderActionHandler serves the pay, cancel, confirm-receipt and refund views,
        // and it is built with the same true flag that was given to OrderButtonHelper.
        OrderActionHandler orderActionHandler = new OrderActionHandler(activity, orderDetail, cancelBillBtn, toPayBtn, true);
        toPayBtn.setOnClickListener(orderActionHandler);
        cancelBillBtn.setOnClickListener(orderActionHandler);
        confirmReceiptLayout.setOnClickListener(orderActionHandler);
        applyRefundTv.setOnClickListener(orderActionHandler);
    }


}
