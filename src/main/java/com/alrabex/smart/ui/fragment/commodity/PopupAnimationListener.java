/*
 * Finishes the add-to-cart fly animation. When it ends, the fly image is hidden and the spec popup
 * is dismissed if it is still showing. Start and repeat events are ignored.
 */
package com.alrabex.smart.ui.fragment.commodity;

import android.view.View;
import android.view.animation.Animation;

class PopupAnimationListener implements Animation.AnimationListener{
final CommodityTopFragment fragment;

	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.flyImage.setVisibility(View.INVISIBLE);
		// The checks cover a popup that was already closed by another click while the animation
		// ran.
		if (fragment.mPopupWindow != null && fragment.mPopupWindow.isShowing()) {
			fragment.mPopupWindow.dismiss();
		}

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	PopupAnimationListener(CommodityTopFragment commodityTopFragment) { fragment =commodityTopFragment;}

}
