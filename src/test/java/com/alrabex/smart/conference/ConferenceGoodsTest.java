/*
 * Drives the conference goods detail page from a scanned stand code. openGoods launches the scan
 * screen with a fixed code, follows the detail activity it starts and waits for the product name,
 * and each test then presses the page's quantity, spec and buy controls. buy and stockDialog only
 * wait for what an earlier click produced, so the click must come first. The tests check the
 * extras handed to the order screen, the stock dialog and refusal toast when on-site stock is
 * short, that the spec sheet keeps the page's count, and that a stock request still pending when
 * the page closes raises no uncaught exception.
 */
package com.alrabex.smart.conference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.alrabex.smart.R;
import com.alrabex.smart.ShopTest;
import com.alrabex.smart.conferencerequirement.activity.CommodityDetailActivity2;
import com.alrabex.smart.conferencerequirement.activity.OrderSubmitAcitivty2;
import com.alrabex.smart.conferencerequirement.fragment.CommodityTopFragment2;
import com.alrabex.smart.entity.CommodityGoodEntity;
import com.alrabex.smart.scan.CaptureActivity;
import com.alrabex.smart.scan.ScanActivity;
import com.alrabex.smart.views.ETagFlowLayout;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The conference goods page; buy now checks the on-site stock first. */
public class ConferenceGoodsTest extends ShopTest {

	/** Scans the stand's code of the lamp g1 (channel 202, store s7), as a visitor does. */
	static CommodityDetailActivity2 openGoods() {
		// The code carries goods id g1, channel 202 and store s7 as query parameters; the later
		// asserts on the channel and store extras expect exactly these values.
		ScanActivity scan = launch(ScanActivity.class, new Intent().putExtra(CaptureActivity.EXTRA_SCAN_TEXT,
				"http://www.shop.example/toWebGoodsPage/qrcode?id=g1&channelNo=202&storeNo=s7")).setup().get();
		// The scan screen starts the detail page only after handling the code, so follow is called
		// once a started activity is queued.
		waitFor("the scan", () -> shadowOf(scan).peekNextStartedActivity() != null);
		CommodityDetailActivity2 detail = follow(scan, CommodityDetailActivity2.class);
		// Waiting on the displayed product name means the goods data has loaded, not just that the
		// activity exists.
		waitFor("the goods", () -> "智能台灯".equals(text(detail, R.id.commodity_name)));
		return detail;
	}

	/**
	 * Peeks rather than consumes the started intent, so a caller that later checks for no new
	 * start must clear it itself, as the short-stock test does with getNextStartedActivity.
	 */
	private static Intent buy(CommodityDetailActivity2 detail) {
		waitFor("the order page", () -> shadowOf(detail).peekNextStartedActivity() != null);
		return shadowOf(detail).peekNextStartedActivity();
	}

