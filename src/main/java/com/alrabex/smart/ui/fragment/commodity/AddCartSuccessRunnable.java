/*
 * Runs after a successful cart add: it shows a success message through the fragment, then calls
 * getGoodsNum on the fragment's selection listener.
 */
package com.alrabex.smart.ui.fragment.commodity;

class AddCartSuccessRunnable implements Runnable{
final CommodityTopFragment fragment;

	@Override
	public void run() {
		fragment.success("加入购物袋成功");
		// selectListener must have been set through setSeclectGoodEntity before this runs.
		fragment.selectListener.getGoodsNum();
	}

	AddCartSuccessRunnable(CommodityTopFragment commodityTopFragment) { fragment = commodityTopFragment;}

}
