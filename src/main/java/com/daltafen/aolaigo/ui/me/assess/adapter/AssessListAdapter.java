/*
 * Binds a flat list of AssessItemBean rows, one per ordered product, where each row's viewType
 * decides whether the order header and the paid-total footer are visible. onBindViewHolder fills
 * product fields from the nested GoodsEntity and wires the review button to open
 * AssessEditActivity with the whole bean as an extra. setItems swaps the list and redraws every
 * row. The result of the edit screen goes to the hosting Activity, because it, not the adapter,
 * starts that screen.
 */
package com.daltafen.aolaigo.ui.me.assess.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.assess.activity.AssessEditActivity;
import com.daltafen.aolaigo.ui.me.assess.bean.AssessItemBean;
import com.daltafen.aolaigo.ui.me.order.bean.neworderlist.OrderListVO;
import com.daltafen.aolaigo.utils.ImageUrlUtils;

import java.util.List;

/**
 * 待评价商品列表。viewType：1 订单首行（显示订单头），2 末行（显示实付），3 中间行，4 单行订单（头尾都显示）。
 * type 为 1 的商品可去评价（AssessEditActivity，请求码 2），其余显示"已评价"。
 */
public class AssessListAdapter extends RecyclerView.Adapter<AssessListAdapter.AssessHolder> {
    private final Activity activity;
    /**
     * Not final because setItems replaces it; a null list is treated as empty by getItemCount.
     */
    private List<AssessItemBean> items;

    public AssessListAdapter(Activity activity, List<AssessItemBean> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setItems(List<AssessItemBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public AssessHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; header and footer are switched on or off in
        // onBindViewHolder instead of by separate view types.
        return new AssessHolder(LayoutInflater.from(activity).inflate(R.layout.assess_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AssessHolder holder, int position) {
        final AssessItemBean item = items.get(position);
        OrderListVO.DataEntity.ChildsEntity.GoodsEntity goods = item.getGoodsEntity();
        int viewType = item.getViewType();
        // Header for 1 and 4, footer for 2 and 4. For example, an order with three products gives
        // 1, 3, 2: header on the first row, footer on the last.
        holder.orderLayout.setVisibility(viewType == 1 || viewType == 4 ? View.VISIBLE : View.GONE);
        holder.totalLayout.setVisibility(viewType == 2 || viewType == 4 ? View.VISIBLE : View.GONE);
        // Header and total texts are written on every row even when hidden, so a recycled row
        // never keeps another order's values.
        holder.orderId.setText("订单号：" + item.getOrderId());
        holder.orderStatus.setText(item.getOrderStatus());
        holder.totalMoney.setText("实付：¥" + item.getPayMoney());
        ImageUrlUtils.loadImage(holder.goodsImg, goods.getGoods_img(), 150, 150);
        holder.goodsTitle.setText(goods.getGoods_title());
        holder.goodsAttr.setText(goods.getGoods_attr());
        holder.goodsNum.setText("x " + goods.getGoods_amount());
        // Any type other than 1 disables the button; a disabled Button does not deliver clicks, so
        // the listener below only fires for reviewable items.
        boolean canAssess = item.getType() == 1;
        holder.assessButton.setEnabled(canAssess);
        holder.assessButton.setText(canAssess ? "评价" : "已评价");
        holder.assessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AssessEditActivity.class);
                intent.putExtra("assessItemBean", item);
                // Started from activity so that result code 2 comes back to the host's
                // onActivityResult.
                activity.startActivityForResult(intent, 2);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Looks up each child view once when a row is inflated, so binding only sets values.
     */
    static class AssessHolder extends RecyclerView.ViewHolder {
        View orderLayout, totalLayout;
        TextView orderId, orderStatus, totalMoney, goodsTitle, goodsAttr, goodsNum;
        ImageView goodsImg;
        Button assessButton;

        AssessHolder(View view) {
            super(view);
            orderLayout = view.findViewById(R.id.assess_order_layout);
            totalLayout = view.findViewById(R.id.assess_total_layout);
            orderId = (TextView) view.findViewById(R.id.assess_order_id);
            orderStatus = (TextView) view.findViewById(R.id.assess_order_status);
            totalMoney = (TextView) view.findViewById(R.id.assess_total_money);
            goodsImg = (ImageView) view.findViewById(R.id.assess_goods_img);
            goodsTitle = (TextView) view.findViewById(R.id.assess_goods_title);
            goodsAttr = (TextView) view.findViewById(R.id.assess_goods_attr);
            goodsNum = (TextView) view.findViewById(R.id.assess_goods_num);
            assessButton = (Button) view.findViewById(R.id.assess_button);
        }
    }
}
