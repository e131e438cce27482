/*
 * Binds shopping-cart entries to rows of the order-submit goods list. The raw-typed adapter hands
 * each item to convert, which casts it to ShopCartEntity and fills name, specification, price,
 * quantity and a thumbnail.
 */
package com.alrabex.smart.ui.activity.account.orders;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrabex.smart.R;
import com.alrabex.smart.entity.ShopCartEntity;
import com.alrabex.smart.utils.FormatUtil;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.HelpUtils;

import java.util.List;

class GoodsAdapter extends BaseQuickAdapter {
    final OrderSubmitAcitivty activity;

    GoodsAdapter(OrderSubmitAcitivty activity, int layoutResId, List data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    protected void bindGoods(BaseViewHolder helper, ShopCartEntity item) {
        helper.setText(R.id.name, item.getGoodsItemName());
        helper.setText(R.id.specification, HelpUtils.getKeyValue(item.getItemColorValue()));
        helper.setText(R.id.price, "¥ " + FormatUtil.getFormateMoney(item.getGoodsItemPrice()));
        helper.setText(R.id.count, "x" + item.getGoodsItemNum());
        // The image URL field is split into an array and only its first entry is loaded. With no
        // entries the image view is not cleared, so a recycled row keeps its previous picture.
        if (HelpUtils.convertStrToArray(item.getGoodsImgUrl()).length > 0) {
            GlideUtil.setImageWithUrlSmall(activity, (ImageView) helper.getView(R.id.image), HelpUtils.convertStrToArray(item.getGoodsImgUrl())[0]);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Because the adapter is raw-typed, an item that is not a ShopCartEntity fails here with
        // ClassCastException.
        bindGoods(helper, (ShopCartEntity) item);
    }
}
