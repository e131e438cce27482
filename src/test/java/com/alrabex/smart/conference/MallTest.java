/*
 * Checks the mall's category browsing: parent categories load into the tab grid, selecting a tab
 * refills the child grid, a child opens its goods list, and a goods row starts the common goods
 * detail. childNames joins the child grid's entries with spaces for one-string comparisons. The
 * hot-sell test opens the goods list with only the hot-sell extra and expects eight goods.
 */
package com.alrabex.smart.conference;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.alrabex.smart.R;
import com.alrabex.smart.ShopTest;
import com.alrabex.smart.entity.ChildCategoryEntity;
import com.alrabex.smart.ui.activity.CatoregoryCommodityActivity;
import com.alrabex.smart.ui.activity.CommodityDetailActivity;
import com.alrabex.smart.ui.activity.MallActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;

/** The mall: parent categories, their children, a child's goods, opening one. */
public class MallTest extends ShopTest {

	/**
	 * Reads the adapter's items rather than views, so no layout is needed; trim drops the trailing
	 * space, and an empty grid gives an empty string.
	 */
	private static String childNames(GridView children) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < children.getAdapter().getCount(); i++) {
			names.append(((ChildCategoryEntity) children.getAdapter().getItem(i)).getName()).append(' ');
		}
		return names.toString().trim();
	}

	@Test
	public void aCategorysGoodsOpenFromTheMall() {
		MallActivity mall = launch(MallActivity.class, new Intent()).setup().get();
		GridView tabs = (GridView) mall.findViewById(R.id.mall_tabs);
		GridView children = (GridView) mall.findViewById(R.id.childview);
		// Three parents load; before any tab is clicked the child grid already holds the first
		// parent's children.
		waitFor("the categories", () -> tabs.getAdapter().getCount() == 3);
		assertEquals("全部分类", text(mall, R.id.center_title));
		assertEquals("智能灯具 影音娱乐 空气净化", childNames(children));

		// the second parent's tab
		ListAdapter tabAdapter = tabs.getAdapter();
		// The tab view is made straight from the adapter because the grid is not laid out;
		// clicking its item_root selects the second parent.
		View tab = tabAdapter.getView(1, null, tabs);
		assertEquals("智能家电", text(tab, R.id.tab_item_text));
		tab.findViewById(R.id.item_root).performClick();
		assertEquals("清洁电器 智能插座", childNames(children));

		View child = children.getAdapter().getView(0, null, children);
		// performItemClick at position 0 runs the grid's item click listener as a tap would.
		children.performItemClick(child, 0, 0);
		CatoregoryCommodityActivity goods = follow(mall, CatoregoryCommodityActivity.class);
		assertEquals("清洁电器", text(goods, R.id.center_title));
		RecyclerView list = (RecyclerView) goods.findViewById(R.id.commodity_list);
		// The first child of the second parent holds a single goods, g3.
		waitFor("the category's goods", () -> ((BaseQuickAdapter<?>) list.getAdapter()).getData().size() == 1);

		Shopper.tapRow(list, 0);
		Intent detail = Shopper.next(goods);
		assertEquals(CommodityDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("g3", detail.getStringExtra("com.alrabex.ecommerce.ui.activity.CommodityDetailActivity.EXTRA_GOODS_ID"));
	}

	@Test
	public void theHotSellListHoldsEveryGoods() {
		CatoregoryCommodityActivity goods = launch(CatoregoryCommodityActivity.class, new Intent()
				.putExtra(CatoregoryCommodityActivity.EXTRA_CATOTERGORY_HOT_SELL, "热卖")).setup().get();
		RecyclerView list = (RecyclerView) goods.findViewById(R.id.commodity_list);
		waitFor("the goods", () -> ((BaseQuickAdapter<?>) list.getAdapter()).getData().size() == 8);
		assertEquals("热卖", text(goods, R.id.center_title));
		// Loading the list starts no other screen.
		assertEquals(null, shadowOf(goods).peekNextStartedActivity());
	}
}
