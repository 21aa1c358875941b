/*
 * Binds an order's sub-orders into an ExpandableListView. Each ChildBean is a group, and each
 * group has exactly one child row that holds a nested SubListView of that sub-order's goods.
 * getGroupView forces every group open and fills a header with the sub-order id and status;
 * outside split mode, on a parent order, tapping the header opens the sub-order detail screen.
 * getChildView fills the goods list through the inner GoodsListAdapter and reports each good to
 * analytics on a background thread. On the last group only, it also adds the order summary:
 * discounts, points deduction, totals, freight, red packet, presale payments, tax and pickup info.
 * The isSplit flag decides whether amounts come from the sub-order at the group position or from
 * the whole order.
 */
package com.daltafen.aolaigo.ui.me.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.event.count.AnalyticsFacade;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.search.VerticalImageSpan;
import com.daltafen.aolaigo.ui.me.order.activity.OrderDetailChildActivity;
import com.daltafen.aolaigo.ui.me.order.bean.ChildBean;
import com.daltafen.aolaigo.ui.me.order.bean.GoodBean;
import com.daltafen.aolaigo.ui.me.order.bean.OrderDetailBean;
import com.daltafen.aolaigo.ui.me.order.bean.PrefBean;
import com.daltafen.aolaigo.ui.me.order.view.SubListView;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.DensityUtils2;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.math.BigDecimal;
import java.util.List;

/**
 * Groups map one-to-one to childBeans entries. The list is kept by reference, so the counts below
 * reflect its current size each time the list view asks.
 */
