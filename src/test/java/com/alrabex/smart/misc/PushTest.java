/*
 * Checks that push payloads become system notifications and that tapping one leads to the right
 * screen. A payload built by server.push is handed to PushIntentService through the
 * GTIntentService payload extra, and the resulting notification is found by title in the
 * NotificationManager shadow. The type field of the payload's JSON picks the target: goods detail,
 * a web page, an article, no target, or the message list, which goes to login when no user is
 * stored. server.push also records the message for the user's list, which the paging test relies
 * on without delivering anything.
 */
package com.alrabex.smart.misc;

import static com.alrabex.smart.misc.Shopper.layOut;
import static com.alrabex.smart.misc.Shopper.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alrabex.smart.R;
import com.alrabex.smart.ShopTest;
import com.alrabex.smart.entity.LoginUserEntity;
import com.alrabex.smart.push.PushIntentService;
import com.alrabex.smart.ui.activity.CommodityDetailActivity;
import com.alrabex.smart.ui.activity.HBWebViewActivity;
import com.alrabex.smart.ui.activity.account.LoginActivity;
import com.alrabex.smart.ui.activity.account.MyMessageActivity;
import com.alrabex.smart.utils.SharedPreferencesUtil;
import com.alrabex.smart.views.ECWebView;
import com.igexin.sdk.GTIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PushTest extends ShopTest {

	/** The push service hands the payload to the app's GTIntentService, as Getui does. */
	private static void deliver(byte[] payload) {
		Intent intent = new Intent().putExtra(GTIntentService.EXTRA_PAYLOAD, payload);
		// handleIntent runs onHandleIntent on the test thread, so the notification is posted
		// before deliver returns.
		Robolectric.buildIntentService(PushIntentService.class, intent).create().handleIntent();
	}

	private static Notification notification(String title) {
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification n : shadowOf(manager).getAllNotifications()) {
			// String.valueOf turns a missing title into the text null instead of throwing, so such
			// notifications are skipped.
			if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
				return n;
			}
		}
		fail("no notification " + title);
		// fail always throws; this return only satisfies Java's rule that the method returns a
		// value.
		return null;
	}

	/** The screen a tap on the notification opens (the last of its task stack). */
	private static Intent tapped(Notification n) {
		// The content PendingIntent may carry a whole back stack; the last saved intent is the
		// screen on top.
		Intent[] stack = shadowOf(n.contentIntent).getSavedIntents();
		return stack[stack.length - 1];
	}

	private static RecyclerView list(MyMessageActivity messages) {
		return (RecyclerView) messages.findViewById(R.id.recycler_view);
	}

	@Test
	public void pushBecomesANotificationWhoseTapOpensItsTarget() throws Exception {
		LoginUserEntity user = signUp("13800000011");
		// Type 1 with a goodsId opens the goods detail for that id.
		deliver(server.push(user.getUserId(), "台灯降价", "智能台灯限时优惠", "{\"type\":\"1\",\"goodsId\":\"g1\"}"));
		Notification goods = notification("台灯降价");
		assertEquals("智能台灯限时优惠", goods.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// FLAG_AUTO_CANCEL means the notification is removed once tapped.
		assertTrue((goods.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		Intent target = tapped(goods);
		assertEquals(CommodityDetailActivity.class.getName(), target.getComponent().getClassName());
		assertEquals("g1", target.getStringExtra(CommodityDetailActivity.EXTRA_GOODS));

		// Type 8 opens the message list; this user now has two messages.
		deliver(server.push(user.getUserId(), "新消息", "您有一条新消息", "{\"type\":\"8\"}"));
		target = tapped(notification("新消息"));
		assertEquals(MyMessageActivity.class.getName(), target.getComponent().getClassName());
		final MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class, target).setup().get();
		// Rows only bind after layout, so the two messages are counted from adapter data first and
		// read from child views after layOut.
		waitFor("the messages", () -> rows(list(messages)) == 2);
		layOut(messages);
		// Newest first: the type 8 message is at the top.
		assertEquals("新消息", text(list(messages).getChildAt(0), R.id.tv_title));
		assertEquals("台灯降价", text(list(messages).getChildAt(1), R.id.tv_title));
	}

	@Test
	public void pushRules_targetsByType() {
		// Pushed with an empty user id; type 0 carries the page title and URL in the payload
		// itself.
		deliver(server.push("", "活动", "双十二", "{\"type\":\"0\",\"titleName\":\"双十二\",\"url\":\"" + server.baseUrl() + "/page/act\"}"));
		Intent page = tapped(notification("活动"));
		assertEquals(HBWebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(server.baseUrl() + "/page/act", page.getStringExtra(HBWebViewActivity.EXTRA_URL));

		deliver(server.push("", "好文推荐", "智能生活从这里开始", "{\"type\":\"2\",\"articleId\":\"a1\"}"));
		// Type 2 is opened for real so the loaded URL can be read; only its prefix with
		// articleId=a1 is checked, so more query parameters may follow.
		HBWebViewActivity article = Robolectric.buildActivity(HBWebViewActivity.class, tapped(notification("好文推荐"))).setup().get();
		String loaded = shadowOf(((ECWebView) article.findViewById(R.id.web_view)).getWebView()).getLastLoadedUrl();
		assertTrue(loaded, loaded.startsWith(server.baseUrl() + "/toWebGoodsPage/articleDetail?articleId=a1"));

		deliver(server.push("", "提示", "无跳转", "{\"type\":\"7\"}"));
		// Type 7 still posts a notification, but with no content intent, so a tap opens nothing.
		assertNull(notification("提示").contentIntent);

		// Precondition: no user is signed in during this test, so type 8 must route to
		// LoginActivity instead of the message list.
		assertTrue(TextUtils.isEmpty(SharedPreferencesUtil.getUserId(RuntimeEnvironment.getApplication())));
		deliver(server.push("", "消息", "请登录查看", "{\"type\":\"8\"}"));
		assertEquals(LoginActivity.class.getName(), tapped(notification("消息")).getComponent().getClassName());
	}

	@Test
	public void myMessagesArePagedAndATapOpensItsTarget() throws Exception {
		LoginUserEntity user = signUp("13800000012");
		for (int i = 1; i <= 12; i++) {
			// Goods ids cycle through i % 8 + 1, so message 12 points at g(12 % 8 + 1) = g5, which
			// is asserted below.
			server.push(user.getUserId(), "消息" + i, "内容" + i, "{\"type\":\"1\",\"goodsId\":\"g" + (i % 8 + 1) + "\"}");
		}
		final MyMessageActivity messages = launch(MyMessageActivity.class, new Intent()).setup().get();
		final RecyclerView list = list(messages);
		// The first page holds 10 of the 12 messages.
		waitFor("the first page", () -> rows(list) == 10);
		waitFor("the second page at the bottom", () -> {
			// Each check scrolls to the last item and lays out, which lets the list load its next
			// page with the remaining two.
			list.scrollToPosition(list.getAdapter().getItemCount() - 1);
			layOut(messages);
			return rows(list) == 12;
		});

		list.scrollToPosition(0);
		layOut(messages);
		// Newest first, so the top row is message 12 and its tap opens g5.
		assertEquals("消息12", text(list.getChildAt(0), R.id.tv_title));
		list.getChildAt(0).findViewById(R.id.ll_item_message).performClick();
		Intent target = shadowOf(messages).getNextStartedActivity();
		assertNotNull(target);
		assertEquals(CommodityDetailActivity.class.getName(), target.getComponent().getClassName());
		assertEquals("g5", target.getStringExtra(CommodityDetailActivity.EXTRA_GOODS));
	}
}
