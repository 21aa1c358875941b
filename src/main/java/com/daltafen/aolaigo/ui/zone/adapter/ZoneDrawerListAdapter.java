/*
 * Backs a filter drawer list in which every row is one checkbox for a SubsBean, SbvmsBean,
 * ZiTiBean, BspfvmsBean or BpafvmsBean item. Each bean's isCheck value is copied into checkStates
 * whenever data is set, and getView reads those states back. Click handling picks its branch from
 * the type of the first item, so a list is expected to hold one kind of bean. SubsBean and
 * BspfvmsBean clicks go to the activity's selectSubItem. The other three kinds toggle locally,
 * with row 0 acting as an "all" choice that excludes the rest. getCheckStates and isAllSelected
 * expose the result.
 */
package com.daltafen.aolaigo.ui.zone.adapter;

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
import com.daltafen.aolaigo.ui.zone.activity.ZoneSearchResultActivity;

import java.util.List;

/**
 * 搜索结果筛选抽屉listview适配器
 */
public class ZoneDrawerListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * 列表项所要展示的数据，包括子分类、品牌、自提点和价格区间等
     */
    public List<Object> items;
    /**
     * 列表项各个条目的选择状态
     */
    public boolean[] checkStates;

    /**
     * Starts true, becomes false once any row other than 0 is toggled, and becomes true again when
     * row 0 is picked.
     */
    private boolean allSelected = true;
    ZoneSearchResultActivity activity;

    public ZoneDrawerListAdapter(ZoneSearchResultActivity activity, List<Object> data) {
        this.inflater = LayoutInflater.from(activity);
        this.items = data;
        this.activity = activity;
        // An empty list leaves checkStates unset; getView is not asked for rows then, because
        // getCount returns 0.
        if (data.size() > 0) {
            initCheckStates(data);
        }
    }

    public void setItems(List<Object> items){
        this.items = items;
        // With an empty list the previous checkStates array is kept, but it is not read while
        // getCount is 0.
        if (items.size() > 0) {
            initCheckStates(items);
        }
        notifyDataSetChanged();
    }

    private void initCheckStates(List<Object> inputList){
        checkStates = new boolean[inputList.size()];
        for(int i = 0; i < inputList.size();i++){
            // Every item must be a BaseBean, or this cast throws ClassCastException.
            BaseBean bean = (BaseBean)inputList.get(i);
            checkStates[i] = bean.isCheck();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // Rows are recycled: a view is inflated only when none is passed in, and its holder
        // travels in the view's tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.search_drawer_item2, null);
            viewHolder.checkBox = (CheckBox) view.findViewById(R.id.cb_checkstate);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }
        // The listener is replaced on every bind; otherwise a recycled checkbox would act on the
        // position of the row it showed before.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items of any type other than these five are ignored on click.
                if(items.get(0) instanceof SubsBean || items.get(0) instanceof BspfvmsBean){
                    activity.selectSubItem(position);
                }else if(items.get(0) instanceof SbvmsBean || items.get(0) instanceof BpafvmsBean || items.get(0) instanceof ZiTiBean){
                    toggleSelection(position);
                }
            }
        });
        // checkStates needs at least position + 1 entries, which holds when it was built from the
        // current items.
        viewHolder.checkBox.setChecked(checkStates[position]);
        if(items.get(position) instanceof SubsBean){
            SubsBean bean = (SubsBean)items.get(position);
            viewHolder.checkBox.setText(bean.getCname() + "/" + bean.getPcount());
        }else if(items.get(position) instanceof SbvmsBean){
            SbvmsBean bean = (SbvmsBean)items.get(position);
            viewHolder.checkBox.setText(bean.getBname());
        }else if(items.get(position) instanceof ZiTiBean){
            ZiTiBean bean = (ZiTiBean)items.get(position);
            viewHolder.checkBox.setText(bean.getZtname());
        }else if(items.get(position) instanceof BspfvmsBean){
            BspfvmsBean bean = (BspfvmsBean)items.get(position);
            // Row 0 shows only getMPrice. Later rows show a range, e.g. MPrice "100" and LPrice
            // "200" give "100-200", while LPrice "0" gives "100" followed by the search_above
            // string.
            if(position == 0){
                viewHolder.checkBox.setText(bean.getMPrice());
            }else{
                if(bean.getLPrice().equals("0")){
                    viewHolder.checkBox.setText(bean.getMPrice() + activity.getString(R.string.search_above));
                }else{
                    viewHolder.checkBox.setText(bean.getMPrice() + "-" + bean.getLPrice());
                }

            }
        }else if(items.get(position) instanceof BpafvmsBean){
            BpafvmsBean bean = (BpafvmsBean)items.get(position);
            viewHolder.checkBox.setText(bean.getAvcap());
        }
        return view;
    }

    /* 视图缓存类，用于优化listview*/
    class ViewHolder{
        private CheckBox checkBox;
    }

    /**
     * 获取各个条目的选择状态
     * @return
     */
    public boolean[] getCheckStates(){
        return checkStates;
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    /**
     * 切换选择状态
     * @param position 选择位置
     */
    private void toggleSelection(int position) {
        // Picking row 0 clears every other row and redraws, e.g. states [false, true, true] become
        // [true, false, false].
        if (position == 0) { // 全部
            allSelected = true;
            checkStates[0] = true;
            for (int i = 1; i < checkStates.length; i++) {
                checkStates[i] = false;
            }
            notifyDataSetChanged();
        }else {
            // Another row flips only its own state and clears row 0, e.g. [true, false, false]
            // with row 2 clicked becomes [false, false, true]. A redraw happens only when row 0
            // changed, because the clicked checkbox already shows its new state.
            allSelected = false;
            checkStates[position] = !checkStates[position];
            // 选择其他条目时取消“全部”
            if (checkStates[0]) {
                checkStates[0] = false;
                notifyDataSetChanged();
            }
        }
    }
}
