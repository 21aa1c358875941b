/*
 * Lists the pickup areas a good can be collected from, each with name, address, phone and a check
 * box, in a RecyclerView. At most the row at selectedPosition shows checked; -1, the starting
 * value, checks none. Row taps and user check changes both go to the OnSinceSelectListener, which
 * must be set before the user taps; the caller decides what to select and passes it back through
 * setSelectedPosition.
 */
package com.daltafen.aolaigo.ui.me.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.ProAreasBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SinceAdapter2 extends RecyclerView.Adapter {

    private Context context;
    private List<ProAreasBean> items;
    private OnSinceSelectListener listener;
    private Map<Integer, Boolean> checkedStates = new HashMap<>();
    private int selectedPosition = -1;
    public SinceAdapter2( Context context, List<ProAreasBean> items){
        this.context = context;
        this.items = items;
    }

    /**
     * Rebinds every row so the old selection is unchecked and the new one checked.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public SinceViewHolder createHolder(ViewGroup parent, int viewType){
        return new SinceViewHolder(LayoutInflater.from(context).inflate(R.layout.receipt_way_list_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SinceViewHolder)holder, position);
    }

    public void bindHolder( final SinceViewHolder holder,final int position){

        final  ProAreasBean bean = items.get(position);

        // The address is stored as "name,address,phone"; "Shop,1 Main St,555" shows Shop, the
        // address line and the phone line. With fewer than three parts the text views are left as
        // they were.
        if(!TextUtils.isEmpty(bean.getDelivery_address())){
            String[] splits = bean.getDelivery_address().split(",");
            if(splits.length > 2){
                holder.nameView.setText(splits[0]);
                holder.addressView.setText("自提地址：" + splits[1]);
                holder.phoneView.setText("联系电话： " + splits[2]);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap always reports false; getAdapterPosition gives the row's current
                // position rather than the one captured at bind time.
                listener.onItemSelected(false,bean,holder.getAdapterPosition());
            }
        });

        // This runs before this bind's listener is attached, so the bind's own listener does not
        // see it. The listener from an earlier bind of this recycled holder is removed first.
        holder.selectBox.setOnCheckedChangeListener(null);
        if(selectedPosition == position){
            holder.selectBox.setChecked(true);
        }else{
            holder.selectBox.setChecked(false);
        }

        // Fires for user taps; later binds remove it before their own setChecked calls.
        holder.selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  listener.onItemSelected(isChecked,bean,holder.getAdapterPosition());
            }
        });
    }

    private void toggleChecked(int position){
        if(checkedStates.get(position)){
            checkedStates.put(position,false);
        }else{
            checkedStates.put(position,true);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(OnSinceSelectListener listener){
        this.listener = listener;
    }

    /**
     * Caches the name, address, phone and check-box views of a pickup-area row.
     */
    public static class SinceViewHolder extends RecyclerView.ViewHolder{
        public TextView nameView;
        public TextView addressView;
        public TextView phoneView;
        public CheckBox selectBox;

        public SinceViewHolder(View itemView) {
            super(itemView);
            nameView =  itemView.findViewById(R.id.since_name);
            addressView =  itemView.findViewById(R.id.since_address);
            phoneView =  itemView.findViewById(R.id.since_phone);
            selectBox =  itemView.findViewById(R.id.since_select);
        }
    }

    /**
     * Receives whether the box is now checked, the area bean and its adapter position; row taps
     * always pass false.
     */
    public interface OnSinceSelectListener{
        void onItemSelected(boolean isCheck, ProAreasBean goodGroupsBean, int position);
    }

}
