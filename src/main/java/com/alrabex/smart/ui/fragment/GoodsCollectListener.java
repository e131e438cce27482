/*
 * Handles a tap on a goods card's collect icon and uses the GoodsAdapter only to reach its
 * GiftFragment. Logged-out users go to LoginActivity. Otherwise the goods' isCheckGoods flag is
 * flipped, the icon and the visible collection count change at once, and the change is sent
 * through the fragment's collect call. Because isCheckGoods lives on the entity, the new state
 * survives the card being rebound.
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

class GoodsCollectListener implements View.OnClickListener {

    final GoodsAdapter parent;
    final CommodityHomeEntity goods;
    final BaseViewHolder holder;

    GoodsCollectListener(GoodsAdapter adapter, final CommodityHomeEntity _goods,
                         final BaseViewHolder _holder) {
        parent = adapter;
        goods = _goods;
        holder = _holder;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(SharedPreferencesUtil.getUserId(parent.fragment
                .getActivity()))) {
            parent.fragment.startActivity(new Intent(parent.fragment.getActivity(),
                    LoginActivity.class));
        } else if (!goods.isCheckGoods) {
            goods.isCheckGoods = true;

            holder.setImageResource(R.id.ivCollection, R.drawable.icon_collect_h);
            // The count is read back from the TextView, not the entity, so "12" shows as "13";
            // non-integer text makes parseInt throw NumberFormatException.
            holder.setText(R.id.tv_goods_collection_count,
                    (Integer.parseInt(((TextView) holder
                            .getView(R.id.tv_goods_collection_count))
                            .getText()
                            .toString()) + 1)
                            + "");
            /* 动画效果 */
            CollectionAnimaUtil.startCollectionAnima(v);
            // Goods send action "1" to collect and "2" below to uncollect, with the goods id and
            // an empty article id, the reverse of the article listener's id arguments.
            parent.fragment.collect("GOODS", "1", goods.getGoodsId(),
                    "");

        } else {
            goods.isCheckGoods = false;

            holder.setImageResource(R.id.ivCollection, R.drawable.icon_collect_n);

            holder.setText(R.id.tv_goods_collection_count,
                    (Integer.parseInt(((TextView) holder
                            .getView(R.id.tv_goods_collection_count))
                            .getText()
                            .toString()) - 1)
                            + "");

            parent.fragment.collect("GOODS", "2", goods.getGoodsId(),
                    "");
        }
    }
}
