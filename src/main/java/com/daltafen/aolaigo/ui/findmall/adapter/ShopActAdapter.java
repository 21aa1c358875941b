/*
 * Binds a private copy of activity records to RecyclerView rows and opens ChannelActivity when a
 * row is tapped. setData swaps the copy's contents and refreshes every row. onBindViewHolder reads
 * one record per position, fills the image, title, time range and address, and attaches a click
 * listener bound to that record.
 */
package com.daltafen.aolaigo.ui.findmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.findmall.Beam.ShopActBean;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺活动列表：图片、标题、起止时间、地点，点击打开活动页。
 */
public class ShopActAdapter extends RecyclerView.Adapter<ShopActAdapter.ShopActViewHolder> {
    private Context context;
    /**
     * Owned by the adapter; setData copies into it, so later adds or removes on the caller's list
     * don't show until setData is called again.
     */
    private List<ShopActBean.DataEntity> acts = new ArrayList<>();

    public ShopActAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ShopActBean.DataEntity> acts) {
        this.acts.clear();
        // A null list leaves the adapter with no rows instead of failing.
        if (acts != null) {
            this.acts.addAll(acts);
        }
        notifyDataSetChanged();
    }

    @Override
    public ShopActViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the row layout's parameters without
        // adding the view, since RecyclerView adds it itself.
        return new ShopActViewHolder(LayoutInflater.from(context).inflate(R.layout.find_shop_act_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ShopActViewHolder holder, int position) {
        final ShopActBean.DataEntity act = acts.get(position);
        String img = act.getLogo_img();
        // An empty or null path clears the image. A value containing "http" is used as it is, and
        // any other value is appended to AppTools.icon_img_url, so "a.png" becomes that prefix
        // followed by "a.png".
        holder.logoImage.setImageURI(TextUtils.isEmpty(img) ? null
                : Uri.parse(img.contains("http") ? img : AppTools.icon_img_url + img));
        holder.titleText.setText(act.getTitle());
        // String concatenation turns a null start or end time into the text null.
        holder.timeText.setText(act.getStart_time() + " - " + act.getEnd_time());
        holder.addressText.setText(act.getActivity_address());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record is final so the listener keeps the one bound here, even after the
                // holder is reused for another position.
                Intent intent = new Intent(context, ChannelActivity.class);
                // The params extra is a JSON-shaped string carrying this record's title and url.
                intent.putExtra("params", "{\"title\":\"" + act.getTitle() + "\",\"url\":\"" + act.getUrl() + "\"}");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return acts.size();
    }

    public class ShopActViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView logoImage;
        TextView titleText, timeText, addressText;

        public ShopActViewHolder(View itemView) {
            super(itemView);
            logoImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_shop_act_pic);
            titleText = (TextView) itemView.findViewById(R.id.tv_shop_act_title);
            timeText = (TextView) itemView.findViewById(R.id.tv_shop_act_time);
            addressText = (TextView) itemView.findViewById(R.id.tv_shop_act_address);
        }
    }
}
