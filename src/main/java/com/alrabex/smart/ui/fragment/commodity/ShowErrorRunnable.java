/*
 * Shows the message of a failed cart request, resolved from its Result against the fragment's
 * activity, through the fragment's fail display.
 */
package com.alrabex.smart.ui.fragment.commodity;

import com.alrabex.smart.api.interner.Result;

class ShowErrorRunnable implements Runnable {
	final CommodityTopFragment fragment;
	final Result result;
	@Override
	public void run() {
		fragment.fail(result.getMsg(fragment
				.getActivity()));

	}

	ShowErrorRunnable(CommodityTopFragment commodityTopFragment,final Result p1) {
		fragment = commodityTopFragment;
		result =p1;
	}

}
