/*
 * Fills an order-tracking screen from an OrderDetailBean. onCreateView inflates the layout and
 * looks up its widgets, and bindOrder stores the order's status, parent flag and order-level
 * tracking. refreshViews then sets the payment or receipt countdown, the status buttons, an
 * expandable list of logistics and status rows, and the click handlers. refreshViews reads widgets
 * from onCreateView and fields from bindOrder, so both must have run first. rootView, titleView,
 * the leave-time views and the countdown fields are inherited from CommonFragment.
 */
package com.daltafen.aolaigo.ui.me.order.fragment;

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

public class ParentTrackingInfoFragment extends CommonFragment {
	private LinearLayout shipLayout;
	private ExpandableListView trackingList;
	private TrackingInfoAdapter trackingAdapter;

	private OrderDetailBean orderDetail;
	/** 物流信息 **/
	private TextView shipCompany, shipBill;
	private LinearLayout noShipInfo, waybillInfoLayout, buyAgainLayout, confirmReceiptLayout, applyRefundLayout;
	private TextView confirmReceiptTv, barCodeTv, applyRefundTv;
	private Button cancelBill, toPay;
	private List<TrackingBean> tracking;
	private ShipBean ship;
	private String orderStatus, isParent;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.tracking_info_layout, null);
		trackingList = (ExpandableListView) rootView.findViewById(R.id.trackinginfo_lv);
		shipCompany = (TextView) rootView.findViewById(R.id.ship_company);
		shipBill = (TextView) rootView.findViewById(R.id.ship_bill);
		noShipInfo = (LinearLayout) rootView.findViewById(R.id.no_ship_info);
		leaveTimeLayout = (LinearLayout) rootView.findViewById(R.id.leave_time_layout);
		leaveTimeView = (TextView) rootView.findViewById(R.id.leave_time);
		waybillInfoLayout = (LinearLayout) rootView.findViewById(R.id.waybill_info_layout);
		buyAgainLayout = (LinearLayout) rootView.findViewById(R.id.buy_again_layout);
		confirmReceiptLayout = (LinearLayout) rootView.findViewById(R.id.confirm_receipt);
		barCodeTv = (TextView) rootView.findViewById(R.id.bar_code_tv);
		confirmReceiptTv = (TextView) rootView.findViewById(R.id.confirm_receipt_tv);
		cancelBill = (Button) rootView.findViewById(R.id.cancel_bill);
		toPay = (Button) rootView.findViewById(R.id.to_pay);
		shipLayout = (LinearLayout) rootView.findViewById(R.id.ship_layout);
		titleView = (TextView)rootView.findViewById(R.id.pay_or_receipt);
		applyRefundTv = (TextView) rootView.findViewById(R.id.apply_refund_tv);
		applyRefundLayout = (LinearLayout) rootView.findViewById(R.id.apply_refund);
		return rootView;
	}

	/**
	 * Rebuilds every dynamic part of the screen from orderDetail. It reads child 0 without a size
	 * check, so the bound order needs at least one child.
	 */
	public void refreshViews() {
		// 等待支付倒计时
		if (orderStatus.equals("待支付") || orderStatus.equals("待付定金") || orderStatus.equals("待付尾款")) {
			// A non-empty pay end time is parsed as a number and multiplied by 1000 into
			// countdownMillis, so "90" gives 90000. The task starts at once and repeats every 1000
			// ms. A null or empty value hides the countdown instead.
			if (orderDetail.getPay_end_time() != null && !orderDetail.getPay_end_time().equals("")) {
				countdownType = "1";
				leaveTimeLayout.setVisibility(View.VISIBLE);
				countdownMillis = Long.valueOf(orderDetail.getPay_end_time()) * 1000;
				timer.schedule(countdownTask, 0, 1000);
			}else {
				leaveTimeLayout.setVisibility(View.GONE);
			}
		}else if (orderStatus.equals("待收货")) {
			if (orderDetail.getChilds().get(0).getReceipt_end_time() != null
					&& !orderDetail.getChilds().get(0).getReceipt_end_time().equals("")) {
				// Same scheme as the payment case, but it uses the first child's receipt end time
				// and countdownType "2".
				countdownType = "2";
				titleView.setText(" 内完成收货");
				leaveTimeLayout.setVisibility(View.VISIBLE);
				countdownMillis = Long.valueOf(orderDetail.getChilds().get(0).getReceipt_end_time()) * 1000;
				timer.schedule(countdownTask, 0, 1000);
			}else {
				leaveTimeLayout.setVisibility(View.GONE);
			}
		}
		
		//更改订单头部
		OrderButtonHelper.applyOrderStatus(orderDetail, cancelBill, toPay, leaveTimeLayout, buyAgainLayout,
				confirmReceiptLayout, shipLayout, orderStatus, applyRefundLayout, false);
		
		// For a single-child order of order_type 3, order_status_ext 0 or 1 picks the deposit or
		// balance title. Because this runs after the countdown branch, it replaces any title set
		// there. Other ext values keep the current title.
		if (orderDetail.getChild_num() == 1) {
			List<ChildBean> childs = orderDetail.getChilds();
			int order_type = childs.get(0).getOrder_type();
			int order_status_ext = childs.get(0).getOrder_status_ext();
			if (order_type == 3) {
				if (order_status_ext == 0) {
					titleView.setText("内支付定金");
				}else if (order_status_ext == 1) {
					titleView.setText("内支付尾款");
				}
			}
		}
		
		// The two lists are parallel: groupList entry i is the header for the rows at
		// tracking_list index i.
		List<List<Map<String, String>>> tracking_list = new ArrayList<List<Map<String, String>>>();
		List<String> groupList = new ArrayList<String>();
		if (isParent.equals("1")) {
			// 如果是父订单就隐藏物流信息
			waybillInfoLayout.setVisibility(View.GONE);
		} else {
			// Non-parent orders replace the order-level tracking from bindOrder with the first
			// child's tracking. Parent orders keep the order-level list.
			waybillInfoLayout.setVisibility(View.VISIBLE);
			tracking = orderDetail.getChilds().get(0).getTracking();
			ship = orderDetail.getChilds().get(0).getShip();
			if (ship != null) {
				shipCompany.setText(ship.getName());
				shipBill.setText(ship.getNo());
				List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
				// A ship with null datas adds no logistics group, so order status becomes group 0.
				// A null ship adds one placeholder row instead. Logistics rows carry flag "1" and
				// status rows carry flag "2".
				if (ship.getDatas() != null) {
					List<LogisticsBean> datas = ship.getDatas();
					for (int i = 0; i < datas.size(); i++) {
						Map<String, String> shipMap = new HashMap<String, String>();
						shipMap.put("time", datas.get(i).getTime());
						shipMap.put("content", datas.get(i).getTxt());
						shipMap.put("flag", "1");
						dataList.add(shipMap);
					}
					tracking_list.add(dataList);
					groupList.add("物流信息");
				}
			} else {
				List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
				Map<String, String> shipMap = new HashMap<String, String>();
				shipMap.put("time", "");
				shipMap.put("content", "暂无物流信息");
				shipMap.put("flag", "1");
				dataList.add(shipMap);
				tracking_list.add(dataList);
				groupList.add("物流信息");
			}
		}
		if (tracking != null) {
			List<Map<String, String>> dataList1 = new ArrayList<Map<String, String>>();
			// Walks backwards so the newest appended entry is listed first; entries a, b, c become
			// rows c, b, a.
			for (int i = tracking.size() - 1; i >= 0; i--) {
				Map<String, String> trackingMap = new HashMap<String, String>();
				trackingMap.put("time", tracking.get(i).getTime());
				trackingMap.put("content", tracking.get(i).getContent());
				trackingMap.put("flag", "2");
				dataList1.add(trackingMap);
			}
			tracking_list.add(dataList1);
			groupList.add("订单状态");
		}
		if (tracking_list.size() > 0) {
			noShipInfo.setVisibility(View.GONE);
			trackingList.setVisibility(View.VISIBLE);
			trackingAdapter = new TrackingInfoAdapter(getActivity(), tracking_list, groupList);
			trackingList.setAdapter(trackingAdapter);
			for (int i = 0; i < tracking_list.size(); i++) {
				trackingList.expandGroup(i);
			}
		} else {
			noShipInfo.setVisibility(View.VISIBLE);
			trackingList.setVisibility(View.GONE);
		}
		trackingList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Returning true consumes clicks on group 0, so the first group cannot be
				// collapsed. Later groups get the default expand and collapse.
				return groupPosition == 0;
			}
		});
		
		// The label changes only for exactly one child with delivery_method 3. The barcode view
		// below follows the first child alone.
		if(orderDetail.getChilds().size() == 1 && orderDetail.getChilds().get(0).getDelivery_method() == 3){
			confirmReceiptTv.setText("提货核销");
		}
		
		if(orderDetail.getChilds().get(0).getDelivery_method() == 3){ //自提
			barCodeTv.setVisibility(View.VISIBLE);
		}else{
			barCodeTv.setVisibility(View.GONE);
		}

		// 添加监听
		OrderActionHandler actionHandler = new OrderActionHandler(getActivity(), orderDetail, cancelBill, toPay, false);
		cancelBill.setOnClickListener(actionHandler);
		toPay.setOnClickListener(actionHandler);
		confirmReceiptTv.setOnClickListener(actionHandler);
		barCodeTv.setOnClickListener(actionHandler);
		applyRefundTv.setOnClickListener(actionHandler);
	}

	/**
	 * When the fragment is not attached, only the fields are stored and the views wait for a later
	 * refreshViews call.
	 */
	public void bindOrder(OrderDetailBean order) {
		orderDetail = order;
		tracking = orderDetail.getTracking();
		orderStatus = orderDetail.getOrder_status();
		isParent = orderDetail.getIs_parent();
		if (getActivity() != null) {
			refreshViews();
		}
	}

}
