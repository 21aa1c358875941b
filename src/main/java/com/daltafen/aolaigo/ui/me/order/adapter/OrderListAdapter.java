/*
 * Binds order rows to list item views and turns taps on them into navigation or server requests.
 * getView reads each OrderListBean and uses parentChildType and child_num to treat the row as an
 * unsplit parent, a split parent or a child row. It then hands status rendering to
 * setParentAreaState or setChildAreaState, and builds the goods title as HTML with an optional
 * badge image through bindGoodsTitle, setTitleWithTag and buildTitleHtml. Fields such as orderId,
 * totalMoney and childGoodsAmount are overwritten on every getView call and serve as scratch state
 * for the row being bound. Each bound row gets its own OrderClickListener holding its position. On
 * a tap that listener reads the current list entry and opens a detail activity, asks to confirm
 * receipt, or re-adds the order to the cart through RequstClient.
 */
package com.daltafen.aolaigo.ui.me.order.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.event.count.AnalyticsFacade;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.me.identitycard.IdentityCardInfoActivity;
import com.daltafen.aolaigo.ui.me.order.activity.OrderDetailChildActivity;
import com.daltafen.aolaigo.ui.me.order.activity.OrderDetailParentActivity;
import com.daltafen.aolaigo.ui.me.order.activity.OrderInquiryActivity;
import com.daltafen.aolaigo.ui.me.order.activity.OrderInquirysActivity;
import com.daltafen.aolaigo.ui.me.order.bean.orderlist.OrderListBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ToastUtils2;
import com.daltafen.aolaigo.view.TagImageSpan;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host is kept as an Activity rather than a plain Context because clicks call
 * startActivityForResult and request callbacks check the host's concrete class to refresh it.
 */
