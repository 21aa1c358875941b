/*
 * Shows one filter group's options as check boxes. Each option's checked state is copied into
 * `check_state` on construction and on `changeData`. Clicks are routed by the type of the first
 * list element. Category and price groups call back into `SearchResultActivity2` for single
 * selection. Brand, attribute and pickup groups toggle states locally through `multiSelect`, where
 * position 0 acts as an "any" option that excludes the others.
 */
package com.daltafen.aolaigo.ui.category.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.search.SearchResultActivity2;
import com.daltafen.aolaigo.ui.category.search.bean.BaseBean;
import com.daltafen.aolaigo.ui.category.search.bean.BpafvmsBean;
import com.daltafen.aolaigo.ui.category.search.bean.BspfvmsBean;
import com.daltafen.aolaigo.ui.category.search.bean.SbvmsBean;
import com.daltafen.aolaigo.ui.category.search.bean.SubsBean;
import com.daltafen.aolaigo.ui.category.search.bean.ZiTiBean;

import java.util.List;

public class DrawerListAdapter2 extends BaseAdapter {
    /**
     * Parallel to dataList; index i holds whether option i is checked.
     */
    public boolean check_state[];
    private boolean isSelectedFirst = true;
    private LayoutInflater inflater;
    public List<Object> dataList;
    SearchResultActivity2 activity;

    public DrawerListAdapter2(SearchResultActivity2 activity, List<Object> dataList) {
        inflater = LayoutInflater.from(activity);
        this.dataList = dataList;
        this.activity = activity;
        // An empty list leaves check_state null. getCount is then 0, so getView never reads it.
        if (dataList.size() > 0) {
            initData(dataList);
        }
    }

    //抽屉筛选排序点击后调用
    public void changeData(List<Object> dataSource) {
        dataList = dataSource;
        if (dataList.size() > 0) {
            initData(dataList);
        }
        notifyDataSetChanged();
    }

    /**
     * Every element must be a BaseBean, or the cast throws.
     */
    private void initData(List<Object> value) {
        check_state = new boolean[value.size()];
        for (int i = 0; i < value.size(); i++) {
            BaseBean bean = (BaseBean) value.get(i);
            check_state[i] = bean.isCheck();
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.search_drawer_item2, null);
            holder.cb_checkstate = (CheckBox) convertView.findViewById(R.id.cb_checkstate);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (dataList != null) {
            holder.cb_checkstate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//点击后
                    // The list is treated as one group, so the first element decides single or
                    // multiple selection for every row.
                    if (dataList.get(0) instanceof SubsBean) {
                        activity.singleSelectTypeAndPrice(position);
                    } else if (dataList.get(0) instanceof SbvmsBean) {
                        multiSelect(position);
                    } else if (dataList.get(0) instanceof BspfvmsBean) {
                        activity.singleSelectTypeAndPrice(position);
                    } else if (dataList.get(0) instanceof BpafvmsBean) {
                        multiSelect(position);
                    } else if (dataList.get(0) instanceof ZiTiBean) {//自提方式 多选
                        multiSelect(position);
                    }
                }
            });

            // Requires check_state to match dataList in length, which changeData keeps by
            // rebuilding it.
            holder.cb_checkstate.setChecked(check_state[position]);//根据保存的点击的状态显示cb
            if (dataList.get(position) instanceof SubsBean) {
                SubsBean bean = (SubsBean) dataList.get(position);
                holder.cb_checkstate.setText(bean.getCname() + "/" + bean.getPcount());
            } else if (dataList.get(position) instanceof SbvmsBean) {
                SbvmsBean bean = (SbvmsBean) dataList.get(position);
                holder.cb_checkstate.setText(bean.getBname());
            } else if (dataList.get(position) instanceof ZiTiBean) {
                ZiTiBean bean = (ZiTiBean) dataList.get(position);
                holder.cb_checkstate.setText(bean.getZtname());
            } else if (dataList.get(position) instanceof BspfvmsBean) {
                BspfvmsBean bean = (BspfvmsBean) dataList.get(position);
                // The first price option shows only its MPrice. An LPrice of "0" marks an open
                // range, so "500","0" shows 500 plus the "above" text, and "100","200" shows
                // "100-200".
                if (position == 0) {
                    holder.cb_checkstate.setText(bean.getMPrice());
                } else {
                    if (bean.getLPrice().equals("0")) {
                        holder.cb_checkstate.setText(bean.getMPrice() + activity.getString(R.string.search_above));
                    } else {
                        holder.cb_checkstate.setText(bean.getMPrice() + "-" + bean.getLPrice());
                    }
                }
            } else if (dataList.get(position) instanceof BpafvmsBean) {
                BpafvmsBean bean = (BpafvmsBean) dataList.get(position);
                holder.cb_checkstate.setText(bean.getAvcap());
            }
        }
        return convertView;
    }

    /**
     * Returns the adapter's own array, so changes made through it affect what getView displays.
     */
    public boolean[] getCheckStateList() {
        return check_state;
    }

    public boolean isSelectedFirst() {
        return isSelectedFirst;
    }

    /**
     * Starting from [true,false,false], tapping 2 gives [false,false,true]. Tapping 2 again gives
     * all false, with isSelectedFirst still false. Tapping 0 restores [true,false,false].
     */
    private void multiSelect(int position) {
        if (position == 0) {//第一个位置 不限类型
            isSelectedFirst = true;
            check_state[position] = true;
            //设置第一项选择 其它项恢复未选择状态
            for (int i = 1; i < check_state.length; i++) {
                check_state[i] = false;
            }
            notifyDataSetChanged();
        } else {//其它位置
            isSelectedFirst = false;
            // The tapped CheckBox has already toggled itself on screen, so this only brings the
            // saved state in line with it.
            if (!check_state[position]) {
                check_state[position] = true;
            } else {
                check_state[position] = false;
            }
            //选了任意一个，第一项不限类型状态改为False
            if (check_state[0]) {
                // A refresh is needed only when the "any" row must be visibly unchecked. Other
                // rows keep their drawn state.
                check_state[0] = false;
                notifyDataSetChanged();
            }
        }
    }


    class ViewHolder {
        private CheckBox cb_checkstate;
    }
}
