/*
 * Feeds scan texts to ScanActivity through the scan-text extra and checks where each is routed: a
 * goods code with channel 202 and a store to the conference detail with id, channel and store
 * extras, a goods code on channel 101 to the common detail, a cart code to the cart, a cloud-buy
 * link to login when signed out or to a web page when signed in, and any other text to a dialog.
 * scan waits until one of those outcomes happens.
 */
package com.alrabex.smart.conference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alrabex.smart.R;
import com.alrabex.smart.ShopTest;
import com.alrabex.smart.conferencerequirement.activity.CommodityDetailActivity2;
import com.alrabex.smart.entity.LoginUserEntity;
import com.alrabex.smart.scan.CaptureActivity;
import com.alrabex.smart.scan.ScanActivity;
import com.alrabex.smart.ui.activity.CommodityDetailActivity;
import com.alrabex.smart.ui.activity.HBWebViewActivity;
import com.alrabex.smart.ui.activity.account.ShopCartActivity;
import com.alrabex.smart.ui.activity.account.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A scanned code routes to the conference goods, other goods, the cart, a cloud-buy page or the not-recognised dialog. */
public class ScanTest extends ShopTest {

	private ScanActivity scan(String code) {
		ScanActivity scan = launch(ScanActivity.class, new Intent().putExtra(CaptureActivity.EXTRA_SCAN_TEXT, code)).setup().get();
		// Three possible outcomes: the screen finished, it started another, or it showed a dialog;
		// the unrecognised code only shows a dialog.
		waitFor("the code to be handled", () -> scan.isFinishing() || shadowOf(scan).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null);
		return scan;
	}

	@Test
	public void conferenceGoodsCodeOpensTheConferenceDetailWithChannelAndStore() {
		ScanActivity scan = scan("http://www.shop.example/toWebGoodsPage/qrcode?id=g1&channelNo=202&storeNo=s7");

		Intent next = Shopper.next(scan);
		assertEquals(CommodityDetailActivity2.class.getName(), next.getComponent().getClassName());
		assertEquals("g1", next.getStringExtra(CommodityDetailActivity2.EXTRA_GOODS));
		assertEquals("202", next.getStringExtra(CommodityDetailActivity2.EXTRA_CHANNEL_NO));
		assertEquals("s7", next.getStringExtra(CommodityDetailActivity2.EXTRA_STORE_NO));
		// The scan screen finishes itself after routing, so back does not return to it.
		assertTrue(scan.isFinishing());
	}

	@Test
	public void otherCodesOpenGoodsDetailCloudBuyOrTheNotRecognisedDialog() throws Exception {
		// The same path with channel 101 and no store routes to the common goods detail instead.
		Intent goods = Shopper.next(scan("http://www.shop.example/toWebGoodsPage/qrcode?id=g3&channelNo=101"));
		assertEquals(CommodityDetailActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals("g3", goods.getStringExtra("com.alrabex.ecommerce.ui.activity.CommodityDetailActivity.EXTRA_GOODS_ID"));
		Intent cart = Shopper.next(scan("http://www.shop.example/toWebGoodsPage/qrcode?goShoppingCar"));
		assertEquals(ShopCartActivity.class.getName(), cart.getComponent().getClassName());

		String cloudBuy = "http://www.shop.example/activity/cloudBuy/details?id=9";
		ScanActivity signedOut = scan(cloudBuy);
		// Signed out, a cloud-buy link goes to login and the scan screen finishes.
		assertEquals(LoginActivity.class.getName(), Shopper.next(signedOut).getComponent().getClassName());
		assertTrue(signedOut.isFinishing());

		LoginUserEntity user = signUp(Shopper.MOBILE);
		Intent page = Shopper.next(scan(cloudBuy));
		assertEquals(HBWebViewActivity.class.getName(), page.getComponent().getClassName());
		// The scanned link already has a query, so from=ANDROID and the user id are appended with
		// &.
		assertEquals(cloudBuy + "&from=ANDROID&userId=" + user.getUserId(), page.getStringExtra("extra_url"));

		ScanActivity unknown = scan("hello");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Cancelling the not-recognised dialog finishes the scan screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.scan_dialog_cancel).performClick();
		assertTrue(unknown.isFinishing());
	}
}
