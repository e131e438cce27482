package com.alrabex.smart.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alrabex.smart.R;
import com.alrabex.smart.ShopTest;
import com.alrabex.smart.adpters.GiftRecyclerAdapter;
import com.alrabex.smart.adpters.HomeRecyclerAdapter;
import com.alrabex.smart.adpters.HouseRecyclerAdapter;
import com.alrabex.smart.holder.RecyclerViewHolder;
import com.alrabex.smart.holder.ViewPagerHolder;
import com.alrabex.smart.ui.MainActivity;
import com.alrabex.smart.ui.activity.BrandDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The five tabs of the main screen, filled from the server stand-in. */
public class MainTabsTest extends ShopTest {
	private MainActivity main;
	private ViewPager pager;

	@Before
	public void openMain() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		pager = main.findViewById(R.id.viewpager);
	}

	private Fragment tab(int index) {
		pager.setCurrentItem(index, false);
		Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
		waitFor("tab " + index, () -> fragment.getView() != null);
		return fragment;
	}

	/** Scrolls a list to its end, as a user does to load the next page. */
	private static void scrollToEnd(RecyclerView list) {
		list.scrollToPosition(list.getAdapter().getItemCount() - 1);
		waitFor("scroll", () -> !list.isLayoutRequested());
	}

	@Test
	public void homeFeedShowsBannersRecommendationsAndPagedArticles() {
		TabLayout tabs = main.findViewById(R.id.tabs);
		assertEquals(5, tabs.getTabCount());
		assertEquals("首页", tabs.getTabAt(0).getText().toString());
		Fragment home = tab(0);
		RecyclerView list = home.getView().findViewById(R.id.rlv_base_recycler);
		HomeRecyclerAdapter adapter = (HomeRecyclerAdapter) list.getAdapter();
		waitFor("first page of home articles", () -> adapter.getData().size() == 10);
		assertEquals("生活文章1", adapter.getData().get(0).getSceneArticleDto().getArticleName());
		waitFor("three banners", () -> {
			ViewPagerHolder banner = (ViewPagerHolder) list.findViewHolderForAdapterPosition(1);
			return banner != null && banner.mBannerView.getmBannerViewList().size() == 3;
		});
		waitFor("four recommendations", () -> {
			RecyclerViewHolder row = (RecyclerViewHolder) list.findViewHolderForAdapterPosition(2);
			return row != null && row.mRecyclerView.getAdapter() != null && row.mRecyclerView.getAdapter().getItemCount() == 4;
		});
		scrollToEnd(list);
		waitFor("second page", () -> adapter.getData().size() == 12);
		list.scrollToPosition(0);
		waitFor("back at the top", () -> !list.isLayoutRequested());
		((SwipeRefreshLayout.OnRefreshListener) home).onRefresh();
		waitFor("first page again after refresh", () -> adapter.getData().size() == 10);
	}

	@Test
	public void houseFeedFills() {
		RecyclerView house = tab(1).getView().findViewById(R.id.recycler_view);
		waitFor("house articles", () -> ((HouseRecyclerAdapter) house.getAdapter()).getData().size() == 6);
		assertEquals("家居文章1", ((HouseRecyclerAdapter) house.getAdapter()).getData().get(0).getSceneArticleDto().getArticleName());
	}

	@Test
	public void giftFeedFills() {
		RecyclerView gift = tab(2).getView().findViewById(R.id.rlv_base_recycler);
		waitFor("gift articles", () -> ((GiftRecyclerAdapter) gift.getAdapter()).getData().size() == 5);
		assertEquals("精选推荐", ((GiftRecyclerAdapter) gift.getAdapter()).getData().get(0).getSceneArticleDto().getArticlePromotionName());
	}

	@Test
	public void brandGridOpensABrand() {
		RecyclerView brands = tab(3).getView().findViewById(R.id.article_list);
		waitFor("the brand grid", () -> {
			RecyclerViewHolder row = (RecyclerViewHolder) brands.findViewHolderForAdapterPosition(1);
			return row != null && row.mRecyclerView.getAdapter() != null && row.mRecyclerView.getAdapter().getItemCount() == 6;
		});
		RecyclerView grid = ((RecyclerViewHolder) brands.findViewHolderForAdapterPosition(1)).mRecyclerView;
		waitFor("the grid's cells", () -> grid.findViewHolderForAdapterPosition(1) != null);
		grid.findViewHolderForAdapterPosition(1).itemView.performClick();
		Intent brand = shadowOf(main).getNextStartedActivity();
		assertEquals(BrandDetailActivity.class.getName(), brand.getComponent().getClassName());
		assertEquals("b2", brand.getStringExtra("com.alrabex.smart.ui.activity.BrandDetailActivity.EXTRA_BRAND_ID"));
	}

	@Test
	public void foundTabShowsItsRowAndAToastOnTap() {
		RecyclerView found = tab(4).getView().findViewById(R.id.article_mine);
		waitFor("the found rows", () -> found.findViewHolderForAdapterPosition(1) != null);
		View row = found.findViewHolderForAdapterPosition(1).itemView;
		assertEquals("梦想·家", text(row, R.id.text));
		row.findViewById(R.id.icon).performClick();
		assertEquals("1--梦想·家", ShadowToast.getTextOfLatestToast());
	}
}
