/*
 * Feeds a BaseAdapter list whose rows are flattened pieces of orders, picked by each bean's
 * getOrderType from 0 to 4: a whole-order header, a sub-order header, a goods block, a price
 * summary and a button bar. getView inflates and tags a holder for the row kind, then binds it by
 * the bean's order_type string ("0" normal, "3" presale, "4" group buy). The status value and
 * extended status choose texts, colours and which of the twelve button-bar views show. Goods
 * blocks are not bound at once: each queues a DelayedContentRender, and a Handler binds all queued
 * RecyclerViews 100 ms after the last one was queued. OrderClickListener turns taps into detail
 * screens and into cart, cancel, payment and receipt requests, whose callbacks toast the result
 * and reload the host when it is one of the two order-list activities.
 */
package com.daltafen.aolaigo.ui.me.order.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.params.RequestParamInitializer;
import com.daltafen.aolaigo.event.count.AnalyticsFacade;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.request.OkHttpRequest;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.category.search.request.SearchFactory;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.home.popup.WriteOffCodeCallback;
import com.daltafen.aolaigo.ui.home.popup.WriteOffCodePopup;
import com.daltafen.aolaigo.ui.me.assess.activity.AssessEditActivity;
import com.daltafen.aolaigo.ui.me.assess.activity.AssessListActivity;
import com.daltafen.aolaigo.ui.me.assess.bean.AssessItemBean;
import com.daltafen.aolaigo.ui.me.order.activity.OrderDetailChildActivity;
import com.daltafen.aolaigo.ui.me.order.activity.OrderDetailParentActivity;
import com.daltafen.aolaigo.ui.me.order.activity.OrderInquiryActivity;
import com.daltafen.aolaigo.ui.me.order.activity.OrderInquirysActivity;
import com.daltafen.aolaigo.ui.me.order.activity.OrderPayActivity;
import com.daltafen.aolaigo.ui.me.order.bean.ReceiveGoodsBean;
import com.daltafen.aolaigo.ui.me.order.bean.neworderlist.BaseContentOrderBean;
import com.daltafen.aolaigo.ui.me.order.bean.neworderlist.BaseOrderBean;
import com.daltafen.aolaigo.ui.me.order.bean.neworderlist.ChildOrderBean;
import com.daltafen.aolaigo.ui.me.order.bean.neworderlist.ContentOrderBean;
import com.daltafen.aolaigo.ui.me.order.bean.neworderlist.GroupContentOrderBean;
import com.daltafen.aolaigo.ui.me.order.bean.neworderlist.OrderListVO;
import com.daltafen.aolaigo.ui.me.order.bean.neworderlist.ParentOrderBean;
import com.daltafen.aolaigo.ui.me.order.bean.neworderlist.PayLookOkResetButtonOrderBean;
import com.daltafen.aolaigo.ui.me.order.bean.neworderlist.PresaleContentOrderBean;
import com.daltafen.aolaigo.ui.me.order.bean.neworderlist.PriceOrderBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.DialogUtils;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.ToastUtils2;
import com.daltafen.aolaigo.view.SyLinearLayoutManager;
import com.daltafen.aolaigo.view.TagImageSpan;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单列表总适配器
 */