public class OrderListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Activity context;
    /**
     * Kept by reference from the constructor. getCount, getItem and every click look entries up by
     * position in this list.
     */
    private ArrayList<OrderListBean> orders;
    private ArrayList<Object> extraItems;
    private String title;
    private String color;
    private String size;
    /**
     * fee2, totalMoney, payMoney and orderId are rewritten at the start of each getView call, so
     * they only hold values of the row most recently bound.
     */
    private String fee2;
    private double totalMoney;
    private double payMoney;
    private String statusName;
    private String orderId;
    private String statusName2;
    private String word;
    private String tag;
    /**
     * setGiftVisibility reads this field instead of taking a parameter, so it must be assigned in
     * getView before that call.
     */
    private int childGoodsAmount;


    /**
     * The list must not be null, since getCount calls size() on it directly.
     */
    public OrderListAdapter(Activity context, ArrayList<OrderListBean> list) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.orders = list;
    }

    @Override public int getCount() {
        return orders.size();
    }

    @Override public Object getItem(int i) {
        return orders.get(i);
    }

    /**
     * The id is just the position, so it does not follow an order when the list is reordered.
     */
    @Override public long getItemId(int i) {
        return i;
    }

    /**
     * Binds one row. Every view whose state depends on the data is set again on each call, because
     * a recycled view still shows the previous row's visibility, texts and colours.
     */
    @Override public View getView(int i, View view, ViewGroup viewGroup) {
        OrderItemViewHolder holder;
        // A fresh listener per bind, so a recycled view stops reporting its old position once it
        // is bound again.
        OrderClickListener listener = new OrderClickListener();
        // Standard view-holder reuse: findViewById runs only when a row is first inflated, and the
        // holder then travels with the view as its tag.
        if (view == null) {
            view = View.inflate(context, R.layout.order_list_item, null);
            holder = new OrderItemViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (OrderItemViewHolder) view.getTag();
        }

        OrderListBean orderListBean = orders.get(i);
        orderId = orderListBean.getOrder_id();
        totalMoney = orderListBean.getTotal_money();
        payMoney = orderListBean.getPay_money();
        int childNum = orderListBean.getChild_num();
        String parentChildType = orderListBean.getParentChildType();
        int goods_amount = orderListBean.getGoods_amount();
        int isGift = orderListBean.getIs_gift();
        String goods_img = orderListBean.getGoods_img();
        // Reset to visible on every bind so a recycled row never keeps a hidden right column.
        holder.rightLayout.setVisibility(View.VISIBLE);
        String suborder_id = orderListBean.getSuborder_id();
        String goodsAttr = orderListBean.getGoods_attr();
        // Must come before setGiftVisibility below, which reads the field.
        childGoodsAmount = orderListBean.getchild_goods_amount();

        String goods_title = orderListBean.getGoods_title();
        orderListBean.getGoods_price();
        String order_status = orderListBean.getOrder_status();
        String orderStatusValue = orderListBean.getOrder_status_value() + "";
        String childIsHwg = orderListBean.getChild_is_hwg() + "";

        String identityState = orderListBean.getId_pass() + "";//海关清关状态
        boolean parentTitleFlag = orderListBean.getParentTitleFlag();
        boolean childTitleFlag = orderListBean.getChildTitleFlag();
        boolean hwgTitleFlag = orderListBean.getHwgTitleFlag();
        boolean priceTitleFlag = orderListBean.getPriceTitleFlag();

        //配送方式，"3" 为自提
        String delivery_method = orderListBean.getDelivery_method();
        // The three flags decide whether the parent header, the child-order header and the
        // total-price block appear. Neighbouring rows of the same order can carry different flags,
        // so one order spreads over several rows.
        setTitleVisibility(holder, parentTitleFlag, childTitleFlag, hwgTitleFlag, priceTitleFlag);
        //赠品布局
        setGiftVisibility(holder, isGift);
        //商品图片
        if(goods_img!=null) {
            // A value containing "http" is used as a full URL. Anything else is treated as a path
            // and prefixed with AppTools.icon_img_url. When goods_img is null the image view is
            // not updated, so a recycled row keeps its earlier picture.
            if (goods_img.contains("http")) {
                holder.childImage.setImageURI(Uri.parse(goods_img));
            } else {
                holder.childImage.setImageURI(Uri.parse(AppTools.icon_img_url + goods_img));
            }
        }
        //商品属性
        String[] split = goodsAttr.split(";");
        String colorText = split[0];
        String sizeText = null;
        if (split.length > 1) {
            sizeText = split[1];
        }
        //商品名称
        bindGoodsTitle(holder.title, orders,i);

        // sizeText stays null when the attribute string has no second segment, and setText(null) shows
        // an empty size field.
        holder.color.setText(colorText);
        holder.size.setText(sizeText);
        // The same quantity is written to both the fee view and goodsCount, each formatted as " X
        // n".
        holder.fee.setText(" X "+goods_amount); //订单总数量
        // Labels the sub-order number as a split sub-order; tapping this view opens the child
        // detail.
        holder.childOrderName.setText("分拆子单："+suborder_id);
        //子订单中状态
        holder.childOrderState.setText(order_status);
        //商品数量与名称
        holder.goodsCount.setText(" X "+goods_amount);
        holder.goodsContent.setText(goods_title);
        // Only JSONException from parsing the children is caught. Any other exception from this
        // block, such as a failing number parse in formatPrice, propagates out of getView.
        try {
            // Parent row. It shows the order total, the paid amount and the parent order number,
            // all formatted to two decimals.
            if (parentChildType != null && "0".equals(parentChildType)) {//父订单
                // For example a totalMoney of 12.5 is concatenated to "12.5" and formatted to
                // "合计：¥12.50".
                fee2 = "合计：¥" + formatPrice("" + totalMoney);
                String orderId2 = "订单编号：" + orderId;
                holder.allFeeParent.setText(fee2);
                holder.payFeeParent.setText("¥" + formatPrice("" + payMoney));
                holder.orderIdParent.setText(orderId2);
                // More than one child means the order was split. The status then goes to the
                // child-area views via setChildAreaState, and the parent hint reads as split.
                if (childNum != 1) {
                    // Split parents render their status through the child-area views, and the
                    // parent hint only says the order is split. The buy/confirm buttons are hidden
                    // so that actions happen per child.
                    setChildAreaState(holder, orderStatusValue,delivery_method);
                    holder.hintParent.setVisibility(View.VISIBLE);
                    holder.hintParent.setText("已拆分订单");
                    holder.hintParent.setTextColor(Color.parseColor("#666666"));
                    holder.buyOrOkParentLayout.setVisibility(View.GONE);
                    String childs = orderListBean.getChilds();
                    // childs is a JSON array string. Each element must have an order_status_value
                    // key, otherwise get throws and the rest of this branch is skipped through the
                    // catch below.
                    JSONArray jsonArray = new JSONArray(childs);
                    // The pay button is shown as soon as any child has status "2" (awaiting
                    // payment), and the loop stops there. Otherwise every pass hides it. An empty
                    // array leaves the button's previous visibility untouched.
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(j);
                        String jsonOrderStatusValue = jsonObject2.get("order_status_value").toString();
                        if ("2".equals(jsonOrderStatusValue)) {
                            holder.payParentButton.setVisibility(View.VISIBLE);
                            holder.payParentButton.setText("去支付");
                            holder.payParentButton.setTextColor(Color.parseColor("#ffffff"));
                            holder.payParentButton.setBackgroundColor(Color.parseColor("#D61518"));
                            break;
                        } else {
                            holder.payParentButton.setVisibility(View.GONE);
                        }
                    }
                } else {
                    setParentAreaState(holder, orderStatusValue,delivery_method);
                }
            } else if (parentChildType != null && "1".equals(parentChildType)) {
                setParentAreaState(holder, orderStatusValue,delivery_method);
                // With a single child the row stands for the whole order, so it shows the parent
                // totals and number. With several children it shows the child's own totals and the
                // sub-order number. The order-number click handler picks its target by the same
                // rule.
                if (childNum == 1) {
                    fee2 = "合计：¥" + formatPrice("" + totalMoney);
                    holder.allFeeParent.setText(fee2);
                    holder.payFeeParent.setText("¥" + formatPrice("" + payMoney));
                    String orderId2 = "订单编号:" + orderId;
                    holder.orderIdParent.setText(orderId2);
                } else {
                    // Read from the list instead of the local bean, which is the same entry. A
                    // null child total would become the text "null" and fail in formatPrice.
                    Double childPay = orders.get(i).getChild_total_money();
                    double childPayFact = orders.get(i).getChild_pay_money();
                    fee2 = "合计：¥" + formatPrice("" + childPay);
                    holder.allFeeParent.setText(fee2);
                    holder.payFeeParent.setText("¥" + formatPrice("" + childPayFact));
                    String orderId2 = "订单编号:" + suborder_id;
                    holder.orderIdParent.setText(orderId2);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //点击事件
        holder.payParentButton.setOnClickListener(listener);
        holder.okParentButton.setOnClickListener(listener);
        holder.buyParentButton.setOnClickListener(listener);
        holder.orderIdParent.setOnClickListener(listener);
        holder.childOrderName.setOnClickListener(listener);
        holder.goodsContextLayout.setOnClickListener(listener);
        holder.childOrderName.setOnClickListener(listener);
        holder.buyButton.setOnClickListener(listener);
        holder.okButton.setOnClickListener(listener);
        holder.goodsGiftsLayout.setOnClickListener(listener);
        // Set after the listeners are attached but before any tap can be delivered, since clicks
        // run later on the main thread.
        listener.setPosition(i);
        return view;
    }

    /**
     * Parses the string as a double and formats it with exactly two decimals using DecimalFormat's
     * default half-even rounding, e.g. "3.456" becomes "3.46" and "7" becomes "7.00". A
     * non-numeric string throws NumberFormatException.
     */
    public String formatPrice(String s) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(new Double(s));
    }

    /**
     * 根据是否赠品切换赠品布局、商品布局与赠品标识
     */
    private void setGiftVisibility(OrderItemViewHolder holder, int isGift) {
        // When the row carries a child goods amount, a gift replaces the normal goods layout with
        // the gift layout, and giftPic is left as it was. When the amount is zero the goods layout
        // always shows, and a gift is marked only by the small giftPic label.
        if (childGoodsAmount != 0) {
            if (isGift == 1) {
                holder.goodsGiftsLayout.setVisibility(View.VISIBLE);
                holder.goodsContextLayout.setVisibility(View.GONE);
            } else {
                holder.goodsGiftsLayout.setVisibility(View.GONE);
                holder.goodsContextLayout.setVisibility(View.VISIBLE);
                holder.giftPic.setVisibility(View.GONE);
            }
        } else {
            holder.goodsGiftsLayout.setVisibility(View.GONE);
            holder.goodsContextLayout.setVisibility(View.VISIBLE);
            if (isGift == 1) {
                holder.giftPic.setVisibility(View.VISIBLE);
            } else {
                holder.giftPic.setVisibility(View.GONE);
            }

        }
    }

    private void setTitleVisibility(OrderItemViewHolder holder, boolean parentTitleFlag, boolean childTitleFlag,
                                    boolean hwgTitleFlag, boolean priceTitleFlag) {
        // Each section is shown or removed with GONE, so hidden sections take no space in the row.
        if (parentTitleFlag) {
            holder.parentTitleLayout.setVisibility(View.VISIBLE);
        } else {
            holder.parentTitleLayout.setVisibility(View.GONE);
        }
        if (childTitleFlag) {
            holder.childOrderLayout.setVisibility(View.VISIBLE);
        } else {
            holder.childOrderLayout.setVisibility(View.GONE);
        }
        if (priceTitleFlag) {
            holder.totalPriceLayout.setVisibility(View.VISIBLE);
        } else {
            holder.totalPriceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * For hwg goods ("1") it shows the customs identity block. States "0", "1" and "2" show an
     * upload link and a matching note: required by customs, uploaded awaiting review, and review
     * failed. "-1" and "3" hide both with INVISIBLE, which keeps their space. Any other state
     * leaves the two views as the recycled row had them.
     */
    public void setIdentityState(OrderItemViewHolder holder, String isHwg, String identityState) {
        if ("1".equals(isHwg)) {
            holder.hwgStateContainer.setVisibility(View.VISIBLE);
            if ("0".equals(identityState) || "2".equals(identityState) || "1".equals(identityState)) {
                holder.identityUp.setVisibility(View.VISIBLE);
                holder.identityDescript.setVisibility(View.VISIBLE);
                // The link opens IdentityCardInfoActivity without extras, so that screen works
                // with no order context.
                holder.identityUp.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        Intent intent = new Intent(context, IdentityCardInfoActivity.class);
                        context.startActivity(intent);
                    }
                });
                if ("0".equals(identityState)) {
                    holder.identityDescript.setText("(中国海关查验需要)");
                } else if ("2".equals(identityState)) {
                    holder.identityDescript.setText("(审核未通过)");
                } else if ("1".equals(identityState)) {
                    holder.identityDescript.setText("(已上传待审核)");
                }
            } else if ("-1".equals(identityState) || "3".equals(identityState)) {
                holder.identityUp.setVisibility(View.INVISIBLE);
                holder.identityDescript.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.hwgStateContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The image span covers character 0 of the rendered HTML. buildTitleHtml puts a leading
     * "&nbsp;" placeholder there in exactly the cases that set a span here, so both methods must
     * keep the same isHwg/source conditions.
     */
    public void setTitleWithTag(TextView tv, String tag, String isHwg, String source, String title, String
            isOverseas) {
        // Html.fromHtml turns each "&nbsp;" into one non-breaking space character, so the
        // placeholder from buildTitleHtml becomes a single character at index 0 that the span can
        // cover.
        Spanned fromHtml = Html.fromHtml(buildTitleHtml(tag, isHwg, source, title));
        SpannableString span = new SpannableString(fromHtml);
        // hwg goods take precedence over source. isOverseas then chooses between the two hwg
        // badges. Otherwise source "1" gets one badge, "3" and "5" share another, and "2" or any
        // other value gets none, which matches buildTitleHtml adding no placeholder for them.
        if ("1".equals(isHwg)) {
            if ("1".equals(isOverseas)) {
                span.setSpan(new TagImageSpan(context, R.drawable.img_product_tag_hwzy), 0, 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                span.setSpan(
                        new TagImageSpan(context, R.drawable.icon_goodlist_outbound), 0, 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if ("1".equals(source)) {
            span.setSpan(new TagImageSpan(context, R.drawable.icon_goodlist_selfsupport), 0,
                    1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if ("2".equals(source)) {
        } else if ("3".equals(source) || "5".equals(source)) {
            span.setSpan(new TagImageSpan(context, R.drawable.icon_goodlist_counter), 0, 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The centred gravity lines up the badge image and the text of a single-line title.
        tv.setText(span);
        tv.setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Numeric fields are turned into strings by concatenation, e.g. an is_hwg of 1 becomes "1", so
     * the string comparisons in setTitleWithTag match. The tag is passed as it is and may be null.
     */
    public void bindGoodsTitle(TextView tv, ArrayList<OrderListBean> goodsList, int position) {
        setTitleWithTag(tv, goodsList.get(position).getTag(), goodsList.get(position).getIs_hwg() + "",
                goodsList.get(position).getSource() + "", goodsList.get(position).getGoods_title() + "",
                goodsList.get(position).getIs_overseas() + "");
    }

    /**
     * Returns HTML of the form [placeholder][tag] title. Example: tag "X", title "Bag", source "1"
     * gives "&nbsp;&nbsp;<font color='#d61518'>X</font>&nbsp;Bag", and the badge image replaces
     * the first space.
     */
    private String buildTitleHtml(String tag, String isHwg, String source, String title) {
        String tagStr = "";
        // A missing tag may arrive as null, as empty or as the literal text "null", and all three
        // give no tag markup.
        if (!TextUtils.isEmpty(tag) && !"null".equals(tag)) {

            tagStr = "<font color='#d61518'>" + tag + "</font>";
        }
        String titleHtml = title;
        String blank = "";
        // These are the badge cases from setTitleWithTag. The first "&nbsp;" is the character the
        // image span replaces.
        if ("1".equals(isHwg) || "1".equals(source) || "3".equals(source) || "5".equals(source)) {
            // With no tag and title "Bag" the result is "&nbsp;&nbsp;Bag": one space for the badge
            // and one before the title. With an empty title it is just "&nbsp;", so index 0 always
            // exists for the span.
            blank = "&nbsp;";
            if (!TextUtils.isEmpty(tagStr) && !"null".equals(tagStr)) {
                blank = "&nbsp;&nbsp;" + tagStr;
            }
            if (TextUtils.isEmpty(titleHtml)) {
                blank += "";
            } else {
                blank += "&nbsp;" + titleHtml;
            }
            return blank;
        }
        // No badge path. For example tag "X" and title "Bag" give "<font
        // color='#d61518'>X</font>&nbsp;Bag&nbsp;", and empty tag and title give "".
        if (!TextUtils.isEmpty(tagStr) && !"null".equals(tagStr)) {
            blank = tagStr + "&nbsp;";
        }
        if (TextUtils.isEmpty(titleHtml)) {
            blank += "";
        } else {
            blank += titleHtml + "&nbsp;";
        }

        return blank;
    }

    /**
     * Holds the row's views, looked up once when the row is inflated. hwgStateLayout and
     * hwgStateContainer are looked up by the same id and so refer to the same view.
     */
    class OrderItemViewHolder {
        TextView orderIdParent, allFeeParent, payFeeParent, hintParent;
        Button buyParentButton, okParentButton, payParentButton;
        RelativeLayout parentTitleLayout, totalPriceLayout;
        LinearLayout rightLayout, goodsContextLayout;
        TextView childOrderName, childOrderState;
        TextView title, color, size, fee;
        SimpleDraweeView childImage;
        RelativeLayout childOrderLayout, hwgStateLayout, hwgStateContainer;
        TextView identityUp, importedIcon, identityDescript, goodsGifts, goodsContent, goodsCount;
        RelativeLayout goodsGiftsLayout;
        LinearLayout childList;
        FrameLayout parentFrame, buyOrOkParentLayout, buyOrOkLayout;
        Button buyButton, okButton;
        TextView giftPic;
        TextView pickedUpParent,pickedUpParent2,pickedUpChild,pickedUpChild2;

        public OrderItemViewHolder(View view) {
            orderIdParent = (TextView) view.findViewById(R.id.order_id_parent);
            buyOrOkParentLayout = (FrameLayout) view.findViewById(R.id.fl_buy_or_ok_parent);
            allFeeParent = (TextView) view.findViewById(R.id.order_all_fee_parent);
            payFeeParent = (TextView) view.findViewById(R.id.order_pay_fee_parent);
            hintParent = (TextView) view.findViewById(R.id.order_hint_parent);
            buyParentButton = (Button) view.findViewById(R.id.btn_to_buy_parent);
            okParentButton = (Button) view.findViewById(R.id.btn_to_ok_parent);
            payParentButton = (Button) view.findViewById(R.id.btn_to_pay_parent);
            parentTitleLayout = (RelativeLayout) view.findViewById(R.id.rl_parent_title_layout);
            totalPriceLayout = (RelativeLayout) view.findViewById(R.id.rl_total_price_layout);
            childList = (LinearLayout) view.findViewById(R.id.lv_order_child);

            rightLayout = (LinearLayout) view.findViewById(R.id.linear_right);
            title = (TextView) view.findViewById(R.id.order_title);
            color = (TextView) view.findViewById(R.id.order_color);
            size = (TextView) view.findViewById(R.id.order_size);
            fee = (TextView) view.findViewById(R.id.order_fee);
            childImage = (SimpleDraweeView) view.findViewById(R.id.order_child_img);
            childOrderLayout = (RelativeLayout)
                    view.findViewById(R.id.rl_child_order_layout);
            hwgStateLayout = (RelativeLayout) view.findViewById(R.id.rl_hwg_state_layout);
            goodsGiftsLayout = (RelativeLayout) view.findViewById(R.id.rl_goods_gifts_layout);
            childOrderName = (TextView) view.findViewById(R.id.tv_child_order_name);
            childOrderState = (TextView) view.findViewById(R.id.tv_child_order_state);
            identityUp = (TextView) view.findViewById(R.id.order_identity_up);
            importedIcon = (TextView) view.findViewById(R.id.order_icon_imported);
            identityDescript = (TextView) view.findViewById(R.id.order_identity_descript);
            goodsGifts = (TextView) view.findViewById(R.id.tv_goods_gitfs);
            goodsCount = (TextView) view.findViewById(R.id.tv_goods_counts);
            goodsContent = (TextView) view.findViewById(R.id.tv_goods_content);
            giftPic = (TextView) view.findViewById(R.id.order_gift_pic);
            goodsContextLayout = (LinearLayout) view.findViewById(R.id.ll_goods_context_layout);
            buyOrOkLayout = (FrameLayout) view.findViewById(R.id.fl_buy_or_ok);
            buyButton = (Button) view.findViewById(R.id.btn_to_buy);
            okButton = (Button) view.findViewById(R.id.btn_to_ok);
            childList = (LinearLayout) view.findViewById(R.id.lv_order_child);
            hwgStateContainer = (RelativeLayout) view.findViewById(R.id.rl_hwg_state_layout);
            pickedUpParent = (TextView) view.findViewById(R.id.order_picked_up_parent);
            pickedUpParent2 = (TextView) view.findViewById(R.id.order_picked_up_parent2);
            pickedUpChild = (TextView) view.findViewById(R.id.order_picked_up_child);
            pickedUpChild2 = (TextView) view.findViewById(R.id.order_picked_up_child2);
        }
    }

    /**
     * Maps the numeric status string to the parent hint and buttons. "2" is awaiting payment with
     * a pay button, "4" is awaiting shipment, "8" offers receipt confirmation, and "32" offers buy
     * again. "-1" is cancelled, and "-2" and any unknown value show closed.
     */
    private void setParentAreaState(OrderItemViewHolder holder, String orderStatusValue,String deliveryMethod) {
        if ("2".equals(orderStatusValue)) {
            holder.hintParent.setVisibility(View.VISIBLE);
            holder.buyOrOkParentLayout.setVisibility(View.GONE);
            holder.payParentButton.setVisibility(View.VISIBLE);
            holder.hintParent.setText("待支付");
            holder.hintParent.setTextColor(Color.parseColor("#ff7800"));
            holder.payParentButton.setText("去支付");
            holder.payParentButton.setTextColor(Color.parseColor("#ffffff"));
            holder.payParentButton.setBackgroundColor(Color.parseColor("#DD3654"));
        } else if ("4".equals(orderStatusValue)) {
            holder.hintParent.setVisibility(View.VISIBLE);
            holder.buyOrOkParentLayout.setVisibility(View.GONE);
            holder.payParentButton.setVisibility(View.GONE);
            holder.hintParent.setText("待发货");
            holder.hintParent.setTextColor(Color.parseColor("#ff7800"));
        } else if ("8".equals(orderStatusValue)) {
            holder.hintParent.setVisibility(View.GONE);
            holder.buyOrOkParentLayout.setVisibility(View.VISIBLE);
            holder.okParentButton.setVisibility(View.VISIBLE);
            holder.buyParentButton.setVisibility(View.GONE);
            holder.payParentButton.setVisibility(View.GONE);
            holder.okParentButton.setTextColor(Color.parseColor("#ffffff"));
            holder.okParentButton.setBackgroundColor(Color.parseColor("#6D9EFB"));
            // Delivery method "3" is self-pickup, so the confirm button says confirm pickup
            // instead of confirm receipt.
            holder.okParentButton.setText("3".equals(deliveryMethod)?"确认提货":"确认收货");
        } else if ("32".equals(orderStatusValue)) {
            holder.hintParent.setVisibility(View.GONE);
            holder.buyOrOkParentLayout.setVisibility(View.VISIBLE);
            holder.okParentButton.setVisibility(View.GONE);
            holder.buyParentButton.setVisibility(View.VISIBLE);
            holder.payParentButton.setVisibility(View.GONE);
            holder.buyParentButton.setText("再次购买");
            holder.buyParentButton.setTextColor(Color.parseColor("#ff7800"));
            holder.buyParentButton.setBackgroundResource(R.drawable.order_again_buy_shape);
        } else if ("-1".equals(orderStatusValue)) {
            holder.hintParent.setVisibility(View.VISIBLE);
            holder.buyOrOkParentLayout.setVisibility(View.GONE);
            holder.payParentButton.setVisibility(View.GONE);
            holder.hintParent.setText("已取消");
            holder.hintParent.setTextColor(Color.parseColor("#ff7800"));
        } else if ("-2".equals(orderStatusValue)) {
            holder.hintParent.setVisibility(View.VISIBLE);
            holder.buyOrOkParentLayout.setVisibility(View.GONE);
            holder.payParentButton.setVisibility(View.GONE);
            holder.hintParent.setText("已关闭");
            holder.hintParent.setTextColor(Color.parseColor("#ff7800"));
        } else {
            holder.hintParent.setVisibility(View.VISIBLE);
            holder.buyOrOkParentLayout.setVisibility(View.GONE);
            holder.payParentButton.setVisibility(View.GONE);
            holder.hintParent.setText("已关闭");
            holder.hintParent.setTextColor(Color.parseColor("#ff7800"));
        }
        // Runs after the status branch because it copies visibilities set there. For example
        // status "8" with pickup hides the hint, so pickedUpParent goes GONE, while the button
        // area is visible, so pickedUpParent2 shows.
        if ("3".equals(deliveryMethod)){
            boolean parentTag = holder.hintParent.getVisibility() == View.VISIBLE?true:false;
            holder.pickedUpParent.setVisibility(parentTag?View.VISIBLE:View.GONE);
            boolean parentTag2 = holder.buyOrOkParentLayout.getVisibility() == View.VISIBLE?true:false;
            holder.pickedUpParent2.setVisibility(parentTag2?View.VISIBLE:View.GONE);

        } else {
            holder.pickedUpParent.setVisibility(View.GONE);
            holder.pickedUpParent2.setVisibility(View.GONE);
        }


    }

    /**
     * Same status mapping as setParentAreaState, but it writes the child-area views. It is used for
     * split parent rows.
     */
    private void setChildAreaState(OrderItemViewHolder holder, String orderStatusValue,String deliveryMethod) {
        // Only the child-area views and buyOrOkLayout change here. Parent-area buttons keep
        // whatever the caller set.
        if ("2".equals(orderStatusValue)) {
            holder.childOrderState.setVisibility(View.VISIBLE);
            holder.childOrderState.setText("待支付");
            holder.childOrderState.setTextColor(Color.parseColor("#ff7800"));
            holder.buyOrOkLayout.setVisibility(View.GONE);
        } else if ("4".equals(orderStatusValue)) {
            holder.childOrderState.setVisibility(View.VISIBLE);
            holder.childOrderState.setText("待发货");
            holder.childOrderState.setTextColor(Color.parseColor("#ff7800"));
            holder.buyOrOkLayout.setVisibility(View.GONE);
        } else if ("8".equals(orderStatusValue)) {
            holder.childOrderState.setVisibility(View.GONE);
            holder.buyOrOkLayout.setVisibility(View.VISIBLE);
            holder.buyButton.setVisibility(View.GONE);
            holder.okButton.setVisibility(View.VISIBLE);
            holder.okButton.setTextColor(Color.parseColor("#ffffff"));
            holder.okButton.setBackgroundColor(Color.parseColor("#6D9EFB"));
            holder.okButton.setText("3".equals(deliveryMethod)?"确认提货":"确认收货");
        } else if ("32".equals(orderStatusValue)) {
            holder.childOrderState.setVisibility(View.GONE);
            holder.buyOrOkLayout.setVisibility(View.VISIBLE);
            holder.buyButton.setVisibility(View.VISIBLE);
            holder.okButton.setVisibility(View.GONE);
            holder.buyButton.setText("再次购买");
            holder.buyButton.setTextColor(Color.parseColor("#ff7800"));
            holder.buyButton.setBackgroundResource(R.drawable.order_again_buy_shape);
        } else if ("-1".equals(orderStatusValue)) {
            holder.childOrderState.setVisibility(View.VISIBLE);
            holder.childOrderState.setText("已取消");
            holder.childOrderState.setTextColor(Color.parseColor("#ff7800"));
            holder.buyOrOkLayout.setVisibility(View.GONE);
        } else if ("-2".equals(orderStatusValue)) {
            holder.childOrderState.setVisibility(View.VISIBLE);
            holder.childOrderState.setText("已关闭");
            holder.childOrderState.setTextColor(Color.parseColor("#ff7800"));
            holder.buyOrOkLayout.setVisibility(View.GONE);
        } else {
            holder.childOrderState.setVisibility(View.VISIBLE);
            holder.childOrderState.setText("已关闭");
            holder.childOrderState.setTextColor(Color.parseColor("#ff7800"));
            holder.buyOrOkLayout.setVisibility(View.GONE);
        }

        // Like the parent version, it must follow the status branch, since it copies the
        // visibilities that branch set.
        if ("3".equals(deliveryMethod)){
            boolean childTag = holder.childOrderState.getVisibility() == View.VISIBLE?true:false;
            holder.pickedUpChild.setVisibility(childTag?View.VISIBLE:View.GONE);
            boolean childTag2 = holder.buyOrOkLayout.getVisibility() == View.VISIBLE?true:false;
            holder.pickedUpChild2.setVisibility(childTag2?View.VISIBLE:View.GONE);
        } else {
            holder.pickedUpChild.setVisibility(View.GONE);
            holder.pickedUpChild2.setVisibility(View.GONE);
        }
        // A split parent shows its status only in the child area, so the parent pickup labels are
        // always cleared here.
        holder.pickedUpParent.setVisibility(View.GONE);
        holder.pickedUpParent2.setVisibility(View.GONE);
    }

    //点击事件
    public class OrderClickListener implements View.OnClickListener {
        /**
         * Position of the row this listener was last bound to. Each click reads the list at this
         * index, so it sees the data current at tap time.
         */
        int position;

        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * Every branch reads ids and type from the list entry at tap time rather than from the
         * adapter's scratch fields, which hold whichever row was bound last.
         */
        @Override public void onClick(View view) {
            String parentChildType = orders.get(position).getParentChildType();
            int childNum = orders.get(position).getChild_num();
            final String orderId = orders.get(position).getOrder_id();
            final String subOrderId = orders.get(position).getSuborder_id();
            orders.get(position).getGoods_id();
            switch (view.getId()) {
                // Tapping the goods area or the gift area opens the parent order detail. Request
                // code 2 lets the host refresh when that screen returns.
                case R.id.ll_goods_context_layout: //商品详情
                case R.id.order_child_img://商品图片
                case R.id.rl_goods_gifts_layout://赠品
                    Intent intentDetailParent = new Intent(context, OrderDetailParentActivity
                            .class);
                    intentDetailParent.putExtra("parentId", orderId);
                    context.startActivityForResult(intentDetailParent, 2);
                    break;
                case R.id.tv_child_order_name://子单
                    // Passes both ids, so the child detail screen can be opened from a row of any
                    // type.
                    Intent intentDetailChild = new Intent(context, OrderDetailChildActivity.class);
                    intentDetailChild.putExtra("childId", subOrderId);
                    intentDetailChild.putExtra("parentId", orderId);
                    context.startActivity(intentDetailChild);
                    break;
                case R.id.btn_to_ok://确定收货
                    // Receipt is only sent after the user confirms. The negative button just
                    // dismisses the dialog.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setMessage("确定已经收到商品吗？");
                    dialog.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override public void onClick(DialogInterface dialogInterface, int i) {
                                    confirmReceipt(subOrderId);
                                }
                            });
                    dialog.setNegativeButton("取消", null);
                    dialog.create().show();
                    break;
                case R.id.btn_to_buy://再次购买
                    // Re-adds the items of this row's sub-order to the cart.
                    addAgainToCart(subOrderId);
                    break;
                case R.id.order_id_parent://查看订单
                    Intent intentDetail = null;
                    // Same rule as the order number shown in getView. Parent rows and single-child
                    // rows open the parent detail, and other child rows open the child detail with
                    // both ids.
                    if (parentChildType.equals("0")) {
                        intentDetail = new Intent(context, OrderDetailParentActivity.class);
                        intentDetail.putExtra("parentId", orderId);
                    } else if (parentChildType.equals("1")) {
                        if (childNum == 1) {
                            intentDetail = new Intent(context, OrderDetailParentActivity.class);
                            intentDetail.putExtra("parentId", orderId);
                        } else {
                            intentDetail = new Intent(context, OrderDetailChildActivity.class);
                            intentDetail.putExtra("parentId", orderId);
                            intentDetail.putExtra("childId", subOrderId);
                        }
                    }
                    // Every detail launch uses request code 2. confirmReceipt triggers a refresh
                    // by calling onActivityResult with that same code.
                    context.startActivityForResult(intentDetail, 2);
                    break;
                case R.id.btn_to_pay_parent://去支付
                    // Payment happens on the parent detail screen, which is opened with the parent
                    // id only.
                    Intent intent = new Intent(context, OrderDetailParentActivity.class);
                    intent.putExtra("parentId", orderId);
                    context.startActivityForResult(intent, 2);
                    break;
                case R.id.btn_to_buy_parent://再次购买
                    // Chooses the id whose number the row displays: the parent id for parent rows
                    // and single-child rows, and the sub-order id otherwise.
                    String id = null;
                    if (parentChildType.equals("0")) {
                        id = orderId;
                    } else if (parentChildType.equals("1")) {
                        if (childNum == 1) {
                            id = orderId;
                        } else {
                            id = subOrderId;
                        }
                    }
                    addAgainToCart(id);
                    break;
                case R.id.btn_to_ok_parent://确定收货
                    // Same confirmation flow as btn_to_ok.
                    AlertDialog.Builder dialog2 = new AlertDialog.Builder(context);
                    dialog2.setMessage("确定已经收到商品吗？");
                    dialog2.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override public void onClick(DialogInterface dialogInterface, int i) {
                                    confirmReceipt(subOrderId);
                                }
                            });
                    dialog2.setNegativeButton("取消", null);
                    dialog2.create().show();
                    break;
                default:
                    break;
            }
        }

        /**
         * The success analytics event is only sent when the adapter is hosted by
         * OrderInquiryActivity.
         */
        private void addAgainToCart(final String orderId) {
            // 再次购买
            RequstClient.doAgainAddCart(orderId, new CustomResponseHandler(
                    context, false) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String content) {
                    // The base handler runs first, before the response body is interpreted.
                    super.onSuccess(statusCode, headers, content);
                    JSONObject jsonObject = null;
                    try {
                        // An empty or null body is reported to the user as a request timeout.
                        if (content != null && !content.equals("")) {
                            jsonObject = new JSONObject(content);
                            // error "0" with no msg counts as success: analytics is reported if
                            // the host supports it, and a toast is shown. error "0" with a msg
                            // shows that message. Any other error shows the server's message or a
                            // generic failure text.
                            if (jsonObject.optString("error").equals("0")) {
                                if (TextUtils.isEmpty(jsonObject.optString("msg"))) {
                                    if (context instanceof OrderInquiryActivity) {
                                        ((OrderInquiryActivity) context)
                                                .eventAnalysisParameter("添加购物车成功");
                                    }
                                    Toast.makeText(context, "添加购物车成功！", Toast.LENGTH_SHORT)
                                            .show();

                                } else {
                                    ToastUtils2.showToast(context, jsonObject
                                            .optString("msg"));
                                }
                            } else {
                                if (TextUtils.isEmpty(jsonObject.optString("msg"))) {
                                    ToastUtils2.showToast(context, "网络异常，添加购物车失败！");
                                } else {
                                    ToastUtils2.showToast(context, jsonObject
                                            .optString("msg"));
                                }
                            }
                        } else {
                            ToastUtils2.showToast(context, "网络异常,请求超时");
                        }
                    } catch (JSONException e) {
                        // A malformed body is only logged, so the user sees no toast in that case.
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * 确定收货请求
         */
        private void confirmReceipt(final String orderId) {
            // Sends the receipt confirmation for the given id and refreshes the host screen on
            // success.
            RequstClient.sureOrder(orderId, new CustomResponseHandler(context, false) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String content) {
                    super.onSuccess(statusCode, headers, content);
                    JSONObject jsonObject = null;
                    try {
                        if (content != null && !content.equals("")) {
                            jsonObject = new JSONObject(content);
                            if (jsonObject.optString("error").equals("0")) {
                                // Refreshes the host by calling onActivityResult with request and
                                // result code 2, the same code the detail launches use, instead of
                                // waiting for a real activity result.
                                if (context instanceof OrderInquiryActivity) {
                                    // 通知主界面刷新界面
                                    ((OrderInquiryActivity) context).onActivityResult(
                                            2,
                                            2, null);
                                    // 统计上报
                                    try {
                                        // Wrapped separately so that an analytics failure cannot
                                        // undo or interrupt the refresh that already ran.
                                        AnalyticsFacade.appAddOrderComplete(orderId);
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                } else if (context instanceof OrderInquirysActivity) {
                                    ((OrderInquirysActivity) context).reloadFragment();
                                }

                            } else {
                                // On a non-zero error only the server message is shown, and the
                                // list is not refreshed.
                                ToastUtils2.showToast(context, jsonObject.optString("msg"));
                            }
                        } else {
                            ToastUtils2.showToast(context, "网络异常,请求超时");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
