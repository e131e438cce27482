/*
 * Tests the app-update flow, driven by the version entry of the test server's catalogue, whose
 * latestCode and minCode decide whether a prompt appears and whether it can be skipped. The check
 * is reached at start-up, from the welcome screen into MainActivity, or from the settings screen's
 * update row. Confirming the prompt starts DownloadService with the APK URL, and running that
 * service shows a progress dialog, then starts an install intent for the downloaded file. The
 * prompt is looked up among shown dialogs, since other dialogs may be showing too.
 */
package com.alrabex.smart.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import com.alrabex.smart.R;
import com.alrabex.smart.ShopTest;
import com.alrabex.smart.dialogs.UpdateDialog;
import com.alrabex.smart.download.DownloadService;
import com.alrabex.smart.ui.MainActivity;
import com.alrabex.smart.ui.activity.FirstWelcomActivity;
import com.alrabex.smart.ui.activity.SettingActivity;
import com.alrabex.smart.utils.SharedPreferencesUtil;
import com.google.gson.JsonObject;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class UpdateTest extends ShopTest {

	private void serverVersion(int latestCode, int minCode) {
		// Edits the catalogue JSON in place, so only version checks made after this call see the
		// new codes.
		JsonObject version = server.catalogue.getAsJsonObject("version");
		version.addProperty("latestCode", latestCode);
		version.addProperty("minCode", minCode);
	}

	/** The update prompt on screen (the tabs may show their loading dialog after it). */
	private static UpdateDialog shownPrompt() {
		// getShownDialogs also keeps dialogs already closed, so isShowing picks the one still up.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof UpdateDialog && dialog.isShowing()) {
				return (UpdateDialog) dialog;
			}
		}
		return null;
	}

	/** Settings loads the version answer when it opens; its update row asks until the answer is in. */
	private SettingActivity checkFromSettings(final boolean newer) {
		final SettingActivity settings = launch(SettingActivity.class, new Intent()).setup().get();
		waitFor("the version answer", () -> {
			// Each check clicks the update row again; newer decides whether a prompt or a toast
			// ends the wait.
			settings.findViewById(R.id.update).performClick();
			return newer ? shownPrompt() != null : toast() != null;
		});
		return settings;
	}

	@Test
	public void forcedUpdateAtStartCannotBeSkippedAndInstallsTheDownload() throws Exception {
		serverVersion(3, 2);
		// With the first-in flag saved, the welcome screen goes on to MainActivity, where the
		// prompt shows.
		SharedPreferencesUtil.saveIsFirstIn(RuntimeEnvironment.getApplication());
		final FirstWelcomActivity welcome = Robolectric.buildActivity(FirstWelcomActivity.class).setup().get();
		waitFor("the main screen", () -> shadowOf(welcome).peekNextStartedActivity() != null);
		MainActivity main = follow(welcome, MainActivity.class);

		UpdateDialog prompt = shownPrompt();
		assertEquals("修复已知问题，提升稳定性", text(prompt.getWindow().getDecorView(), R.id.update_content_text));
		// With minCode 2 the skip button is hidden and back leaves the prompt open.
		assertEquals(View.GONE, prompt.findViewById(R.id.do_not_update_the_menu_btn).getVisibility());
		prompt.onBackPressed();
		assertTrue("back does not close a forced prompt", prompt.isShowing());

		prompt.findViewById(R.id.update_the_menu_btn).performClick();
		Intent download = shadowOf(main).getNextStartedService();
		assertEquals(server.baseUrl() + "/download/app.apk", download.getStringExtra(DownloadService.APK_DOWNLOAD_URL));

		Robolectric.buildIntentService(DownloadService.class, download).create().handleIntent();
		// The service runs synchronously; idling then lets posted progress updates reach the
		// dialog.
		idle();
		ProgressDialog progress = null;
		// The progress dialog is picked by its title; the loop keeps the last match.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof ProgressDialog && "正在下载...".equals(String.valueOf(shadowOf((ProgressDialog) dialog).getTitle()))) {
				progress = (ProgressDialog) dialog;
			}
		}
		assertEquals(100, progress.getProgress());
		assertFalse("the progress closes at 100", progress.isShowing());
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The install intent points at the downloaded file, expected to be 64 KiB.
		assertEquals(64 * 1024, new File(install.getData().getPath()).length());
	}

	@Test
	public void checkForUpdatesFromSettingsStartsTheDownload() {
		serverVersion(2, 1);
		SettingActivity settings = checkFromSettings(true);

		UpdateDialog prompt = shownPrompt();
		assertEquals(View.VISIBLE, prompt.findViewById(R.id.do_not_update_the_menu_btn).getVisibility());
		prompt.findViewById(R.id.update_the_menu_btn).performClick();
		// Choosing update closes the prompt and starts the download from settings.
		assertFalse(prompt.isShowing());
		Intent download = shadowOf(settings).getNextStartedService();
		assertEquals(server.baseUrl() + "/download/app.apk", download.getStringExtra(DownloadService.APK_DOWNLOAD_URL));
	}

	@Test
	public void updateRules_latestSaysSoAndNotNowDownloadsNothing() {
		// With the catalogue's own version codes the check ends in the up-to-date toast and no
		// prompt.
		checkFromSettings(false);
		assertEquals("当前已是最新版本", toast());
		assertNull(shownPrompt());

		serverVersion(2, 1);
		SettingActivity settings = checkFromSettings(true);
		UpdateDialog prompt = shownPrompt();
		// Not now closes the prompt and starts no service.
		prompt.findViewById(R.id.do_not_update_the_menu_btn).performClick();
		assertFalse(prompt.isShowing());
		assertNull(shadowOf(settings).getNextStartedService());
	}
}
