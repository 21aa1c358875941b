/*
 * Shows discounted HomeCons entries as product rows, each with an image, title, sale price and,
 * for style 1, the original price, plus one extra position after the data. Rows are inflated from
 * the goods layout by createItemViewHolder and filled by bindItem, which hides both the item
 * layout and the check-for-more layout on the extra position. setItems replaces the list and
 * rebinds all rows, and taps on the item layout are passed to a SecondKillGoodsClickListener with
 * the position fixed at bind time.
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

public class SecondKillGoodsAdapter extends RecyclerView.Adapter {

    private Context context;
    private String label;
    private List<HomeCons> items;
    /**
     * Defaults to 0, which hides the original price; only the int constructor sets it, and only 1
     * makes that price visible.
     */
    private int style;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindItem((SecondKillGoodsViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public SecondKillGoodsAdapter(Context context, List<HomeCons> items) {
        this.context = context;
        this.items = items;
    }

    public SecondKillGoodsAdapter(Context context, List<HomeCons> items, int style) {
        this.context = context;
        this.items = items;
        this.style = style;
    }

    public SecondKillGoodsAdapter(Context context, List<HomeCons> items, String label) {
        this.context = context;
        this.items = items;
        this.label = label;
    }

    public void setItems(List<HomeCons> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    private SecondKillGoodsClickListener listener;

    public void setOnItemClickListener(SecondKillGoodsClickListener listener) {
        this.listener = listener;
    }

    public interface SecondKillGoodsClickListener {
        void onItemClick(View view, int pos);
    }

    class SecondKillGoodsViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout root;
        public SimpleDraweeView image;
        public TextView discountPrice;
        public TextView originalPrice;
        public LinearLayout secondKillLayout;
        public LinearLayout checkForMoreLayout;
        public TextView checkForMore;
        public TextView discountName;

        public SecondKillGoodsViewHolder(View view) {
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

    public SecondKillGoodsViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.home_second_kill_item_goods, null);
        return new SecondKillGoodsViewHolder(v);
    }

    public void bindItem(final SecondKillGoodsViewHolder holder, final int position) {
        // Data rows are the positions below items.size(). Example: 5 items make getItemCount
        // return 6, so position 5 falls through to the else branch.
        if (position < items.size()) {
            HomeCons cons = items.get(position);
            // Resetting both visibilities here undoes the hidden state left by a holder that last
            // showed the extra position.
            holder.secondKillLayout.setVisibility(View.VISIBLE);
            holder.checkForMoreLayout.setVisibility(View.GONE);
            // Empty src clears the picture; a src containing "http" is sized directly, any other
            // one gets AppTools.icon_img_url in front, and both request the "=300x300." size.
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
            // The extra position shows neither the item nor the check-for-more layout, leaving the
            // row blank.
            holder.secondKillLayout.setVisibility(View.GONE);
            holder.checkForMoreLayout.setVisibility(View.GONE);
        }

        // position is the value captured when this bind ran; a null listener is skipped, so taps
        // before setOnItemClickListener are ignored.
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
        // An empty list gives 0, so the extra slot appears only after at least one item; items
        // must be non-null.
        return items.size() > 0 ? items.size() + 1 : 0;
    }
}
