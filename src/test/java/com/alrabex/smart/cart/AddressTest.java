/*
 * Robolectric tests that drive a signed-up user's address screens and check both the rows on
 * screen and the server's copy, read back through Shopper. Addresses are seeded with
 * Shopper.addAddress. Each test then builds its activities in one of three ways: from the personal
 * centre, by launching with an intent, or by following an activity another one started. Loads are
 * asynchronous, so every check first polls with waitFor until the data lands in the adapter. The
 * private helpers read rows straight from the RecyclerView's BaseQuickAdapter data, so counts
 * reflect loaded addresses rather than laid-out views.
 */
package com.alrabex.smart.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alrabex.smart.R;
import com.alrabex.smart.ShopTest;
import com.alrabex.smart.entity.AddressEntity;
import com.alrabex.smart.ui.activity.account.PersonalCenterActivity;
import com.alrabex.smart.ui.activity.account.address.AddressManagerActivity;
import com.alrabex.smart.ui.activity.account.address.AddressNewIncreasedActivity;
import com.alrabex.smart.ui.activity.account.orders.OrderSubmitAcitivty;
import com.alrabex.smart.views.LoadProgressDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class AddressTest extends ShopTest {
	/**
	 * Rebuilt by login before each test; tests seed addresses through it and read the server's
	 * list back through it.
	 */
	private Shopper user;

	@Before
	public void login() throws Exception {
		// customProgress is static, so a dialog left by an earlier test's activity is cleared
		// here; the waits on it below then see only a dialog shown during this test, and they rely
		// on one having been made.
		LoadProgressDialog.customProgress = null;
		user = new Shopper(signUp("13900000001"));
	}

	/** The list from the personal centre, paged by 10; from order confirmation a tap returns the address. */
	@Test
	public void listsAddressesPagedAndPicksOneForTheOrder() throws Exception {
		// Twelve addresses fill one page of 10 and leave 2 for a second page.
		for (int i = 1; i <= 12; i++) {
			user.addAddress("收件人" + i, "天河路" + i + "号");
		}
		PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		centre.findViewById(R.id.address_manager).performClick();
		AddressManagerActivity list = follow(centre, AddressManagerActivity.class);
		waitFor("the first page", () -> rows(list) == 10);
		// Row 0 holds the first address added, so the list keeps the order of adding.
		assertEquals("收件人1", text(row(list, 0), R.id.address_name));

		// Position 10 is one past the last loaded row; scrolling there brings the load-more footer
		// into view and asks for page two.
		recycler(list).scrollToPosition(10);
		waitFor("the second page", () -> rows(list) == 12);

		// Tagging the launch with the order screen's TAG puts the list in picking mode, where a
		// row tap finishes with that address as the result.
		Intent fromOrder = new Intent().putExtra(AddressManagerActivity.EXTRA_TAG, OrderSubmitAcitivty.TAG);
		AddressManagerActivity picker = launch(AddressManagerActivity.class, fromOrder).setup().get();
		waitFor("the addresses", () -> rows(picker) == 10);
		// Row 1 is the second address added, hence 收件人2 in the result's serializable extra.
		row(picker, 1).findViewById(R.id.content).performClick();
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		AddressEntity picked = (AddressEntity) shadowOf(picker).getResultIntent().getSerializableExtra(AddressManagerActivity.EXTRA_SELECT_ADDRESS);
		assertEquals("收件人2", picked.getRealName());
	}

	/** A new address from the list's button, region from the picker; the list reloads on return. */
	@Test
	public void addsAnAddress() throws Exception {
		AddressManagerActivity list = launch(AddressManagerActivity.class, new Intent()).setup().get();
		// An empty list keeps rows at 0 whether or not it has loaded, so the loading dialog going
		// away is the only sign the load is done.
		waitFor("the empty list", () -> !LoadProgressDialog.customProgress.isShowing());
		list.findViewById(R.id.new_address_btn).performClick();
		AddressNewIncreasedActivity form = follow(list, AddressNewIncreasedActivity.class);
		fill(form, "张三", "13812345678", "花城大道1号");
		// The picker's first choice at each level gives the three names joined by slashes.
		pickRegion(form);
		assertEquals("北京市/北京市/东城区", text(form, R.id.region_text));
		((CheckBox) form.findViewById(R.id.default_checkBox)).setChecked(true);
		// With the default box checked, text_right_text saves the form.
		form.findViewById(R.id.text_right_text).performClick();
		waitFor("the form to close", form::isFinishing);
		assertEquals("添加地址成功", toast());
		assertTrue(Shopper.lastToastIsSuccess());
		assertEquals(AddressNewIncreasedActivity.RESULT_CODE_ADD_ADDRESS_SUCCESS, shadowOf(form).getResultCode());

		List<AddressEntity> saved = user.addresses();
		assertEquals(1, saved.size());
		assertEquals("张三", saved.get(0).getRealName());
		assertEquals("北京市", saved.get(0).getProvince());
		assertEquals("东城区", saved.get(0).getArea());
		// The checked default box is stored as isDefault "1".
		assertEquals("1", saved.get(0).getIsDefault());

		// Robolectric does not deliver a finished activity's result by itself, so the request the
		// list started is answered by hand with the success code, and that answer is what makes
		// the list reload.
		Intent started = shadowOf(list).getNextStartedActivityForResult().intent;
		shadowOf(list).receiveResult(started, AddressNewIncreasedActivity.RESULT_CODE_ADD_ADDRESS_SUCCESS, null);
		waitFor("the new row", () -> rows(list) == 1);
	}

	/** The new address form's checks, each in its order, and the cap of 10 addresses on the list's button. */
	@Test
	public void theFormChecksEachField() throws Exception {
		AddressNewIncreasedActivity form = launch(AddressNewIncreasedActivity.class, new Intent()).setup().get();
		// The form loads its regions when it starts; the first save waits for that load to finish.
		waitFor("the regions", () -> !LoadProgressDialog.customProgress.isShowing());
		View save = form.findViewById(R.id.text_right_text);

		// Every field is empty, so only the first check, the name, reports; each later step fills
		// one more field to reach the next check.
		save.performClick();
		assertEquals("请输入收货人姓名", toast());
		fill(form, "张三", "", "");
		save.performClick();
		assertEquals("请输入手机号码", toast());
		// Five digits and twenty-one digits both fall outside the lengths the message accepts: 11,
		// or 6 to 20.
		fill(form, "张三", "12345", "");
		save.performClick();
		assertEquals("内地手机号码为11位数字，海外手机号码为6-20位数字", toast());
		fill(form, "张三", "123456789012345678901", "");
		save.performClick();
		assertEquals("内地手机号码为11位数字，海外手机号码为6-20位数字", toast());
		fill(form, "张三", "13812345678", "");
		save.performClick();
		assertEquals("请选择所在地区", toast());
		// With the region picked but the detail still empty, the detail message shows, so the
		// region is checked before the detail.
		pickRegion(form);
		save.performClick();
		assertEquals("请输入详细地址", toast());
		// The length checks run only once every field is present: ten 名字 pairs plus 多 make a
		// 21-character name, one over the cap of 20.
		fill(form, "名字名字名字名字名字名字名字名字名字名字多", "13812345678", "花城大道1号");
		save.performClick();
		assertEquals("收货人姓名不能超过20个字", toast());
		// An array of 51 NUL chars with each turned into 路 gives a detail one over the 50 limit.
		fill(form, "张三", "13812345678", new String(new char[51]).replace('\0', '路'));
		save.performClick();
		assertEquals("详细地址不能超过50个字", toast());
		// None of the refused saves reached the server.
		assertTrue(user.addresses().isEmpty());

		for (int i = 1; i <= 10; i++) {
			user.addAddress("收件人" + i, "天河路" + i + "号");
		}
		AddressManagerActivity list = launch(AddressManagerActivity.class, new Intent()).setup().get();
		waitFor("the list", () -> rows(list) == 10);
		// Ten saved addresses hit the cap, so the button toasts instead of opening the form.
		list.findViewById(R.id.new_address_btn).performClick();
		assertEquals("当前地址个数已达最大值", toast());
	}

	/** A row's edit opens the form filled in; saving sends the change. */
	@Test
	public void editsAnAddress() throws Exception {
		// Shopper.addAddress files every address under 广东省/广州市/天河区, which the form shows joined by
		// slashes.
		user.addAddress("李四", "体育西路2号");
		AddressManagerActivity list = launch(AddressManagerActivity.class, new Intent()).setup().get();
		waitFor("the row", () -> rows(list) == 1);
		row(list, 0).findViewById(R.id.edit_item).performClick();
		AddressNewIncreasedActivity form = follow(list, AddressNewIncreasedActivity.class);
		assertEquals("李四", text(form, R.id.real_name_edit));
		assertEquals("广东省/广州市/天河区", text(form, R.id.region_text));
		waitFor("the regions", () -> !LoadProgressDialog.customProgress.isShowing());
		((EditText) form.findViewById(R.id.real_name_edit)).setText("李四四");
		form.findViewById(R.id.text_right_text).performClick();
		waitFor("the form to close", form::isFinishing);
		assertEquals("修改成功", toast());
		assertTrue(Shopper.lastToastIsSuccess());
		// Only the name was changed; the detail read back from the server is the one seeded.
		assertEquals("李四四", user.addresses().get(0).getRealName());
		assertEquals("体育西路2号", user.addresses().get(0).getDetailAddress());
	}

	/** A row's delete removes it here and on the server. */
	@Test
	public void deletesAnAddress() throws Exception {
		user.addAddress("王五", "一号");
		user.addAddress("赵六", "二号");
		AddressManagerActivity list = launch(AddressManagerActivity.class, new Intent()).setup().get();
		// Waiting for the end footer as well lets the first page's load-more answer arrive before
		// the delete, so it cannot change the rows during the checks.
		waitFor("the rows and the end of the list", () -> rows(list) == 2 && settled(list));
		// Row 0 is 王五, the first added, so 赵六 should be left both on screen and on the server.
		row(list, 0).findViewById(R.id.delete_item).performClick();
		waitFor("the row to go", () -> rows(list) == 1);
		assertEquals("赵六", data(list).get(0).getRealName());
		assertEquals(1, user.addresses().size());
		assertEquals("赵六", user.addresses().get(0).getRealName());
	}

	/** A row's set-default makes it the only default and the list reloads. */
	@Test
	public void setsTheDefaultAddress() throws Exception {
		user.addAddress("王五", "一号");
		user.addAddress("赵六", "二号");
		// addAddress sends isDefault "0", yet the first address comes back as the default; the tap
		// on row 1 must take that flag away from it.
		assertEquals("1", user.addresses().get(0).getIsDefault());
		AddressManagerActivity list = launch(AddressManagerActivity.class, new Intent()).setup().get();
		waitFor("the rows and the end of the list", () -> rows(list) == 2 && settled(list));
		row(list, 1).findViewById(R.id.default_item).performClick();
		// The row count is 2 before and after the reload, so the wait also needs row 1's flag to
		// have turned to "1".
		waitFor("the reload", () -> rows(list) == 2 && "1".equals(data(list).get(1).getIsDefault()));
		assertEquals("0", data(list).get(0).getIsDefault());
		assertEquals("0", user.addresses().get(0).getIsDefault());
		assertEquals("1", user.addresses().get(1).getIsDefault());
	}

	/**
	 * Sets all three fields on each call, so every call replaces what an earlier one typed, empty
	 * strings included.
	 */
	private static void fill(Activity form, String name, String mobile, String detail) {
		((EditText) form.findViewById(R.id.real_name_edit)).setText(name);
		((EditText) form.findViewById(R.id.mobil_edit)).setText(mobile);
		((EditText) form.findViewById(R.id.detail_address_edit)).setText(detail);
	}

	/** Taps the region row, with the name field focused as a device does, and confirms the picker's first choice. */
	private static void pickRegion(Activity form) {
		View name = form.findViewById(R.id.real_name_edit);
		name.requestFocus();
		shadowOf(form).setCurrentFocus(name);
		// a tap before the regions have arrived loads them again instead of opening the picker
		waitFor("the region picker", () -> {
			if (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()) {
				form.findViewById(R.id.region_layout).performClick();
				idle();
			}
			// Done only when a showing dialog holds the 確定 text; clickText needs that view and
			// throws an AssertionError without it.
			return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
					&& findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null;
		});
		Shopper.clickText(ShadowDialog.getLatestDialog(), "确定");
	}

	private static RecyclerView recycler(Activity list) {
		return (RecyclerView) list.findViewById(R.id.address_recyclerView);
	}

	@SuppressWarnings("unchecked")
	private static List<AddressEntity> data(Activity list) {
		// Reads the adapter's data list rather than its item count, so an empty view or load-more
		// footer is never counted as a row.
		return ((BaseQuickAdapter<AddressEntity>) recycler(list).getAdapter()).getData();
	}

	private static int rows(Activity list) {
		return data(list).size();
	}

	private static View row(Activity list, int position) {
		// Runs pending main-looper work first so layout has bound the holder; for a position with
		// no bound holder findViewHolderForAdapterPosition gives null and the itemView access
		// throws.
		idle();
		return recycler(list).findViewHolderForAdapterPosition(position).itemView;
	}

	/** The list has also answered the load-more its first page asks for: the end footer shows. */
	private static boolean settled(Activity list) {
		// Position rows(list) is one past the last data row, where the adapter places its
		// load-more footer; the no_more text there means paging has ended.
		RecyclerView.ViewHolder last = recycler(list).findViewHolderForAdapterPosition(rows(list));
		return last != null && findText(last.itemView, list.getString(R.string.no_more)) != null;
	}
}
