/*
 * Lists the leaf entries under a chosen store category inside popup windows. setData supplies the
 * rows, the two popups to close, and two indexes that are passed back untouched; it must run
 * before any row is tapped. A tap reports the entry to OnItemClickListener, turns that row's name
 * red and dismisses whichever of the two popups is showing.
 */
package com.daltafen.aolaigo.ui.findmall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.findmall.Beam.CustomStoreDataBean;

import java.util.List;

public class StoreItemAdapter extends RecyclerView.Adapter<StoreItemAdapter.StoreItemViewHolder> {
    private List<CustomStoreDataBean> items;
    private int parentIndex = 0;
    private int index = 0;
    private PopupWindow popupWindow, secondPopupWindow;
    private Context context;

    public StoreItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * Both popups must be non-null, since a tap calls isShowing on each of them without a check.
     */
    public void setData(List<CustomStoreDataBean> items, int parentIndex, PopupWindow popupWindow, PopupWindow secondPopupWindow, int index) {
        this.items = items;
        this.parentIndex = parentIndex;
        this.popupWindow = popupWindow;
        this.secondPopupWindow = secondPopupWindow;
        this.index = index;
        notifyDataSetChanged();
    }

    @Override
    public StoreItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreItemViewHolder(LayoutInflater.from(context).inflate(R.layout.find_shop_store_data_item_list, null));
    }

    @Override
    public void onBindViewHolder(final StoreItemViewHolder holder, final int position) {
         final String name = items.get(position).getName();
         // The colour is reset on every bind so a recycled row does not keep the red from an
         // earlier tap; the highlight therefore lasts only until the row is rebound.
         holder.nameView.setTextColor(Color.parseColor("#333333"));
         holder.nameView.setText(name);
        //名字点击事件
         holder.container.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 if (listener!=null){
                     // The listener runs before the popups close, and byName is always true here.
                     listener.onItemClick(index,parentIndex,name,items.get(position),true);
                 }
                 holder.nameView.setTextColor(Color.parseColor("#d61518"));
                 // Each popup is dismissed only if it is showing, so a tap works whether one or
                 // both are open.
                 if (popupWindow.isShowing()){
                     popupWindow.dismiss();
                 }
                 if (secondPopupWindow.isShowing()){
                     secondPopupWindow.dismiss();
                 }
             }
         });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Optional; without a listener, a tap still recolours the row and closes the popups.
     */
    private OnItemClickListener listener;
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    /**
     * 选中回调
     */
    public interface OnItemClickListener {
        void onItemClick(int index, int parentIndex, String name, CustomStoreDataBean bean,boolean byName);
    }
    public class StoreItemViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public RelativeLayout container;

        public StoreItemViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_sotre_data_name);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_select_layout);
        }
    }
}
