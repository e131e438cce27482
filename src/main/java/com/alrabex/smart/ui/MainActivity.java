/*
 * Main tabbed screen: a ViewPager holds five fragments with matching tabs, and each fragment
 * reports scroll direction back here to slide the toolbar and fade two floating buttons. Taps on
 * icons or buttons open search or the personal center, passing the tapped view's centre point. An
 * optional version-info extra decides whether an optional or forced update dialog is shown.
 * Download progress arrives as a local broadcast that is registered in onResume and unregistered
 * in onDestroy. bindContext and checkUpdate dereference views and dialogs set up by contentView
 * and checkUpdate, so the order of these steps matters.
 */
package com.alrabex.smart.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.Slide;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.alrabex.smart.R;
import com.alrabex.smart.adpters.FragmentAdapter;
import com.alrabex.smart.base.AppManager;
import com.alrabex.smart.base.BaseActivity;
import com.alrabex.smart.brodcast.ECUpReciver;
import com.alrabex.smart.dialogs.UpdateDialog;
import com.alrabex.smart.download.DownloadService;
import com.alrabex.smart.entity.AppVersionInfoEntityResult;
import com.alrabex.smart.listener.RecyclerScrollInterface;
import com.alrabex.smart.ui.activity.SearchActivity;
import com.alrabex.smart.ui.activity.account.PersonalCenterActivity;
import com.alrabex.smart.ui.fragment.BrandFragment;
import com.alrabex.smart.ui.fragment.FoundFragment;
import com.alrabex.smart.ui.fragment.GiftFragment;
import com.alrabex.smart.ui.fragment.HomeFragment;
import com.alrabex.smart.ui.fragment.HouseFragment;
import com.alrabex.smart.ui.share.ShareManager;
import com.alrabex.smart.utils.ConfigUntil;
import com.alrabex.smart.utils.ImageManager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
		View.OnClickListener, RecyclerScrollInterface {
	/**
	 * These four extras carry the pixel centre of the tapped view to the started activity, keyed
	 * separately for the personal centre and for search.
	 */
	public static final String EXTRA_MY_CENTER_X =
			"com.alrabex.smart.ui.MainActivity.EXTRA_MY_CENTER_X";
	public static final String EXTRA_MY_CENTER_Y =
			"com.alrabex.smart.ui.MainActivity.EXTRA_MY_CENTER_Y";

	public static final String EXTRA_SEARCH_CENTER_X =
			"com.alrabex.smart.ui.MainActivity.EXTRA_SEARCH_CENTER_X";
	public static final String EXTRA_SEARCH_CENTER_Y =
			"com.alrabex.smart.ui.MainActivity.EXTRA_SEARCH_CENTER_Y";
	private ViewPager viewPager;
	private TabLayout tabLayout;
	private View toolbar;
	private ImageButton searchButton;
	private ImageButton myCenterButton;
	private AQuery query;
	private AppVersionInfoEntityResult appVersionInfo;
	private ImageView myCenterIcon;
	private ImageView searchIcon;
	/**
	 * The dialog fields are package-private so the helper tasks and listeners in this package can
	 * reach them.
	 */
	UpdateDialog updateDialog;
	ProgressDialog updateProgressDialog;
	/**
	 * Stays null until showDownloadProgress first runs, and is reused after that.
	 */
	ProgressDialog downloadProgressDialog;
	/**
	 * Assigned only when version info arrived with the launch intent; otherwise it stays null.
	 */
	public Intent mDownLoadIntent;
	public static final String APP_VERSION_INFO = "APP_VERSION_INFO";
	private int centerX;
	private int centerY;
	private Intent navIntent;
	/**
	 * Holds the time of the last back press that showed the exit hint; starting at 0 means the
	 * first press always shows the hint.
	 */
	private long lastBackPressTime = 0;

	private void bindContext() {

		// Adds one tab per entry of home_page_title, in array order.
		List<String> tabList = new ArrayList<String>();
		String[] stringArray = getResources().getStringArray(R.array.home_page_title);
		for (String title : stringArray) {
			tabList.add(title);
		}
		for (int i = 0; i < tabList.size(); i++) {
			tabLayout.addTab(tabLayout.newTab().setText(tabList.get(i)));
		}
		List<Fragment> fragments = new ArrayList<>();
		HomeFragment ff1 = new HomeFragment();
		HouseFragment ff2 = new HouseFragment();
		GiftFragment ff3 = new GiftFragment();
		BrandFragment ff4 = new BrandFragment();
		FoundFragment ff5 = new FoundFragment();
		fragments.add(ff1);
		fragments.add(ff2);
		fragments.add(ff3);
		fragments.add(ff4);
		fragments.add(ff5);

		// Each fragment gets this activity as its scroll listener, so its scrolling reaches
		// setScrollUpOrDwon below.
		ff1.setmHomeInterface(this);
		ff2.setmHomeInterface(this);
		ff3.setmHomeInterface(this);
		ff4.setmHomeInterface(this);
		ff5.setmHomeInterface(this);
		FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments,
				tabList);
		viewPager.setAdapter(adapter);

		// Links tab selection and pager paging in both directions.
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.setTabsFromPagerAdapter(adapter);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageManager.initialize(this);
		// Window transitions are set only on API 21 and above, where android.transition exists.
		if (Build.VERSION.SDK_INT >= 21) {
			getWindow().setEnterTransition(new Fade().setDuration(1500));
			getWindow().setReturnTransition(new Slide().setDuration(250));
		}
		// The version info is optional; without it appVersionInfo stays null and checkUpdate only
		// builds the dialogs.
		if (getIntent().getSerializableExtra(APP_VERSION_INFO) != null) {
			appVersionInfo = (AppVersionInfoEntityResult) getIntent().getSerializableExtra(
					APP_VERSION_INFO);
		}
		query = new AQuery(this);
		// Selects each icon by id and makes this activity its click listener, so icon taps reach
		// onClick.
		query.id(R.id.my_center_icon).clicked(this).id(R.id.search_icon).clicked(this);

		Log.v("signed", ConfigUntil.getSignature(this));
		// bindContext needs the views that contentView found, and checkUpdate reads the
		// appVersionInfo set just above.
		bindContext();
		checkUpdate();

	}

	/**
	 * Slides the toolbar up by its own height and fades both floating buttons from 10% to full
	 * opacity over 2000 ms. Both buttons share one AlphaAnimation, so they fade in together.
	 */
	private void showButtons() {
		toolbar.animate().translationY(-toolbar.getHeight())
				.setInterpolator(new AccelerateInterpolator(1));
		AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);
		animation.setDuration(2000);

		myCenterButton.startAnimation(animation);
		myCenterButton.setVisibility(View.VISIBLE);

		searchButton.startAnimation(animation);
		searchButton.setVisibility(View.VISIBLE);
	}

	/**
	 * The reverse of showButtons: a 1500 ms fade-out, then the toolbar returns to translation 0.
	 * Because the buttons are set to GONE at once, the layout changes while the fade is still
	 * running.
	 */
	private void hideButtons() {
		AlphaAnimation animation = new AlphaAnimation(1.0f, 0.1f);
		animation.setDuration(1500);

		myCenterButton.startAnimation(animation);
		myCenterButton.setVisibility(View.GONE);

		searchButton.startAnimation(animation);
		searchButton.setVisibility(View.GONE);

		toolbar.animate().translationY(0).setInterpolator(new DecelerateInterpolator(1));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Paired with the registration in onResume, using the same receiver instance.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
	}

	/**
	 * First closes an open share panel; otherwise exiting needs two presses within 3000 ms.
	 * Example: a press at 10000 shows the hint and stores 10000. A press at 12500 (gap 2500) then
	 * exits, while a press at 14000 (gap 4000) would only show the hint again.
	 */
	private void handleBackPress() {
		if (ShareManager.mSharePanel != null && ShareManager.mSharePanel.isShowing()){
			ShareManager.mSharePanel.dismiss();
		} else {
			long now = System.currentTimeMillis();
			if (now - lastBackPressTime > 3 * 1000) {
				lastBackPressTime = now;
				fail(getString(R.string.back_twice_to_exit));
			} else {
				AppManager.getInstance().AppExit(getApplicationContext());
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
			 	handleBackPress();
				// Returning true consumes the key, so the default back behaviour never runs.
				return true;
			default:
				return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Always creates both dialogs, because the update callbacks dereference updateProgressDialog.
	 * Update type "2" queues the optional task and "3" queues the forced one; "1" or any other
	 * value shows no dialog.
	 */
	private void checkUpdate() {
		updateDialog = new UpdateDialog(this);
		updateProgressDialog = new ProgressDialog(this);
		// The listener shows updateProgressDialog before an update and dismisses it afterwards.
		updateDialog.setMainActivity(this, new UpdateProgressListener(this));
		if (appVersionInfo != null) {
			mDownLoadIntent = new Intent(this,DownloadService.class);
			updateDialog.setNewVersionUrl(appVersionInfo.getDownloadUrl());
			updateDialog.setContent(appVersionInfo.getUpdateDesc());
			if(TextUtils.equals( "1", appVersionInfo.getUpdateType() )){
				//不需要更新
			}else{
				if(TextUtils.equals("2", appVersionInfo.getUpdateType())){
					//可选升级
					this.ui(new OptionalUpdateTask(this));
				}else if(TextUtils.equals( "3", appVersionInfo.getUpdateType())){
					//强制升级
					this.ui(new ForcedUpdateTask(this));
				}
			}
		}
	}

	@Override
	public void contentView() {
		setContentView(R.layout.activity_main_tabs);
		// The translucent status bar flag is applied only from KitKat on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		}
		toolbar = findViewById(R.id.toolbar);
		tabLayout = (TabLayout) findViewById(R.id.tabs);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		myCenterButton = (ImageButton) findViewById(R.id.my_center_btn);
		searchButton = (ImageButton) findViewById(R.id.search_btn);
		// Page changes reach onPageSelected, which hides the buttons and resets the toolbar.
		viewPager.addOnPageChangeListener(this);
		myCenterButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		myCenterIcon = (ImageView) findViewById(R.id.my_center_icon);
		searchIcon = (ImageView) findViewById(R.id.search_icon);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// Both personal-centre cases require login first; the search cases do not. The centre
			// is the view's left/top plus half its size, measured in parent coordinates. For
			// example, left 40 and width 48 give centerX 64.
			case R.id.my_center_icon:
				if (!isLoggedIn()) {
					this.login();
				} else {
					navIntent = new Intent(this, PersonalCenterActivity.class);
					centerX = myCenterIcon.getLeft() + myCenterIcon.getWidth() / 2;
					centerY = myCenterIcon.getTop() + myCenterIcon.getHeight() / 2;
					navIntent.putExtra(EXTRA_MY_CENTER_X, centerX);
					navIntent.putExtra(EXTRA_MY_CENTER_Y, centerY);
					startActivity(navIntent);
					// Suppresses the default activity transition animation.
					overridePendingTransition(0, 0);
				}
				break;
			case R.id.search_icon:
				navIntent = new Intent(this, SearchActivity.class);
				centerX = searchIcon.getLeft() + searchIcon.getWidth() / 2;
				centerY = searchIcon.getTop() + searchIcon.getHeight() / 2;
				navIntent.putExtra(EXTRA_SEARCH_CENTER_X, centerX);
				navIntent.putExtra(EXTRA_SEARCH_CENTER_Y, centerY);
				startActivity(navIntent);
				overridePendingTransition(0, 0);
				break;
			case R.id.my_center_btn:
				if (!isLoggedIn()) {
					this.login();
				} else {
					navIntent = new Intent(this, PersonalCenterActivity.class);
					centerX = myCenterButton.getLeft() + myCenterButton.getWidth() / 2;
					centerY = myCenterButton.getTop() + myCenterButton.getHeight() / 2;
					navIntent.putExtra(EXTRA_MY_CENTER_X, centerX);
					navIntent.putExtra(EXTRA_MY_CENTER_Y, centerY);
					startActivity(navIntent);
					overridePendingTransition(0, 0);
				}
				break;
			case R.id.search_btn:
				navIntent = new Intent(this, SearchActivity.class);
				centerX = searchButton.getLeft() + searchButton.getWidth() / 2;
				centerY = searchButton.getTop() + searchButton.getHeight() / 2;
				navIntent.putExtra(EXTRA_SEARCH_CENTER_X, centerX);
				navIntent.putExtra(EXTRA_SEARCH_CENTER_Y, centerY);
				startActivity(navIntent);
				overridePendingTransition(0, 0);
				break;

			default:
				break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Hides the buttons without animation and brings the toolbar back, so a new page starts
		// with the toolbar visible. The null checks cover calls that arrive before the views are
		// bound.
		if (myCenterButton != null && myCenterButton.getVisibility() == View.VISIBLE) {
			myCenterButton.setVisibility(View.GONE);
		}
		if (searchButton != null && searchButton.getVisibility() == View.VISIBLE) {
			searchButton.setVisibility(View.GONE);
		}
		toolbar.animate().translationY(0).setInterpolator(new DecelerateInterpolator(1));
	}

	@Override
	public void setScrollUpOrDwon(int upOrDown) {
		// 1 shows the buttons and 2 hides them; any other value is ignored.
		switch (upOrDown) {
			case 1:
				showButtons();
				break;
			case 2:
				hideButtons();
				break;
		}
	};

	/**
	 * Called on every progress broadcast. The dialog is built only once, as a horizontal bar that
	 * neither touch nor back can cancel.
	 */
	final void showDownloadProgress() {
		if (downloadProgressDialog == null) {
			downloadProgressDialog = new ProgressDialog(this);
			downloadProgressDialog.setTitle("正在下载...");
			downloadProgressDialog.setCanceledOnTouchOutside(false);
			downloadProgressDialog.setCancelable(false);
			downloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		}
		downloadProgressDialog.show();
	}

	/**
	 * Built at field initialisation with this activity, so the same object is registered and later
	 * unregistered.
	 */
	private ECUpReciver updateReceiver= new DownloadProgressReceiver(this);

	@Override
	protected void onResume() {
		super.onResume();
		// Only local broadcasts carrying this exact action string reach the receiver.
		LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver,
				new IntentFilter("com.alrabex.smart.brodcast.ECUpReciver.MYACTION"));
	}

}
