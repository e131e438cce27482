/*
 * RecyclerView adapter for ShopCartActivity that binds HorizontalBean items into rows, each
 * showing an icon and a title.
 */
package com.alrabex.smart.ui.activity.account;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrabex.smart.R;
import com.alrabex.smart.entity.HorizontalBean;

import java.util.List;

class ShopCartAdapter extends BaseQuickAdapter {
    final ShopCartActivity activity;

    ShopCartAdapter(ShopCartActivity activity, int layoutResId, List data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    /**
     * The icon comes from the bean's resource id. Appending an empty string to the title turns a
     * null title into the text null.
     */
    protected void bindBean(BaseViewHolder viewHolder, HorizontalBean bean) {
        viewHolder.setImageResource(R.id.iv_img, bean.getIcon());
        viewHolder.setText(R.id.tv_name, bean.getTitle() + "");
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Every item in the data list must be a HorizontalBean, otherwise the cast throws
        // ClassCastException.
        bindBean(baseViewHolder, (HorizontalBean) o);
    }
}
