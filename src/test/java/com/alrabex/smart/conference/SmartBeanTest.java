/*
 * Robolectric checks of the smart-bean screen and the recharge screen it opens. The first test
 * pays an order through Shopper and expects the screen to show it as a single history row worth
 * 214 beans. It also expects the purchase button to start PurchaseActivity and store the pay
 * origin. The second test opens that recharge screen and checks the rules for picking an amount,
 * the invoice box and the two payment products. Each test signs a user up first and launches the
 * activity with an empty Intent.
 */
package com.alrabex.smart.conference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.alrabex.smart.R;
import com.alrabex.smart.ShopTest;
import com.alrabex.smart.ui.activity.account.PurchaseActivity;
import com.alrabex.smart.ui.activity.account.SmartBeanActivity;
import com.alrabex.smart.utils.SharedPreferencesUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The smart-bean history and recharge. */
public class SmartBeanTest extends ShopTest {

	@Test
	public void theHistoryShowsTheBeansAPaidOrderGave() throws Exception {
		Shopper shopper = new Shopper(signUp(Shopper.MOBILE));
		String orderId = shopper.paidOrder(server);

		SmartBeanActivity beans = launch(SmartBeanActivity.class, new Intent()).setup().get();
		// The total is checked through waitFor rather than asserted at once; 214 matches the
		// "+214" of the single history row read below.
		waitFor("the total", () -> "214".equals(text(beans, R.id.tv_total_score)));
		RecyclerView history = (RecyclerView) beans.findViewById(R.id.recyclerview);
		assertEquals(1, ((BaseQuickAdapter<?>) history.getAdapter()).getData().size());
		Shopper.tapRow(history, 0);
		// The row's texts are read from the view holder bound at position 0, so the description
		// must embed the order id that paidOrder returned.
		View row = history.findViewHolderForAdapterPosition(0).itemView;
		assertEquals("订单" + orderId + "赠送", text(row, R.id.tv_des));
		assertEquals("+214", text(row, R.id.tv_score));

		// Besides starting PurchaseActivity, this click writes "FROM_SMART_BEAN" as the pay
		// origin, which the last assertion reads back from SharedPreferencesUtil.
		beans.findViewById(R.id.tv_purchase).performClick();
		assertEquals(PurchaseActivity.class.getName(), Shopper.next(beans).getComponent().getClassName());
		assertEquals("FROM_SMART_BEAN", SharedPreferencesUtil.getFromWherePay(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void rechargeNeedsTheInvoiceBoxAndPaysTheChosenAmount() throws Exception {
		signUp(Shopper.MOBILE);
		SmartBeanActivity beans = launch(SmartBeanActivity.class, new Intent()).setup().get();
		beans.findViewById(R.id.tv_purchase).performClick();
		PurchaseActivity purchase = follow(beans, PurchaseActivity.class);
		LinearLayout products = (LinearLayout) purchase.findViewById(R.id.ll_payment_product);
		waitFor("the payment products", () -> products.getChildCount() == 2);
		// The purchase button starts unclickable and only turns clickable after an amount is
		// picked and the invoice box is checked.
		assertFalse(purchase.findViewById(R.id.tv_purchase).isClickable());

		// Row 2 of the amount list is the ¥50 choice in this setup.
		Shopper.tapRow((RecyclerView) purchase.findViewById(R.id.recyclerView_pay_money), 2);
		assertEquals("¥50", text(purchase, R.id.tv_pay_money));
		((CheckBox) purchase.findViewById(R.id.cb_invoice)).setChecked(true);
		assertTrue(purchase.findViewById(R.id.tv_purchase).isClickable());

		// Product child 1 answers with a toast that only appears later, so the test waits for it;
		// child 0 shows its not-installed toast at once, so a plain assertEquals is enough.
		products.getChildAt(1).performClick();
		purchase.findViewById(R.id.tv_purchase).performClick();
		waitFor("Alipay's answer", () -> "支付已取消".equals(toast()));

		products.getChildAt(0).performClick();
		purchase.findViewById(R.id.tv_purchase).performClick();
		assertEquals("您还未安装微信", toast());
	}
}
