/*
 * Checks the personal centre and the screens it leads to, with data placed on the server through
 * the app's own API calls before a screen is built. The helper assertOpens clicks a row and reads
 * the intent the centre started without launching that screen. The collections tests find each
 * tab's fragment in MyCollectionsActivity's fragment manager. They then wait on the size of its
 * adapter's loaded data, covering paging, item clicks and a recreated activity.
 */
package com.alrabex.smart.account;

import com.alrabex.smart.ShopTest;
import static com.alrabex.smart.account.Accounts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alrabex.smart.R;
import com.alrabex.smart.api.ecommerce.IEcommerceParam;
import com.alrabex.smart.api.shopcart.IShopCartParam;
import com.alrabex.smart.ui.MainActivity;
import com.alrabex.smart.ui.activity.CommodityDetailActivity;
import com.alrabex.smart.ui.activity.HBWebViewActivity;
import com.alrabex.smart.ui.activity.SettingActivity;
import com.alrabex.smart.ui.activity.account.ConcernActivity;
import com.alrabex.smart.ui.activity.account.LoginActivity;
import com.alrabex.smart.ui.activity.account.MyCollectionsActivity;
import com.alrabex.smart.ui.activity.account.MyMessageActivity;
import com.alrabex.smart.ui.activity.account.PersonalCenterActivity;
import com.alrabex.smart.ui.activity.account.PersonalInfoActivity;
import com.alrabex.smart.ui.activity.account.ShopCartActivity;
import com.alrabex.smart.ui.activity.account.address.AddressManagerActivity;
import com.alrabex.smart.ui.activity.account.orders.MyOrdersActivity;
import com.alrabex.smart.ui.fragment.collections.MyCollectionsArticleFragment;
import com.alrabex.smart.ui.fragment.collections.MyCollectionsCommodityFragment;
import com.alrabex.smart.utils.SharedPreferencesUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The personal centre, customer service, log out, my collections. */
public class PersonalCenterTest extends ShopTest {

	/**
	 * getNextStartedActivity removes the intent it returns, so each call sees only the screen the
	 * latest click started.
	 */
	private static void assertOpens(PersonalCenterActivity centre, int row, Class<?> screen) {
		click(centre, row);
		Intent next = shadowOf(centre).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
	}

	@Test
	public void centreShowsTheUserAndEachRowOpensItsScreen() throws Exception {
		Accounts.register(server, "13900000001");
		// Built but not set up, the activity only serves as a Context for reading preferences.
		LoginActivity any = Robolectric.buildActivity(LoginActivity.class).get();
		// One cart line added through the API before the centre opens should show as a cart badge
		// of 1.
		api().addShopCart(new IShopCartParam.addShopCartParam(
				SharedPreferencesUtil.getUserId(any), "g1-1", "1"));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.id.my_center_icon);
		PersonalCenterActivity centre = follow(main, PersonalCenterActivity.class);
		// The name comes from mobile 13900000001: its last four digits give "用户0001".
		waitFor("the user info", () -> text(centre, R.id.account_name).equals("用户0001"));

		// With nothing collected and no orders, the count reads 0 and the unpaid badge stays
		// hidden.
		assertEquals("0", text(centre, R.id.collection_count));
		assertEquals(View.GONE, centre.findViewById(R.id.wait_pay_count).getVisibility());
		waitFor("the cart badge", () -> text(centre, R.id.shop_cart_num).equals("1"));
		assertEquals(View.VISIBLE, centre.findViewById(R.id.shop_cart_num).getVisibility());

