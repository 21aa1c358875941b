/*
 * Shows one child order. showOrder takes the first child of an OrderDetailBean along with that
 * child's own order_status. updateViews runs only once the fragment has an activity. It builds an
 * expandable goods list over all children and arms the same two countdown cases as
 * BasicInfoFragment. It also sets the pick-up views, passes the layouts to OrderButtonHelper and
 * wires the action views to an OrderActionHandler. The host must be an OrderDetailChildActivity,
 * since onAttach casts to it and the handler is built on that reference.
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
import com.daltafen.aolaigo.ui.me.order.activity.OrderDetailChildActivity;
import com.daltafen.aolaigo.ui.me.order.adapter.OrderExpandableAdapter;
import com.daltafen.aolaigo.ui.me.order.bean.ChildBean;
import com.daltafen.aolaigo.ui.me.order.bean.OrderDetailBean;
import com.daltafen.aolaigo.ui.me.order.buttons.OrderButtonHelper;
import com.daltafen.aolaigo.ui.me.order.action.OrderActionHandler;

/**
 * 子订单
 */
public class ChildMerchBillFragment extends CommonFragment {

    private ExpandableListView goodsListView;
    private OrderExpandableAdapter merchAdapter;
    private ChildBean childOrderBean;
    private LinearLayout buyAgainLayout, confirmReceiptLayout,applyRefundLayout,goodListLayout;
    private TextView confirmReceiptText, barCodeText,applyRefundText;

    private OrderDetailBean orderDetail;

    private Button cancelBillButton, toPayButton;

    /**
     * Starts as an empty string rather than null, and is replaced with the first child's status in
     * showOrder.
     */
    private String orderStatus = "";

    /**
     * Set in onAttach and handed to OrderActionHandler in place of getActivity().
     */
    private OrderDetailChildActivity parentActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.merch_bill_layout, container, false);
        initViews();
        return rootView;
    }

    private void initViews() {
        goodsListView = (ExpandableListView) rootView.findViewById(R.id.expandablelistview);
        
        leaveTimeLayout = (LinearLayout) rootView.findViewById(R.id.leave_time_layout);
        leaveTimeView = (TextView) rootView.findViewById(R.id.leave_time);
        buyAgainLayout = (LinearLayout) rootView.findViewById(R.id.buy_again_layout);
        confirmReceiptLayout = (LinearLayout) rootView.findViewById(R.id.confirm_receipt);
        barCodeText = (TextView) rootView.findViewById(R.id.bar_code_tv);
        confirmReceiptText = (TextView) rootView.findViewById(R.id.confirm_receipt_tv);
        cancelBillButton = (Button) rootView.findViewById(R.id.cancel_bill);
        toPayButton = (Button) rootView.findViewById(R.id.to_pay);
        
        goodListLayout=(LinearLayout) rootView.findViewById(R.id.good_list_layout);
        titleView = (TextView) rootView.findViewById(R.id.pay_or_receipt);
        applyRefundLayout = (LinearLayout) rootView.findViewById(R.id.apply_refund);
        applyRefundText = (TextView) rootView.findViewById(R.id.apply_refund_tv);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is any other activity.
        parentActivity = (OrderDetailChildActivity)activity;
    }

    public void showOrder(OrderDetailBean orderDetailBean) {
        orderDetail = orderDetailBean;
        // Only the first child is kept. The status compared in updateViews is this child's, not
        // the parent order's.
        childOrderBean = orderDetail.getChilds().get(0);
        orderStatus = childOrderBean.getOrder_status();
        
        if(getActivity() != null){
            updateViews();
        }
    }

    /**
     * Requires showOrder first, because it dereferences childOrderBean. The adapter is created
     * only when the first child has goods; it receives every child and the flag true. Otherwise
     * the list keeps whatever adapter it had.
     */
    public void updateViews() {
        
        if (childOrderBean.getGoods().size()>0) {
            merchAdapter = new OrderExpandableAdapter(getActivity(), orderDetail.getChilds(),orderDetail,true);
            goodsListView.setAdapter(merchAdapter);
        }

        // The status comes from the child, but the pay countdown still reads the parent order's
        // pay_end_time, multiplied by 1000, e.g. "90" gives 90000.
        if (orderStatus.equals("\u5f85\u652f\u4ed8")||orderStatus.equals("\u5f85\u4ed8\u5b9a\u91d1")
        		||orderStatus.equals("\u5f85\u4ed8\u5c3e\u6b3e")) {
            if(orderDetail.getPay_end_time()!=null && ! orderDetail.getPay_end_time().equals("")){
                countdownType = "1";
                leaveTimeLayout.setVisibility(View.VISIBLE);
                countdownMillis = Long.valueOf(orderDetail.getPay_end_time()) * 1000;
                timer.schedule(countdownTask, 0, 1000);
            }else{
                leaveTimeLayout.setVisibility(View.GONE);
            }
        }else if (orderStatus.equals("\u5f85\u6536\u8d27")) {
            
            // The receipt deadline comes from the first child, the same bean as childOrderBean.
            if(orderDetail.getChilds().get(0).getReceipt_end_time()!=null&& !orderDetail.getChilds().get(0).getReceipt_end_time().equals("")){
                countdownType = "2";
                titleView.setText(" 内完成收货");
                leaveTimeLayout.setVisibility(View.VISIBLE);
                countdownMillis = Long.valueOf(orderDetail.getChilds().get(0).getReceipt_end_time()) * 1000;
                timer.schedule(countdownTask, 0, 1000);
            }else{
                leaveTimeLayout.setVisibility(View.GONE);
            }
        }
        
        //提货订单确认收货时文字改变
        if(orderDetail.getChilds().size()==1&&orderDetail.getChilds().get(0).getDelivery_method()==3){
            confirmReceiptText.setText("提货核销");
        }
        
        //提货
        if(orderDetail.getChilds().get(0).getDelivery_method()==3){
            barCodeText.setVisibility(View.VISIBLE);
        }else{
            barCodeText.setVisibility(View.GONE);
        }

        // Called after the pick-up views are set. It passes goodListLayout and true where
        // BasicInfoFragment passes its scroll view and false.
        OrderButtonHelper.applyOrderStatus(orderDetail, cancelBillButton, toPayButton,
                leaveTimeLayout, buyAgainLayout, confirmReceiptLayout, goodListLayout,orderStatus,applyRefundLayout,true);
        // 设置按钮的点击事件
        OrderActionHandler actionHandler = new OrderActionHandler(parentActivity, orderDetail, cancelBillButton, toPayButton,true);
        // A fresh handler per updateViews, built on parentActivity, serves the two buttons and the
        // three text actions.
        toPayButton.setOnClickListener(actionHandler);
        cancelBillButton.setOnClickListener(actionHandler);

        confirmReceiptText.setOnClickListener(actionHandler);
        barCodeText.setOnClickListener(actionHandler);

        applyRefundText.setOnClickListener(actionHandler);
        
    }
    
}
