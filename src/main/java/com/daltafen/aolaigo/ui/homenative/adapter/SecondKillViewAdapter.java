/*
 * Shows discounted HomeCons entries, one row per entry with no extra trailing slot, each with an
 * image, a sale price and, for style 1, the original price. The image address is used without a
 * size suffix, with AppTools.icon_img_url put in front when it lacks "http". Taps anywhere on a
 * row go to a SecondKillViewClickListener with the row's position at tap time. setItems replaces
 * the list and rebinds every row.
 */
package com.daltafen.aolaigo.ui.homenative.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.utils.AppTools;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SecondKillViewAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<HomeCons> items;
    /**
     * 0 unless the int constructor is used; only 1 makes the original price visible.
     */
    private int style;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindItem((SecondKillViewViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public SecondKillViewAdapter(Context context, List<HomeCons> items) {
        this.context = context;
        this.items = items;
    }

    public SecondKillViewAdapter(Context context, List<HomeCons> items, int style) {
        this.context = context;
        this.items = items;
        this.style = style;
    }


    public void setItems(List<HomeCons> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    private SecondKillViewClickListener listener;

    public void setOnItemClickListener(SecondKillViewClickListener listener) {
        this.listener = listener;
    }

    public interface SecondKillViewClickListener {
        void onItemClick(View view, int pos);
    }

    class SecondKillViewViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout root;
        public SimpleDraweeView image;
        public TextView discountPrice;
        public TextView originalPrice;
        public LinearLayout secondKillLayout;
        public LinearLayout checkForMoreLayout;
        public TextView checkForMore;

        public SecondKillViewViewHolder(View view) {
            super(view);
            root = (FrameLayout) view.findViewById(R.id.root_item_layout);
            image = (SimpleDraweeView) view.findViewById(R.id.second_kill_picture);
            discountPrice = (TextView) view.findViewById(R.id.discount_price);
            originalPrice = (TextView) view.findViewById(R.id.original_price);
            secondKillLayout = (LinearLayout) view.findViewById(R.id.second_kill_layout);
            checkForMoreLayout = (LinearLayout) view.findViewById(R.id.check_for_more_layout);
            checkForMore = (TextView) view.findViewById(R.id.check_for_more);
        }
    }

    public SecondKillViewViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.home_second_kill_view_item, null);
        return new SecondKillViewViewHolder(v);
    }

    public void bindItem(final SecondKillViewViewHolder holder, final int position) {
        HomeCons cons = items.get(position);

        // In this adapter every position is a data row, so the item layout is always shown and the
        // check-for-more layout always hidden.
        holder.secondKillLayout.setVisibility(View.VISIBLE);
        holder.checkForMoreLayout.setVisibility(View.GONE);

        // Empty src clears the image so a recycled holder drops the old picture; a src with "http"
        // is loaded as given, and any other is appended to AppTools.icon_img_url.
        if (!TextUtils.isEmpty(cons.getSrc())) {
            if (cons.getSrc().contains("http")) {
                holder.image.setImageURI(Uri.parse(cons.getSrc()));
            } else {
                holder.image.setImageURI(Uri.parse(AppTools.icon_img_url + cons.getSrc()));
            }
        } else {
            holder.image.setImageURI((Uri) null);
        }
        holder.discountPrice.setText("¥" + cons.getSprice());
        holder.originalPrice.setText("¥" + cons.getMprice());

        if (style == 1) {
            holder.originalPrice.setVisibility(View.VISIBLE);

        } else {
            holder.originalPrice.setVisibility(View.GONE);
        }

        // The whole root frame takes the tap, and the position comes from getLayoutPosition when
        // the tap happens, so it follows later moves of the row; a missing listener is skipped.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position2 = holder.getLayoutPosition();
                if (listener != null) {
                    listener.onItemClick(v, position2);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so bindItem, which reads items without a null check, is not
        // reached in that case.
        return items == null ? 0 : items.size();
    }
}
