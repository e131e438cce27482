/*
 * Covers the confirm-order screen. It loads the user's default address, prices the goods with
 * freight and, on submit, creates the order, starts the pay screen and finishes itself. Its
 * intents come from Shopper.buyNow and Shopper.checkOut, built the way the goods and cart screens
 * build them. Results are checked both on screen and on the server.
 */
package com.alrabex.smart.orders;

import static com.alrabex.smart.orders.Shopper.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alrabex.smart.R;
import com.alrabex.smart.ShopTest;
import com.alrabex.smart.api.ecommerce.IEcommerceParam;
import com.alrabex.smart.api.order.IOrderParamSet;
import com.alrabex.smart.api.shopcart.IShopCartParam;
import com.alrabex.smart.api.user.IUserParamSet;
import com.alrabex.smart.entity.AddressEntity;
import com.alrabex.smart.ui.activity.account.address.AddressManagerActivity;
import com.alrabex.smart.ui.activity.account.address.AddressNewIncreasedActivity;
import com.alrabex.smart.ui.activity.account.orders.OrderSubmitAcitivty;
import com.alrabex.smart.ui.activity.account.orders.OrderSubmitSucessActivity;
import com.alrabex.smart.views.LoadProgressDialog;

import org.junit.Test;

/** Confirm an order and submit it. */
public class OrderSubmitTest extends ShopTest {

	/**
	 * Two g1 at 199 plus 15 freight: 398 + 15 = 413.00, shown on the confirm screen and again on
	 * the pay screen.
	 */
	@Test
	public void buyNowShowsTheDefaultAddressAndTotalThenSubmits() throws Exception {
		Shopper me = new Shopper(signUp("13900000001")).withAddress();
		OrderSubmitAcitivty confirm = launch(OrderSubmitAcitivty.class, me.buyNow("g1", "g1-1", "2")).setup().get();
		waitFor("the default address", () -> text(confirm, R.id.receiver_name).length() > 0);
		assertEquals("张三", text(confirm, R.id.receiver_name));
		assertEquals("广东省深圳市南山区科技园1号", text(confirm, R.id.address));
		assertEquals("x 2", text(confirm, R.id.tv_order_num));
		assertEquals("¥ 15.00", text(confirm, R.id.me_tv_freight));
		assertEquals("¥ 413.00", text(confirm, R.id.me_tv_top_total_price));

		confirm.findViewById(R.id.meObtn_submit).performClick();
		// Submitting waits on the server, so the test waits until the next activity has been
		// started before following it.
		waitFor("the pay screen", () -> shadowOf(confirm).peekNextStartedActivity() != null);
		OrderSubmitSucessActivity pay = follow(confirm, OrderSubmitSucessActivity.class);
		assertTrue(confirm.isFinishing());
		// The pay screen shows the new order's id, which begins with o.
		assertTrue(text(pay, R.id.tv_inner).startsWith("o"));
		assertEquals("¥ 413.00", text(pay, R.id.tv_total_price_value));
		// the stock follows the order
		assertEquals("18", api().getCommodityDetail(new IEcommerceParam.CommodityDetailParam(me.userId, "g1"))
				.getData().getGoodsItemDto().get(0).getStorage());
	}

	/**
	 * Cart rows g4-1 x2 and g5-1 x1 come to 267, which is passed the way the cart screen passes
	 * its sum. Freight is the single largest among the rows, 10, not a sum, so the total is 267 +
	 * 10 = 277, and the cart is empty after submitting.
	 */
	@Test
	public void cartCheckoutTakesTheLargestFreightAndEmptiesTheCart() throws Exception {
		Shopper me = new Shopper(signUp("13900000002")).withAddress();
		me.addToCart("g4-1", "2");
		me.addToCart("g5-1", "1");
		OrderSubmitAcitivty confirm = launch(OrderSubmitAcitivty.class, me.checkOut("267.0")).setup().get();
		waitFor("the default address", () -> text(confirm, R.id.receiver_name).length() > 0);
		assertEquals("¥ 10.00", text(confirm, R.id.me_tv_freight));
		assertEquals("¥ 277.00", text(confirm, R.id.me_tv_top_total_price));

		confirm.findViewById(R.id.meObtn_submit).performClick();
		waitFor("the pay screen", () -> shadowOf(confirm).peekNextStartedActivity() != null);
		OrderSubmitSucessActivity pay = follow(confirm, OrderSubmitSucessActivity.class);
		assertEquals("¥ 277.00", text(pay, R.id.tv_total_price_value));
		assertEquals(0, api().getShopCartList(new IShopCartParam.getShopCartListParam(me.userId)).getData().size());
	}

