package com.daltafen.aolaigo.ui.me.address.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * View-based item source for a wheel. getItem and getEmptyItem may be handed a recycled
 * convertView to reuse instead of inflating a new one. The wheel learns of data changes only
 * through the registered DataSetObserver objects, so an implementation has to notify them after
 * its items change.
 */
public interface WheelViewAdapter {
    /**
     * Gets items count
     * 获得项目计数
     *
     * @return the count of wheel items 车轮对象的数量
     */
    int getItemsCount();

    /**
     * Get a View that displays an item
     * 获取显示的项目视图
     *
     * @param index       the item index 项目的索引
     * @param convertView the old view to reuse if possible 旧视图重用的可能
     * @param parent      the parent that this view will eventually be attached to 父类的视图最终将被附加到它
     * @return the item View 项目视图
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Get a View that displays the given empty item
     * 得到一个视图，显示给出了空项目
     *
     * @param convertView the old view to reuse if possible  旧视图重用的可能
     * @param parent      the parent that this view will eventually be attached to 父类的视图最终将被附加到它
     * @return the empty item View
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     * 注册一个被调用的观察者，发生了适配器使用的数据的变化。
     *
     * @param observer the observer to be registered
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this adapter via
     * {@link #registerDataSetObserver}.
     * 注销先前注册的一个观察者通过本适配器
     *
     * @param observer the observer to be unregistered
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
