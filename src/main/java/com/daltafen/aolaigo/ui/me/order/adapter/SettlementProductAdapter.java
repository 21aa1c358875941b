/*
 * Shows the main picture of each product in a RecyclerView, one image per row. onCreateViewHolder
 * inflates a row holding one ImageView, and onBindViewHolder loads that product's image URL with a
 * 400x400 size marker inserted.
 */
package com.daltafen.aolaigo.ui.me.order.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.zone.bean.ProductListEntity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;

import java.util.List;

public class SettlementProductAdapter extends RecyclerView.Adapter{

    private List<ProductListEntity> products;
    private Context context;

    public SettlementProductAdapter(Context context, List<ProductListEntity> products) {
        this.context = context;
        this.products = products;
    }

    public SettlementItemViewHolder createHolder(ViewGroup parent,int viewType){
        // Inflated without a parent, so the row's root layout attributes are not resolved against
        // the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.settlement_list_item2, null);
        return new SettlementItemViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindProductImage((SettlementItemViewHolder) holder,position);
    }

    /**
     * A value containing "http" is treated as a full URL and gets the size marker through
     * ImageUrlUtils.appendImageSize; anything else is a path prefixed with AppTools.icon_img_url.
     */
    public void bindProductImage(SettlementItemViewHolder holder,int position){
        String url = products.get(position).getMainPic();

        if(url.contains("http")){
            holder.productImage.setImageURI(Uri.parse(ImageUrlUtils.appendImageSize(url, "=400x400.")));
        }else{
            // replace changes every "." in the path: "img/a.jpg" becomes "img/a=400x400.jpg"
            // before the prefix is added.
            holder.productImage.setImageURI(Uri.parse(AppTools.icon_img_url+url.replace(".","=400x400.")));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null, since its size is read directly.
        return products.size();
    }

    class SettlementItemViewHolder extends RecyclerView.ViewHolder{

        ImageView productImage;

        public SettlementItemViewHolder(View itemView) {
            super(itemView);
            productImage = (ImageView) itemView.findViewById(R.id.item2_good_img);
        }
    }
}
