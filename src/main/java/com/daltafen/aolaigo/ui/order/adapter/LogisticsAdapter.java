/*
 * Renders LogisticsBean entries as a tracking timeline. Each row shows the entry's text and time.
 * Row 0 gets a highlighted marker and hides its downLine. It uses the orange "marked" icon when
 * its text contains the sign_served string and green otherwise. All other rows get a plain marker
 * and show the line. Rows are recycled through a LogisticsViewHolder kept in the view's tag.
 */
package com.daltafen.aolaigo.ui.order.adapter;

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

/**
 * 自定义适配器
 */
public class LogisticsAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<LogisticsBean> logisticsList;
	private Context context;
	public LogisticsAdapter(Context context, List<LogisticsBean> logisticsList) {
		inflater = LayoutInflater.from(context);
		this.logisticsList = logisticsList;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so getView and getItem are never asked for a position in
		// that case.
		return logisticsList == null ? 0 : logisticsList.size();
	}
	
	@Override
	public Object getItem(int position) {
		return logisticsList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LogisticsViewHolder holder = null;
		if (convertView == null) {
			holder = new LogisticsViewHolder(this);
			// Inflating with a null parent means the root's layout params in item_logistics are
			// not applied.
			convertView = inflater.inflate(R.layout.item_logistics, null);
			holder.statusText = (TextView) convertView.findViewById(R.id.statuTxt);
			holder.timeText = (TextView) convertView.findViewById(R.id.timeTxt);
			holder.downLine = (TextView) convertView.findViewById(R.id.downLine);
			holder.markText = (TextView) convertView.findViewById(R.id.markTxt);
			convertView.setTag(holder);
		} else {
			holder = (LogisticsViewHolder) convertView.getTag();
		}
		
		holder.statusText.setText(logisticsList.get(position).getTxt());
		holder.timeText.setText(logisticsList.get(position).getTime());
		
		// Only position 0 gets the highlighted style. Every branch sets the icon, the text color
		// and the line visibility, so a recycled row never keeps its previous style.
		if (position == 0) {
			if (logisticsList.get(position).getTxt().contains(context.getString(R.string.sign_served))) {
				Drawable drawable = context.getResources().getDrawable(R.drawable.marked);
				// setCompoundDrawables draws with the drawable's own bounds. Without setBounds the
				// icon would have zero size and not appear.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.markText.setCompoundDrawables(drawable, null, null, null);
				holder.statusText.setTextColor(context.getResources().getColor(R.color.detail_orange));
			} else {
				Drawable drawable = context.getResources().getDrawable(R.drawable.mark_green);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.markText.setCompoundDrawables(drawable, null, null, null);
				holder.statusText.setTextColor(context.getResources().getColor(R.color.text_green));
			}
			holder.downLine.setVisibility(View.INVISIBLE);
		} else {
			Drawable drawable = context.getResources().getDrawable(R.drawable.xx);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.markText.setCompoundDrawables(drawable, null, null, null);
			holder.statusText.setTextColor(context.getResources().getColor(R.color.text_normal));
			holder.downLine.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
}
