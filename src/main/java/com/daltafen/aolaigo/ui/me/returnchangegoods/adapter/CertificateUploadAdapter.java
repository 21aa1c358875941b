/*
 * Shows a row of certificate images for an after-sales request and lets the user add or remove
 * them. Each list entry is either an image path or null. A null entry renders as the upload
 * button, and its click goes to the hosting activity. A path renders as a thumbnail with a delete
 * icon. The adapter stores the caller's list, not a copy, so a delete here removes the entry from
 * that list too. Call setSourceType before binding, because the bind step reads it to choose the
 * upload listener.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.ImageLoaderHelper;
import com.daltafen.aolaigo.ui.me.order.activity.SaleServiceActivity;
import com.daltafen.aolaigo.ui.me.returnchangegoods.ApplyAfterSalesActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;

import java.util.LinkedList;
import java.util.List;

public class CertificateUploadAdapter extends RecyclerView.Adapter<CertificateUploadAdapter.UploadHolder> {

    private Context context;
    private List<String> images;
    /**
     * 1 means the host context is a SaleServiceActivity. Any other value, including the default 0,
     * means an ApplyAfterSalesActivity.
     */
    private int sourceType;

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public CertificateUploadAdapter(Context context, LinkedList<String> images) {
        this.context = context;
        this.images = images;
    }
    @Override
    public UploadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createUploadHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(UploadHolder holder, int position) {
        bindUploadHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // At most five entries are shown. With six entries, for example, the sixth is never bound.
        if(images.size()<=5){
            return images.size();
        }else {
            return 5;
        }
    }

    class UploadHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private  ImageView deleteView;

        public UploadHolder(View itemView) {
            super(itemView);
            iconView=(ImageView)itemView.findViewById(R.id.upload_certificate_icon);
            deleteView=(ImageView)itemView.findViewById(R.id.delect_icon);
        }
    }
    public UploadHolder createUploadHolder(ViewGroup parent, int viewType) {
        View contactView = LayoutInflater.from(context).inflate(R.layout.upload_certificate_item,null);
        return new UploadHolder(contactView);
    }


    public void bindUploadHolder(UploadHolder holder, final int position) {

            // A null entry is the upload slot. The context must be the activity that matches
            // sourceType, or the cast throws ClassCastException.
            if(images.get(position)==null){
                holder.iconView.setImageResource(R.drawable.btn_aftersales_upload_certificate);
                if(sourceType==1) {
                    holder.iconView.setOnClickListener((SaleServiceActivity) context);
                }else {
                    holder.iconView.setOnClickListener((ApplyAfterSalesActivity) context);
                }
                // Clears the frame that a recycled thumbnail row may still carry.
                holder.iconView.setBackgroundResource(0);
                holder.deleteView.setVisibility(View.GONE);
            }else{
                if(images.get(position).contains("http")){
                    // For a full URL only the file name's last "." gets the suffix. For example,
                    // "http://a.b/img/a.jpg" becomes "http://a.b/img/a=100x100.jpg".
                    ImageLoaderHelper.getInstance(context).displayImage(ImageUrlUtils.getSizedImageUrl(images.get(position), "=100x100."), holder.iconView);
                }else {
                    // Relative paths are prefixed with AppTools.icon_img_url, and every "." gets
                    // the size suffix, so "img/a.jpg" becomes "img/a=100x100.jpg".
                    ImageLoaderHelper.getInstance(context).displayImage(AppTools.icon_img_url+images.get(position).replace(".", "=100x100."), holder.iconView);
                }
                // Drops the upload listener that a recycled upload-slot row may still hold.
                holder.iconView.setOnClickListener(null);
                holder.iconView.setBackgroundResource(R.drawable.upload_certificate_image_bg);
                holder.deleteView.setVisibility(View.VISIBLE);
            }


        // The position captured here stays correct because notifyDataSetChanged rebinds every row,
        // and so every listener, after each removal.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                images.remove(position);
                notifyDataSetChanged();
            }
        });
    }


}
