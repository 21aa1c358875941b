/*
 * Holds a list of items for an AdapterView and gives subclasses methods to add, insert, append,
 * replace and remove items, most of which call notifyDataSetChanged. getCount and getItem read the
 * current list. getView returns null and getItemId returns 0, so subclasses supply the rows. Each
 * adapter creates its own context reference, a LayoutInflater from that context and a new
 * PageBean.
 */
package com.daltafen.aolaigo.ui.zone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daltafen.aolaigo.ui.zone.bean.PageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类
 */
public class BaseAblistViewAdapter<T> extends BaseAdapter {

    /** 列表数据 */
    protected List<T> items = new ArrayList<T>();
    /** 上下文 */
    protected Context context;
    /** 布局加载管理器 */
    protected LayoutInflater inflater;

    /**
     * Created once per adapter and exposed through getPageBean.
     */
    protected PageBean pageBean;

    public BaseAblistViewAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.pageBean = new PageBean();
    }

    /**
     * Stores the given list itself, not a copy, and does not notify the view, so later changes by
     * the caller show up in the adapter. A null list makes getCount and clear throw.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    /**
     * 替换所有的数据，界面自动更新
     */
    public void replaceAll(List<T> list) {
        // A null list leaves the data unchanged. Otherwise the current list is emptied and
        // refilled, so it must be modifiable, and any list earlier passed to setItems is changed
        // as well.
        if (null != list) {
            this.items.clear();
            this.items.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 获取数据
     *
     * @return
     */
    public List<T> getItems() {
        return items;
    }

    /**
     * 添加单条数据，界面自动更新
     */
    public void add(T item) {
        if (item != null) {
            // items can be null after setItems(null), so each mutator recreates the list before
            // using it.
            if (this.items == null)
                this.items = new ArrayList<T>();
            this.items.add(item);
            notifyDataSetChanged();
        }
    }

    /**
     * 添加多条数据
     *
     * @param position
     * @param list
     */
    public void addAll(int position, List<T> list) {
        if (null != list) {
            if (this.items == null)
                this.items = new ArrayList<T>();
            // position must lie in 0..size, or List.addAll throws IndexOutOfBoundsException.
            this.items.addAll(position, list);
            notifyDataSetChanged();
        }
    }

    /**
     * 在指定位置插入单条数据
     */
    public void insert(int position, T item) {
        if (null != item) {
            if (this.items == null)
                this.items = new ArrayList<T>();
            this.items.add(position, item);
            notifyDataSetChanged();
        }
    }

    /**
     * 添加多条数据，界面自动更新
     *
     * @param list
     */
    public void appendAll(List<T> list) {
        if (null != list) {
            if (this.items == null)
                this.items = new ArrayList<T>();
            this.items.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 删除指定位置的数据，界面自动更新
     *
     * @param position
     */
    public void removeAt(int position) {
        if (null != this.items) {
            // position must name an existing item; remove(int) picks the index overload, not the
            // object one.
            this.items.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * 删除所有的数据
     */
    public void clear() {
        // Unlike the other mutators, this does not call notifyDataSetChanged.
        this.items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    public PageBean getPageBean() {
        return pageBean;
    }
}
