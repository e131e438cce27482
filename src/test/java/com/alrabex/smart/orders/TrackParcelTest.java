/*
 * Opens a sent order's detail, follows its left button to the parcel track screen and checks the
 * five-step timeline from the server. Child 0 is the newest step, shown in the latest colour, and
 * child 4 is the oldest.
 */
package com.alrabex.smart.orders;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.alrabex.smart.R;
import com.alrabex.smart.ShopTest;
import com.alrabex.smart.ui.activity.account.QueryExpressInfoActivity;
import com.alrabex.smart.ui.activity.account.orders.OrderDetailActivity;

import org.junit.Test;

/** Track a parcel from the order's detail; the newest step comes first and stands out. */
public class TrackParcelTest extends ShopTest {

	@Test
	public void theTimelineShowsTheNewestStepFirst() throws Exception {
		Shopper me = new Shopper(signUp("13900000041")).withAddress();
		String socket = me.order("g4", "g4-1", "1");
		server.advanceOrder(socket, "2");
		server.advanceOrder(socket, "3");
		OrderDetailActivity detail = Shopper.detail(socket);
		assertEquals("查看物流", text(detail, R.id.left));
		detail.findViewById(R.id.left).performClick();
		QueryExpressInfoActivity track = follow(detail, QueryExpressInfoActivity.class);
		ViewGroup steps = (ViewGroup) track.findViewById(R.id.underline_layout);
		// The steps arrive from the server, so the test waits until all five rows have been added.
		waitFor("the parcel's steps", () -> steps.getChildCount() == 5);
		assertEquals("物流详情", text(track, R.id.center_title));
		assertEquals(true, text(track, R.id.tv_express_order_id).startsWith("SF"));
		TextView newest = (TextView) steps.getChildAt(0).findViewById(R.id.tv_item_content);
		assertEquals("快件正在派送中，派送员：李师傅，电话：13800000001", newest.getText().toString());
		assertEquals("2026-12-12 10:05:00", text(steps.getChildAt(0), R.id.tv_item_date));
		assertEquals("顺丰速运 已收取快件，快递员：王师傅", text(steps.getChildAt(4), R.id.tv_item_content));
		// Only the first step uses the latest colour; the second one checked uses the normal
		// colour.
		assertEquals(track.getResources().getColor(R.color.express_text_latest), newest.getCurrentTextColor());
		assertEquals(track.getResources().getColor(R.color.express_text_normal),
				((TextView) steps.getChildAt(1).findViewById(R.id.tv_item_content)).getCurrentTextColor());
	}
}
