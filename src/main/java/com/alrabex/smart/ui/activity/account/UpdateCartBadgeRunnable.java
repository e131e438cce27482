/*
 * Updates the shop_cart_num badge on PersonalCenterActivity from a cart count carried as a string;
 * a null entity only closes the progress dialog.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.R;
import com.alrabex.smart.entity.ShopCartNumEntity;
import com.alrabex.smart.views.LoadProgressDialog;

class UpdateCartBadgeRunnable implements Runnable {
    final PersonalCenterActivity activity;

	final ShopCartNumEntity entity;

	UpdateCartBadgeRunnable(PersonalCenterActivity activity, ShopCartNumEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

	@Override
	public void run() {
		LoadProgressDialog.closeDialog();
		if(entity!=null){
			// A count of 0 or less hides the badge, and 99 or more shows 99+, so 5 shows 5 and 120
			// shows 99+; a non-numeric string makes parseInt throw NumberFormatException.
			if(Integer.parseInt(entity.getList())<=0){
                activity.query.id(R.id.shop_cart_num).gone();
			}else{
                activity.query.id(R.id.shop_cart_num).visible();
				if(Integer.parseInt(entity.getList())>98)
                    activity.query.id(R.id.shop_cart_num).text("99+");
				else
                    activity.query.id(R.id.shop_cart_num).text(entity.getList());
			}
		}
	}

}
