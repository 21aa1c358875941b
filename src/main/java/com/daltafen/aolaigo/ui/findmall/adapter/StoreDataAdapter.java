/*
 * Shows one level of a tree of CustomStoreDataBean entries as rows with a name and, for entries
 * that have children, an expand arrow. setItems swaps in a level's list with its level number and
 * expanded flag, and setSelection or setSelectedPosition move the expanded row; each of these
 * calls redraws every row. Taps are reported through OnStoreSelectListener with the row index,
 * level, name, bean and list size. A flag tells a tap on the name apart from a tap on the rest of
 * the row, and the listener decides what to show next.
 */
package com.daltafen.aolaigo.ui.findmall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.findmall.Beam.CustomStoreDataBean;

import java.util.List;

public class StoreDataAdapter extends RecyclerView.Adapter<StoreDataAdapter.StoreDataViewHolder> {
    private List<CustomStoreDataBean> items;
    /**
     * Passed back unchanged in every callback so the listener knows which tier a tap came from.
     */
    private int level = 0;//层级
    /**
     * Only decides which row's arrow can point up; the highlight colour comes from each bean's
     * isSelect instead.
     */
    public int selectedPosition = 0;
    public boolean expanded = true;
    private Context context;

    public StoreDataAdapter(Context context) {
        this.context = context;
    }

    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setItems(List<CustomStoreDataBean> items,int level,boolean expanded) {
        this.items = items;
        this.level = level;
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    public void setSelection(int selectedPosition,boolean expanded){
        this.expanded = expanded;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }


    @Override
    public StoreDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreDataViewHolder(LayoutInflater.from(context).inflate(R.layout.find_shop_store_data_list, null));
    }

    @Override
    public void onBindViewHolder(StoreDataViewHolder holder, final int position) {
         final String name = items.get(position).getName();
         // Red for beans flagged as selected and dark grey otherwise; both branches set a colour,
         // so a recycled row never keeps the other one.
         if (items.get(position).isSelect()){
             holder.nameView.setTextColor(Color.parseColor("#d61518"));
         }else{
             holder.nameView.setTextColor(Color.parseColor("#333333"));
         }
        //有子级时才显示箭头
        if (items.get(position).getChildlist()==null||items.get(position).getChildlist().size()==0){
            holder.arrow.setVisibility(View.GONE);
        }else{
            holder.arrow.setVisibility(View.VISIBLE);
            // Every row with children starts with the down arrow, and only the row at
            // selectedPosition turns up, only while expanded is true. E.g. selectedPosition 2 with
            // expanded true shows up on row 2 and down on every other parent row.
            holder.arrow.setBackgroundResource(R.drawable.icon_return_down);
            if (selectedPosition == position){
                if (expanded){
                    holder.arrow.setBackgroundResource(R.drawable.icon_return_upward);
                }else{
                    holder.arrow.setBackgroundResource(R.drawable.icon_return_down);

                }
            }

        }
        holder.nameView.setText(name);
        //整块回调
        holder.selectContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Records the row without redrawing, so its arrow changes only after a later
                // refresh such as setSelection.
                selectedPosition = position;
                if (listener!=null){
                    // byName false marks a tap on the row container, and items.size() tells the
                    // listener the list length.
                    listener.onChildClick(position,level,name,items.get(position),items.size(),false);
                }
            }
        });
        //名字点击事件
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // Unlike the container tap, this leaves selectedPosition unchanged.
                    listener.onChildClick(position,level,name,items.get(position),items.size(),true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Optional; with no listener set, container taps still update selectedPosition but nothing
     * else happens.
     */
    private OnStoreSelectListener listener;
    public void setListener(OnStoreSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 选中回调
     */
    public interface OnStoreSelectListener {
        /**
         *
         * @param index 当前list的position
         * @param level 层级
         * @param name 当前选中的名称
         * @param bean 当前选中的对象
         * @param size 当前列表的数量
         * @param byName 是否是点击名字触发的
         */
        void onChildClick(int index, int level, String name, CustomStoreDataBean bean, int size, boolean byName);
    }

    public class StoreDataViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView arrow;
        public RelativeLayout selectLayout;
        public LinearLayout selectContainer;

        public StoreDataViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_sotre_data_name);
            arrow = (ImageView) itemView.findViewById(R.id.iv_check_arrow);
            selectLayout = (RelativeLayout) itemView.findViewById(R.id.rl_select_layout);
            selectContainer = (LinearLayout) itemView.findViewById(R.id.ll_select_layout);
        }
    }
}
