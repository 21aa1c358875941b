/*
 * Lists the children of a parent order through an OrderExpandableAdapter, with the same countdown
 * and action views as the child tracking page. bindOrderDetail stores the order and, when the
 * fragment is attached, calls refreshView. refreshView builds the adapter, starts the inherited
 * countdown, hands visibility to OrderButtonHelper and wires one OrderActionHandler. The order
 * status here comes from the parent order, not from a child.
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
import com.daltafen.aolaigo.ui.me.order.adapter.OrderExpandableAdapter;
import com.daltafen.aolaigo.ui.me.order.bean.ChildBean;
import com.daltafen.aolaigo.ui.me.order.bean.OrderDetailBean;
import com.daltafen.aolaigo.ui.me.order.buttons.OrderButtonHelper;

import java.util.List;

/**
 * @Description: (父订单商品详情页面)
 * @ClassName: ParentMerchBillFragment
 */
public class ParentMerchBillFragment extends CommonFragment {

    private ExpandableListView expandableList;
    private OrderDetailBean orderDetail;
    private TextView confirmReceiptTv;
    private TextView barCodeTv;
    private OrderExpandableAdapter merchAdapter;
    private List<ChildBean> childList;
    private String isParent;
    /**
     * Starts empty rather than null, so the status comparisons in refreshView do not throw when
     * orderDetail is null.
     */
    private String orderStatus = "";
    private LinearLayout goodListLayout;
    private TextView payOrReceiptTv;
    private TextView applyRefundTv;
    private LinearLayout buyAgainLayout;
    private LinearLayout confirmReceiptLayout;
    private LinearLayout applyRefundLayout;
    private Button cancelBillBtn;
    private Button toPayBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching it, so the XML root's layout params
        // apply.
        rootView = inflater.inflate(R.layout.merch_bill_layout, container, false);
        expandableList = (ExpandableListView) rootView.findViewById(R.id.expandablelistview);
        leaveTimeLayout = (LinearLayout) rootView.findViewById(R.id.leave_time_layout);
        leaveTimeView = (TextView) rootView.findViewById(R.id.leave_time);

        //初始化订单管理布局
        buyAgainLayout = (LinearLayout) rootView.findViewById(R.id.buy_again_layout);
        confirmReceiptLayout = (LinearLayout) rootView.findViewById(R.id.confirm_receipt);
        applyRefundLayout = (LinearLayout) rootView.findViewById(R.id.apply_refund);
        barCodeTv = (TextView) rootView.findViewById(R.id.bar_code_tv);
        confirmReceiptTv = (TextView) rootView.findViewById(R.id.confirm_receipt_tv);
        cancelBillBtn = (Button) rootView.findViewById(R.id.cancel_bill);
        toPayBtn = (Button) rootView.findViewById(R.id.to_pay);
        goodListLayout = (LinearLayout) rootView.findViewById(R.id.good_list_layout);

        payOrReceiptTv = (TextView)rootView.findViewById(R.id.pay_or_receipt);
        applyRefundTv = (TextView)rootView.findViewById(R.id.apply_refund_tv);
        return rootView;
    }

    public void bindOrderDetail(final OrderDetailBean orderDetail) {
        this.orderDetail = orderDetail;
        // Before attach only the order is kept; a later refreshView call can apply it.
        if (getActivity() != null)
            refreshView();
    }

    public void refreshView() {
        if (orderDetail != null) {
            orderStatus = orderDetail.getOrder_status();
        }

        // The adapter is replaced only when there is at least one child; otherwise the list keeps
        // its previous adapter.
        if (orderDetail != null && orderDetail.getChilds() != null && orderDetail.getChilds().size() > 0) {
            isParent = orderDetail.getIs_parent();
            childList = orderDetail.getChilds();
            merchAdapter = new OrderExpandableAdapter(getActivity(), childList, orderDetail, false);
            // payOrReceiptTv goes to the adapter and also gets the receipt countdown text below.
            merchAdapter.setStatusText(payOrReceiptTv);
            expandableList.setAdapter(merchAdapter);
        }
        //根据状态显示支付倒计时或收货倒计时
        if (orderStatus.equals("待支付") || orderStatus.equals("待付定金") || orderStatus.equals("待付尾款")) {
            // The deposit and balance-payment states use the same pay_end_time countdown as plain
            // payment; the value is in seconds, so "60" gives 60000 ms.
            if (orderDetail.getPay_end_time() != null && !orderDetail.getPay_end_time().equals("")) {
                countdownType = "1";
                leaveTimeLayout.setVisibility(View.VISIBLE);
                countdownMillis = Long.valueOf(orderDetail.getPay_end_time()) * 1000;
                timer.schedule(countdownTask, 0, 1000);
            } else {
                leaveTimeLayout.setVisibility(View.GONE);
            }
        } else if (orderStatus.equals("待收货")) {
            // The receipt deadline comes from the first child, even though the status is the
            // parent's.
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
            // The label changes only for a single-child order with delivery method 3; bar code
            // visibility below follows the first child alone.
            if (orderDetail.getChilds().get(0).getDelivery_method() == 3) {
                confirmReceiptTv.setText("提货核销");
            }
        }
        if (orderDetail.getChilds().get(0).getDelivery_method() == 3) {
            barCodeTv.setVisibility(View.VISIBLE);
        } else {
            barCodeTv.setVisibility(View.GONE);
        }

        //根据订单状态设置不同按钮、布局
        OrderButtonHelper.applyOrderStatus(orderDetail, cancelBillBtn, toPayBtn,
                leaveTimeLayout, buyAgainLayout, confirmReceiptLayout, goodListLayout, orderStatus, applyRefundLayout,false);

        //订单管理
        OrderActionHandler orderActionHandler = new OrderActionHandler(getActivity(), orderDetail, cancelBillBtn, toPayBtn, false);
        // Unlike ChildTrackingInfoFragment, the click targets here include the confirm text view
        // and the bar code view, and the handler gets getActivity() with a false flag.
        cancelBillBtn.setOnClickListener(orderActionHandler);
        toPayBtn.setOnClickListener(orderActionHandler);
        confirmReceiptTv.setOnClickListener(orderActionHandler);
        barCodeTv.setOnClickListener(orderActionHandler);
        applyRefundTv.setOnClickListener(orderActionHandler);
    }
}
