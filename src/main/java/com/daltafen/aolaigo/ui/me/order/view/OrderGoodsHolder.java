/*
 * Holds direct references to every subview of one order goods row, so a RecyclerView adapter can
 * fill the row without repeated lookups. The constructor resolves all views once from the inflated
 * row, and the public fields are then read and written on each bind. The row has an activity title
 * area, gift lines, the goods image with name, color, size and amount, and price totals. It also
 * has support-since and presale deposit and retainage blocks.
 */
package com.daltafen.aolaigo.ui.me.order.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.facebook.drawee.view.SimpleDraweeView;

import me.grantland.widget.AutofitTextView;

/**
 * The fields are public and mutable so they can be bound directly. A view id absent from the
 * inflated layout leaves its field null, so callers must either guarantee the id exists or
 * null-check before use.
 */
public class OrderGoodsHolder extends RecyclerView.ViewHolder {

    public View goodListLine;
    public ImageView discountIcon;
    public AutofitTextView actsName;
    public TextView giftTag;
    public TextView giftName;
    public TextView giftAmount;
    public RelativeLayout giftNameLayout;
    public View splitLine;
    /**
     * Keeps its own reference to the row root, the same view passed to the superclass constructor.
     */
    public View itemView;
    public SimpleDraweeView goodsImage;
    public TextView goodsName;
    public RelativeLayout textContextLayout;
    public TextView colorText;
    public TextView sizeText;
    public TextView priceAmount;
    public RelativeLayout colorAmountLayout;
    public TextView priceText;
    public TextView totalPrice;
    public RelativeLayout layoutPrice;
    public LinearLayout goodDetailLayout;
    public TextView selectActName;
    public LinearLayout titleActLayout;
    public LinearLayout selectActNameLayout;
    public RelativeLayout supportSinceLayout;
    public TextView supportSince;
    public TextView sinceAddress;
    public RelativeLayout presaleLayout;
    public TextView depositValue;
    public TextView retainageValue;
    public TextView titleArrow;
    public TextView exchangeGiftPrice;

    /**
     * Each cast must match the widget type declared in the row layout. A mismatched type throws
     * ClassCastException when the holder is created, not later at bind time.
     */
    public OrderGoodsHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        // A plain View lookup needs no cast, so the layout may use any widget type for these line
        // views.
        goodListLine = itemView.findViewById(R.id.good_list_line);
        discountIcon= (ImageView) itemView.findViewById(R.id.discount_icon);
        actsName = (AutofitTextView) itemView.findViewById(R.id.acts_name);
        giftTag = (TextView) itemView.findViewById(R.id.gift_tag);
        giftName = (TextView) itemView.findViewById(R.id.gift_name);
        giftAmount = (TextView) itemView.findViewById(R.id.gift_amount);
        giftNameLayout = (RelativeLayout) itemView.findViewById(R.id.gift_name_layout);
        splitLine = itemView.findViewById(R.id.split_line);
        goodsImage = (SimpleDraweeView) itemView.findViewById(R.id.img_search_goods);
        goodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
        textContextLayout = (RelativeLayout) itemView.findViewById(R.id.ll_text_context);
        colorText = (TextView) itemView.findViewById(R.id.tv_color);
        sizeText = (TextView) itemView.findViewById(R.id.tv_size);
        priceAmount = (TextView) itemView.findViewById(R.id.price_amount);
        colorAmountLayout = (RelativeLayout) itemView.findViewById(R.id.color_amount_layout);
        priceText = (TextView) itemView.findViewById(R.id.tv_price);
        totalPrice = (TextView) itemView.findViewById(R.id.total_price);
        layoutPrice = (RelativeLayout) itemView.findViewById(R.id.layout_price);

        // The following groups resolve the activity-title, support-since and presale sections.
        // Each has its own container layout, so a section can be shown or hidden as a whole.
        goodDetailLayout = (LinearLayout) itemView.findViewById(R.id.gooddetail_layout);
        selectActName = (TextView) itemView.findViewById(R.id.select_act_name);
        titleActLayout = (LinearLayout) itemView.findViewById(R.id.title_act_layout);
        selectActNameLayout = (LinearLayout) itemView.findViewById(R.id.select_act_name_layout);

        supportSinceLayout= (RelativeLayout) itemView.findViewById(R.id.support_since_layout);
        supportSince= (TextView) itemView.findViewById(R.id.support_since);
        sinceAddress= (TextView) itemView.findViewById(R.id.since_address);

        presaleLayout= (RelativeLayout) itemView.findViewById(R.id.presale_layout);
        depositValue= (TextView) itemView.findViewById(R.id.deposit_value);
        retainageValue= (TextView) itemView.findViewById(R.id.retainage_value);
        titleArrow= (TextView) itemView.findViewById(R.id.title_arrow);
        exchangeGiftPrice= (TextView) itemView.findViewById(R.id.exchange_gift_price);
    }
}
