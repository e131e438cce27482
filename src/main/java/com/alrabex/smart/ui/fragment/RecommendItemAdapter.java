/*
 * Binds HomeRecommendEntity items into recommend rows. Each row loads the entity's image URL into
 * item_img_recommend through GlideUtil with a rounded transform, then sets the title text.
 */
package com.alrabex.smart.ui.fragment;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrabex.smart.R;
import com.alrabex.smart.entity.HomeRecommendEntity;
import com.alrabex.smart.utils.GlideUtil;

import java.util.List;

class RecommendItemAdapter extends BaseQuickAdapter {

  final HomeFragment fragment;

  RecommendItemAdapter(HomeFragment fragment, int layoutResId, List data) {
    super(layoutResId, data);
    this.fragment = fragment;
  }

  /**
   * The base adapter passes untyped items, so every entry in the data list must be a
   * HomeRecommendEntity or the cast throws ClassCastException.
   */
  @Override protected void convert(BaseViewHolder holder, Object item) {
    bindRecommend(holder, (HomeRecommendEntity) item);
  }

  protected void bindRecommend(BaseViewHolder holder, HomeRecommendEntity entity) {
    ImageView mImageView = holder.getView(R.id.item_img_recommend);
    GlideUtil.setImageUrlRoundTransform(fragment.getActivity(), mImageView,
        entity.getImgUrl());
    holder.setText(R.id.item_title_recommend, entity.getTitle());
  }
}
