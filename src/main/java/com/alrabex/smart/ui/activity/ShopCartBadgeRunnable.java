/*
 * Updates the cart-count badge on a CommodityDetailActivity from a ShopCartNumEntity after closing
 * the loading dialog. id_ll_shopcart and id_shopcart_number are always set the same way.
 */
package com.alrabex.smart.ui.activity;

import android.view.View;

import com.alrabex.smart.R;
import com.alrabex.smart.entity.ShopCartNumEntity;
import com.alrabex.smart.views.LoadProgressDialog;

class ShopCartBadgeRunnable implements Runnable {
	final CommodityDetailActivity activity;
	final ShopCartNumEntity entity;

	ShopCartBadgeRunnable(CommodityDetailActivity commodityDetailActivity, ShopCartNumEntity shopCartNumEntity) {
		activity = commodityDetailActivity;
		entity = shopCartNumEntity;
	}

	@Override
	public void run() {
		LoadProgressDialog.closeDialog();
		if (entity != null) {
			// getList holds the count as a decimal string, and non-numeric text makes parseInt
			// throw NumberFormatException. Null, or a value of zero or less, hides both views; a
			// null entity changes nothing.
			if (entity.getList() != null && (Integer.parseInt(entity.getList()) > 0))

			{
				// Values above 98 show "99+" at text size 8, so 99 itself shows "99+" while 98
				// shows "98".
				if (Integer.parseInt(entity.getList()) > 98) {
					activity.query.id(R.id.id_ll_shopcart).visibility(View.VISIBLE).text("99+").textSize(8);
					activity.query.id(R.id.id_shopcart_number).visibility(View.VISIBLE).text("99+").textSize(8);
				} else {
					activity.query.id(R.id.id_ll_shopcart).visibility(View.VISIBLE).text(entity.getList());
					activity.query.id(R.id.id_shopcart_number).visibility(View.VISIBLE).text(entity.getList());
				}

			} else {
				activity.query.id(R.id.id_ll_shopcart).visibility(View.GONE);
				activity.query.id(R.id.id_shopcart_number).visibility(View.GONE);
			}

		}
	}
}
