/*
 * Shows product tiles with a sale price, a struck-through original price and a collect checkbox,
 * backed by ItemData whose text holds the collected flag, "1" meaning collected. Image taps go to
 * a GuessCollectItemClickListener. A checkbox tap by a logged-in user records the new flag and
 * calls ZoneApi.setCollectLike with the handler and code 220; for a logged-out user it undoes the
 * toggle and opens LoginActivity. When the handler receives a message with what 220 it shows the
 * CollectBean's message as a toast.
 */
package com.daltafen.aolaigo.ui.homenative.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.ui.homenative.bean.CollectBean;
import com.daltafen.aolaigo.ui.homenative.view.ItemData;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class GuessCollectAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ItemData> items;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the adapter. Only what 220 is handled; this must match the code given to setCollectLike
     * below, and msg.obj must then be a CollectBean.
     */
    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 220:
                    CollectBean obj = (CollectBean) msg.obj;
                    Toast.makeText(context, obj.getMsg(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindItem((GuessCollectViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public GuessCollectAdapter(Context context, List<ItemData> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<ItemData> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    private GuessCollectItemClickListener listener;

    public void setOnItemClickListener(GuessCollectItemClickListener listener) {
        this.listener = listener;
    }

    public interface GuessCollectItemClickListener {
        void onItemClick(View view, int pos);
    }

    public class GuessCollectViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;
        public TextView title;
        public TextView price;
        public TextView originalPrice;
        public CheckBox collectBox;

        public GuessCollectViewHolder(View view) {
            super(view);
            image = (SimpleDraweeView) view.findViewById(R.id.home_guess_item_pic);
            title = (TextView) view.findViewById(R.id.tv_goods_name);
            price = (TextView) view.findViewById(R.id.tv_goods_price);
            originalPrice = (TextView) view.findViewById(R.id.tv_goods_aolai_price);
            collectBox = (CheckBox) view.findViewById(R.id.checkbox_collected);
        }
    }

    public GuessCollectViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.home_guess_item2, null);
        return new GuessCollectViewHolder(v);
    }

    public void bindItem(final GuessCollectViewHolder holder, int position) {
        // One entry supplies both the HomeCons for display and the text flag for the checkbox;
        // item is kept so the click handler can write the new flag back.
        final HomeCons cons = items.get(position).getHomeCons();

        final String collect = items.get(position).getText();
        final ItemData item = items.get(position);
        String src = cons.getSrc();
        if (!TextUtils.isEmpty(src)) {
            String url;
            if (src.contains("http")) {
                url = ImageUrlUtils.getSizedImageUrl(src, "=310x310.");
            } else {
                url = AppTools.icon_img_url + ImageUrlUtils.getSizedImageUrl(src, "=310x310.");
            }

            holder.image.setImageURI(Uri.parse(url));
        }

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int layoutPosition = holder.getLayoutPosition();
                listener.onItemClick(holder.image, layoutPosition);
            }
        });
        holder.title.setText("" + cons.getCommodity_subtitle());
        holder.price.setText("¥" + cons.getSprice());
        holder.originalPrice.setText("¥" + cons.getMprice());
        // setFlags replaces the paint's whole flag set with the strike-through flag alone.
        holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Any flag other than "1", null included, shows the box unchecked.
        holder.collectBox.setChecked("1".equals(collect));

        holder.collectBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A CheckBox flips its checked state before this click listener runs, so isChecked
                // here is the state the user just chose.
                if (PreferenceUtil.getInstance(context).getLogin()) {
                    // Storing the flag on the item keeps the box correct when the row is rebound
                    // after scrolling.
                    item.setText(holder.collectBox.isChecked() ? "1" : "0");
                    if (holder.collectBox.isChecked()) {
                        // Checked and unchecked send different fixed argument pairs with the
                        // item's skuid; both use code 220 so the reply reaches the handler above.
                        ZoneApi.setCollectLike(context, "5", "2", cons.getSkuid(), handler, 220, false);
                    } else {
                        ZoneApi.setCollectLike(context, "3", "13", cons.getSkuid(), handler, 220, false);
                    }
                } else {
                    // Flipping the box back cancels the automatic toggle, leaving the view and the
                    // stored flag as they were.
                    holder.collectBox.setChecked(!holder.collectBox.isChecked());
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
