/*
 * Checks the order detail screen at each status: what it shows and what its left and right buttons
 * do, with the server status read back through MyOrdersTest.status. Most tests open the detail the
 * way a user does, through Shopper.detail from the all-orders list. One test launches it with only
 * an id and a status, as the pay screens do.
 */
package com.alrabex.smart.orders;

import static com.alrabex.smart.orders.MyOrdersTest.status;
import static com.alrabex.smart.orders.Shopper.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alrabex.smart.R;
import com.alrabex.smart.ShopTest;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.entity.OrderEntity;
import com.alrabex.smart.ui.activity.account.orders.OrderDetailActivity;
import com.alrabex.smart.ui.activity.account.orders.OrderSubmitSucessActivity;

import com.google.gson.Gson;

import org.junit.Test;

/** The order detail and its status buttons. */
public class OrderDetailTest extends ShopTest {

	/**
	 * An unpaid order of two sockets: the totals follow 2 x 59 = 118 for goods plus 8 freight =
	 * 126. The buttons read pay on the right and cancel on the left.
	 */
	@Test
	public void detailShowsTheUnpaidOrderAndCancelsIt() throws Exception {
		Shopper me = new Shopper(signUp("13900000031")).withAddress();
		String socket = me.order("g4", "g4-1", "2");
		OrderDetailActivity detail = Shopper.detail(socket);
		assertEquals("待付款", text(detail, R.id.status));
		// Read just after ordering, the 30-minute pay window shows 29 whole minutes left.
		assertEquals("剩余付款时间: 29分钟", text(detail, R.id.paySpan));
		assertEquals("张三", text(detail, R.id.name));
		assertEquals("13900000031", text(detail, R.id.phone));
		assertEquals("广东省深圳市南山区科技园1号", text(detail, R.id.address));
		assertEquals("¥ 118.00", text(detail, R.id.costGoods));
		assertEquals("¥ 8.00", text(detail, R.id.costExpress));
		assertEquals("¥ 126.00", text(detail, R.id.actualCost));
		assertFalse(text(detail, R.id.createTime).isEmpty());
		assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycler)).getAdapter().getItemCount());
		assertEquals("去支付", text(detail, R.id.right));
		assertEquals("取消订单", text(detail, R.id.left));

		// the right button goes to pay
		detail.findViewById(R.id.right).performClick();
		// Going to pay opens the pay screen but leaves the detail open, so its left button can
		// still be pressed afterwards.
		follow(detail, OrderSubmitSucessActivity.class);
		// the left button cancels
		detail.findViewById(R.id.left).performClick();
		// A successful cancel closes the detail, so isFinishing is the signal to wait on; the
		// toast is read only after it.
		waitFor("the cancel", () -> detail.isFinishing());
		assertEquals("取消订单成功", toast());
		assertEquals("5", status(me, socket));
	}

	@Test
	public void thePayScreensOpenItByIdAndStatusAlone() throws Exception {
		Shopper me = new Shopper(signUp("13900000035")).withAddress();
		String socket = me.order("g4", "g4-1", "1");
		// Gson builds an entity holding only the id and status 1, the two fields the pay screens
		// pass. The detail must fetch everything else, which the wait on the shown order id
		// checks.
		OrderEntity byId = new Gson().fromJson("{\"id\":\"" + socket + "\",\"orderStatus\":\"1\"}", OrderEntity.class);
		OrderDetailActivity detail = launch(OrderDetailActivity.class,
				new Intent().putExtra(OrderDetailActivity.EXTRA_ORDER, byId)).setup().get();
		waitFor("the order's detail", () -> text(detail, R.id.orderId).equals(socket));
		detail.findViewById(R.id.left).performClick();
		waitFor("the cancel", () -> detail.isFinishing());
		assertEquals("5", status(me, socket));
	}

	@Test
	public void aSentOrderIsConfirmedAsReceived() throws Exception {
		Shopper me = new Shopper(signUp("13900000032")).withAddress();
		String socket = me.order("g4", "g4-1", "1");
		server.advanceOrder(socket, "2");
		server.advanceOrder(socket, "3");
		OrderDetailActivity detail = Shopper.detail(socket);
		assertEquals("已发货", text(detail, R.id.status));
		// At status 3 the span counts down to automatic receipt; just after shipping it reads 9
		// days 23 hours 59 minutes, one minute under ten days.
		assertEquals("还剩9天23时59分钟自动确认", text(detail, R.id.paySpan));
		assertTrue(shown(detail, R.id.shipSpan));
		assertEquals("确认收货", text(detail, R.id.right));
		detail.findViewById(R.id.right).performClick();
		waitFor("the receipt", () -> detail.isFinishing());
		assertEquals("确认收货成功", toast());
		assertEquals("4", status(me, socket));
	}

	@Test
	public void receiptIsRefusedOnceTheOrderMovedOn() throws Exception {
		Shopper me = new Shopper(signUp("13900000033")).withAddress();
		String socket = me.order("g4", "g4-1", "1");
		server.advanceOrder(socket, "2");
		server.advanceOrder(socket, "3");
		OrderDetailActivity detail = Shopper.detail(socket);
		// The server moves the order to 4 after the detail has loaded it at 3, so the confirm
		// button that is still shown meets a refusal toast and the detail stays open.
		server.advanceOrder(socket, "4");
		detail.findViewById(R.id.right).performClick();
		waitFor("the refusal", () -> "订单不是待收货状态".equals(toast()));
		assertFalse(detail.isFinishing());
	}

	@Test
	public void aReceivedOrderIsRemoved() throws Exception {
		Shopper me = new Shopper(signUp("13900000034")).withAddress();
		String socket = me.order("g4", "g4-1", "1");
		server.advanceOrder(socket, "2");
		server.advanceOrder(socket, "3");
		server.advanceOrder(socket, "4");
		OrderDetailActivity detail = Shopper.detail(socket);
		assertEquals("交易成功", text(detail, R.id.status));
		// A received order has no right button. The left one removes the order, after which
		// status() throws because the order is gone.
		assertFalse(shown(detail, R.id.right));
		assertEquals("删除订单", text(detail, R.id.left));
		detail.findViewById(R.id.left).performClick();
		waitFor("the removal", () -> detail.isFinishing());
		assertEquals("删除订单成功", toast());
		try {
			status(me, socket);
			fail("the removed order is still there");
		} catch (EcommerceException e) {
			assertEquals("订单不存在", e.getResult().getResmsg_cn());
		}
	}
}
