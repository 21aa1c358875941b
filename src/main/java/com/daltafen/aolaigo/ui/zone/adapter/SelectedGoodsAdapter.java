/*
 * Shows the currently selected goods as thumbnails, each with a delete button. A delete removes
 * the entry from the shared AppActivityManager.relationGoods, calls the OnGoodsDeleteListener,
 * then rebinds every row. updateGoods swaps the displayed list.
 */
package com.daltafen.aolaigo.ui.zone.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.zone.AppActivityManager;
import com.daltafen.aolaigo.ui.zone.bean.CustomRelationGoodsBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class SelectedGoodsAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Rows and their count come from this list, while deletion acts on
     * AppActivityManager.relationGoods.
     */
    private ArrayList<CustomRelationGoodsBean> goods = new ArrayList<>();

    public SelectedGoodsAdapter(Context context, ArrayList<CustomRelationGoodsBean> goods) {
        this.context = context;
        this.goods = goods;
    }

    public void updateGoods(ArrayList<CustomRelationGoodsBean> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.zone_item_relation_select_goods, parent, false);
        return new SelectedGoodsHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Because every deletion ends with a full refresh, rows are rebound with shifted indices.
        // For example, deleting index 1 of four items leaves three, and the former index 2 is
        // rebound as 1.
        SelectedGoodsHolder holder = (SelectedGoodsHolder) viewHolder;
        String imgUrl = goods.get(position).getImgUrl();
        // Empty URLs show a placeholder. Full URLs are resized for AppTools.dpToPxSearch; relative
        // paths are resized first and then prefixed with AppTools.icon_img_url.
        if (TextUtils.isEmpty(imgUrl)) {
            holder.imageView.setImageResource(R.drawable.detail_empt);
        } else if (imgUrl.contains(("http"))) {
            holder.imageView.setImageURI(Uri.parse(ImageUrlUtils.getResizedUrl(imgUrl, AppTools.dpToPxSearch)));
        } else {
            holder.imageView.setImageURI(Uri.parse(AppTools.icon_img_url + ImageUrlUtils.getResizedUrl(imgUrl, AppTools.dpToPxSearch)));
        }

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes from AppActivityManager.relationGoods by the position captured at bind.
                // That matches goods only when goods is that same list. The listener runs before
                // the full refresh, so it can update shared state first.
                AppActivityManager.relationGoods.remove(position);
                if (listener != null) {
                    listener.onDelete();
                }
                notifyDataSetChanged();
            }
        });
    }

    public interface OnGoodsDeleteListener {

        void onDelete();
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * Optional; when it is null, a deletion still updates the shared list and the rows.
     */
    private OnGoodsDeleteListener listener;

    public void setOnGoodsDeleteListener(OnGoodsDeleteListener listener) {
        this.listener = listener;
    }

    public class SelectedGoodsHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView imageView;
        ImageView deleteButton;

        public SelectedGoodsHolder(View view) {
            super(view);
            imageView = (SimpleDraweeView) view.findViewById(R.id.sdv_select_good_img_url);
            deleteButton = (ImageView) view.findViewById(R.id.iv_select_good_img_delete);
        }
    }
}
