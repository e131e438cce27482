package com.alrabex.smart.account;

import static com.alrabex.smart.ShopTest.follow;
import static com.alrabex.smart.ShopTest.text;
import static com.alrabex.smart.ShopTest.waitFor;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;

import com.alrabex.smart.R;
import com.alrabex.smart.server.ShopServer;
import com.alrabex.smart.ui.MainActivity;
import com.alrabex.smart.ui.activity.account.LoginActivity;
import com.alrabex.smart.ui.activity.account.PersonalCenterActivity;
import com.alrabex.smart.utils.SharedPreferencesUtil;

import org.robolectric.Robolectric;

/** Steps the account tests share, done through the real screens. */
final class Accounts {
	/**
	 * The password every registration here uses; tests log in with it or check that it stops
	 * working.
	 */
	static final String PASSWORD = "abc123";

	private Accounts() {
	}

	/** Registers (which logs in), then opens the personal centre from the main screen. */
	static PersonalCenterActivity openCentre(ShopServer server, String mobile) {
		register(server, mobile);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.id.my_center_icon);
		PersonalCenterActivity centre = follow(main, PersonalCenterActivity.class);
		// The default name is "用户" plus the mobile's last four digits: substring(7) of
		// "13800000001" is "0001".
		waitFor("the user info", () -> text(centre, R.id.account_name).equals("用户" + mobile.substring(7)));
		return centre;
	}

	/** Registers in LoginActivity's register mode; the screen saves the user and closes. */
	static LoginActivity register(ShopServer server, String mobile) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.register_link);
		type(login, R.id.et_phone_number, mobile);
		click(login, R.id.tv_send_regist_code);
		waitFor("the SMS code", () -> server.lastCaptcha(mobile) != null);
		type(login, R.id.et_code, server.lastCaptcha(mobile));
		type(login, R.id.et_password, PASSWORD);
		click(login, R.id.tv_send_verification);
		// Finishing shows the screen accepted the registration; the next wait makes sure the user
		// was also saved before callers read preferences.
		waitFor("registration", login::isFinishing);
		waitFor("the saved user", () -> !TextUtils.isEmpty(SharedPreferencesUtil.getUserId(login)));
		return login;
	}

	/** Logs in through LoginActivity and waits for it to close. */
	static void logIn(LoginActivity login, String mobile, String password) {
		type(login, R.id.et_phone_number, mobile);
		type(login, R.id.et_password, password);
		click(login, R.id.tv_send_verification);
		waitFor("login", login::isFinishing);
	}

	/**
	 * Sets the whole text at once, which fires text watchers once with the final value rather than
	 * per key.
	 */
	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static void click(Activity activity, int id) {
		// Runs the click listener synchronously; anything it sends to the server still needs a
		// waitFor.
		activity.findViewById(id).performClick();
	}
}
