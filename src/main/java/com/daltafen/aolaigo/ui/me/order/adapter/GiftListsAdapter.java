/*
 * Shows gift items as list rows. Each row has a checkbox, a quantity with plus and minus buttons,
 * and a stock status. Selection state lives in the Gifts objects themselves (isSelect and
 * selectedGiftCount): getView reads it to draw a row, and each click handler writes it back,
 * passes the whole list to the OnGiftsChangedListener and redraws every row through refresh(). The
 * sum of counts over selected gifts is capped at maxCount. The checkbox refuses a gift that would
 * pass the cap, and once the cap is reached unselected rows are disabled. setListener must be
 * called before any click that reports a change.
 */
package com.daltafen.aolaigo.ui.me.order.adapter;

import android.content.Context;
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
import com.daltafen.aolaigo.ui.me.order.bean.settlement.Gifts;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ToastUtils2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class GiftListsAdapter extends BaseAdapter {

    /**
     * Scratch sum that the plus and checkbox handlers recompute before each cap check.
     */
    private int selectedTotal;
    private Context context;
    private List<Gifts> gifts;
    /**
     * Cap on the sum of selectedGiftCount over all selected gifts.
     */
    private int maxCount;
    private OnGiftsChangedListener listener;
    private int lastPosition = -1;
    private List<Boolean> selectedFlags = new ArrayList<>();
    private List<Gifts> selectedGifts = new ArrayList<>();
    private LayoutInflater inflater;

    public GiftListsAdapter(Context context, List<Gifts> gifts, int maxCount) {
        this.context = context;
        this.gifts = gifts;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return gifts != null ? gifts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, ViewGroup parent) {
        GiftViewHolder holder = null;
        View rootView = null;
        // A new row stores its holder in its tag; a recycled row takes the holder back from the
        // tag.
        if (convertView == null) {
            rootView = View.inflate(context, R.layout.cart_huangou, null);
            holder = new GiftViewHolder(rootView);
            rootView.setTag(holder);
        } else {
            rootView = convertView;
            holder = (GiftViewHolder) rootView.getTag();
        }

        final Gifts gift = gifts.get(position);
        String img = gift.getImg();
        // These values are captured at bind time. The click handlers use them rather than the
        // gift's current values, so each click works from the count shown on screen.
        final int stockNum = gift.getStock_num();
        final int selectedCount = gift.getSelectedGiftCount();
        // An image value that contains "http" anywhere is used as is; any other value is prefixed
        // with AppTools.icon_img_url.
        if (img.contains("http")) {
            holder.imageView.setImageURI(Uri.parse(img));
        } else {
            holder.imageView.setImageURI(Uri.parse(AppTools.icon_img_url + img));
        }
        holder.titleView.setText(gift.getName());
        holder.attrView.setText(gift.getAttrs());

        holder.priceView.setText("￥" + gift.getPrice());
        holder.amountText.setText(String.valueOf(selectedCount));


        // Both buttons are on only when 1 < count < stock. Count 1 with stock 0 or 1 turns both
        // off. A count equal to the stock and above 1, or a count above the stock, leaves only
        // minus on. Anything else, such as count 1 with stock 5 or count 0, leaves only plus on.
        // Example: count 3, stock 5 turns both on; count 5, stock 5 leaves only minus.
        if (selectedCount < stockNum && stockNum > 1 && selectedCount > 1) {
            holder.addButton.setEnabled(true);
            holder.addButton.setBackgroundResource(R.drawable.goods_add_selector);
            holder.subtractButton.setEnabled(true);
            holder.subtractButton.setBackgroundResource(R.drawable.goods_subtract_selector);
        } else if ((selectedCount == 1 && stockNum == 0) || (selectedCount == 1 && stockNum == 1)) {
            holder.addButton.setEnabled(false);
            holder.addButton.setBackgroundResource(R.drawable.cart_btn_plus_pressed);
            holder.subtractButton.setEnabled(false);
            holder.subtractButton.setBackgroundResource(R.drawable.cart_btn_cut_pressed);
        } else if ((selectedCount == stockNum && selectedCount > 1)
                || selectedCount > stockNum) {
            holder.addButton.setEnabled(false);
            holder.addButton.setBackgroundResource(R.drawable.cart_btn_plus_pressed);
            holder.subtractButton.setEnabled(true);
            holder.subtractButton.setBackgroundResource(R.drawable.goods_subtract_selector);
        } else {
            holder.addButton.setEnabled(true);
            holder.addButton.setBackgroundResource(R.drawable.goods_add_selector);
            holder.subtractButton.setEnabled(false);
            holder.subtractButton.setBackgroundResource(R.drawable.cart_btn_cut_pressed);
        }


        final GiftViewHolder holder1 = holder;
        holder.subtractButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!holder1.subtractButton.isEnabled()) {
                    holder1.subtractButton.setEnabled(true);
                    holder1.subtractButton.setBackgroundResource(R.drawable.goods_add_selector);
                }
                Integer count = selectedCount;
                // The count never drops below 1 through minus; at 1 the click only redraws.
                if (count > 1) {
                    count = count - 1;
                    gifts.get(position).setSelectedGiftCount(count);
                    listener.onGiftsChanged(gifts); // change selected count to this item first,then return all
                }
                refresh();
            }
        });


        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer count = selectedCount;
                if (count <= stockNum) {
                    /**check selected count*/
                    selectedTotal = 0;
                    for (Gifts gift : gifts) {
                        if (gift.isSelect()) {
                            int selectedCount = gift.getSelectedGiftCount();
                            selectedTotal += selectedCount;
                        }
                    }
                    // For a gift that is itself selected, plus is ignored once the sum reaches
                    // maxCount. Example: maxCount 5 and selected counts 2 and 3 give a sum of 5,
                    // so plus does nothing.
                    if (selectedTotal >= maxCount && gifts.get(position).isSelect()) {
                        return;
                    }
                    count = count + 1;
                    gifts.get(position).setSelectedGiftCount(count);
                    listener.onGiftsChanged(gifts); // change selected count to this item first,then return all
                } else {
                    // Past the stock, the click only disables plus before redrawing.
                    if (holder1.addButton.isEnabled()) {
                        holder1.addButton.setEnabled(false);
                        holder1.addButton.setBackgroundResource(R.drawable.cart_btn_plus_pressed);
                    }
                }
                refresh();
            }
        });

        gifts.get(position).isSelect();
        holder.checkBox.setChecked(gifts.get(position).isSelect());
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /** check total selected*/
                selectedTotal = 0;
                // Sums the counts of selected gifts before this click changes anything.
                for (Gifts gift : gifts) {
                    if (gift.isSelect()) {
                        int selectedNum = gift.getSelectedGiftCount();
                        selectedTotal += selectedNum;
                    }
                }

                /** already check before**/
                if (gifts.get(position).isSelect()) {
                    // Unselecting a gift needs no cap check.
                    gifts.get(position).setSelect(false);
                    listener.onGiftsChanged(gifts);

                    /** not check before*/
                } else if ((selectedTotal + selectedCount) <= maxCount) { // 选择之后是否超过总值
                    // Example: maxCount 5, total 3 and this count 2 give 5 <= 5, so the gift is
                    // selected; with a count of 3 the sum is 6 and the click is refused.
                    gifts.get(position).setSelect(true);
                    listener.onGiftsChanged(gifts);
                } else {
                    // On refusal the state is unchanged, so the listener is not called.
                    Toast.makeText(context, "最多选择" + maxCount + "件商品", Toast.LENGTH_SHORT).show();
                    holder1.checkBox.setChecked(false);
                    gifts.get(position).setSelect(false);
                }
                refresh();
            }
        });

        /*当选中的商品总数达到maxCount时，将没有被选中的商品的checkBox设置为不能点击。*/
        int selectedNum = 0;
        // The sum is recomputed for every row so each checkbox reflects the cap. A recycled row
        // keeps the previous row's enabled state, so unselected rows are disabled at the cap and
        // enabled again below it.
        for (Gifts item : gifts) {
            if (item.isSelect()) {
                int itemCount = item.getSelectedGiftCount();
                selectedNum += itemCount;
            }
        }
        if (selectedNum >= maxCount && !gifts.get(position).isSelect()) {
            holder.checkBox.setEnabled(false);
            holder.checkBox.setButtonDrawable(R.drawable.btn_the_shopping_car_page_check_disable);
        } else if (selectedNum < maxCount && !gifts.get(position).isSelect()) {
            holder.checkBox.setEnabled(true);
            holder.checkBox.setButtonDrawable(R.drawable.cart_list_item_check_state);
        }

        // Checked in order: off shelf (status 0), then stock 0, then stock below the chosen count.
        // The first two disable the checkbox and hide the quantity controls while keeping their
        // space. The third shows a warning and keeps the quantity controls visible.
        if (gift.getPro_status() == 0) {
            holder.stateText.setVisibility(View.VISIBLE);
            holder.stateText.setText("已下架");
            holder.stateText.setTextColor(Color.parseColor("#666666"));
            holder.checkBox.setEnabled(false);
            holder.checkBox.setButtonDrawable(R.drawable.btn_the_shopping_car_page_check_disable);
            holder.amountLayout.setVisibility(View.INVISIBLE);
        } else if (stockNum == 0) {
            holder.stateText.setVisibility(View.VISIBLE);
            holder.stateText.setText("已售罄");
            holder.stateText.setTextColor(Color.parseColor("#666666"));
            holder.checkBox.setEnabled(false);
            holder.checkBox.setButtonDrawable(R.drawable.btn_the_shopping_car_page_check_disable);
            holder.amountLayout.setVisibility(View.INVISIBLE);
        } else if (stockNum < selectedCount) {
            holder.stateText.setVisibility(View.VISIBLE);
            holder.stateText.setText("库存不足");
            holder.stateText.setTextColor(Color.parseColor("#666666"));
            holder.amountLayout.setVisibility(View.VISIBLE);
        } else {
            // In stock: the status text is hidden and the quantity controls are shown.
            holder.checkBox.setEnabled(true);
            holder.stateText.setVisibility(View.GONE);
            holder.amountLayout.setVisibility(View.VISIBLE);
        }

        //如果当前礼品是选择状态，使cb可点击
        if (gifts.get(position).isSelect()) {
            holder.checkBox.setEnabled(true);
            holder.checkBox.setButtonDrawable(R.drawable.cart_list_item_check_state);
        }

        return rootView;
    }


    /**
     * Caches the row's views by id so a recycled row does not have to look them up again.
     */
    public class GiftViewHolder {
        public TextView titleView;
        public TextView attrView;
        public TextView priceView;
        public TextView amountText;
        public TextView stateText;
        public SimpleDraweeView imageView;
        public LinearLayout swipeLayout;
        public LinearLayout amountLayout;
        public CheckBox checkBox;
        public Button addButton;
        public Button subtractButton;

        GiftViewHolder(View rootView) {
            titleView = (TextView) rootView.findViewById(R.id.goods_title);
            attrView = (TextView) rootView.findViewById(R.id.goods_attr);
            priceView = (TextView) rootView.findViewById(R.id.goods_price);
            imageView = (SimpleDraweeView) rootView.findViewById(R.id.goods_img);
            checkBox = (CheckBox) rootView.findViewById(R.id.cb_huan);
            amountLayout = (LinearLayout) rootView.findViewById(R.id.ll_goods_amount_gifts);
            swipeLayout = (LinearLayout) rootView.findViewById(R.id.lin_swipe);
            subtractButton = (Button) rootView.findViewById(R.id.subtract_gifts);
            amountText = (TextView) rootView.findViewById(R.id.goods_amount_text_gifts);
            addButton = (Button) rootView.findViewById(R.id.add_gifts);
            stateText = (TextView) rootView.findViewById(R.id.store_state_des);
        }
    }

    /**
     * Receives the full, already updated gift list after each click that changes a selection or
     * count.
     */
    public interface OnGiftsChangedListener {
        void onGiftsChanged(List<Gifts> gifts);
    }

    public void setListener(OnGiftsChangedListener listener) {
        this.listener = listener;
    }

    /**
     * 用lastPosition来记录上一次选中的position
     * 选中position，如果之前已经被选择，则第二次点击时反选
     */
    private void toggleSelect(int position) {
        // Also keeps selectedGifts in step: a gift is added when selected and removed when
        // unselected.
        Gifts boo = gifts.get(position);
        //如果当前状态是true
        if (boo.isSelect()) {
            boo.setSelect(false);
            if (selectedGifts.contains(boo)) {
                selectedGifts.remove(boo);
            }

        } else { // 当前状态 false
            boo.setSelect(true);
            selectedGifts.add(boo);
        }
        lastPosition = position;

        refresh();
    }


    private void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Unselecting resets the count to 0. Selecting sets the count to checkedNun when it is at most
     * maxCount; otherwise it shows a toast, unchecks the box and leaves the gift unselected.
     * Unlike the checkbox handler, it compares checkedNun alone with the cap instead of adding the
     * current total.
     */
    private void selectGift(int checkedNun, Gifts gift, GiftViewHolder holder) {


        if (gift.isSelect()) {
            gift.setSelect(false);
            gift.setSelectedGiftCount(0);
        } else if (checkedNun <= maxCount) {
            gift.setSelect(true);
            gift.setSelectedGiftCount(checkedNun);
        } else {
            ToastUtils2.showToast(context, "最多可选" + maxCount + "件商品");
            holder.checkBox.setChecked(false);
            gift.setSelect(false);

        }
    }

}
