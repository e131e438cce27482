/*
 * Robolectric tests of the search screen. tab() reads a tab title, which carries the result count.
 * pickSuggestion() clicks a suggestion in the grid by its word, and articleList() finds the
 * article tab's list. The first test starts from the main screen, searches by suggestion and then
 * by a typed keyword, checks paging, and opens a goods and an article. The second recreates the
 * screen after one search and expects the next search to fill the recreated tabs.
 */
package com.alrabex.smart.goods;

import com.alrabex.smart.ShopTest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;

import com.alrabex.smart.R;
import com.alrabex.smart.ui.MainActivity;
import com.alrabex.smart.ui.activity.CommodityDetailActivity;
import com.alrabex.smart.ui.activity.HBWebViewActivity;
import com.alrabex.smart.ui.activity.SearchActivity;
import com.alrabex.smart.ui.fragment.ArticleFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SearchTest extends ShopTest {

	static String tab(SearchActivity search, int index) {
		// Titles read like "商品（1）": the tab name followed by the count in full-width brackets.
		return String.valueOf(((TabLayout) search.findViewById(R.id.tabs)).getTabAt(index).getText());
	}

	static void pickSuggestion(SearchActivity search, String word) {
		AdapterView<?> grid = (AdapterView<?>) search.findViewById(R.id.suggest_grid);
		// Items are compared with equals, so the grid's adapter must hold the words as strings.
		// Passing getChildAt(i) assumes child i shows position i, which holds while the grid lays
		// out from its first item.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (word.equals(grid.getAdapter().getItem(i))) {
				grid.performItemClick(grid.getChildAt(i), i, i);
				return;
			}
		}
		throw new AssertionError("no suggestion " + word);
	}

	static RecyclerView articleList(SearchActivity search) {
		for (Fragment fragment : search.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof ArticleFragment) {
				// Only the first ArticleFragment found is used.
				return (RecyclerView) fragment.getView().findViewById(R.id.article_list);
			}
		}
		throw new AssertionError("no article tab");
	}

	@Test
	public void searchArticlesAndGoodsFromTheMainScreen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.search_icon).performClick();
		final SearchActivity search = follow(main, SearchActivity.class);
		final View screen = search.getWindow().getDecorView();

		// a suggestion: one goods, no article
		pickSuggestion(search, "台灯");
		// The suggestion 台灯 finds one goods and no article, and the article tab then shows its
		// empty-result text.
		waitFor("the goods count", () -> "商品（1）".equals(tab(search, 1)));
		waitFor("the article count", () -> "文章（0）".equals(tab(search, 0)));
		waitFor("the no-article view", () -> findText(screen, "没有找到相关文章") != null);
		((TabLayout) search.findViewById(R.id.tabs)).getTabAt(1).select();
		waitFor("the goods", () -> findText(screen, "智能台灯") != null);
		Goods.tap(screen, "智能台灯");
		Intent goods = shadowOf(search).getNextStartedActivity();
		assertEquals(CommodityDetailActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals("g1", goods.getStringExtra(CommodityDetailActivity.EXTRA_GOODS));

		// a typed keyword sent with the keyboard's search key: 23 articles, ten a page
		((TabLayout) search.findViewById(R.id.tabs)).getTabAt(0).select();
		EditText input = (EditText) search.findViewById(R.id.search_input);
		input.setText("文章");
		// Calling onEditorAction with IME_ACTION_SEARCH stands in for the keyboard's search key.
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor("the article count", () -> "文章（23）".equals(tab(search, 0)));
		waitFor("the goods count", () -> "商品（0）".equals(tab(search, 1)));
		final RecyclerView list = articleList(search);
		final BaseQuickAdapter<?> adapter = (BaseQuickAdapter<?>) list.getAdapter();
		waitFor("the first page", () -> adapter.getData().size() == 10);
		// Scrolling to the last row loads the next page, so 10 rows become 20 of the 23 results.
		list.scrollToPosition(adapter.getItemCount() - 1);
		waitFor("the second page", () -> adapter.getData().size() == 20);

		list.scrollToPosition(0);
		waitFor("the first article", () -> findText(list, "生活文章1") != null);
		Goods.tap(list, "生活文章1");
		Intent page = shadowOf(search).getNextStartedActivity();
		assertEquals(HBWebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("文章详情", page.getStringExtra(HBWebViewActivity.EXTRA_TITLE));
		// An article row opens HBWebViewActivity with a fixed title and the article's page
		// address.
		assertEquals(server.baseUrl() + "/page/article/a1", page.getStringExtra(HBWebViewActivity.EXTRA_URL));
	}

	@Test
	public void aRecreatedSearchScreenSearchesIntoTheTabsItShows() {
		ActivityController<SearchActivity> screen = launch(SearchActivity.class, new Intent()).setup();
		pickSuggestion(screen.get(), "台灯");
		waitFor("the goods count", () -> "商品（1）".equals(tab(screen.get(), 1)));
		settle();
		// settle() lets the first search finish before recreate(). The assertions then read only
		// the recreated activity, whose article tab must show the 23 results and a first page of
		// 10.
		final SearchActivity search = screen.recreate().get();
		EditText input = (EditText) search.findViewById(R.id.search_input);
		input.setText("文章");
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor("the article count", () -> "文章（23）".equals(tab(search, 0)));
		waitFor("the first page", () -> ((BaseQuickAdapter<?>) articleList(search).getAdapter()).getData().size() == 10);
	}
}
