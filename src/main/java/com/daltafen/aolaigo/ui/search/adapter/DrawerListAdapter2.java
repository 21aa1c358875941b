/*
 * Backs a filter drawer list of checkbox rows, one per bean in dataList, and keeps each row's
 * checked flag in check_state, seeded from BaseBean.isCheck whenever data is set. Row clicks are
 * routed by the type of the first bean. Two bean types hand the position to the activity for
 * single selection. The other two toggle locally through multiSelect, where row 0 acts as an
 * exclusive first entry. The activity reads the flags back through getCheckStateList.
 */
package com.daltafen.aolaigo.ui.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.search.SearchResultActivity2;
import com.daltafen.aolaigo.ui.search.bean.BaseBean;
import com.daltafen.aolaigo.ui.search.bean.BpafvmsBean;
import com.daltafen.aolaigo.ui.search.bean.BspfvmsBean;
import com.daltafen.aolaigo.ui.search.bean.SbvmsBean;
import com.daltafen.aolaigo.ui.search.bean.SubsBean;

import java.util.List;

public class DrawerListAdapter2 extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * One flag per row, indexed like dataList; it is rebuilt only when a non-empty list arrives,
	 * so an empty list keeps the previous array (null if none was ever built).
	 */
	public boolean[] check_state;
	/** 筛选数据封装成的实体类bean */
	public List<Object> dataList;
	SearchResultActivity2 activity;

	public DrawerListAdapter2(SearchResultActivity2 activity,
			List<Object> dataList) {
		this.inflater = LayoutInflater.from(activity);
		this.dataList = dataList;
		this.activity = activity;
		if (dataList.size() > 0) {
			initData(this.dataList);
		}
	}

	/**
	 * 初始化数据
	 * 
	 * @param dataList
	 */
	private void initData(List<Object> dataList) {
		// Every element must be a BaseBean, otherwise the cast throws ClassCastException.
		check_state = new boolean[dataList.size()];
		for (int i = 0; i < dataList.size(); i++) {
			BaseBean bean = (BaseBean) dataList.get(i);
			check_state[i] = bean.isCheck();
		}
	}

	/**
	 * 多选
	 * 
	 * @param position
	 */
	final void multiSelect(int position) {
		// Row 0 clears every other row, e.g. [false,true,true] becomes [true,false,false].
		if (position == 0) {
			check_state[0] = true;
			for (int i = 1; i < check_state.length; i++) {
				check_state[i] = false;
			}
			notifyDataSetChanged();
			return;
		} else {
			// Any other row flips its own flag and unchecks row 0: tapping row 2 on
			// [true,false,false] gives [false,false,true], and tapping it again gives
			// [false,false,false].
			if (!check_state[position]) {
				check_state[position] = true;
			} else {
				check_state[position] = false;
			}
			// A redraw is requested here only when row 0 was checked, so its checkbox shows the
			// cleared state.
			if (check_state[0] == true) {
				check_state[0] = false;
				notifyDataSetChanged();
				return;
			}
		}
	}

	public void changeData(List<Object> dataList) {
		this.dataList = dataList;
		if (dataList.size() > 0) {
			initData(this.dataList);
		}
		notifyDataSetChanged();
	}

	public boolean[] getCheckStateList() {
		return check_state;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		DrawerViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new DrawerViewHolder(this);
			convertView = inflater.inflate(R.layout.item_drawer_checkstation,
					null);
			viewHolder.cb_checkstate = (CheckBox) convertView
					.findViewById(R.id.cb_checkstate);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (DrawerViewHolder) convertView.getTag();
		}
		// The listener is reset on every bind so that a recycled view reports the position it
		// currently shows.
		viewHolder.cb_checkstate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The first bean decides the mode for the whole list, so all beans are taken to
				// share one type.
				if (dataList.get(0) instanceof SubsBean
						|| dataList.get(0) instanceof BspfvmsBean) {
					activity.singleSelectTypeAndPrice(position);
				} else if (dataList.get(0) instanceof SbvmsBean
						|| dataList.get(0) instanceof BpafvmsBean) {
					multiSelect(position);
				}
			}
		});
		// The checkbox is set from check_state rather than from the bean, so flags changed by
		// multiSelect survive redraws.
		viewHolder.cb_checkstate.setChecked(check_state[position]);
		if (dataList.get(position) instanceof SubsBean) {
			SubsBean bean = (SubsBean) dataList.get(position);
			viewHolder.cb_checkstate.setText(bean.getCname() + "/"
					+ bean.getPcount());
		} else if (dataList.get(position) instanceof SbvmsBean) {
			SbvmsBean bean = (SbvmsBean) dataList.get(position);
			viewHolder.cb_checkstate.setText(bean.getBname());
		} else if (dataList.get(position) instanceof BspfvmsBean) {
			BspfvmsBean bean = (BspfvmsBean) dataList.get(position);
			// Row 0 of a price list shows only MPrice. Other rows show "M-L", e.g. "100" and "200"
			// give "100-200", or MPrice followed by R.string.on when LPrice is "0".
			if (position == 0) {
				viewHolder.cb_checkstate.setText(bean.getMPrice());
			} else {
				if (bean.getLPrice().equals("0")) {
					viewHolder.cb_checkstate.setText(bean.getMPrice() + activity.getString(R.string.on));
				} else {
					viewHolder.cb_checkstate.setText(bean.getMPrice() + "-"
							+ bean.getLPrice());
				}
			}
		}
		return convertView;
	}
}
