/*
 * Shows a list of HomeCons entries as rows that each hold one logo image, and reports taps by
 * position. setItems replaces the list and redraws every row. onCreateViewHolder inflates a row
 * whose logo is bound into RecommendViewHolder. onBindViewHolder loads the entry's src into that
 * logo and wires the row click to the listener set through setOnItemClickListener.
 */
package com.daltafen.aolaigo.ui.me.coupon.adapter;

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
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.utils.AppTools;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<HomeCons> items;
    private RecommendItemClickListener listener;

    public void setItems(List<HomeCons> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public RecommendAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_good_coupon_recommend, parent, false);
        return new RecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof RecommendViewHolder) {
            HomeCons cons = items.get(position);
            RecommendViewHolder holder = (RecommendViewHolder) viewHolder;
            String icon = cons.getSrc();
            // An empty or null src leaves the logo showing whatever image the view already had.
            if(!TextUtils.isEmpty(icon)){
                // A src containing "http" anywhere is used as a full address; any other src is
                // treated as a path and prefixed with AppTools.icon_img_url.
                if(icon.contains("http")){
                    holder.mCouponLogo.setImageURI(Uri.parse(icon));
                }else{
                    holder.mCouponLogo.setImageURI(Uri.parse(AppTools.icon_img_url + icon));

                }

            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so it follows the row if the row moved
                    // after binding.
                    listener.onItemClick(viewHolder.getAdapterPosition());

                }
            });
        }
    }

    @Override
    public int getItemCount() {

        // A null list counts as zero rows, so the adapter can be attached before setItems is
        // called.
        return items != null && items.size() > 0 ? items.size() : 0;
    }


    public static class RecommendViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recommend_coupon_logo)
        SimpleDraweeView mCouponLogo;

        public RecommendViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(RecommendItemClickListener listener) {
        this.listener = listener;
    }

    public interface RecommendItemClickListener {
        void onItemClick(int position);
    }
}
