/*
 * Holds one inflated row of a QuickAdapter list and caches its child views by id. get either
 * inflates a fresh row for the layout or, for a recycled row, takes the existing holder from the
 * row's tag and moves it to the new position. The set helpers find a child through the cache and
 * return this, so calls can be chained.
 */
package com.alrabex.smart.adpters;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Row holder of QuickAdapter. It is kept as the row view's tag, so a recycled row reuses it and
 * only its position changes.
 */
public class BaseAdapterHelper {
    /**
     * Filled lazily by getView(int); each id is searched for only once per row.
     */
    private final SparseArray<View> views = new SparseArray<View>();
    private final View convertView;
    private int position;

    private BaseAdapterHelper(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Without this tag, get could not recover the holder from a recycled row.
        convertView.setTag(this);
    }

    static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new BaseAdapterHelper(context, parent, layoutId, position);
        }
        // convertView must have been inflated by this class, or the tag is not a
        // BaseAdapterHelper.
        BaseAdapterHelper existingHelper = (BaseAdapterHelper) convertView.getTag();
        // Only the position changes; the cached children stay valid because the layout is the
        // same.
        existingHelper.position = position;
        return existingHelper;
    }

    /**
     * 当前绑定的位置
     */
    public int getPosition() {
        return position;
    }

    View getView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: the caller's T must match the real view type, or a ClassCastException
        // follows at the caller.
        return (T) view;
    }

    public BaseAdapterHelper setBackgroundResources(int viewId, int resId) {
        View view = getView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    public BaseAdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public BaseAdapterHelper setText(int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }
}
