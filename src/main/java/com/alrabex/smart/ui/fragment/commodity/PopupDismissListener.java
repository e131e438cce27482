/*
 * Closes the fragment's current spec popup when the popup's root view is clicked.
 */
package com.alrabex.smart.ui.fragment.commodity;

import android.view.View;

class PopupDismissListener implements View.OnClickListener{
final CommodityTopFragment fragment;

	@Override
	public void onClick(View v) {
		// mPopupWindow is read at click time, so this closes whichever popup is current.
		fragment.mPopupWindow.dismiss();
	}

	PopupDismissListener(CommodityTopFragment commodityTopFragment) { fragment =commodityTopFragment;}

}
