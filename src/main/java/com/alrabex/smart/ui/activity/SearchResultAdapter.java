/*
 * Raw QuickAdapter for the suggestion grid: each item is cast to String and written into the item
 * layout's R.id.suggest view, so a non-String item fails with ClassCastException when it is bound.
 */
package com.alrabex.smart.ui.activity;

import android.content.Context;

import com.alrabex.smart.R;
import com.alrabex.smart.adpters.BaseAdapterHelper;
import com.alrabex.smart.adpters.QuickAdapter;

class SearchResultAdapter extends QuickAdapter {
    final SearchActivity activity;
    SearchResultAdapter(SearchActivity activity,Context context, int layoutResId) {
        super(context, layoutResId);
        this.activity = activity;
    }
    @Override
    protected void convert(BaseAdapterHelper helper, Object o) {
        setItemText(helper, (String) o);
    }
    protected void setItemText(BaseAdapterHelper helper, String str) {
        helper.setText(R.id.suggest, str);
    }
}
