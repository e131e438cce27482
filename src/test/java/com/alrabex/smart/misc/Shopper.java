package com.alrabex.smart.misc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alrabex.smart.R;
import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.order.IOrderParamSet;
import com.alrabex.smart.api.user.IUserParamSet;
import com.alrabex.smart.entity.AddressEntity;
import com.alrabex.smart.entity.LoginUserEntity;
import com.alrabex.smart.entity.OrderDetailEntity;
import com.alrabex.smart.server.ShopServer;
import com.alrabex.smart.utils.SharedPreferencesUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Set-up shared by this area's tests: a user of the shop stand-in, an order, and what the screen shows. */
final class Shopper {
	static final String PASSWORD = "secret12";

	private Shopper() {
	}

	/** The app's API on a throw-away activity. */
	static Ecommerce api() {
		return Ecommerce.getInstance(Robolectric.buildActivity(Activity.class).get());
	}

	/** Registers the mobile with the SMS code the stand-in sent, logs in, and keeps the user as the app does. */
	static LoginUserEntity signUp(ShopServer server, String mobile) throws EcommerceException {
		Ecommerce api = api();
		api.SendVerifyCode(new IUserParamSet.getVerifyCodeParam(mobile, "REGISTER"));
		api.RegisterUser(new IUserParamSet.RegistParam(server.lastCaptcha(mobile), mobile, PASSWORD, "21312"));
		LoginUserEntity user = api.UserLogin(new IUserParamSet.LoginParam(mobile, PASSWORD));
		logIn(user);
		return user;
	}

	static void logIn(LoginUserEntity user) {
		SharedPreferencesUtil.SaveUser(Robolectric.buildActivity(Activity.class).get(), user);
	}

	/** Buys two of goods item g1-1 to a new address; returns the order id. */
	static String order(LoginUserEntity user) throws EcommerceException {
		Ecommerce api = api();
		String userId = user.getUserId();
		api.addAddress(new IUserParamSet.addAdressParam(userId, "张三", user.getMobile(), "广东省", "深圳市", "南山区", "科技园1号", "1"));
		AddressEntity address = api.getAddressList(new IUserParamSet.getAddressParam("1", "10", userId)).getData().get(0);
		return api.submitOrder(new IOrderParamSet.submitOrderParam(userId, "NOW", "g1-1", "2", "",
				address.getAddressId(), "1", "")).getShoppingOrderId();
	}

	/** The order as its detail screen loads it. */
	static OrderDetailEntity detail(LoginUserEntity user, String orderId) throws EcommerceException {
		return api().getOrderDetails(new IOrderParamSet.getOrderDetailsParam(user.getUserId(), orderId));
	}

	/** The data rows of a list bound by a BaseQuickAdapter. */
	static int rows(RecyclerView list) {
		return ((BaseQuickAdapter<?>) list.getAdapter()).getData().size();
	}

	/** Lays the window out as a device would, so lists bind their rows. */
	static void layOut(Activity activity) {
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of the app's last toast (EToast), or null. */
	static String toast() {
		if (ShadowToast.getLatestToast() == null) {
			return null;
		}
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.e_toast_text)).getText().toString();
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
