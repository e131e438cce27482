/*
 * Binds goods entities into small rows that show a thumbnail and the goods name.
 */
package com.alrabex.smart.ui.fragment;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrabex.smart.R;
import com.alrabex.smart.entity.CommodityHomeEntity;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.HelpUtils;

import java.util.List;

class CommoditySmallImageAdapter extends BaseQuickAdapter {

  final HomeFragment fragment;

  CommoditySmallImageAdapter(HomeFragment fragment, int layoutResId, List data) {
    super(layoutResId, data);
    this.fragment = fragment;
  }

  @Override protected void convert(BaseViewHolder holder, Object item) {
    bindSmallImage(holder, (CommodityHomeEntity) item);
  }

  protected void bindSmallImage(BaseViewHolder holder, CommodityHomeEntity entity) {
    // showImgUrl2 is split into an array by HelpUtils, and only its first entry is loaded as the
    // thumbnail. When the split gives no entries, no image load is started for this row.
    int length = HelpUtils.convertStrToArray(entity.getShowImgUrl2()).length;
    if (length > 0) {
      ImageView itemView = holder.getView(R.id.item_commodity_img_small);
      GlideUtil.setImageWithUrlSmall(fragment.getActivity(), itemView,
          HelpUtils.convertStrToArray(entity.getShowImgUrl2())[0]);
    }
    holder.setText(R.id.item_commodity_tv_name, entity.getGoodsName());
  }
}