		assertOpens(centre, R.id.account_head, PersonalInfoActivity.class);
		assertOpens(centre, R.id.collections, MyCollectionsActivity.class);
		assertOpens(centre, R.id.myorders, MyOrdersActivity.class);
		assertOpens(centre, R.id.address_manager, AddressManagerActivity.class);
		assertOpens(centre, R.id.setting, SettingActivity.class);
		assertOpens(centre, R.id.shop_bag, ShopCartActivity.class);
		assertOpens(centre, R.id.my_message, MyMessageActivity.class);
		assertOpens(centre, R.id.my_concern, ConcernActivity.class);
		click(centre, R.id.wait_send_view);
		// This row starts the orders screen with a type extra of 2 rather than a different
		// activity, so only the extra is checked.
		assertEquals(2, shadowOf(centre).getNextStartedActivity()
				.getIntExtra("com.alrabex.smart.ui.activity.orders.MyOrdersActivity.EXTRA_TYPE", 0));
	}

	@Test
	public void contractDialsTheCustomerServiceNumber() {
		PersonalCenterActivity centre = Accounts.openCentre(server, "13900000002");
		click(centre, R.id.contract);
		Intent dial = shadowOf(centre).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + server.catalogue.get("customerTelephone").getAsString(), dial.getDataString());
	}

	@Test
	public void logoutClearsTheSessionAndOpensAFreshMainScreen() {
		PersonalCenterActivity centre = Accounts.openCentre(server, "13900000003");
		click(centre, R.id.setting);
		SettingActivity setting = follow(centre, SettingActivity.class);
		click(setting, R.id.logout);

		// Logout needs no request: the screen finishes and clears the user id within the click.
		assertTrue(setting.isFinishing());
		assertTrue(TextUtils.isEmpty(SharedPreferencesUtil.getUserId(setting)));
		assertEquals(MainActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void collectionsShowArticlesPageByPageAndGoods() throws Exception {
		Accounts.register(server, "13900000004");
		LoginActivity any = Robolectric.buildActivity(LoginActivity.class).get();
		String userId = SharedPreferencesUtil.getUserId(any);
		// Twelve articles plus one good make the 13 the centre must count.
		for (int i = 1; i <= 12; i++) {
			api().collect(new IEcommerceParam.collectParam(userId, "ARTICLE", "1", "", "a" + i));
		}
		api().collect(new IEcommerceParam.collectParam(userId, "GOODS", "1", "g2", ""));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.id.my_center_icon);
		PersonalCenterActivity centre = follow(main, PersonalCenterActivity.class);
		waitFor("the collection count", () -> text(centre, R.id.collection_count).equals("13"));
		click(centre, R.id.collections);
		MyCollectionsActivity collections = follow(centre, MyCollectionsActivity.class);

		RecyclerView articles = list(collections, MyCollectionsArticleFragment.class);
		// The first page holds 10 rows. Scrolling to the last item asks for the next page, which
		// brings the other 2 for 12.
		waitFor("the first page", () -> data(articles) == 10);
		articles.scrollToPosition(articles.getAdapter().getItemCount() - 1);
		waitFor("the second page", () -> data(articles) == 12);
		// Scrolling back and idling lays out row 0 again so it has a view holder to click.
		articles.scrollToPosition(0);
		idle();
		articles.findViewHolderForAdapterPosition(0).itemView.performClick();
		Intent page = shadowOf(collections).getNextStartedActivity();
		assertEquals(HBWebViewActivity.class.getName(), page.getComponent().getClassName());
		// Row 0 is article a1, the first collected, and it opens in the web view screen by URL.
		assertTrue(page.getStringExtra(HBWebViewActivity.EXTRA_URL).endsWith("/page/article/a1"));

		((ViewPager) collections.findViewById(R.id.viewpager)).setCurrentItem(1);
		RecyclerView goods = list(collections, MyCollectionsCommodityFragment.class);
		waitFor("the goods", () -> data(goods) == 1);
		goods.findViewHolderForAdapterPosition(0).itemView.performClick();
		Intent detail = shadowOf(collections).getNextStartedActivity();
		assertEquals(CommodityDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The detail screen receives the collected good's id, g2.
		assertEquals("g2", detail.getStringExtra("com.alrabex.ecommerce.ui.activity.CommodityDetailActivity.EXTRA_GOODS_ID"));
	}

	@Test
	public void collectionsStillListWhenTheScreenIsRecreated() throws Exception {
		// register returns the LoginActivity it used, which doubles as the Context for reading the
		// user id.
		String userId = SharedPreferencesUtil.getUserId(Accounts.register(server, "13900000005"));
		api().collect(new IEcommerceParam.collectParam(userId, "ARTICLE", "1", "", "a1"));
		api().collect(new IEcommerceParam.collectParam(userId, "GOODS", "1", "g2", ""));
		ActivityController<MyCollectionsActivity> screen = Robolectric.buildActivity(MyCollectionsActivity.class).setup();
		// Lets the first creation's requests land before recreate, so their answers do not reach
		// the new activity's lists.
		settle();
		// recreate destroys the activity and builds a new one with its saved state, as on a
		// configuration change.
		MyCollectionsActivity collections = screen.recreate().get();

		RecyclerView articles = list(collections, MyCollectionsArticleFragment.class);
		waitFor("the article", () -> data(articles) == 1);
		((ViewPager) collections.findViewById(R.id.viewpager)).setCurrentItem(1);
		RecyclerView goods = list(collections, MyCollectionsCommodityFragment.class);
		waitFor("the goods", () -> data(goods) == 1);
	}

	private static RecyclerView list(MyCollectionsActivity activity, Class<? extends Fragment> type) {
		// The fragment may not exist or have a view yet, so the wait polls until it does.
		waitFor("the " + type.getSimpleName(), () -> find(activity, type) != null);
		return (RecyclerView) find(activity, type).getView().findViewById(R.id.frag_recyclerview);
	}

	private static Fragment find(MyCollectionsActivity activity, Class<? extends Fragment> type) {
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			// A fragment without a view is skipped, so only one that has a list can be returned.
			if (type.isInstance(f) && f.getView() != null) {
				return f;
			}
		}
		return null;
	}

	private static int data(RecyclerView list) {
		// Counts loaded rows rather than getItemCount, which the adapter may pad with header or
		// footer views such as the load-more row.
		return ((BaseQuickAdapter<?>) list.getAdapter()).getData().size();
	}
}
