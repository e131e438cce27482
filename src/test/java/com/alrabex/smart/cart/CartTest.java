/*
 * Robolectric tests for a signed-up user's shopping cart screen, seeding rows through Shopper and
 * checking both the rows on screen and the server's cart. Totals are read from the bottom bar
 * after idling and cover only the checked rows. The asserted totals imply 199.0 for each g1-1 or
 * g1-2 and 1299.0 for g2-1. Spec and count changes go through the popup a row opens in edit mode.
 * Deletes, collects and settlement go through the row's or the bar's own buttons, and the helpers
 * read rows from the adapter's data as in AddressTest.
 */
package com.alrabex.smart.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alrabex.smart.R;
import com.alrabex.smart.ShopTest;
import com.alrabex.smart.adpters.ShopsCartAdapter;
import com.alrabex.smart.entity.ShopCartEntity;
import com.alrabex.smart.ui.activity.account.PersonalCenterActivity;
import com.alrabex.smart.ui.activity.account.ShopCartActivity;
import com.alrabex.smart.ui.activity.account.orders.OrderSubmitAcitivty;
import com.alrabex.smart.views.LoadProgressDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CartTest extends ShopTest {
	private Shopper user;

	@Before
	public void login() throws Exception {
		// Clears the static loading dialog as AddressTest does, then signs up with this class's
		// own number.
		LoadProgressDialog.customProgress = null;
		user = new Shopper(signUp("13900000002"));
	}

	/** The cart from the personal centre; row check boxes and select all drive the total. */
	@Test
	public void showsTheCartAndItsRunningTotal() throws Exception {
		// Row order follows adding: row 0 is the two g1-1 lamps, row 1 the single g2-1.
		user.addToCart("g1-1", 2);
		user.addToCart("g2-1", 1);
		PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		centre.findViewById(R.id.shop_bag).performClick();
		ShopCartActivity cart = follow(centre, ShopCartActivity.class);
		waitFor("the cart rows", () -> rows(cart) == 2);
		assertEquals(View.VISIBLE, cart.findViewById(R.id.layout_bottom).getVisibility());
		assertEquals("智能台灯 白色", text(row(cart, 0), R.id.goods_name));
		assertEquals("颜色:白色", text(row(cart, 0), R.id.goods_color).trim());

		// Row 0 alone gives 2 × 199.0 = 398.0; adding row 1 gives 398.0 + 1299.0 = 1697.0.
		box(cart, 0).performClick();
		assertEquals("合计：¥398.0", total(cart));
		box(cart, 1).performClick();
		assertEquals("合计：¥1697.0", total(cart));
		// With every row checked the select-all box turns on by itself; tapping it clears all rows
		// to 0.0 and tapping again checks them all back to 1697.0.
		assertEquals(true, ((CheckBox) cart.findViewById(R.id.select_all_box)).isChecked());
		cart.findViewById(R.id.select_all_box).performClick();
		assertEquals("合计：¥0.0", total(cart));
		cart.findViewById(R.id.select_all_box).performClick();
		assertEquals("合计：¥1697.0", total(cart));
	}

	/** With nothing in the cart the list shows its empty view and the recommendations. */
	@Test
	public void anEmptyCartShowsTheEmptyView() {
		ShopCartActivity cart = launch(ShopCartActivity.class, new Intent()).setup().get();
		// With no data the adapter still has one item, the empty view, so the wait needs both that
		// count and the empty-cart text.
		waitFor("the empty view", () -> recycler(cart).getAdapter().getItemCount() == 1
				&& findText(recycler(cart), cart.getString(R.string.empty_shop_cart)) != null);
		assertEquals(0, rows(cart));
		// The empty cart hides the bottom bar with its total and settlement and shows the
		// recommendations' scroll view.
		assertEquals(View.GONE, cart.findViewById(R.id.layout_bottom).getVisibility());
		assertEquals(View.VISIBLE, cart.findViewById(R.id.scroll_view).getVisibility());
	}

	/** Edit mode's spec popup; nothing is sent before a spec is picked; the count stays in 1..stock; the total follows. */
	@Test
	public void changesSpecAndCountThenTheTotalFollows() throws Exception {
		user.addToCart("g1-1", 2);
		ShopCartActivity cart = launch(ShopCartActivity.class, new Intent()).setup().get();
		waitFor("the cart row", () -> rows(cart) == 1);
		box(cart, 0).performClick();
		assertEquals("合计：¥398.0", total(cart));
		// ok switches the cart into edit mode, where each row's edit_item opens the spec popup.
		cart.findViewById(R.id.ok).performClick();
		row(cart, 0).findViewById(R.id.edit_item).performClick();
		// The popup is reached through the application shadow's latest popup window, not through
		// the activity's views.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View pop = popup.getContentView();
		TextView count = (TextView) pop.findViewById(R.id.addnum_tv);

		// Before any spec is picked, add and confirm leave no change: the count reads 2 again and
		// the server still holds g1-1.
		pop.findViewById(R.id.add).performClick();
		pop.findViewById(R.id.public_sure).performClick();
		idle();
		assertEquals("2", count.getText().toString());
		assertEquals("g1-1", user.cart().get(0).getGoodsItemId());

		((android.view.ViewGroup) pop.findViewById(R.id.id_flowlayout)).getChildAt(1).performClick();
		// After the second spec (child 1) is picked, two adds show 3; three reductions from 3 end
		// at 1, so the count stops at 1.
		pop.findViewById(R.id.add).performClick();
		pop.findViewById(R.id.add).performClick();
		assertEquals("3", count.getText().toString());
		for (int i = 0; i < 3; i++) {
			pop.findViewById(R.id.reduction).performClick();
		}
		assertEquals("1", count.getText().toString());
		pop.findViewById(R.id.add).performClick();
		pop.findViewById(R.id.add).performClick();
		// Confirming with a spec picked sends both the new item g1-2 and the count 3 to the
		// server.
		pop.findViewById(R.id.public_sure).performClick();
		waitFor("the popup to close", () -> !popup.isShowing());
		List<ShopCartEntity> saved = user.cart();
		assertEquals("g1-2", saved.get(0).getGoodsItemId());
		assertEquals("3", saved.get(0).getGoodsItemNum());

		// The reload leaves the row unchecked, so the total is 0.0 until its box is tapped, then 3
		// × 199.0 = 597.0.
		waitFor("the reloaded row", () -> rows(cart) == 1 && "g1-2".equals(data(cart).get(0).getGoodsItemId()));
		assertEquals("合计：¥0.0", total(cart));
		box(cart, 0).performClick();
		assertEquals("合计：¥597.0", total(cart));
	}

	/** A spec picked in one row's popup and left is not sent by another row's finish. */
	@Test
	public void finishWithoutAPickLeavesTheRowAsItWas() throws Exception {
		user.addToCart("g1-1", 1);
		user.addToCart("g2-1", 1);
		ShopCartActivity cart = launch(ShopCartActivity.class, new Intent()).setup().get();
		waitFor("the cart rows", () -> rows(cart) == 2);
		cart.findViewById(R.id.ok).performClick();
		// A spec picked in row 0's popup and then cancelled must not carry over to row 1's popup.
		row(cart, 0).findViewById(R.id.edit_item).performClick();
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((android.view.ViewGroup) pop.findViewById(R.id.id_flowlayout)).getChildAt(1).performClick();
		pop.findViewById(R.id.cancel_img).performClick();

		row(cart, 1).findViewById(R.id.edit_item).performClick();
		// Row 1's confirm, with no pick of its own, sends nothing; settle() lets any pending work
		// run before the server is read.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.public_sure).performClick();
		settle();
		List<ShopCartEntity> saved = user.cart();
		assertEquals(2, saved.size());
		assertEquals("g1-1 g2-1", saved.get(0).getGoodsItemId() + " " + saved.get(1).getGoodsItemId());
	}

	/** Deleting rows; the total follows (a row not checked leaves it alone) and the empty view shows when none is left. */
	@Test
	public void deletesRows() throws Exception {
		user.addToCart("g1-1", 2);
		user.addToCart("g2-1", 1);
		ShopCartActivity cart = launch(ShopCartActivity.class, new Intent()).setup().get();
		waitFor("the cart rows", () -> rows(cart) == 2);
		// Only row 1, g2-1, is checked, so the total is its 1299.0.
		box(cart, 1).performClick();
		assertEquals("合计：¥1299.0", total(cart));

		// Deleting the unchecked row 0 leaves the total unchanged.
		row(cart, 0).findViewById(R.id.delete_item).performClick();
		waitFor("one row left", () -> rows(cart) == 1);
		assertEquals("合计：¥1299.0", total(cart));
		assertEquals("g2-1", user.cart().get(0).getGoodsItemId());
		// The remaining row keeps its check after moving to position 0: the first tap clears it to
		// 0.0 and the second restores 1299.0.
		box(cart, 0).performClick();
		assertEquals("合计：¥0.0", total(cart));
		box(cart, 0).performClick();
		assertEquals("合计：¥1299.0", total(cart));

		row(cart, 0).findViewById(R.id.delete_item).performClick();
		// With no data left, the adapter's single item is the empty view.
		waitFor("the empty view", () -> rows(cart) == 0 && recycler(cart).getAdapter().getItemCount() == 1);
		assertEquals("合计：¥0.0", total(cart));
		assertEquals(0, user.cart().size());
		// Settlement with nothing in the cart starts no activity.
		cart.findViewById(R.id.settlement).performClick();
		assertNull(shadowOf(cart).getNextStartedActivity());
	}

	/** After a row is taken out of the list, the box below it checks its own goods. */
	@Test
	public void aBoxBelowARemovedRowChecksItsOwnGoods() throws Exception {
		user.addToCart("g1-1", 2);
		user.addToCart("g2-1", 1);
		ShopCartActivity cart = launch(ShopCartActivity.class, new Intent()).setup().get();
		waitFor("the cart rows", () -> rows(cart) == 2);
		((ShopsCartAdapter) recycler(cart).getAdapter()).removeData(0);
		// removeData changes only the adapter, not the server; the box now at position 0 must
		// price g2-1 at 1299.0, not the removed g1-1's 398.0.
		box(cart, 0).performClick();
		assertEquals("合计：¥1299.0", total(cart));
	}

	/** A row's collect button puts the goods in my collections. */
	@Test
	public void movesARowToCollections() throws Exception {
		user.addToCart("g1-1", 1);
		ShopCartActivity cart = launch(ShopCartActivity.class, new Intent()).setup().get();
		waitFor("the cart row", () -> rows(cart) == 1);
		// In a cart row the default_item view is the collect button.
		row(cart, 0).findViewById(R.id.default_item).performClick();
		waitFor("the collect answer", () -> "收藏成功".equals(toast()));
		assertTrue(Shopper.lastToastIsSuccess());
		// collectedGoods reads the server's total count, so exactly one goods item was collected.
		assertEquals(1, user.collectedGoods());
	}

	/** Settlement opens order confirmation with the checked rows, their price and cart mode; not with none checked. */
	@Test
	public void checksOutTheCheckedRows() throws Exception {
		user.addToCart("g1-1", 2);
		user.addToCart("g2-1", 1);
		ShopCartActivity cart = launch(ShopCartActivity.class, new Intent()).setup().get();
		waitFor("the cart rows", () -> rows(cart) == 2);
		// With no row checked, settlement starts nothing.
		cart.findViewById(R.id.settlement).performClick();
		assertNull(shadowOf(cart).getNextStartedActivity());

		box(cart, 1).performClick();
		cart.findViewById(R.id.settlement).performClick();
		Intent order = shadowOf(cart).getNextStartedActivity();
		assertEquals(OrderSubmitAcitivty.class.getName(), order.getComponent().getClassName());
		@SuppressWarnings("unchecked")
		List<ShopCartEntity> goods = (List<ShopCartEntity>) order.getSerializableExtra(OrderSubmitAcitivty.EXTRA_GOODS);
		assertEquals(1, goods.size());
		assertEquals("g2-1", goods.get(0).getGoodsItemId());
		// The price extra is the checked rows' total as a string, matching 1299.0 on the bar.
		assertEquals("1299.0", order.getStringExtra(OrderSubmitAcitivty.EXTRA_GOODS_PRICE));
		assertEquals("BaseActivity", order.getStringExtra(OrderSubmitAcitivty.EXTRA_GOODS_TYPE));
	}

	private static RecyclerView recycler(Activity cart) {
		return (RecyclerView) cart.findViewById(R.id.shop_cart_list);
	}

	@SuppressWarnings("unchecked")
	private static List<ShopCartEntity> data(Activity cart) {
		// Counts data only, so the empty view that getItemCount includes is left out.
		return ((BaseQuickAdapter<ShopCartEntity>) recycler(cart).getAdapter()).getData();
	}

	private static int rows(Activity cart) {
		return data(cart).size();
	}

	private static View row(Activity cart, int position) {
		// Idles first so layout has bound the holder; an unbound position gives null and the
		// itemView access throws.
		idle();
		return recycler(cart).findViewHolderForAdapterPosition(position).itemView;
	}

	private static CheckBox box(Activity cart, int position) {
		return (CheckBox) row(cart, position).findViewById(R.id.shopping_cart_check_box);
	}

	private static String total(Activity cart) {
		// Idles so pending main-looper work has run before the total's text is read.
		idle();
		return text(cart, R.id.tv_cart_total_price);
	}
}
