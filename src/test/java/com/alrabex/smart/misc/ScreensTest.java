/*
 * Launches screens directly by Intent and checks what each shows and where it leads: the coupon
 * list and its history, the company invoice form and the result it returns, the parcel list's
 * tracking link, the after-sales quantity limits, the paged news list and the followed list. Data
 * comes from users signed up on the test server and, for orders, from Shopper's helpers, which
 * order two of item g1-1. Lists are bound by forcing a measure and layout pass with
 * Shopper.layOut, since rows exist as child views only after it.
 */
package com.alrabex.smart.misc;

import static com.alrabex.smart.misc.Shopper.layOut;
import static com.alrabex.smart.misc.Shopper.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alrabex.smart.R;
import com.alrabex.smart.ShopTest;
import com.alrabex.smart.entity.LoginUserEntity;
import com.alrabex.smart.entity.OrderDetailEntity;
import com.alrabex.smart.entity.ShoppingOrderDetailEntity;
import com.alrabex.smart.ui.activity.ApplyCustomerServerActivity;
import com.alrabex.smart.ui.activity.CouponListAcitvity;
import com.alrabex.smart.ui.activity.HBWebViewActivity;
import com.alrabex.smart.ui.activity.InvoiceActivity;
import com.alrabex.smart.ui.activity.LoigisticListActivity;
import com.alrabex.smart.ui.activity.NewsHomeActivity;
import com.alrabex.smart.ui.activity.account.ConcernActivity;
import com.alrabex.smart.ui.activity.account.QueryExpressInfoActivity;

import org.junit.Test;

/** Screens that nothing in the app opens, started by Intent as Android would. */
public class ScreensTest extends ShopTest {

	@Test
	public void couponListShowsUsableCouponsThenHistory() throws Exception {
		// A new user is expected to have three usable coupons, so the wait counts data rows before
		// layout binds them.
		signUp("13800000021");
		final CouponListAcitvity usable = launch(CouponListAcitvity.class,
				new Intent().putExtra(CouponListAcitvity.IS_FROM_PERSONAL_CENTER, true)).setup().get();
		final RecyclerView list = (RecyclerView) usable.findViewById(R.id.recyclerview);
		waitFor("usable coupons", () -> rows(list) == 3);
		layOut(usable);
		View first = list.getChildAt(0);
		assertEquals("￥10", text(first, R.id.tv_coupon_price));
		assertEquals("新人专享券", text(first, R.id.tv_coupon_name));
		assertEquals("满99可用", text(first, R.id.tv_coupon_use_condition));
		// Only the suffix is checked, so the actual expiry date does not matter.
		assertTrue(text(first, R.id.tv_date).endsWith("到期"));

		usable.findViewById(R.id.menu_title).performClick();
		// The history is the same CouponListAcitvity class, started from the menu title and
		// listing used and expired coupons.
		final CouponListAcitvity history = follow(usable, CouponListAcitvity.class);
		final RecyclerView old = (RecyclerView) history.findViewById(R.id.recyclerview);
		waitFor("used and expired coupons", () -> rows(old) == 2);
		layOut(history);
		assertEquals("首单立减券", text(old.getChildAt(0), R.id.tv_coupon_name));
		assertEquals("双十二优惠券", text(old.getChildAt(1), R.id.tv_coupon_name));
	}

	@Test
	public void companyInvoiceNeedsANameAndGoesBackToTheCaller() {
		// A company invoice (IS_PERSONAL_INVOICE false) needs a name; confirming an empty one
		// shows a toast and keeps the screen open.
		InvoiceActivity invoice = launch(InvoiceActivity.class, new Intent()
				.putExtra(InvoiceActivity.NEED_INVOICE, true)
				.putExtra(InvoiceActivity.IS_PERSONAL_INVOICE, false)).setup().get();
		invoice.findViewById(R.id.tv_confirm).performClick();
		assertEquals("公司名称不能为空", toast());
		assertFalse(invoice.isFinishing());

		EditText name = (EditText) invoice.findViewById(R.id.et_invoice);
		// Text containing an emoji is rejected whole, leaving the box empty.
		name.setText("智家\uD83D\uDE00");
		assertEquals("", name.getText().toString());
		// past 66 characters the typed one goes, and the cursor stays where it was typed
		name.setText(new String(new char[66]).replace('\0', '家'));
		name.setSelection(66);
		name.getText().insert(66, "司");
		assertEquals(66, name.length());
		assertEquals(66, name.getSelectionEnd());
		name.setText("智家科技有限公司");
		invoice.findViewById(R.id.tv_confirm).performClick();
		assertTrue(invoice.isFinishing());
		// The caller gets RESULT_OK with the invoice flag, the company type and the name.
		assertEquals(Activity.RESULT_OK, shadowOf(invoice).getResultCode());
		Intent result = shadowOf(invoice).getResultIntent();
		assertTrue(result.getBooleanExtra(InvoiceActivity.NEED_INVOICE, false));
		assertFalse(result.getBooleanExtra(InvoiceActivity.IS_PERSONAL_INVOICE, true));
		assertEquals("智家科技有限公司", result.getStringExtra(InvoiceActivity.COMPANY_NAME));
	}

