/*
 * Robolectric tests of the goods detail screen. open() launches it with a goods id and waits for
 * the goods name. popup() reaches the spec and quantity PopupWindow held by the
 * CommodityTopFragment in container R.id.first, and click() presses one popup button several
 * times. The tests cover the displayed prices, stock, fee and counts, choosing a spec and quantity
 * before adding to the cart, the login, stock and third-party rules, the buy-now intent,
 * collecting, and sharing. Cart and collection state is prepared and checked against the test
 * server through Goods, separately from what the screen shows.
 */
package com.alrabex.smart.goods;

import com.alrabex.smart.ShopTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.alrabex.smart.R;
import com.alrabex.smart.entity.CommodityDetailEntity;
import com.alrabex.smart.entity.CommodityGoodEntity;
import com.alrabex.smart.entity.ShopCartEntity;
import com.alrabex.smart.ui.activity.CommodityDetailActivity;
import com.alrabex.smart.ui.activity.HBWebViewActivity;
import com.alrabex.smart.ui.activity.account.LoginActivity;
import com.alrabex.smart.ui.activity.account.orders.OrderSubmitAcitivty;
import com.alrabex.smart.ui.fragment.commodity.CommodityTopFragment;
import com.alrabex.smart.ui.share.ShareManager;
import com.alrabex.smart.views.ECBannerView;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GoodsDetailTest extends ShopTest {

	/** Opens the detail page of one goods the way every list does, and waits for it to show. */
	static CommodityDetailActivity open(String goodsId, final String name) {
		final CommodityDetailActivity detail = launch(CommodityDetailActivity.class,
				new Intent().putExtra(CommodityDetailActivity.EXTRA_GOODS, goodsId)).setup().get();
		// Matching the name proves the goods data has been bound, not just the layout inflated.
		waitFor("the goods " + name, () -> name.equals(text(detail, R.id.commodity_name)));
		return detail;
	}

	static PopupWindow popup(CommodityDetailActivity detail) {
		// Callers first click add_car_btn or show_popunwindow, which opens this popup, before they
		// use it.
		return ((CommodityTopFragment) detail.getSupportFragmentManager().findFragmentById(R.id.first)).mPopupWindow;
	}

	static void click(PopupWindow popup, int id, int times) {
		// Each press is a separate performClick, so per-press limits such as the quantity clamp
		// apply to every one.
		for (int i = 0; i < times; i++) {
			popup.getContentView().findViewById(id).performClick();
		}
	}

	@Test
	public void detailShowsPricesStockSpecCountsAndThePageBelow() throws Exception {
		// another user has collected the lamp; the one logged in has two lines in the cart
		Goods.collect(signUp("13900000102").getUserId(), "GOODS", "g1");
		String user = signUp("13900000101").getUserId();
		Goods.addToCart(user, "g2-1", 1);
		Goods.addToCart(user, "g3-1", 1);

		final CommodityDetailActivity detail = open("g1", "智能台灯");
		assertEquals("¥ 199.00", text(detail, R.id.price_new));
		assertEquals("¥ 238.80", text(detail, R.id.price_origin));
		assertEquals("仅剩20件", text(detail, R.id.details_remain));
		assertEquals("快递:15.00", text(detail, R.id.details_delivery_fee));
		assertEquals("“智能台灯 白色”", text(detail, R.id.selected_standard_top));
		assertEquals(2, ((ECBannerView) detail.findViewById(R.id.banner_view)).getmBannerViewList().size());
		assertEquals("1", text(detail, R.id.bag_num));
		// The cart badge is checked through waitFor because it becomes visible only after the cart
		// count arrives. startsWith on the page address tolerates further query parameters after
		// the channel.
		waitFor("the cart badge", () -> detail.findViewById(R.id.id_ll_shopcart).getVisibility() == View.VISIBLE);
		assertEquals("2", text(detail, R.id.id_ll_shopcart));
		String page = shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl();
		assertTrue(page, page.startsWith(server.baseUrl() + "/page/goods/g1?platform=1&channel=LBAndroid"));
	}

	@Test
	public void chooseASpecAndAQuantityThenAddToTheCart() throws Exception {
		String user = signUp("13900000111").getUserId();
		final CommodityDetailActivity detail = open("g1", "智能台灯");
		detail.findViewById(R.id.add_car_btn).performClick();
		PopupWindow popup = popup(detail);
		assertTrue(popup.isShowing());
		Goods.tap(popup.getContentView(), "智能台灯 黑色");
		// The black spec has 3 in stock, which caps the quantity. Five adds from 1 stop at 3, five
		// removes stop at 1, and one more add gives 2, which num_of_cat on the page mirrors.
		assertEquals("仅剩3件", text(detail, R.id.details_remain));
		// the quantity stays between 1 and the stock of the chosen spec
		click(popup, R.id.btn_add_qty, 5);
		assertEquals("3", text(popup.getContentView(), R.id.edit_qty));
		click(popup, R.id.btn_minus_qty, 5);
		assertEquals("1", text(popup.getContentView(), R.id.edit_qty));
		click(popup, R.id.btn_add_qty, 1);
		assertEquals("2", text(detail, R.id.num_of_cat));
		click(popup, R.id.confirm_add_cart, 1);

		// The badge reads 1 because the cart now holds one line: spec g1-2 with quantity 2.
		waitFor("the cart badge", () -> "1".equals(text(detail, R.id.id_ll_shopcart)));
		List<ShopCartEntity> cart = Goods.cart(user);
		assertEquals(1, cart.size());
		assertEquals("g1-2", cart.get(0).getGoodsItemId());
		assertEquals("2", cart.get(0).getGoodsItemNum());
		assertEquals("加入购物袋成功", toast());
	}

	@Test
	public void addingNeedsALoginStockAndOurOwnGoods() throws Exception {
		CommodityDetailActivity detail = open("g1", "智能台灯");
		detail.findViewById(R.id.add_car_btn).performClick();
		click(popup(detail), R.id.confirm_add_cart, 1);
		// Confirming while signed out starts LoginActivity instead of adding anything.
		assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		String user = signUp("13900000112").getUserId();
		// The black spec of g8 has no stock, so confirming shows the out-of-stock toast and leaves
		// the cart unchanged.
		detail = open("g8", "保温杯");
		detail.findViewById(R.id.add_car_btn).performClick();
		Goods.tap(popup(detail).getContentView(), "保温杯 黑色");
		click(popup(detail), R.id.confirm_add_cart, 1);
		assertEquals("库存不足", toast());

		// third-party goods: no add-to-cart button, the quantity can't change, buying opens their page
		detail = open("g7", "蓝牙音箱");
		// Goods g7 is third-party. The add button is gone, two adds leave the quantity at 1,
		// confirming adds nothing (the empty cart is checked at the end), and buying opens its
		// /page/third address.
		assertEquals(View.GONE, detail.findViewById(R.id.add_car_btn).getVisibility());
		detail.findViewById(R.id.show_popunwindow).performClick();
		click(popup(detail), R.id.btn_add_qty, 2);
		assertEquals("1", text(popup(detail).getContentView(), R.id.edit_qty));
		click(popup(detail), R.id.confirm_add_cart, 1);
		detail.findViewById(R.id.purcharse_btn).performClick();
		Intent page = shadowOf(detail).getNextStartedActivity();
		assertEquals(HBWebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(server.baseUrl() + "/page/third/g7", page.getStringExtra(HBWebViewActivity.EXTRA_URL));
		assertTrue(Goods.cart(user).isEmpty());
	}

	@Test
	public void buyNowOpensOrderConfirmationWithTheChosenSpecAndQuantity() throws Exception {
		signUp("13900000121");
		CommodityDetailActivity detail = open("g1", "智能台灯");
		detail.findViewById(R.id.show_popunwindow).performClick();
		PopupWindow popup = popup(detail);
		Goods.tap(popup.getContentView(), "智能台灯 黑色");
		click(popup, R.id.btn_add_qty, 1);
		click(popup, R.id.confirm_add_cart, 1);
		// Opened through show_popunwindow, the confirm button closes the popup rather than adding
		// to the cart. The purchase button then starts OrderSubmitAcitivty with the chosen spec
		// g1-2, the goods g1 and quantity "2" as extras.
		assertFalse(popup.isShowing());

		detail.findViewById(R.id.purcharse_btn).performClick();
		Intent order = shadowOf(detail).getNextStartedActivity();
		assertEquals(OrderSubmitAcitivty.class.getName(), order.getComponent().getClassName());
		assertEquals("g1-2", ((CommodityGoodEntity) order.getSerializableExtra(OrderSubmitAcitivty.EXTRA_GOODS_SPEC)).getItemId());
		assertEquals("g1", ((CommodityDetailEntity) order.getSerializableExtra(OrderSubmitAcitivty.EXTRA_GOODS)).getGoodsId());
		assertEquals("2", order.getStringExtra(OrderSubmitAcitivty.EXTRA_GOODS_NUM));

		// a spec without stock can't be bought
		detail = open("g8", "保温杯");
		detail.findViewById(R.id.show_popunwindow).performClick();
		Goods.tap(popup(detail).getContentView(), "保温杯 黑色");
		detail.findViewById(R.id.purcharse_btn).performClick();
		assertEquals("库存不足", toast());
	}

	@Test
	public void collectAndUncollectOnTheDetailPage() throws Exception {
		CommodityDetailActivity detail = open("g2", "空气净化器");
		// Signed out, the like icon starts LoginActivity. After sign-up, liking sets both bag_num
		// and bag_one_num to 1, and like_one_click_iv then uncollects, bringing bag_num back to 0.
		// The toasts and server state are checked through waitFor.
		detail.findViewById(R.id.like_click_iv).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		String user = signUp("13900000131").getUserId();
		detail = open("g2", "空气净化器");
		detail.findViewById(R.id.like_click_iv).performClick();
		assertEquals("1", text(detail, R.id.bag_num));
		assertEquals("1", text(detail, R.id.bag_one_num));
		waitFor("the collect answer", () -> "收藏成功".equals(toast()));
		assertEquals("[空气净化器]", Goods.collected(user, "GOODS").toString());

		detail.findViewById(R.id.like_one_click_iv).performClick();
		assertEquals("0", text(detail, R.id.bag_num));
		waitFor("the uncollect answer", () -> "取消收藏成功".equals(toast()));
		assertTrue(Goods.collected(user, "GOODS").isEmpty());
	}

	@Test
	public void shareTheGoodsToWeChatAndWeibo() throws Exception {
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
		// As in FeedTest, WeChat is registered as installed and sent marks where this test's
		// requests start.
		final int sent = WXAPIFactory.getSentRequests().size();

		CommodityDetailActivity detail = open("g1", "智能台灯");
		detail.findViewById(R.id.iv_share).performClick();
		assertTrue(ShareManager.mSharePanel.isShowing());
		// The QQ option is hidden when goods are shared, unlike the article share panel.
		assertEquals(View.GONE, ShareManager.mSharePanel.getContentView().findViewById(R.id.layout_qq).getVisibility());
		ShareManager.mSharePanel.getContentView().findViewById(R.id.ll_btn_wechat_friend).performClick();
		waitFor("the WeChat request", () -> WXAPIFactory.getSentRequests().size() > sent);
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.getSentRequests().get(sent);
		assertEquals("智能台灯", req.message.title);
		assertEquals(server.baseUrl() + "/page/goods/g1", req.message.mediaObject.webpageUrl);
		// The friend button targets WXSceneSession and attaches non-empty thumbnail bytes.
		assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
		assertTrue(req.message.thumbData.length > 0);

		// The second share button opens the same panel. Weibo closes it and starts an activity on
		// service.weibo.com with the goods title and page address as query parameters.
		detail.findViewById(R.id.iv_share_two).performClick();
		ShareManager.mSharePanel.getContentView().findViewById(R.id.ll_btn_weibo).performClick();
		assertFalse(ShareManager.mSharePanel.isShowing());
		Uri weibo = shadowOf(detail).getNextStartedActivity().getData();
		assertEquals("service.weibo.com", weibo.getHost());
		assertEquals("智能台灯", weibo.getQueryParameter("title"));
		assertEquals(server.baseUrl() + "/page/goods/g1", weibo.getQueryParameter("url"));
	}
}
