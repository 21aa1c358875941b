/*
 * Binds order goods maps to item_order_child_goods rows. Each row gets a title with a "[赠]" prefix
 * when the price is zero, the attributes split into two lines, "price X amount", and an image URL
 * built from order_goods_img. Holders are kept in the view tag for recycling.
 */
package com.daltafen.aolaigo.ui.order.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.CommonUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 订单子商品列表适配器
 */
public class OrderChildListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<HashMap<String, Object>> goodsList;
    /**
     * Scratch values overwritten on every getView call, so after binding they hold only the last
     * row's data.
     */
    private String goodsTitle, goodsAttrs, amount, price, goodsId, attrFirst, attrSecond;

    public OrderChildListAdapter(Context context, ArrayList<HashMap<String, Object>> goodsList) {
        this.inflater = LayoutInflater.from(context);
        this.goodsList = goodsList;
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderChildViewHolder holder;
        if (convertView == null) {
            holder = new OrderChildViewHolder(this);
            convertView = inflater.inflate(R.layout.item_order_child_goods, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.goods_title);
            holder.attrFirstText = (TextView) convertView.findViewById(R.id.attr_first);
            holder.attrSecondText = (TextView) convertView.findViewById(R.id.attr_sec);
            holder.priceAmountText = (TextView) convertView.findViewById(R.id.price_amount);
            holder.goodsImage = (SimpleDraweeView) convertView.findViewById(R.id.goods_image);
            convertView.setTag(holder);
        } else {
            holder = (OrderChildViewHolder) convertView.getTag();
        }
        // toString is called on each value, so all five keys must be present in every row.
        goodsId = goodsList.get(position).get("order_goods_id").toString();
        goodsAttrs = goodsList.get(position).get("order_goods_attr").toString();
        amount = goodsList.get(position).get("order_goods_amount").toString();
        goodsTitle = goodsList.get(position).get("order_goods_title").toString();
        price = goodsList.get(position).get("order_goods_pice").toString();
        // When the row has no image, a recycled view keeps the previous row's picture.
        if (goodsList.get(position).get("order_goods_img") != null) {

            // For full URLs, CommonUtils.appendImageSize adds a size tag using
            // AppTools.dpToPxOrder. For relative paths, every "." is replaced by dpToPxOrder
            // before the path is prefixed with AppTools.icon_img_url.
            if (goodsList.get(position).get("order_goods_img").toString()
                    .contains("http")) {
                holder.goodsImage.setImageURI(Uri.parse(CommonUtils.appendImageSize(goodsList.get(position).get("order_goods_img").toString(), AppTools.dpToPxOrder)));
            } else {
                holder.goodsImage.setImageURI(Uri.parse(AppTools.icon_img_url + goodsList.get(position).get("order_goods_img").toString().replace(".", AppTools.dpToPxOrder)));
            }
        }
        // "Red;XL" gives "Red" and "XL". "Red" gives "Red" and "". An empty string yields [""], so
        // attrFirst is "". Trailing empty parts are dropped, so "Red;" gives one part.
        String[] result = goodsAttrs.split(";");
        attrFirst = result[0];
        attrSecond = "";
        if (result.length > 1)
            attrSecond = result[1];
        // "0.00" parses to 0, so the row is titled as a gift. A non-numeric price throws
        // NumberFormatException.
        if (Double.valueOf(price) == 0) {
            holder.titleText.setText("[赠]" + goodsTitle);
        } else {
            holder.titleText.setText(goodsTitle);
        }
        holder.attrFirstText.setText(attrFirst);
        holder.attrSecondText.setText(attrSecond);
        holder.priceAmountText.setText("￥" + price + " X " + amount);

        return convertView;
    }
}
