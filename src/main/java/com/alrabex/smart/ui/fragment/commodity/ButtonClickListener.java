/*
 * Handles every button in the top product area and in the spec popup. It changes the quantity
 * shown in the popup and at the top, opens and closes the popup, and adds the chosen spec to the
 * cart. Quantity changes are blocked for third-party goods, and they stay between 1 and the spec's
 * stock.
 */
package com.alrabex.smart.ui.fragment.commodity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.alrabex.smart.R;
import com.alrabex.smart.ui.activity.account.LoginActivity;
import com.alrabex.smart.utils.SharedPreferencesUtil;

class ButtonClickListener implements View.OnClickListener{
final CommodityTopFragment fragment;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The popup buttons change both countText and the top num_of_cat view, so the two
			// counts stay equal.
			case R.id.btn_minus_qty: //减少商品数量
				// 第三方商品不能更改商品数量
				if (fragment.selectedGood!=null && !TextUtils.equals(fragment.selectedGood.getIsThirdParty(), "Y")) {
					int number = Integer.parseInt(fragment.countText.getText().toString());
					// Keeps the quantity at 1 or more: 2 becomes 1, while 1 stays at 1.
					if (number >= 2) {
						fragment.countText.setText(number - 1 + "");
						fragment.query.id(R.id.num_of_cat).text(number - 1 + "");
					}
				}
				break;
			case R.id.btn_add_qty: //增加商品数量
				// 第三方商品不能更改商品数量
				if (fragment.selectedGood!=null && !TextUtils.equals(fragment.selectedGood.getIsThirdParty(), "Y")) {
					int number = Integer.parseInt(fragment.countText.getText().toString());
					// The stock string must parse as an int. For example, with storage "5" the
					// quantity stops rising at 5.
					if (number < Integer.parseInt(fragment.selectedGood.getStorage())) {
						fragment.countText.setText(number + 1 + "");
						fragment.query.id(R.id.num_of_cat).text(number + 1 + "");
					}
				}
				break;
			case R.id.show_popunwindow: //弹出窗口
				// Mode 0 means the confirm button will only close the popup.
				fragment.actionMode = 0;//更改动作类型
				// Builds a fresh popup each time before showing it, so mPopupWindow and countText
				// refer to the new views.
				fragment.initmChoosePopupWindowView();
				fragment.mPopupWindow.showAtLocation(fragment.anchorView, Gravity.BOTTOM, 0, 0);
				break;
			// This top-area minus button changes only num_of_cat. countText is copied from it the
			// next time the popup is built.
			case R.id.btn_minus_cat:
				// 第三方商品不能更改商品数量
				if (fragment.selectedGood != null && !TextUtils.equals(fragment.selectedGood.getIsThirdParty(), "Y")) {
					int number = Integer.parseInt(fragment.query
							.id(R.id.num_of_cat).getText().toString());
					if (number >= 2) {
						fragment.query.id(R.id.num_of_cat).text((number - 1) + "");
					}
				}
				break;
			case R.id.btn_add_cat:
				// detail and selectedGood are both set by fillData, so checking detail also covers
				// selectedGood here.
				if (fragment.detail != null) {
					// 第三方商品不能更改商品数量
					if (!TextUtils.equals(fragment.selectedGood.getIsThirdParty(), "Y")) {
						int number = Integer.parseInt(fragment.query
								.id(R.id.num_of_cat).getText().toString());
						if (number < Integer.parseInt(fragment.selectedGood.getStorage())) {
							fragment.query.id(R.id.num_of_cat).text((number + 1) + "");
						}
					}
				}
				break;
			// No action is taken for buy now.
			case R.id.buy_now :
				break;
			case R.id.confirm_add_cart: //加入购物车按钮
				if (fragment.actionMode == 0) { //仅选择规格
					fragment.mPopupWindow.dismiss();
				} else { //加入到购物车
					//未登录 跳转到登陆界面
					if (TextUtils.isEmpty(SharedPreferencesUtil.getUserId(fragment.getActivity()))) {
						fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
					} else {
						// Third-party goods are never added here, and no message is shown for
						// them.
						if (fragment.selectedGood != null && !TextUtils.equals(fragment.selectedGood.getIsThirdParty(), "Y")) {
							//库存大于0时可以加入购物车
							if (Double.parseDouble(fragment.selectedGood.getStorage()) > 0) {
								// The quantity sent is the top num_of_cat value, which the popup
								// buttons keep equal to countText.
								fragment.addShopCart(fragment.selectedGood.getItemId(), fragment.query.id(R.id.num_of_cat).getText().toString());
								// PopupAnimationListener hides this image again and dismisses the
								// popup when the animation ends.
								fragment.flyImage.setVisibility(View.VISIBLE);
								fragment.flyImage.startAnimation(fragment.addCartAnimation);
							} else {
								fragment.fail(fragment.getString(R.string.string_no_product));
							}
						}
					}
				}
				break;
			case  R.id.choose_cancel://弹出框关闭
				fragment.mPopupWindow.dismiss();
				break;
			default:
				break;
		}

	}

	ButtonClickListener(CommodityTopFragment commodityTopFragment) { fragment =commodityTopFragment;}

}
