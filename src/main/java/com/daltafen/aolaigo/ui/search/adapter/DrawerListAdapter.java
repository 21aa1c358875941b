/*
 * Binds a mixed list of filter selections to drawer rows, and each row shows a label from string
 * resources plus a detail text. getView recycles rows through ViewHolder and picks the binding by
 * the item's runtime type: SubsBean, SbvmsBean or BspfvmsBean. An object of any other type leaves
 * the recycled row's previous text in place.
 */
package com.daltafen.aolaigo.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.search.bean.BspfvmsBean;
import com.daltafen.aolaigo.ui.search.bean.SbvmsBean;
import com.daltafen.aolaigo.ui.search.bean.SubsBean;

import java.util.List;

public class DrawerListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Stored as given, so the caller's later changes show once notifyDataSetChanged is called.
     */
    public List<Object> dataList;
    private Context mContext;

    public DrawerListAdapter(Context context, List<Object> list) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.dataList = list;
    }

    public int getCount() {
        return this.dataList.size();
    }

    public Object getItem(int i) {
        return this.dataList.get(i);
    }

    /**
     * The position is used as the id, so ids do not stay the same when the list changes.
     */
    public long getItemId(int i) {
        return (long) i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder(this);
            view = this.inflater.inflate(R.layout.item_drawer, null);
            holder.tv_name = (TextView) view.findViewById(R.id.tvName);
            holder.tv_detail = (TextView) view.findViewById(R.id.tvDetail);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The detail shows the category name and count as "cname/pcount".
        if (this.dataList.get(i) instanceof SubsBean) {
            SubsBean itemBean = (SubsBean) this.dataList.get(i);
            holder.tv_name.setText(this.mContext.getString(R.string.bran_name));
            holder.tv_detail.setText(itemBean.getCname() + "/" + itemBean.getPcount());
        } else if (this.dataList.get(i) instanceof SbvmsBean) {
            SbvmsBean itemBean2 = (SbvmsBean) this.dataList.get(i);
            holder.tv_name.setText(this.mContext.getString(R.string.bran_color));
            // A checked color shows getBname; otherwise it shows getBnameTemp.
            if (itemBean2.isCheck()) {
                holder.tv_detail.setText(itemBean2.getBname());
            } else {
                holder.tv_detail.setText(itemBean2.getBnameTemp());
            }
        } else if (this.dataList.get(i) instanceof BspfvmsBean) {
            BspfvmsBean itemBean3 = (BspfvmsBean) this.dataList.get(i);
            holder.tv_name.setText(this.mContext.getString(R.string.bran_price));
            // A null lower price shows only getMPrice; "0" shows getMPrice followed by the below
            // string; any other value shows a range, so "100" and "200" become "100-200".
            if (itemBean3.getLPrice() == null || !itemBean3.getLPrice().equals("0")) {
                if (itemBean3.getLPrice() == null) {
                    holder.tv_detail.setText(itemBean3.getMPrice());
                } else {
                    holder.tv_detail.setText(itemBean3.getMPrice() + "-" + itemBean3.getLPrice());
                }
            } else {
                holder.tv_detail.setText(itemBean3.getMPrice() + this.mContext.getString(R.string.below));
            }
        }
        return view;
    }
}
