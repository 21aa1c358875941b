/*
 * Shows product rows in a RecyclerView, each with a resized image, a title, a sale price and a
 * struck-through market price. Tapping the image, either price or the buy label opens the goods
 * detail screen for that product's SKU. Items arrive as ValueHolders whose value is a
 * ProductListEntity. The list can be replaced, cleared, appended to or shrunk one row at a time,
 * and each change fires the matching RecyclerView notification.
 */
package com.daltafen.aolaigo.ui.zone.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.zone.ValueHolder;
import com.daltafen.aolaigo.ui.zone.bean.ProductListEntity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 商品列表row adapter
 */
public class GoodsListAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    /**
     * These constants are not consulted when creating holders: onCreateViewHolder builds the same
     * goods row for every view type.
     */
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_ITEM = 2;
    public static final int TYPE_FOOTER = 3;
    Context context;
    private ArrayList<ValueHolder> items = new ArrayList<ValueHolder>();

    public GoodsListAdapter(Context context) {
        this.context = context;
    }
    public void setItems(ArrayList<ValueHolder> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent without attaching, so the row's XML layout params are applied by
        // the RecyclerView.
        View v = LayoutInflater.from(context).inflate(R.layout.zone_item_goods_detail_list, parent, false);
        return new GoodsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final GoodsViewHolder viewHolder = (GoodsViewHolder) holder;
        final ProductListEntity entity = (ProductListEntity) items.get(position).getValue();

        // A null main picture shows a placeholder. Otherwise the URL is rewritten through
        // ImageUrlUtils with the "=180x180." size token, and prefixed with AppTools.icon_img_url
        // when the original path has no "http".
        if (entity.getMainPic() == null) {
            viewHolder.image.setImageResource(R.drawable.detail_empt);
        } else {
            String s = ImageUrlUtils.getSizedImageUrl(entity.getMainPic(),"=180x180.");
            if (!entity.getMainPic().contains("http")) {
                s=AppTools.icon_img_url+s;
            }

            viewHolder.image.setImageURI(Uri.parse(s));
        }

        viewHolder.titleText.setText(entity.getProduct_Name());

        viewHolder.buyButton.setText("去购买");
        // Prices are turned into strings by concatenation before formatting, then prefixed with
        // the yuan sign.
        viewHolder.preferentialPriceText.setText("¥"+ImageUrlUtils.formatPrice(entity.getSALE_PRICE()+""));
        viewHolder.originalPriceText.setText("¥"+ImageUrlUtils.formatPrice(entity.getMARKET_PRICE()+""));
        viewHolder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The SKU is captured once per bind, and all four listeners below share it. They start
        // GoodsDetailActivity with extras "skuid" and type 2, and do nothing when the SKU is null.
        final String skuId = entity.getSKUID();
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(skuId!=null){
                    Intent intent=new Intent(context,GoodsDetailActivity.class);
                    intent.putExtra("skuid",skuId);
                    intent.putExtra("type",2);
                    context.startActivity(intent);
                }

            }
        });
        viewHolder.originalPriceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(skuId!=null){
                    Intent intent=new Intent(context,GoodsDetailActivity.class);
                    intent.putExtra("skuid",skuId);
                    intent.putExtra("type",2);
                    context.startActivity(intent);
                }

            }
        });
        viewHolder.preferentialPriceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(skuId!=null){
                    Intent intent=new Intent(context,GoodsDetailActivity.class);
                    intent.putExtra("skuid",skuId);
                    intent.putExtra("type",2);
                    context.startActivity(intent);
                }

            }
        });
        viewHolder.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(skuId!=null){
                    Intent intent=new Intent(context,GoodsDetailActivity.class);
                    intent.putExtra("skuid",skuId);
                    intent.putExtra("type",2);
                    context.startActivity(intent);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the holder's index unchanged, so any index is accepted as a view type.
        return items.get(position).getIndex();
    }

    @Override
    public void onClick(View v) {

    }


    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;
        public TextView titleText;
        public TextView originalPriceText;
        public TextView preferentialPriceText;
        public TextView buyButton;

        public GoodsViewHolder(View v) {
            super(v);
            image = (SimpleDraweeView) v.findViewById(R.id.iv_goods_detail_pic);
            titleText = (TextView) v.findViewById(R.id.tv_goods_detail_title);
            originalPriceText = (TextView) v.findViewById(R.id.tv_goods_original_price);
            preferentialPriceText = (TextView) v.findViewById(R.id.tv_goods_preferential_price);
            buyButton = (TextView) v.findViewById(R.id.tv_go_to_shopping);
        }
    }


    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }
    public List<ValueHolder> getItems() {
        return items;
    }
    /**
     * Notifies the removal, then rebinds every row after it so that each row's captured position
     * matches its new index. For example, with five items and position 2, size becomes 4 and rows
     * 2–3 are rebound. Removing the last row makes position equal the new size, so that second
     * step is skipped.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        if (position != getItems().size()) {
            notifyItemRangeChanged(position, items.size() - position);
        }
    }

    public void addItems(Collection<ValueHolder> collection) {
        // The old size is the first inserted index: three items plus two new ones notify an
        // insertion at 3 with count 2. An empty collection makes addAll return false, so no
        // notification fires.
        int position = items.size();
        if (items.addAll(collection)) {
            notifyItemRangeInserted(position, collection.size());
        }
    }
}
