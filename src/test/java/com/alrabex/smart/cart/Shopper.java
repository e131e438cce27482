package com.alrabex.smart.cart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alrabex.smart.R;
import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.collections.ICollectionsParam;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.shopcart.IShopCartParam;
import com.alrabex.smart.api.user.IUserParamSet;
import com.alrabex.smart.entity.AddressEntity;
import com.alrabex.smart.entity.LoginUserEntity;
import com.alrabex.smart.entity.ShopCartEntity;
import com.alrabex.smart.server.ShopServer;
import com.alrabex.smart.utils.SharedPreferencesUtil;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A user registered on the server stand-in through the app's own calls (captcha, then register)
 * and saved as the logged-in user, with the cart and address calls the tests seed and check with.
 */
final class Shopper {
	final String userId;
	private final Ecommerce shop;

	private Shopper(Ecommerce shop, String userId) {
		this.shop = shop;
		this.userId = userId;
	}

	static Shopper register(ShopServer server, String mobile) throws EcommerceException {
		Ecommerce shop = Ecommerce.getInstance(Robolectric.buildActivity(Activity.class).get());
		shop.SendVerifyCode(new IUserParamSet.getVerifyCodeParam(mobile, "REGISTER"));
		LoginUserEntity user = shop.RegisterUser(new IUserParamSet.RegistParam(server.lastCaptcha(mobile), mobile, "secret123", ""));
		SharedPreferencesUtil.SaveUser(RuntimeEnvironment.getApplication(), user);
		return new Shopper(shop, user.getUserId());
	}

	void addToCart(String itemId, int count) throws EcommerceException {
		shop.addShopCart(new IShopCartParam.addShopCartParam(userId, itemId, String.valueOf(count)));
	}

	List<ShopCartEntity> cart() throws EcommerceException {
		return shop.getShopCartList(new IShopCartParam.getShopCartListParam(userId)).getData();
	}

	void addAddress(String name, String detail) throws EcommerceException {
		shop.addAddress(new IUserParamSet.addAdressParam(userId, name, "13800000000", "广东省", "广州市", "天河区", detail, "0"));
	}

	List<AddressEntity> addresses() throws EcommerceException {
		return shop.getAddressList(new IUserParamSet.getAddressParam("1", "50", userId)).getData();
	}

	int collectedGoods() throws EcommerceException {
		return shop.getCollectionsCommodity(new ICollectionsParam.getCollectionsCommodityListParam(userId, "1", "50", "GOODS")).getTotalNum();
	}

	/** The text of the app's last EToast (its own view, so ShadowToast's text is empty). */
	static String lastToast() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.e_toast_text)).getText().toString();
	}

	/** Whether the app's last EToast was shown as a success (green text) rather than a failure. */
	static boolean lastToastIsSuccess() {
		TextView text = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.e_toast_text);
		return text.getCurrentTextColor() == text.getResources().getColor(R.color.color_2ecc71);
	}

	/** Clicks the view showing exactly this text inside the dialog. */
	static void clickText(Dialog dialog, String text) {
		View found = find(dialog.getWindow().getDecorView(), text);
		if (found == null) {
			throw new AssertionError("no \"" + text + "\" in the dialog");
		}
		found.performClick();
	}

	static View find(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static void idle() {
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}
}
