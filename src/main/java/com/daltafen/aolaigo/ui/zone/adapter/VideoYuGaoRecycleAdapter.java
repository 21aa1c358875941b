/*
 * Shows a list of image URLs as RecyclerView rows inflated from zone_item_yugao_video, each with
 * one SimpleDraweeView. setImageUrls replaces the whole list and redraws it. onBindViewHolder
 * turns each entry into a Uri, prefixing relative paths with AppTools.icon_img_url, and shows the
 * detail_empt drawable for an empty entry.
 */
package com.daltafen.aolaigo.ui.zone.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.utils.AppTools;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class VideoYuGaoRecycleAdapter extends RecyclerView.Adapter {
    Context context;
    private ArrayList<String> imageUrls = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    public VideoYuGaoRecycleAdapter(Context context) {
        this.context=context;
    }

    /**
     * The list is stored by reference, not copied, so changes the caller makes later appear on the
     * next bind; it must not be null because getItemCount calls size on it.
     */
    public void setImageUrls(ArrayList<String> imageUrls)
    {
        this.imageUrls=imageUrls;
        notifyDataSetChanged();
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zone_item_yugao_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder mHolder= (ViewHolder) holder;
        String mUrl = imageUrls.get(position);
        if(TextUtils.isEmpty(mUrl)){
            mHolder.ivLiveMainImg.setImageResource(R.drawable.detail_empt);
        }
        else{
            String url1="";
            // An entry containing "http" anywhere is used unchanged; otherwise it is treated as a
            // path, e.g. "a/b.jpg" becomes icon_img_url followed by "a/b.jpg".
            if(mUrl.contains("http"))
            {
                url1=mUrl;
            }
            else {
                url1 = AppTools.icon_img_url + mUrl;
            }
            Uri uri = Uri.parse(url1);
            mHolder.ivLiveMainImg.setImageURI(uri);
        }
    }



    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_live_main_img)
        SimpleDraweeView ivLiveMainImg;
        public ViewHolder(View itemView) {
            super(itemView);
            // Binding fills ivLiveMainImg from itemView, so the holder is ready to use as soon as
            // it is constructed.
            ButterKnife.bind(this,itemView);
        }

    }

}
