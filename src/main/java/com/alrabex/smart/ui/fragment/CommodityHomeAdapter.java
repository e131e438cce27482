/*
 * Binds goods entities into item_commodity rows: the large image, the name, the collection count
 * and the collection icon. Each bind also attaches a CollectClickListener to the icon that shares
 * this row's holder and entity.
 */
package com.alrabex.smart.ui.fragment;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrabex.smart.R;
import com.alrabex.smart.entity.CommodityHomeEntity;
import com.alrabex.smart.utils.GlideUtil;

import java.util.List;

class CommodityHomeAdapter extends BaseQuickAdapter {

  final HomeFragment fragment;

  CommodityHomeAdapter(HomeFragment fragment, int layoutResId, List data) {
    super(layoutResId, data);
    this.fragment = fragment;
  }

  @Override protected void convert(BaseViewHolder holder, Object item) {
    bindCommodity(holder, (CommodityHomeEntity) item);
  }

  protected void bindCommodity(BaseViewHolder holder, final CommodityHomeEntity entity) {
    ImageView mGoodsImageView = holder.getView(R.id.item_commodity_img);
    GlideUtil.setImageWithUrlBig(fragment.getActivity(), mGoodsImageView, entity.getShowImgUrl1());
    holder.setText(R.id.item_commodity_tv_title, entity.getGoodsName());
    holder.setText(R.id.item_commodity_tv_collect_count, entity.getCollectionCount());
    // isCheckGoods is reset from the server's isCollection flag on every bind, so the toggle
    // starts from the data, not from an earlier tap. Only "Y" counts as collected; any other
    // value, or null, shows the plain icon.
    String isCollect = entity.getIsCollection();
    if (TextUtils.equals(isCollect, "Y")) {
      entity.isCheckGoods = true;
      holder.setImageResource(R.id.item_commodity_img_collection, R.mipmap.ic_collection_check);
    } else {
      entity.isCheckGoods = false;
      holder.setImageResource(R.id.item_commodity_img_collection, R.mipmap.ic_collection);
    }
    // A fresh listener is made on each bind, so a click acts on the entity now shown in this row.
    holder.setOnClickListener(R.id.item_commodity_img_collection,
        new CollectClickListener(this, entity, holder));
  }
}
