/*
 * Binds a list of products, with each row showing name, article number, quantity, unit price and
 * total amount from a ProductsListEntity. Rows reuse a cached holder stored in the view's tag.
 */
package com.daltafen.aolaigo.ui.me.coupon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.coupon.bean.ProductsListEntity;

import java.util.List;

public class CouponGoodAdapter extends BaseAdapter {
    private List<ProductsListEntity> goods;
    private LayoutInflater inflater;
    private Context context;
    public CouponGoodAdapter(List<ProductsListEntity> goods, Context context) {
        this.goods = goods;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public Object getItem(int position) {
        return getGood(position);
    }

    @Override
    public int getCount() {
        // A null list shows no rows; getItem and getGood index the list without that check.
        return goods == null ? 0 : goods.size();
    }

    public ProductsListEntity getGood(int position){
        return goods.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * A shared field that is reassigned on every getView call; it refers to the row currently
     * being bound.
     */
    GoodsViewHolder holder;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = inflater.inflate(R.layout.coupon_store_good_item,null);
            holder = new GoodsViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (GoodsViewHolder) convertView.getTag();
        }
        ProductsListEntity item = goods.get(position);
        String artNo = item.getArtNo();
        String productName = item.getProductName();
        double amount = item.getAmount();
        double price = item.getPrice();
        int qty = item.getQty();
        holder.nameView.setText(productName);
        holder.idView.setText(artNo);
        // Concatenating with "" turns the numbers into text. Passing the int qty straight to
        // setText would pick the setText(int) overload, which looks up a string resource by id.
        // Doubles go through Double.toString, so a price of 10 shows as "10.0" and 12.5 as "12.5".
        holder.numberView.setText(qty+"");
        holder.priceView.setText(price+"");
        holder.totalPriceView.setText(amount+"");



        return convertView;
    }


    /**
     * Looks up the five text views of one product row once, when the row is inflated.
     */
    public final class GoodsViewHolder{
        public TextView nameView;
        public TextView idView;
        public TextView numberView;
        public TextView priceView;
        public TextView totalPriceView;
        LinearLayout layout;

        public GoodsViewHolder(View layout) {
            this.nameView = (TextView) layout.findViewById(R.id.tv_coupon_goods_name);
            this.idView = (TextView) layout.findViewById(R.id.tv_coupon_goods_id);
            this.numberView = (TextView) layout.findViewById(R.id.tv_coupon_goods_number);
            this.priceView = (TextView) layout.findViewById(R.id.tv_coupon_goods_price);
            this.totalPriceView = (TextView) layout.findViewById(R.id.tv_coupon_goods_all_price);

        }
    }
}
