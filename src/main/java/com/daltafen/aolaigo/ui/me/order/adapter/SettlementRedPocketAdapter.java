/*
 * Shows red packet rows, each with a checkbox, a title and the amount formatted as a negative
 * price. A checkbox tap only reports the position and new checked state to
 * OnRedPocketCheckListener; the adapter never changes the beans itself, so what the box shows
 * after the next bind comes from is_checked in data the caller supplies through setRedPockets.
 */
package com.daltafen.aolaigo.ui.me.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.RedpacketDataBean;

import java.util.List;

public class SettlementRedPocketAdapter extends BaseAdapter {
    private List<RedpacketDataBean> redPockets;
    private Context context;
    private OnRedPocketCheckListener checkListener;
    private int selectedIndex;

    public SettlementRedPocketAdapter(Context context, List<RedpacketDataBean> redPockets) {
        this.context = context;
        this.redPockets = redPockets;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return redPockets == null ? 0 : redPockets.size();
    }

    @Override
    public Object getItem(int position) {
        return redPockets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.settlement_red_pocket_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RedpacketDataBean data = redPockets.get(position);
        // Checked state is set from the bean on every bind so a recycled row doesn't keep another
        // row's box state.
        holder.cbRedPocket.setChecked(data.getIs_checked() == 1);
        // Formats to two decimals, so an amount of 5 shows as "-¥5.00元".
        String money = String.format("%.2f",Double.valueOf(data.getRedpacket_money()));
        holder.tvContent.setText("-¥"+money+"元");
        holder.tvTitle.setText(data.getRedpacket_name());
        holder.cbRedPocket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkListener != null) {
                    // isChecked is read after the tap has toggled the box, so it reports the new
                    // state.
                    checkListener.onChecked(position,holder.cbRedPocket.isChecked());
                }
            }
        });
        return convertView;
    }

    public void setRedPockets(List<RedpacketDataBean> redPockets) {
        this.redPockets = redPockets;
        notifyDataSetChanged();
    }
    public void setCheckListener(OnRedPocketCheckListener checkListener) {
        this.checkListener = checkListener;
    }
    public interface OnRedPocketCheckListener {
        public void onChecked(int position, boolean isChecked);
    }
    /**
     * Fields are filled by the generated binding class through ButterKnife.bind when the holder is
     * created.
     */
    class ViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.cb_red_pocket)
        CheckBox cbRedPocket;
        @BindView(R.id.ll_red_pocket_layout)
        LinearLayout llRedPocketLayout;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
