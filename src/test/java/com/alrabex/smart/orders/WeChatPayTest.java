/*
 * Checks the pay screen's WeChat Pay path. With WeChat registered as installed, the pay button
 * sends a PayReq that WXAPIFactory records, and the order stays unpaid; without WeChat, a toast
 * shows and nothing is sent. It also checks the back-press confirmation and the 30-minute pay
 * countdown.
 */
package com.alrabex.smart.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.alrabex.smart.R;
import com.alrabex.smart.ShopTest;
import com.alrabex.smart.api.order.IOrderParamSet;
import com.alrabex.smart.ui.MainActivity;
import com.alrabex.smart.ui.activity.account.orders.OrderSubmitSucessActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Pay an order with WeChat Pay; the stand-in takes the request and never pays. */
public class WeChatPayTest extends ShopTest {

	@Test
	public void payRequestGoesToWeChatAndTheOrderStaysUnpaid() throws Exception {
		// Must run before the pay click so the app finds WeChat installed.
		installWeChat();
		Shopper me = new Shopper(signUp("13900000011")).withAddress();
		OrderSubmitSucessActivity pay = Shopper.submit(me.buyNow("g4", "g4-1", "1"));
		String orderId = text(pay, R.id.tv_inner);
		// One socket at 59 plus 8 freight gives 67.00.
		assertEquals("¥ 67.00", text(pay, R.id.tv_total_price_value));
		idle();
		// The countdown starts at 30:00, but a few seconds may pass before this read, so 29:5x is
		// accepted too.
		assertTrue(text(pay, R.id.pay), text(pay, R.id.pay).matches("去支付\\(0:(30:00|29:5\\d)\\)"));

		List<BaseReq> sent = WXAPIFactory.getSentRequests();
		// Only requests recorded after this count belong to this test, so the first new request
		// sits at index before.
		int before = sent.size();
		pay.findViewById(R.id.me_tv_buy).performClick();
		waitFor("the pay request", () -> sent.size() > before);
		PayReq request = (PayReq) sent.get(before);
		assertTrue(request.prepayId.startsWith("pay"));
		assertEquals("Sign=WXPay", request.packageValue);
		// nothing was paid: the order is still unpaid
		assertEquals("1", api().getOrderDetails(new IOrderParamSet.getOrderDetailsParam(me.userId, orderId)).getData().getOrderStatus());

		// leaving asks first, then goes to the main screen
		pay.onBackPressed();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(pay.getString(R.string.exit_wehat_pay), text(ask.getWindow().getDecorView(), android.R.id.message));
		// Back only opens the dialog; the screen finishes after the positive button is clicked.
		assertFalse(pay.isFinishing());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(MainActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
		assertTrue(pay.isFinishing());
	}

	@Test
	public void countdownRunsOutAndWithoutWeChatNothingIsSent() throws Exception {
		Shopper me = new Shopper(signUp("13900000012")).withAddress();
		OrderSubmitSucessActivity pay = Shopper.submit(me.buyNow("g4", "g4-1", "1"));
		int before = WXAPIFactory.getSentRequests().size();
		pay.findViewById(R.id.me_tv_buy).performClick();
		assertEquals("您还未安装微信", toast());
		assertEquals(before, WXAPIFactory.getSentRequests().size());

		// Advancing the main looper by 31 minutes runs the countdown past its 30 minutes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
		assertEquals("去支付(00:00)", text(pay, R.id.pay));
		// performClick returns false when no click listener runs, so the spent countdown must
		// leave the button without one.
		assertFalse("the spent button still pays", pay.findViewById(R.id.me_tv_buy).performClick());
	}

	static void installWeChat() {
		// The package name is set on both the PackageInfo and its ApplicationInfo before the
		// package is installed into the shadow package manager.
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		weChat.applicationInfo = new ApplicationInfo();
		weChat.applicationInfo.packageName = "com.tencent.mm";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
	}
}
