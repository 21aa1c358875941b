/*
 * Shows a drawer list of filter options as check boxes. dataList holds one kind of search bean,
 * and checkStates keeps a parallel array of ticks seeded from each bean's isCheck. The class of
 * the first element decides what a tap does: subcategory and price lists hand the position to
 * SingleMallActivity.selectSubCategory, while the other lists toggle ticks here through
 * onItemChecked. Position 0 acts as an "all" entry, and isAllSelected and getCheckStates let the
 * activity read the result.
 */
package com.daltafen.aolaigo.ui.findmall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.search.bean.BaseBean;
import com.daltafen.aolaigo.ui.category.search.bean.BpafvmsBean;
import com.daltafen.aolaigo.ui.category.search.bean.BspfvmsBean;
import com.daltafen.aolaigo.ui.category.search.bean.SbvmsBean;
import com.daltafen.aolaigo.ui.category.search.bean.SubsBean;
import com.daltafen.aolaigo.ui.category.search.bean.ZiTiBean;
import com.daltafen.aolaigo.ui.findmall.SingleMallActivity;

import java.util.List;

public class FindShopDrawerListAdapter2 extends BaseAdapter {
	private LayoutInflater inflater;
	/** 保存选中状态的数组 */
	public boolean[] checkStates;
	SingleMallActivity  activity;
	/** 父页面传进来的列表数据 **/
	public  List<Object> dataList;
	/** 是否显示全部 */
	private boolean allSelected = true;
	public FindShopDrawerListAdapter2(SingleMallActivity activity, List<Object> data_list) {
		inflater = LayoutInflater.from(activity);
		this.dataList = data_list;
		this.activity = activity;
		// An empty list skips initCheckStates and leaves checkStates as it was; getCount is then
		// 0, so getView never reads it.
		if (data_list.size() > 0) {
			initCheckStates(data_list);
		}
	}
	/**
	 * Rebuilds the ticks from the new beans, discarding any toggles made on the old list, then
	 * redraws.
	 */
	public void setData(List<Object> data_list) {
		this.dataList = data_list;
		if (data_list.size() > 0) {
			initCheckStates(data_list);
		}
		notifyDataSetChanged();
	}

	/**
	 * The array has the same length and order as dataList; every element must be a BaseBean, or
	 * the cast throws ClassCastException.
	 */
	private void initCheckStates(List<Object> data_list) {
		checkStates = new boolean[data_list.size()];
		for (int i = 0; i < data_list.size(); i++) {
			BaseBean bean = (BaseBean) data_list.get(i);
			checkStates[i] = bean.isCheck();

		}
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
		DrawerViewHolder holder = null;
		if (convertView == null) {
			holder = new DrawerViewHolder();
			convertView = inflater.inflate(R.layout.search_drawer_item2, null);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_checkstate);
			convertView.setTag(holder);
		} else {
			holder = (DrawerViewHolder) convertView.getTag();
		}
		// The listener is set again on every bind because a recycled row may now stand for a
		// different position.
		holder.checkBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dispatch depends on the first element's class, so the list is expected to hold a
				// single bean type.
				if (dataList.get(0) instanceof SubsBean){
					activity.selectSubCategory(position);
				}else if (dataList.get(0) instanceof BspfvmsBean){
					activity.selectSubCategory(position);
				}else if (dataList.get(0) instanceof SbvmsBean){
					onItemChecked(position);
				}else if (dataList.get(0) instanceof BpafvmsBean){
					onItemChecked(position);
				}else if (dataList.get(0) instanceof ZiTiBean){
					onItemChecked(position);
				}
			}
		});

		// Ticks come from checkStates rather than the beans, so toggles made in onItemChecked
		// survive scrolling.
		holder.checkBox.setChecked(checkStates[position]);
		if (dataList.get(position) instanceof SubsBean) {
			SubsBean bean = (SubsBean) dataList.get(position);
			holder.checkBox.setText(bean.getCname()+"/"+bean.getPcount());
		}else if (dataList.get(position) instanceof SbvmsBean) {
			SbvmsBean bean = (SbvmsBean) dataList.get(position);
			holder.checkBox.setText(bean.getBname());
		}else if (dataList.get(position) instanceof ZiTiBean) {
			ZiTiBean bean = (ZiTiBean) dataList.get(position);
			holder.checkBox.setText(bean.getZtname());
		}else if (dataList.get(position) instanceof BspfvmsBean) {
			BspfvmsBean bean = (BspfvmsBean) dataList.get(position);
			// Row 0 shows its MPrice alone. An LPrice of "0" marks an open upper bound, giving
			// e.g. "500" followed by the search_above text; otherwise the range reads like
			// "100-200".
			if(position==0) {
				holder.checkBox.setText(bean.getMPrice());
			}else if(bean.getLPrice().equals("0")){
				holder.checkBox.setText(bean.getMPrice()+activity.getString(R.string.search_above));
			}else{
				holder.checkBox.setText(bean.getMPrice()+"-"+bean.getLPrice());
			}
		}else if (dataList.get(position) instanceof BpafvmsBean) {
			BpafvmsBean bean = (BpafvmsBean) dataList.get(position);
			holder.checkBox.setText(bean.getAvcap());
		}
		return convertView;
	}

	class DrawerViewHolder {
		private CheckBox checkBox;
	}

	public boolean[] getCheckStates() {
		return checkStates;
	}

	public boolean isAllSelected() {
		return allSelected;
	}

	/**
	 * Keeps position 0 as an "all" choice that excludes the others. Tapping 0 ticks it, clears the
	 * rest and redraws. Tapping any other row flips it and clears allSelected. E.g. with
	 * [true,false,false], a tap on 2 gives [false,false,true] and a redraw; a second tap on 2
	 * gives [false,false,false] with no redraw, since the box already shows its own toggle.
	 */
	private void onItemChecked(int position) {
		if (position == 0) {
			allSelected = true;
			checkStates[0] = true;
			for (int i = 1; i < checkStates.length; i++) {
				checkStates[i] = false;
			}
			notifyDataSetChanged();
		} else {
			allSelected = false;
			if (!checkStates[position]) {
				checkStates[position] = true;
			} else {
				checkStates[position] = false;
			}
			if (checkStates[0]) {
				checkStates[0] = false;
				notifyDataSetChanged();
			}
		}
	}

}