public class NewOrderListAdapter extends BaseAdapter implements
        WriteOffCodeCallback {

    /**
     * Host screen. It is the context for inflating, dialogs, toasts and network callbacks, and it
     * starts every detail screen with request code 2. The instanceof checks on it decide how a
     * finished cancel or receipt reloads the list.
     */
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * The caller's list itself, not a copy, since the constructor only stores the reference. Rows
     * are read from it by index, so whoever changes it must call notifyDataSetChanged for getCount
     * and getView to agree.
     */
    private ArrayList<BaseOrderBean> orders;
    /**
     * Pickup-code popup from the most recent pickup-verification tap, kept so a successful
     * requestReceiveGoods can dismiss it. It stays null until a receipt button with delivery
     * method 3 is tapped, and each such tap replaces it.
     */
    private WriteOffCodePopup pickupDialog;
    /**
     * Goods blocks waiting for bindRecycler, in the order getView queued them. If a recycled
     * holder is queued twice before the flush, both renders run in order, so the later adapter is
     * the one that stays.
     */
    private ArrayList<DelayedContentRender> deferredRenders = new ArrayList<>();
    /**
     * Built with the no-argument constructor, so its messages run on the looper of the thread that
     * creates the adapter. Message 1, posted by scheduleRender, is the only one it reacts to.
     */
    private Handler renderHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Binds every queued block in insertion order, then empties the list so each
                    // render runs only once and the next burst of getView calls starts fresh.
                    if (deferredRenders.size() > 0) {
                        for (int i = 0; i < deferredRenders.size(); i++) {
                            deferredRenders.get(i).bindRecycler();
                        }
                        deferredRenders.clear();
                    }
                    break;
            }
        }
    };

    @Override
    public int getCount() {
        return orders.size();
    }

    /**
     * Only stores references. Nothing is inflated or bound until the list asks for views, and the
     * inflater comes from the same activity that later starts the detail screens.
     */
    public NewOrderListAdapter(Activity activity, ArrayList<BaseOrderBean> orders) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.orders = orders;
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids move when rows are inserted or removed before them.
        return position;
    }


    @Override
    public int getViewTypeCount() {
        // Must cover every value getOrderType can return. The framework expects view types from 0
        // to this count minus one, and 0 to 4 are exactly the kinds getView inflates.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Because the row kind comes from the bean, the framework only hands getView a convertView
        // that was built for the same kind, so the holder cast below matches.
        BaseOrderBean orderBean = orders.get(position);
        return orderBean.getOrderType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A new listener is made on every bind, so taps act on the bean now shown in this row and
        // not on one a recycled view showed earlier.
        BaseOrderBean order = (BaseOrderBean) getItem(position);
        OrderClickListener orderClickListener = new OrderClickListener(order);
        int viewType = order.getOrderType();
        // order_type picks the binding branch below: "3" presale, "4" group buy, "0" normal. A
        // switch on a null String throws, and any other value skips binding, so the row keeps
        // whatever inflation or recycling left in it.
        String order_type = order.getOrder_type();
        OrderViewHolder holder = null;
        // Only new rows are inflated. viewType must be 0 to 4, otherwise no layout is chosen and
        // convertView is still null at setTag.
        if (convertView == null) {
            switch (viewType) {
                case 0://整单tag标识
                    convertView = inflater.inflate(R.layout.activity_order_item_parent_layout, null);
                    holder = new ParentOrderViewHolder(convertView);
                    break;
                case 1://分拆单tag标识
                    convertView = inflater.inflate(R.layout.activity_order_item_child_layout, null);
                    holder = new ChildOrderViewHolder(convertView);
                    break;
                case 2://内容tag标识
                    convertView = inflater.inflate(R.layout.activity_order_item_content_layout, null);
                    holder = new ContentOrderViewHolder(convertView);
                    break;
                case 3://总价tag标识
                    convertView = inflater.inflate(R.layout.activity_order_item_price_layout, null);
                    holder = new PriceOrderViewHolder(convertView);
                    break;
                case 4://查看物流和确认收货‘售后状态tag标识’
                    convertView = inflater.inflate(R.layout.activity_order_item_pay_look_ok_rego_layout, null);
                    holder = new ButtonsOrderViewHolder(convertView);
                    break;
            }
            // The tag keeps the holder, so recycled rows skip the findViewById lookups done in the
            // holder constructors.
            convertView.setTag(holder);
        } else {
            // A recycled row reuses the holder tagged at inflation. Its class matches this
            // viewType because getItemViewType reported the same value when the view was built.
            holder = (OrderViewHolder) convertView.getTag();
        }
        switch (order_type) {
            case "3": //预售订单
                switch (viewType) {
                    case 0://整单tag标识
                        // The whole presale header bind is guarded. An exception, for example a
                        // ClassCastException when the bean is not a ParentOrderBean, is printed,
                        // and the rest of the header keeps what it had before.
                        try {
                            ParentOrderBean parent = (ParentOrderBean) order;
                            String order_id = parent.getOrder_id();
                            int deliveryMethod = parent.getDelivery_method();
                            int originalDeliveryMethod = parent.getOrder_status_ext();
                            String orderStatus = parent.getOrder_status();
                            int statusValue = parent.getOrder_status_value();
                            // Delivery method 3 is the one whose button bar reads 提货核销 and whose
                            // receipt tap opens the pickup-code popup. Here it only shows the
                            // delivery-method label; INVISIBLE still reserves its space, unlike
                            // GONE.
                            if (deliveryMethod == 3) {
                                ((ParentOrderViewHolder) holder).deliveryMethodView.setVisibility(View.VISIBLE);
                            } else {
                                ((ParentOrderViewHolder) holder).deliveryMethodView.setVisibility(View.INVISIBLE);
                            }
                            // Decides from the bean's child_num and child_size whether this header
                            // shows its own status and bottom line. When either count is 0, or the
                            // pair matches no rule, nothing is changed.
                            updateChildStatusVisibility((ParentOrderBean) order, (ParentOrderViewHolder) holder);

                            // Completed (已完成), cancelled (已取消) and closed (已关闭) statuses are drawn
                            // in #666666. Every other status, including a null one, is drawn in
                            // #d61518.
                            if (orderStatus != null && (orderStatus.equals("已完成") || orderStatus.equals("已取消") || orderStatus.equals("已关闭"))) {
                                ((ParentOrderViewHolder) holder).statusView.setTextColor(Color.parseColor("#666666"));
                            } else {
                                ((ParentOrderViewHolder) holder).statusView.setTextColor(Color.parseColor("#d61518"));
                            }
                            // Any credit flag above 0 shows the credit icon. 0 or a negative value
                            // hides it with GONE.
                            double hasCredit = parent.getCredit_flag();
                            setCreditVisibility((ParentOrderViewHolder) holder, hasCredit);
                            ((ParentOrderViewHolder) holder).presaleImage.setVisibility(View.VISIBLE);
                            ((ParentOrderViewHolder) holder).presaleImage.setImageResource(R.drawable.label_pre_sale);
                            ((ParentOrderViewHolder) holder).orderIdView.setText("订单编号:" + order_id);
                            ((ParentOrderViewHolder) holder).orderIdView.setOnClickListener(orderClickListener);
                            ((ParentOrderViewHolder) holder).titleLayout.setOnClickListener(orderClickListener);
                            ((ParentOrderViewHolder) holder).statusView.setText(orderStatus);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1://分拆单tag标识
                        // Presale sub-order header. Unlike the whole-order header above it, this
                        // bind is not inside a try.
                        ChildOrderBean child = (ChildOrderBean) order;
                        int childStatusValue = child.getOrder_status_value();
                        String orderStatus = child.getOrder_status();
                        int deliveryMethod = child.getDelivery_method();
                        String orderId = child.getSuborder_id();
                        if (orderStatus != null && (orderStatus.equals("已完成") || orderStatus.equals("已取消") || orderStatus.equals("已关闭"))) {
                            ((ChildOrderViewHolder) holder).statusView.setTextColor(Color.parseColor("#666666"));
                        } else {
                            ((ChildOrderViewHolder) holder).statusView.setTextColor(Color.parseColor("#d61518"));
                        }
                        // The shown text is rebuilt from the numeric status by getStatusText,
                        // while the colour above follows the server's status text. An unmapped
                        // value such as -10 therefore shows an empty status next to a colour
                        // chosen from the server text.
                        String childOrderStatus = getStatusText(childStatusValue);
                        ((ChildOrderViewHolder) holder).orderIdView.setText("分拆子单:" + orderId);
                        ((ChildOrderViewHolder) holder).statusView.setText(childOrderStatus);
                        if (deliveryMethod == 3) {
                            ((ChildOrderViewHolder) holder).deliveryMethodView.setVisibility(View.VISIBLE);
                        } else {
                            ((ChildOrderViewHolder) holder).deliveryMethodView.setVisibility(View.INVISIBLE);
                        }
                        ((ChildOrderViewHolder) holder).titleLayout.setOnClickListener(orderClickListener);

                        break;
                    case 2://内容tag标识
                        // Sets the divider now and queues the goods list for the delayed
                        // RecyclerView bind. This row gets no click listener here; taps inside it
                        // go through the callback of DelayedContentRender.
                        ContentOrderBean contentOrderBean = (ContentOrderBean) order;
                        addContentRender(position, contentOrderBean, order_type, holder);
                        break;
                    case 3://总价tag标识
                        try {
                            // Pay amount with credit, item count and the tax and freight note are
                            // written here. totalPriceLine is only switched on when childsNum is
                            // at least 1, and nothing in this branch switches it off.
                            PriceOrderBean price = (PriceOrderBean) order;
                            double payMoney = price.getPay_money();
                            double totalMoney = price.getTotal_money();
                            int childsNum = price.getChild_num();
                            double freight = price.getFreight();
                            int goodsAmount = price.getGoods_amount();
                            double totalFreight = price.getFreight_money();
                            int taxType = price.getTaxType();
                            double taxPrice = price.getTax_money();
                            double credit = price.getTotal_credit();
                            setPriceText((PriceOrderViewHolder) holder, payMoney, credit);
                            ((PriceOrderViewHolder) holder).goodsNumView.setText("共" + goodsAmount + "件商品");
                            setTaxFreightText((PriceOrderViewHolder) holder, totalFreight, taxPrice, taxType, freight);
                            if (childsNum >= 1) {
                                ((PriceOrderViewHolder) holder).totalPriceLine.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 4://按钮tag标识
                        try {
                            // The listener is put on all eleven buttons before their visibility is
                            // decided, so whichever buttons end up visible act on this bean. The
                            // receipt button reads 提货核销 for delivery method 3 and 确认收货 otherwise.
                            PayLookOkResetButtonOrderBean lpko = (PayLookOkResetButtonOrderBean) order;
                            ((ButtonsOrderViewHolder) holder).logisticsButton.setOnClickListener(orderClickListener);
                            ((ButtonsOrderViewHolder) holder).cancelButton.setOnClickListener(orderClickListener);
                            ((ButtonsOrderViewHolder) holder).buyAgainButton.setOnClickListener(orderClickListener);
                            ((ButtonsOrderViewHolder) holder).confirmReceiptButton.setOnClickListener(orderClickListener);
                            ((ButtonsOrderViewHolder) holder).confirmReceiptButton.setText(3 != lpko.getDelivery_method() ? "确认收货" : "提货核销");
                            ((ButtonsOrderViewHolder) holder).payButton.setOnClickListener(orderClickListener);
                            ((ButtonsOrderViewHolder) holder).groupShareButton.setOnClickListener(orderClickListener);
                            ((ButtonsOrderViewHolder) holder).applyReturnButton.setOnClickListener(orderClickListener);
                            ((ButtonsOrderViewHolder) holder).returningButton.setOnClickListener(orderClickListener);
                            ((ButtonsOrderViewHolder) holder).downPaymentButton.setOnClickListener(orderClickListener);
                            ((ButtonsOrderViewHolder) holder).tailPaymentButton.setOnClickListener(orderClickListener);
                            ((ButtonsOrderViewHolder) holder).assessButton.setOnClickListener(orderClickListener);
                            // The status value and the extended status together pick one
                            // visibility row. Each array lists, in order: payButtonLayout,
                            // logistics, cancel, buy again, confirm receipt, pay, invite friends,
                            // apply return, returning, down payment, tail payment and assess.
                            int state_value = lpko.getOrder_status_value();
                            int state_ext = lpko.getOrder_status_ext();
                            int goodsSize = lpko.getChild_size();
                            // getChildsEntity must not be null here. A getIs_evaluate value of 0
                            // is what makes the assess entry visible in the completed rows.
                            int is_assess = ((PayLookOkResetButtonOrderBean) order).getChildsEntity().getIs_evaluate();//0可以评价
                            // For presale the two separator lines follow getChild_size: exactly 1
                            // puts the line above the buttons, any other value puts it below.
                            setLookPayLayout((ButtonsOrderViewHolder) holder, goodsSize);
                            // 按扩展状态和订单状态决定显示哪些按钮
                            switch (state_ext) {
                                // Extended status 0. Status 4 or 8 shows logistics; 32 shows buy
                                // again, plus assess while unrated; -1 or -2 shows only buy again.
                                // Every other status shows cancel and the down-payment button
                                // (index 9).
                                case 0:
                                    if (state_value != -1 && state_value != -2) {
                                        if (state_value == 4) {
                                            applyButtonVisibility(holder, new int[]{View.VISIBLE, View.VISIBLE,
                                                    View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,
                                                    View.GONE, View.GONE, View.GONE, View.GONE, View.GONE});
                                        } else if (state_value == 8) {
                                            applyButtonVisibility(holder, new int[]{View.VISIBLE, View.VISIBLE,
                                                    View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,
                                                    View.GONE, View.GONE, View.GONE, View.GONE, View.GONE});
                                        } else if (state_value == 32) {
                                            // Completed presale order under extended status 0: the
                                            // layout and buy again, plus assess when
                                            // getIs_evaluate is 0. Logistics stays hidden in this
                                            // row.
                                            applyButtonVisibility(holder, new int[]{View.VISIBLE, View.GONE,
                                                    View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE,
                                                    View.GONE, View.GONE, View.GONE, View.GONE, is_assess == 0 ? View.VISIBLE : View.GONE});
                                        } else {
                                            //取消订单和支付定金
                                            applyButtonVisibility(holder, new int[]{View.VISIBLE, View.GONE,
                                                    View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE,
                                                    View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE});
                                        }
                                    } else {
                                        // Cancelled (-1) or closed (-2): only the layout and buy
                                        // again.
                                        applyButtonVisibility(holder, new int[]{View.VISIBLE, View.GONE,
                                                View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE,
                                                View.GONE, View.GONE, View.GONE, View.GONE, View.GONE});
                                    }
                                    break;
                                // Extended status 1 matches status 0 with two differences. Status
                                // 32 shows no assess entry, and the fallback offers the
                                // tail-payment button (index 10) instead of the down payment.
                                case 1:
                                    if (state_value != -1 && state_value != -2) {
                                        if (state_value == 4) {
                                            applyButtonVisibility(holder, new int[]{View.VISIBLE, View.VISIBLE,
                                                    View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,
                                                    View.GONE, View.GONE, View.GONE, View.GONE, View.GONE});
                                        } else if (state_value == 8) {
                                            applyButtonVisibility(holder, new int[]{View.VISIBLE, View.VISIBLE,
                                                    View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,
                                                    View.GONE, View.GONE, View.GONE, View.GONE, View.GONE});
                                        } else if (state_value == 32) {
                                            applyButtonVisibility(holder, new int[]{View.VISIBLE, View.GONE,
                                                    View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE,
                                                    View.GONE, View.GONE, View.GONE, View.GONE, View.GONE});
                                        } else {
                                            //取消订单和支付尾款
                                            applyButtonVisibility(holder, new int[]{View.VISIBLE, View.GONE,
                                                    View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE,
                                                    View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE});
                                        }
                                    } else {
                                        applyButtonVisibility(holder, new int[]{View.VISIBLE, View.GONE,
                                                View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE,
                                                View.GONE, View.GONE, View.GONE, View.GONE, View.GONE});
                                    }
                                    break;
                                // Extended status 2 acts only on the listed status values. Others,
                                // such as 2 or 16, leave the buttons as they were. Here status 8
                                // adds confirm receipt, and 32 shows logistics and buy again, plus
                                // assess while unrated.
                                case 2:
                                    switch (state_value) {
                                        // -10 has no text in getStatusText. It is handled like
                                        // closed and cancelled: only buy again.
                                        case -10:
                                        case -2://已关闭
                                        case -1://已取消
                                            applyButtonVisibility(holder, new int[]{View.VISIBLE, View.GONE,
                                                    View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE,
                                                    View.GONE, View.GONE, View.GONE, View.GONE, View.GONE});
                                            break;
                                        case 4://待发货
                                            applyButtonVisibility(holder, new int[]{View.VISIBLE, View.VISIBLE,
                                                    View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,
                                                    View.GONE, View.GONE, View.GONE, View.GONE, View.GONE});
                                            break;
                                        case 8://待收货
                                            applyButtonVisibility(holder, new int[]{View.VISIBLE, View.VISIBLE,
                                                    View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE,
                                                    View.GONE, View.GONE, View.GONE, View.GONE, View.GONE});
                                            break;
                                        case 32://已完成
                                            applyButtonVisibility(holder, new int[]{View.VISIBLE, View.VISIBLE,
                                                    View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE,
                                                    View.GONE, View.GONE, View.GONE, View.GONE, is_assess == 0 ? View.VISIBLE : View.GONE});
                                            break;
                                    }
                                    break;
                                // Extended status 3 and 4 hide every entry, index 0 included.
                                // Extended values not listed leave the bar unchanged.
                                case 3:
                                case 4:
                                    applyButtonVisibility(holder, new int[]{View.GONE, View.GONE,
                                            View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,
                                            View.GONE, View.GONE, View.GONE, View.GONE, View.GONE});
                                    break;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                }
                break;
            case "4": //拼团订单
                switch (viewType) {
                    case 0://整单tag标识
                        // The group-buy whole-order header is not wrapped in a try, so a bean of
                        // another class throws out of getView.
                        ParentOrderBean parent = (ParentOrderBean) order;
                        String order_id = parent.getOrder_id();
                        int deliveryMethod = parent.getDelivery_method();
                        int originalDeliveryMethod = parent.getOrder_status_ext();
                        String orderStatus = parent.getOrder_status();
                        int statusValue = parent.getOrder_status_value();
                        if (deliveryMethod == 3) {
                            ((ParentOrderViewHolder) holder).deliveryMethodView.setVisibility(View.VISIBLE);
                        } else {
                            ((ParentOrderViewHolder) holder).deliveryMethodView.setVisibility(View.INVISIBLE);
                        }
                        // Bottom line and status visibility come from the counts first. A few
                        // lines below, status is forced VISIBLE for group buy whatever the counts
                        // decided here.
                        updateChildStatusVisibility((ParentOrderBean) order, (ParentOrderViewHolder) holder);

                        if (orderStatus != null && (orderStatus.equals("已完成") || orderStatus.equals("已取消") || orderStatus.equals("已关闭"))) {
                            ((ParentOrderViewHolder) holder).statusView.setTextColor(Color.parseColor("#666666"));
                        } else {
                            ((ParentOrderViewHolder) holder).statusView.setTextColor(Color.parseColor("#d61518"));
                        }

                        // Credit icon as in the presale header. This branch then reuses
                        // presaleImage for the group-buy label.
                        double hasCredit = parent.getCredit_flag();
                        setCreditVisibility((ParentOrderViewHolder) holder, hasCredit);

                        ((ParentOrderViewHolder) holder).presaleImage.setVisibility(View.VISIBLE);
                        ((ParentOrderViewHolder) holder).presaleImage.setImageResource(R.drawable.label_customer_pick_up_goods_fight_groups);

                        ((ParentOrderViewHolder) holder).orderIdView.setText("订单编号:" + order_id);
                        ((ParentOrderViewHolder) holder).orderIdView.setOnClickListener(orderClickListener);
                        ((ParentOrderViewHolder) holder).titleLayout.setOnClickListener(orderClickListener);
                        ((ParentOrderViewHolder) holder).statusView.setVisibility(View.VISIBLE);
                        ((ParentOrderViewHolder) holder).statusView.setText(orderStatus);

                        break;
                    case 1://分拆单tag标识
                        // Group-buy sub-order headers show the server's status text directly, not
                        // the getStatusText mapping used for presale sub-orders.
                        ChildOrderBean child = (ChildOrderBean) order;
                        int childStatusValue = child.getOrder_status_value();
                        String orderStatus1 = child.getOrder_status();
                        int deliveryMethod1 = child.getDelivery_method();
                        String orderId = child.getSuborder_id();
                        if (!orderStatus1.equals("已完成") && !orderStatus1.equals("已取消") && !orderStatus1.equals("已关闭")) {
                            ((ChildOrderViewHolder) holder).statusView.setTextColor(Color.parseColor("#d61518"));
                        } else {
                            ((ChildOrderViewHolder) holder).statusView.setTextColor(Color.parseColor("#666666"));
                        }
                        ((ChildOrderViewHolder) holder).orderIdView.setText("分拆子单:" + orderId);
                        ((ChildOrderViewHolder) holder).statusView.setText(orderStatus1);
                        // Same delivery-method-3 label rule as in the other headers.
                        if (deliveryMethod1 == 3) {
                            ((ChildOrderViewHolder) holder).deliveryMethodView.setVisibility(View.VISIBLE);
                        } else {
                            ((ChildOrderViewHolder) holder).deliveryMethodView.setVisibility(View.INVISIBLE);
                        }
                        ((ChildOrderViewHolder) holder).titleLayout.setOnClickListener(orderClickListener);

                        break;
                    case 2://内容tag标识

                        // Same deferred goods bind as presale. The order_type passed here makes
                        // DelayedContentRender pick the group-buy goods list.
                        ContentOrderBean contentOrderBean = (ContentOrderBean) order;
                        addContentRender(position, contentOrderBean, order_type, holder);

                        break;
                    case 3://总价tag标识
                        try {
                            // Same as the presale price row, except that the total line follows
                            // getChild_size through setTotalLineVisibility.
                            PriceOrderBean price = (PriceOrderBean) order;
                            double freight = price.getFreight();
                            double payMoney = price.getPay_money();
                            double totalMoney = price.getTotal_money();
                            int goodsAmount = price.getGoods_amount();
                            int childsNum = price.getChild_num();
                            int goodsSize = price.getChild_size();
                            double totalFreight = price.getFreight_money();
                            int taxType = price.getTaxType();
                            double taxPrice = price.getTax_money();
                            double credit = price.getTotal_credit();

                            setPriceText((PriceOrderViewHolder) holder, payMoney, credit);
                            ((PriceOrderViewHolder) holder).goodsNumView.setText("共" + goodsAmount + "件商品");
                            setTaxFreightText((PriceOrderViewHolder) holder, totalFreight, taxPrice, taxType, freight);
                            setTotalLineVisibility((PriceOrderViewHolder) holder, goodsSize);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 4://按钮tag标识
                        PayLookOkResetButtonOrderBean lpko = (PayLookOkResetButtonOrderBean) order;
                        // Group-buy button bar. The switch is on the status value; the extended
                        // status only splits the 4 and 33 cases. The topLine and bottomLine
                        // settings just below are overwritten by setLookPayLayout after the
                        // switch, which uses child_size.
                        int statev = lpko.getOrder_status_value();
                        int statee = lpko.getOrder_status_ext();
                        // As for presale, 0 from getIs_evaluate makes the assess entry visible in
                        // the completed row.
                        int is_assesss = lpko.getChildsEntity().getIs_evaluate();//0可以评价
                        int childsNum = lpko.getChild_num();
                        int goodsSize = lpko.getChild_size();

                        ((ButtonsOrderViewHolder) holder).topLine.setVisibility(View.VISIBLE);
                        ((ButtonsOrderViewHolder) holder).bottomLine.setVisibility(View.GONE);

                        ((ButtonsOrderViewHolder) holder).logisticsButton.setOnClickListener(orderClickListener);
                        ((ButtonsOrderViewHolder) holder).cancelButton.setOnClickListener(orderClickListener);
                        ((ButtonsOrderViewHolder) holder).buyAgainButton.setOnClickListener(orderClickListener);
                        ((ButtonsOrderViewHolder) holder).confirmReceiptButton.setOnClickListener(orderClickListener);
                        ((ButtonsOrderViewHolder) holder).confirmReceiptButton.setText(3 != lpko.getDelivery_method() ? "确认收货" : "提货核销");
                        ((ButtonsOrderViewHolder) holder).payButton.setOnClickListener(orderClickListener);
                        ((ButtonsOrderViewHolder) holder).groupShareButton.setOnClickListener(orderClickListener);
                        ((ButtonsOrderViewHolder) holder).applyReturnButton.setOnClickListener(orderClickListener);
                        ((ButtonsOrderViewHolder) holder).returningButton.setOnClickListener(orderClickListener);
                        ((ButtonsOrderViewHolder) holder).downPaymentButton.setOnClickListener(orderClickListener);
                        ((ButtonsOrderViewHolder) holder).tailPaymentButton.setOnClickListener(orderClickListener);
                        ((ButtonsOrderViewHolder) holder).assessButton.setOnClickListener(orderClickListener);
                        // -10, closed and cancelled show only the layout and buy again.
                        switch (statev) {
                            case -10:
                            case -2://已关闭
                            case -1://已取消
                                //再次购买
                                applyButtonVisibility(holder, new int[]{View.VISIBLE, View.GONE,
                                        View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE,
                                        View.GONE, View.GONE, View.GONE, View.GONE, View.GONE});
                                break;
                            case 2://待支付
                                //取消订单和去付款
                                applyButtonVisibility(holder, new int[]{View.VISIBLE, View.GONE,
                                        View.VISIBLE, View.GONE, View.GONE, View.VISIBLE,
                                        View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,
                                        View.GONE});
                                break;
                            case 4://待发货
                                // With extended status 1 the bar offers logistics and invite
                                // friends. With extended status 2 the status is already 4, so the
                                // nested checks take the status-4 row, which shows logistics. Any
                                // other extended status leaves the buttons as they were.
                                if (statee == 1) {
                                    // 查看物流和邀请好友
                                    applyButtonVisibility(holder, new int[]{View.VISIBLE, View.VISIBLE,
                                            View.GONE, View.GONE, View.GONE, View.GONE,
                                            View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE,
                                            View.GONE});
                                } else if (statee == 2) {
                                    if (statev != -1 && statev != -2) {
                                        if (statev == 4) {
                                            applyButtonVisibility(holder, new int[]{View.VISIBLE, View.VISIBLE,
                                                    View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,
                                                    View.GONE, View.GONE, View.GONE, View.GONE, View.GONE});
                                        } else if (statev == 8) {
                                            applyButtonVisibility(holder, new int[]{View.VISIBLE, View.VISIBLE,
                                                    View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE,
                                                    View.GONE, View.GONE, View.GONE, View.GONE, View.GONE});
                                        } else if (statev == 32) {
                                            applyButtonVisibility(holder, new int[]{View.VISIBLE, View.VISIBLE,
                                                    View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE,
                                                    View.GONE, View.GONE, View.GONE, View.GONE, is_assesss == 0 ? View.VISIBLE : View.GONE});
                                        } else {
                                            applyButtonVisibility(holder, new int[]{View.VISIBLE, View.VISIBLE,
                                                    View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,
                                                    View.GONE, View.GONE, View.GONE, View.GONE, View.GONE});
                                        }
                                    } else {
                                        applyButtonVisibility(holder, new int[]{View.VISIBLE, View.GONE,
                                                View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE,
                                                View.GONE, View.GONE, View.GONE, View.GONE, View.GONE});
                                    }
                                }
                                break;
                            case 8://待收货
                                //物流和确认
                                applyButtonVisibility(holder, new int[]{View.VISIBLE, View.VISIBLE,
                                        View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE,
                                        View.GONE, View.GONE, View.GONE, View.GONE, View.GONE});
                                break;
                            // Awaiting pickup shows only buy again (index 3), the same row a
                            // closed order gets.
                            case 16://待提货
                                applyButtonVisibility(holder, new int[]{View.VISIBLE, View.GONE,
                                        View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE,
                                        View.GONE, View.GONE, View.GONE, View.GONE, View.GONE});
                                break;
                            // Completed: logistics and buy again, plus assess while getIs_evaluate
                            // is 0.
                            case 32:
                                //物流、购买和评价
                                applyButtonVisibility(holder, new int[]{View.VISIBLE, View.VISIBLE,
                                        View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE,
                                        View.GONE, View.GONE, View.GONE, View.GONE, is_assesss == 0 ? View.VISIBLE : View.GONE});
                                break;
                            case 33://退款中
                                // Refunding: extended status 3 shows apply return (index 7) and 4
                                // shows the returning button (index 8), both beside logistics.
                                // Other extended values leave the buttons unchanged.
                                if (statee == 3) {
                                    applyButtonVisibility(holder, new int[]{View.VISIBLE, View.VISIBLE,
                                            View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,
                                            View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE});
                                } else if (statee == 4) {
                                    applyButtonVisibility(holder, new int[]{View.VISIBLE, View.VISIBLE,
                                            View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,
                                            View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE});
                                }
                                break;
                            // Refunded shows the same row as a completed order but never the
                            // assess entry.
                            case 34://已退款
                                //物流和购买
                                applyButtonVisibility(holder, new int[]{View.VISIBLE, View.VISIBLE,
                                        View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE,
                                        View.GONE, View.GONE, View.GONE, View.GONE, View.GONE});
                                break;
                        }
                        //查看支付布局
                        setLookPayLayout((ButtonsOrderViewHolder) holder, goodsSize);

                        break;
                }
                break;
            case "0": //普通订单
                switch (viewType) {
                    case 0://整单tag标识
                        // Normal orders hide the type label and prefix the id with 整单编号
                        // (whole-order number) instead of the 订单编号 (order number) used for presale
                        // and group buy.
                        ParentOrderBean parent = (ParentOrderBean) order;
                        double hasCredit = parent.getCredit_flag();
                        setCreditVisibility((ParentOrderViewHolder) holder, hasCredit);
                        ((ParentOrderViewHolder) holder).presaleImage.setVisibility(View.GONE);
                        String order_id = parent.getOrder_id();
                        String orderStatus = parent.getOrder_status();
                        int deliveryMethod1 = parent.getDelivery_method();
                        int originalDeliveryMethod = parent.getOrder_status_ext();
                        int statusValue = parent.getOrder_status_value();

                        if (deliveryMethod1 == 3) {
                            ((ParentOrderViewHolder) holder).deliveryMethodView.setVisibility(View.VISIBLE);
                        } else {
                            ((ParentOrderViewHolder) holder).deliveryMethodView.setVisibility(View.INVISIBLE);
                        }
                        // The colour test sits in a try whose fallback colour is #d61518. With the
                        // null check in place this is the same colour a non-final status gets.
                        try {
                            if (orderStatus != null && (orderStatus.equals("已完成") || orderStatus.equals("已取消") || orderStatus.equals("已关闭"))) {
                                ((ParentOrderViewHolder) holder).statusView.setTextColor(Color.parseColor("#666666"));
                            } else {
                                ((ParentOrderViewHolder) holder).statusView.setTextColor(Color.parseColor("#d61518"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ((ParentOrderViewHolder) holder).statusView.setTextColor(Color.parseColor("#d61518"));
                        }


                        // Same count rule as the other headers. Here status visibility is left to
                        // it entirely.
                        updateChildStatusVisibility((ParentOrderBean) order, (ParentOrderViewHolder) holder);

                        ((ParentOrderViewHolder) holder).presaleImage.setVisibility(View.GONE);
                        ((ParentOrderViewHolder) holder).orderIdView.setText("整单编号:" + order_id);
                        ((ParentOrderViewHolder) holder).orderIdView.setOnClickListener(orderClickListener);
                        ((ParentOrderViewHolder) holder).titleLayout.setOnClickListener(orderClickListener);
                        ((ParentOrderViewHolder) holder).statusView.setText(orderStatus);

                        break;
                    case 1://分拆单tag标识
                        // Normal sub-order header. It shows the server's status text, like group
                        // buy.
                        ChildOrderBean child = (ChildOrderBean) order;
                        int childStatusValue = child.getOrder_status_value();
                        String orderState = child.getOrder_status();
                        int deliveryMethod = child.getDelivery_method();
                        String orderId = child.getSuborder_id();
                        if (orderState != null && (orderState.equals("已完成") || orderState.equals("已取消") || orderState.equals("已关闭"))) {
                            ((ChildOrderViewHolder) holder).statusView.setTextColor(Color.parseColor("#666666"));
                        } else {
                            ((ChildOrderViewHolder) holder).statusView.setTextColor(Color.parseColor("#d61518"));
                        }
                        ((ChildOrderViewHolder) holder).orderIdView.setText("分拆子单:" + orderId);
                        ((ChildOrderViewHolder) holder).statusView.setText(orderState);
                        if (deliveryMethod == 3) {
                            ((ChildOrderViewHolder) holder).deliveryMethodView.setVisibility(View.VISIBLE);
                        } else {
                            ((ChildOrderViewHolder) holder).deliveryMethodView.setVisibility(View.INVISIBLE);
                        }
                        ((ChildOrderViewHolder) holder).titleLayout.setOnClickListener(orderClickListener);

                        break;
                    case 2://内容tag标识
                        ContentOrderBean contentOrderBean = (ContentOrderBean) order;
                        addContentRender(position, contentOrderBean, order_type, holder);

                        break;
                    case 3://总价tag标识
                        try {
                            // Same as the presale price row. The total line is only ever switched
                            // on, when childsNum is at least 1.
                            PriceOrderBean price = (PriceOrderBean) order;
                            double payMoney = price.getPay_money();
                            double totalMoney = price.getTotal_money();
                            double freight = price.getFreight();
                            int goodsAmount = price.getGoods_amount();
                            int childsNum = price.getChild_num();
                            double totalFreight = price.getFreight_money();
                            int taxType = price.getTaxType();
                            double taxPrice = price.getTax_money();
                            double credit = price.getTotal_credit();
                            setPriceText((PriceOrderViewHolder) holder, payMoney, credit);

                            ((PriceOrderViewHolder) holder).goodsNumView.setText("共" + goodsAmount + "件商品");
                            setTaxFreightText((PriceOrderViewHolder) holder, totalFreight, taxPrice, taxType, freight);
                            if (childsNum >= 1) {
                                ((PriceOrderViewHolder) holder).totalPriceLine.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 4://按钮tag标识
                        PayLookOkResetButtonOrderBean lpko = (PayLookOkResetButtonOrderBean) order;
                        // Normal orders ignore the extended status: the status value alone chooses
                        // the row. The separator lines follow getChild_num here, not child_size.
                        int state = lpko.getOrder_status_value();
                        int childsNum = lpko.getChild_num();
                        ((ButtonsOrderViewHolder) holder).logisticsButton.setOnClickListener(orderClickListener);
                        ((ButtonsOrderViewHolder) holder).cancelButton.setOnClickListener(orderClickListener);
                        ((ButtonsOrderViewHolder) holder).buyAgainButton.setOnClickListener(orderClickListener);
                        ((ButtonsOrderViewHolder) holder).confirmReceiptButton.setOnClickListener(orderClickListener);
                        ((ButtonsOrderViewHolder) holder).confirmReceiptButton.setText(3 != lpko.getDelivery_method() ? "确认收货" : "提货核销");
                        ((ButtonsOrderViewHolder) holder).payButton.setOnClickListener(orderClickListener);
                        ((ButtonsOrderViewHolder) holder).groupShareButton.setOnClickListener(orderClickListener);
                        ((ButtonsOrderViewHolder) holder).applyReturnButton.setOnClickListener(orderClickListener);
                        ((ButtonsOrderViewHolder) holder).returningButton.setOnClickListener(orderClickListener);
                        ((ButtonsOrderViewHolder) holder).downPaymentButton.setOnClickListener(orderClickListener);
                        ((ButtonsOrderViewHolder) holder).tailPaymentButton.setOnClickListener(orderClickListener);
                        ((ButtonsOrderViewHolder) holder).assessButton.setOnClickListener(orderClickListener);
                        int is_assess = ((PayLookOkResetButtonOrderBean) order).getChildsEntity().getIs_evaluate();//0可以评价
                        // Values not listed, such as 1 or -3 from getStatusText's table or the
                        // refund values 33 and 34, leave the button visibilities as the recycled
                        // row had them.
                        switch (state) {
                            case -10:
                            case -1://已取消
                            case -2://已关闭
                                applyButtonVisibility(holder, new int[]{View.VISIBLE, View.GONE,
                                        View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE,
                                        View.GONE, View.GONE, View.GONE, View.GONE, View.GONE});
                                break;
                            // Pending payment: cancel (index 2) and pay (index 5) next to the
                            // layout.
                            case 2://待支付，展示取消订单、去付款
                                applyButtonVisibility(holder, new int[]{View.VISIBLE, View.GONE,
                                        View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE,
                                        View.GONE, View.GONE, View.GONE, View.GONE, View.GONE});
                                break;
                            case 4://待发货
                                applyButtonVisibility(holder, new int[]{View.VISIBLE, View.VISIBLE,
                                        View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,
                                        View.GONE, View.GONE, View.GONE, View.GONE, View.GONE});
                                break;
                            case 8://待收货
                                applyButtonVisibility(holder, new int[]{View.VISIBLE, View.VISIBLE,
                                        View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE,
                                        View.GONE, View.GONE, View.GONE, View.GONE, View.GONE});
                                break;
                            // Awaiting pickup offers only buy again; receipt for pickup orders is
                            // not reachable from this row.
                            case 16://待提货
                                applyButtonVisibility(holder, new int[]{View.VISIBLE, View.GONE,
                                        View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE,
                                        View.GONE, View.GONE, View.GONE, View.GONE, View.GONE});
                                break;
                            case 32:
                                applyButtonVisibility(holder, new int[]{View.VISIBLE, View.VISIBLE,
                                        View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE,
                                        View.GONE, View.GONE, View.GONE, View.GONE, is_assess == 0 ? View.VISIBLE : View.GONE});
                                break;
                        }
                        //查看支付布局
                        setLookPayLayout((ButtonsOrderViewHolder) holder, childsNum);
                        break;
                }
                break;
        }

        return convertView;
    }

    /**
     * Shows the credit icon for any positive flag and removes it from layout (GONE) for 0 or less.
     */
    private void setCreditVisibility(ParentOrderViewHolder holderParent, double creditFlag) {
        if (creditFlag > 0) {
            holderParent.creditImage.setVisibility(View.VISIBLE);
        } else {
            holderParent.creditImage.setVisibility(View.GONE);
        }
    }

    /**
     * With credit 50.0 and payMoney 12.5 the text is "50.0花生+", then formatAmount of "12.5", then
     * "元". The credit is printed as Java's default double text, so whole values keep a trailing
     * ".0". With no positive credit the text is "¥" plus the formatted pay amount.
     */
    private void setPriceText(PriceOrderViewHolder holderPrice, double payMoney, double totalCredit) {
        if (totalCredit > 0) {
            holderPrice.actualPriceView.setText(totalCredit + "花生+" + ImageUrlUtils.formatAmount(payMoney + "") + "元");
        } else {
            holderPrice.actualPriceView.setText("¥" + ImageUrlUtils.formatAmount(payMoney + ""));
        }
    }

    /**
     * Builds the bracketed note under the price from taxType: 0 shows freight only, 1 shows tax
     * and freight, and 2 says the merchant bears the tax (商家承担) and shows freight. Any other type
     * leaves the previous text. The freight figure comes from the freight argument.
     */
    private void setTaxFreightText(PriceOrderViewHolder holderPrice, double totalFreight, double taxPrice, int taxType, double freight) {
        switch (taxType) {
            case 0:// 0不含税
                holderPrice.taxPriceView.setText("(含运费:¥" + ImageUrlUtils.formatAmount(freight + "") + ")");
                break;
            case 1:// 1含税
                holderPrice.taxPriceView.setText("(含税费:¥" + ImageUrlUtils.formatAmount(taxPrice + "") + " 含运费:¥" + ImageUrlUtils.formatAmount(freight + "") + ")");
                break;
            case 2:// 2商家承担
                holderPrice.taxPriceView.setText("(含税费:商家承担 含运费:¥" + ImageUrlUtils.formatAmount(freight + "") + ")");
                break;
        }
    }

    /**
     * Uses child_num and child_size. A pair of 1 and 1 shows the status and hides the bottom line.
     * Equal counts above 1, child_num above 1 with child_size 1, or child_num below child_size
     * hide the status (INVISIBLE) and show the line. Other pairs, such as 3 and 2, and any pair
     * with a 0, change nothing.
     */
    private void updateChildStatusVisibility(ParentOrderBean parent, ParentOrderViewHolder holderParent) {
        int child_num = parent.getChild_num();
        int child_size = parent.getChild_size();
        if (child_num != 0 && child_size != 0) {
            if (child_num == child_size) {
                if (child_num == 1 && child_size == 1) {
                    holderParent.statusView.setVisibility(View.VISIBLE);
                    holderParent.bottomLine.setVisibility(View.GONE);
                } else {
                    holderParent.statusView.setVisibility(View.INVISIBLE);
                    holderParent.bottomLine.setVisibility(View.VISIBLE);
                }
            } else if (child_num > 1 && child_num > child_size && child_size == 1) {
                holderParent.statusView.setVisibility(View.INVISIBLE);
                holderParent.bottomLine.setVisibility(View.VISIBLE);
            } else if (child_num < child_size) {
                holderParent.statusView.setVisibility(View.INVISIBLE);
                holderParent.bottomLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Applies the same count rule as updateChildStatusVisibility to the divider: shown only for 1
     * and 1, hidden for the other matched pairs, untouched for unmatched pairs or zeros. It then
     * queues the goods list and restarts the timer, so bindRecycler binds the RecyclerView later,
     * not during this getView call.
     */
    private void addContentRender(int position, ContentOrderBean contentOrderBean, String order_type, OrderViewHolder holder) {
        //更新清单样式
        int child_num = contentOrderBean.getChild_num();
        int child_size = contentOrderBean.getChild_size();
        if (child_num != 0 && child_size != 0) {
            if (child_num == child_size) {
                if (child_num == 1 && child_size == 1) {
                    ((ContentOrderViewHolder) holder).dividerLine.setVisibility(View.VISIBLE);
                } else {
                    ((ContentOrderViewHolder) holder).dividerLine.setVisibility(View.GONE);
                }
            } else if (child_num > 1 && child_num > child_size && child_size == 1) {
                ((ContentOrderViewHolder) holder).dividerLine.setVisibility(View.GONE);
            } else if (child_num < child_size) {
                ((ContentOrderViewHolder) holder).dividerLine.setVisibility(View.GONE);
            }
        }
        //更新商品列表
        DelayedContentRender delayedContentRender = new DelayedContentRender(activity, position, contentOrderBean, holder, order_type);
        deferredRenders.add(delayedContentRender);
        scheduleRender();

    }

    /**
     * Only ever switches the line on. With 0 it leaves whatever visibility the recycled row had.
     */
    private void setTotalLineVisibility(PriceOrderViewHolder holderPrice, int childrenNum) {
        if (childrenNum >= 1) {
            holderPrice.totalPriceLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Exactly 1 puts the separator above the buttons, while 0 or anything above 1 moves it below.
     * Callers pass child_size for presale and group buy, and child_num for normal orders.
     */
    private void setLookPayLayout(ButtonsOrderViewHolder holderButton, int childrenNum) {
        if (childrenNum != 0 && childrenNum == 1) {
            holderButton.topLine.setVisibility(View.VISIBLE);
            holderButton.bottomLine.setVisibility(View.GONE);
        } else {
            holderButton.topLine.setVisibility(View.GONE);
            holderButton.bottomLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps the numeric status used across this adapter to its label: -2 closed, -1 cancelled, 1
     * awaiting review, 2 awaiting payment, 4 awaiting shipment, 8 awaiting receipt, 16 awaiting
     * pickup, 32 completed, -3 review rejected, 33 refunding, 34 refunded. Unmapped values such as
     * -10 return an empty string, never null.
     */
    private String getStatusText(int statusValue) {
        String orderStatus = "";
        switch (statusValue) {
            case -2:
                orderStatus = "已关闭";
                break;
            case -1:
                orderStatus = "已取消";
                break;
            case 1:
                orderStatus = "待审核";
                break;
            case 2:
                orderStatus = "待支付";
                break;
            case 4:
                orderStatus = "待发货";
                break;
            case 8:
                orderStatus = "待收货";
                break;
            case 16:
                orderStatus = "待提货";
                break;
            case 32:
                orderStatus = "已完成";
                break;
            case -3:
                orderStatus = "审核没通过";
                break;
            case 33:
            	orderStatus = "退款中";
            	break;
            case 34:
            	orderStatus = "已退款";
            	break;
        }
        return orderStatus;
    }
    
    /**
	 * 渲染商品标题，并在开头加上商品来源的标签图标
	 */
	public void setTagSpan(TextView textView, String tag, String isHwg, String source, String goodsTitle,String isOverseas){
		// The first character of the rendered HTML is replaced by the tag icon through a span over
		// [0, 1). This relies on checkGoodsTagInfo adding a leading &nbsp; in exactly the cases
		// that get an icon: is_hwg "1", or source "1", "3" or "5". If these two condition lists
		// drift apart, a real character gets covered, or setSpan hits an empty string.
		SpannableString spanText = new SpannableString(Html.fromHtml(checkGoodsTagInfo(tag,isHwg,source,goodsTitle)));
		// When is_hwg is "1" the icon depends only on is_overseas, and source is looked at only
		// for other goods. Source "2" gets no icon, which matches checkGoodsTagInfo adding no
		// leading space for it.
		if("1".equals(isHwg)){
			if("1".equals(isOverseas)){
				spanText.setSpan(new TagImageSpan(activity, R.drawable.img_product_tag_hwzy), 0, 1,  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}else{
				spanText.setSpan(new TagImageSpan(activity, R.drawable.icon_goodlist_outbound), 0, 1,  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}else{
			if ("1".equals(source)) {//表示自营
				spanText.setSpan(new TagImageSpan(activity, R.drawable.icon_goodlist_selfsupport), 0, 1,  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else if ("2".equals(source)) {//表示独家

			} else if ("3".equals(source) || "5".equals(source)) {
				spanText.setSpan(new TagImageSpan(activity, R.drawable.icon_goodlist_counter), 0, 1,  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		// setText replaces the view's text together with any span left from a previous title, so a
		// recycled view gets only the icon chosen in this call.
		textView.setText(spanText);

		// Gravity is set on every call, so any TextView passed here ends up vertically centred
		// whatever its layout declared.
		textView.setGravity(Gravity.CENTER_VERTICAL);
	}

	/**
	 * Reads the tag fields from a goods bean. Every value except the tag is turned into text with
	 * + "" before setTagSpan compares it with "1", "3" or "5".
	 */
	public void setGoodsTags(TextView textView, BaseContentOrderBean baseContentOrderBean){
		setTagSpan(textView,baseContentOrderBean.getTag(),baseContentOrderBean.getIs_hwg()+"",baseContentOrderBean.getSource()+"",baseContentOrderBean.getGoods_title()+"",baseContentOrderBean.getIs_overseas()+"");
	}

	/**
	 * 拼出带标签的商品标题html，有标签图标时前面留出空位
	 */
	private String checkGoodsTagInfo(String tagName, String isHwgGoods, String goodsSourceType, String goodsName) {
		String info = "";
		String strTag = "";

		// An empty tag, or the literal text "null", gives no coloured tag.
		if (!TextUtils.isEmpty(tagName) && !"null".equals(tagName)) {
			strTag = "<font color='#d61518'>" + tagName + "</font>";
		}
		// Example with tag "New" and title "Shoes" for icon goods: "&nbsp;&nbsp;<font
		// color='#d61518'>New</font>&nbsp;Shoes". Without a tag it is "&nbsp;&nbsp;Shoes", and
		// with neither tag nor title it is a single "&nbsp;".
		if ("1".equals(isHwgGoods) || "1".equals(goodsSourceType) || "3".equals(goodsSourceType) || "5".equals(goodsSourceType)) {
			// In the icon case the result always starts with at least one &nbsp;, even with no tag
			// and no title. That gives the icon span a character to cover.
			info = (!TextUtils.isEmpty(strTag) && !"null".equals(strTag)) ? "&nbsp;&nbsp;" + strTag + (TextUtils.isEmpty(goodsName) ? "" : "&nbsp;" + goodsName) : "&nbsp;" + (TextUtils.isEmpty(goodsName) ? "" : "&nbsp;" + goodsName);
		} else {
			// Without an icon there is no leading space; a trailing &nbsp; follows the tag and the
			// title instead. "New" and "Shoes" give "<font
			// color='#d61518'>New</font>&nbsp;Shoes&nbsp;", and empty inputs give an empty string.
			info = (!TextUtils.isEmpty(strTag) && !"null".equals(strTag) ? strTag + "&nbsp;" : "") + (TextUtils.isEmpty(goodsName) ? "" : goodsName + "&nbsp;");
		}

		return info;
	}

	/**
	 * Parses through Double, so a null or non-numeric string throws. The 0.00 pattern keeps
	 * exactly two decimals, so "3" becomes "3.00", and DecimalFormat's default half-even rounding
	 * applies to longer fractions.
	 */
	public String formatPrice(String price) {
		DecimalFormat df = new DecimalFormat("0.00");
		Double d = new Double(price);
		return df.format(d);
	}

	/**
	 * Formats in the device's default time zone into a year 年 month 月 day 日 pattern. A new
	 * formatter per call, since SimpleDateFormat holds mutable state.
	 */
	public String formatDate(Date date) {
		DateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
		return df.format(date);
	}

	/**
	 * Hour in 24-hour form and minutes, in the default time zone.
	 */
	public String formatTime(Date date) {
		DateFormat df = new SimpleDateFormat("HH:mm");
		return df.format(date);
	}

	/**
	 * Returns null instead of throwing when the text does not start with the yyyy-MM-dd HH:mm:ss
	 * pattern. SimpleDateFormat is lenient by default, so out-of-range fields roll over rather
	 * than fail, and text after a matching prefix is ignored.
	 */
	public Date parseDateTime(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d = null;
		try {
			d = sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d;
	}

	/**
	 * Same null-on-mismatch behaviour as parseDateTime. The result is midnight of that day in the
	 * default time zone.
	 */
	public Date parseDate(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date d = null;
		try {
			d = sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d;
	}

	/**
	 * Gives a Date on the epoch day in the default time zone, so only its hour and minute carry
	 * meaning. Returns null when the text does not match.
	 */
	public Date parseTime(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		Date d = null;
		try {
			d = sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d;
	}

	/**
	 * Applies a 12-entry visibility row in fixed order: 0 payButtonLayout, 1 logistics, 2 cancel,
	 * 3 buy again, 4 confirm receipt, 5 pay, 6 invite friends, 7 apply return, 8 returning, 9 down
	 * payment, 10 tail payment, 11 assess. The holder must be a ButtonsOrderViewHolder and the
	 * array at least 12 long, or the cast or indexing throws.
	 */
	public void applyButtonVisibility(OrderViewHolder holder,
									  int[] value) {
		((ButtonsOrderViewHolder) holder).payButtonLayout.setVisibility(value[0]);
		((ButtonsOrderViewHolder) holder).logisticsButton.setVisibility(value[1]);
		((ButtonsOrderViewHolder) holder).cancelButton.setVisibility(value[2]);
		((ButtonsOrderViewHolder) holder).buyAgainButton.setVisibility(value[3]);
		((ButtonsOrderViewHolder) holder).confirmReceiptButton.setVisibility(value[4]);
		((ButtonsOrderViewHolder) holder).payButton.setVisibility(value[5]);
		((ButtonsOrderViewHolder) holder).groupShareButton.setVisibility(value[6]);
		((ButtonsOrderViewHolder) holder).applyReturnButton.setVisibility(value[7]);
		((ButtonsOrderViewHolder) holder).returningButton.setVisibility(value[8]);
		((ButtonsOrderViewHolder) holder).downPaymentButton.setVisibility(value[9]);
		((ButtonsOrderViewHolder) holder).tailPaymentButton.setVisibility(value[10]);
		((ButtonsOrderViewHolder) holder).assessButton.setVisibility(value[11]);
	}

	/**
	 * Click handler bound to one bean. It routes by the bean's order_type and then by the clicked
	 * view's id, so one instance serves a row's header ids and all of its button ids. Detail
	 * screens open with request code 2, the same code the adapter later passes to the host's
	 * onActivityResult after cancel and receipt.
	 */
	class OrderClickListener implements View.OnClickListener {
		private BaseOrderBean order;

		public OrderClickListener(BaseOrderBean order) {
			this.order = order;
		}

		@Override
		public void onClick(View v) {
			// Row kind of the bean. Only kind 0 opens the parent detail from a whole-order header
			// tap.
			int viewType = order.getOrderType();
			switch (order.getOrder_type()) {
				case "3"://预售订单
					switch (v.getId()) {
						case R.id.order_child_img:
						case R.id.order_color:
						case R.id.order_goods_mount:
						case R.id.order_size:
						case R.id.order_title:
						// Goods-area ids open the parent detail with the parent id. The bean is
						// cast to PresaleContentOrderBean, so these ids only work for rows whose
						// bean is of that class.
						case R.id.ll_goods_context_layout: //整单打开
							PresaleContentOrderBean goods = (PresaleContentOrderBean) order;
							String defaultParentId = goods.getOrder_id();
							String defaultChildId = goods.getSuborder_id();
							Intent intent = new Intent(activity, OrderDetailParentActivity.class);
							intent.putExtra("parentId", defaultParentId);
							activity.startActivityForResult(intent, 2);
							break;
						case R.id.rl_parent_title_layout:
						case R.id.parent_order_id://整单打开
							// A header tap on a bean of any kind other than 0 does nothing.
							switch (viewType) {
								case 0:
									ParentOrderBean parent = (ParentOrderBean) order;
									String orderId = parent.getOrder_id();
									intent = new Intent(activity, OrderDetailParentActivity.class);
									intent.putExtra("parentId", orderId);
									activity.startActivityForResult(intent, 2);
									break;
							}
							break;
						// A sub-order header tap opens the sub-order detail with both the parent
						// id and the sub-order id.
						case R.id.rl_child_title_layout:
						case R.id.child_order_id://分单打开
							ChildOrderBean child = (ChildOrderBean) order;
							String defaultParentId2 = child.getOrder_id();
							String defaultChildId2 = child.getSuborder_id();
							Intent intent2 = new Intent(activity, OrderDetailChildActivity.class);
							intent2.putExtra("parentId", defaultParentId2);
							intent2.putExtra("childId", defaultChildId2);
							activity.startActivityForResult(intent2, 2);
							break;
						// Needs the sub-order entity and its goods list; if either is missing,
						// nothing happens. One item goes straight to the editor with an
						// AssessItemBean set to view type 4. Zero or several items go to the
						// picker, which receives the entity as Gson JSON text.
						case R.id.btn_assess://评价
							OrderListVO.DataEntity.ChildsEntity childsEntity = ((PayLookOkResetButtonOrderBean) order).getChildsEntity();
							if (childsEntity != null && childsEntity.getGoods() != null) {
								Gson gson = new Gson();
								if (childsEntity.getGoods().size() == 1) {
									//直接评论
									AssessItemBean assessItemBean = new AssessItemBean();
									assessItemBean.setGoodsEntity(childsEntity.getGoods().get(0));
									assessItemBean.setGoodNum(childsEntity.getGoods_amount());
									assessItemBean.setOrderId(childsEntity.getSuborder_id());
									assessItemBean.setPayMoney(childsEntity.getPay_money());
									assessItemBean.setTotalMoney(childsEntity.getTotal_money());
									assessItemBean.setOrderStatus(childsEntity.getOrder_status());

									assessItemBean.setViewType(4);

									Intent intent1 = new Intent(activity, AssessEditActivity.class);
									intent1.putExtra("assessItemBean", assessItemBean);
									activity.startActivityForResult(intent1, 2);
								} else {
									//先选择再评论
									Intent intent1 = new Intent(activity, AssessListActivity.class);
									intent1.putExtra("orderList", gson.toJson(childsEntity));
									activity.startActivityForResult(intent1, 2);
								}
							}
							break;
						// Presale logistics opens the parent detail with the parent id and the
						// extra type 1, whatever child_num is.
						case R.id.btn_logistics://物流情况
							int logisticsGoodsSize = ((PayLookOkResetButtonOrderBean) order).getChild_num();
							String defaultParentId3 = ((PayLookOkResetButtonOrderBean) order).getOrderId();
							String defaultChildId3 = ((PayLookOkResetButtonOrderBean) order).getSuborder_id();
							Intent payIntent;
							if (logisticsGoodsSize > 1) {
								payIntent = new Intent(activity, OrderDetailParentActivity.class);//默认进入父单
								payIntent.putExtra("parentId", defaultParentId3);
							} else {
								payIntent = new Intent(activity, OrderDetailParentActivity.class);
								payIntent.putExtra("parentId", defaultParentId3);
							}
							payIntent.putExtra("type", 1);
							activity.startActivityForResult(payIntent, 2);
							break;
						// Cancel always targets the whole parent order, and confirmCancelOrder
						// asks before sending anything.
						case R.id.btn_order_cancel://订单取消
							int cancelGoodsSize = ((PayLookOkResetButtonOrderBean) order).getChild_num();
							String cancelOrderId = ((PayLookOkResetButtonOrderBean) order).getOrderId();
							confirmCancelOrder(cancelOrderId);
							break;
						// With child_num above 1 the sub-order id goes to the cart request,
						// otherwise the parent id. For example, 3 sends getSuborder_id and 1 sends
						// getOrderId.
						case R.id.btn_to_buy://购买
							int buyGoodsSize = ((PayLookOkResetButtonOrderBean) order).getChild_num();
							String buyOrderId;
							if (buyGoodsSize > 1) {
								buyOrderId = ((PayLookOkResetButtonOrderBean) order).getSuborder_id();
							} else {
								buyOrderId = ((PayLookOkResetButtonOrderBean) order).getOrderId();
							}
							addAgainToCart(buyOrderId);
							break;
						// Delivery method 3 goes through the pickup-code popup, which calls back
						// onCodeConfirmed with the code. Other methods confirm in a dialog and
						// then send an empty code. Both paths use the sub-order id.
						case R.id.btn_to_ok:
							String parentOrderId = ((PayLookOkResetButtonOrderBean) order).getOrderId();
							final String childOrderId = ((PayLookOkResetButtonOrderBean) order).getSuborder_id();
							if (3 == ((PayLookOkResetButtonOrderBean) order).getDelivery_method()) {
								// A new popup replaces the stored one on each tap, so the most
								// recent one is what a successful receipt dismisses.
								pickupDialog = WriteOffCodePopup.create(activity);
								pickupDialog.setCallback(NewOrderListAdapter.this).setOrderId(childOrderId).show3(v);
							} else {
								AlertDialog.Builder inputDialog = new AlertDialog.Builder(activity);
								inputDialog.setMessage("确定已经收到商品吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface arg0, int arg1) {
										confirmReceive(childOrderId);
									}
								}).setNegativeButton("取消", null).create().show();
							}
							break;

						// Pay and down payment only open the parent detail screen. Tail payment
						// instead asks the presell endpoint for a payment order first.
						case R.id.btn_to_pay://去付款
							String payParentId = ((PayLookOkResetButtonOrderBean) order).getOrderId();
							openOrderDetail(payParentId);
							break;
						case R.id.btn_to_pay_downpayment://预售支付定金
							String payDownParentId = ((PayLookOkResetButtonOrderBean) order).getOrderId();
							openOrderDetail(payDownParentId);
							break;
						case R.id.btn_to_pay_tailpayment://预售支付尾款
							String payTailParentId = ((PayLookOkResetButtonOrderBean) order).getOrderId();
							requestPresellPayment(payTailParentId);
							break;
					}
					break;
				case "4"://拼团订单
					switch (v.getId()) {
						case R.id.order_child_img:
						case R.id.order_color:
						case R.id.order_goods_mount:
						case R.id.order_size:
						case R.id.order_title:
						case R.id.ll_goods_context_layout: //整单打开
							// Group-buy goods ids behave like the presale ones, but the bean must
							// be a GroupContentOrderBean.
							GroupContentOrderBean goods = (GroupContentOrderBean) order;
							String defaultParentId = goods.getOrder_id();
							String defaultChildId = goods.getSuborder_id();
							Intent intent = new Intent(activity, OrderDetailParentActivity.class);
							intent.putExtra("parentId", defaultParentId);
							activity.startActivityForResult(intent, 2);
							break;
						// Opens the group-buy page in ChannelActivity with a JSON params string
						// built by concatenation. The group id is inserted as the bean's value
						// turned into text.
						case R.id.tv_goods_isgroup://点击进入团购详情
							String contentGroupId = ((GroupContentOrderBean) order).getGroup_id() + "";
							Intent intent1 = new Intent(activity, ChannelActivity.class);
							intent1.putExtra("params", "{\"title\":\"团购详情\",\"url\":\"app/activity/html/group-buy-detail.html\",\"groupid\":\"" + contentGroupId + "\"}");
							activity.startActivity(intent1);
							break;
						case R.id.rl_parent_title_layout:
						case R.id.parent_order_id://整单打开
							switch (viewType) {
								case 0:
									ParentOrderBean parent = (ParentOrderBean) order;
									String orderId = parent.getOrder_id();
									Intent intent2 = new Intent(activity, OrderDetailParentActivity.class);
									intent2.putExtra("parentId", orderId);
									activity.startActivityForResult(intent2, 2);
									break;
							}
							break;
						case R.id.rl_child_title_layout:
						case R.id.child_order_id://分单打开
							ChildOrderBean child = (ChildOrderBean) order;
							String defaultParentId2 = child.getOrder_id();
							String defaultChildId2 = child.getSuborder_id();
							Intent intent3 = new Intent(activity, OrderDetailChildActivity.class);
							intent3.putExtra("parentId", defaultParentId2);
							intent3.putExtra("childId", defaultChildId2);
							activity.startActivityForResult(intent3, 2);
							break;
						case R.id.btn_assess://评价
							OrderListVO.DataEntity.ChildsEntity childsEntity = ((PayLookOkResetButtonOrderBean) order).getChildsEntity();
							if (childsEntity != null && childsEntity.getGoods() != null) {
								Gson gson = new Gson();
								if (childsEntity.getGoods().size() == 1) {
									//直接评论
									AssessItemBean assessItemBean = new AssessItemBean();
									assessItemBean.setGoodsEntity(childsEntity.getGoods().get(0));
									assessItemBean.setGoodNum(childsEntity.getGoods_amount());
									assessItemBean.setOrderId(childsEntity.getSuborder_id());
									assessItemBean.setPayMoney(childsEntity.getPay_money());
									assessItemBean.setTotalMoney(childsEntity.getTotal_money());
									assessItemBean.setOrderStatus(childsEntity.getOrder_status());

									assessItemBean.setViewType(4);

									Intent intent4 = new Intent(activity, AssessEditActivity.class);
									intent4.putExtra("assessItemBean", assessItemBean);
									activity.startActivityForResult(intent4, 2);
								} else {
									//先选择再评论
									Intent intent4 = new Intent(activity, AssessListActivity.class);
									intent4.putExtra("orderList", gson.toJson(childsEntity));
									activity.startActivityForResult(intent4, 2);
								}
							}
							break;
						// Group-buy logistics also opens the parent detail with type 1, whatever
						// child_num is.
						case R.id.btn_logistics://物流情况
							int logisticsGoodsSize = ((PayLookOkResetButtonOrderBean) order).getChild_num();
							String defaultParentId3 = ((PayLookOkResetButtonOrderBean) order).getOrderId();
							String defaultChildId3 = ((PayLookOkResetButtonOrderBean) order).getSuborder_id();
							Intent payIntent;
							if (logisticsGoodsSize > 1) {
								payIntent = new Intent(activity, OrderDetailParentActivity.class);//默认进入父单
								payIntent.putExtra("parentId", defaultParentId3);
							} else {
								payIntent = new Intent(activity, OrderDetailParentActivity.class);
								payIntent.putExtra("parentId", defaultParentId3);
							}
							payIntent.putExtra("type", 1);
							activity.startActivityForResult(payIntent, 2);
							break;
						case R.id.btn_order_cancel://订单取消
							int cancelGoodsSize = ((PayLookOkResetButtonOrderBean) order).getChild_num();
							String cancelOrderId = ((PayLookOkResetButtonOrderBean) order).getOrderId();
							confirmCancelOrder(cancelOrderId);
							break;
						case R.id.btn_to_buy://购买
							int buyGoodsSize = ((PayLookOkResetButtonOrderBean) order).getChild_num();
							String buyOrderId;
							if (buyGoodsSize > 1) {
								buyOrderId = ((PayLookOkResetButtonOrderBean) order).getSuborder_id();
							} else {
								buyOrderId = ((PayLookOkResetButtonOrderBean) order).getOrderId();
							}
							addAgainToCart(buyOrderId);
							break;
						// Same receipt flow as presale: the pickup popup for delivery method 3,
						// otherwise a confirm dialog. The sub-order id is used either way.
						case R.id.btn_to_ok:
							String parentOrderId = ((PayLookOkResetButtonOrderBean) order).getOrderId();
							final String childOrderId = ((PayLookOkResetButtonOrderBean) order).getSuborder_id();
							if (3 == ((PayLookOkResetButtonOrderBean) order).getDelivery_method()) {
								pickupDialog = WriteOffCodePopup.create(activity);
								pickupDialog.setCallback(NewOrderListAdapter.this).setOrderId(childOrderId).show3(v);
							} else {
								AlertDialog.Builder inputDialog = new AlertDialog.Builder(activity);
								inputDialog.setMessage("确定已经收到商品吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface arg0, int arg1) {
										confirmReceive(childOrderId);
									}
								}).setNegativeButton("取消", null).create().show();
							}
							break;

						case R.id.btn_to_pay://去付款
							String payParentId = ((PayLookOkResetButtonOrderBean) order).getOrderId();
							openOrderDetail(payParentId);
							break;
						// Opens the same page as the goods-area group tap, with the id taken from
						// the button bean's int group id, so no quoting of the value is needed.
						case R.id.btn_to_frieand://邀请好友
							int groupId = ((PayLookOkResetButtonOrderBean) order).getGroup_id();
							Intent intent4 = new Intent(activity, ChannelActivity.class);
							intent4.putExtra("params", "{\"title\":\"拼团详情\",\"url\":\"app/activity/html/group-buy-detail.html\",\"groupid\":\"" + groupId + "\"}");
							activity.startActivity(intent4);
							break;
					}
					break;
				case "0"://普通订单
					// Normal orders handle no goods-area or group ids here. Taps on ids not listed
					// do nothing.
					switch (v.getId()) {
						case R.id.rl_child_title_layout:
						case R.id.child_order_id://分单打开
							ChildOrderBean child = (ChildOrderBean) order;
							String defaultParentId2 = child.getOrder_id();
							String defaultChildId2 = child.getSuborder_id();
							Intent intent2 = new Intent(activity, OrderDetailChildActivity.class);
							intent2.putExtra("parentId", defaultParentId2);
							intent2.putExtra("childId", defaultChildId2);
							activity.startActivityForResult(intent2, 2);
							break;
						case R.id.rl_parent_title_layout:
						case R.id.parent_order_id://整单打开
							switch (viewType) {
								case 0:
									ParentOrderBean parent = (ParentOrderBean) order;
									String orderId = parent.getOrder_id();
									Intent intent = new Intent(activity, OrderDetailParentActivity.class);
									intent.putExtra("parentId", orderId);
									activity.startActivityForResult(intent, 2);
									break;
							}
							break;
						// With child_num above 1, logistics opens the sub-order detail with both
						// ids; otherwise it opens the parent detail. type 1 is added in both
						// cases.
						case R.id.btn_logistics://物流情况
							int logisticsGoodsSize = ((PayLookOkResetButtonOrderBean) order).getChild_num();
							String defaultParentId3 = ((PayLookOkResetButtonOrderBean) order).getOrderId();
							String defaultChildId3 = ((PayLookOkResetButtonOrderBean) order).getSuborder_id();
							Intent payIntent;
							if (logisticsGoodsSize > 1) {
								payIntent = new Intent(activity, OrderDetailChildActivity.class);
								payIntent.putExtra("parentId", defaultParentId3);
								payIntent.putExtra("childId", defaultChildId3);
							} else {
								payIntent = new Intent(activity, OrderDetailParentActivity.class);
								payIntent.putExtra("parentId", defaultParentId3);
							}
							payIntent.putExtra("type", 1);
							activity.startActivityForResult(payIntent, 2);
							break;
						case R.id.btn_order_cancel://订单取消
							int cancelGoodsSize = ((PayLookOkResetButtonOrderBean) order).getChild_num();
							String cancelOrderId = ((PayLookOkResetButtonOrderBean) order).getOrderId();
							confirmCancelOrder(cancelOrderId);
							break;
						case R.id.btn_to_buy://购买
							int buyGoodsSize = ((PayLookOkResetButtonOrderBean) order).getChild_num();
							String buyOrderId;
							if (buyGoodsSize > 1) {
								buyOrderId = ((PayLookOkResetButtonOrderBean) order).getSuborder_id();
							} else {
								buyOrderId = ((PayLookOkResetButtonOrderBean) order).getOrderId();
							}
							addAgainToCart(buyOrderId);
							break;
						case R.id.btn_to_ok:
							String parentOrderId = ((PayLookOkResetButtonOrderBean) order).getOrderId();
							final String childOrderId = ((PayLookOkResetButtonOrderBean) order).getSuborder_id();
							if (3 == ((PayLookOkResetButtonOrderBean) order).getDelivery_method()) {
								pickupDialog = WriteOffCodePopup.create(activity);
								pickupDialog.setCallback(NewOrderListAdapter.this).setOrderId(childOrderId).show3(v);
							} else {
								AlertDialog.Builder inputDialog = new AlertDialog.Builder(activity);
								inputDialog.setMessage("确定已经收到商品吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface arg0, int arg1) {
										confirmReceive(childOrderId);
									}
								}).setNegativeButton("取消", null).create().show();
							}
							break;
						case R.id.btn_to_pay://去付款
							String payParentId = ((PayLookOkResetButtonOrderBean) order).getOrderId();
							openOrderDetail(payParentId);
							break;
						// Same assess routing as the other order types: one item goes to the
						// editor, other counts go to the picker.
						case R.id.btn_assess://评价
							OrderListVO.DataEntity.ChildsEntity childsEntity = ((PayLookOkResetButtonOrderBean) order).getChildsEntity();
							if (childsEntity != null && childsEntity.getGoods() != null) {
								Gson gson = new Gson();
								if (childsEntity.getGoods().size() == 1) {
									//直接评论
									AssessItemBean assessItemBean = new AssessItemBean();
									assessItemBean.setGoodsEntity(childsEntity.getGoods().get(0));
									assessItemBean.setGoodNum(childsEntity.getGoods_amount());
									assessItemBean.setOrderId(childsEntity.getSuborder_id());
									assessItemBean.setPayMoney(childsEntity.getPay_money());
									assessItemBean.setTotalMoney(childsEntity.getTotal_money());
									assessItemBean.setOrderStatus(childsEntity.getOrder_status());

									assessItemBean.setViewType(4);

									Intent intent4 = new Intent(activity, AssessEditActivity.class);
									intent4.putExtra("assessItemBean", assessItemBean);
									activity.startActivityForResult(intent4, 2);
								} else {
									//先选择再评论
									Intent intent4 = new Intent(activity, AssessListActivity.class);
									intent4.putExtra("orderList", gson.toJson(childsEntity));
									activity.startActivityForResult(intent4, 2);
								}
							}
							break;
					}
					break;
			}
		}

	}

	/**
	 * Common type for every holder, so one tag type serves all five row layouts. getView casts it
	 * to the concrete kind that its viewType implies.
	 */
	class OrderViewHolder {

	}

	/**
	 * Holds the goods RecyclerView and its divider. The RecyclerView gets its layout manager and
	 * adapter only when the deferred bind runs.
	 */
	class ContentOrderViewHolder extends OrderViewHolder {
		RecyclerView contentRecycler;
		View dividerLine;

		ContentOrderViewHolder(View view) {
			dividerLine = view.findViewById(R.id.normal_order_content_divide_line);
			contentRecycler = (RecyclerView) view.findViewById(R.id.order_content_recycerVew);
			contentRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
					super.onScrollStateChanged(recyclerView, newState);
				}

				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					super.onScrolled(recyclerView, dx, dy);
				}
			});
		}

	}

	/**
	 * A snapshot of one goods block taken during getView. It keeps the goods list matching its
	 * order type and binds it to the holder's RecyclerView when the handler flushes. Its callback
	 * also serves as the click target for the goods it binds.
	 */
	class DelayedContentRender {
	    Context context;
	    List<BaseContentOrderBean> goodsList;
	    List<PresaleContentOrderBean> presaleGoodsList;
	    List<GroupContentOrderBean> groupGoodsList;
	    OrderViewHolder holder;
	    private int position;
        private String orderType;
        private ContentOrderBean order;
        /**
         * Handles taps from OrderContentAdapter items. The view and position are not used: the
         * whole block opens the same detail chosen by order type. Nothing happens when the block
         * has no bean.
         */
        private OnItemActionListener callback = new OnItemActionListener() {
            @Override
            public void onItemAction(View view, int position) {
                if (order == null) {
                    return;
                }
                switch (orderType) {
                    case "0":
                        openGoodsDetail();
                        break;
                    case "3":
                        openPresaleDetail();
                        break;
                    case "4":
                        openGroupDetail();
                        break;
                }
            }
        };


	    /**
	     * 先保存数据，稍后再渲染
	     */
	    public DelayedContentRender(Context context, int position,ContentOrderBean contentOrderBean, OrderViewHolder holder) {
	        // This form sets no order type and no goods list, so bindRecycler returns at once for
	        // objects built with it. addContentRender uses the five-argument form.
	        this.context = context;
	        this.order = contentOrderBean;
	        this.holder = holder;
            this.position = position;
	    }

	    /**
	     * Keeps only the list for order_type, and the other two stay null. An unknown type keeps
	     * all three null, so bindRecycler sets up nothing usable for it.
	     */
	    public DelayedContentRender(Context context, int position,ContentOrderBean contentOrderBean, OrderViewHolder holder, String order_type) {
	        this.context = context;
	        this.order = contentOrderBean;
	        this.holder = holder;
            this.position = position;
            orderType = order_type;
            switch (order_type) {
	            case "0":
                    goodsList = contentOrderBean.getGoodsImgList();
                    break;
                case "3":
                    presaleGoodsList = contentOrderBean.getPreGoodsImgList();
                    break;
                case "4":
                    groupGoodsList = contentOrderBean.getGroupGoodsImgList();
                    break;
            }
	    }

	    /**
	     * 延迟绑定商品列表，单个商品纵向排列，多个商品横向排列
	     */
	    public void bindRecycler() {
	        // Returns before touching the RecyclerView when the type is missing or, below, when
	        // the matching list is null or empty.
	        if (orderType == null || orderType.length() == 0) {
	            return;
	        }
	        // A new adapter for every bind, carrying the click callback and the order type. The
	        // setter chosen below decides which bean list it draws.
	        OrderContentAdapter adapter = new OrderContentAdapter(context, callback, orderType);
	        SyLinearLayoutManager layoutManager = null;
	        switch (orderType) {
	            case "0":
	                if (goodsList == null || goodsList.size() == 0) {
	                    return;
	                }
	                adapter.setContentBeans(goodsList);
	                // A single goods item lays out vertically; two or more scroll horizontally in
	                // one row.
	                layoutManager = goodsList.size() == 1 ? new SyLinearLayoutManager(context,RecyclerView.VERTICAL, false)
	                        : new SyLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
	                break;
	            case "3":
                    if (presaleGoodsList == null || presaleGoodsList.size() == 0) {
                        return;
                    }
	                adapter.setPresaleBeans(presaleGoodsList);
	                layoutManager = presaleGoodsList.size() == 1 ? new SyLinearLayoutManager(context,RecyclerView.VERTICAL, false)
	                        : new SyLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
	                break;
	            case "4":
                    if (groupGoodsList == null || groupGoodsList.size() == 0) {
                        return;
                    }
	                adapter.setGroupBeans(groupGoodsList);
	                layoutManager = groupGoodsList.size() == 1 ? new SyLinearLayoutManager(context,RecyclerView.VERTICAL, false)
	                        : new SyLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
	                break;
	        }
	        ((ContentOrderViewHolder) holder).contentRecycler.setItemViewCacheSize(0);
	        ((ContentOrderViewHolder) holder).contentRecycler.setLayoutManager(layoutManager);
	        ((ContentOrderViewHolder) holder).contentRecycler.setAdapter(adapter);
	    }


        /**
         * More than one group-buy item opens the sub-order detail with both ids. One item, an
         * empty list or no list opens the parent detail. The context must be an Activity, which
         * holds for the adapter's activity that addContentRender passes in.
         */
        private void openGroupDetail() {
            String defaultParentId = order.getOrder_id();
            String defaultChildId = order.getSuborder_id();

            Intent intent;
            if (groupGoodsList != null && groupGoodsList.size() > 1) {
                intent = new Intent(context, OrderDetailChildActivity.class);
                intent.putExtra("parentId", defaultParentId);
                intent.putExtra("childId", defaultChildId);
            } else {
                intent = new Intent(context, OrderDetailParentActivity.class);
                intent.putExtra("parentId", defaultParentId);
            }
            ((Activity) context).startActivityForResult(intent, 2);
        }

        /**
         * Same routing as openGroupDetail, based on the presale list size.
         */
        private void openPresaleDetail() {
            String defaultParentId = order.getOrder_id();
            String defaultChildId = order.getSuborder_id();

            Intent intent;
            if(presaleGoodsList != null && presaleGoodsList.size() > 1){
                intent = new Intent(context, OrderDetailChildActivity.class);
                intent.putExtra("parentId", defaultParentId);
                intent.putExtra("childId", defaultChildId);
            }else{
                intent = new Intent(context, OrderDetailParentActivity.class);
                intent.putExtra("parentId", defaultParentId);
            }
            ((Activity) context).startActivityForResult(intent, 2);
        }

        /**
         * Same routing, based on the normal goods list size.
         */
        private void openGoodsDetail() {
            String defaultParentId = order.getOrder_id();
            String defaultChildId = order.getSuborder_id();

            Intent intent;
            if(goodsList != null && goodsList.size() > 1){
                intent = new Intent(context, OrderDetailChildActivity.class);
                intent.putExtra("parentId", defaultParentId);
                intent.putExtra("childId", defaultChildId);
            }else{
                intent = new Intent(context, OrderDetailParentActivity.class);
                intent.putExtra("parentId", defaultParentId);
            }
            ((Activity) context).startActivityForResult(intent, 2);
        }
    }

	/**
	 * Views of a sub-order header. The title layout's id and the id text's id are the ones
	 * OrderClickListener handles for sub-order taps.
	 */
	class ChildOrderViewHolder extends OrderViewHolder {
		RelativeLayout titleLayout;
		TextView orderIdView;
		TextView statusView;
		TextView deliveryMethodView;

		ChildOrderViewHolder(View view) {
			titleLayout = (RelativeLayout) view.findViewById(R.id.rl_child_title_layout);
			orderIdView = (TextView) view.findViewById(R.id.child_order_id);
			deliveryMethodView = (TextView) view.findViewById(R.id.order_delivery_method);
			statusView = (TextView) view.findViewById(R.id.child_order_status);
		}

	}

	/**
	 * Views of a whole-order header. presaleImage carries the presale or group-buy label depending
	 * on the branch, and bottomLine is set by updateChildStatusVisibility.
	 */
	class ParentOrderViewHolder extends OrderViewHolder {
		RelativeLayout titleLayout;
		ImageView presaleImage;
		ImageView creditImage;
		TextView orderIdView;
		TextView statusView;
		TextView deliveryMethodView;
		View bottomLine;

		ParentOrderViewHolder(View view) {
			titleLayout = (RelativeLayout) view.findViewById(R.id.rl_parent_title_layout);
			presaleImage = (ImageView) view.findViewById(R.id.img_presales);
			creditImage = (ImageView) view.findViewById(R.id.img_credits);
			orderIdView = (TextView) view.findViewById(R.id.parent_order_id);
			deliveryMethodView = (TextView) view.findViewById(R.id.order_delivery_method);
			statusView = (TextView) view.findViewById(R.id.parent_order_status);
			bottomLine = view.findViewById(R.id.order_parent_bottom_line);
		}
	}

	/**
	 * Views of the price summary. totalPriceLine is only ever switched on by the binding code.
	 */
	class PriceOrderViewHolder extends OrderViewHolder {
		TextView goodsNumView;
		TextView actualPriceView;
		TextView taxPriceView;
		View totalPriceLine;

		PriceOrderViewHolder(View view) {
			goodsNumView = (TextView) view.findViewById(R.id.tv_goods_num);
			actualPriceView = (TextView) view.findViewById(R.id.tv_goods_actual_price_value);
			totalPriceLine = view.findViewById(R.id.goods_total_price_line);
			taxPriceView = (TextView) view.findViewById(R.id.tv_goods_tax_price_value);
		}
	}

	/**
	 * Views of the button bar. The ids found here match the button cases in OrderClickListener,
	 * and applyButtonVisibility sets eleven buttons plus payButtonLayout.
	 */
	class ButtonsOrderViewHolder extends OrderViewHolder {
		RelativeLayout payButtonLayout;
		Button extraButton;
		Button logisticsButton;
		Button cancelButton;
		Button buyAgainButton;
		Button confirmReceiptButton;
		Button payButton;
		Button groupShareButton;
		Button applyReturnButton;
		Button returningButton;
		Button downPaymentButton;
		Button tailPaymentButton;
		Button assessButton;
		View topLine;
		View restLine;
		View bottomLine;

		ButtonsOrderViewHolder(View view) {
			payButtonLayout = (RelativeLayout) view.findViewById(R.id.rv_look_pay_button_layout);
			logisticsButton = (Button) view.findViewById(R.id.btn_logistics);
			cancelButton = (Button) view.findViewById(R.id.btn_order_cancel);
			buyAgainButton = (Button) view.findViewById(R.id.btn_to_buy);
			confirmReceiptButton = (Button) view.findViewById(R.id.btn_to_ok);
			payButton = (Button) view.findViewById(R.id.btn_to_pay);
			groupShareButton = (Button) view.findViewById(R.id.btn_to_frieand);
			applyReturnButton = (Button) view.findViewById(R.id.btn_to_apply_return);
			returningButton = (Button) view.findViewById(R.id.btn_to_returning);
			downPaymentButton = (Button) view.findViewById(R.id.btn_to_pay_downpayment);
			tailPaymentButton = (Button) view.findViewById(R.id.btn_to_pay_tailpayment);
			assessButton = (Button) view.findViewById(R.id.btn_assess);
			restLine = view.findViewById(R.id.look_pay_rest_line);
			topLine = view.findViewById(R.id.look_pay_top_line);
			bottomLine = view.findViewById(R.id.look_pay_bottom_line);
		}
	}

	/**
	 * Asks the presell endpoint (cmd 2, opt 6) for a payment order for the parent code. On error
	 * "0" it opens OrderPayActivity with a four-value string array under order_id. On error "-1"
	 * the server message is shown. Other codes and empty results do nothing, and missing keys only
	 * print a trace.
	 */
	public void requestPresellPayment(String parent_code) {
		String requestPath = AppTools.order_presell_path;
		HashMap<String, String> params = new HashMap<String, String>();
		HttpRequest httpRequest = new HttpRequest<>();
		params.put("cmd", "2");
		params.put("opt", "6");
		params.put("parent_code", parent_code);
		SearchFactory.initParam(params);
		httpRequest.requestData(activity, requestPath, params, true,
				new HttpRequest.Callback() {
					@Override
					public void refreshData(String result) {
						try {
							if (null != result && !result.equals("")) {
								JSONObject resultJson = new JSONObject(result);
								if ("0".equals(resultJson.getString("error"))) {
									// data is read with getString and parsed again. This works
									// whether the server sends it as a nested object or as a
									// string holding JSON.
									JSONObject dataJson = new JSONObject(resultJson.getString("data"));
									// Array order the pay screen receives: order code, address
									// name, address detail, then has_hwg as text.
									String[] data = new String[4];
									data[0] = dataJson.getString("order_code");
									data[1] = dataJson.getString("address_name");
									data[2] = dataJson.getString("address_detail");
									// getInt also accepts a numeric string. The value is passed on
									// as text.
									data[3] = dataJson.getInt("has_hwg")+"";
									Intent intent2 = new Intent(activity, OrderPayActivity.class);
									intent2.putExtra("order_id", data);
									activity.startActivity(intent2);
								} else if ("-1".equals(resultJson.getString("error"))) {
									DialogUtils.showReturnExchangeToast(activity,resultJson.getString("msg"));
								}
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}
				});
	}


	

	/**
	 * Opens the parent detail with request code 2. The pay and down-payment buttons use it.
	 */
	public void openOrderDetail(String parent_id) {

		Intent intent = new Intent(activity, OrderDetailParentActivity.class);
		intent.putExtra("parentId", parent_id);
		activity.startActivityForResult(intent, 2);
	}

	/**
	 * The success analytics event is sent only when the host is OrderInquiryActivity.
	 */
	private void addAgainToCart(String order_id) {
		// Sends the order id to RequstClient.doAgainAddCart. The response handler is built with
		// the activity and false.
		RequstClient.doAgainAddCart(order_id, new CustomResponseHandler(
				activity, false) {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					if (null != content && !content.equals("")) {

						JSONObject obj = new JSONObject(content);
						// optString gives "" for a missing key, so a reply without error counts as
						// a failure. On success an empty msg shows the default success toast
						// (添加购物车成功); otherwise the server message is shown instead.
						if (obj.optString("error").equals("0")) {// 成功
							if (TextUtils.isEmpty(obj.optString("msg"))) {
								if (activity instanceof OrderInquiryActivity) {
									((OrderInquiryActivity)activity).eventAnalysisParameter("添加购物车成功");
								}
								Toast.makeText(activity, "添加购物车成功！",
										Toast.LENGTH_SHORT).show();
							} else {
								ToastUtils2
										.showToast(activity, obj.optString("msg"));
							}
						} else {
							// On failure without a message, a network-error text is shown. Empty
							// content gets the timeout text instead.
							if (TextUtils.isEmpty(obj.optString("msg"))) {
								ToastUtils2.showToast(activity, "网络异常，添加购物车失败！");
							} else {
								ToastUtils2
										.showToast(activity, obj.optString("msg"));
							}
						}
					} else {

						ToastUtils2.showToast(activity, "网络异常,请求超时");
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * Confirms receipt of a sub-order (cmd 21, opt 6) at apporderokapi.ashx. ziti_code is empty
	 * for an ordinary receipt and holds the popup's pickup code for delivery method 3. OkHttp
	 * calls back on a background thread, so every UI step is posted with runOnUiThread.
	 */
	public void requestReceiveGoods(final String orderID, String ziti_code) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("orderID", orderID);
		param.put("cmd", "21");
		param.put("opt", "6");
		param.put("ziti_code", ziti_code);
		RequestParamInitializer.initParam(param);
		OkHttpRequest oHttpRequest =  new OkHttpRequest<>();
		String url = AppTools.order_url + "apporderokapi.ashx";
		oHttpRequest.requestData(activity, url, param, new Callback() {
			@Override
			public void onFailure(Call httpCall, IOException e) {
				// The exception message is read before posting, so the toast shows the failure
				// text on the UI thread.
				final String failMessage = e.getMessage();
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(activity, failMessage, Toast.LENGTH_LONG).show();
					}
				});
			}

			@Override
			public void onResponse(Call httpCall, Response okHttpResponse) throws IOException {
				Gson gson = new Gson();
				final ReceiveGoodsBean bean;
				try {
					// The body is read once as a string. Malformed JSON ends the callback
					// silently, and Gson gives null for an empty body, which also shows nothing.
					// Other IOExceptions propagate from onResponse to OkHttp.
					bean = gson.fromJson(okHttpResponse.body().string(), ReceiveGoodsBean.class);
				} catch (JsonSyntaxException e) {
					return;
				}
				if (bean != null) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Success means error "0": the server message is shown, the popup is
							// dismissed if one was opened, and the host reloads.
							// OrderInquiryActivity gets onActivityResult(2, 2, null) plus an
							// order-complete analytics event whose failure only prints.
							// OrderInquirysActivity reloads its fragment, and other hosts only get
							// the toast.
							if ("0".equals(bean.getError()) && !TextUtils.isEmpty(bean.getError())) {
								Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_LONG).show();
								if (null != pickupDialog) {
									pickupDialog.dismiss();
								}
								if (activity instanceof OrderInquiryActivity) {
									((OrderInquiryActivity) activity).onActivityResult(2, 2, null);
									try {
										AnalyticsFacade.appAddOrderComplete(orderID);
									} catch (Exception e) {
										e.printStackTrace();
									}
								} else if (activity instanceof OrderInquirysActivity) {
									((OrderInquirysActivity) activity).reloadFragment();
								}
							} else {
								// On any other error code the server message is shown and the
								// popup stays open, so the code can be entered again.
								Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_LONG).show();
							}
						}
					});
				}
			}
		});
	}

	/**
	 * An ordinary receipt sends an empty pickup code.
	 */
	private void confirmReceive(String order_id) {
		requestReceiveGoods(order_id, "");
	}

	/**
	 * Callback from WriteOffCodePopup. The popup passes the code first and the order id second,
	 * and requestReceiveGoods takes them the other way round.
	 */
	@Override
	public void onCodeConfirmed(String bill_code, String orderId) {
		requestReceiveGoods(orderId, bill_code);
	}

	/**
	 * Cancels the whole parent order after confirmation. On success the host activity reloads.
	 */
	public void confirmCancelOrder(final String parent_code) {
		AlertDialog.Builder inputDialog = new AlertDialog.Builder(activity);
		inputDialog.setMessage("确定要取消整单吗？").setCancelable(true).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// The request is sent only after the positive button. The negative button, or
				// dismissing with back since the dialog is cancelable, sends nothing.
				RequstClient.cancelOrder(parent_code, new CustomResponseHandler(activity, false) {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  String content) {
						super.onSuccess(statusCode, headers, content);

						try {
							if (null != content && !content.equals("")) {
								JSONObject obj = new JSONObject(content);
								// On success the server message is shown, even if empty, and the
								// host reloads. OrderInquiryActivity is reloaded through
								// onActivityResult(2, 2, its own intent), and
								// OrderInquirysActivity through reloadFragment.
								if (obj.optString("error").equals("0")) {// 成功
									ToastUtils2
											.showToast(activity, obj.optString("msg"));
									if (activity instanceof OrderInquiryActivity) {
										((OrderInquiryActivity) activity).onActivityResult(2, 2, activity.getIntent());
									} else if (activity instanceof OrderInquirysActivity) {
										((OrderInquirysActivity) activity).reloadFragment();
									}
								} else {
									ToastUtils2
											.showToast(activity, obj.optString("msg"));
								}

							} else {
								// Empty content is reported as a network timeout, and a JSON parse
								// failure only prints a trace.
								ToastUtils2.showToast(activity, "网络异常,请求超时");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
			}
		}).setNegativeButton("取消", null).create().show();
	}

	/**
	 * Debounces the goods binding: each call drops a pending message 1 and posts a new one 100 ms
	 * out. If getView queues blocks at 0, 30 and 60 ms, the flush happens near 160 ms and binds
	 * all three together. Calls that keep arriving less than 100 ms apart keep postponing it.
	 */
	public void scheduleRender() {
	    renderHandler.removeMessages(1);
	    renderHandler.sendEmptyMessageDelayed(1, 100);
    }
}
