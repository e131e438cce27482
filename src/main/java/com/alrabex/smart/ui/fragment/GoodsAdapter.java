/*
 * Binds CommodityHomeEntity items into goods cards for the gift list: a big image, the name, the
 * promotion name, the collection count, and a collect icon whose state comes from the entity's
 * isCheckGoods flag. A static weak set records which entities have been bound. Because of it, the
 * server's isCollection flag seeds isCheckGoods only once per entity (as judged by equals and
 * hashCode), and taps handled later by GoodsCollectListener are not undone by rebinding. Entities
 * no longer referenced elsewhere can drop out of the set.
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

class GoodsAdapter extends BaseQuickAdapter {

    final GiftFragment fragment;

    // Shared by all adapters, as the gift list makes a new one each time it binds a row.
    private static final Set<CommodityHomeEntity> boundGoods =
            Collections.newSetFromMap(new WeakHashMap<CommodityHomeEntity, Boolean>());

    GoodsAdapter(final GiftFragment _fragment, int layoutId, List data) {
        super(layoutId, data);
        fragment= _fragment;
    }


    protected void bindGoods(BaseViewHolder holder, final CommodityHomeEntity item) {
        GlideUtil.setImageWithUrlBig(fragment.getActivity(),
                (ImageView) holder.getView(R.id.iv_goods_image),
                item.getShowImgUrl1());
        holder.setText(R.id.tv_goods_name, item.getGoodsName());
        holder.setText(R.id.tv_goods_promotion_name,
                item.getGoodsPromotionName());
        holder.setText(R.id.tv_goods_collection_count,
                item.getCollectionCount());
        // Only "Y" counts as collected. isCheckGoods starts from the flag on first bind so that taps toggle from it.
        if (boundGoods.add(item)) {
            item.isCheckGoods = TextUtils.equals(item.getIsCollection(), "Y");
        }
        if (item.isCheckGoods) {
            holder.setImageResource(R.id.ivCollection, R.drawable.icon_collect_h);
        } else {
            holder.setImageResource(R.id.ivCollection, R.drawable.icon_collect_n);
        }

        // A new listener is attached on every bind and carries this holder, so a tap updates the
        // views of the row as currently bound.
        holder.setOnClickListener(R.id.ivCollection, new GoodsCollectListener(this, item, holder));
    }


    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        // Each item must be a CommodityHomeEntity; any other type makes the cast throw.
        bindGoods(helper, (CommodityHomeEntity) o);
    }
}
