/*
 * Turns each item spec into a tag text view showing its name. The tag whose name equals the
 * fragment's selectedGood is marked selected, so matching is by name rather than by position.
 */
package com.alrabex.smart.ui.fragment.commodity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alrabex.smart.R;
import com.alrabex.smart.adpters.TagAdapter;
import com.alrabex.smart.entity.CommodityGoodEntity;
import com.alrabex.smart.views.EFlowLayout;

import java.util.List;

class GoodsTagAdapter extends TagAdapter<CommodityGoodEntity> {
final CommodityTopFragment fragment;

	@Override
	public View getView(EFlowLayout parent, int position, CommodityGoodEntity good) {
		return this.getTagView(parent, position, good);
	}

	public View getTagView(EFlowLayout parent, int position, CommodityGoodEntity good) {
		TextView tv = (TextView) LayoutInflater.from(fragment.getActivity())
				.inflate(R.layout.include_tag, fragment.tagLayout, false);
		tv.setText(good.getGoodsItemName());
		return tv;
	}

	@Override
	public boolean setSelected(int position, CommodityGoodEntity good) {
		return this.isSelectedGood(position, good);
	}

	public boolean isSelectedGood(int position, CommodityGoodEntity good) {
		// If two specs share a name, both tags are marked selected. selectedGood is always set
		// here, because the adapter is only created once it is non-null.
		return good.getGoodsItemName().equals(fragment.selectedGood.getGoodsItemName());
	}

	/**
	 * data is the detail's item spec list, typed loosely and passed straight to TagAdapter.
	 */
	GoodsTagAdapter(CommodityTopFragment commodityTopFragment,final List data) {
		super(data);
		fragment = commodityTopFragment;
	}

}
