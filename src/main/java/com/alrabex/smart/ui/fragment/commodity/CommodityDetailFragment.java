/*
 * Slide fragment with a fixed layout. It forwards open and close requests, with their animate
 * flag, to an ISlideCallback.
 */
package com.alrabex.smart.ui.fragment.commodity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alrabex.smart.R;
import com.alrabex.smart.base.BaseSlidFragment;
import com.alrabex.smart.ui.ISlideCallback;

/**
 * 详情碎片
 */
public class CommodityDetailFragment extends BaseSlidFragment {

	private ISlideCallback callback;

	@Override
	protected void close(boolean animante) {
		// With no callback set, the close request is dropped silently, and open behaves the same
		// way.
		if (callback != null) {
			callback.closeDetails(animante);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_commodity_detail, null);
		return view;
	}

	@Override
	protected void open(boolean animate) {
		if (callback != null) {
			callback.openDetails(animate);
		}
	}
}
