/*
 * Shows the red packet groups of the settlement page as rows, each with a title, a deduction
 * amount and a checkbox, and reports a tapped row's position to a listener. Each bind sets the
 * checkbox from the bean's is_checked value rather than from selectedPosition. So the adapter
 * never unchecks other rows by itself, and those rows change only when data is rebound, for
 * example through setRedPockets.
 */
package com.daltafen.aolaigo.ui.me.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.RedpacketBean;

import java.util.List;

/**
 * 结算页面红包组
 */

public class SettlementRedPocketGroupAdapter extends RecyclerView.Adapter {
    /**
     * Marker meaning no checkbox has been tapped yet.
     */
    private static final int NO_SELECTION = -1;
    private List<RedpacketBean> redPockets;
    private Context context;

    /**
     * Adapter position of the most recently tapped checkbox, or NO_SELECTION before any tap.
     */
    private int selectedPosition = NO_SELECTION;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_, int position) {
        // The cast holds because createHolder is the only source of holders here.
        CouponActHolder holder = (CouponActHolder) holder_;
        bindHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SettlementRedPocketGroupAdapter(Context context, List<RedpacketBean> mRedPockets) {
        this.context = context;
        this.redPockets = mRedPockets;
    }

    public CouponActHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.settlement_red_pocket_group_item, parent, false);
        return new CouponActHolder(view);
    }

    public void bindHolder(final CouponActHolder holder, final int position) {
        RedpacketBean bean = redPockets.get(position);
        // An is_checked of 1 means checked; any other value leaves the box unchecked.
        holder.cbRedPocket.setChecked(bean.getIs_checked() == 1);

        // The "不使用" group gets no amount line. Any other group shows its current_use_money to two
        // decimals, so "5" becomes "-¥5.00元"; a non-numeric value makes Double.valueOf throw.
        if (!"不使用".equals(bean.getGroup_name())) {
            String current_use_money = String.format("%.2f", Double.valueOf(bean.getCurrent_use_money()));
            holder.tvContent.setText("-¥" + current_use_money + "元");
            holder.tvContent.setVisibility(View.VISIBLE);
        } else {
            holder.tvContent.setVisibility(View.GONE);
        }

        holder.tvTitle.setText(bean.getGroup_name());
        holder.cbRedPocket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before its click listener runs, so tapping a checked
                // box would turn it off. Re-checking it here means a tap always leaves this box
                // checked.
                if (!holder.cbRedPocket.isChecked()) {
                    holder.cbRedPocket.setChecked(true);
                }
                // The position is read at click time rather than captured at bind time, so it
                // follows moved rows. RecyclerView returns -1 while the position is unknown.
                selectedPosition = holder.getAdapterPosition();
                if(checkListener != null) {
                    checkListener.onRedPocketChecked(selectedPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return (redPockets != null && redPockets.size() > 0) ? redPockets.size() : 0;
    }

    public void setRedPockets(List<RedpacketBean> redPockets) {
        this.redPockets = redPockets;
        // Triggers a full rebind, which reapplies is_checked for every row.
        notifyDataSetChanged();
    }

    public void setOnRedPocketCheckListener(OnRedPocketCheckListener listener){
        this.checkListener = listener;
    }

    /**
     * May be null, in which case a tap only updates selectedPosition.
     */
    private OnRedPocketCheckListener checkListener;

    public interface OnRedPocketCheckListener{
        void onRedPocketChecked(int position);
    }

    public class CouponActHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_content)
        TextView tvContent;

        @BindView(R.id.cb_red_pocket)
        CheckBox cbRedPocket;

        @BindView(R.id.ll_red_pocket_layout)
        LinearLayout llRedPocketLayout;

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.rl_red_pocket_layout)
        RelativeLayout rlRedPocketLayout;

        public CouponActHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated
            // SettlementRedPocketGroupAdapter$CouponActHolder_ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
