/*
 * Supplies the option chips for a goods detail attribute as CheckBox items to a
 * CustomAdapter-based view. list holds the labels, booleanList holds per-item enabled flags that
 * start all true, and current holds the selected index. getView hides empty labels, greys out and
 * unchecks disabled items, and checks only the enabled item at current. Callers change these
 * public fields directly, and the changes show the next time a row is bound.
 */
package com.daltafen.aolaigo.ui.gooddetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.daltafen.aolaigo.R;
import com.custom.vg.list.CustomAdapter;

public class GoodsDetailAttrsAdapter extends CustomAdapter {
	/**
	 * -1 matches no position, so nothing starts checked.
	 */
	public int current=-1;
    private Context context;
    private LayoutInflater inflater;
    private String[] list;
    public boolean[] booleanList;//每项是否可选
    
    public GoodsDetailAttrsAdapter(Context context, String[] list) {
    	this.context = context;
    	this.list = list;
    	booleanList=new boolean[list.length];
    	for (int i = 0; i < booleanList.length; i++) {
			booleanList[i]=true;
		}
        inflater = LayoutInflater.from(context);
    }
    
    public int getCount() {
    	return list.length;
    }
    
	public Object getItem(int position) {
		return list[position].toString();
	}
	
	public long getItemId(int position) {
		return position;
	}
	
	public String[] getList() {
		return list;
	}

	/**
	 * booleanList is not resized here, so a replacement list must not be longer than the one given
	 * to the constructor.
	 */
	public void setList(String[] list) {
		this.list = list;
	}
	
	
	public View getView(int position, View convertView, ViewGroup parent) {
		Entries entries;
		if (convertView==null) {
			convertView = inflater.inflate(R.layout.goods_detail_color_or_size_item, parent, false);
			entries = new Entries(convertView);
			convertView.setTag(entries);
		} else {
			entries = (Entries)convertView.getTag();
		}
		entries.info.setText(list[position]);
		// An empty label hides the item but it still counts toward getCount.
		if (list[position].equals("")) {
			convertView.setVisibility(View.GONE);
		} else {
			convertView.setVisibility(View.VISIBLE);
		}
		
		entries.info.setEnabled(booleanList[position]);
		// Restores the original background first so a recycled view that showed a disabled item
		// does not keep the disabled shape.
		entries.info.setBackgroundDrawable(entries.background);
		// A disabled option gets the disabled background and is never shown checked.
		// Only enabled options are checked or cleared against current.
		if (!booleanList[position]) {
			entries.info.setBackgroundResource(R.drawable.goods_detail_color_disable_shape);
			entries.info.setChecked(false);
		} else if (current == position) {
			entries.info.setChecked(true);
		} else {
			entries.info.setChecked(false);
		}
		
        return convertView;
    }
	
	class Entries {
		CheckBox info;
		android.graphics.drawable.Drawable background;
		public Entries(View v){
			info = (CheckBox) v.findViewById(R.id.textView_huan_info);
			// Captured right after inflation, before any disabled drawable is applied, so it is
			// the layout's own background.
			background = info.getBackground();
		}
	}
}
