/*
 * Shows a checkout's goods as a horizontal strip of item images in a RecyclerView, one image per
 * GoodListBean. Each image is loaded at a 400x400 size, and a tap on any image calls the optional
 * click listener, which gets no position.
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
import com.daltafen.aolaigo.ui.me.order.bean.settlement.GoodListBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;

import java.util.List;

/**
 * The items list is set only in the constructor and must be non-null, since getItemCount reads its
 * size directly.
 */
public class SettlementImageAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<GoodListBean> items;
    private OnImageClickListener listener;

    public SettlementImageAdapter(Context context, List<GoodListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ImageViewHolder) holder, position);
    }

    public ImageViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout's root layout parameters are not applied from a
        // parent.
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.settlement_list_item2, null));
    }

    public void bindHolder(ImageViewHolder holder, int position) {
        GoodListBean goodData = items.get(position);

        // Full URLs are resized through ImageUrlUtils; bare paths get the icon host prefix and
        // every dot becomes "=400x400.", so "p/1.jpg" loads "p/1=400x400.jpg".
        if( goodData.getImg().contains("http")){
            holder.imageView.setImageURI(Uri.parse(ImageUrlUtils.resizeImageUrl(goodData.getImg(),"=400x400.")));
        }else{
            holder.imageView.setImageURI(Uri.parse(AppTools.icon_img_url+ goodData.getImg().replace(".","=400x400.")));
        }
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view){
                // The listener is optional; without one a tap does nothing.
                if (listener != null) {
                    listener.onImageClick();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the single image view of an item row.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item2_good_img);
        }
    }

    public interface OnImageClickListener {
        void onImageClick();
    }

    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }

}
