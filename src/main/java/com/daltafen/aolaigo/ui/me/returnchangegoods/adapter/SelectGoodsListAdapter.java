/*
 * Lists the colour, size and stock of each SKU in dataList, one GoodSelectItemView per row, with
 * row positions as item ids.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.applyaftersale.SkuListBean;
import com.daltafen.aolaigo.ui.me.returnchangegoods.view.GoodSelectItemView;

import java.util.List;

public class SelectGoodsListAdapter extends BaseAdapter {

    private Context context;
    private List<SkuListBean.DataBean> dataList;
    private String label;

    public SelectGoodsListAdapter(Context context, List<SkuListBean.DataBean> dataList,String label) {
        this.context = context;
        this.dataList = dataList;
        this.label=label;
    }

    /**
     * Replaces the list without notifying observers; call notifyDataSetChanged afterwards for the
     * list to redraw.
     */
    public void setDataList(List<SkuListBean.DataBean> dataList){this.dataList = dataList;}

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
    public View getView(int position, View convertView, ViewGroup parent) {
        SkuListBean.DataBean data=dataList.get(position);
        // A new item view is built on every call and convertView is never reused.
        GoodSelectItemView item=new GoodSelectItemView(context);
        item.setColor(data.getColor());
        item.setSize(data.getSize());
        // Stock is prefixed with "库存：" (stock), so a stock of 5 shows as "库存：5".
        item.setStock("库存："+data.getStock());
        return item;
    }
}
