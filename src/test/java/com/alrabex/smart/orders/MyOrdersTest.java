/*
 * Drives the my-orders screen end to end against the test server. Each test signs up a fresh user,
 * places orders through Shopper and moves them along with server.advanceOrder. It then opens
 * MyOrdersActivity on a chosen tab and checks that tab's ExpandableListView rows and footer
 * buttons. The assertions read status 1 as unpaid, 2 as paid and unsent, 3 as sent, 4 as received
 * and 5 as cancelled. The server side is read back through status(), which OrderDetailTest also
 * imports.
 */
package com.alrabex.smart.orders;

import static com.alrabex.smart.orders.Shopper.footerRow;
import static com.alrabex.smart.orders.Shopper.groups;
import static com.alrabex.smart.orders.Shopper.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alrabex.smart.R;
import com.alrabex.smart.ShopTest;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.order.IOrderParamSet;
import com.alrabex.smart.entity.OrderEntity;
import com.alrabex.smart.ui.activity.account.QueryExpressInfoActivity;
import com.alrabex.smart.ui.activity.account.orders.MyOrdersActivity;
import com.alrabex.smart.ui.fragment.orders.AllOrdersFragment;
import com.alrabex.smart.ui.fragment.orders.UnPayOrdersFragment;
import com.alrabex.smart.ui.fragment.orders.UnRecieptOrdersFragment;
import com.alrabex.smart.ui.fragment.orders.UnSendOrdersFragment;

import org.junit.Test;

/** My orders by status and the list's own buttons. */
public class MyOrdersTest extends ShopTest {

