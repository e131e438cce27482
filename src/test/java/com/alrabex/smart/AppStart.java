/*
 * Boots the app from its launcher entry and walks the first-run path to the main screen, printing
 * what each step shows. The launcher class is read from the manifest's launch intent, not named in
 * the code. The test clicks through the welcome guide. It waits for the welcome screen to start
 * its next activity, then hands that intent to follow, which fails unless the activity is
 * MainActivity. The tab titles and the home feed are printed so a run shows what the main screen
 * held. Only the tab count is asserted.
 */
package com.alrabex.smart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alrabex.smart.adpters.HomeRecyclerAdapter;
import com.alrabex.smart.entity.ArticleAndProductEntity;
import com.alrabex.smart.entity.CommodityHomeEntity;
import com.alrabex.smart.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the server stand-in comes up, the launcher activity named in the manifest starts,
 * the first-run guide is swiped through and entered as a user would, the version check leads
 * into MainActivity, and what the main screen shows is printed.
 */
public class AppStart extends ShopTest {

	@Test
	public void start() throws Exception {
		// The package manager answers with the activity the manifest marks as launcher, so this
		// test keeps working if that entry changes.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// asSubclass fails at once if the manifest names a class that is not an Activity, instead
		// of failing later inside buildActivity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup drives the activity through create, start and resume, so its views exist and its
		// first posted work is queued.
		Activity welcome = Robolectric.buildActivity(launcher, launch).setup().get();
		ViewPager guide = welcome.findViewById(R.id.vp_first_welcom);
		System.out.println("launcher: " + launcher.getSimpleName() + ", guide pages: " + guide.getAdapter().getCount());
		// Moves to the last guide page before the enter button is clicked, as a user swiping
		// through would.
		guide.setCurrentItem(guide.getAdapter().getCount() - 1);
		welcome.findViewById(R.id.btn_enter).performClick();
		// The click starts work whose end is a new activity. The loop idles the main looper until
		// the welcome screen records a started activity, or fails after twenty seconds.
		waitFor("the version check", () -> shadowOf(welcome).peekNextStartedActivity() != null);
		// follow consumes that recorded intent and builds MainActivity from it. It fails if any
		// other screen was started.
		MainActivity main = follow(welcome, MainActivity.class);

		View centre = main.findViewById(R.id.my_center_icon);
		View search = main.findViewById(R.id.search_icon);
		System.out.println("title bar: [" + centre.getContentDescription() + "] [" + search.getContentDescription() + "]");
		TabLayout tabs = main.findViewById(R.id.tabs);
		StringBuilder titles = new StringBuilder("tabs:");
		for (int i = 0; i < tabs.getTabCount(); i++) {
			// The selected tab is bracketed. For example, with the first of three tabs selected,
			// the line reads "tabs: [A] B C".
			titles.append(i == tabs.getSelectedTabPosition() ? " [" : " ").append(tabs.getTabAt(i).getText())
					.append(i == tabs.getSelectedTabPosition() ? "]" : "");
		}
		System.out.println(titles);

		RecyclerView home = main.findViewById(R.id.rlv_base_recycler);
		HomeRecyclerAdapter feed = (HomeRecyclerAdapter) home.getAdapter();
		waitFor("the home feed", () -> feed.getData().size() > 0);
		System.out.println("home feed:");
		for (ArticleAndProductEntity row : feed.getData()) {
			StringBuilder goods = new StringBuilder();
			for (CommodityHomeEntity g : row.getGoodsDtos()) {
				// The separator is added only once goods already holds a name, so one good prints
				// bare and two print as "x, y".
				goods.append(goods.length() == 0 ? "" : ", ").append(g.getGoodsName());
			}
			System.out.println("  " + row.getSceneArticleDto().getArticleName() + " / "
					+ row.getSceneArticleDto().getArticleAuthorName() + " — " + goods);
		}
		// The only check in the test; everything else is printed for inspection.
		assertEquals(5, tabs.getTabCount());
	}
}
