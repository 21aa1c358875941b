/*
 * Shows a list of logistics tracking entries, each row holding an entry's text and time, and
 * highlights the first row when its text contains a given string resource. getView inflates each
 * row once and keeps its views in a LogisticsHolder stored as the view's tag. Later calls that
 * reuse the view read the holder back from the tag. Every call resets the icon, colors and
 * connector lines, so a reused row never keeps the style of the row it showed before.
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
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.LookUpLogisticsBean;

import java.util.List;

public class LookUpLogisticsAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * Keeps the caller's list reference as given. getCount and getView read it on each call, so
	 * changes to the list show up after the adapter is notified.
	 */
	private List<LookUpLogisticsBean.DataEntity.DatasEntity> items;

	private LayoutInflater inflater;
	
	public LookUpLogisticsAdapter(Context context,
			List<LookUpLogisticsBean.DataEntity.DatasEntity> items) {
		super();
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LogisticsHolder holder = null;
		// A reused convertView already carries its holder in the tag. Only a new view needs
		// inflating and its child lookups.
		if(convertView == null){
			
			convertView = inflater.inflate(R.layout.returnexchange_lookup_logistics_item, null);
			holder = new LogisticsHolder(convertView);
			convertView.setTag(holder);
			
		}else{
			
			holder = (LogisticsHolder) convertView.getTag();
		}
		
		holder.txtView.setText(items.get(position).getTxt());
		holder.timeView.setText(items.get(position).getTime());
		
		// Only row 0 can get the highlight style. Every other row always gets the normal style.
		if(position == 0){
			
			// The highlight is chosen by a substring match on the entry text against the string
			// resource, not by a status field.
			if(items.get(position).getTxt().contains(context.getString(R.string.logistics_have_sign_1))){
				
				Drawable drawable = context.getResources().getDrawable(R.drawable.return_logitis_point_focus);
				// setCompoundDrawables draws a drawable only within the bounds already set on it.
				// Without this call the icon would have no size and would not show.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.deliveryIcon.setCompoundDrawables(drawable, null,null,null);
				holder.txtView.setTextColor(context.getResources().getColor(R.color.orange_huang));
				holder.timeView.setTextColor(context.getResources().getColor(R.color.orange_huang));
				
			}else{
				
				Drawable drawable = context.getResources().getDrawable(R.drawable.return_logitis_point_normal);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.deliveryIcon.setCompoundDrawables(drawable, null,null,null);
				holder.txtView.setTextColor(context.getResources().getColor(R.color.lightgrey));
				holder.timeView.setTextColor(context.getResources().getColor(R.color.darkorchid_gray));
			} 
		
			// Row 0 has no line above its dot. All other rows show the top line.
			holder.topLine.setVisibility(View.INVISIBLE);
			
		}else{
			
			// Both branches must set the icon and both text colors, because a recycled row may
			// still carry the highlight from row 0.
			Drawable drawable = context.getResources().getDrawable(R.drawable.return_logitis_point_normal);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.deliveryIcon.setCompoundDrawables(drawable, null,null,null);
			holder.txtView.setTextColor(context.getResources().getColor(R.color.lightgrey));
			holder.timeView.setTextColor(context.getResources().getColor(R.color.darkorchid_gray));
			holder.topLine.setVisibility(View.VISIBLE);
		}
		
		// The bottom line is hidden on every row, whatever its position.
		holder.bottomLine.setVisibility(View.INVISIBLE);
		
		return convertView;
	}

	class LogisticsHolder{
		
		TextView txtView,timeView,topLine,bottomLine,deliveryIcon;
		
		LogisticsHolder(View view) {
			
			txtView = (TextView) view.findViewById(R.id.tv_txt);
			timeView = (TextView) view.findViewById(R.id.tv_time);
			topLine = (TextView) view.findViewById(R.id.tv_topline);
			bottomLine = (TextView) view.findViewById(R.id.text_bottom_line);
			deliveryIcon = (TextView) view.findViewById(R.id.tv_delivery_icon);
		}
		
	}
}
