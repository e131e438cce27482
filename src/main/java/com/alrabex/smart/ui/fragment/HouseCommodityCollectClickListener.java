/*
 * Handles a tap on a goods card's collect icon in HouseFragment. Without a stored user id it opens
 * LoginActivity. Otherwise it flips entity.isCheckGoods, swaps the icon and moves the shown count
 * by one. It then calls the fragment's collect with type "GOODS", action "1" or "2", the goods id
 * and an empty article id.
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

class HouseCommodityCollectClickListener implements View.OnClickListener {
    final HouseCommodityAdapter adapter;
    final CommodityHomeEntity entity;
    final BaseViewHolder holder;

    HouseCommodityCollectClickListener(HouseCommodityAdapter adapter, final CommodityHomeEntity entity, final BaseViewHolder holder) {
        this.adapter = adapter;
        this.entity = entity;
        this.holder = holder;
    }

    public void onClick(View view) {
        if (TextUtils.isEmpty(SharedPreferencesUtil.getUserId(this.adapter.fragment.getActivity()))) {
            this.adapter.fragment.startActivity(new Intent(this.adapter.fragment.getActivity(), LoginActivity.class));
        } else if (!this.entity.isCheckGoods) {
            this.entity.isCheckGoods = true;
            this.holder.setImageResource(R.id.middle_status, R.drawable.new_detail_liked);
            // The new count is the shown text plus one, e.g. "3" to "4"; non-numeric text makes
            // parseInt throw NumberFormatException.
            this.holder.setText(R.id.collection_count_tv, String.valueOf(Integer.parseInt(((TextView) this.holder.getView(R.id.collection_count_tv)).getText().toString()) + 1));
            CollectionAnimaUtil.startCollectionAnima(view);
            this.adapter.fragment.collect("GOODS", "1", this.entity.getGoodsId(), "");
        } else {
            this.entity.isCheckGoods = false;
            this.holder.setImageResource(R.id.middle_status, R.drawable.new_detail_like);
            // Removing subtracts one the same way and plays no animation.
            this.holder.setText(R.id.collection_count_tv, String.valueOf(Integer.parseInt(((TextView) this.holder.getView(R.id.collection_count_tv)).getText().toString()) - 1));
            this.adapter.fragment.collect("GOODS", "2", this.entity.getGoodsId(), "");
        }
    }
}
