/*
 * Shows an order's goods lines in a RecyclerView. BaseQuickAdapter calls convert for each row, and
 * convert hands the item to bindGoodsItem, which fills the name, colour spec, formatted price and
 * quantity views and loads the first product image. The activity is kept only as the context for
 * image loading.
 */
package com.alrabex.smart.ui.activity.account.orders;

import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrabex.smart.R;
import com.alrabex.smart.entity.ShoppingOrderDetailEntity;
import com.alrabex.smart.utils.FormatUtil;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.HelpUtils;

import java.util.List;

class OrderGoodsAdapter extends BaseQuickAdapter {
    private final OrderDetailActivity activity;


    OrderGoodsAdapter(OrderDetailActivity activity, @LayoutRes int layoutResId,List dates) {
        super(layoutResId,dates);
        this.activity = activity;
    }

    protected void bindGoodsItem(BaseViewHolder holder, ShoppingOrderDetailEntity detail) {
        holder.setText(R.id.nk_order_detail,detail.getGoodsItemName())
                .setText(R.id.nk_order_spec,HelpUtils.getKeyValue(detail.getGoodsItemDto().getItemColorValue()))
                .setText(R.id.nk_order_price,"¥ "+ FormatUtil.getFormateMoney(detail.getGoodsItemPrice()))
                .setText(R.id.tv_order_num,"x"+detail.getGoodsItemNum());
        // The image URLs arrive as one string that is split into an array. Only the first URL is
        // loaded, and the image view is left untouched when the array is empty.
        if (HelpUtils.convertStrToArray(detail.getGoodsItemDto().getImgUrls()).length > 0) {
            GlideUtil.setImageWithUrlSmall(this.activity,(ImageView)holder.getView(R.id.nk_order_img) , HelpUtils.convertStrToArray(detail.getGoodsItemDto().getImgUrls())[0]);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in the list must be a ShoppingOrderDetailEntity, otherwise this cast throws
        // ClassCastException.
        bindGoodsItem (helper, (ShoppingOrderDetailEntity)item);
    }
}
