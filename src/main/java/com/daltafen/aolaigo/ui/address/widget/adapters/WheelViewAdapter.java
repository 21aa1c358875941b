package com.daltafen.aolaigo.ui.address.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滚动控件适配器接口.
 */
public interface WheelViewAdapter {
    /**
     * 获取项目的总数.
     *
     * @return the count of wheel items
     */
    public int getItemsCount();

    /**
     * 获取指定索引的view.
     *
     * @param index       项目的索引
     * @param convertView 获取到的旧view
     * @param parent      获取到的父view
     * @return wheel item view
     */
    public View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 获取view,当项目列表滚动时会一直显示这个view.
     *
     * @param convertView 获取到的旧view
     * @param parent      获取到的父view
     * @return wheel item view
     */
    public View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * 注册DataSetObserver去观察数据模型的变化
     *
     * @param observer 要注册的DataSetObserver对象
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * 取消登记DataSetObserver去观察数据模型的变化
     *
     * @param observer 要取消的DataSetObserver对象
     */
    public void unregisterDataSetObserver(DataSetObserver observer);
}
