/*
 * Binds goods cards for HouseFragment: the image via GlideUtil, the name, the collection count and
 * a collect icon wired to HouseCommodityCollectClickListener. The static boundGoods set lets the
 * server's isCollection value seed isCheckGoods only on an entity's first bind. Later binds of the
 * same entity keep the state the user's taps set.
 */
package com.alrabex.smart.ui.fragment;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrabex.smart.R;
import com.alrabex.smart.entity.CommodityHomeEntity;
import com.alrabex.smart.utils.GlideUtil;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

class HouseCommodityAdapter extends BaseQuickAdapter {
    final HouseFragment fragment;

    // Goods bound before, by any adapter: their collect state is then the one the taps left.
    private static final Set<CommodityHomeEntity> boundGoods =
            Collections.newSetFromMap(new WeakHashMap<CommodityHomeEntity, Boolean>());

    HouseCommodityAdapter(HouseFragment houseFragment, int layoutResId, List data) {
        super(layoutResId, data);
        this.fragment = houseFragment;
    }

    /**
     * Every item is cast to CommodityHomeEntity, so the data list must hold only that type.
     */
    protected void convert(BaseViewHolder holder, Object object) {
        bindGoods(holder, (CommodityHomeEntity) object);
    }

    /**
     * boundGoods matches entities by their equals and hashCode, and its weak keys drop entities no
     * longer referenced elsewhere, so such an entity would be seeded again.
     */
    protected void bindGoods(BaseViewHolder holder, CommodityHomeEntity commodityHomeEntity) {
        GlideUtil.setImageWithUrlBig(this.fragment.getActivity(), (ImageView) holder.getView(R.id.merchandise_img), commodityHomeEntity.getShowImgUrl1());
        holder.setText(R.id.merchandise_title, commodityHomeEntity.getGoodsName());
        holder.setText(R.id.collection_count_tv, commodityHomeEntity.getCollectionCount());
        // Only the exact value "Y" counts as collected, on first bind. Null or any other value
        // shows the uncollected icon.
        if (boundGoods.add(commodityHomeEntity)) {
            commodityHomeEntity.isCheckGoods = TextUtils.equals(commodityHomeEntity.getIsCollection(), "Y");
        }
        if (commodityHomeEntity.isCheckGoods) {
            holder.setImageResource(R.id.middle_status, R.drawable.new_detail_liked);
        } else {
            holder.setImageResource(R.id.middle_status, R.drawable.new_detail_like);
        }
        // A new listener is set on each bind, so a recycled holder's clicks go to the entity bound
        // last.
        holder.setOnClickListener(R.id.middle_status, new HouseCommodityCollectClickListener(this, commodityHomeEntity, holder));
    }
}
