/*
 * Fills the order basic-info screen from an OrderDetailBean. showOrder stores the bean and its
 * status, and updateViews runs only once the fragment has an activity. updateViews starts a
 * countdown for certain statuses, passes the buttons and layouts to
 * OrderButtonHelper.applyOrderStatus, and writes the id, times, money rows, deductions, consignee,
 * invoice and message. It then wires the five action views to one OrderActionHandler. When there
 * is exactly one child, its order_type picks either a plain total or the presale rows. payCredits
 * is set inside updateViews and read by both showPayAmount overloads, so it must be assigned
 * before either one runs.
 */
package com.daltafen.aolaigo.ui.me.order.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.order.action.OrderActionHandler;
import com.daltafen.aolaigo.ui.me.order.bean.ChildBean;
import com.daltafen.aolaigo.ui.me.order.bean.OrderDetailBean;
import com.daltafen.aolaigo.ui.me.order.bean.PrefBean;
import com.daltafen.aolaigo.ui.me.order.bean.SendCoupons;
import com.daltafen.aolaigo.ui.me.order.bean.SendPoint;
import com.daltafen.aolaigo.ui.me.order.buttons.OrderButtonHelper;
import com.daltafen.aolaigo.utils.ImageUrlUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单基本信息显示，可根据订单状态隐藏或显示相关控件
 */
public class BasicInfoFragment extends CommonFragment {

    /**
     * Value and label views bound once in initViews and rewritten on each updateViews.
     * payTotalLabel can be written twice in one pass: first by the presale status branch, then by
     * showPayAmount when credits were paid.
     */
    private TextView orderIdValue, orderStatusText, payMethodValue, startTimeValue, payTimeValue,
            payTotalValue, payTotalLabel, orderTotalLabel, orderTotalValue, discountValue, feeValue,
            orderGifts, consumerNamePhone, consumerAddress,
            invoiceTitle, invoiceContent, leftMsgContent, confirmReceiptText, barCodeText, applyRefundText;

    /**
     * Handed to OrderButtonHelper.applyOrderStatus together with the buttons and layouts.
     * ChildMerchBillFragment passes its goods list layout in this position instead.
     */
    private ScrollView contentScrollView;

    private Button cancelBillButton, toPayButton;

    /**
     * The bean last given to showOrder. updateViews, showTax and showSendGifts all read through
     * it, so none of them may run before showOrder.
     */
    private OrderDetailBean orderDetail;

    /**
     * Copy of the bean's order_status, compared against fixed status strings to pick the countdown
     * branch. It is null until showOrder runs.
     */
    private String orderStatus;

    /**
     * The whole order's sum_pay_credits. When it is above zero, both showPayAmount overloads
     * switch to the credits-plus-cash text.
     */
    private double payCredits;

    private LinearLayout buyAgainLayout, confirmReceiptLayout,applyRefundLayout;

    private TextView pointReachValue;//花生抵扣金额
   private TextView redPacketValue,taxOrderValue;
   private LinearLayout redPacketLayout;
   
