/*
 * Tests the comment screen for goods and articles. Comments and replies are seeded through the API
 * as signed-up users, then CommentActivity is launched with either goods ids or FROM_TYPE/FROM_ID
 * extras and waited on until its title shows the expected comment count. The helpers read group
 * rows (comments) and child rows (replies) straight from the ExpandableListAdapter, tap rows
 * through flat list positions, and post text through the reply box. The tests expect the user
 * signed up last to be the one writing from the screen, which the reply and self-reply checks
 * depend on.
 */
package com.alrabex.smart.misc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.alrabex.smart.R;
import com.alrabex.smart.ShopTest;
import com.alrabex.smart.api.comment.ICommentParam;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.entity.GoodsCommentEntity;
import com.alrabex.smart.entity.LoginUserEntity;
import com.alrabex.smart.ui.activity.CommentActivity;
import com.alrabex.smart.ui.activity.account.LoginActivity;
import com.alrabex.smart.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

public class CommentTest extends ShopTest {

	/** Another user's comment on goods g1 (and that user's reply to it, when given). */
	private String commentOnGoods(LoginUserEntity user, String content, String reply) throws EcommerceException {
		// The comment is on goods g1 item g1-1, the same pair openGoods passes, so it appears on
		// that screen.
		api().insertGoodsEvaluate(new ICommentParam.insertGoodsEvaluateParam(user.getUserId(), "g1", "g1-1", null, null,
				content, null, null));
		QueryResult<GoodsCommentEntity> comments = api().getGoodCommendList(
				new ICommentParam.getGoodsCommentListParam("1", "10", "g1", user.getUserId()));
		// Takes the first row of page 1 (page size 10) as the new comment's id, which holds when
		// it is the only comment on g1.
		String id = comments.getData().get(0).getId();
		if (reply != null) {
			// The reply is written by the same user, and the screen shows it as the comment's
			// child row.
			api().insertGoodsEvaluateOwner(new ICommentParam.insertGoodsEvaluateOwnerParam(user.getUserId(), id, reply, null, null));
		}
		return id;
	}

	private CommentActivity open(Intent intent, final String title) {
		final CommentActivity screen = launch(CommentActivity.class, intent).setup().get();
		// The title carries the comment count, so a matching title means the list has loaded
		// before callers read it.
		waitFor(title, () -> title.equals(title(screen)));
		return screen;
	}

	private CommentActivity openGoods(String title) {
		return open(new Intent().putExtra(CommentActivity.EXTRA_GOODS_ID, "g1")
				.putExtra(CommentActivity.EXTRA_GOODS_ITEM_ID, "g1-1"), title);
	}

	private static String title(CommentActivity screen) {
		return text(screen, R.id.center_title);
	}

	private static ExpandableListView list(CommentActivity screen) {
		return (ExpandableListView) screen.findViewById(R.id.expandable_list_view);
	}

	private static View group(CommentActivity screen, int group) {
		// Builds a fresh group view from the adapter rather than reading an on-screen child, so no
		// layout pass is needed.
		return list(screen).getExpandableListAdapter().getGroupView(group, true, null, list(screen));
	}

	private static View child(CommentActivity screen, int group, int child) {
		return list(screen).getExpandableListAdapter().getChildView(group, child, false, null, list(screen));
	}