public class OrderExpandableAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<ChildBean> childBeans;
    private OrderDetailBean orderDetail;
    /**
     * When true, headers are read-only with a selectable id and no arrow, and the summary amounts
     * come from orderDetail.getChilds() at the group index. When false, whole-order amounts are
     * used.
     */
    private boolean isSplit = false;
    /**
     * Optional label supplied through setStatusText. It may stay null, and it is only rewritten
     * for presale states 0 and 1.
     */
    private TextView statusText;

    /**
     * Leaves every field null, so getGroupCount would throw on childBeans. Only the four-argument
     * constructor gives a working adapter.
     */
    public OrderExpandableAdapter() {
    }

    /**
     * The inflater is built from the same context that is later used to start activities from
     * click listeners.
     */
    public OrderExpandableAdapter(Context context, List<ChildBean> childBeans
            , OrderDetailBean orderDetail, boolean isSplit) {
        this.context = context;
        this.childBeans = childBeans;
        this.orderDetail = orderDetail;
        this.isSplit = isSplit;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return childBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child per group: that single row carries the whole goods list as a nested
        // list, not one row per good.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return childBeans.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the sub-order's goods list and ignores childPosition, since 0 is the only child
        // position.
        return childBeans.get(groupPosition).getGoods();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions, so with one child per group every child id is 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Log.i("MeviewAdapter", "getGroupView:  zouyici ");
        ((ExpandableListView) parent).expandGroup(groupPosition);
        final ChildBean child = childBeans.get(groupPosition);
        // A recycled header keeps its previous visibility, text and listener, so each branch below
        // sets them again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.merchbill_el_adapter, null);
        }
        RelativeLayout spiltChild = convertView.findViewById(R.id.spilt_child);
        RelativeLayout commitLayout = convertView.findViewById(R.id.commit_ID);
        TextView billID = convertView.findViewById(R.id.childBill_id);
        TextView billStatue = convertView.findViewById(R.id.childBill_statue);

        LinearLayout submitIdLayout = convertView.findViewById(R.id.submit_id_layout);
        TextView submitStatueValue=convertView.findViewById(R.id.submit_statue_tv);

        // Sizes the id view from the pixel width returned by getTextWidth, minus 55; for example,
        // a width of 300 gives a 245-pixel view. This is skipped when the id is empty, and
        // isEmpty() needs a non-null id.
        if (child != null && !child.getSuborder_id().isEmpty()) {
            String childBill = child.getSuborder_id()+"";
            int textWidth = DensityUtils2.getTextWidth(context, childBill);

            RelativeLayout.LayoutParams childIdLP = new RelativeLayout.LayoutParams(textWidth - 55, ViewGroup.LayoutParams.MATCH_PARENT);
            billID.setLayoutParams(childIdLP);
        }

        // Split mode always shows the header and lets the id be selected for copying, hides the
        // arrow, and sets no click listener.
        if (isSplit) {
            spiltChild.setVisibility(View.VISIBLE);
            billID.setText(child.getSuborder_id()+"");
            billID.setTextIsSelectable(true);
            billStatue.setText(child.getOrder_status());
            convertView.findViewById(R.id.split_bill_arrow).setVisibility(View.GONE);
        } else {
            convertView.findViewById(R.id.split_bill_arrow).setVisibility(View.VISIBLE);
            // Only when is_parent is the string "1" does the header show and become tappable;
            // otherwise it is hidden.
            if ("1".equals(orderDetail.getIs_parent())) {
                spiltChild.setVisibility(View.VISIBLE);
                billID.setTextIsSelectable(false);
                billID.setText(child.getSuborder_id()+"");
                billStatue.setText(child.getOrder_status());
                // Opens OrderDetailChildActivity, passing this sub-order's id as "childId" and the
                // whole order's id as "parentId".
                spiltChild.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, OrderDetailChildActivity.class);
                        intent.putExtra("childId", child.getSuborder_id());
                        intent.putExtra("parentId", orderDetail.getOrder_id());
                        context.startActivity(intent);
                    }
                });
            } else {
                spiltChild.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Log.i("MeviewAdapter", "getChildView:  zouyici 点 ");
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.merchbill_child_view, null);
        }
        final SubListView childList = convertView.findViewById(R.id.child_listview);
        // The group position picks the sub-order whose goods and totals this row shows.
        final ChildBean child = childBeans.get(groupPosition);
        // Reports each good in this sub-order to AnalyticsFacade off the UI thread. Every call
        // carries the same order-level id, totals and child count, and the loop runs each time the
        // row is bound. Any exception is caught and dropped, so a failed report never reaches the
        // UI.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    String order_id = orderDetail.getOrder_id();
                    // The numbers become strings by concatenation; for example, a child count of 2
                    // gives "2" and a double of 10.5 gives "10.5".
                    String child_num = orderDetail.getChild_num()+"";
                    String pref_money = orderDetail.getPref_money()+"";
                    String total_money = orderDetail.getTotal_money()+"";

                    for(int A=0;A<child.getGoods().size();A++){
                        AnalyticsFacade.appAddOrderItem(order_id,child.getGoods().get(A).getGoods_id(),total_money,pref_money,child_num);
                    }
                } catch (Exception e) {
                }
            }
        }).start();
        // A goods_amount of 0 puts the inner adapter in the mode where every good is drawn as a
        // normal row with the gift flag shown.
        boolean noAmount = child.getGoods_amount() == 0;
        // A fresh inner adapter is made on every bind, so a recycled row never keeps another
        // sub-order's goods.
        GoodsListAdapter adapter = new GoodsListAdapter(context, child.getGoods(), noAmount);
        childList.setAdapter(adapter);

        // Only the last group carries the order summary; every other group hides it further down.
        if (groupPosition == childBeans.size() - 1) {
            TextView discountDetailValue = convertView.findViewById(R.id.discount_detial_value);

            //最后一条绑定

            LinearLayout goods_total_layout=convertView.findViewById(R.id.lv_goods_total_layout);
            LinearLayout presale_price_layout=convertView.findViewById(R.id.lv_presale_price_layout);
            LinearLayout downpayment_tailpayment_layout=convertView.findViewById(R.id.lv_downpayment_tailpayment_layout);

            TextView presale_price=convertView.findViewById(R.id.order_presale_price);
            TextView presale_price_value=convertView.findViewById(R.id.order_presale_price_value);
            TextView good_downpayment=convertView.findViewById(R.id.order_good_downpayment);
            TextView good_downpayment_value=convertView.findViewById(R.id.order_good_downpayment_value);
            TextView good_tailpayment=convertView.findViewById(R.id.order_good_tailpayment);
            TextView good_tailpayment_value=convertView.findViewById(R.id.order_good_tailpayment_value);
            TextView pay_total=convertView.findViewById(R.id.pay_total);


            TextView orderTotalValue = convertView.findViewById(R.id.order_total_value);
            TextView orderDiscountValue = convertView.findViewById(R.id.order_discount_value);
            TextView orderFeeValue = convertView.findViewById(R.id.order_fee_value);
            TextView payTotalValue = convertView.findViewById(R.id.pay_total_value);

            LinearLayout sinceConsumerInfoLayout = convertView.findViewById(R.id.since_consumer_info_layout);
            TextView sinceConsumerNamePhone = convertView.findViewById(R.id.since_consumer_name_phone);
            TextView sinceConsumerAddress = convertView.findViewById(R.id.since_consumer_address);
            TextView taxBillValue = convertView.findViewById(R.id.tax_bill_value);

            TextView reachPointAmount = convertView.findViewById(R.id.reach_point_amount);

            TextView red_packet_value = convertView.findViewById(R.id.red_packet_value);
            LinearLayout red_packet_layout = convertView.findViewById(R.id.red_packet_layout);
            // Shown again here because a recycled row may come from a non-last group where the
            // summary was hidden.
            convertView.findViewById(R.id.discount_totalMonry).setVisibility(View.VISIBLE);
            // Cleared first because the pref names below are appended, and a reused view would
            // otherwise pile up old text.
            discountDetailValue.setText("");
            // These are filled from prefs. If more than one pref has a positive point value, the
            // last such pref sets both.
            int point = 0;
            double pointPrefMoney = 0;
            // A non-null prefs list shows the discount lines even when it is empty.
            if (orderDetail.getPrefs() != null) {
                convertView.findViewById(R.id.discount_detial).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.total_money_line).setVisibility(View.VISIBLE);
                List<PrefBean> prefs = orderDetail.getPrefs();
                if (prefs != null && prefs.size() > 0) {
                    for (int i = 0; i < prefs.size(); i++) {
                        int pre_point = prefs.get(i).getPoint();
                        if (pre_point > 0) {
                            point = pre_point;
                            pointPrefMoney = prefs.get(i).getPref_money();
                        }
                        // Names are joined by newlines with none at the end; prefs named A and B
                        // give "A\nB".
                        discountDetailValue.append(prefs.get(i).getPref_name());
                        if (i < prefs.size() - 1) {
                            discountDetailValue.append("\n");
                        }
                    }
                }
            } else {
                convertView.findViewById(R.id.discount_detial).setVisibility(View.GONE);
                convertView.findViewById(R.id.total_money_line).setVisibility(View.GONE);
            }

            // The points deduction has its own line in the red colour from
            // R.string.main_color_red_str. It is rounded half-up to two places from the double's
            // exact binary value, so 3.456 shows as 3.46.
            if (point > 0) {
                reachPointAmount.setVisibility(View.VISIBLE);
                reachPointAmount.setText(Html.fromHtml("<font color=#333>花生抵扣：</font>" + "<font color=" + context.getResources().getString(R.string.main_color_red_str) + "" + new BigDecimal(pointPrefMoney).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "</font>"));
            } else {
                reachPointAmount.setVisibility(View.GONE);
            }

            double totalMonry;
            double prefMoney;
            double feeValue;
            double payTotal;
            double redpacket_money;
            // Split mode reads amounts from getChilds() at groupPosition. This needs getChilds()
            // to hold at least as many entries as childBeans, in the same order.
            if (isSplit) {
                totalMonry = orderDetail.getChilds().get(groupPosition).getTotal_money();
                prefMoney = orderDetail.getChilds().get(groupPosition).getPref_money();
                feeValue = orderDetail.getChilds().get(groupPosition).getFreight();
                payTotal = orderDetail.getChilds().get(groupPosition).getPay_money();
                redpacket_money = orderDetail.getChilds().get(groupPosition).getRedpacket_money();
            } else {
                totalMonry = orderDetail.getTotal_money();
                prefMoney = orderDetail.getPref_money();
                feeValue = orderDetail.getFreight();
                payTotal = orderDetail.getPay_money();
                redpacket_money = orderDetail.getRedpacket_money();
            }

            // Visibility follows the whole order's red packet money even in split mode, while the
            // value shown uses the redpacket_money chosen above.
            if (orderDetail.getRedpacket_money() == (double)0) {
                red_packet_layout.setVisibility(View.GONE);
            } else {
                red_packet_layout.setVisibility(View.VISIBLE);
                red_packet_value.setText(""+String.format("", redpacket_money));
            }

            // With exactly one sub-order, the first child's presale data decides the layout and
            // the amount shown as the payment total.
            if (orderDetail.getChild_num() == 1) {
                List<ChildBean> beans = orderDetail.getChilds();// 子订单
                int order_type = beans.get(0).getOrder_type();
                double pre_money = beans.get(0).getPresale_money();
                double downpayment = beans.get(0).getDownpayment();
                double tailpayment = beans.get(0).getTailpayment();
                String order_status =orderDetail.getOrder_status();// 订单状态
                int order_status_ext = beans.get(0).getOrder_status_ext();// 预售订单状态
                double need_downpayment = beans.get(0).getNeed_downpayment(); // 定金
                double need_tailpayment = beans.get(0).getNeed_tailpayment(); // 尾款
                double pay_credits = orderDetail.getSum_pay_credits();  // 花生
                // Order type 3 is presale: the goods-total row is hidden, and the presale price
                // and deposit/balance rows are shown.
                if (order_type == 3) {
                    goods_total_layout.setVisibility(View.GONE);
                    presale_price_layout.setVisibility(View.VISIBLE);
                    downpayment_tailpayment_layout.setVisibility(View.VISIBLE);

                    // order_status_ext picks the amount left in need_downpayment, which becomes
                    // the shown total. States 0, 3 and 4 keep the deposit, 1 uses the balance, and
                    // 2 uses deposit plus balance (30 + 70 gives 100). Any other state gives 0.
                    if (order_status_ext == 0) {
                        good_downpayment_value.setTextColor(Color.parseColor(""));
                        good_tailpayment_value.setTextColor(Color.parseColor(""));
                        pay_total.setText("");
                        if(statusText!=null) {
                            statusText.setText("");
                        }

                    }

                    else if (order_status_ext == 1) {
                        good_downpayment_value.setTextColor(Color.parseColor(""));
                        good_tailpayment_value.setTextColor(Color.parseColor(""));
                        pay_total.setText("");
                        if(statusText!=null) {
                            statusText.setText("");
                        }
                        need_downpayment = need_tailpayment;
                    }

                    else if (order_status_ext == 2) {
                        pay_total.setText("");
                        need_downpayment = need_downpayment + need_tailpayment;
                    }

                    else if (order_status_ext == 3) {
                        good_downpayment_value.setTextColor(Color.parseColor(""));
                        good_tailpayment_value.setTextColor(Color.parseColor(""));
                        pay_total.setText("");
                    }

                    else if (order_status_ext == 4) {
                        good_downpayment_value.setTextColor(Color.parseColor(""));
                        good_tailpayment_value.setTextColor(Color.parseColor(""));
                        pay_total.setText("");
                    }else {
                        need_downpayment = 0.00;
                    }
                    presale_price_value.setText(""+ImageUrlUtils.formatPrice(""+pre_money));
                    good_downpayment_value.setText(""+ImageUrlUtils.formatPrice(""+downpayment));
                    good_tailpayment_value.setText(""+ImageUrlUtils.formatPrice(""+tailpayment));
                }else{
                    orderTotalValue.setText(""+new BigDecimal(totalMonry).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                    need_downpayment = payTotal;
                }

                // When credits were spent, the credit count comes before the formatted amount.
                // pay_credits is a double, so 200 appears as "200.0".
                if(pay_credits > 0) {
                    payTotalValue.setText(pay_credits + ""+ImageUrlUtils.formatPrice(""+need_downpayment)+"");
                }else {
                    payTotalValue.setText(""+ImageUrlUtils.formatPrice(""+need_downpayment));
                }
            } else {
                // With several sub-orders (or none), the total and pay amount are the values
                // chosen above, each rounded half-up to two places.
                orderTotalValue.setText(""+new BigDecimal(totalMonry).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                payTotalValue.setText(""+new BigDecimal(payTotal).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }
            // The tax line uses the current group's sub-order for its tax type.
            showTax(taxBillValue,child);

            // The discount line leaves out the points deduction already shown on its own line; a
            // pref total of 15 with 5 from points shows 10.00.
            orderDiscountValue.setText(""+new BigDecimal(prefMoney - pointPrefMoney).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            orderFeeValue.setText(""+new BigDecimal(feeValue).setScale(2, BigDecimal.ROUND_HALF_UP).toString());

            // Pickup details appear only when the order has exactly one sub-order with delivery
            // method 3. They show the consignee name and that sub-order's delivery address.
            if (orderDetail.getChilds().size() == 1 && orderDetail.getChilds().get(0).getDelivery_method() == 3) {
                sinceConsumerInfoLayout.setVisibility(View.VISIBLE);
                sinceConsumerNamePhone.setText(orderDetail.getConsignee_name());
                sinceConsumerAddress.setText(orderDetail.getChilds().get(0).getDelivery_address() + "");
            } else {
                sinceConsumerInfoLayout.setVisibility(View.GONE);
            }

        } else {
            // Non-last groups hide the whole summary block so a recycled last-group view does not
            // repeat it.
            convertView.findViewById(R.id.discount_totalMonry).setVisibility(View.GONE);
        }

        // Set on every bind so the listener captures this bind's groupPosition. A tap opens the
        // goods detail screen for the tapped good's id.
        childList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("url", "product-detail");
                intent.putExtra("skuid", childBeans.get(groupPosition).getGoods().get(position).getGoods_id());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Shows the sum of goods tax and freight tax, taken from the sub-order in split mode and from
     * the whole order otherwise; 3.20 + 1.05 shows 4.25. The tax type always comes from the
     * sub-order. Type 0 hides the line, 1 shows the rounded amount, and 2 shows the line without
     * an amount. Any other type leaves the view as it was, and a null child leaves it untouched.
     */
    private void showTax(TextView taxBill,ChildBean child) {
        //有无税单
        if(child!=null) {
            //税费总计
            double taxValue;
            double tfValue;
            double gfValue;
            int bill;
            if (isSplit) {
                gfValue = child.getGood_tax();
                tfValue = child.getFreight_tax();
                bill = child.getTax_type();
            } else {
                gfValue = orderDetail.getGood_tax();
                tfValue = orderDetail.getFreight_tax();
                bill = child.getTax_type();
            }
            taxValue=gfValue+tfValue;

            switch (bill) {
                //0 没有税单
                case 0:
                    taxBill.setVisibility(View.GONE);
                    break;
                case 1:
                    taxBill.setVisibility(View.VISIBLE);
                    taxBill.setText(Html.fromHtml("" + context.getResources().getString(R.string.main_color_red_str) + "" + new BigDecimal(taxValue).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "</font>"));
                    break;
                case 2:
                    taxBill.setVisibility(View.VISIBLE);
                    taxBill.setText(Html.fromHtml("" + context.getResources().getString(R.string.main_color_red_str) + ""));
                    break;

            }
        }

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returns false, so the expandable list's own child-click callbacks do not fire; taps are
        // handled by the nested list's item listener instead.
        return false;
    }


    public TextView getStatusText() {
        return statusText;
    }

    public void setStatusText(TextView statusText) {
        this.statusText = statusText;
    }

    /**
     * Fills the nested list with one sub-order's goods. In noAmount mode all goods are drawn alike
     * with a gift flag; otherwise gift lines ("1" in is_gift) get a compact layout.
     */
    class GoodsListAdapter extends BaseAdapter {
        Context context;
        List<GoodBean> goods;
        boolean noAmount;

        /**
         * Leaves goods null, so getCount would throw; only the three-argument constructor is
         * usable.
         */
        public GoodsListAdapter() {
        }

        public GoodsListAdapter(Context context, List<GoodBean> goods, boolean noAmount) {
            this.context = context;
            this.goods = goods;
            this.noAmount = noAmount;
        }

        @Override
        public int getCount() {
            return goods.size();
        }

        @Override
        public Object getItem(int position) {
            return goods.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Views are looked up once per inflated row and kept in the tag, so recycled rows skip
            // findViewById.
            GoodsItemHolder holder;
            if (convertView == null) {
                holder = new GoodsItemHolder();
                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.merchbill_listview_item, null);
                holder.image = convertView.findViewById(R.id.img_search_goods);
                holder.name = convertView.findViewById(R.id.tv_goods_name);
                holder.colorSize = convertView.findViewById(R.id.tv_color_size);
                holder.priceAmount = convertView.findViewById(R.id.price_amount);
                holder.price = convertView.findViewById(R.id.tv_price);
                holder.totalPrice = convertView.findViewById(R.id.total_price);
                holder.giftLayout = convertView.findViewById(R.id.gift_name_layout);
                holder.giftName = convertView.findViewById(R.id.gift_name);
                holder.giftFlag = convertView.findViewById(R.id.gift_flag);
                holder.giftAmount = convertView.findViewById(R.id.gift_amount);
                holder.goodLayout = convertView.findViewById(R.id.good_layout);
                convertView.setTag(holder);
            } else {
                holder = (GoodsItemHolder) convertView.getTag();
            }

            GoodBean goodBean = goods.get(position);
            // A null entry skips binding, and the row is returned as inflated or recycled.
            if (goodBean != null) {
                // noAmount mode hides the gift layout and draws every good as a full row with the
                // gift flag shown.
                if (noAmount) {
                    holder.giftLayout.setVisibility(View.GONE);
                    holder.goodLayout.setVisibility(View.VISIBLE);
                    holder.giftFlag.setVisibility(View.VISIBLE);
                    bindGoods(holder, goodBean);
                } else {
                    holder.giftFlag.setVisibility(View.GONE);
                    // Otherwise the flag is hidden. A good whose is_gift is "1" shows only its
                    // title and quantity in the gift layout, and every other good gets the full
                    // row.
                    if ("1".equals(goodBean.getIs_gift())) {
                        holder.giftLayout.setVisibility(View.VISIBLE);
                        holder.goodLayout.setVisibility(View.GONE);
                        holder.giftName.setText(goodBean.getGoods_title());
                        holder.giftAmount.setText(goodBean.getGoods_amount() + "");
                    } else {
                        holder.giftLayout.setVisibility(View.GONE);
                        holder.goodLayout.setVisibility(View.VISIBLE);
                        bindGoods(holder, goodBean);
                    }
                }
            }
            return convertView;
        }

        /**
         * Fills a full goods row: the discount, title with badge, image, attributes, unit price
         * with quantity, and line total.
         */
        private void bindGoods(GoodsItemHolder holder, GoodBean bean) {
            double pref_money = bean.getPref_money();
            // A discount of exactly 0 hides the discount field; any other value is shown in red,
            // rounded half-up to two places.
            if (pref_money == 0.00) {
                // 设置不可见
                holder.price.setVisibility(View.GONE);
            } else {
                holder.price.setVisibility(View.VISIBLE);
                holder.price.setTextColor(context.getResources().getColor(R.color.main_color_red));
                holder.price.setText(""+new BigDecimal(pref_money).setScale(2,BigDecimal.ROUND_HALF_UP).toString());
            }
            bindTitle(holder.name, bean);
            // URLs containing "http" go through formatImageUrl. Other paths get the base icon URL
            // prepended, and replace() removes every dot, so "a/b.jpg" becomes "a/bjpg".
            if(bean.getGoods_img().contains("http")){
                holder.image.setImageURI(Uri.parse(ImageUrlUtils.formatImageUrl(bean.getGoods_img())));
            }else {
                holder.image.setImageURI(Uri.parse(AppTools.icon_img_url + bean.getGoods_img().replace(".","")));
            }

            // Only the first two ';'-separated attributes are shown, joined by two spaces:
            // "Red;XL;Cotton" shows "Red  XL". A value with no ';' is shown whole.
            String[] attrs = bean.getGoods_attr().split(";");
            if (attrs.length > 1) {
                holder.colorSize.setText(attrs[0] + "  " + attrs[1]);
            } else {
                holder.colorSize.setText(attrs[0]);
            }

            // The unit price is rounded half-up to two places and followed by the quantity.
            String text1 = "" + new BigDecimal(bean.getGoods_price()).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "" + bean.getGoods_amount();
            SpannableString string1 = new SpannableString(text1);
            string1.setSpan(new TextAppearanceSpan(context, R.style.total_money_style), 0,
                    text1.indexOf(""), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.priceAmount.setText(string1);


            // The line total is unit price times quantity minus the discount, so 19.90 × 3 − 5
            // gives 54.70 after half-up rounding.
            String text2 = ""+new BigDecimal(bean.getGoods_price() * bean.getGoods_amount() - pref_money).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            SpannableString string2 = new SpannableString(text2);
            string2.setSpan(new TextAppearanceSpan(context, R.style.total_money_style), 3,
                    text2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.totalPrice.setText(string2);
        }

        public void bindTitle(TextView textView, GoodBean bean) {
            // Passes the good's tag, overseas and source fields with its title to the span builder
            // below.
            bindTitleSpans(textView, bean.getTag(), bean.getIs_hwg(), bean.getSource(), bean.getGoods_title(), bean.getIs_overseas());
        }

        /**
         * Builds the title as HTML and then replaces the first rendered character with an image
         * badge. An is_hwg of "1" picks one of two overseas drawables by is_overseas, while source
         * "1" or "3" picks its own drawable. Source "2" and any other value add no badge.
         */
        public void bindTitleSpans(TextView textView, String tag, String is_hwg, String source,String title, int is_overseas) {
            String displayText = buildTitleHtml(tag,is_hwg, source, title);
            Spanned htmlSpanned = Html.fromHtml(displayText);
            SpannableString spannableString = new SpannableString(htmlSpanned);
            if ("1".equals(is_hwg)) {
                if(is_overseas == 1 ){
                    spannableString.setSpan(new VerticalImageSpan(context, R.drawable.img_product_tag_hwzy), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }else {
                    spannableString.setSpan(new VerticalImageSpan(context, R.drawable.icon_goodlist_outbound), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }

            }else if ("1".equals(source)) {

                spannableString.setSpan(new VerticalImageSpan(context, R.drawable.icon_goodlist_selfsupport), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else if ("2".equals(source)) {

            } else if ("3".equals(source)) {
                spannableString.setSpan(new VerticalImageSpan(context, R.drawable.icon_goodlist_counter), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            textView.setText(spannableString);
            // Centring vertically lines the image badge up with the text beside it.
            textView.setGravity(Gravity.CENTER_VERTICAL);
        }

        /**
         * Produces the tag (in the red colour string, when present) followed by the title. The
         * first branch covers exactly the cases where bindTitleSpans will draw a badge.
         */
        private String buildTitleHtml(String tag, String is_hwg, String source,String title) {
            String tagSpan = "";
            // A tag that is empty or the literal text "null" is left out.
            if (!TextUtils.isEmpty(tag) && !"null".equals(tag)) {
                tagSpan = "<font color=" + context.getResources().getString(R.string.main_color_red_str) + ">" +
                        tag + "</font>";
            }

            String prefix = "";
            String bodyText = "";
            if ("1".equals(is_hwg) || "1".equals(source)  || "3".equals(source)) {
                if (!TextUtils.isEmpty(tagSpan) && !"null".equals(tagSpan)) {
                    prefix += tagSpan;
                }
                if (!TextUtils.isEmpty(title)) {
                    bodyText += "" + title;
                }
            } else {
                if (!TextUtils.isEmpty(tagSpan) && !"null".equals(tagSpan)) {
                    prefix += tagSpan + "";
                }
                if (!TextUtils.isEmpty(title)) {
                    bodyText += title + "";
                }
            }
            return prefix + bodyText;
        }
    }

    /**
     * Row views cached per list row. giftLayout and goodLayout are shown one at a time, depending
     * on the mode and gift flag in getView.
     */
    class GoodsItemHolder {
        public SimpleDraweeView image;
        public TextView name;
        public TextView colorSize;
        public TextView priceAmount;
        public TextView price;//优惠金额
        public TextView totalPrice;
        public RelativeLayout giftLayout;
        public TextView giftName;
        public TextView giftFlag;
        public TextView giftAmount;
        public LinearLayout goodLayout;
    }
}
