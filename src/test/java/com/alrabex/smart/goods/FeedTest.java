/*
 * Robolectric tests of the main screen's Home, House and Gift tabs, run on a tall w400dp-h2400dp
 * screen so each list can lay out many cards at once. tab() returns the view of the fragment of a
 * given class. home() builds MainActivity and waits until the home feed shows its tiles and
 * articles. tapTile() taps a recommendation tile by title, and banner() searches a view tree for
 * the banner. The tests tap tiles and the banner and check the intents they start, drive the
 * in-app web page's back key and share panel, collect cards across all three tabs, and share an
 * article card. Some tests edit server.catalogue before calling home(), so the feed is fetched
 * with the changed data.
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
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.alrabex.smart.R;
import com.alrabex.smart.ui.MainActivity;
import com.alrabex.smart.ui.activity.BrandDetailActivity;
import com.alrabex.smart.ui.activity.CommodityDetailActivity;
import com.alrabex.smart.ui.activity.HBWebViewActivity;
import com.alrabex.smart.ui.activity.SearchActivity;
import com.alrabex.smart.ui.activity.account.LoginActivity;
import com.alrabex.smart.ui.fragment.GiftFragment;
import com.alrabex.smart.ui.fragment.HomeFragment;
import com.alrabex.smart.ui.fragment.HouseFragment;
import com.alrabex.smart.ui.share.ShareManager;
import com.alrabex.smart.views.ECBannerView;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The Home, House and Gift feeds of the main screen: their tiles, cards, collect and share. */
@Config(qualifiers = "w400dp-h2400dp")
public class FeedTest extends ShopTest {

