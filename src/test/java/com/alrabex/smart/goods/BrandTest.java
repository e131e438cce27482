/*
 * Tests the brand detail page. open() launches it with a brand id and a logo address on the test
 * server, then holds until the goods list has two items and the brand name is filled in. The test
 * first likes a goods card while signed out and expects LoginActivity. It then signs up, reopens
 * the page and likes the card again, expecting the collection to reach the server for that user.
 * Finally it taps another card and expects the goods detail to open with that goods' id.
 */
package com.alrabex.smart.goods;

import com.alrabex.smart.ShopTest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alrabex.smart.R;
import com.alrabex.smart.ui.activity.BrandDetailActivity;
import com.alrabex.smart.ui.activity.CommodityDetailActivity;
import com.alrabex.smart.ui.activity.account.LoginActivity;

import org.junit.Test;

public class BrandTest extends ShopTest {

	BrandDetailActivity open(String brandId) {
		final BrandDetailActivity brand = launch(BrandDetailActivity.class, new Intent()
				.putExtra(BrandDetailActivity.EXTRA_BRAND_ID, brandId)
				.putExtra(BrandDetailActivity.EXTRA_BRAND_LOGO_URL, server.baseUrl() + "/img/rec3.png")).setup().get();
		// Both conditions must hold, so open returns only after the goods and the brand header
		// have each appeared; brand b2 has exactly two goods here.
		waitFor("the brand and its goods", () -> ((RecyclerView) brand.findViewById(R.id.recycler)).getAdapter().getItemCount() == 2
				&& !text(brand, R.id.brand_name).isEmpty());
		return brand;
	}

	@Test
	public void brandPageShowsItsGoodsWhichCanBeLikedAndOpened() throws Exception {
		BrandDetailActivity brand = open("b2");
		assertEquals("净界：专注智能生活", text(brand, R.id.brand_name));
		View robot = Goods.cardOf(brand.getWindow().getDecorView(), "扫地机器人");
		robot.findViewById(R.id.collect_image).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(brand).getNextStartedActivity().getComponent().getClassName());

		String user = signUp("13900000141").getUserId();
		// A fresh page is launched after sign-up, because the first instance was opened before any
		// user existed.
		brand = open("b2");
		robot = Goods.cardOf(brand.getWindow().getDecorView(), "扫地机器人");
		robot.findViewById(R.id.collect_image).performClick();
		waitFor("the like answer", () -> "收藏成功".equals(toast()));
		assertEquals("[扫地机器人]", Goods.collected(user, "GOODS").toString());

		// Tapping the card's text climbs to its nearest clickable ancestor, which starts
		// CommodityDetailActivity with the goods id g4.
		Goods.tap(brand.getWindow().getDecorView(), "智能插座");
		Intent goods = shadowOf(brand).getNextStartedActivity();
		assertEquals(CommodityDetailActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals("g4", goods.getStringExtra(CommodityDetailActivity.EXTRA_GOODS));
	}
}
