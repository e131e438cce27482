/*
 * Tests the conference order screen reached by buying one unit of the default lamp spec. openOrder
 * presses buy on the detail page, follows the started order activity and waits for the coupon
 * text; chooseExpress builds the pick-up chooser from the intent the order requested and feeds its
 * result back by hand; submitToCashier presses submit and builds the cashier from the next started
 * intent. The tests check coupon and payable totals, dropping the coupon, the empty-address
 * refusal, how a refresh reloads the default address and coupons, the address an order is placed
 * to, and the coupon dialog's height.
 */
package com.alrabex.smart.conference;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alrabex.smart.R;
import com.alrabex.smart.ShopTest;
import com.alrabex.smart.api.order.IOrderParamSet;
import com.alrabex.smart.api.user.IUserParamSet;
import com.alrabex.smart.conferencerequirement.activity.CommodityDetailActivity2;
import com.alrabex.smart.conferencerequirement.activity.OrderSubmitAcitivty2;
import com.alrabex.smart.conferencerequirement.activity.PickUpActivity;
import com.alrabex.smart.dialogs.SetCouponDialog;
import com.alrabex.smart.entity.AddressEntity;
import com.alrabex.smart.entity.CoupontypesListByUserEntity;
import com.alrabex.smart.entity.OrderCreateEntity;
import com.alrabex.smart.ui.activity.account.orders.OrderSubmitSuccessActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The conference order: pick-up or express, address, coupon, submit. */
public class ConferenceOrderTest extends ShopTest {

	/** Buys one white lamp (199.00, freight 15.00) from the conference goods page. */
	static OrderSubmitAcitivty2 openOrder() {
		CommodityDetailActivity2 detail = ConferenceGoodsTest.openGoods();
		// No tv_addition press first, so the order is for one unit of the first spec, g1-1.
		detail.findViewById(R.id.purcharse_btn).performClick();
		waitFor("the order page", () -> shadowOf(detail).peekNextStartedActivity() != null);
		OrderSubmitAcitivty2 order = follow(detail, OrderSubmitAcitivty2.class);
		// The payable price depends on the coupon chosen once coupons load, so callers read prices
		// only after this wait.
		waitFor("the coupons", () -> !text(order, R.id.tv_coupon).isEmpty());
		return order;
	}

	/** Picks express delivery on the pick-up screen and hands its answer back to the order. */
	private static void chooseExpress(OrderSubmitAcitivty2 order) {
		order.findViewById(R.id.ll_choose_pick_up_type).performClick();
		// Taking the request from the shadow lets the chooser be built from it and the same intent
		// be matched again in receiveResult.
		ShadowActivity.IntentForResult chooser = shadowOf(order).getNextStartedActivityForResult();
		PickUpActivity pickUp = Robolectric.buildActivity(PickUpActivity.class, chooser.intent).setup().get();
		// Row 1 is the express row, as the pick-up type assert after chooseExpress shows.
		Shopper.tapRow((RecyclerView) pickUp.findViewById(R.id.recycler_view), 1);
		pickUp.onBackPressed();
		// The chooser is not really stacked on the order, so its result code and intent are
		// delivered to the order by hand.
		shadowOf(order).receiveResult(chooser.intent, shadowOf(pickUp).getResultCode(), shadowOf(pickUp).getResultIntent());
	}

	static OrderSubmitSuccessActivity submit(OrderSubmitAcitivty2 order) {
		return submitToCashier(order).get();
	}

	static ActivityController<OrderSubmitSuccessActivity> submitToCashier(OrderSubmitAcitivty2 order) {
		order.findViewById(R.id.submit_order_btn).performClick();
		// a placed order takes this screen away and opens the cashier
		waitFor("the cashier", order::isFinishing);
		// followController asserts the started class and builds the cashier with setup, keeping
		// the controller for pause and resume.
		return Shopper.followController(order, OrderSubmitSuccessActivity.class);
	}

	@Test
	public void pickUpOrderTakesTheFirstUsableCouponAndGoesToTheCashier() throws Exception {
		signUp(Shopper.MOBILE);
		OrderSubmitAcitivty2 order = openOrder();
		assertEquals("现场自提", text(order, R.id.tv_pick_up_type));
		assertEquals("已抵扣10元", text(order, R.id.tv_coupon));
		// 199.00 plus 15.00 freight minus the 10 coupon gives 204.00.
		assertEquals("¥ 204.00", text(order, R.id.tv_payable_price));

		OrderSubmitSuccessActivity cashier = submit(order);
		OrderCreateEntity created = (OrderCreateEntity) cashier.getIntent().getSerializableExtra(OrderSubmitSuccessActivity.EXTRA);
		assertEquals("204.00", created.getPaymentTotalAmount());
		// The cashier shows the id of the order that was just created.
		assertEquals(created.getShoppingOrderId(), text(cashier, R.id.order_number_tv));
	}