	@Test
	public void aPickedAddressIsShownAndOrderedTo() throws Exception {
		Shopper me = new Shopper(signUp("13900000004")).withAddress();
		// This second address is saved with a final flag of 0, unlike withAddress's 1, so 张三 stays
		// the default that the screen loads first.
		api().addAddress(new IUserParamSet.addAdressParam(me.userId, "李四", "13700000000", "浙江省", "杭州市", "西湖区", "文三路2号", "0"));
		AddressEntity office = null;
		// The new address is found by its receiver name in the first page of ten.
		for (AddressEntity each : api().getAddressList(new IUserParamSet.getAddressParam("1", "10", me.userId)).getData()) {
			if ("李四".equals(each.getRealName())) {
				office = each;
			}
		}
		OrderSubmitAcitivty confirm = launch(OrderSubmitAcitivty.class, me.buyNow("g4", "g4-1", "1")).setup().get();
		waitFor("the default address", () -> text(confirm, R.id.receiver_name).length() > 0);
		confirm.findViewById(R.id.meotb_update_address).performClick();
		Intent pick = shadowOf(confirm).getNextStartedActivity();
		assertEquals(AddressManagerActivity.class.getName(), pick.getComponent().getClassName());
		// receiveResult plays the address manager's answer back to the confirm screen, with the
		// picked address in its extra.
		shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK,
				new Intent().putExtra(AddressManagerActivity.EXTRA_SELECT_ADDRESS, office));
		assertEquals("李四", text(confirm, R.id.receiver_name));
		// The shown address joins province, city, district and street with no separators.
		assertEquals("浙江省杭州市西湖区文三路2号", text(confirm, R.id.address));

		confirm.findViewById(R.id.meObtn_submit).performClick();
		waitFor("the pay screen", () -> shadowOf(confirm).peekNextStartedActivity() != null);
		String orderId = text(follow(confirm, OrderSubmitSucessActivity.class), R.id.tv_inner);
		// The server stored the picked receiver, not the default one.
		assertEquals("李四", api().getOrderDetails(new IOrderParamSet.getOrderDetailsParam(me.userId, orderId)).getData().getOrderAddressUsrName());
	}

	/**
	 * Without an address the empty-address group shows, and submitting only shows a toast and
	 * starts nothing. Adding an address and coming back reloads the default.
	 */
	@Test
	public void withoutAnAddressSubmittingAsksForOne() throws Exception {
		Shopper me = new Shopper(signUp("13900000003"));
		OrderSubmitAcitivty confirm = launch(OrderSubmitAcitivty.class, me.buyNow("g1", "g1-1", "1")).setup().get();
		// Nothing on screen changes when the address answer is empty, so the test waits for the
		// progress dialog to close instead.
		waitFor("the address answer", () -> !LoadProgressDialog.customProgress.isShowing());
		assertTrue(shown(confirm, R.id.group_empty));
		assertFalse(shown(confirm, R.id.group_address));
		confirm.findViewById(R.id.meObtn_submit).performClick();
		assertEquals("请先添加收货地址", toast());
		assertNull(shadowOf(confirm).peekNextStartedActivity());
		assertFalse(confirm.isFinishing());

		// the user adds one; coming back reloads the default address
		confirm.findViewById(R.id.meotb_add_address).performClick();
		Intent add = shadowOf(confirm).getNextStartedActivity();
		assertEquals(AddressNewIncreasedActivity.class.getName(), add.getComponent().getClassName());
		// The address is created on the server before the result is delivered, so the reload finds
		// it.
		me.withAddress();
		// A RESULT_OK with no data is enough to make the screen reload the default address.
		shadowOf(confirm).receiveResult(add, Activity.RESULT_OK, null);
		waitFor("the new default address", () -> shown(confirm, R.id.group_address));
		assertEquals("张三", text(confirm, R.id.receiver_name));
	}
}
