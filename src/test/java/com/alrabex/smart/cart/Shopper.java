/*
 * Gives the tests one signed-up user's server calls, used to seed carts and addresses and to read
 * them back, plus two static checks on the app's toasts and dialogs. Each instance call goes
 * through ShopTest.api() with the userId taken at construction and passes any EcommerceException
 * on to the test.
 */
package com.alrabex.smart.cart;

import static com.alrabex.smart.ShopTest.api;
import static com.alrabex.smart.ShopTest.findText;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.alrabex.smart.R;
import com.alrabex.smart.api.collections.ICollectionsParam;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.shopcart.IShopCartParam;
import com.alrabex.smart.api.user.IUserParamSet;
import com.alrabex.smart.entity.AddressEntity;
import com.alrabex.smart.entity.LoginUserEntity;
import com.alrabex.smart.entity.ShopCartEntity;

import java.util.List;

import org.robolectric.shadows.ShadowToast;

/** A signed-up user (ShopTest.signUp), with the cart and address calls the tests seed and check with. */
final class Shopper {
	/**
	 * Taken once from the sign-up's LoginUserEntity and sent with every call below.
	 */
	final String userId;

	Shopper(LoginUserEntity user) {
		this.userId = user.getUserId();
	}

	void addToCart(String itemId, int count) throws EcommerceException {
		// The API takes the count as a string.
		api().addShopCart(new IShopCartParam.addShopCartParam(userId, itemId, String.valueOf(count)));
	}

	List<ShopCartEntity> cart() throws EcommerceException {
		return api().getShopCartList(new IShopCartParam.getShopCartListParam(userId)).getData();
	}

	void addAddress(String name, String detail) throws EcommerceException {
		// Every seeded address has the same mobile and the 广东省/广州市/天河区 region, and sends isDefault
		// "0".
		api().addAddress(new IUserParamSet.addAdressParam(userId, name, "13800000000", "广东省", "广州市", "天河区", detail, "0"));
	}

	List<AddressEntity> addresses() throws EcommerceException {
		// Page 1 with size 50, more than the at most 12 addresses any test here seeds, so one call
		// returns them all.
		return api().getAddressList(new IUserParamSet.getAddressParam("1", "50", userId)).getData();
	}

	int collectedGoods() throws EcommerceException {
		// getTotalNum gives the server's full count, independent of the page size asked for.
		return api().getCollectionsCommodity(new ICollectionsParam.getCollectionsCommodityListParam(userId, "1", "50", "GOODS")).getTotalNum();
	}

	/** Whether the app's last EToast was shown as a success (green text) rather than a failure. */
	static boolean lastToastIsSuccess() {
		// Needs a toast to have been shown already; compares the colour of its e_toast_text view
		// with color_2ecc71.
		TextView text = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.e_toast_text);
		return text.getCurrentTextColor() == text.getResources().getColor(R.color.color_2ecc71);
	}

	/** Clicks the view showing exactly this text inside the dialog. */
	static void clickText(Dialog dialog, String text) {
		View found = findText(dialog.getWindow().getDecorView(), text);
		// Failing with the text in the message points at the missing label rather than at a null
		// pointer.
		if (found == null) {
			throw new AssertionError("no \"" + text + "\" in the dialog");
		}
		found.performClick();
	}
}
