/*
 * Supplies an EFlowLayout with an item count, each item, and one tag view per item, using the list
 * it was given. Subclasses build each view in getView and may override setSelected to mark tags
 * that start selected.
 */
package com.alrabex.smart.adpters;

import android.view.View;

import com.alrabex.smart.views.EFlowLayout;

import java.util.List;

/**
 * @desc 流式标签适配器：ETagFlowLayout 为每条数据取一个标签 View
 */
public abstract class TagAdapter<T> {
    private List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        this.mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(EFlowLayout parent, int position, T t);

    /**
     * 是否初始选中
     */
    public boolean setSelected(int position, T t) {
        // By default no tag starts selected.
        return false;
    }
}
