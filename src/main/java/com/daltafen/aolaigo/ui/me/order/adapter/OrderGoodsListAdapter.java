/*
 * Shows an order's goods in a ListView, one row per string-keyed map in goodsList, and reuses
 * recycled rows through an OrderGoodsHolder kept as the row's tag. getView reads the image path,
 * title, attribute text, price, amount and gift text from the row's map into the holder's views.
 * Tapping the image or the row container opens GoodsDetailActivity with the row's "order_goods_id"
 * as the "skuid" extra. Image paths that contain "http" are loaded as they are; other paths are
 * loaded with AppTools.icon_img_url in front.
 */
package com.daltafen.aolaigo.ui.me.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderGoodsListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept as passed in, so each map must hold the keys getView reads; "order_goods_id" and
     * "Order_goods_gift" are converted with toString and must not be missing.
     */
    private ArrayList<HashMap<String, Object>> goodsList;
    private String status;

    public OrderGoodsListAdapter(Context context, ArrayList<HashMap<String, Object>> goodsList) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderGoodsHolder holder = null;

        // With no recycled row, a new row is inflated and its holder stored as the tag; otherwise
        // the holder comes back from the tag, so findViewById runs once per inflated row.
        if(convertView==null){

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.order_detail_item, null);
            holder = new OrderGoodsHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (OrderGoodsHolder) convertView.getTag();
        }
        if(goodsList.get(position).get("order_goods_img")!=null){
            // Any path containing "http" counts as absolute; a path p without it is loaded as
            // AppTools.icon_img_url + p.
            if(goodsList.get(position).get("order_goods_img").toString().contains("http")){
                holder.goodsImage.setImageURI(Uri.parse(goodsList.get(position).get("order_goods_img").toString()));
            }else{
                holder.goodsImage.setImageURI(Uri.parse(AppTools.icon_img_url + goodsList.get(position).get("order_goods_img").toString()));
            }
        }

        // Concatenating with "" turns a missing key into the text "null" instead of throwing.
        holder.goodsTitle.setText(goodsList.get(position).get("order_goods_title")+"");
        holder.goodsInfo.setText(goodsList.get(position).get("order_goods_attr")+"");
        // A stored price of 20 shows as "¥20 " and an amount of 3 as "X3"; the value is shown as
        // stored, not formatted.
        holder.goodsPrice.setText("¥"+goodsList.get(position).get("order_goods_pice")+ " ");
        holder.goodsAmount.setText("X"+goodsList.get(position).get("order_goods_amount"));
        status=goodsList.get(position).get("status").toString();
        // Listeners are set again on every call, so a recycled row opens the goods at its current
        // position, not the one it first showed.
        holder.goodsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent  = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("type",2);
                intent.putExtra("url","product-detail");
                intent.putExtra("skuid",goodsList.get(position).get("order_goods_id").toString());
                context.startActivity(intent);
            }
        });
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent  = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("type",2);
                intent.putExtra("url","product-detail");
                intent.putExtra("skuid",goodsList.get(position).get("order_goods_id").toString());
                context.startActivity(intent);
            }
        });
        // An empty string hides the gift view. Setting it GONE matters for a recycled row that
        // showed a gift before.
        String s=goodsList.get(position).get("Order_goods_gift").toString();
        if(!s.equals("")){
            holder.goodsGift.setVisibility(View.VISIBLE);
            holder.goodsGift.setText(s);
        }else{
            holder.goodsGift.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * Caches one row's child views so getView can fill them without looking them up again.
     */
    public final class OrderGoodsHolder{
        private TextView goodsTitle;
        private TextView goodsInfo;
        private TextView goodsPrice;
        private TextView goodsGift;
        private TextView goodsAmount;
        private SimpleDraweeView goodsImage;
        private LinearLayout container;

        public  OrderGoodsHolder(View view){
            container = (LinearLayout) view.findViewById(R.id.lin);
            goodsImage = (SimpleDraweeView) view.findViewById(R.id.imageView_goods_img);
            goodsTitle = (TextView) view.findViewById(R.id.textView_goods_title);
            goodsInfo = (TextView) view.findViewById(R.id.textView_goods_info);
            goodsPrice = (TextView) view.findViewById(R.id.textView_goods_price);
            goodsGift= (TextView) view.findViewById(R.id.textView_goods_zhensong);
            goodsAmount = (TextView) view.findViewById(R.id.textView_goods_amount);

        }

}
}
