package com.alrabex.smart.misc;

import static com.alrabex.smart.ShopTest.api;
import static com.alrabex.smart.ShopTest.idle;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.order.IOrderParamSet;
import com.alrabex.smart.api.user.IUserParamSet;
import com.alrabex.smart.entity.AddressEntity;
import com.alrabex.smart.entity.LoginUserEntity;
import com.alrabex.smart.entity.OrderDetailEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;

/** Set-up shared by this area's tests: an order of a signed-up user, and what the screen shows. */
final class Shopper {
	private Shopper() {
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
		idle();
	}
}
