/*
 * Launches the gift screen with coupon and bean amounts as string extras and checks their display,
 * that back leaves it open, that the use button starts two activities, and that the close button
 * finishes it even when the bean extra is absent.
 */
package com.alrabex.smart.conference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alrabex.smart.R;
import com.alrabex.smart.ShopTest;
import com.alrabex.smart.ui.MainActivity;
import com.alrabex.smart.ui.activity.GivingWelfareActivity;
import com.alrabex.smart.ui.activity.MallActivity;

import org.junit.Test;

/** The gift popup that the pay-success page opens with the order's coupon and beans. */
public class GivingWelfareTest extends ShopTest {

	@Test
	public void showsTheGiftAndLeadsToTheMall() {
		GivingWelfareActivity gift = launch(GivingWelfareActivity.class, new Intent()
				.putExtra(GivingWelfareActivity.GIVE_COUPONS, "20").putExtra(GivingWelfareActivity.GIVE_SCORE, "204")).setup().get();
		// The coupon amount is shown with a currency sign in front.
		assertEquals("￥20", text(gift, R.id.tv_coupon));
		assertEquals("204", text(gift, R.id.tv_score));

		gift.onBackPressed();
		// Back is ignored; only iv_close finishes this screen.
		assertFalse(gift.isFinishing());

		gift.findViewById(R.id.tv_use).performClick();
		// the mall on top of the main screen
		assertEquals(MallActivity.class.getName(), Shopper.next(gift).getComponent().getClassName());
		assertEquals(MainActivity.class.getName(), Shopper.next(gift).getComponent().getClassName());

		gift.findViewById(R.id.iv_close).performClick();
		assertTrue(gift.isFinishing());
	}

	@Test
	public void aGiftWithoutBeansCanStillBeClosed() {
		GivingWelfareActivity gift = launch(GivingWelfareActivity.class, new Intent()
				.putExtra(GivingWelfareActivity.GIVE_COUPONS, "20")).setup().get();
		gift.findViewById(R.id.iv_close).performClick();
		assertTrue(gift.isFinishing());
	}
}
