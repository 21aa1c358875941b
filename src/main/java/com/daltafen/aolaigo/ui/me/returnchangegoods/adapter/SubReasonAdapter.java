/*
 * Shows sub-reason strings in a RecyclerView as text buttons and highlights the one at
 * selectedPosition. A tap records its adapter position and reports the position and text to the
 * OnReasonSelectedListener. The highlight is redrawn only when setSelectedPosition or refresh
 * calls notifyDataSetChanged. Holders get their text view through Butter Knife.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltafen.aolaigo.R;

import java.util.List;

/**
 * 子原因列表适配器
 */
public class SubReasonAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> reasons;
    private SubReasonAdapter.OnReasonSelectedListener listener;
    /**
     * -1 matches no position, so no reason is highlighted at first.
     */
    private int selectedPosition = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSubViewHolder((SubReasonAdapter.SubViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSubViewHolder(parent, viewType);
    }

    public SubReasonAdapter(Context context, List<String> reasons) {
        this.context = context;
        this.reasons = reasons;
    }

    public SubViewHolder createSubViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sub_reason, parent, false);
        return new SubViewHolder(view);
    }

    public void bindSubViewHolder(final SubViewHolder holder, final int position) {
        final String reason = reasons.get(position);
        holder.reasonBtn.setText(reason);
        holder.reasonBtn.setTextColor(context.getResources().getColor(R.color.dimgrey));
        // The background is set in both branches because a recycled holder may still carry the
        // selected style.
        if (selectedPosition == position) {
            holder.reasonBtn.setBackground(context.getResources().getDrawable(R.drawable.shape_interact_msg_rely_button));
        } else {
            holder.reasonBtn.setBackground(context.getResources().getDrawable(R.drawable.shape_sub_reason));
        }
        /*
         * 点击事件
         */
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the row's current position rather than the one captured
                // at bind time. The tap itself does not redraw, and the listener is called without
                // a null check, so it must be set first.
                selectedPosition = holder.getAdapterPosition();
                listener.onReasonSelected(holder.getAdapterPosition(), reason);
            }
        });
    }


    public class SubViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tab_category_text)
        TextView reasonBtn;

        public SubViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        return reasons != null && reasons.size() > 0 ? reasons.size() : 0;
    }


    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Stores the new selection and rebinds all rows, so the old highlight is cleared and the new
     * one drawn.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        refresh();
    }

    public void setOnReasonSelectedListener(OnReasonSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnReasonSelectedListener {
        void onReasonSelected(int position, String reason);
    }
}
