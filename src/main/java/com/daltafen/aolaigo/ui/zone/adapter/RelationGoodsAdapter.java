/*
 * Binds goods beans to rows showing an image, a name, a discounted price and a struck-through
 * original price. Each row has a check box that mirrors the bean's check field. Clicking the box
 * updates the bean and the shared selection, then calls the OnSelectionChangedListener.
 * updateBeans replaces the list and rebinds every row.
 */
package com.daltafen.aolaigo.ui.zone.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.zone.AppActivityManager;
import com.daltafen.aolaigo.ui.zone.bean.CustomRelationGoodsBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists goods with an optional check box. A checked bean is also added to the shared
 * AppActivityManager.relationGoods, which holds at most 6 entries.
 */
public class RelationGoodsAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Starts empty, so the constructor without a list shows no rows until updateBeans is called.
     */
    List<CustomRelationGoodsBean> beans = new ArrayList<>();
    boolean showCheckBox;

    public RelationGoodsAdapter(Context context, List<CustomRelationGoodsBean> beans, boolean showCheckBox) {
        this.context = context;
        this.beans = beans;
        this.showCheckBox = showCheckBox;
    }

    public RelationGoodsAdapter(Context context, boolean showCheckBox) {
        this.context = context;
        this.showCheckBox = showCheckBox;
    }

    public void updateBeans(List<CustomRelationGoodsBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout parameters from the item layout are not
        // applied against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.zone_item_relation_goods_list, null);
        return new RelationGoodsHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final RelationGoodsHolder holder = (RelationGoodsHolder) viewHolder;
        final CustomRelationGoodsBean bean = beans.get(position);
        String imgUrl = bean.getImgUrl();
        // Empty URLs show a placeholder. Full URLs are resized with ImageUrlUtils.getResizedUrl to
        // AppTools.dpToPxSearch; relative ones are resized and then prefixed with
        // AppTools.icon_img_url.
        if (TextUtils.isEmpty(imgUrl)) {
            holder.imageView.setImageResource(R.drawable.detail_empt);
        } else if (imgUrl.contains("http")) {
            holder.imageView.setImageURI(Uri.parse(ImageUrlUtils.getResizedUrl(imgUrl, AppTools.dpToPxSearch)));

        } else {

            holder.imageView.setImageURI(Uri.parse(AppTools.icon_img_url + ImageUrlUtils.getResizedUrl(imgUrl, AppTools.dpToPxSearch)));
        }
        // A check value of 0 means unchecked; any other value means checked.
        holder.checkBox.setChecked(bean.getCheck() == 0 ? false : true);
        // INVISIBLE rather than GONE keeps the box's space, so rows line up whether or not
        // selection is enabled.
        holder.checkBox.setVisibility(showCheckBox ? View.VISIBLE : View.INVISIBLE);


        holder.nameView.setText(bean.getName());
        holder.preferentialPriceView.setText("¥" + ImageUrlUtils.formatPrice(bean.getPreferentialPrice()));
        holder.originalPriceView.setText("¥" + ImageUrlUtils.formatPrice(bean.getOriginalPrice()));
        // setFlags replaces all of the paint's flags with the strike-through flag, rather than
        // adding it.
        holder.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.checkBox.setButtonDrawable(R.drawable.cart_list_item_check_state);
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit is checked on the shared list before this click is applied. With five
                // selected, a sixth check succeeds. With six already selected, a new check shows a
                // toast and the box is forced back off.
                if (AppActivityManager.relationGoods.size() < 6) {
                    beans.get(position).setCheck(holder.checkBox.isChecked() ? 1 : 0);

                } else {
                    if (holder.checkBox.isChecked()) {
                        Toast.makeText(context, "关联商品不能超过6件", Toast.LENGTH_SHORT).show();
                    }
                    // At the limit the bean always ends up unchecked, which also handles
                    // unchecking an item that was already selected.
                    holder.checkBox.setChecked(false);
                    beans.get(position).setCheck(0);

                }
                // A checked bean is appended to the shared list. An unchecked one is removed from
                // it by matching skuid, so removal works even when the shared entry is a different
                // object with the same skuid.
                if (1 == beans.get(position).getCheck()) {
                    AppActivityManager.relationGoods.add(beans.get(position));
                } else {
                    for (int i = 0; i < AppActivityManager.relationGoods.size(); i++) {
                        if (beans.get(position).getSkuid().equals(AppActivityManager.relationGoods.get(i).getSkuid())) {
                            AppActivityManager.relationGoods.remove(i);

                        }
                    }
                }

                if (listener != null) {
                    listener.onSelectionChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class RelationGoodsHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView imageView;
        CheckBox checkBox;
        TextView nameView;
        TextView preferentialPriceView;
        TextView originalPriceView;

        public RelationGoodsHolder(View view) {
            super(view);
            imageView = (SimpleDraweeView) view.findViewById(R.id.sdv_img);
            checkBox = (CheckBox) view.findViewById(R.id.cb_check);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            preferentialPriceView = (TextView) view.findViewById(R.id.tv_preferential_price);
            originalPriceView = (TextView) view.findViewById(R.id.tv_original_price);
        }
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    private OnSelectionChangedListener listener;

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

}
