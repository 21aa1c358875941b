/*
 * Shows a read-only list of cart items. Each row shows a title with an optional exclusive-price
 * label, the attributes, the price times the quantity, a stock or status note and an image, and
 * both quantity buttons are disabled. getView recycles rows through a CartItemHolder kept as the
 * view's tag. It fills the holder from the CartBean at that position and wires click listeners
 * that receive this adapter. The bean list is stored without copying, so getCount and getView read
 * whatever that list holds when they run.
 */
package com.daltafen.aolaigo.ui.cart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.cart.bean.CartBean;
import com.daltafen.aolaigo.utils.AppTools;

import java.util.List;

public class CartOptionalListItemAdapter extends BaseAdapter {
    /**
     * When true, getView makes each row's hideLayout INVISIBLE, which keeps its space, instead of
     * VISIBLE.
     */
    private boolean hideAction;
    private LayoutInflater inflater;
    private List<CartBean> cartBeans;
    Context context;

    public CartOptionalListItemAdapter(Context context,List<CartBean> cartBeans) {
        this.context = context;
        this.cartBeans = cartBeans;
        inflater = LayoutInflater.from(context);
    }

    public CartBean getBean(int position) {
        return cartBeans.get(position);
    }

    @Override
    public int getCount() {
        return cartBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return getBean(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids change when items are inserted or removed.
        return position;
    }

    /**
     * Gives each tappable part of the row its own listener object. The checkbox listener set here
     * is replaced later in getView.
     */
    public void bindListeners(final CartItemHolder holder, final CartBean bean, final List<CartBean> cartBeans) {
        holder.checkBox.setOnClickListener(new HeaderClickListener(this,cartBeans));
        holder.imageView.setOnClickListener(new CheckClickListener(this,bean));
        holder.titleView.setOnClickListener(new ItemClickListener(this,bean));
        holder.attrView.setOnClickListener(new AttrClickListener(this,bean));
        holder.priceView.setOnClickListener(new PriceClickListener(this,bean));
    }

    /**
     * Colors the whole label #ff3434, then appends the title uncolored. An empty label gives a
     * zero-length span, so only the title shows.
     */
    public void setTitleText(String labelText, String text, TextView v) {
        SpannableString notypeSp = new SpannableString(labelText);
        notypeSp.setSpan(
                new ForegroundColorSpan(Color.parseColor("#ff3434")), 0,
                notypeSp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        v.setText(notypeSp);
        SpannableString titleSp = new SpannableString(text);
        v.append(titleSp);

    }

    public void setHideAction(boolean hideAction) {
        this.hideAction = hideAction;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CartItemHolder holder;
        // Only a new row is inflated and given a holder; a recycled row reuses the holder stored
        // in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cart_optional_item, null);
            holder = new CartItemHolder(this,convertView);
            convertView.setTag(holder);
        } else {
            holder = (CartItemHolder) convertView.getTag();
        }
        final CartBean bean = cartBeans.get(position);
        bindListeners(holder,bean, cartBeans);
        // A store value of "0" disables the checkbox and shows its disabled drawable.
        if ("0".equals(bean.getStore())) {
            holder.checkBox.setEnabled(false);
            holder.checkBox.setButtonDrawable(R.drawable.cart_checkbox3);
        } else {
            holder.checkBox.setEnabled(true);
            holder.checkBox.setButtonDrawable(R.drawable.cart_checkbox1);
        }
        if (hideAction)
            holder.hideLayout.setVisibility(View.INVISIBLE);
        else
            holder.hideLayout.setVisibility(View.VISIBLE);
        // Only beans with is_exclusive_price "1" get the "[APP专享价] " (app-exclusive price) prefix.
        String labelText = "";
        if( "1".equals(bean.getIs_exclusive_price())){
            labelText = "[APP专享价] ";
        }
        setTitleText(labelText, bean.getGoods_title(), holder.titleView);
        holder.attrView.setText(bean.getGoods_attr());
        holder.priceView.setText("￥" + bean.getGoods_pice() + "X" + bean.getGoods_amount());
        holder.amountView.setText(bean.getGoods_amount()+"");
        holder.checkBox.setChecked(bean.isCheck());
        // goods_status "0" is checked first and shows "已下架" (off shelf). After that, store is
        // parsed as an integer, and a non-numeric value throws NumberFormatException. Store 3 with
        // amount 5 shows "商品不足5件"; store 0 with amount 2 shows "暂无库存"; store 0 with amount 0, or
        // store at least the amount, clears the text.
        if ("0".equals(bean.getGoods_status())) {
            holder.statusView.setTextColor(Color.parseColor("#ff3434"));
            holder.statusView.setText("已下架");
        } else if (Integer.parseInt(bean.getStore()) < bean.getGoods_amount() && Integer.parseInt(bean.getStore()) != 0) {
            holder.statusView.setTextColor(Color.parseColor("#ff3434"));
            holder.statusView.setText("商品不足" + bean.getGoods_amount() + "件");
        } else if (Integer.parseInt(bean.getStore()) == 0 && Integer.parseInt(bean.getStore()) < bean.getGoods_amount()) {
            holder.statusView.setTextColor(Color.parseColor("#ff3434"));
            holder.statusView.setText("暂无库存");
        } else {
            holder.statusView.setText("");
        }
        // A URL containing "http" is used as it is; any other URL gets AppTools.icon_img_url in
        // front. A null URL leaves the image view unchanged.
        if(bean.getImgUrl()!=null){
            if(bean.getImgUrl().contains("http")){
                holder.imageView.setImageURI(Uri.parse(bean.getImgUrl()));
            }else{
                holder.imageView.setImageURI(Uri.parse(AppTools.icon_img_url+bean.getImgUrl()));
            }
        }

        // This runs after bindListeners, so it overrides the checkbox listener set there. Both
        // quantity buttons are then disabled in every row.
        holder.checkBox.setOnClickListener(new CheckBoxClickListener(this));
        holder.minusButton.setEnabled(false);
        holder.minusButton.setBackgroundResource(R.drawable.cart_minus2);
        holder.plusButton.setEnabled(false);
        holder.plusButton.setBackgroundResource(R.drawable.cart_plus2);

        return convertView;
    }
}
