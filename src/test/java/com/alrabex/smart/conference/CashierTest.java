/*
 * Robolectric tests for the cashier screen reached after submitting an order. They cover the
 * payment product rows, the pay button's countdown, an order already paid, and leaving. The static
 * helpers reach the screen through ConferenceOrderTest and wait until its three payment rows are
 * listed before any tap. Each test signs up with Shopper.MOBILE, then reads the screens the
 * cashier opened, one per Shopper.next call.
 */
package com.alrabex.smart.conference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.LinearLayout;

import com.alrabex.smart.R;
import com.alrabex.smart.ShopTest;
import com.alrabex.smart.entity.OrderCreateEntity;
import com.alrabex.smart.entity.OrderEntity;
import com.alrabex.smart.ui.MainActivity;
import com.alrabex.smart.ui.activity.PaySuccessActivity;
import com.alrabex.smart.ui.activity.account.orders.OrderDetailActivity;
import com.alrabex.smart.ui.activity.account.orders.OrderSubmitSuccessActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cashier: payment products, paying (never completed here), the countdown, leaving. */
public class CashierTest extends ShopTest {

	/** A pick-up order of one lamp at 204.00 (with the 10 yuan coupon), at the cashier. */
	static OrderSubmitSuccessActivity openCashier() {
		return openCashierController().get();
	}

	/**
	 * Returns the controller so a test can also drive the lifecycle, as the last test does to
	 * destroy the cashier.
	 */
	static ActivityController<OrderSubmitSuccessActivity> openCashierController() {
		ActivityController<OrderSubmitSuccessActivity> cashier = ConferenceOrderTest.submitToCashier(ConferenceOrderTest.openOrder());
		waitFor("the payment products", () -> products(cashier.get()).getChildCount() == 3);
		return cashier;
	}

	static LinearLayout products(OrderSubmitSuccessActivity cashier) {
		return (LinearLayout) cashier.findViewById(R.id.ll_payment_product);
	}

	static String orderId(OrderSubmitSuccessActivity cashier) {
		// The id comes from the OrderCreateEntity the cashier was started with.
		return ((OrderCreateEntity) cashier.getIntent().getSerializableExtra(OrderSubmitSuccessActivity.EXTRA)).getShoppingOrderId();
	}

	/** Picks the product in the given row (0 WeChat, 1 Alipay, 2 LianLian) and taps pay. */
	static void pay(OrderSubmitSuccessActivity cashier, int row) {
		// Tapping a product row selects it before the pay button is tapped.
		products(cashier).getChildAt(row).performClick();
		cashier.findViewById(R.id.btn_pay_go).performClick();
	}

	@Test
	public void payingShowsTheProductsAndTheCountdownAndStaysUnpaid() throws Exception {
		signUp(Shopper.MOBILE);
		OrderSubmitSuccessActivity cashier = openCashier();
		assertEquals("¥ 204.00", text(cashier, R.id.amount_tv));
		// A freshly started countdown already shows 29 minutes and some seconds.
		assertTrue(text(cashier, R.id.btn_pay_go).startsWith("去支付(29:"));
		assertEquals("支付宝", text(products(cashier).getChildAt(1), R.id.tv_payment));

		// WeChat is the first product, and there is no WeChat client
		cashier.findViewById(R.id.btn_pay_go).performClick();
		assertEquals("您还未安装微信", toast());

		pay(cashier, 1);
		waitFor("Alipay's answer", () -> "支付已取消".equals(toast()));
		// Resetting the toasts keeps the LianLian wait from matching Alipay's cancel toast, which
		// has the same text.
		ShadowToast.reset();
		pay(cashier, 2);
		waitFor("LianLian's answer", () -> "支付已取消".equals(toast()));
		// Neither cancelled payment opened another screen.
		assertEquals(null, shadowOf(cashier).peekNextStartedActivity());

		// leaving asks first
		cashier.onBackPressed();
		AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("订单已生成，请尽快完成支付", text(leave.getWindow().getDecorView(), android.R.id.message));
		// The negative button is the one that leaves; the cashier finishes and opens MainActivity.
		leave.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor("leaving", cashier::isFinishing);
		assertEquals(MainActivity.class.getName(), Shopper.next(cashier).getComponent().getClassName());
	}

	@Test
	public void payingAnOrderThatIsAlreadyPaidIsRefusedAndShowsPaySuccess() throws Exception {
		signUp(Shopper.MOBILE);
		OrderSubmitSuccessActivity cashier = openCashier();
		// The server moves the order on before paying, so the pay request finds it already paid.
		server.advanceOrder(orderId(cashier), "2");

		pay(cashier, 1);
		waitFor("the refusal", () -> "订单已支付".equals(toast()));
		// the success page on top of the main screen
		assertEquals(PaySuccessActivity.class.getName(), Shopper.next(cashier).getComponent().getClassName());
		assertEquals(MainActivity.class.getName(), Shopper.next(cashier).getComponent().getClassName());
	}

	@Test
	public void theCountdownRunningOutOpensTheOrderDetail() throws Exception {
		signUp(Shopper.MOBILE);
		OrderSubmitSuccessActivity cashier = openCashier();

		// Idling the main looper 31 minutes runs the countdown shown on the button to its end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));

		assertTrue(cashier.isFinishing());
		// the order's detail on top of the main screen
		Intent detail = Shopper.next(cashier);
		assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The detail is opened for this same order.
		assertEquals(orderId(cashier), ((OrderEntity) detail.getSerializableExtra(OrderDetailActivity.EXTRA_ORDER)).getId());
		assertEquals(MainActivity.class.getName(), Shopper.next(cashier).getComponent().getClassName());
	}

	@Test
	public void aCashierLeftBeforeTheCountdownEndsOpensNothingLater() throws Exception {
		signUp(Shopper.MOBILE);
		ActivityController<OrderSubmitSuccessActivity> controller = openCashierController();
		OrderSubmitSuccessActivity cashier = controller.get();
		cashier.onBackPressed();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor("leaving", cashier::isFinishing);
		assertEquals(MainActivity.class.getName(), Shopper.next(cashier).getComponent().getClassName());
		// Pause, stop and destroy end the activity's lifecycle before time is advanced.
		controller.pause().stop().destroy();

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
		// With the cashier destroyed, the countdown's time passing opens no screen.
		assertEquals(null, Shopper.next(cashier));
	}
}
