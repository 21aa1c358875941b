/*
 * Renders a list of goods rows inside a dialog, each with an image, title, attributes, price, a
 * quantity stepper and a selection checkbox. Selection is capped by maxSelect, counted as the sum
 * of the quantities of selected rows, not as the number of rows. Each click changes the shared
 * entities in place, reports the whole list to the listener, then calls notifyDataSetChanged so
 * getView runs again and recomputes every button and checkbox state from the new data.
 * setChangeListener must be called before any quantity or selection click, because the handlers
 * call the listener directly. Tapping a row's image or title opens goods detail and dismisses the
 * dialog.
 */
package com.daltafen.aolaigo.ui.cart.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.cart.bean.cartbean.GoodsListTypeEntity;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class CartHuanAdapter extends BaseAdapter {
    /**
     * The caller's list itself is stored, so quantity and selection changes made here are visible
     * to the caller and to the listener.
     */
    private ArrayList<GoodsListTypeEntity> goods;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Limit on the total quantity across selected rows. For example, maxSelect 5 allows one row of
     * 5, or two rows of 2 and 3.
     */
    private int maxSelect;
    /**
     * Recomputed from scratch in the add and checkbox handlers before each use, so a value left
     * over from an earlier click never matters.
     */
    private int selectedTotal;
    private OnGoodsChangedListener changeListener;
    /**
     * Dismissed after a detail page is started, so the detail page is not left under an open
     * dialog.
     */
    private Dialog dialog;

    public CartHuanAdapter(Dialog dialog1,Context context, ArrayList<GoodsListTypeEntity> goods, int maxSelect) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.goods = goods;
        this.maxSelect = maxSelect;
        this.dialog = dialog1;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        // Recycled rows reuse the ViewHolder stored as the view's tag and skip the layout lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.cart_huangou, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final String goods_img = goods.get(position).getGoods_img();
        // Values containing "http" are used as full URLs. Any other value is treated as a path
        // under AppTools.icon_img_url.
        if(goods_img.contains("http")){
            vh.goodsImage.setImageURI(Uri.parse(goods_img));
        }else {
            vh.goodsImage.setImageURI(Uri.parse(AppTools.icon_img_url + goods_img));
        }

        vh.goodsTitle.setText(goods.get(position).getGoods_title());
        vh.goodsAttr.setText(goods.get(position).getGoods_attr());
        vh.goodsPrice.setText("¥" + goods.get(position).getGoods_pice());
        vh.checkBox.setChecked(goods.get(position).getSelectOrCancal());

        final String goods_amount = goods.get(position).getGoods_amount();
        final String store = goods.get(position).getStore();


        // Quantity and stock arrive as strings. A non-numeric value makes Integer.valueOf throw
        // NumberFormatException and rendering fails.
        final Integer amount = Integer.valueOf(goods_amount);
        final Integer stock = Integer.valueOf(store);

        vh.amountText.setText(amount + "");

        // Stepper states, traced through the branches: amount 2 with stock 5 enables both buttons.
        // Amount 1 with stock 0 or 1 disables both. Amount 3 with stock 3, or amount 4 with stock
        // 2, disables only add. Anything else, such as amount 1 with stock 5, disables only
        // subtract. The third test compares intValue() because == on two Integer objects compares
        // references.
        if (amount < stock && stock > 1 && amount > 1) {
            vh.addButton.setEnabled(true);
            vh.addButton.setBackgroundResource(R.drawable.goods_add_selector);
            vh.subtractButton.setEnabled(true);
            vh.subtractButton.setBackgroundResource(R.drawable.goods_subtract_selector);
        } else if ((amount == 1 && stock == 0) || (amount == 1 && stock == 1)) {//小于等于1 置灰
            vh.addButton.setEnabled(false);
            vh.addButton.setBackgroundResource(R.drawable.cart_btn_plus_pressed);
            vh.subtractButton.setEnabled(false);
            vh.subtractButton.setBackgroundResource(R.drawable.cart_btn_cut_pressed);
        } else if ((amount.intValue() == stock.intValue()  && amount > 1) || amount > stock) {
            //数量等于库存(大于1)或超过库存 加号置灰
            vh.addButton.setEnabled(false);
            vh.addButton.setBackgroundResource(R.drawable.cart_btn_plus_pressed);
            vh.subtractButton.setEnabled(true);
            vh.subtractButton.setBackgroundResource(R.drawable.goods_subtract_selector);
        } else {
            vh.addButton.setEnabled(true);
            vh.addButton.setBackgroundResource(R.drawable.goods_add_selector);
            vh.subtractButton.setEnabled(false);
            vh.subtractButton.setBackgroundResource(R.drawable.cart_btn_cut_pressed);
        }

        // The image and title listeners both start GoodsDetailActivity with type 2, url
        // "product-detail" and the row's goods_id as skuid.
        vh.goodsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //商品详情
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("type",2);
                intent.putExtra("url", "product-detail");
                intent.putExtra("skuid", goods.get(position).getGoods_id());
                context.startActivity(intent);
                dialog.dismiss();
            }
        });

        vh.goodsTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               //商品详情
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("type",2);
                intent.putExtra("url", "product-detail");
                intent.putExtra("skuid", goods.get(position).getGoods_id());
                context.startActivity(intent);
                dialog.dismiss();
            }
        });


        vh.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // amount and stock were captured when the row was bound. They stay current because
                // every change ends in notifyDataSetChanged, which rebinds the row.
                if (amount < stock) {

                    // Example: selected rows with quantities 2 and 3 and maxSelect 5 give a total
                    // of 5. Increasing a selected row is then refused. An unselected row may still
                    // grow, because its quantity only counts once it is selected.
                    selectedTotal = 0;
                    for (GoodsListTypeEntity item  : goods) {
                        if(item.getSelectOrCancal()){
                            Integer integer = Integer.valueOf(item.getGoods_amount());
                            selectedTotal+=integer;
                        }
                    }
                    //当总个数<最大可选数 || 当前未选中
                    if (selectedTotal < maxSelect ||  !goods.get(position).getSelectOrCancal()) {

                        Integer sell_amount = amount + 1;
                        goods.get(position).setGoods_amount(sell_amount.toString());
                        // The entity is updated before the listener is called, so the listener
                        // sees the new quantity.
                        changeListener.onGoodsChanged(goods);
                        notifyDataSetChanged();
                    }

                } else {
                    // At or above stock the add button is greyed, and the row is rebound so it
                    // matches the other rows.
                    if (vh.addButton.isEnabled()) {
                        vh.addButton.setEnabled(false);
                        vh.addButton.setBackgroundResource(R.drawable.cart_btn_plus_pressed);
                    }
                    notifyDataSetChanged();
                }
            }
        });

        vh.subtractButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (vh.subtractButton.isEnabled() == false) {
                    vh.subtractButton.setEnabled(true);
                    vh.subtractButton.setBackgroundResource(R.drawable.goods_add_selector);
                }
                // Re-parses the captured string, so this equals amount. The quantity never drops
                // below 1. maxSelect is not checked because decreasing only lowers the selected
                // total.
                final Integer sell_amount = Integer.valueOf(goods_amount);
                if (sell_amount > 1) {
                    Integer sell_amount_sub = sell_amount - 1;
                    goods.get(position).setGoods_amount(sell_amount_sub.toString());
                    changeListener.onGoodsChanged(goods);
                }
                notifyDataSetChanged();
            }
        });


        vh.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking is always allowed. Checking is allowed only if the current total plus
                // this row's amount stays within maxSelect. Example: total 4, amount 2, maxSelect
                // 5 gives 6, so the row is refused and a toast shows the limit.
                selectedTotal = 0;
                for (GoodsListTypeEntity item  : goods) {
                    if(item.getSelectOrCancal()){
                        Integer integer = Integer.valueOf(item.getGoods_amount());
                        selectedTotal+=integer;
                    }
                }
                if (goods.get(position).getSelectOrCancal()) {
                    goods.get(position).setSelectOrCancal(false);
                    changeListener.onGoodsChanged(goods);
                }else {
                    if ((selectedTotal + amount) <= maxSelect) {
                        goods.get(position).setSelectOrCancal(true);
                        changeListener.onGoodsChanged(goods);
                    } else {
                        Toast.makeText(context,"最多选择"+maxSelect+"件商品",Toast.LENGTH_SHORT).show();
                        // A CheckBox toggles its own checked state before its click listener runs,
                        // so a refused check must be undone on the view as well as in the entity.
                        vh.checkBox.setChecked(false);
                        goods.get(position).setSelectOrCancal(false);
                    }
                }
                notifyDataSetChanged();
            }
        });


        // Same total as in the handlers, computed here for display. Unselected rows get a disabled
        // checkbox once the total reaches maxSelect and an enabled one below it. Selected rows are
        // handled after the status checks.
        int recheck = 0;
        for (GoodsListTypeEntity item  : goods) {
            if(item.getSelectOrCancal()){
                Integer integer = Integer.valueOf(item.getGoods_amount());
                recheck+=integer;

            }
        }
        if (recheck >= maxSelect && !goods.get(position).getSelectOrCancal()) {
            vh.checkBox.setEnabled(false);
            vh.checkBox.setButtonDrawable(R.drawable.btn_the_shopping_car_page_check_disable);
        }else if(recheck < maxSelect && !goods.get(position).getSelectOrCancal()){
            vh.checkBox.setEnabled(true);
            vh.checkBox.setButtonDrawable(R.drawable.cart_list_item_check_state);
        }

        // Status checks run after the limit check and can override its checkbox state. A
        // goods_status of "0" shows the off-shelf label and a store of "0" shows the sold-out
        // label; both disable the checkbox and hide the stepper. Stock below the quantity shows
        // the low-stock label but keeps the stepper.
        if (goods.get(position).getGoods_status().equals("0")) {
            vh.storeStateText.setVisibility(View.VISIBLE);
            vh.storeStateText.setText("已下架");
            vh.storeStateText.setTextColor(Color.parseColor("#666666"));
            vh.checkBox.setEnabled(false);
            vh.checkBox.setButtonDrawable(R.drawable.btn_the_shopping_car_page_check_disable);
            // INVISIBLE rather than GONE keeps the stepper's space, so row height does not change.
            vh.amountLayout.setVisibility(View.INVISIBLE);
        } else if (store.equals("0")) {
            vh.storeStateText.setVisibility(View.VISIBLE);
            vh.storeStateText.setText("已售罄");
            vh.storeStateText.setTextColor(Color.parseColor("#666666"));
            vh.checkBox.setEnabled(false);
            vh.checkBox.setButtonDrawable(R.drawable.btn_the_shopping_car_page_check_disable);
            vh.amountLayout.setVisibility(View.INVISIBLE);
        } else if (stock < amount) {
            vh.storeStateText.setVisibility(View.VISIBLE);
            vh.storeStateText.setText("库存不足");
            vh.storeStateText.setTextColor(Color.parseColor("#666666"));
            vh.amountLayout.setVisibility(View.VISIBLE);

        } else {

            vh.checkBox.setEnabled(true);
            vh.storeStateText.setVisibility(View.GONE);
            vh.amountLayout.setVisibility(View.VISIBLE);
        }

        // Runs last, so a selected row always ends with an enabled checkbox and the normal
        // drawable. It can then still be unchecked even if it is off shelf or over the limit.
        if (goods.get(position).getSelectOrCancal()) {
            vh.checkBox.setEnabled(true);
            vh.checkBox.setButtonDrawable(R.drawable.cart_list_item_check_state);
        }
        return convertView;
    }


    public void setChangeListener(OnGoodsChangedListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Receives the whole list after each quantity or selection change.
     */
    public interface OnGoodsChangedListener {
        void onGoodsChanged(ArrayList<GoodsListTypeEntity> goods);

    }

    /**
     * Caches the row's child views. It is created once per inflated row and kept as the view's
     * tag.
     */
    class ViewHolder {
        public SimpleDraweeView goodsImage;

        public TextView goodsTitle;

        public TextView goodsAttr;

        public TextView goodsPrice;

        public Button subtractButton;

        public Button addButton;

        public TextView amountText;


        public CheckBox checkBox;

        public TextView storeStateText;
        public LinearLayout amountLayout;



        ViewHolder(View convertView) {
            goodsTitle = (TextView) convertView.findViewById(R.id.goods_title);
            goodsAttr = (TextView) convertView.findViewById(R.id.goods_attr);
            goodsPrice = (TextView) convertView.findViewById(R.id.goods_price);
            goodsImage = (SimpleDraweeView) convertView.findViewById(R.id.goods_img);
            checkBox = (CheckBox) convertView.findViewById(R.id.cb_huan);
            amountLayout = (LinearLayout) convertView.findViewById(R.id.ll_goods_amount_gifts);
            subtractButton = (Button) convertView.findViewById(R.id.subtract_gifts);
            amountText = (TextView) convertView.findViewById(R.id.goods_amount_text_gifts);
            addButton = (Button) convertView.findViewById(R.id.add_gifts);
            storeStateText = (TextView) convertView.findViewById(R.id.store_state_des);
        }
    }
}
