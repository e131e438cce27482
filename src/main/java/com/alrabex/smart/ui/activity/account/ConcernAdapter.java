/*
 * Binds each HorizontalBean to one row of the given layout for ConcernActivity: the bean's icon
 * resource goes into goods_image_id, and its title, turned to text by String.valueOf, goes into
 * goods_name_id.
 */
package com.alrabex.smart.ui.activity.account;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrabex.smart.R;
import com.alrabex.smart.entity.HorizontalBean;

import java.util.List;

class ConcernAdapter extends BaseQuickAdapter<HorizontalBean> {
    final ConcernActivity activity;

    ConcernAdapter(ConcernActivity activity, int layoutResId, List<HorizontalBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HorizontalBean bean) {
        ((BaseViewHolder) baseViewHolder.setImageResource(R.id.goods_image_id, bean.getIcon()))
                .setText(R.id.goods_name_id, String.valueOf(bean.getTitle()));
    }
}
