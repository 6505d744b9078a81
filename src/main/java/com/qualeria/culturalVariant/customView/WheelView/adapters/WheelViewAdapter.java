package com.qualeria.culturalVariant.customView.WheelView.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Slot machine WheelViewAdapter interface
 * WheelViewAdapter接口
 */
public interface WheelViewAdapter {

    /**
     * Register an observer that is called when changes happen to the data used
     * by this adapter.
     * 用于对该适配器中使用的数据发生更改时调用。
     *
     * @param observer
     *            the object that gets notified when the data set changes.
     *            当数据集改变时被通知的对象
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
     * 取消注册一个先前已通过this注册的观察者 adapter via {@link #registerDataSetObserver}.
     *
     * @param observer
     *            the object to unregister.
     *            注销的对象
     */
    void unregisterDataSetObserver(DataSetObserver observer);

    /**
     * Gets item view
     * 获取项目视图
     *
     * @param index
     *            the item index
     *            item索引
     * @param convertView
     *            the old view to reuse if possible
     *            如果可能的话，重复使用旧视图
     * @param parent
     *            the parent that this view will eventually be attached to
     *            the parent that this view will eventually be attached to
     * @return the wheel item view
     *          返回wheel的item视图
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Gets items count
     * 获取条目
     *
     * @return the count of wheel items
     *         the count of wheel items
     */
    int getItemsCount();

    /**
     * Gets empty item view
     * 获取空的条目视图
     *
     * @param convertView
     *            the old view to reuse if possible
     *            如果可能的话，重新使用旧视图
     * @param parent
     *            the parent that this view will eventually be attached to
     *            the parent that this view will eventually be attached to
     * @return the empty item view
     *         the empty item view
     */
    View getEmptyItem(View convertView, ViewGroup parent);
}
