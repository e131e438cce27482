/*
 * Covers the page shown after payment. Two tests reach it through the cashier from CashierTest:
 * the shop server sets the order to state "2", and a pause and resume of the cashier makes it
 * check again and start the pay-success page. That page loads eight guess-you-like goods, starts
 * the gift screen with coupon and bean amounts, and opens goods and order detail from its list and
 * right button. Another test drives the share dialog from the left button, and the last checks
 * that pay success is started once and nothing more after the pay time passes.
 */
package com.alrabex.smart.conference;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.alrabex.smart.R;
import com.alrabex.smart.ShopTest;
import com.alrabex.smart.entity.OrderEntity;
import com.alrabex.smart.ui.activity.CommodityDetailActivity;
import com.alrabex.smart.ui.activity.GivingWelfareActivity;
import com.alrabex.smart.ui.activity.PaySuccessActivity;
import com.alrabex.smart.ui.activity.account.orders.OrderDetailActivity;
import com.alrabex.smart.ui.activity.account.orders.OrderSubmitSuccessActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Payment success: guess-you-like goods, the gift the order gave, view order; share a red packet. */
public class PaySuccessTest extends ShopTest {

	@Test
	public void aPaidOrderShowsGuessYouLikeTheGiftAndTheOrder() throws Exception {
		signUp(Shopper.MOBILE);
		ActivityController<OrderSubmitSuccessActivity> controller = CashierTest.openCashierController();
		OrderSubmitSuccessActivity cashier = controller.get();
		String orderId = CashierTest.orderId(cashier);
		// The cancel toast comes from the payment step itself; the order on the server is still
		// unpaid at this point.
		CashierTest.pay(cashier, 1);
		waitFor("Alipay's answer", () -> "支付已取消".equals(toast()));
		// the payment reaches the shop all the same; the cashier checks again when it comes back
		server.advanceOrder(orderId, "2");
		// The cashier checks the order again when it resumes, and now sees state "2".
		controller.pause().resume();
		waitFor("the pay check", () -> shadowOf(cashier).peekNextStartedActivity() != null);

		PaySuccessActivity paid = follow(cashier, PaySuccessActivity.class);
		RecyclerView like = (RecyclerView) paid.findViewById(R.id.recyclerview_like);
		waitFor("guess you like", () -> like.getAdapter().getItemCount() == 8);
		// The gift screen is started by the pay-success page on its own, without any click.
		waitFor("the gift", () -> shadowOf(paid).peekNextStartedActivity() != null);
		Intent gift = Shopper.next(paid);
		assertEquals(GivingWelfareActivity.class.getName(), gift.getComponent().getClassName());
		assertEquals("20", gift.getStringExtra(GivingWelfareActivity.GIVE_COUPONS));
		assertEquals("204", gift.getStringExtra(GivingWelfareActivity.GIVE_SCORE));

		// Row 2 of the list is goods g3, opened in the common goods detail.
		Shopper.tapRow(like, 2);
		Intent goods = Shopper.next(paid);
		assertEquals(CommodityDetailActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals("g3", goods.getStringExtra("com.alrabex.ecommerce.ui.activity.CommodityDetailActivity.EXTRA_GOODS_ID"));
		// Drops one more queued start so the next intent read is the one tv_right starts.
		Shopper.next(paid);

		paid.findViewById(R.id.tv_right).performClick();
		Intent detail = Shopper.next(paid);
		assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The order detail receives the paid order, matched by id.
		assertEquals(orderId, ((OrderEntity) detail.getSerializableExtra(OrderDetailActivity.EXTRA_ORDER)).getId());
	}

	@Test
	public void sharingTheRedPacketGoesThroughTheShareDialog() throws Exception {
		signUp(Shopper.MOBILE);
		// Launched with an empty intent; sharing the red packet needs no order.
		PaySuccessActivity paid = launch(PaySuccessActivity.class, new Intent()).setup().get();

		paid.findViewById(R.id.tv_left).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.layout_wechat).performClick();
		// Without the chat app installed, the first share option ends in a toast.
		assertEquals("微信没有安装或者微信版本不支持", toast());

		paid.findViewById(R.id.tv_left).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.layout_weibo).performClick();
		assertEquals("分享取消", toast());
		// A cancelled share also closes the share dialog.
		assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aPaidOrderOpensPaySuccessOnceAndNeverTimesOut() throws Exception {
		signUp(Shopper.MOBILE);
		ActivityController<OrderSubmitSuccessActivity> controller = CashierTest.openCashierController();
		OrderSubmitSuccessActivity cashier = controller.get();
		server.advanceOrder(CashierTest.orderId(cashier), "2");
		// A full stop, restart and resume cycle triggers the pay check as well.
		controller.pause().stop().restart().resume();
		waitFor("the pay check", () -> shadowOf(cashier).peekNextStartedActivity() != null);
		assertEquals(PaySuccessActivity.class.getName(), Shopper.next(cashier).getComponent().getClassName());

		// coming back again, and the pay time running out, open nothing more
		controller.pause().stop().restart().resume();
		settle();
		// Advancing the main looper 31 minutes lets any pending pay-time timer fire; Shopper.next
		// returns null when no start is queued.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
		assertEquals(null, Shopper.next(cashier));
	}
}
