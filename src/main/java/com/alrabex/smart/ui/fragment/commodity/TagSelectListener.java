/*
 * Selection listener for the spec tags. onSelected receives the selected positions and takes no
 * action, so spec changes come only from GoodsTagClickListener.
 */
package com.alrabex.smart.ui.fragment.commodity;

import com.alrabex.smart.views.ETagFlowLayout;

import java.util.Set;

class TagSelectListener implements ETagFlowLayout.OnSelectListener {
final CommodityTopFragment fragment;

	@Override
	public void onSelected(Set<Integer> selectPosSet) {
		// 商品标签选中回调
	}

	TagSelectListener(CommodityTopFragment commodityTopFragment) { fragment = commodityTopFragment;}

}
