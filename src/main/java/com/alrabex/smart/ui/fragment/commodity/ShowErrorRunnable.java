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

	ShowErrorRunnable(CommodityTopFragment this0,final Result p1) {
		fragment = this0;
		result =p1;
	}

}
