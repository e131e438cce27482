package com.alrabex.smart;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.user.IUserParamSet;
import com.alrabex.smart.entity.LoginUserEntity;
import com.alrabex.smart.server.ShopServer;
import com.alrabex.smart.utils.SharedPreferencesUtil;
import com.alrabex.smart.views.LoadProgressDialog;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the app's tests: the server stand-in on loopback, waiting for background work, a user
 * signed up through the app's own calls, and reading what the screens show.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {
	protected ShopServer server;

	@Before
	public void startServer() throws Exception {
		// the app's one shared progress dialog belongs to an activity of an earlier test
		LoadProgressDialog.customProgress = null;
		server = new ShopServer();
		System.setProperty("shop.base.url", server.start());
	}

	@After
	public void stopServer() {
		// requests still in flight land in this test, not on the next test's looper
		settle();
		server.stop();
	}

	/** Runs the main looper until the condition holds, for at most twenty seconds. */
	public static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * Lets the requests already in flight land (screens often load the same list twice at once),
	 * so that an answer given before a change on the server cannot overwrite one given after it.
	 */
	public static void settle() {
		long end = System.currentTimeMillis() + 500;
		waitFor("in-flight requests", () -> System.currentTimeMillis() > end);
	}

	/** Starts the activity that the given one started last, as the system would. */
	public static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
			fail("expected " + expected.getSimpleName() + " to start, got " + next);
		}
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	public static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type));
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The app's API on a throw-away activity. */
	public static Ecommerce api() {
		return Ecommerce.getInstance(Robolectric.buildActivity(Activity.class).get());
	}

	/** Registers with the SMS code from the stand-in's outbox and saves the user as logged in. */
	public LoginUserEntity signUp(String mobile) throws EcommerceException {
		Ecommerce api = api();
		api.SendVerifyCode(new IUserParamSet.getVerifyCodeParam(mobile, "REGISTER"));
		LoginUserEntity user = api.RegisterUser(new IUserParamSet.RegistParam(server.lastCaptcha(mobile), mobile, "secret12", ""));
		SharedPreferencesUtil.SaveUser(RuntimeEnvironment.getApplication(), user);
		return user;
	}

	/** The text of the app's last EToast (its own view, so ShadowToast's text is empty), or null. */
	public static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.e_toast_text)).getText().toString();
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The first view under root showing exactly this text, or null. */
	public static TextView findText(View root, String text) {
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = findText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
