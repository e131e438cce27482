/*
 * Binds each cell of the brand grid. convert delegates to bindBrandLogo, which sizes the logo
 * image from the screen width and then loads the brand's logo URL through GlideUtil against the
 * fragment's activity.
 */
package com.alrabex.smart.ui.fragment;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrabex.smart.R;
import com.alrabex.smart.entity.BrandEntity;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.HelpUtils;

import java.util.List;

class BrandItemAdapter extends BaseQuickAdapter<BrandEntity> {
    final BrandFragment fragment;

    BrandItemAdapter(BrandFragment f, int layoutResId, List<BrandEntity> data) {
        super(layoutResId, data);
        this.fragment = f;
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandEntity item) {
        bindBrandLogo(helper, item);
    }

    protected void bindBrandLogo(BaseViewHolder helper, BrandEntity item) {
        ViewGroup.LayoutParams params = ((ImageView) helper.getView(R.id.alrabex_smart_iv_brand_logo)).getLayoutParams();
        // The height is the screen width divided by 3, minus four item_offset pixels taken after
        // the division. For example, 1080 px with a 10 px offset gives 360 − 40 = 320 px. It is
        // set on every bind, so recycled views get it too.
        params.height = HelpUtils.screenWidth(mContext) / 3 - mContext.getResources().getDimensionPixelSize(R.dimen.item_offset) * 4;
        ((ImageView) helper.getView(R.id.alrabex_smart_iv_brand_logo)).setLayoutParams(params);
        GlideUtil.setImageWithUrlSmall(fragment.getActivity(),
                ((ImageView) helper.getView(R.id.alrabex_smart_iv_brand_logo)), item.getBrandLogo());
    }
}
