package com.alrabex.smart.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.alrabex.smart.R;
import com.alrabex.smart.ShopTest;
import com.alrabex.smart.entity.AppVersionInfoEntityResult;
import com.alrabex.smart.ui.MainActivity;
import com.alrabex.smart.ui.activity.FirstWelcomActivity;
import com.alrabex.smart.utils.SharedPreferencesUtil;
import com.alrabex.smart.views.GuideDot;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The first-run guide, the version check into the main screen, and exiting. */
public class LaunchTest extends ShopTest {

	@Test
	public void firstRunShowsGuideWithEnterOnLastPageOnly() {
		FirstWelcomActivity welcome = Robolectric.buildActivity(FirstWelcomActivity.class).setup().get();
		ViewPager pager = welcome.findViewById(R.id.vp_first_welcom);
		View enter = welcome.findViewById(R.id.btn_enter);
		GuideDot dots = welcome.findViewById(R.id.banner_dot);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, dots.getChildCount());
		assertEquals(View.GONE, enter.getVisibility());
		pager.setCurrentItem(1);
		assertEquals(View.GONE, enter.getVisibility());
		pager.setCurrentItem(2);
		assertEquals(View.VISIBLE, enter.getVisibility());
		// the guide is recorded as seen at once
		assertFalse(SharedPreferencesUtil.getIsFirstIn(welcome));
	}

	@Test
	public void versionCheckEntersMainWithVersionInfoAndFailureStillEnters() {
		SharedPreferencesUtil.saveIsFirstIn(RuntimeEnvironment.getApplication());
		server.catalogue.getAsJsonObject("version").addProperty("latestCode", 2);
		FirstWelcomActivity welcome = Robolectric.buildActivity(FirstWelcomActivity.class).setup().get();
		waitFor("main screen", () -> shadowOf(welcome).peekNextStartedActivity() != null);
		Intent main = shadowOf(welcome).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		AppVersionInfoEntityResult info = (AppVersionInfoEntityResult) main.getSerializableExtra(MainActivity.APP_VERSION_INFO);
		assertEquals("2", info.getUpdateType());

		server.stop();
		FirstWelcomActivity offline = Robolectric.buildActivity(FirstWelcomActivity.class).setup().get();
		waitFor("main screen without a server", () -> shadowOf(offline).peekNextStartedActivity() != null);
		Intent next = shadowOf(offline).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertNull(next.getSerializableExtra(MainActivity.APP_VERSION_INFO));
	}

	@Test
	public void backTwiceWithinThreeSecondsExits() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(main.isFinishing());
		assertNotNull(ShadowToast.getLatestToast());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}
}