	@Test
	public void expressNeedsAnAddressAndTheCouponCanBeDropped() throws Exception {
		Shopper shopper = new Shopper(signUp(Shopper.MOBILE));
		OrderSubmitAcitivty2 order = openOrder();

		// no coupon
		order.findViewById(R.id.tv_coupon).performClick();
		waitFor("the coupon sheet", () -> order.getSupportFragmentManager().findFragmentByTag("SetCouponFragment") != null);
		DialogFragment sheet = (DialogFragment) order.getSupportFragmentManager().findFragmentByTag("SetCouponFragment");
		RecyclerView coupons = (RecyclerView) sheet.getView().findViewById(R.id.recyclerView);
		// Four rows; tapping index 3, the last, picks no coupon.
		assertEquals(4, coupons.getAdapter().getItemCount());
		Shopper.tapRow(coupons, 3);
		assertEquals("不使用优惠", text(order, R.id.tv_coupon));
		// Without the coupon the total is 199.00 plus 15.00 freight, 214.00.
		assertEquals("¥ 214.00", text(order, R.id.tv_payable_price));

		// express, without an address yet
		chooseExpress(order);
		assertEquals("快递配送", text(order, R.id.tv_pick_up_type));
		waitFor("the add-address prompt", () -> order.findViewById(R.id.no_address_layout).getVisibility() == View.VISIBLE);
		// With express and no address, submit is refused with a toast and the screen stays open.
		order.findViewById(R.id.submit_order_btn).performClick();
		assertEquals("收货地址不能为空", toast());

		settle();
		shopper.addAddress();
		// pulling to refresh reloads the address, and the coupons with their first usable one
		order.onRefresh();
		// Both are awaited because the refresh reloads the coupons too and applies the first
		// usable one again, even though it had been dropped.
		waitFor("the default address and the coupons", () -> "张三".equals(text(order, R.id.receipt_people_name))
				&& "已抵扣10元".equals(text(order, R.id.tv_coupon)));
		assertEquals(View.VISIBLE, order.findViewById(R.id.address_layout).getVisibility());
		OrderSubmitSuccessActivity cashier = submit(order);
		// With the coupon back, 214.00 minus 10 is 204.00.
		assertEquals("¥ 204.00", text(cashier, R.id.amount_tv));
	}

	@Test
	public void aReloadedDefaultAddressIsTheOneOrderedTo() throws Exception {
		Shopper shopper = new Shopper(signUp(Shopper.MOBILE));
		// This address is saved with default flag "1"; the second is added with "0" and stays
		// non-default.
		shopper.addAddress();
		api().addAddress(new IUserParamSet.addAdressParam(shopper.user.getUserId(), "李四", Shopper.MOBILE, "浙江省", "杭州市", "西湖区", "文三路2号", "0"));
		AddressEntity office = null;
		// Scans the first page of up to 10 addresses and keeps the one matching the second name;
		// office stays null if none matches.
		for (AddressEntity each : api().getAddressList(new IUserParamSet.getAddressParam("1", "10", shopper.user.getUserId())).getData()) {
			office = "李四".equals(each.getRealName()) ? each : office;
		}
		OrderSubmitAcitivty2 order = openOrder();
		chooseExpress(order);
		waitFor("the default address", () -> "张三".equals(text(order, R.id.receipt_people_name)));
		order.findViewById(R.id.address_layout).performClick();
		// Answers the address request with RESULT_OK and the chosen address under the extra key
		// the order screen reads.
		shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("com.alrabex.smart.ui.activity.account.address.AddressManagerActivity.EXTRA_SELECT_ADDRESS", office));
		assertEquals("李四", text(order, R.id.receipt_people_name));
		// pulling to refresh shows the default address again, and the order goes there
		order.onRefresh();
		waitFor("the default address again", () -> "张三".equals(text(order, R.id.receipt_people_name)));
		OrderCreateEntity created = (OrderCreateEntity) submit(order).getIntent().getSerializableExtra(OrderSubmitSuccessActivity.EXTRA);
		// The saved order's address name is read back through the API, so this checks what was
		// submitted, not only the screen.
		assertEquals("张三", api().getOrderDetails(new IOrderParamSet.getOrderDetailsParam(shopper.user.getUserId(), created.getShoppingOrderId())).getData().getOrderAddressUsrName());
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void theCouponDialogListsItsCouponsInASheetOfItsOwnHeight() {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		// Built on a plain Activity with a null second argument and two empty coupon entities.
		SetCouponDialog dialog = new SetCouponDialog(screen, null,
				Arrays.asList(new CoupontypesListByUserEntity(), new CoupontypesListByUserEntity()));
		dialog.show();
		assertEquals(2, ((RecyclerView) dialog.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
		// The window height is set to the flycircle_img_width dimension in pixels.
		assertEquals(screen.getResources().getDimensionPixelSize(R.dimen.flycircle_img_width), dialog.getWindow().getAttributes().height);
	}
}
