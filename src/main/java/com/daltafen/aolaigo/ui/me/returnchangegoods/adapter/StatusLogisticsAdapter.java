/*
 * Lists status and logistics log entries as a timeline, each row showing content, time and a dot
 * icon on the left. Row 0 is drawn as the current step, with the focus dot, orange text and a
 * hidden top connecting line. Every other row uses the normal dot, grey text and a visible top
 * line. Rows reuse convertView through a LogViewHolder kept in the view's tag.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.StatusLogBean;

import java.util.List;

public class StatusLogisticsAdapter extends BaseAdapter {
    private Context context;
    private List<StatusLogBean.DataEntity.LogsEntity> logs;
    private LayoutInflater inflater;

    public StatusLogisticsAdapter(Context context, List<StatusLogBean.DataEntity.LogsEntity> logs) {
        this.context = context;
        this.logs = logs;
        // Created once here and reused for every row inflation.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return logs.size();
    }

    @Override
    public Object getItem(int position) {
        return logs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.returnexchange_status_logistics_item, null);
            holder = new LogViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LogViewHolder) convertView.getTag();
        }
        holder.contentText.setText(logs.get(position).getContent());
        holder.timeText.setText(logs.get(position).getTime());
        // Both branches set the icon, both text colours and the top line, so a recycled view that
        // was row 0 is fully restyled when it shows a later entry.
        if (position == 0) {
            Drawable leftImg = context.getResources().getDrawable(R.drawable.return_logitis_point_focus);   //左边图标显示
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; with empty bounds the icon would not show.
            leftImg.setBounds(0, 0, leftImg.getMinimumWidth(), leftImg.getMinimumHeight());
            holder.deliveryIcon.setCompoundDrawables(leftImg, null, null, null);
            holder.contentText.setTextColor(context.getResources().getColor(R.color.orange_huang));
            holder.timeText.setTextColor(context.getResources().getColor(R.color.orange_huang));
            // INVISIBLE rather than GONE keeps the line's space, so the first row's layout lines
            // up with the others.
            holder.topLine.setVisibility(View.INVISIBLE);

        } else {
            Drawable leftImg = context.getResources().getDrawable(R.drawable.return_logitis_point_normal);   //左边图标显示
            leftImg.setBounds(0, 0, leftImg.getMinimumWidth(), leftImg.getMinimumHeight());
            holder.deliveryIcon.setCompoundDrawables(leftImg, null, null, null);
            holder.contentText.setTextColor(context.getResources().getColor(R.color.lightgrey));
            holder.timeText.setTextColor(context.getResources().getColor(R.color.darkorchid_gray));
            holder.topLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Holds the row's views, looked up once when the row is inflated.
     */
    class LogViewHolder {
        TextView contentText;
        TextView timeText;
        TextView topLine;
        TextView spareText;
        TextView deliveryIcon;

        LogViewHolder(View view) {
            this.contentText = (TextView) view.findViewById(R.id.tv_txt);
            this.timeText = (TextView) view.findViewById(R.id.tv_time);
            this.topLine = (TextView) view.findViewById(R.id.tv_topline);
            this.deliveryIcon = (TextView) view.findViewById(R.id.tv_delivery_icon);
        }
    }
}
