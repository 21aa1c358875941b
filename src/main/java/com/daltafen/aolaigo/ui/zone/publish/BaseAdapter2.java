/*
 * Generic ListView adapter over a caller-owned list that supports several row layouts. getView
 * picks a layout id from layoutIds by getItemViewType, lets ViewHolder reuse or inflate the row,
 * and passes the holder, position and item to the subclass's convert. The list is kept by
 * reference, so changes to it appear after notifyDataSetChanged.
 */
package com.daltafen.aolaigo.ui.zone.publish;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 多布局的通用列表适配器：布局按getItemViewType取layoutIds中的一个，子类在convert里绑定
 */
public abstract class BaseAdapter2<T> extends BaseAdapter {
    private final Context context;
    private final List<T> datas;
    private final int[] layoutIds;

    public BaseAdapter2(Context context, List<T> datas, int... layoutIds) {
        this.context = context;
        this.datas = datas;
        this.layoutIds = layoutIds;
    }

    /**
     * Called for every row, fresh or recycled, so it must set every view it uses, or a recycled
     * row keeps values from an earlier item.
     */
    protected abstract void convert(ViewHolder holder, int position, T item);

    @Override
    public int getViewTypeCount() {
        // One view type per layout id; BaseAdapter's getItemViewType returns 0 unless a subclass
        // overrides it, and any override must stay within 0 to layoutIds.length - 1 or the array
        // lookup in getView throws.
        return layoutIds.length;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay stable across inserts or removals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ListView passes back only a recycled view of the same view type, so the holder tagged on
        // it belongs to the chosen layout.
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutIds[getItemViewType(position)]);
        convert(holder, position, getItem(position));
        return holder.getConvertView();
    }
}
