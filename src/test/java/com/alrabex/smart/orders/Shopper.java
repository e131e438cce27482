package com.alrabex.smart.orders;

import static com.alrabex.smart.ShopTest.api;
import static com.alrabex.smart.ShopTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;

import com.alrabex.smart.R;
import com.alrabex.smart.ShopTest;
import com.alrabex.smart.api.ecommerce.IEcommerceParam;
import com.alrabex.smart.api.shopcart.IShopCartParam;
import com.alrabex.smart.api.user.IUserParamSet;
import com.alrabex.smart.entity.CommodityDetailEntity;
import com.alrabex.smart.entity.CommodityGoodEntity;
import com.alrabex.smart.entity.LoginUserEntity;
import com.alrabex.smart.entity.OrderEntity;
import com.alrabex.smart.entity.ShopCartEntity;
import com.alrabex.smart.ui.activity.account.orders.MyOrdersActivity;
import com.alrabex.smart.ui.activity.account.orders.OrderDetailActivity;
import com.alrabex.smart.ui.activity.account.orders.OrderSubmitAcitivty;
import com.alrabex.smart.ui.activity.account.orders.OrderSubmitSucessActivity;
import com.alrabex.smart.ui.fragment.orders.AllOrdersFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A signed-up user (ShopTest.signUp) with a default address, who buys through the real order screen. */
class Shopper {
	final String mobile;
	final String userId;

	Shopper(LoginUserEntity user) {
		this.mobile = user.getMobile();
		this.userId = user.getUserId();
	}

	Shopper withAddress() throws Exception {
		api().addAddress(new IUserParamSet.addAdressParam(userId, "张三", mobile, "广东省", "深圳市", "南山区", "科技园1号", "1"));
		return this;
	}

	/** Buy-now on goods detail: the goods, the chosen item and the quantity, as that screen sends them. */
	Intent buyNow(String goodsId, String itemId, String num) throws Exception {
		CommodityDetailEntity goods = api().getCommodityDetail(new IEcommerceParam.CommodityDetailParam(userId, goodsId)).getData();
		CommodityGoodEntity item = null;
		for (CommodityGoodEntity each : goods.getGoodsItemDto()) {
			if (each.getItemId().equals(itemId)) {
				item = each;
			}
		}
		return new Intent()
				.putExtra(OrderSubmitAcitivty.EXTRA_GOODS_SPEC, item)
				.putExtra(OrderSubmitAcitivty.EXTRA_GOODS, goods)
				.putExtra(OrderSubmitAcitivty.EXTRA_GOODS_NUM, num);
	}

	/** Check out on the cart: its rows and their summed price, as the cart screen sends them. */
	Intent checkOut(String price) throws Exception {
		List<ShopCartEntity> rows = new ArrayList<ShopCartEntity>(
				api().getShopCartList(new IShopCartParam.getShopCartListParam(userId)).getData());
		return new Intent()
				.putExtra(OrderSubmitAcitivty.EXTRA_GOODS, (Serializable) rows)
				.putExtra(OrderSubmitAcitivty.EXTRA_GOODS_PRICE, price)
				.putExtra(OrderSubmitAcitivty.EXTRA_GOODS_TYPE, "BaseActivity");
	}

	void addToCart(String itemId, String num) throws Exception {
		api().addShopCart(new IShopCartParam.addShopCartParam(userId, itemId, num));
	}

	/** Opens the confirm screen, waits for the default address and submits; returns the pay screen. */
	static OrderSubmitSucessActivity submit(Intent order) {
		OrderSubmitAcitivty confirm = ShopTest.launch(OrderSubmitAcitivty.class, order).setup().get();
		ShopTest.waitFor("the default address", () -> text(confirm, R.id.receiver_name).length() > 0);
		confirm.findViewById(R.id.meObtn_submit).performClick();
		ShopTest.waitFor("the order to be made", () -> shadowOf(confirm).peekNextStartedActivity() != null);
		OrderSubmitSucessActivity pay = ShopTest.follow(confirm, OrderSubmitSucessActivity.class);
		assertEquals(true, confirm.isFinishing());
		return pay;
	}

	/** Buys one item now and returns the new order's id, leaving the pay screen. */
	String order(String goodsId, String itemId, String num) throws Exception {
		OrderSubmitSucessActivity pay = submit(buyNow(goodsId, itemId, num));
		String orderId = text(pay, R.id.tv_inner);
		pay.finish();
		return orderId;
	}

	/** My orders as the personal centre opens it; type 1..3 picks the unpaid, unsent or not-received tab. */
	static MyOrdersActivity myOrders(int type) {
		return ShopTest.launch(MyOrdersActivity.class, new Intent().putExtra(MyOrdersActivity.EXTRA_TYPE, type)).setup().get();
	}

	static <T extends Fragment> T tab(MyOrdersActivity orders, Class<T> type) {
		for (Fragment fragment : orders.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(fragment)) {
				return type.cast(fragment);
			}
		}
		throw new AssertionError(type.getSimpleName() + " is not shown");
	}

	/** The order list of one tab. */
	static ExpandableListView list(MyOrdersActivity orders, Class<? extends Fragment> type) {
		View root = tab(orders, type).getView();
		View list = root.findViewById(R.id.orders_list);
		return (ExpandableListView) (list != null ? list : root.findViewById(R.id.expandableList));
	}

	/** Pulls a tab's list down. */
	static void pull(MyOrdersActivity orders, Class<? extends Fragment> type) {
		((SwipeRefreshLayout.OnRefreshListener) tab(orders, type)).onRefresh();
	}

	static int groups(ExpandableListView list) {
		return list.getExpandableListAdapter().getGroupCount();
	}

	/** The last goods row of an order, the one with its total and buttons, as the list shows it. */
	static View footerRow(ExpandableListView list, int group) {
		int child = list.getExpandableListAdapter().getChildrenCount(group) - 1;
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
		View row = list.getChildAt(flat - list.getFirstVisiblePosition());
		if (row == null) {
			throw new AssertionError("row of order " + group + " is not laid out");
		}
		return row;
	}

	/** Opens an order's detail from its row in all orders, as the user does. */
	static OrderDetailActivity detail(String orderId) {
		MyOrdersActivity orders = myOrders(0);
		ExpandableListView all = list(orders, AllOrdersFragment.class);
		ShopTest.waitFor("all orders", () -> groups(all) > 0);
		for (int group = 0; group < groups(all); group++) {
			if (orderId.equals(((OrderEntity) all.getExpandableListAdapter().getGroup(group)).getId())) {
				footerRow(all, group).findViewById(R.id.item_ll).performClick();
			}
		}
		OrderDetailActivity detail = ShopTest.follow(orders, OrderDetailActivity.class);
		ShopTest.waitFor("the order's detail", () -> text(detail, R.id.orderId).equals(orderId));
		return detail;
	}

	static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}
}
