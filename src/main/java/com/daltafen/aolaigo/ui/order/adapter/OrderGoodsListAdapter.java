/*
 * Binds order goods maps to item_order_goods rows through OrderGoodsViewHolder. Each row shows the
 * image, title, attributes, price, amount and an optional gift line. The image and the whole row
 * each get a click listener created for that row's position.
 */
package com.daltafen.aolaigo.ui.order.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.utils.AppTools;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderGoodsListAdapter extends BaseAdapter {

    Context context;
    //商品列表
    ArrayList<HashMap<String, Object>> goodsList;

    /**
     * Overwritten with the "status" value of each row as it is bound, so it holds the last bound
     * row's status.
     */
    private String status;

    public OrderGoodsListAdapter(Context context,
                                 ArrayList<HashMap<String, Object>> goodsList) {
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

    public View getView(int position, View convertView, ViewGroup parent) {
        OrderGoodsViewHolder vh;
        if (convertView == null) {
            // 获取LayoutInflater对象，该对象能把XML文件转换为相应的View
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The holder takes the inflated view and looks up its own child views.
            convertView = inflater.inflate(R.layout.item_order_goods, null);
            vh = new OrderGoodsViewHolder(this, convertView);
            convertView.setTag(vh);
        } else {// 有直接获得ViewHolder
            vh = (OrderGoodsViewHolder) convertView.getTag();
        }

        // A value containing "http" is used as is, otherwise it is appended to
        // AppTools.icon_img_url. With no image, a recycled row keeps the previous picture.
        if (goodsList.get(position).get("order_goods_img") != null) {

            if (goodsList.get(position).get("order_goods_img").toString()
                    .contains("http")) {
                vh.goodsImage
                        .setImageURI(Uri.parse(goodsList.get(position).get("order_goods_img")
                                .toString()));
            } else {
                vh.goodsImage.setImageURI(Uri.parse(AppTools.icon_img_url + goodsList.get(position).get("order_goods_img")
                        .toString()));
            }
        }
        vh.titleText.setText("" + goodsList.get(position).get("order_goods_title"));
        vh.attrText.setText("" + goodsList.get(position).get("order_goods_attr"));
        vh.priceText.setText("￥" + goodsList.get(position).get("order_goods_pice")
                + " ");
        vh.amountText.setText("X" + goodsList.get(position).get("order_goods_amount"));
        // The "status" and "Order_goods_gift" values must be present, since toString is called on
        // them.
        status = goodsList.get(position).get("status").toString();

        // New listeners are created on every bind and capture the current position, so a recycled
        // row acts on the item it now shows.
        vh.goodsImage.setOnClickListener(new GoodsImageClickListener(this, position));

        vh.itemLayout.setOnClickListener(new GoodsItemClickListener(this, position));

        String gift = goodsList.get(position).get("Order_goods_gift").toString();
        // An empty gift string hides the line. Setting GONE here keeps a recycled row from showing
        // the previous row's gift.
        if (!gift.equals("")) {
            vh.giftText.setVisibility(View.VISIBLE);
            vh.giftText.setText(gift);

        } else {
            vh.giftText.setVisibility(View.GONE);
        }
        return convertView;
    }

}
