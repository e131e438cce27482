/*
 * Runs the launch guide. On first run it fills a pager with three full-screen guide images and a
 * dot indicator, then clears the first-run flag; the enter button appears only on the last page.
 * Later launches, and a tap on enter, hide the guide, start the loading animation and send a
 * version check carrying the installed versionCode. The result callbacks set nextIntent to
 * MainActivity, adding version info when present. enterMain then starts it, and onStop finishes
 * this screen so it is not left in the back stack.
 */
package com.alrabex.smart.ui.activity;

import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.transition.Fade;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alrabex.smart.R;
import com.alrabex.smart.adpters.FirstWelcomAdapter;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.base.BaseActivity;
import com.alrabex.smart.entity.AppVersionInfoEntityResult;
import com.alrabex.smart.ui.MainActivity;
import com.alrabex.smart.utils.SharedPreferencesUtil;
import com.alrabex.smart.views.GuideDot;

import java.util.ArrayList;

/**
 * 引导页：首次进入显示引导图，之后检查版本并进入主页
 */
public class FirstWelcomActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	/** 像素点显示ViewPager */
	private GuideDot guideDot;
	/** ViewPger 主体 */
	private ViewPager viewPager;
	/** 导航图片View */
	private ArrayList<View> pageViews;
	/** 进入按钮 */
	private ImageView startButton;
	/** 进度 */
	private ImageView loadingView;

	/** 图片资源 */
	private final static int[] guideImages = { R.drawable.guide_one,
			R.drawable.guide_two, R.drawable.guide_three};

	/** 跳转Intent */
	private Intent nextIntent;

	/** 控件绑定数据源 */
	private void bindContext() {
		// Builds one full-size ImageView per drawable, all sharing one LayoutParams, so the pager
		// and the dot count (three) both follow guideImages.
		pageViews = new ArrayList<View>();
		RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		for (int i = 0; i < guideImages.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(mParams);
			imageView.setImageResource(guideImages[i]);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			pageViews.add(imageView);
		}
		guideDot.setDot(guideImages.length);
		viewPager.setAdapter(new FirstWelcomAdapter(pageViews));
		viewPager.addOnPageChangeListener(this);
	}

	@Override
	public void contentView() {
		setContentView(R.layout.activity_first_welcom);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}

		viewPager = (ViewPager) findViewById(R.id.vp_first_welcom);
		startButton = (ImageView) findViewById(R.id.btn_enter);
		loadingView = (ImageView) findViewById(R.id.iv_welcom);
		startButton.setOnClickListener(this);
		guideDot = (GuideDot) findViewById(R.id.banner_dot);
		// The flag is cleared right after the guide is bound, so the guide shows only once; every
		// later launch goes straight to the version check.
		if (SharedPreferencesUtil.getIsFirstIn(this)) {
			bindContext();
			SharedPreferencesUtil.saveIsFirstIn(this);
		} else {
			// 版本检查
			startVersionCheck();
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
		// With three images the button shows only at position 2 and is hidden again when the user
		// swipes back.
		if (position == guideImages.length - 1) {
			startButton.setVisibility(View.VISIBLE);
		} else {
			startButton.setVisibility(View.GONE);
		}
		guideDot.setDotLight(position);
	}

	@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// This 1500 ms fade is the exit part of the scene transition that enterMain
				// starts.
				getWindow().setExitTransition(new Fade().setDuration(1500));
			}
		}

	@Override
	public void onClick(View v) {
		// 版本检查
		startVersionCheck();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Finishing on stop removes this screen once MainActivity covers it, so back from the main
		// screen does not return to the guide.
		finish();
	}

	Handler handler2 = new WelcomeHandler(FirstWelcomActivity.this);

	/**
	 * The result is ignored; this path starts MainActivity without version info.
	 */
	void prepareMainIntent(final Result result) {
		nextIntent = new Intent(this, MainActivity.class);
	}

	/**
	 * 版本检查回调
	 */
	void prepareMainIntentWithVersion(
			final AppVersionInfoEntityResult result) {
		nextIntent = new Intent(this, MainActivity.class);
		// The version info travels to MainActivity under the "APP_VERSION_INFO" extra only when a
		// result exists.
		if (result != null)
			nextIntent.putExtra("APP_VERSION_INFO", result);
	}

	/**
	 * 版本检查
	 */
	private void startVersionCheck() {
		// Hides the pager, button and dots whether or not the guide was shown. The loading view's
		// drawable must be an AnimationDrawable for the cast below.
		viewPager.setVisibility(View.GONE);
		startButton.setVisibility(View.GONE);
		guideDot.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		((AnimationDrawable) loadingView.getDrawable()).start();
		// 获取当前版本号
		String versionCode = getVersionCode();
		cancelTask("TASK_ID_GET_APP_INFO");
		executeRequest(new FirstWelcomeVersionTask(this,
				"TASK_ID_GET_APP_INFO", 0, "", versionCode));
	}

	/**
	 * 启动主程序
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	final void enterMain() {
		// nextIntent must have been set by one of the prepare methods before this runs. A null
		// options bundle falls back to a plain start.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

			ActivityOptions options = ActivityOptions
					.makeSceneTransitionAnimation(this);
			Bundle bundle = options.toBundle();
			if (bundle == null) {
				startActivity(nextIntent);
			} else {
				startActivity(nextIntent, bundle);
			}
		} else {
			startActivity(nextIntent);
		}
	}

	/**
	 * 版本号
	 *
	 */
	private String getVersionCode() {
		PackageManager manager = this.getPackageManager();
		String code = "";
		try {
			// Turns the integer versionCode into text, so 12 becomes "12"; if the package is not
			// found, the result stays "".
			code = String.valueOf(manager.getPackageInfo(getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return code;
	}
}
