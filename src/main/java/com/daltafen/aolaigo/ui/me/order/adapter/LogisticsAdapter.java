/*
 * Shows a parcel's tracking entries as a vertical timeline. Each row has the entry's text and
 * time, an icon and a connector line. Only the first row is highlighted: its connector is hidden,
 * and its icon and text colour depend on whether its text contains the signed-for string resource.
 * Every other row gets a plain icon, light grey text and a visible connector. Rows reuse
 * convertView, keeping a LogisticsViewHolder in the tag.
 */
package com.daltafen.aolaigo.ui.me.order.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.order.bean.LogisticsBean;

import java.util.List;

public class LogisticsAdapter extends BaseAdapter {
    private Context context;
    private List<LogisticsBean> logistics;
    private LayoutInflater inflater;

    public LogisticsAdapter(Context context, List<LogisticsBean> logistics) {
        inflater = LayoutInflater.from(context);
        this.logistics = logistics;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return logistics == null ? 0 : logistics.size();
    }

    @Override
    public Object getItem(int position) {
        return logistics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogisticsViewHolder holder;
        // A new row finds its four views once and keeps them in its tag; a recycled row takes them
        // back from the tag.
        if (convertView == null) {
            holder = new LogisticsViewHolder();
            convertView = inflater.inflate(R.layout.order_logistics_item, null);
            holder.txtView = (TextView) convertView.findViewById(R.id.tv_txt);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.topLineView = (TextView) convertView.findViewById(R.id.tv_topline);
            holder.iconView = (TextView) convertView.findViewById(R.id.tv_delivery_icon);
            convertView.setTag(holder);
        } else {
            holder = (LogisticsViewHolder) convertView.getTag();
        }

        // 加载数据
        holder.txtView.setText(logistics.get(position).getTxt());
        holder.timeView.setText(logistics.get(position).getTime());
        /** the first item is highlight*/
        if (position == 0) {
            // This is a contains match, so any text holding the resource string counts as signed
            // for. That gives the arrival icon and rose_red text; otherwise the row gets the
            // delivery icon and grass green text.
            if (logistics.get(position).getTxt().contains(context.getString(R.string.logistics_have_sign))) { // 已签收
                Drawable drawable = context.getResources().getDrawable(R.drawable.order_logistics_page_arrive);
                // setCompoundDrawables needs bounds already set, so the drawable is sized to its
                // minimum width and height first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.iconView.setCompoundDrawables(drawable, null, null, null);
                holder.txtView.setTextColor(context.getResources().getColor(R.color.rose_red));
            } else {
                Drawable drawable = context.getResources().getDrawable(R.drawable.order_delivery_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.iconView.setCompoundDrawables(drawable, null, null, null);
                holder.txtView.setTextColor(context.getResources().getColor(R.color.grassgreen));
            }
            // INVISIBLE hides the line but keeps its space in the layout.
            holder.topLineView.setVisibility(View.INVISIBLE);
        } else {
            // Each non-first row resets its icon, colour and line, which a recycled first row
            // would otherwise carry over.
            Drawable drawable = context.getResources().getDrawable(R.drawable.order_delivery_icon2);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.iconView.setCompoundDrawables(drawable, null, null, null);
            holder.txtView.setTextColor(context.getResources().getColor(R.color.lightgrey));
            holder.topLineView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * iconView is a TextView whose left compound drawable serves as the row's icon.
     */
    class LogisticsViewHolder {
        private TextView txtView;
        private TextView timeView;
        private TextView iconView;
        private TextView topLineView;
    }
}