	/**
	 * Scans the fragments currently added to the support manager and returns the view of the first
	 * one of the given type. Instead of returning null it throws, so a missing tab fails with its
	 * class name.
	 */
	static View tab(MainActivity main, Class<? extends Fragment> type) {
		for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(fragment)) {
				return fragment.getView();
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	/**
	 * The feed counts as ready only when both the 品牌馆 tile title and the 生活文章1 article card can be
	 * found in the home tab, since a test may touch either.
	 */
	static MainActivity home() {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor("the home feed", () -> Goods.findText(tab(main, HomeFragment.class), R.id.item_title_recommend, "品牌馆") != null
				&& findText(tab(main, HomeFragment.class), "生活文章1") != null);
		return main;
	}

	/**
	 * Looks the title up only among item_title_recommend text views, then Goods.tap climbs to the
	 * nearest ancestor with a click listener.
	 */
	static void tapTile(MainActivity main, String title) {
		Goods.tap(Goods.findText(tab(main, HomeFragment.class), R.id.item_title_recommend, title));
	}

	/**
	 * Depth-first search: returns the view itself if it is an ECBannerView, otherwise the first
	 * one found among its children in child order, or null when the tree holds none.
	 */
	static ECBannerView banner(View view) {
		if (view instanceof ECBannerView) {
			return (ECBannerView) view;
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				ECBannerView found = banner(((android.view.ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void bannerAndRecommendationTilesOpenWhatTheyPointTo() {
		MainActivity main = home();
		// Each tile kind starts a different screen. A goods tile opens CommodityDetailActivity
		// with a goods id, the brand tile opens BrandDetailActivity with brand id b2 and the logo
		// address, and a page tile opens HBWebViewActivity with a plain address.
		tapTile(main, "智能台灯");
		Intent goods = shadowOf(main).getNextStartedActivity();
		assertEquals(CommodityDetailActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals("g1", goods.getStringExtra(CommodityDetailActivity.EXTRA_GOODS));

		tapTile(main, "品牌馆");
		Intent brand = shadowOf(main).getNextStartedActivity();
		assertEquals(BrandDetailActivity.class.getName(), brand.getComponent().getClassName());
		assertEquals("b2", brand.getStringExtra(BrandDetailActivity.EXTRA_BRAND_ID));
		assertEquals(server.baseUrl() + "/img/rec3.png", brand.getStringExtra(BrandDetailActivity.EXTRA_BRAND_LOGO_URL));

		tapTile(main, "限时特惠");
		Intent page = shadowOf(main).getNextStartedActivity();
		assertEquals(HBWebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(server.baseUrl() + "/page/rec/1", page.getStringExtra(HBWebViewActivity.EXTRA_URL));

		// the search tile opens the search already run for its text
		tapTile(main, "净化器");
		final SearchActivity search = follow(main, SearchActivity.class);
		// SearchTest.tab reads the goods tab title, which carries the result count. The input
		// holds 净化 rather than the tile title 净化器, so the search runs on the tile's own keyword.
		waitFor("the search result", () -> "商品（1）".equals(SearchTest.tab(search, 1)));
		assertEquals("净化", text(search, R.id.search_input));

		banner(tab(main, HomeFragment.class)).getmBannerViewList().get(0).findViewById(R.id.banner_simpledraweeview).performClick();
		Intent bannerPage = shadowOf(main).getNextStartedActivity();
		assertEquals("活动1", bannerPage.getStringExtra(HBWebViewActivity.EXTRA_TITLE));
		// The banner's address already carries the platform, channel and from parameters in the
		// extra, while the tile's EXTRA_URL above has none.
		assertEquals(server.baseUrl() + "/page/banner/1?platform=1&channel=LBAndroid&from=LBAndroid",
				bannerPage.getStringExtra(HBWebViewActivity.EXTRA_URL));
	}

	@Test
	public void aTileWithAPlainWebAddressThatSaysTypeOpensIt() {
		// This edit must come before home() so the feed is fetched with it. The expected address
		// shows that {base} becomes server.baseUrl() and that the type=sale query stays as
		// written.
		server.catalogue.getAsJsonArray("recommends").get(0).getAsJsonObject().addProperty("requestUrl", "{base}/page/rec/1?type=sale");
		MainActivity main = home();
		tapTile(main, "限时特惠");
		Intent page = shadowOf(main).getNextStartedActivity();
		assertEquals(HBWebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(server.baseUrl() + "/page/rec/1?type=sale", page.getStringExtra(HBWebViewActivity.EXTRA_URL));
	}

	@Test
	public void theInAppWebPage() {
		MainActivity main = home();
		tapTile(main, "限时特惠");
		HBWebViewActivity web = follow(main, HBWebViewActivity.class);
		assertEquals("限时特惠", text(web, R.id.toolbar_title));
		WebView page = (WebView) web.findViewById(R.id.msweb_view);
		// Here the web view loads the tile address with platform, channel and from appended,
		// although the extra it came from has no query.
		assertEquals(server.baseUrl() + "/page/rec/1?platform=1&channel=LBAndroid&from=LBAndroid", shadowOf(page).getLastLoadedUrl());

		// the back key goes back in the page's history first (the key reaches the page's key
		// listener; Robolectric's WebView has no engine to route it there)
		View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(page, "mListenerInfo"), "mOnKeyListener");
		// With canGoBack true the listener consumes the key and calls goBack exactly once. With
		// false it returns false, so the event is left for the activity's normal back handling.
		shadowOf(page).setCanGoBack(true);
		assertTrue(keys.onKey(page, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, shadowOf(page).getGoBackInvocations());
		shadowOf(page).setCanGoBack(false);
		assertFalse(keys.onKey(page, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

		// share: the panel shares this page; without WeChat installed it says so
		web.findViewById(R.id.right).performClick();
		// ShareManager holds the panel in a static field, which is how the test reaches it after
		// the click.
		assertTrue(ShareManager.mSharePanel.isShowing());
		ShareManager.mSharePanel.getContentView().findViewById(R.id.ll_btn_wechat_friend).performClick();
		assertEquals("请先安装微信", toast());

		// The toolbar's navigation button finishes the web activity.
		web.findViewById(R.id.toolbar_nav).performClick();
		assertTrue(web.isFinishing());
	}

	@Test
	public void collectFromHomeHouseAndGiftCards() throws Exception {
		MainActivity main = home();
		// The count on the card changes at once, while the server-side collection is checked
		// through waitFor. The first tap after sign-up moves the count from 0 to 1 and adds the
		// article; the second tap moves it back to 0 and removes it.
		View card = Goods.cardOf(tab(main, HomeFragment.class), "生活文章1");
		card.findViewById(R.id.iv_item_article_check).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals("0", text(card, R.id.tv_item_article_star));

		String user = signUp("13900000151").getUserId();
		card.findViewById(R.id.iv_item_article_check).performClick();
		assertEquals("1", text(card, R.id.tv_item_article_star));
		waitFor("the article collected", () -> Goods.collected(user, "ARTICLE").contains("生活文章1"));
		card.findViewById(R.id.iv_item_article_check).performClick();
		assertEquals("0", text(card, R.id.tv_item_article_star));
		waitFor("the article uncollected", () -> Goods.collected(user, "ARTICLE").isEmpty());

		// The goods card is found by its commodity title view, then cardOf climbs to the
		// RecyclerView's direct child that holds it.
		View goods = Goods.cardOf(Goods.findText(tab(main, HomeFragment.class), R.id.item_commodity_tv_title, "扫地机器人"));
		goods.findViewById(R.id.item_commodity_img_collection).performClick();
		assertEquals("1", text(goods, R.id.item_commodity_tv_collect_count));
		waitFor("the goods collected", () -> Goods.collected(user, "GOODS").contains("扫地机器人"));

		final ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
		// Pager item 1 is the House tab and item 2 the Gift tab. House article cards use
		// ivCollection and tv_collection_count, while Gift article cards reuse the home article
		// ids.
		pager.setCurrentItem(1);
		waitFor("the house feed", () -> findText(tab(main, HouseFragment.class), "家居文章1") != null);
		card = Goods.cardOf(tab(main, HouseFragment.class), "家居文章1");
		card.findViewById(R.id.ivCollection).performClick();
		assertEquals("1", text(card, R.id.tv_collection_count));
		waitFor("the house article collected", () -> Goods.collected(user, "ARTICLE").contains("家居文章1"));

		pager.setCurrentItem(2);
		waitFor("the gift feed", () -> findText(tab(main, GiftFragment.class), "礼物文章1") != null);
		card = Goods.cardOf(tab(main, GiftFragment.class), "礼物文章1");
		card.findViewById(R.id.iv_item_article_check).performClick();
		assertEquals("1", text(card, R.id.tv_item_article_star));
		waitFor("the gift article collected", () -> Goods.collected(user, "ARTICLE").contains("礼物文章1"));
	}

	@Test
	public void aGiftGoodsRowBoundAgainUncollectsOnItsNextTap() throws Exception {
		// 礼物文章1 shows as its goods: 智能插座, 香薰加湿器, 电动牙刷
		server.catalogue.getAsJsonArray("articles").get(18).getAsJsonObject().addProperty("showType", "1");
		String user = signUp("13900000152").getUserId();
		MainActivity main = home();
		((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
		waitFor("the gift feed", () -> findText(tab(main, GiftFragment.class), "智能插座") != null);
		Goods.cardOf(tab(main, GiftFragment.class), "智能插座").findViewById(R.id.ivCollection).performClick();
		waitFor("the goods collected", () -> Goods.collected(user, "GOODS").contains("智能插座"));

		// the gift list binds its rows again, as when they scroll back in
		((RecyclerView) tab(main, GiftFragment.class).findViewById(R.id.rlv_base_recycler)).getAdapter().notifyDataSetChanged();
		// The card is looked up again after idle(), so the tap goes to the view the rebind
		// produced. That tap must remove the goods from the user's collection, which shows the
		// rebound row kept its collected state.
		idle();
		Goods.cardOf(tab(main, GiftFragment.class), "智能插座").findViewById(R.id.ivCollection).performClick();
		waitFor("the goods uncollected", () -> Goods.collected(user, "GOODS").isEmpty());
	}

	@Test
	public void shareAnArticleFromAFeedCard() {
		// Registering com.tencent.mm with the shadow package manager makes WeChat count as
		// installed; theInAppWebPage runs without it and gets the not-installed toast. sent
		// records how many requests exist before this test, so the new request is picked by index.
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
		final int sent = WXAPIFactory.getSentRequests().size();

		MainActivity main = home();
		View card = Goods.cardOf(tab(main, HomeFragment.class), "生活文章1");
		card.findViewById(R.id.iv_item_article_share).performClick();
		assertTrue(ShareManager.mSharePanel.isShowing());
		// The report entry is hidden when an article is shared.
		assertEquals(View.GONE, ShareManager.mSharePanel.getContentView().findViewById(R.id.share_report).getVisibility());
		ShareManager.mSharePanel.getContentView().findViewById(R.id.ll_btn_wechat_group).performClick();
		waitFor("the WeChat request", () -> WXAPIFactory.getSentRequests().size() > sent);
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.getSentRequests().get(sent);
		assertEquals("生活文章1", req.message.title);
		assertEquals(server.baseUrl() + "/page/article/a1", req.message.mediaObject.webpageUrl);
		// The group button sends to WXSceneTimeline, while the friend button in GoodsDetailTest
		// sends to WXSceneSession.
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);

		// The panel is reopened before each target. QQ answers with a toast, and Weibo starts an
		// activity whose data URI carries the page address in its url parameter.
		card.findViewById(R.id.iv_item_article_share).performClick();
		ShareManager.mSharePanel.getContentView().findViewById(R.id.ll_btn_qq).performClick();
		assertEquals("分享QQ成功", toast());

		card.findViewById(R.id.iv_item_article_share).performClick();
		ShareManager.mSharePanel.getContentView().findViewById(R.id.ll_btn_weibo).performClick();
		Uri weibo = shadowOf(main).getNextStartedActivity().getData();
		assertEquals(server.baseUrl() + "/page/article/a1", weibo.getQueryParameter("url"));
	}
}
