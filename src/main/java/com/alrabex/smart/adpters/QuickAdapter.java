/*
 * Serves as a base adapter for ListView and GridView. It owns its own item list and inflates every
 * row from one layout through BaseAdapterHelper. Filling a row is left to convert. For each
 * position, getView lets the helper reuse a recycled row or inflate a new one, then passes the
 * helper and the item to convert.
 */
package com.alrabex.smart.adpters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView / GridView adapter over one item layout; subclasses fill each row in convert.
 */
public abstract class QuickAdapter<T> extends BaseAdapter {
    private final Context context;
    private final int layoutResId;
    private final List<T> data = new ArrayList<T>();

    public QuickAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    /**
     * Copies the items into the adapter's own list and redraws.
     */
    public void addAll(List<T> elem) {
        data.addAll(elem);
        notifyDataSetChanged();
    }

    public void clear() {
        // Removes every item; the list then shows no rows.
        data.clear();
        notifyDataSetChanged();
    }

    protected abstract void convert(BaseAdapterHelper helper, T item);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change when items are added or cleared.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only convertView decides reuse; getView passes the position to the helper on both paths.
        final BaseAdapterHelper helper = BaseAdapterHelper.get(context, convertView, parent, layoutResId, position);
        convert(helper, getItem(position));
        // The returned root carries the helper as its tag, which a later get call relies on to
        // reuse it.
        return helper.getView();
    }
}
