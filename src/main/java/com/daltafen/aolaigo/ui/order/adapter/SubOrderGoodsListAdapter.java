/*
 * Binds a list of order rows to list item views for one sub-order. Each row map holds its goods
 * data as a nested map under "goods". getView copies that nested map into the currentGoods field,
 * then fills the image, title, attribute text, price, quantity and gift count from fixed keys.
 * Views are reused through a ViewHolder kept in each convertView's tag.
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
import com.daltafen.aolaigo.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class SubOrderGoodsListAdapter extends BaseAdapter {

        private Context context;
        private ArrayList<HashMap<String, Object>> dataList;
        /**
         * Overwritten on every getView call, so it holds only the row being bound at that moment;
         * reading it anywhere else gives whichever row was bound last.
         */
        private HashMap<String, Object> currentGoods;

        public SubOrderGoodsListAdapter(Context context,
                ArrayList<HashMap<String, Object>> dataList) {
            this.context = context;
            this.dataList = dataList;
        }

        @Override
        public int getCount() {
            // Counts the outer row maps, so every row must carry a "goods" entry for getView to
            // succeed.
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the outer row map, not the nested goods map that getView displays.
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // The tag set here is what the else branch reads back, so a recycled view always
            // brings its holder with it.
            if (convertView == null) {
                convertView = ((LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE
                                    )).inflate(
                        R.layout.list_order_goods_item, null);
                holder = new ViewHolder(this, convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            currentGoods = (HashMap<String, Object>) (dataList.get(position)
                    .get("goods"));
            if (currentGoods.get("order_goods_img") != null) {
            	if(currentGoods.get("order_goods_img").toString().contains("http")){
            		holder.goodsImage.setImageURI(Uri.parse(CommonUtils.resizeImageUrl(currentGoods.get("order_goods_img").toString(), AppTools.dpToPxOrder)));
            	}else{
            	    // String.replace swaps every dot, not just the one before the extension:
            	    // "img/a.jpg" becomes "img/a" + AppTools.dpToPxOrder + "jpg", and then the
            	    // base prefix is added.
            	    holder.goodsImage.setImageURI(Uri.parse(AppTools.icon_img_url+currentGoods.get("order_goods_img").toString().replace(".", AppTools.dpToPxOrder)));
            	}
            }
            // The price is concatenated into a string before parsing, so a number or its text both
            // work. "0", "0.0" and "0.00" all count as free and get the gift prefix, while a
            // missing key gives "null" and a NumberFormatException.
            if(Double.valueOf(""+currentGoods.get("order_goods_pice")) == 0d){
                 holder.goodsTitle.setText("[赠]"+currentGoods.get("order_goods_title"));
            }else{
            	holder.goodsTitle.setText(""+ currentGoods.get("order_goods_title"));
            }
            holder.goodsAttr.setText(""+ currentGoods.get("order_goods_attr"));
            holder.goodsPrice
                    .setText("￥" + currentGoods.get("order_goods_pice")+" ");
            holder.goodsAmount.setText("X"
                    + currentGoods.get("order_goods_amount"));
            // giftno must be present and an integer string. Zero or a negative count hides
            // giftCount.
            int count = Integer.parseInt(currentGoods.get("giftno").toString());//礼物数量
            // For giftno "3" the badge shows "X3". Setting GONE in the else branch matters because
            // a recycled view may still show the previous row's badge.
            if(count>0){
            	holder.giftCount.setVisibility(View.VISIBLE);
            	holder.giftCount.setText("X"+count);
            }else{
            	holder.giftCount.setVisibility(View.GONE);
            }
            return convertView;
        }

    }
