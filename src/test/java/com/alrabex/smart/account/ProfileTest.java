/*
 * Edits the profile, sets an avatar from the gallery or camera, and changes the password, on
 * screens reached from a freshly registered user's centre. Screens started for a result, such as
 * SetNameActivity and the system pick, capture and crop screens, are answered by hand through
 * receiveResult. For the picker and camera steps the test writes the PHOTO bytes to a file, then
 * checks that the server stores and serves exactly those bytes. MediaScanner is registered only in
 * the camera test, so the platform's scan call for the capture Uri reaches it.
 */
package com.alrabex.smart.account;

import com.alrabex.smart.ShopTest;
import static com.alrabex.smart.account.Accounts.click;
import static com.alrabex.smart.account.Accounts.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.alrabex.smart.R;
import com.alrabex.smart.ui.activity.SettingActivity;
import com.alrabex.smart.ui.activity.account.LoginActivity;
import com.alrabex.smart.ui.activity.account.ModifyPasswordActivity;
import com.alrabex.smart.ui.activity.account.PersonalCenterActivity;
import com.alrabex.smart.ui.activity.account.PersonalInfoActivity;
import com.alrabex.smart.ui.activity.account.SetNameActivity;
import com.alrabex.smart.utils.SharedPreferencesUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** Edit the profile, change the avatar, change the password. */
public class ProfileTest extends ShopTest {

	/** A 1x1 PNG, standing in for a photo. */
	private static final byte[] PHOTO = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");

	/**
	 * The nickname field fills from a request, so matching it shows the profile has loaded.
	 */
	private PersonalInfoActivity openInfo(PersonalCenterActivity centre, String nickName) {
		click(centre, R.id.account_head);
		PersonalInfoActivity info = follow(centre, PersonalInfoActivity.class);
		waitFor("the profile", () -> text(info, R.id.nick_name).equals(nickName));
		return info;
	}

	/** Opens SetNameActivity from a row, types the name and hands its answer back. */
	private static SetNameActivity editName(PersonalInfoActivity info, int row, String name) {
		// The result request is captured and its intent used to build SetNameActivity, so the
		// screen gets the same extras the click sent.
		click(info, row);
		IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
		SetNameActivity setName = Robolectric.buildActivity(SetNameActivity.class, request.intent).setup().get();
		type(setName, R.id.name_info, name);
		click(setName, R.id.ok);
		// A refused name leaves the screen open and nothing is handed back; only a finished
		// screen's code and data go to the info screen.
		if (setName.isFinishing()) {
			shadowOf(info).receiveResult(request.intent, shadowOf(setName).getResultCode(), shadowOf(setName).getResultIntent());
		}
		return setName;
	}

	@Test
	public void profileEditsAreSavedAndShownAgain() {
		PersonalCenterActivity centre = Accounts.openCentre(server, "13700000001");
		PersonalInfoActivity info = openInfo(centre, "用户0001");

		// A name of spaces only is refused, so trimming happens before the empty check.
		assertFalse(editName(info, R.id.nick_name_layout, "   ").isFinishing());
		assertEquals("昵称不能为空", toast());
		// Ten characters twice plus one more makes 21, one over the limit of 20.
		assertFalse(editName(info, R.id.nick_name_layout, "一二三四五六七八九十一二三四五六七八九十一").isFinishing());
		assertEquals("昵称不能超过20个字", toast());
		assertFalse(editName(info, R.id.real_name_layout, "一二三四五六七八九十一二三四五六七八九十一").isFinishing());
		assertEquals("真实姓名不能超过20个字", toast());
		// The surrounding spaces are dropped, so "小明" is shown.
		editName(info, R.id.nick_name_layout, " 小明 ");
		editName(info, R.id.real_name_layout, "王小明");
		assertEquals("小明", text(info, R.id.nick_name));
		assertEquals("王小明", text(info, R.id.real_name));

		click(info, R.id.gender_layout);
		ShadowDialog.getLatestDialog().findViewById(R.id.gender_dialog_female).performClick();
		assertEquals("女", text(info, R.id.sexy));
		click(info, R.id.birth_day_layout);
		Dialog picker = ShadowDialog.getLatestDialog();
		// The picker is confirmed without changes, so its default date, today, is what gets shown.
		findText(picker.getWindow().getDecorView(), "确定").performClick();
		// Locale.US keeps the digits ASCII so the string matches the screen whatever the default
		// locale.
		String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
		assertEquals(today, text(info, R.id.birth_day));

		// The title-bar menu saves the profile; the screen finishes only after the server accepts
		// it.
		click(info, R.id.menu_title);
		waitFor("the save", info::isFinishing);
		// A fresh info screen reloads from the server, proving the edits were stored rather than
		// only shown.
		PersonalInfoActivity again = openInfo(centre, "小明");
		assertEquals("女", text(again, R.id.sexy));
		assertEquals(today, text(again, R.id.birth_day));
	}

