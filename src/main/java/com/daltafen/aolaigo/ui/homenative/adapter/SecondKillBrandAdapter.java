/*
 * Shows discounted HomeCons entries, each with an image, title, sale price and optionally the
 * original price, followed by one extra position past the end of the data. bindItem fills a data
 * row or, for that extra position, hides both the item layout and the check-for-more layout. The
 * style value decides whether the original price is visible. Taps on the item layout go to a
 * SecondKillBrandClickListener with the position given at bind time, and setItems swaps the list
 * and rebinds every row.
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
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SecondKillBrandAdapter extends RecyclerView.Adapter {

    private Context context;
    private String label;
    private List<HomeCons> items;
    /**
     * Stays 0 unless the int constructor is used; 1 shows the original price, every other value
     * hides it.
     */
    private int style;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindItem((SecondKillBrandViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public SecondKillBrandAdapter(Context context, List<HomeCons> items) {
        this.context = context;
        this.items = items;
    }

    public SecondKillBrandAdapter(Context context, List<HomeCons> items, int style) {
        this.context = context;
        this.items = items;
        this.style = style;
    }

    public SecondKillBrandAdapter(Context context, List<HomeCons> items, String label) {
        this.context = context;
        this.items = items;
        this.label = label;
    }

    public void setItems(List<HomeCons> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    private SecondKillBrandClickListener listener;

    public void setOnItemClickListener(SecondKillBrandClickListener listener) {
        this.listener = listener;
    }

    public interface SecondKillBrandClickListener {
        void onItemClick(View view, int pos);
    }

    class SecondKillBrandViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout root;
        public SimpleDraweeView image;
        public TextView discountPrice;
        public TextView originalPrice;
        public LinearLayout secondKillLayout;
        public LinearLayout checkForMoreLayout;
        public TextView checkForMore;
        public TextView discountName;

        public SecondKillBrandViewHolder(View view) {
            super(view);
            root = (FrameLayout) view.findViewById(R.id.root_item_layout);
            image = (SimpleDraweeView) view.findViewById(R.id.second_kill_picture);
            discountPrice = (TextView) view.findViewById(R.id.discount_price);
            originalPrice = (TextView) view.findViewById(R.id.original_price);
            secondKillLayout = (LinearLayout) view.findViewById(R.id.second_kill_layout);
            checkForMoreLayout = (LinearLayout) view.findViewById(R.id.check_for_more_layout);
            checkForMore = (TextView) view.findViewById(R.id.check_for_more);
            discountName = (TextView) view.findViewById(R.id.discount_name);
        }
    }

    public SecondKillBrandViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.home_second_kill_item_brand, null);
        return new SecondKillBrandViewHolder(v);
    }

    public void bindItem(final SecondKillBrandViewHolder holder, final int position) {
        // Positions below items.size() are data rows; the extra position that getItemCount adds
        // takes the else branch. Example: 3 items give a count of 4, so positions 0 to 2 show
        // products and position 3 hides both layouts.
        if (position < items.size()) {
            HomeCons cons = items.get(position);
            // Visibility is set on every data bind because a recycled holder may last have been
            // used for the extra position.
            holder.secondKillLayout.setVisibility(View.VISIBLE);
            holder.checkForMoreLayout.setVisibility(View.GONE);
            // An empty src clears the image so a recycled holder does not keep the previous
            // picture. A src with "http" is used as a full address, anything else gets
            // AppTools.icon_img_url in front, and both ask for the "=300x300." size.
            if (!TextUtils.isEmpty(cons.getSrc())) {
                if (cons.getSrc().contains("http")) {
                    holder.image.setImageURI(Uri.parse(ImageUrlUtils.getSizedImageUrl(cons.getSrc(), "=300x300.")));
                } else {
                    holder.image.setImageURI(Uri.parse(AppTools.icon_img_url + ImageUrlUtils.getSizedImageUrl(cons.getSrc(), "=300x300.")));
                }
            } else {
                holder.image.setImageURI((Uri) null);
            }
            holder.discountPrice.setText("¥" + cons.getSprice());
            holder.discountName.setText(cons.getTitle());
            holder.originalPrice.setText("¥" + cons.getMprice());

            if (style == 1) {
                holder.originalPrice.setVisibility(View.VISIBLE);

            } else {
                holder.originalPrice.setVisibility(View.GONE);
            }
        } else {

            holder.secondKillLayout.setVisibility(View.GONE);
            holder.checkForMoreLayout.setVisibility(View.GONE);

        }

        // The listener gets the position captured at bind time, not the holder's current one, and
        // is null-checked, so taps before a listener is set do nothing. On the extra position the
        // layout is hidden and cannot be tapped.
        holder.secondKillLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.secondKillLayout, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Adds one extra slot only when there is data, so an empty list gives 0 rows. items must
        // be non-null here.
        return items.size() > 0 ? items.size() + 1 : 0;
    }
}