   /**
    * Presale rows. For a single-child order of order_type 3, goodsTotalLayout is hidden and the
    * other two are shown. For other orders their visibility is left as in the layout.
    */
   private LinearLayout goodsTotalLayout,presalePriceLayout,downpaymentTailLayout;
   private TextView presalePriceLabel,presalePriceValue,goodDownpaymentLabel,goodDownpaymentValue,
           goodTailpaymentLabel,goodTailpaymentValue;
   
   
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflated without attaching (false), because the fragment manager adds the returned view
        // to container itself.
        rootView = inflater.inflate(R.layout.order_basicinfo, container, false);
        // Views must be bound here, before any updateViews call dereferences them.
        initViews();
        return rootView;
    }

    /**
     * Binds the views this class uses, including leaveTimeLayout, leaveTimeView and titleView.
     * Those three are inherited fields used by the countdown code.
     */
    private void initViews() {
        contentScrollView = (ScrollView) rootView.findViewById(R.id.content_scrollView);
        
        orderIdValue = (TextView) rootView.findViewById(R.id.order_id_value);
        orderStatusText = (TextView) rootView.findViewById(R.id.order_status);
        payMethodValue = (TextView) rootView.findViewById(R.id.order_pay_method_value);
        startTimeValue = (TextView) rootView.findViewById(R.id.order_start_time_value);
        payTimeValue = (TextView) rootView.findViewById(R.id.order_pay_time_value);
        
        goodsTotalLayout=(LinearLayout) rootView.findViewById(R.id.lv_goods_total_layout);
        presalePriceLayout=(LinearLayout) rootView.findViewById(R.id.lv_presale_price_layout);
        downpaymentTailLayout=(LinearLayout) rootView.findViewById(R.id.lv_downpayment_tailpayment_layout);
        
        presalePriceLabel=(TextView) rootView.findViewById(R.id.order_presale_price);
        presalePriceValue=(TextView) rootView.findViewById(R.id.order_presale_price_value);
        goodDownpaymentLabel=(TextView) rootView.findViewById(R.id.order_good_downpayment);
        goodDownpaymentValue=(TextView) rootView.findViewById(R.id.order_good_downpayment_value);
        goodTailpaymentLabel=(TextView) rootView.findViewById(R.id.order_good_tailpayment);
        goodTailpaymentValue=(TextView) rootView.findViewById(R.id.order_good_tailpayment_value);
        
        
        orderTotalLabel = (TextView) rootView.findViewById(R.id.order_total);
        orderTotalValue = (TextView) rootView.findViewById(R.id.order_total_value);
        discountValue = (TextView) rootView.findViewById(R.id.order_discount_value);
        feeValue = (TextView) rootView.findViewById(R.id.order_fee_value);
        payTotalValue = (TextView) rootView.findViewById(R.id.pay_total_value);
        payTotalLabel = (TextView) rootView.findViewById(R.id.pay_total);
        orderGifts = (TextView) rootView.findViewById(R.id.order_gifts);
        consumerNamePhone = (TextView) rootView.findViewById(R.id.consumer_name_phone);
        consumerAddress = (TextView) rootView.findViewById(R.id.consumer_address);
        invoiceTitle = (TextView) rootView.findViewById(R.id.invoice_title);
        invoiceContent = (TextView) rootView.findViewById(R.id.invoice_content);
        leftMsgContent = (TextView) rootView.findViewById(R.id.leftmsg_content);
        leaveTimeLayout = (LinearLayout) rootView.findViewById(R.id.leave_time_layout);
        leaveTimeView = (TextView) rootView.findViewById(R.id.leave_time);
        titleView = (TextView) rootView.findViewById(R.id.pay_or_receipt);

        buyAgainLayout = (LinearLayout) rootView.findViewById(R.id.buy_again_layout);
        confirmReceiptLayout = (LinearLayout) rootView.findViewById(R.id.confirm_receipt);
        barCodeText = (TextView) rootView.findViewById(R.id.bar_code_tv);
        confirmReceiptText = (TextView) rootView.findViewById(R.id.confirm_receipt_tv);
        cancelBillButton = (Button) rootView.findViewById(R.id.cancel_bill);
        toPayButton = (Button) rootView.findViewById(R.id.to_pay);
        titleView = (TextView) rootView.findViewById(R.id.pay_or_receipt);
       
        applyRefundLayout = (LinearLayout) rootView.findViewById(R.id.apply_refund);
        applyRefundText = (TextView) rootView.findViewById(R.id.apply_refund_tv);
        taxOrderValue=(TextView)rootView.findViewById(R.id.tax_order_value);
        pointReachValue=(TextView)rootView.findViewById(R.id.point_reach_value);
        redPacketValue=(TextView)rootView.findViewById(R.id.red_packet_value);
        redPacketLayout=(LinearLayout)rootView.findViewById(R.id.red_packet_layout);
    }

    /**
     * Stores the bean and status even while detached. The views are filled only when getActivity()
     * is non-null.
     */
    public void showOrder(OrderDetailBean orderDetailBean) {
        orderDetail = orderDetailBean;
        orderStatus = orderDetail.getOrder_status();
        
        if(getActivity() != null){
            updateViews();
        }
    }

    /**
     * Requires showOrder to have run, since it reads orderStatus and orderDetail, and onCreateView
     * to have bound the views. The order matters: countdown, button helper, text fields, prefs,
     * red packet, totals, gifts, listeners, then tax. payCredits is assigned before the first
     * showPayAmount call. The first child is read unconditionally, so the bean's childs list must
     * hold at least one entry.
     */
    public void updateViews() {

        // For any of three fixed status strings, the countdown is armed from the order's
        // pay_end_time. Nothing is scheduled when that field is null or empty.
        if (orderStatus.equals("\u5f85\u652f\u4ed8")||orderStatus.equals("\u5f85\u4ed8\u5b9a\u91d1")
        		||orderStatus.equals("\u5f85\u4ed8\u5c3e\u6b3e")) {
            if(orderDetail.getPay_end_time()!=null && ! orderDetail.getPay_end_time().equals("")){
                countdownType = "1";
                leaveTimeLayout.setVisibility(View.VISIBLE);
                // pay_end_time is multiplied by 1000 into countdownMillis, e.g. "90" gives 90000.
                // Long.valueOf throws NumberFormatException on non-numeric text.
                countdownMillis = Long.valueOf(orderDetail.getPay_end_time()) * 1000;
                // Starts countdownTask with no delay and a 1000 ms period, after countdownType and
                // countdownMillis have been set.
                timer.schedule(countdownTask, 0, 1000);
            }else{
                leaveTimeLayout.setVisibility(View.GONE);
            }
        }else if (orderStatus.equals("\u5f85\u6536\u8d27")) {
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

        // Called after the countdown branch, so leaveTimeLayout already has its visibility.
        // ChildMerchBillFragment passes true where this call passes false.
        OrderButtonHelper.applyOrderStatus(orderDetail, cancelBillButton, toPayButton,
                leaveTimeLayout, buyAgainLayout, confirmReceiptLayout, contentScrollView, orderStatus,
                applyRefundLayout,false);

        orderIdValue.setText(orderDetail.getOrder_id());
        payMethodValue.setText(orderDetail.getPay_method());
        orderStatusText.setText(orderDetail.getOrder_status());
        startTimeValue.setText(orderDetail.getOrder_stime());
        payTimeValue.setText(orderDetail.getPay_time());

        // 子订单个数
        int childNum = orderDetail.getChild_num();

        // Must be set before the first showPayAmount call below.
        payCredits = orderDetail.getSum_pay_credits();
        double pointMoney = 0;
        int point = 0;

        // Takes the first pref whose point is above zero. For example, points 0, 50 (pref_money
        // 5.0), 30 give point 50 and pointMoney 5.0. If none is positive, point ends as the last
        // pref's value and pointMoney stays 0, so showPrefPoint hides the row. An empty or null
        // list leaves point at 0.
        List<PrefBean> prefs = orderDetail.getPrefs();
        if (prefs != null && prefs.size() > 0) {
            for (PrefBean prefBean : prefs) {
                point = prefBean.getPoint();
                if (point > 0) {
                    pointMoney = prefBean.getPref_money();
                    break;
                }
            }
        }

        showPrefPoint(point, pointMoney);//花生抵扣金额

        // Exact double comparison: only a redpacket_money of exactly 0 hides the row. Any other
        // value shows, e.g. 3.5 as -¥3.50.
        if (orderDetail.getRedpacket_money() == 0) {
            redPacketLayout.setVisibility(View.GONE);
        } else {
            redPacketLayout.setVisibility(View.VISIBLE);
            redPacketValue.setText("-¥" + String.format("%.2f",orderDetail.getRedpacket_money()));
        }

        // Only a single-child order can use the presale layout. With several children, the plain
        // totals are shown.
        if (childNum == 1) {
            List<ChildBean> childBeen = orderDetail.getChilds();
           
            int orderType = childBeen.get(0).getOrder_type();
            double presaleMoney=childBeen.get(0).getPresale_money();
            double downpayment = childBeen.get(0).getDownpayment();
            double tailpayment = childBeen.get(0).getTailpayment();
            int presaleStatus = childBeen.get(0).getOrder_status_ext();
            double needDownpayment = childBeen.get(0).getNeed_downpayment();
            double needTailpayment = childBeen.get(0).getNeed_tailpayment();

            // order_type 3 swaps the goods-total row for the presale price and downpayment/tail
            // rows. orderTotalValue is not written in this branch.
            if (orderType == 3) {//等于预售订单
                goodsTotalLayout.setVisibility(View.GONE);
                presalePriceLayout.setVisibility(View.VISIBLE);
                downpaymentTailLayout.setVisibility(View.VISIBLE);
                
                // Presale status 0 highlights the downpayment value in #d61518 and charges
                // need_downpayment. Status 1 highlights the tail value and charges
                // need_tailpayment. Status 2 charges their sum, e.g. 30 + 70 gives 100, without
                // changing colors. Statuses 3 and 4 grey both values and charge need_downpayment.
                // Any other value leaves payTotalLabel and payTotalValue as they were.
                if (presaleStatus == 0) {
                    goodDownpaymentValue.setTextColor(Color.parseColor("#d61518"));
                    goodTailpaymentValue.setTextColor(Color.parseColor("#666666"));
                    payTotalLabel.setText("\u652f\u4ed8\u5b9a\u91d1");
                    titleView.setText("\u5185\u652f\u4ed8\u5b9a\u91d1");
                    showPayAmount(needDownpayment);
                } else if (presaleStatus == 1) {
                    goodDownpaymentValue.setTextColor(Color.parseColor("#666666"));
                    goodTailpaymentValue.setTextColor(Color.parseColor("#d61518"));
                    payTotalLabel.setText("\u652f\u4ed8\u5c3e\u6b3e");
                    titleView.setText("\u5185\u652f\u4ed8\u5c3e\u6b3e");
                    showPayAmount(needTailpayment);
                } else if (presaleStatus == 2) {
                    payTotalLabel.setText("\u652f\u4ed8\u91d1\u989d\u4e3a");
                    showPayAmount(needTailpayment+needDownpayment);
                } else if (presaleStatus == 3) {
                	goodDownpaymentValue.setTextColor(Color.parseColor("#666666"));
                    goodTailpaymentValue.setTextColor(Color.parseColor("#666666"));
                    payTotalLabel.setText("\u652f\u4ed8\u5b9a\u91d1");
                    showPayAmount(needDownpayment);
                } else if (presaleStatus == 4) {
                	goodDownpaymentValue.setTextColor(Color.parseColor("#666666"));
                    goodTailpaymentValue.setTextColor(Color.parseColor("#666666"));
                    payTotalLabel.setText("\u652f\u4ed8\u5b9a\u91d1");
                    showPayAmount(needDownpayment);
                }
                
                // Each amount goes through ImageUrlUtils.formatPrice from the double's string
                // form, the same helper the double showPayAmount uses.
                presalePriceValue.setText("¥" + ImageUrlUtils.formatPrice("" + presaleMoney));
                goodDownpaymentValue.setText("¥" + ImageUrlUtils.formatPrice("" + downpayment));
                goodTailpaymentValue.setText("¥" + ImageUrlUtils.formatPrice("" + tailpayment));
            } else {
                // new BigDecimal(double) keeps the double's exact binary value, so half-up
                // rounding acts on that value rather than on decimal text. For example, 99.999
                // becomes 100.00.
                orderTotalValue.setText("¥" + new BigDecimal(orderDetail.getTotal_money()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                // The already rounded text goes to the String overload, so no second formatting
                // happens.
                showPayAmount(new BigDecimal(orderDetail.getPay_money()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }
        } else {
            orderTotalValue.setText("¥" + new BigDecimal(orderDetail.getTotal_money()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            showPayAmount(new BigDecimal(orderDetail.getPay_money()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }
        // The discount shown leaves out the credit deduction already displayed by showPrefPoint.
        // For example, pref_money 12.5 minus pointMoney 5.0 gives -¥7.50.
        discountValue.setText("-¥" + new BigDecimal(orderDetail.getPref_money()-pointMoney).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        // Freight rounded half-up to two places, e.g. 6 gives +¥6.00.
        feeValue.setText("+¥" + new BigDecimal(orderDetail.getFreight()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        consumerNamePhone.setText(orderDetail.getConsignee_name());
        consumerAddress.setText(orderDetail.getConsignee_add());
        invoiceTitle.setText("发票抬头 " + orderDetail.getInvoice_title());
        invoiceContent.setText("发票内容 " + orderDetail.getInvoice_content());
        leftMsgContent.setText(orderDetail.getLeavemsg());
        
        //提货订单确认收货时文字改变
        if(orderDetail.getChilds().size()==1&&orderDetail.getChilds().get(0).getDelivery_method()==3){
            // Only a single-child order with delivery_method 3 relabels the confirm view. Other
            // orders keep the layout's text.
            confirmReceiptText.setText("提货核销");
        }
        
        //提货
        if(orderDetail.getChilds().get(0).getDelivery_method()==3){
            // The barcode view follows the first child's delivery_method alone, whatever the
            // number of children.
            barCodeText.setVisibility(View.VISIBLE);
        }else{
            barCodeText.setVisibility(View.GONE);
        }

        showSendGifts();

        // 设置按钮的点击事件
        OrderActionHandler actionHandler = new OrderActionHandler(getActivity(), orderDetail, cancelBillButton, toPayButton,false);
        // One handler, built with the current activity, the bean and both buttons, serves all five
        // action views. A new one replaces the old on each updateViews.
        cancelBillButton.setOnClickListener(actionHandler);
        toPayButton.setOnClickListener(actionHandler);

        confirmReceiptText.setOnClickListener(actionHandler);
        barCodeText.setOnClickListener(actionHandler);

        applyRefundText.setOnClickListener(actionHandler);
        
        showTax();
    }

    /**
     * 花生抵扣金额，花生数大于0时显示
     */
    private void showPrefPoint(int pointTotal, double pointMoney) {
        // pointTotal comes from the first positive-point pref. The amount is built as HTML, using
        // the color from the main_color_red_str resource, e.g. 5.0 shows as -¥5.00. getResources
        // needs the fragment attached, which the activity check in showOrder provides.
        if (pointTotal > 0) {
            pointReachValue.setVisibility(View.VISIBLE);
            pointReachValue.setText(Html.fromHtml("<font color=#666>花生抵扣：</font><font color="
                    + getResources().getString(R.string.main_color_red_str)
                    + ">-¥" + new BigDecimal(pointMoney).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "</font>"));
        } else {
            pointReachValue.setVisibility(View.GONE);
        }

    }

    /**
     * Double overload: formats payTotal through ImageUrlUtils.formatPrice. With payCredits above
     * zero, it also replaces payTotalLabel and writes the credits, "花生+", the formatted amount and
     * "元". Otherwise it writes ¥ followed by the formatted amount.
     */
    private void showPayAmount(double payTotal) {
        if (payCredits > 0) {
            payTotalLabel.setText("实付：");
            payTotalValue.setText(payCredits + "花生+" + ImageUrlUtils.formatPrice("" + payTotal) + "元");
        } else {
            payTotalValue.setText("¥" + ImageUrlUtils.formatPrice("" + payTotal));
        }

    }

    /**
     * String overload for an amount the caller has already rounded, with the same two cases. For
     * example, payCredits 200.0 and "15.00" give "200.0花生+15.00元", while payCredits 0 gives
     * "¥15.00".
     */
    private void showPayAmount(String payTotal) {
        if (payCredits > 0) {
            payTotalLabel.setText("实付：");
            payTotalValue.setText(payCredits + "花生+" + payTotal + "元");
        } else {
            payTotalValue.setText("¥" + payTotal);
        }
    }
    
    /**
     * Adds good_tax and freight_tax; e.g. 8.25 + 1.25 shows +¥9.50 for tax_type 1. tax_type 2
     * shows a fixed text with no amount, and 0 hides the row. Any other value leaves the row's
     * visibility and text unchanged.
     */
    private void showTax() {
        double tax=orderDetail.getGood_tax()+orderDetail.getFreight_tax();
        switch (orderDetail.getTax_type()) {
            case 0://无关税
                taxOrderValue.setVisibility(View.GONE);
                break;
            case 1://含关税
               taxOrderValue.setVisibility(View.VISIBLE);
               taxOrderValue.setText(Html.fromHtml("<font color=#333>进口税(含运费)：</font><font color="
                              + getResources().getString(R.string.main_color_red_str)
                              + ">+¥" + new BigDecimal(tax).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "</font>"));
                break;
            case 2://商家关税
                taxOrderValue.setVisibility(View.VISIBLE);
                taxOrderValue.setText(Html.fromHtml("<font color=#333>进口税(含运费)：</font><font color="
                        + getResources().getString(R.string.main_color_red_str)
                        + ">商家承担</font>"));
                break;
        }
    }

    /**
     * 当前订单商品 优惠券，积分赠送、以及活动描述
     */
    private void showSendGifts() {
        // Builds one HTML string: coupon entries first, then credit entries, joined by <br />. An
        // empty result becomes the fixed placeholder.
        String strGift = "";

        List<SendCoupons> coupons = orderDetail.getSendcoupons();
        List<SendPoint> sendPoint = orderDetail.getSendpoint();

        if (coupons != null && coupons.size() > 0) {

            for (int i = 0; i < coupons.size(); i++) {
                SendCoupons sendCoupons = coupons.get(i);
                // The last coupon keeps its trailing <br /> only when sendPoint is non-null, so
                // the credit entries start on a new line. With a non-null but empty sendPoint, the
                // string ends in that break.
                if (i == (coupons.size() - 1)) {
                    if (sendPoint != null) {
                        strGift += "［面额" + sendCoupons.getCoupon_money() + "元"
                                + sendCoupons.getCoupon_type() + sendCoupons.getCoupon_num() + "张］-- "
                                + sendCoupons.getCoupon_status() + "<br />";
                    } else {
                        strGift +=  "［面额" + sendCoupons.getCoupon_money() + "元"
                                + sendCoupons.getCoupon_type() + sendCoupons.getCoupon_num() + "张］-- "
                                + sendCoupons.getCoupon_status();
                    }
                } else {
                    strGift += "［面额" + sendCoupons.getCoupon_money() + "元"
                            + sendCoupons.getCoupon_type() + sendCoupons.getCoupon_num() + "张］-- "
                            + sendCoupons.getCoupon_status() + "<br />";
                }
            }
        }

        // Each credit entry but the last is followed by <br />, so this loop never leaves a
        // trailing break.
        if (sendPoint != null) {
            for (int i = 0; i < sendPoint.size(); i++) {
                SendPoint point = sendPoint.get(i);
                if (i == (sendPoint.size() - 1)) {
                    strGift += "［" + point.getAct_name() + "," +
                            " 花生：" + point.getPoint() + "个; ］-- " + point.getPoint_status();
                } else {
                    strGift += "［" + point.getAct_name() + ", " +
                            "花生：" + point.getPoint() + "个; ］-- " + point.getPoint_status() + "<br />";
                }

            }
        }

        if (strGift.equals("")) {
            strGift = "----未获赠";
        }
        // Html.fromHtml turns the <br /> markers into line breaks, after the string has passed
        // through ImageUrlUtils.prepareHtml.
        orderGifts.setText(Html.fromHtml(ImageUrlUtils.prepareHtml(strGift)));
    }

}