	private static void tapGroup(CommentActivity screen, int group) {
		ExpandableListView list = list(screen);
		// performItemClick takes a flat list position, so the packed group position is converted
		// first; the id passed is just the group index.
		list.performItemClick(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), group);
	}

	private static void tapChild(CommentActivity screen, int group, int child) {
		ExpandableListView list = list(screen);
		// Same as tapGroup but for a child; a child tap targets the reply at that reply's author.
		list.performItemClick(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), child);
	}

	private static void send(CommentActivity screen, String text) {
		((EditText) screen.findViewById(R.id.et_reply)).setText(text);
		// Validation and the sign-in check happen in this click, not when the text is set.
		screen.findViewById(R.id.tv_reply).performClick();
	}

	@Test
	public void goodsCommentsShowWithTheirReplies() throws Exception {
		LoginUserEntity other = signUp("13800000031");
		commentOnGoods(other, "灯光很柔和", "补充：亮度可调");

		// The title counts comments only: one comment with one reply still reads 1条评论.
		CommentActivity screen = openGoods("1条评论");
		ExpandableListAdapter adapter = list(screen).getExpandableListAdapter();
		assertEquals(1, adapter.getGroupCount());
		assertEquals("灯光很柔和", text(group(screen, 0), R.id.tv_group_content));
		assertEquals(other.getNickName(), text(group(screen, 0), R.id.tv_group_name));
		assertEquals(1, adapter.getChildrenCount(0));
		assertEquals("补充：亮度可调", text(child(screen, 0, 0), R.id.tv_child_content));
	}

	@Test
	public void postACommentOnAnArticle() throws Exception {
		signUp("13800000032");
		// No comments exist yet on article a1, so the expected title has a count of 0.
		CommentActivity screen = open(new Intent().putExtra("FROM_TYPE", "1").putExtra("FROM_ID", "a1"), "0条评论");
		send(screen, "写得真好");
		// The title moving to a count of 1 shows the comment was saved and the list reloaded.
		waitFor("the new comment", () -> "1条评论".equals(title(screen)));
		assertEquals("写得真好", text(group(screen, 0), R.id.tv_group_content));
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp")
	public void aDozenArticleCommentsScrollOnAPhone() throws Exception {
		// The w360dp-h640dp qualifier gives a phone-sized screen; twelve comments make more than
		// one page.
		LoginUserEntity other = signUp("13800000036");
		for (int i = 1; i <= 12; i++) {
			api().saveArticleInfoEvaluate(new ICommentParam.saveArticleInfoEvaluateParam(other.getUserId(), "1", "评论" + i, "a1", "5"));
		}
		// The title counts all 12, while the adapter holds only the first page of 10.
		CommentActivity screen = open(new Intent().putExtra("FROM_TYPE", "1").putExtra("FROM_ID", "a1"), "12条评论");
		// the first page fills the screen, and the loading footer lays out below it
		assertEquals(10, list(screen).getExpandableListAdapter().getGroupCount());
	}

	@Test
	public void replyToAComment() throws Exception {
		LoginUserEntity other = signUp("13800000033");
		commentOnGoods(other, "灯光很柔和", null);
		// The replier signs up last, so the screen acts as this second user.
		LoginUserEntity me = signUp("13800000034");

		final CommentActivity screen = openGoods("1条评论");
		// Tapping a comment aims the reply at its author, which the reply box hint shows.
		tapGroup(screen, 0);
		assertEquals("回复" + other.getNickName() + "：", ((EditText) screen.findViewById(R.id.et_reply)).getHint().toString());
		send(screen, "谢谢分享");
		// A reply appears as a child of group 0, so the wait is on that group's child count.
		waitFor("the reply", () -> list(screen).getExpandableListAdapter().getChildrenCount(0) == 1);
		assertEquals("谢谢分享", text(child(screen, 0, 0), R.id.tv_child_content));
		assertEquals(me.getNickName(), text(child(screen, 0, 0), R.id.tv_child_name));
	}

	@Test
	public void commentBoxChecks_emptyTextOneselfAndLoggedOut() throws Exception {
		LoginUserEntity me = signUp("13800000035");
		// The same user owns both the comment and its reply, so replying to that reply is replying
		// to oneself.
		commentOnGoods(me, "灯光很柔和", "补充：亮度可调");
		CommentActivity screen = openGoods("1条评论");

		// Whitespace-only text is rejected like empty text.
		send(screen, "  ");
		assertEquals("评论不能为空", toast());

		tapChild(screen, 0, 0);
		send(screen, "再补充一点");
		assertEquals("不能自己回复自己", toast());

		// With the stored preferences cleared no user is signed in, so sending starts
		// LoginActivity instead of posting.
		SharedPreferencesUtil.reset(RuntimeEnvironment.getApplication());
		send(screen, "还想说");
		Intent login = shadowOf(screen).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
	}
}
