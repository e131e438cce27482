/*
 * Binds each cell of the commodity search grid. convert delegates to bindCommodityItem, which
 * loads the first image URL through GlideUtil and sets the goods name. It then sizes the image
 * view to a third of the screen width left after the offsets.
 */
package com.alrabex.smart.ui.fragment;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrabex.smart.R;
import com.alrabex.smart.entity.CommodityEntity;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.HelpUtils;

import java.util.List;

class CommodityItemAdapter extends BaseQuickAdapter<CommodityEntity> {
    final CommodityFragment fragment;

    CommodityItemAdapter(CommodityFragment f, int layoutResId, List<CommodityEntity> data) {
        super(layoutResId, data);
        this.fragment = f;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityEntity item) {
        bindCommodityItem(helper, item);
    }

    protected void bindCommodityItem(BaseViewHolder helper, CommodityEntity item) {
        // showImgUrl2 is split into an array by HelpUtils. Only element 0 is loaded, and an empty
        // array skips the image request altogether.
        if (HelpUtils.convertStrToArray(item.getShowImgUrl2()).length > 0) {
            GlideUtil.setImageWithUrlSmall(fragment.getActivity(),
                    ((ImageView) helper.getView(R.id.alrabex_smart_iv_item_img)),
                    HelpUtils.convertStrToArray(item.getShowImgUrl2())[0]);
        }

        // The name is set whether or not an image URL exists.
        helper.setText(R.id.alrabex_smart_tv_commodity_detail, item.getGoodsName());
        // The params are reassigned on every bind, so recycled cells always get the computed
        // height.
        ViewGroup.LayoutParams params = ((ImageView) helper.getView(R.id.alrabex_smart_iv_item_img)).getLayoutParams();
        // Height is (screen width − item_offset_full in px × 4) / 3. For example, with 1080 px
        // and a 30 px offset, (1080 − 120) / 3 = 320 px.
        params.height = (HelpUtils.screenWidth(mContext) - mContext.getResources().
                getDimensionPixelSize(R.dimen.item_offset_full) * 4) / 3;
        ((ImageView) helper.getView(R.id.alrabex_smart_iv_item_img)).setLayoutParams(params);
    }
}
