/*
 * On a spec tag click, makes the clicked spec the fragment's selectedGood and refreshes every
 * place that shows it. That covers the popup price and selected text given at construction, the
 * top price, original price, stock, freight and spec labels, and the popup image. Finally it tells
 * the host through selectListener, which must be set before any click.
 */
package com.alrabex.smart.ui.fragment.commodity;

import android.view.View;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.alrabex.smart.R;
import com.alrabex.smart.utils.FormatUtil;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.HelpUtils;
import com.alrabex.smart.views.EFlowLayout;
import com.alrabex.smart.views.ETagFlowLayout;

class GoodsTagClickListener implements ETagFlowLayout.OnTagClickListener{
final CommodityTopFragment fragment;
	final TextView priceView;
	final TextView titleView;

	@Override
	public boolean onTagClick(View view, int position, EFlowLayout parent) {
		// position indexes the same list given to GoodsTagAdapter, so it maps straight to the
		// clicked spec.
		fragment.selectedGood =fragment.detail.getGoodsItemDto().get(position);
		priceView.setText(FormatUtil.getFormateMoney(fragment.selectedGood.getSalePrice()));
		// The popup text adds the prefix 已选：, while the top label shows only the quoted name.
		titleView.setText("已选：“"+fragment.selectedGood.getGoodsItemName()+"”");
		fragment.query.id(R.id.selected_standard_top).text("“" + fragment.selectedGood.getGoodsItemName() + "”")
				.id(R.id.price_new).text("¥ " + FormatUtil.getFormateMoney(fragment.selectedGood.getSalePrice()))
				.id(R.id.price_origin).text("¥ "+FormatUtil.getFormateMoney(fragment.selectedGood.getOriginalPrice()))
				.id(R.id.details_remain).text("仅剩"+fragment.selectedGood.getStorage()+"件")
				.id(R.id.details_delivery_fee).text("快递:"+FormatUtil.getFormateMoney(fragment.detail.getGoodsFreight()));

		// When the new spec has no image URL, the previous popup image stays.
		if (HelpUtils.convertStrToArray(fragment.selectedGood.getImgUrls()).length > 0) {
			GlideUtil.setImageWithUrlSmall(fragment.getActivity(), fragment.popupImage, HelpUtils.convertStrToArray(fragment.selectedGood.getImgUrls())[0]);
		}

		//通知主界面更新商品id
		fragment.selectListener.setSeclectGoodEntity(fragment.selectedGood);
		return true;
	}

	/**
	 * The two views belong to the popup this listener was built with, so a rebuilt popup needs a
	 * new listener.
	 */
	GoodsTagClickListener(CommodityTopFragment commodityTopFragment,
						  final TextView priceView, final TextView titleView) {
		fragment = commodityTopFragment;
		this.priceView = priceView;
		this.titleView = titleView;

	}

}
