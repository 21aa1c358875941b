/*
 * Shows the goods of one sub-order from a list of maps, where each entry's "goods" key holds a map
 * of image, title, attributes, price, amount and gift count. getView reuses row views through a
 * holder stored in the view tag. It loads the image into a Fresco SimpleDraweeView, and a price of
 * zero marks the item as a gift by prefixing its title. A positive giftno shows an extra count
 * line, and a zero hides it.
 */
package com.daltafen.aolaigo.ui.me.order.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 子订单商品列表的adapter
 *
 */

public class SubOrderGoodsListAdapter extends BaseAdapter {

    /**
     * Each element is a map whose "goods" entry is itself a HashMap of the item's fields.
     */
    private ArrayList<HashMap<String, Object>> goodsList;
    private Context context;//运行上下文

    /**
     * Overwritten on every getView call, so it only ever holds the most recently bound row's map.
     */
    private HashMap<String, Object> goods;
    private String cachedValue;

    public SubOrderGoodsListAdapter(Context context, ArrayList<HashMap<String, Object>> goodsList) {
        super();
        this.context = context;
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

        GoodsViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.sub_order_detail_item, null);

            holder = new GoodsViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }

        // Fails with a ClassCastException if the "goods" value is not a HashMap.
        goods = (HashMap<String, Object>) goodsList.get(position).get(
                "goods");
        if (goods.get("order_goods_img") != null) {

            // A value containing "http" is treated as a full URL and resized by ImageUrlUtils. Any
            // other value is a relative path: it gets the icon_img_url prefix, and every "." is
            // replaced by dpToPxOrder. For example, "a/b.jpg" becomes icon_img_url + "a/b" +
            // dpToPxOrder + "jpg".
            if (goods.get("order_goods_img").toString().contains("http")) {
                holder.imageView.setImageURI(Uri.parse(ImageUrlUtils.getSizedImageUrl(goods.get("order_goods_img").toString(), AppTools.dpToPxOrder)));
            } else {
                holder.imageView.setImageURI(Uri.parse(AppTools.icon_img_url + goods.get("order_goods_img").toString().replace(".", AppTools.dpToPxOrder)));
            }

        }


        // Concatenating with "" turns the value into a string, so a missing price becomes "null"
        // and Double.valueOf throws. A price such as "0.00" compares equal to 0 and adds the [赠]
        // prefix.
        if (Double.valueOf("" + goods.get("order_goods_pice")) == 0) {
            holder.titleView.setText("[赠]" + goods.get("order_goods_title"));
        } else {
            holder.titleView.setText("" + goods.get("order_goods_title"));
        }
        // Missing keys show as the text "null" because of the string concatenation.
        holder.infoView.setText("" + goods.get("order_goods_attr") + "");
        // The price string is shown as stored, without formatting, so "12.5" displays as "￥12.5 ".
        holder.priceView.setText("￥" + goods.get("order_goods_pice") + " ");
        holder.amountView.setText("X" + goods.get("order_goods_amount"));
        // giftno must be present and an integer string, since toString on a missing value throws
        // and parseInt rejects values like "1.0".
        int giftno = Integer.parseInt(goods.get("giftno").toString());
        if (giftno > 0) {
            holder.shipView.setVisibility(View.VISIBLE);
            holder.shipView.setText("X" + giftno);
        } else {
            // recycled rows must not keep a previous item's gift count
            holder.shipView.setVisibility(View.GONE);
        }

        return convertView;
    }


    public final class GoodsViewHolder {

        private SimpleDraweeView imageView;
        private TextView titleView;
        private TextView infoView;
        private TextView priceView;
        private TextView amountView;
        private TextView shipView;

        public GoodsViewHolder(View view) {
            imageView = (SimpleDraweeView) view.findViewById(R.id.imageView_goods_img);
            titleView = (TextView) view.findViewById(R.id.textView_goods_title);
            infoView = (TextView) view.findViewById(R.id.textView_goods_info);
            priceView = (TextView) view.findViewById(R.id.textView_goods_price);
            // The gift count view is textView_goods_zhensong, and getView hides it when giftno is
            // zero.
            shipView = (TextView) view.findViewById(R.id.textView_goods_zhensong);
            amountView = (TextView) view.findViewById(R.id.textView_goods_amount);
        }

    }

}