	@Test
	public void galleryPhotoIsCroppedUploadedAndShown() throws IOException {
		PersonalInfoActivity info = openInfo(Accounts.openCentre(server, "13700000002"), "用户0002");
		click(info, R.id.user_head);
		ShadowDialog.getLatestDialog().findViewById(R.id.album_btn).performClick();
		IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		File photo = new File(info.getCacheDir(), "photo.png");
		write(photo);
		// The picker's answer is a file Uri to the written PNG, as a gallery would return.
		shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

		crop(info);
		// The saved avatar URL changes to the server's image path only once the upload has been
		// answered.
		waitFor("the new avatar", () -> SharedPreferencesUtil.getAvatarDisposeUrl(info).contains("/img/avatar-"));
		assertEquals("成功", toast());
		// Fetching the saved URL checks that the server serves the uploaded bytes unchanged and as
		// PNG.
		HttpURLConnection image = (HttpURLConnection) new URL(SharedPreferencesUtil.getAvatarDisposeUrl(info)).openConnection();
		assertEquals(200, image.getResponseCode());
		assertEquals("image/png", image.getContentType());
		try (java.io.InputStream served = image.getInputStream()) {
			assertArrayEquals(PHOTO, served.readAllBytes());
		}
	}

	/**
	 * The device's media provider, which the platform asks to scan a file: Uri handed to the
	 * camera; it answers with the file's own Uri.
	 */
	public static class MediaScanner extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle scanned = new Bundle();
			// Answers the scan with a file Uri for the same path, wrapped under EXTRA_STREAM.
			scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return scanned;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Only call returns data; the other operations answer with null or zero.
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void cameraPhotoIsUploadedOnceTheCameraIsAllowed() throws IOException {
		ProviderInfo media = new ProviderInfo();
		// Registering under MediaStore's authority routes the platform's media calls to
		// MediaScanner during this test.
		media.authority = MediaStore.AUTHORITY;
		Robolectric.buildContentProvider(MediaScanner.class).create(media);
		PersonalInfoActivity info = openInfo(Accounts.openCentre(server, "13700000003"), "用户0003");
		click(info, R.id.user_head);
		ShadowDialog.getLatestDialog().findViewById(R.id.photograph_btn).performClick();
		String[] camera = {android.Manifest.permission.CAMERA};
		// The permission callback is called directly. A denial must toast and start nothing, so
		// the next intent read is the capture.
		info.onRequestPermissionsResult(101, camera, new int[] {PackageManager.PERMISSION_DENIED});
		assertEquals("请开启相机权限", toast());

		info.onRequestPermissionsResult(101, camera, new int[] {PackageManager.PERMISSION_GRANTED});
		IntentForResult shot = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
		// The camera writes to the Uri passed as EXTRA_OUTPUT, so the test puts the photo there
		// itself.
		write(new File(((Uri) shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		// Null data matches a camera that returns nothing and writes only to the output Uri.
		shadowOf(info).receiveResult(shot.intent, Activity.RESULT_OK, null);

		crop(info);
		waitFor("the new avatar", () -> SharedPreferencesUtil.getAvatarDisposeUrl(info).contains("/img/avatar-"));
	}

	/** Answers the crop request as the system crop screen would: the avatar written where asked. */
	private static void crop(PersonalInfoActivity info) throws IOException {
		IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
		// The crop is requested with this action string, and its output Uri is where the cropped
		// avatar is read from.
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		write(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, null);
	}

	private static void write(File file) throws IOException {
		// The cache or output folder may not exist yet, and FileOutputStream does not create
		// folders.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(PHOTO);
		}
	}

	@Test
	public void passwordIsChangedWithTheCurrentOne() throws Exception {
		PersonalCenterActivity centre = Accounts.openCentre(server, "13700000004");
		click(centre, R.id.setting);
		SettingActivity setting = follow(centre, SettingActivity.class);
		click(setting, R.id.modifypwd);
		ModifyPasswordActivity modify = follow(setting, ModifyPasswordActivity.class);

		type(modify, R.id.account_code, "wrong-one");
		type(modify, R.id.account_password, "changed7");
		click(modify, R.id.tv_collect_edit);
		// A wrong current password is refused by the server, so the toast is awaited and the
		// screen stays open.
		waitFor("the refusal", () -> "原密码错误".equals(toast()));
		assertFalse(modify.isFinishing());

		// The new password field still holds "changed7", so only the current password needs
		// correcting.
		type(modify, R.id.account_code, Accounts.PASSWORD);
		click(modify, R.id.tv_collect_edit);
		waitFor("the change", modify::isFinishing);

		// Clearing the saved user lets the fresh LoginActivity log in again, this time with the
		// new password.
		SharedPreferencesUtil.reset(modify);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		Accounts.logIn(login, "13700000004", "changed7");
		assertFalse(TextUtils.isEmpty(SharedPreferencesUtil.getUserId(login)));
	}
}
