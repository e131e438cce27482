/*
 * Binds each collected goods entry to a grid cell. It sets the description text, sizes the image
 * slot to one of three columns, and loads the first element that convertStrToArray returns for the
 * entry's image string. convert is the adapter's per-row hook and hands every row to bindEntity.
 */
package com.alrabex.smart.ui.fragment.collections;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrabex.smart.R;
import com.alrabex.smart.entity.MyCollectionsEntity;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.HelpUtils;

import java.util.List;

class CommodityAdapter extends BaseQuickAdapter<MyCollectionsEntity> {

    final MyCollectionsCommodityFragment fragment;

    CommodityAdapter(MyCollectionsCommodityFragment fragment,int layoutResId,List<MyCollectionsEntity> data){
        super(layoutResId,data);
        this.fragment = fragment;
    }

    protected void bindEntity(BaseViewHolder holder, MyCollectionsEntity commodityEntity) {
        holder.setText(R.id.tv_commodity_description, commodityEntity.getTitle());
        //重新计算图片高度
        ImageView imageView = (ImageView) holder.getView(R.id.iv_article_image);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Three columns spaced by CommodityItemDecoration use four demo_ind_item_space gaps across
        // a row (s + s/2 + s/2 + s/2 + s/2 + s), so the height equals one column's width. Width
        // 1080 and spacing 10 give 1040 / 3 = 346 after integer division.
        params.height = (HelpUtils.screenWidth(mContext) - mContext.getResources().getDimensionPixelSize(R.dimen.demo_ind_item_space) * 4) / 3;
        imageView.setLayoutParams(params);
        // No image is requested when the converted array is empty.
        if(HelpUtils.convertStrToArray(commodityEntity.getImgUrl()).length>0) {
            GlideUtil.setImageWithUrlSmall(fragment.getActivity(),(ImageView) holder.getView(R.id.iv_article_image), HelpUtils.convertStrToArray(commodityEntity.getImgUrl())[0]);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectionsEntity item) {
        bindEntity(helper,item);
    }
}
