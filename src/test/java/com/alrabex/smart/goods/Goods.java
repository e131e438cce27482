package com.alrabex.smart.goods;

import static com.alrabex.smart.ShopTest.api;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrabex.smart.ShopTest;
import com.alrabex.smart.api.collections.ICollectionsParam;
import com.alrabex.smart.api.ecommerce.IEcommerceParam;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.shopcart.IShopCartParam;
import com.alrabex.smart.entity.MyCollectionsEntity;
import com.alrabex.smart.entity.ShopCartEntity;

import java.util.ArrayList;
import java.util.List;

/** What the goods tests share: a user's collections and cart, and taps on cards and tiles. */
final class Goods {
	private Goods() {
	}

	/** Titles of the user's collections of one type ("GOODS" or "ARTICLE"). */
	static List<String> collected(String userId, String type) {
		List<MyCollectionsEntity> rows;
		try {
			rows = "GOODS".equals(type)
					? api().getCollectionsCommodity(new ICollectionsParam.getCollectionsCommodityListParam(userId, "1", "50", type)).getData()
					: api().getCollectionsArticle(new ICollectionsParam.getCollectionsArticleListParam(userId, "1", "50", type)).getData();
		} catch (EcommerceException e) {
			throw new AssertionError(e);
		}
		List<String> titles = new ArrayList<String>();
		if (rows != null) {
			for (MyCollectionsEntity row : rows) {
				titles.add(row.getTitle());
			}
		}
		return titles;
	}

	/** Collects goods ("GOODS") or an article ("ARTICLE") as this user. */
	static void collect(String userId, String type, String id) throws EcommerceException {
		boolean goods = "GOODS".equals(type);
		api().collect(new IEcommerceParam.collectParam(userId, type, "1", goods ? id : "", goods ? "" : id));
	}

	static void addToCart(String userId, String itemId, int count) throws EcommerceException {
		api().addShopCart(new IShopCartParam.addShopCartParam(userId, itemId, String.valueOf(count)));
	}

	static List<ShopCartEntity> cart(String userId) throws EcommerceException {
		return api().getShopCartList(new IShopCartParam.getShopCartListParam(userId)).getData();
	}

	/** The view with this id that shows exactly this text, or null. */
	static TextView findText(View root, int id, String text) {
		if (root.getId() == id && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = findText(((ViewGroup) root).getChildAt(i), id, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Clicks the nearest clickable view around this one. */
	static void tap(View view) {
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

	/** Taps the row or tile that shows this text: the nearest clickable view around it. */
	static void tap(View root, String text) {
		View view = ShopTest.findText(root, text);
		if (view == null) {
			throw new AssertionError("nothing shows \"" + text + "\"");
		}
		tap(view);
	}

	/** The card that shows this text: the direct child of the list that holds it. */
	static View cardOf(View root, String text) {
		return cardOf(ShopTest.findText(root, text));
	}

	static View cardOf(View view) {
		if (view == null) {
			throw new AssertionError("no such card");
		}
		while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
			view = (View) view.getParent();
		}
		return view;
	}
}