	private static AlertDialog stockDialog() {
		// Both the type and isShowing are required, so a dialog that was already dismissed does
		// not satisfy the wait.
		waitFor("the stock dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void buyNowWithEnoughOnSiteStockOpensTheOrder() throws Exception {
		signUp(Shopper.MOBILE);
		CommodityDetailActivity2 detail = openGoods();
		assertEquals("¥199.00", text(detail, R.id.real_price));

		// tv_addition raises the count from 1 to 2, which is why the order extra expects "2".
		detail.findViewById(R.id.tv_addition).performClick();
		detail.findViewById(R.id.purcharse_btn).performClick();

		Intent order = buy(detail);
		assertEquals(OrderSubmitAcitivty2.class.getName(), order.getComponent().getClassName());
		assertEquals("2", order.getStringExtra(OrderSubmitAcitivty2.EXTRA_GOODS_NUM));
		assertEquals("g1-1", ((CommodityGoodEntity) order.getSerializableExtra(OrderSubmitAcitivty2.EXTRA_GOODS_SPEC)).getItemId());
		assertEquals("202", order.getStringExtra(OrderSubmitAcitivty2.EXTRA_CHANNEL_NO));
		assertEquals("s7", order.getStringExtra(OrderSubmitAcitivty2.EXTRA_STORE_NO));
		// Enough on-site stock gives a false no-storage flag; the default true passed to
		// getBooleanExtra makes a missing extra fail this assert.
		assertFalse(order.getBooleanExtra(OrderSubmitAcitivty2.EXTRA_NO_STORAGE, true));
	}

	@Test
	public void shortOnSiteStockOffersToBuyOnline() throws Exception {
		signUp(Shopper.MOBILE);
		CommodityDetailActivity2 detail = openGoods();
		// the black lamp: 3 online, 1 on site
		detail.findViewById(R.id.choose_layout).performClick();
		// mPopupWindow is read straight from the fragment and holds the sheet only after
		// choose_layout was clicked.
		CommodityTopFragment2 top = (CommodityTopFragment2) detail.getSupportFragmentManager().findFragmentById(R.id.first);
		View sheet = top.mPopupWindow.getContentView();
		((ETagFlowLayout) sheet.findViewById(R.id.id_flowlayout)).getChildAt(1).performClick();
		sheet.findViewById(R.id.tv_pop_addition).performClick();
		// The sheet's plus button updates the page's count as well, from 1 to 2.
		assertEquals("2", text(detail, R.id.tv_choose_num));
		sheet.findViewById(R.id.ok).performClick();

		// With 2 requested and 1 on site, pressing ok shows the stock dialog instead of starting
		// the order.
		AlertDialog dialog = stockDialog();
		assertEquals("现场商品库存不足，请选择线上购买", text(dialog.getWindow().getDecorView(), android.R.id.message));
		// Accepting moves to online purchase, so the order intent carries the no-storage flag set
		// to true.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent order = buy(detail);
		assertEquals("g1-2", ((CommodityGoodEntity) order.getSerializableExtra(OrderSubmitAcitivty2.EXTRA_GOODS_SPEC)).getItemId());
		assertTrue(order.getBooleanExtra(OrderSubmitAcitivty2.EXTRA_NO_STORAGE, false));
		// Consumes the order intent so the final null check sees only starts made after this
		// point.
		shadowOf(detail).getNextStartedActivity();

		// more than the online stock is refused
		detail.findViewById(R.id.tv_addition).performClick();
		// Two more presses take the count from 2 to 4, above the 3 in online stock.
		detail.findViewById(R.id.tv_addition).performClick();
		detail.findViewById(R.id.purcharse_btn).performClick();
		// Compares by identity with the first dialog, since getLatestDialog would otherwise still
		// return that one.
		waitFor("a second stock dialog", () -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// After accepting, 4 exceeds the online stock of 3, so a toast names the online stock and
		// no order screen is started.
		waitFor("the refusal", () -> "您所填写的宝贝数量超过库存，当前线上库存数：3".equals(toast()));
		assertEquals(null, shadowOf(detail).peekNextStartedActivity());
	}

	@Test
	public void theSpecSheetClosedByBackOpensAgainOnThePageCount() {
		CommodityDetailActivity2 detail = openGoods();
		CommodityTopFragment2 top = (CommodityTopFragment2) detail.getSupportFragmentManager().findFragmentById(R.id.first);
		detail.findViewById(R.id.choose_layout).performClick();
		// Back closes the sheet but leaves the page usable for the next clicks.
		detail.onBackPressed();
		detail.findViewById(R.id.tv_addition).performClick();
		// Reopening the sheet after the page count became 2 shows 2, not the 1 it held when
		// closed.
		detail.findViewById(R.id.choose_layout).performClick();
		View sheet = top.mPopupWindow.getContentView();
		assertEquals("2", text(sheet, R.id.et_pop_choose_num));
		sheet.findViewById(R.id.tv_pop_addition).performClick();
		assertEquals("3", text(detail, R.id.tv_choose_num));
	}

	@Test
	public void backWhileTheStockCheckWaitsClosesThePageQuietly() throws Exception {
		signUp(Shopper.MOBILE);
		// A second controller on the same intent lets the test pause, stop and destroy the page
		// itself, which the activity returned by openGoods does not allow.
		ActivityController<CommodityDetailActivity2> page = launch(CommodityDetailActivity2.class, openGoods().getIntent()).setup();
		waitFor("the goods", () -> "智能台灯".equals(text(page.get(), R.id.commodity_name)));
		page.get().findViewById(R.id.choose_layout).performClick();
		View sheet = ((CommodityTopFragment2) page.get().getSupportFragmentManager().findFragmentById(R.id.first)).mPopupWindow.getContentView();
		List<Throwable> crashes = new ArrayList<>();
		// The previous handler is kept so the finally block can restore it even if an assert
		// fails.
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// Exceptions from background threads land in crashes instead of ending the run; the last
		// assert requires the list to stay empty.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		// Port 0 picks a free port on loopback with a backlog of 1; the socket accepts the request
		// but never writes an answer.
		try (ServerSocket shop = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			// the shop takes the request and answers only after the page is gone
			System.setProperty("shop.base.url", "http://127.0.0.1:" + shop.getLocalPort());
			sheet.findViewById(R.id.ok).performClick();
			// accept blocks until the stock request connects, so the page is closed while that
			// request is known to be in flight.
			Socket call = shop.accept();
			// The first back closes the open sheet, as in the spec-sheet test; the second leaves
			// the page.
			page.get().onBackPressed();
			page.get().onBackPressed();
			page.pause().stop().destroy();
			// Closing the connection after destroy makes the pending request fail only once the
			// page is gone.
			call.close();
		} finally {
			// the request fails once the shop is gone, still caught by the handler above
			settle();
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
		// Comparing with an empty list makes a failure print every caught throwable.
		assertEquals(new ArrayList<Throwable>(), crashes);
	}
}
