/*
 * Shows product tiles with an image, a subtitle and a price from a list of ItemData, each wrapping
 * a HomeCons record, and forwards image taps to a GuessItemClickListener. The list comes from the
 * constructor or setItems, which rebinds all rows. The RecyclerView create and bind hooks delegate
 * to createItemViewHolder and bindItem.
 */
package com.daltafen.aolaigo.ui.homenative.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.ui.homenative.view.ItemData;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class GuessAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ItemData> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindItem((GuessViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public GuessAdapter(Context context, List<ItemData> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<ItemData> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    private GuessItemClickListener listener;

    public void setOnItemClickListener(GuessItemClickListener listener) {
        this.listener = listener;
    }

    public interface GuessItemClickListener {
        void onItemClick(View view, int pos);
    }

    public class GuessViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;
        public TextView title;
        public TextView price;

        public GuessViewHolder(View view) {
            super(view);
            image = (SimpleDraweeView) view.findViewById(R.id.home_guess_item_pic);
            title = (TextView) view.findViewById(R.id.tv_goods_name);
            price = (TextView) view.findViewById(R.id.tv_goods_price);
        }
    }

    public GuessViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.home_guess_item, null);
        return new GuessViewHolder(v);
    }

    public void bindItem(final GuessViewHolder holder, int position) {
        HomeCons cons = items.get(position).getHomeCons();

        String src = cons.getSrc();
        if (!TextUtils.isEmpty(src)) {
            String url;
            // A src containing "http" is taken as a full address and only sized; any other src is
            // treated as relative and gets AppTools.icon_img_url in front. Both paths ask
            // ImageUrlUtils for the "=240x240." variant.
            if (src.contains("http")) {
                url = ImageUrlUtils.getSizedImageUrl(src, "=240x240.");
            } else {
                url = AppTools.icon_img_url + ImageUrlUtils.getSizedImageUrl(src, "=240x240.");
            }

            holder.image.setImageURI(Uri.parse(url));
        }

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time and the image view is passed as the clicked
                // view; listener is not null-checked, so setOnItemClickListener must be called
                // before a tile can be tapped.
                int layoutPosition = holder.getLayoutPosition();
                listener.onItemClick(holder.image, layoutPosition);
            }
        });
        // Concatenating with "" turns a null subtitle into the text "null" rather than handing
        // null to setText.
        holder.title.setText("" + cons.getCommodity_subtitle());
        holder.price.setText("¥" + cons.getSprice());
    }

    @Override
    public int getItemCount() {
        // The constructor and setItems accept any list, but this count needs a non-null one.
        return items.size();
    }
}
