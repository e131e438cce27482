package com.alrabex.smart.account;

import com.alrabex.smart.ShopTest;
import static com.alrabex.smart.account.Accounts.PASSWORD;
import static com.alrabex.smart.account.Accounts.click;
import static com.alrabex.smart.account.Accounts.logIn;
import static com.alrabex.smart.account.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alrabex.smart.R;
import com.alrabex.smart.ui.MainActivity;
import com.alrabex.smart.ui.activity.HBWebViewActivity;
import com.alrabex.smart.ui.activity.account.ForgetPasswordActivity;
import com.alrabex.smart.ui.activity.account.LoginActivity;
import com.alrabex.smart.utils.SharedPreferencesUtil;
import com.alrabex.smart.views.ECWebView;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Log in, register, reset a forgotten password, the agreement link. */
public class LoginTest extends ShopTest {

	@Test
	public void loginFromTheMainScreenSavesTheUserAndCloses() {
		// Reset after register leaves the account on the server but no user in preferences, so the
		// centre icon leads to login.
		SharedPreferencesUtil.reset(Accounts.register(server, "13800000001"));

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.id.my_center_icon);
		LoginActivity login = follow(main, LoginActivity.class);
		logIn(login, "13800000001", PASSWORD);

		assertEquals("13800000001", SharedPreferencesUtil.getUserMobile(login));
		assertFalse(TextUtils.isEmpty(SharedPreferencesUtil.getUserId(login)));
	}

	@Test
	public void loginFormRefusesBadInputAndAWrongPassword() {
		SharedPreferencesUtil.reset(Accounts.register(server, "13800000002"));
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

		// Each refusal here comes from the form before any request, so toast is read without
		// waiting. The order matters: each step fills only the field the previous toast refused.
		click(login, R.id.tv_send_verification);
		assertEquals("手机号不能为空", toast());
		type(login, R.id.et_phone_number, "12345");
		click(login, R.id.tv_send_verification);
		assertEquals("手机号格式不正确", toast());
		type(login, R.id.et_phone_number, "13800000002");
		click(login, R.id.tv_send_verification);
		assertEquals("验证码不能为空", toast());

		type(login, R.id.et_password, "wrong");
		click(login, R.id.tv_send_verification);
		// A wrong password reaches the server, so its refusal arrives asynchronously.
		waitFor("the refusal", () -> "手机号或密码错误".equals(toast()));
		assertFalse(login.isFinishing());
		assertTrue(TextUtils.isEmpty(SharedPreferencesUtil.getUserId(login)));
	}

	@Test
	public void registerRunsTheCountdownThenRegistersAndSavesTheUser() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.register_link);
		assertEquals("注册", text(login, R.id.tv_send_verification));

		type(login, R.id.et_phone_number, "13800000003");
		click(login, R.id.tv_send_regist_code);
		// The send button is disabled at the moment of the click, before the request answers.
		assertFalse(login.findViewById(R.id.tv_send_regist_code).isEnabled());
		waitFor("the code sent", () -> server.lastCaptcha("13800000003") != null && "成功".equals(toast()));
		// idleFor advances the paused main-looper clock. One second on, the countdown reads (60),
		// and after another second it reads (59).
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("(60)", text(login, R.id.login_get_code));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("(59)", text(login, R.id.login_get_code));

		type(login, R.id.et_code, server.lastCaptcha("13800000003"));
		type(login, R.id.et_password, PASSWORD);
		click(login, R.id.tv_send_verification);
		waitFor("registration", login::isFinishing);
		assertEquals("13800000003", SharedPreferencesUtil.getUserMobile(login));
		assertFalse(TextUtils.isEmpty(SharedPreferencesUtil.getUserId(login)));
	}

	@Test
	public void registerRefusesAWrongCode() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.register_link);
		type(login, R.id.et_phone_number, "13800000004");
		click(login, R.id.tv_send_regist_code);
		waitFor("the code sent", () -> server.lastCaptcha("13800000004") != null);
		type(login, R.id.et_password, PASSWORD);
		click(login, R.id.tv_send_verification);
		assertEquals("验证码不能为空", toast());

		// Picks a code sure to differ from the one sent: 111111 if the server sent 000000,
		// otherwise 000000.
		type(login, R.id.et_code, "000000".equals(server.lastCaptcha("13800000004")) ? "111111" : "000000");
		click(login, R.id.tv_send_verification);
		waitFor("the refusal", () -> "验证码错误".equals(toast()));
		assertTrue(TextUtils.isEmpty(SharedPreferencesUtil.getUserId(login)));
	}

	@Test
	public void forgottenPasswordIsResetBySmsCode() {
		SharedPreferencesUtil.reset(Accounts.register(server, "13800000005"));
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.tv_forget_password);
		ForgetPasswordActivity forget = follow(login, ForgetPasswordActivity.class);

		type(forget, R.id.et_phone_number, "13800000005");
		click(forget, R.id.tv_send_regist_code);
		waitFor("the SMS code", () -> server.lastCaptcha("13800000005") != null);
		type(forget, R.id.et_code, server.lastCaptcha("13800000005"));
		type(forget, R.id.et_password, "newpass9");
		click(forget, R.id.btn_finish);
		// The reset screen closes itself once the server accepts the new password.
		waitFor("the reset", forget::isFinishing);

		// Back on the still-open login screen, the old password must now be refused, and only the
		// new one logs in.
		type(login, R.id.et_phone_number, "13800000005");
		type(login, R.id.et_password, PASSWORD);
		click(login, R.id.tv_send_verification);
		waitFor("the old password refused", () -> "手机号或密码错误".equals(toast()));
		logIn(login, "13800000005", "newpass9");
		assertEquals("13800000005", SharedPreferencesUtil.getUserMobile(login));
	}

	@Test
	public void phoneFieldSpacesDigitsTypedAndDeletedAtTheCursor() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The same key-by-key check runs on the login phone field and on the forget-password
		// screen's phone field.
		keyIn((EditText) login.findViewById(R.id.et_phone_number));
		click(login, R.id.tv_forget_password);
		keyIn((EditText) follow(login, ForgetPasswordActivity.class).findViewById(R.id.et_phone_number));
	}

	@Test
	public void backFromRegisterReturnsToLogin() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.register_link);
		// Advancing a second lets anything the mode switch posts with a delay run before back is
		// pressed and checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		login.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// In register mode, back returns the screen to login mode instead of closing it; the
		// button text and phone panel show which mode is on.
		assertFalse(login.isFinishing());
		assertEquals(login.getString(R.string.login), text(login, R.id.tv_send_verification));
		assertEquals(View.VISIBLE, login.findViewById(R.id.phone_fields_panel).getVisibility());
	}

	/** Types 13800000001 key by key at the cursor, as a keyboard does, then deletes two. */
	private static void keyIn(EditText field) {
		field.requestFocus();
		field.setSelection(field.length());
		for (char c : "13800000001".toCharArray()) {
			// Inserting one character at the cursor passes each key through the field's
			// formatting, unlike setText, so spaces appear after 3 and 7 digits.
			field.getText().insert(field.getSelectionEnd(), String.valueOf(c));
		}
		assertEquals("138 0000 0001", field.getText().toString());
		for (int i = 0; i < 2; i++) {
			int at = field.getSelectionEnd();
			// Deletes the character before the cursor each time, so "138 0000 0001" loses its last
			// two digits.
			field.getText().delete(at - 1, at);
		}
		assertEquals("138 0000 00", field.getText().toString());
	}

	@Test
	public void agreementLinkOpensItsWebPage() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.agreement_link);
		HBWebViewActivity page = follow(login, HBWebViewActivity.class);
		assertEquals("用户协议", text(page, R.id.toolbar_title));
		// the page is on the requests' host, and that host serves it
		String loaded = shadowOf(((ECWebView) page.findViewById(R.id.web_view)).getWebView()).getLastLoadedUrl();
		// The agreement URL is built on the same base URL the API requests use.
		assertTrue(loaded, loaded.startsWith(server.baseUrl() + "/toWebGoodsPage/registerAgreement?"));
		try (InputStream in = new URL(loaded).openStream()) {
			assertTrue(new String(in.readAllBytes(), "UTF-8").contains("registerAgreement"));
		}
	}
}
