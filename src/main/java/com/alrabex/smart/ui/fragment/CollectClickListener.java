/*
 * Toggles the collected state of one goods item in a CommodityHomeAdapter row. A user with no
 * stored id is sent to login instead. Otherwise the icon and count text change on screen at once,
 * and the change goes out through fragment.collect with action "1" to collect or "2" to undo.
 */
package com.alrabex.smart.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alrabex.smart.R;
import com.alrabex.smart.entity.CommodityHomeEntity;
import com.alrabex.smart.ui.activity.account.LoginActivity;
import com.alrabex.smart.utils.CollectionAnimaUtil;
import com.alrabex.smart.utils.SharedPreferencesUtil;

class CollectClickListener implements View.OnClickListener {

  final CommodityHomeAdapter adapter;

  final CommodityHomeEntity entity;

  final BaseViewHolder holder;

  CollectClickListener(CommodityHomeAdapter adapter, CommodityHomeEntity entity,
      BaseViewHolder holder) {
    this.adapter = adapter;
    this.entity = entity;
    this.holder = holder;
  }

  @Override public void onClick(View view) {
    // An empty or null user id from shared preferences counts as logged out, so nothing is toggled
    // and no request is sent.
    if (TextUtils.isEmpty(SharedPreferencesUtil.getUserId(adapter.fragment.getActivity()))) {
      adapter.fragment.startActivity(
          new Intent(adapter.fragment.getActivity(), LoginActivity.class));
      return;
    }
    if (!entity.isCheckGoods) {
      entity.isCheckGoods = true;
      holder.setImageResource(R.id.item_commodity_img_collection, R.mipmap.ic_collection_check);
      TextView mCollectNum = holder.getView(R.id.item_commodity_tv_collect_count);
      // The new count comes from the text on screen, not the entity: "12" becomes "13" here and
      // "11" in the undo branch, and parseInt throws if the text is not a whole number.
      holder.setText(R.id.item_commodity_tv_collect_count,
          String.valueOf(Integer.parseInt(mCollectNum.getText().toString()) + 1));
      CollectionAnimaUtil.startCollectionAnima(view);
      adapter.fragment.collect(
          "GOODS",
          "1",
          entity.getGoodsId(), "");
    } else {
      entity.isCheckGoods = false;
      holder.setImageResource(R.id.item_commodity_img_collection, R.mipmap.ic_collection);
      TextView mCollectNum = holder.getView(R.id.item_commodity_tv_collect_count);
      holder.setText(R.id.item_commodity_tv_collect_count,
          String.valueOf(Integer.parseInt(mCollectNum.getText().toString()) - 1));
      adapter.fragment.collect(
          "GOODS",
          "2",
          entity.getGoodsId(), "");
    }
  }
}