	/**
	 * The lamp is paid (status 2) and the socket is left unpaid, so opening on tab 2 shows one
	 * order in the unsent list and one in the unpaid list. Once the socket is paid too, only a
	 * pull brings it into the already loaded unsent list, and the all-orders tab then holds both.
	 */
	@Test
	public void tabsListOrdersByStatusAndPullRefreshes() throws Exception {
		Shopper me = new Shopper(signUp("13900000021")).withAddress();
		String lamp = me.order("g1", "g1-1", "1");
		String socket = me.order("g4", "g4-1", "2");
		server.advanceOrder(lamp, "2");

		MyOrdersActivity orders = Shopper.myOrders(2);
		TabLayout tabs = (TabLayout) orders.findViewById(R.id.tabLayout);
		assertEquals("待发货", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
		ExpandableListView unsent = list(orders, UnSendOrdersFragment.class);
		ExpandableListView unpaid = list(orders, UnPayOrdersFragment.class);
		// The two tabs load on their own, so the test waits until each list holds its single order
		// before reading any row.
		waitFor("the unsent and unpaid orders", () -> groups(unsent) == 1 && groups(unpaid) == 1);
		View row = footerRow(unsent, 0);
		assertEquals("智能台灯 白色", text(row, R.id.product_name));
		assertEquals("x1", text(row, R.id.product_num));
		// The footer row carries the order total, not the unit price: one g1 at 199 plus its 15
		// freight gives 214.00, the price that OrderSubmitTest's 2 x 199 + 15 = 413 implies.
		assertEquals("¥ 214.00", text(row, R.id.total_price));
		// Two sockets at 59 plus 8 freight: 118 + 8 = 126.00, the same totals the detail screen
		// shows in OrderDetailTest.
		assertEquals("¥ 126.00", text(footerRow(unpaid, 0), R.id.total_price));

		// the shop takes the second payment; pulling the unsent list shows it
		settle();
		server.advanceOrder(socket, "2");
		// The unsent list does not notice the server change by itself; calling the fragment's
		// onRefresh, as a pull does, reloads it so the count goes from one to two.
		Shopper.pull(orders, UnSendOrdersFragment.class);
		waitFor("the refreshed unsent orders", () -> groups(unsent) == 2);

		tabs.getTabAt(0).select();
		waitFor("all orders", () -> groups(list(orders, AllOrdersFragment.class)) == 2);
	}

	/**
	 * On the unpaid tab the footer's left button cancels. The removed row shows as the tab's empty
	 * view, and the server then reports status 5.
	 */
	@Test
	public void cancelFromTheUnpaidTab() throws Exception {
		Shopper me = new Shopper(signUp("13900000022")).withAddress();
		String socket = me.order("g4", "g4-1", "1");
		MyOrdersActivity orders = Shopper.myOrders(1);
		ExpandableListView unpaid = list(orders, UnPayOrdersFragment.class);
		waitFor("the unpaid order", () -> groups(unpaid) == 1);
		View cancel = footerRow(unpaid, 0).findViewById(R.id.left_button);
		assertEquals("取消订单", ((TextView) cancel).getText().toString());
		cancel.performClick();
		waitFor("the cancel", () -> "取消订单成功".equals(toast()));
		// The empty view is looked up under this fragment's own root, since every tab fragment
		// uses the same view ids.
		View empty = Shopper.tab(orders, UnPayOrdersFragment.class).getView().findViewById(R.id.orders_empty);
		waitFor("the emptied list", () -> empty.getVisibility() == View.VISIBLE);
		assertEquals("5", status(me, socket));
	}

	/**
	 * The list was loaded while the order was unpaid, so its cancel button is still there after
	 * the server moves the order to paid. The server's refusal arrives as a toast and the status
	 * stays 2.
	 */
	@Test
	public void aPaidOrderCannotBeCancelled() throws Exception {
		Shopper me = new Shopper(signUp("13900000023")).withAddress();
		String socket = me.order("g4", "g4-1", "1");
		MyOrdersActivity orders = Shopper.myOrders(1);
		ExpandableListView unpaid = list(orders, UnPayOrdersFragment.class);
		waitFor("the unpaid order", () -> groups(unpaid) == 1);
		server.advanceOrder(socket, "2");
		footerRow(unpaid, 0).findViewById(R.id.left_button).performClick();
		waitFor("the refusal", () -> "订单不是待付款状态".equals(toast()));
		assertEquals("2", status(me, socket));
	}

	/**
	 * A sent order (status 3) appears on the not-received tab, where the right button confirms
	 * receipt and moves the order to 4.
	 */
	@Test
	public void confirmReceiptFromTheNotReceivedTab() throws Exception {
		Shopper me = new Shopper(signUp("13900000024")).withAddress();
		String socket = me.order("g4", "g4-1", "1");
		server.advanceOrder(socket, "2");
		server.advanceOrder(socket, "3");
		MyOrdersActivity orders = Shopper.myOrders(3);
		ExpandableListView unreceived = list(orders, UnRecieptOrdersFragment.class);
		waitFor("the sent order", () -> groups(unreceived) == 1);
		footerRow(unreceived, 0).findViewById(R.id.right_button).performClick();
		waitFor("the receipt", () -> "确认收货成功".equals(toast()));
		assertEquals("4", status(me, socket));
	}

	/**
	 * The all-orders footer's left button changes its job with the status: at 3 it opens the
	 * parcel track, at 4 it removes the order.
	 */
	@Test
	public void trackAndRemoveFromAllOrders() throws Exception {
		Shopper me = new Shopper(signUp("13900000025")).withAddress();
		String socket = me.order("g4", "g4-1", "1");
		server.advanceOrder(socket, "2");
		server.advanceOrder(socket, "3");
		MyOrdersActivity orders = Shopper.myOrders(0);
		ExpandableListView all = list(orders, AllOrdersFragment.class);
		waitFor("the sent order", () -> groups(all) == 1);
		// status 3: the left button opens the parcel's track
		assertEquals("已发货|查看物流|确认收货", shows(all));
		footerRow(all, 0).findViewById(R.id.left_button).performClick();
		QueryExpressInfoActivity track = follow(orders, QueryExpressInfoActivity.class);
		// The track screen fills its timeline from the server; this parcel has five steps, as
		// TrackParcelTest also checks.
		waitFor("the parcel's steps", () -> ((ViewGroup) track.findViewById(R.id.underline_layout)).getChildCount() == 5);
		track.finish();

		// received: the left button removes the finished order
		server.advanceOrder(socket, "4");
		// The list learns of status 4 only through a pull. Waiting on the adapter's entity rather
		// than on the row text avoids reading a row before it is rebuilt.
		Shopper.pull(orders, AllOrdersFragment.class);
		waitFor("the received order", () -> "4".equals(((OrderEntity) all.getExpandableListAdapter().getGroup(0)).getOrderStatus()));
		// At status 4 the right button is hidden, so shows ends with an empty third part.
		assertEquals("交易成功|删除订单|", shows(all));
		footerRow(all, 0).findViewById(R.id.left_button).performClick();
		waitFor("the removal", () -> "删除订单成功".equals(toast()));
		// A removed order no longer exists on the server, so status() must throw; reaching fail
		// means the removal did not happen.
		try {
			status(me, socket);
			fail("the removed order is still there");
		} catch (EcommerceException e) {
			assertEquals("订单不存在", e.getResult().getResmsg_cn());
		}
	}

	/**
	 * An empty tab must not stay stuck. After its empty view shows, a new sent order appears on
	 * pull, the refresh layout becomes visible again and the empty view goes away.
	 */
	@Test
	public void anOrderAfterAnEmptyTabShowsOnPull() throws Exception {
		Shopper me = new Shopper(signUp("13900000026")).withAddress();
		MyOrdersActivity orders = Shopper.myOrders(3);
		View tab = Shopper.tab(orders, UnRecieptOrdersFragment.class).getView();
		waitFor("the empty list", () -> tab.findViewById(R.id.orders_empty).getVisibility() == View.VISIBLE);

		String lamp = me.order("g1", "g1-1", "1");
		server.advanceOrder(lamp, "2");
		server.advanceOrder(lamp, "3");
		settle();
		Shopper.pull(orders, UnRecieptOrdersFragment.class);
		ExpandableListView unreceived = list(orders, UnRecieptOrdersFragment.class);
		waitFor("the sent order", () -> groups(unreceived) == 1);
		assertEquals(View.VISIBLE, tab.findViewById(R.id.orders_refresh_layout).getVisibility());
		assertEquals(View.GONE, tab.findViewById(R.id.orders_empty).getVisibility());
		// footerRow throws when its row has no view yet, so idle() runs first to let the refreshed
		// list lay out its rows.
		idle();
		assertEquals("智能台灯 白色", text(footerRow(unreceived, 0), R.id.product_name));
	}

	/** The first order's caption and the words of its shown buttons, as the detail screen words them. */
	static String shows(ExpandableListView list) {
		idle();
		// The group header's flat position minus the first visible position gives its index among
		// the list's child views, the same way footerRow finds the goods row.
		View group = list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(0)) - list.getFirstVisiblePosition());
		View row = footerRow(list, 0);
		View right = row.findViewById(R.id.right_button);
		// The right button's label is added only when that button is visible; when it is hidden
		// the last part is empty, as in 交易成功|删除订单|.
		return text(group, R.id.order_status_text) + "|" + text(row, R.id.left_button) + "|"
				+ (right.getVisibility() == View.VISIBLE ? text(row, R.id.right_button) : "");
	}

	/**
	 * Reads the status from the server rather than from the screen. For an order that is gone it
	 * throws the EcommerceException that the removal tests catch.
	 */
	static String status(Shopper me, String orderId) throws EcommerceException {
		return api().getOrderDetails(new IOrderParamSet.getOrderDetailsParam(me.userId, orderId)).getData().getOrderStatus();
	}
}
