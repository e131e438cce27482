package com.alrabex.smart.conference;

import static com.alrabex.smart.ShopTest.api;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alrabex.smart.api.order.IOrderParamSet;
import com.alrabex.smart.api.user.IUserParamSet;
import com.alrabex.smart.entity.LoginUserEntity;
import com.alrabex.smart.server.ShopServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The user signed up as MOBILE (ShopTest.signUp), and small screen helpers. */
final class Shopper {
	static final String MOBILE = "13800138000";

	final LoginUserEntity user;

	Shopper(LoginUserEntity user) {
		this.user = user;
	}

	/** Lays the list out and taps its row at position. */
	static void tapRow(RecyclerView list, int position) {
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
		list.layout(0, 0, 1080, 4000);
		list.findViewHolderForAdapterPosition(position).itemView.performClick();
	}

	static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Starts the activity that the given one started last, keeping its controller for pause and resume. */
	static <T extends Activity> ActivityController<T> followController(Activity from, Class<T> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(expected, next).setup();
	}

	/** Places a pick-up order through the app's own API and has the shop mark it paid. */
	String paidOrder(ShopServer server) throws Exception {
		String orderId = api().submitOrder(new IOrderParamSet.submitOrderParam(user.getUserId(), "NOW", "g1-1", "1", "", "", "1", "",
				"", "202", "s7", "1")).getShoppingOrderId();
		server.advanceOrder(orderId, "2");
		return orderId;
	}

	/** Saves an address that becomes the user's default. */
	void addAddress() throws Exception {
		api().addAddress(new IUserParamSet.addAdressParam(user.getUserId(),
				"张三", MOBILE, "浙江省", "杭州市", "西湖区", "文三路1号", "1"));
	}
}