	@Test
	public void parcelListOpensTrackingOfItsWaybill() throws Exception {
		LoginUserEntity user = signUp("13800000023");
		String orderId = Shopper.order(user);
		// The order is advanced on the server before its detail is read, so the detail line
		// carries an express order id.
		assertTrue(server.advanceOrder(orderId, "3"));
		OrderDetailEntity order = Shopper.detail(user, orderId);
		String waybill = order.getData().getShoppingOrderDetailDto().get(0).getExpressOrderId();

		LoigisticListActivity parcels = launch(LoigisticListActivity.class,
				new Intent().putExtra(LoigisticListActivity.EXTRA_ORDERDER_DETAIL, order)).setup().get();
		layOut(parcels);
		View row = ((RecyclerView) parcels.findViewById(R.id.recycle_view)).getChildAt(0);
		assertEquals(waybill, text(row, R.id.logistics_num));
		// Tracking is started with the row's waybill and the company code of the same detail line.
		row.findViewById(R.id.clicked_square).performClick();
		Intent tracking = shadowOf(parcels).getNextStartedActivity();
		assertEquals(QueryExpressInfoActivity.class.getName(), tracking.getComponent().getClassName());
		assertEquals(waybill, tracking.getStringExtra(QueryExpressInfoActivity.EXPRESS_ORDER_ID));
		assertEquals(order.getData().getShoppingOrderDetailDto().get(0).getExpressCompanyCode(),
				tracking.getStringExtra(QueryExpressInfoActivity.EXPRESS_COMPANY_CODE));
	}

	@Test
	public void afterSalesRequestWithinTheBoughtQuantity() throws Exception {
		LoginUserEntity user = signUp("13800000024");
		// The order is for two items, which bounds the quantity stepper.
		ShoppingOrderDetailEntity line = Shopper.detail(user, Shopper.order(user)).getData().getShoppingOrderDetailDto().get(0);
		final ApplyCustomerServerActivity apply = launch(ApplyCustomerServerActivity.class,
				new Intent().putExtra(ApplyCustomerServerActivity.EXTRA_ORDER_DETAIL, line)).setup().get();
		View less = apply.findViewById(R.id.tv_mall_goods_details_down);
		View more = apply.findViewById(R.id.tv_mall_goods_details_up);
		// One tap down leaves 1 and two taps up stop at 2, the bought quantity, so the count stays
		// within 1 to 2.
		less.performClick();
		assertEquals("1", text(apply, R.id.tv_mall_goods_details_num));
		more.performClick();
		more.performClick();
		assertEquals("2", text(apply, R.id.tv_mall_goods_details_num));

		((EditText) apply.findViewById(R.id.issue_declare)).setText("灯不亮");
		apply.findViewById(R.id.submit_btn).performClick();
		// The screen finishes once the request succeeds; only then is the success toast checked.
		waitFor("the request to go through", apply::isFinishing);
		assertEquals("成功", toast());
	}

	@Test
	public void newsListPagesAtTheBottomAndOpensAPage() {
		final NewsHomeActivity news = launch(NewsHomeActivity.class, new Intent()).setup().get();
		final RecyclerView list = (RecyclerView) news.findViewById(R.id.recyclerView_news);
		// Here the adapter's item count is checked, not Shopper.rows; the second page is in once
		// it is exactly 13.
		waitFor("the first page", () -> list.getAdapter().getItemCount() >= 11);
		waitFor("the second page", () -> {
			list.scrollToPosition(list.getAdapter().getItemCount() - 1);
			layOut(news);
			return list.getAdapter().getItemCount() == 13;
		});
		list.scrollToPosition(0);
		layOut(news);
		// The first row is the first news item; its tap starts HBWebViewActivity with that item's
		// title and page URL.
		list.getChildAt(0).performClick();
		Intent page = shadowOf(news).getNextStartedActivity();
		assertEquals(HBWebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("智能家居资讯1", page.getStringExtra(HBWebViewActivity.EXTRA_TITLE));
		assertEquals(server.baseUrl() + "/page/news/n1", page.getStringExtra(HBWebViewActivity.EXTRA_URL));
	}

	@Test
	public void followedListShowsItsRows() {
		ConcernActivity concern = launch(ConcernActivity.class, new Intent()).setup().get();
		// No wait is used here; one layout pass binds the five rows.
		layOut(concern);
		RecyclerView list = (RecyclerView) concern.findViewById(R.id.concern_recycler_view);
		assertEquals(5, rows(list));
		assertEquals("XiaoJ", text(list.getChildAt(0), R.id.goods_name_id));
		// The back control finishes the screen.
		concern.findViewById(R.id.left_back).performClick();
		assertTrue(concern.isFinishing());
	}
}
