/*
 * Shows the gifts attached to a settlement as RecyclerView rows, each with a kind tag, the item
 * name and a "× n" quantity. onCreateViewHolder inflates a row whose holder fields ButterKnife
 * binds, and onBindViewHolder fills them from the gift at that position.
 */
package com.daltafen.aolaigo.ui.me.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.Gifts;

import java.util.List;

public class SettleGiftAdapter extends RecyclerView.Adapter<SettleGiftAdapter.SettleGiftHolder>{

    private Context context;
    private List<Gifts> gifts;

    public SettleGiftAdapter(Context context, List<Gifts> gifts) {
        this.context = context;
        this.gifts = gifts;
    }

    @Override
    public SettleGiftHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row the parent's layout params
        // without adding it.
        View view = LayoutInflater.from(context).inflate(R.layout.settle_gifts_layout,parent,false);
        return new SettleGiftHolder(view);
    }

    @Override
    public void onBindViewHolder(SettleGiftHolder holder, int position) {
        Gifts giftEntity = gifts.get(position);
        // Buy type 3 labels the row "[赠品]"; every other type is labelled "[换购商品]".
        if (giftEntity.getBuy_type() == 3) {
            holder.mGiftTag.setText("[赠品]");
        } else {
            holder.mGiftTag.setText("[换购商品]");
        }
        holder.mGiftName.setText(giftEntity.getName());
        // A quantity of 2 shows as "× 2".
        holder.mGiftAmount.setText("× " +
                giftEntity.getNum());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return gifts != null ? gifts.size() : 0;
    }

    public static class SettleGiftHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.gift_tag)
        TextView mGiftTag;
        @BindView(R.id.gift_amount)
        TextView mGiftAmount;
        @BindView(R.id.gift_name)
        TextView mGiftName;

        public SettleGiftHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
