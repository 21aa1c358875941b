/*
 * Sets which action buttons, tracking area and divider an order view shows, and the texts on the
 * left and right buttons, from the order's status text. applyOrderStatus handles orders with
 * exactly one child of type 3 (deposit mode) using that child's extended status, and sends every
 * other order to applyStatusLayout. applyStatusLayout switches on the status text, and uses
 * isAllGoodsEmpty to decide whether a completed order gets a return or exchange button. Whenever
 * all areas are hidden, the given view gets full-size RelativeLayout params with zero margins.
 * Only visibility, button text and layout params of the passed-in views are changed.
 */
package com.daltafen.aolaigo.ui.me.order.buttons;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.daltafen.aolaigo.ui.me.order.bean.OrderDetailBean;

public class OrderButtonHelper {

    /**
     * 方法说明：根据订单状态设置订单按钮及相关区域的显示
     *
     */
    public static void applyOrderStatus(OrderDetailBean orderDetail, Button orderBtnLeft,
                                        Button orderBtnRight, LinearLayout order_middle_btns, LinearLayout order_middle_btn, LinearLayout order_flow,
                                        View view, String orderStatusStr,LinearLayout line, boolean isFirst) {
        // Only when child_num is exactly 1 is the first child's type read; with 0 or several
        // children the status-text rules apply directly.
        int childNum = orderDetail.getChild_num();
        // Any exception, such as an empty child list or a null status string, is printed and
        // swallowed, so views already updated stay as they are.
        try {
            if (childNum == 1) {
                int orderType = orderDetail.getChilds().get(0).getOrder_type();
                orderDetail.getChilds().get(0).getDownpayment();
                orderDetail.getChilds().get(0).getTailpayment();
                int orderExtStatus = orderDetail.getChilds().get(0).getOrder_status_ext();
                // 订单类型 3：定金模式（支付定金 / 支付尾款）
                if (orderType == 3) {
                    // A cancelled or closed deposit order hides everything, whatever its extended
                    // status.
                    if (!orderStatusStr.equals("已取消") && !orderStatusStr.equals("已关闭")) {
                        // Extended status 0 and 1 share one layout and differ only in the right
                        // button's text.
                        if (orderExtStatus == 0) {
                            order_middle_btn.setVisibility(View.VISIBLE);
                            order_flow.setVisibility(View.GONE);
                            line.setVisibility(View.GONE);
                            orderBtnLeft.setText("取消订单");
                            orderBtnRight.setText("支付定金");
                        } else if ((orderExtStatus == 1)) {
                            order_middle_btn.setVisibility(View.VISIBLE);
                            order_flow.setVisibility(View.GONE);
                            line.setVisibility(View.GONE);
                            orderBtnLeft.setText("取消订单");
                            orderBtnRight.setText("支付尾款");
                        } else if ((orderExtStatus == 2)) {//按普通订单的规则处理
                            applyStatusLayout(orderDetail, orderBtnLeft, orderBtnRight, order_middle_btns,
                                    order_middle_btn, order_flow, view, orderStatusStr, line, isFirst);

                        } else if ((orderExtStatus == 3)) {
                            order_middle_btns.setVisibility(View.GONE);
                            order_middle_btn.setVisibility(View.GONE);
                            order_flow.setVisibility(View.GONE);
                            line.setVisibility(View.GONE);
                            // These params replace whatever the view had, so earlier
                            // RelativeLayout rules and margins are dropped; the view must sit in a
                            // RelativeLayout.
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                            params.setMargins(0, 0, 0, 0);
                            view.setLayoutParams(params);
                        } else if ((orderExtStatus == 4)) {
                            order_middle_btns.setVisibility(View.GONE);
                            order_middle_btn.setVisibility(View.GONE);
                            order_flow.setVisibility(View.GONE);
                            line.setVisibility(View.GONE);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                            params.setMargins(0, 0, 0, 0);
                            view.setLayoutParams(params);
                        }
                    } else {
                        order_middle_btns.setVisibility(View.GONE);
                        order_middle_btn.setVisibility(View.GONE);
                        order_flow.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 0, 0, 0);
                        view.setLayoutParams(params);
                    }
                } else {
                    // Single-child orders of any other type use the normal-order rules.
                    applyStatusLayout(orderDetail, orderBtnLeft, orderBtnRight, order_middle_btns,
                            order_middle_btn, order_flow, view, orderStatusStr, line, isFirst);
                }
            } else {//其他订单逻辑
                applyStatusLayout(orderDetail, orderBtnLeft, orderBtnRight, order_middle_btns,
                        order_middle_btn, order_flow, view, orderStatusStr, line, isFirst);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Status texts are compared exactly. A null status throws here, and that exception is caught
     * only when the call comes through applyOrderStatus.
     */
    public static void applyStatusLayout(OrderDetailBean orderDetail, Button orderBtnLeft, Button orderBtnRight,
                                          LinearLayout order_middle_btns, LinearLayout order_middle_btn, LinearLayout order_flow,
                                          View view, String orderStatusStr,LinearLayout line, boolean isFirst) {
        // Pending payment shows cancel on the left and pay on the right; order_middle_btns is not
        // touched in this branch.
        if (orderStatusStr.equals("待支付")) {
            order_middle_btn.setVisibility(View.VISIBLE);
            order_flow.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            orderBtnLeft.setText("取消订单");
            orderBtnRight.setText("去支付");

        } else if (orderStatusStr.equals("待发货")) {

            order_middle_btns.setVisibility(View.GONE);
            order_middle_btn.setVisibility(View.GONE);
            order_flow.setVisibility(View.GONE);
            // 单个子订单或 isFirst 时显示 line
            line.setVisibility(orderDetail.getChild_num() == 1 || isFirst ? View.VISIBLE : View.GONE);

        } else if (orderStatusStr.equals("待收货")) {
            order_middle_btn.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            // Writing the literal first avoids an exception when is_parent is null. A parent order
            // hides the tracking area and fills the view, and any other order shows tracking.
            if ("1".equals(orderDetail.getIs_parent())){
                //父级订单隐藏该区域
                order_flow.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(0, 0, 0, 0);
                view.setLayoutParams(params);
            }else {
                order_flow.setVisibility(View.VISIBLE);
            }

        } else if (orderStatusStr.equals("已完成")) {
            /*
            如果商品数量全部为0则没有“申请退换货”按钮
             */
            if (!isAllGoodsEmpty(orderDetail)) {
                order_middle_btn.setVisibility(View.VISIBLE);
                order_middle_btns.setVisibility(View.GONE);
                order_flow.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                // Only this branch changes the buttons' own visibility; the other branches change
                // only their texts or their containers.
                orderBtnLeft.setVisibility(View.GONE);
                orderBtnRight.setText("申请退换货");
                orderBtnRight.setVisibility(View.VISIBLE);
            } else {
                order_middle_btn.setVisibility(View.GONE);
                order_middle_btns.setVisibility(View.GONE);
                order_flow.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(0, 0, 0, 0);
                view.setLayoutParams(params);
            }
        } else {
            // Any status text not matched above hides every area.
            order_middle_btn.setVisibility(View.GONE);
            order_middle_btns.setVisibility(View.GONE);
            order_flow.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, 0);
            view.setLayoutParams(params);
        }
    }

    /**
     * Returns false at the first child whose goods_amount is above 0; for amounts 0, 0 and 2 it
     * stops at the third child. An empty child list returns true.
     */
    public static boolean isAllGoodsEmpty(OrderDetailBean orderDetailBean) {
        try {
            for (int i = 0; i < orderDetailBean.getChilds().size(); i++) {
                if (orderDetailBean.getChilds().get(i).getGoods_amount() > 0)
                    return false;
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }
}
