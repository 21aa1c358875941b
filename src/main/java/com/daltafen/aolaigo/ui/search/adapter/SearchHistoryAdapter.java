/*
 * Lists search history strings in rows inflated from a layout the caller supplies, each row with a
 * delete control. A delete click passes that row's string to the hosting SearchActivity and then
 * asks the list to redraw.
 */
package com.daltafen.aolaigo.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daltafen.aolaigo.ui.search.SearchActivity;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter{

	Context mContext;
	/**
	 * Layout id for each row; it must contain the txtHistory and txtDelete views that
	 * SearchHistoryEntries looks up.
	 */
	private int resResourceId = 0;// 去读的布局文件
	List<String> historys;
	private LayoutInflater mLayoutInflater;
	
	public SearchHistoryAdapter(Context mContext, int resResourceId,List<String> historys) {
		this.mContext = mContext;
		this.resResourceId = resResourceId;
		this.historys = historys;
		mLayoutInflater=LayoutInflater.from(this.mContext);
	}

	@Override
	public int getCount() {
		return historys.size();
	}

	@Override
	public Object getItem(int position) {
		return historys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SearchHistoryEntries entry = null;

		if (null == convertView) {
			convertView = mLayoutInflater.inflate(resResourceId, null);
			entry = new SearchHistoryEntries(this, convertView);
			convertView.setTag(entry);
		} else {
			entry = (SearchHistoryEntries) convertView.getTag();
		}
		entry.txtHistory.setText(historys.get(position));
		
		// Rebound on each call so a recycled row deletes the entry it now shows; mContext must be
		// a SearchActivity or the cast throws ClassCastException.
		entry.txtDelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((SearchActivity)mContext).remomeHistory(historys.get(position));
				notifyDataSetChanged();
			}
			
		});
		
		return convertView;
	}

	

}
