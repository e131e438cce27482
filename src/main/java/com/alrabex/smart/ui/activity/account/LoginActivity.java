/*
 * Drives the combined login and registration screen: a two-column staggered grid of fixed pictures
 * fills the background, and a login panel with phone, password and code fields is shown and hidden
 * through property animations. onCreate sets the layout and wires clicks through AQuery, then
 * finds the views in bindViews before bindContext attaches listeners to them. The flags
 * registerMode, switchPanelShown, passwordPanelShown and loginPanelShown decide what the send
 * button and back key do. Back closes the register or password panel first, then lowers the login
 * panel, and only then closes the activity. Requests go through executeRequest with task objects
 * bound to this activity, and each handle method closes the shared progress dialog before passing
 * a result runnable to ui.
 */
package com.alrabex.smart.ui.activity.account;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.alrabex.smart.R;
import com.alrabex.smart.adpters.Adapter;
import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.base.BaseActivity;
import com.alrabex.smart.entity.CheckUserNewEntity;
import com.alrabex.smart.entity.Index;
import com.alrabex.smart.entity.LoginUserEntity;
import com.alrabex.smart.utils.AndroidBug5497Workaround;
import com.alrabex.smart.utils.ArgbEvaluator;
import com.alrabex.smart.utils.Constants;
import com.alrabex.smart.utils.HelpUtils;
import com.alrabex.smart.utils.LogUtils;
import com.alrabex.smart.utils.ValidityUtils;
import com.alrabex.smart.views.KeyboardLayout;
import com.alrabex.smart.views.LoadProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 登陆界面（支持手机号登陆，注册）
 */
public class LoginActivity extends BaseActivity implements OnClickListener {
	RelativeLayout rootLayout;
	LinearLayout loginPanel;
	RelativeLayout registerPanel;
	RelativeLayout forgetPanel;
	LinearLayout phoneFieldsPanel;
	LinearLayout codePanel;
	LinearLayout passwordPanel;
	LinearLayout switchPanel;
	RelativeLayout overlayLayout;
	KeyboardLayout keyboardLayout;
	AQuery queryHelper;
	ScrollView scrollView;
	RecyclerView recyclerView;
	TextView registerLink;
	Ecommerce ecommerce;
	/**
	 * loginPanelShown makes clickListener ignore every tap and makes back lower the login panel;
	 * passwordPanelShown and switchPanelShown are checked by onBackPressed before it.
	 */
	boolean loginPanelShown, animTwo, passwordPanelShown;
	boolean switchPanelShown;
	TextView sendCodeView;
	ImageView logoImage;
	/**
	 * Largest top recorded for loginPanel during its first layout, when that top is in the lower
	 * half of the display; animateBackground slides the panel between this offset and 0.
	 */
	int panelOffset;
	/**
	 * When false, onBackPressed does nothing and animateAlpha refuses to show a view.
	 */
	boolean allowBack = true;
	/**
	 * Chooses register or login validation for tv_send_verification; set by tapping registerLink
	 * and cleared by back.
	 */
	boolean registerMode = false;
	boolean isNewUser;
	int countdownSeconds = 60;
	GestureDetector gestureDetector;

	final Runnable countdownRunnable = new CountdownRunnable(this);

	/**
	 * Must run after bindViews, because every view it touches is looked up there and a missing one
	 * would throw here.
	 */
	private void bindContext() {

		phoneFieldsPanel.setOnClickListener(clickListener);
		phoneInput.setOnClickListener(clickListener);
		registerLink.setOnClickListener(clickListener);
		phoneInput.addTextChangedListener(phoneWatcher);
		keyboardLayout.setOnkbdStateListener(new KeyboardLayout.onKybdsChangeListener() {

			@Override
			public void onKeyBoardStateChange(int state) {
				switch (state) {
				case KeyboardLayout.KEYBOARD_STATE_HIDE:
					break;
				case KeyboardLayout.KEYBOARD_STATE_SHOW:
					break;
				default:
					break;
				}

			}
		});
		// Every touch on the scroll view goes to gestureDetector, which onCreate creates after
		// this method; it is read only when a touch arrives, so it is set by then.
		scrollView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return gestureDetector.onTouchEvent(event);
			}
		});
	}

	private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

		// Returning true for the down event makes the detector, and so the scroll view's touch
		// listener, consume that event.
		public boolean onDown(MotionEvent e) {
			return true;
		}

		/**
		 * 滑动操作
		 */
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return false;
		}

		/**
		 * 监听双击
		 */
		public boolean onDoubleTap(MotionEvent e) {

			return false;
		}

		/**
		 * 监听单击
		 */
		public boolean onSingleTapConfirmed(MotionEvent e) {
			return true;
		}

		/**
		 * 监听长按
		 */
		public void onLongPress(MotionEvent e) {

		}
	};

	/**
	 * Builds one Index per itemSpans entry, each half the screen wide. The height depends on the
	 * span code: 1 gives 4:3 portrait, 2 square, 3 nine sixteenths of the width. On a 1080-pixel
	 * screen the width is 540, so the heights are 720, 540 and 303 (540*9/16 = 303.75, truncated).
	 * Any other code adds null to the list.
	 */
	protected List<Index> initData() {
		int screenWidth = HelpUtils.screenWidth(getApplicationContext()) / 2;
		List<Index> beans = new ArrayList<>();
		// itemImages is read with the same index, so both arrays must keep the same length (16
		// each).
		for (int i = 0; i < itemSpans.length; i++) {
			Index index = null;
			if (itemSpans[i] == 1) {
				index = new Index(itemImages[i], screenWidth, (int) (screenWidth * 4d / 3d));
			} else if (itemSpans[i] == 2) {
				index = new Index(itemImages[i], (int) screenWidth, screenWidth);
			} else if (itemSpans[i] == 3) {
				index = new Index(itemImages[i], (int) screenWidth, (int) (screenWidth * 9d / 16d));
			}
			beans.add(index);
		}
		return beans;
	}

	/**
	 * Span code for each grid cell, read by initData and paired with the itemImages entry at the
	 * same index.
	 */
	static final int[] itemSpans = { 1, 3, 3, 2, 3, 2, 1, 3, 3, 1, 3, 3, 1, 3, 3, 2, };
	static final int[] itemImages = { R.drawable.login_pic_1, R.drawable.login_pic_2, R.drawable.login_pic_3, R.drawable.login_pic_4, R.drawable.login_pic_5, R.drawable.login_pic_6,
			R.drawable.login_pic_7, R.drawable.login_pic_8, R.drawable.login_pic_9, R.drawable.login_pic_10, R.drawable.login_pic_11, R.drawable.login_pic_15, R.drawable.login_pic_16,
			R.drawable.login_pic_17, R.drawable.login_pic_18, R.drawable.login_pic_19, };

	/**
	 * Handles the phone panel, the phone field and the register link. Tapping the field or the
	 * link expands loginPanel to fill its parent on a white background; the link also enters
	 * register mode, relabels the send button and slides in switchPanel.
	 */
	private OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (loginPanelShown)
				return;
			// A tap on the phone panel area behaves like the back key.
			if (v == phoneFieldsPanel) {
				onBackPressed();
			} else if (v == phoneInput) {
				loginPanel.setBackgroundResource(0);
				loginPanel.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				loginPanel.setBackgroundColor(Color.WHITE);
				phoneFieldsPanel.setBackgroundResource(0);
				phoneFieldsPanel.setBackgroundColor(Color.WHITE);
			} else if (v == registerLink) {
				loginPanel.setBackgroundResource(0);
				loginPanel.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				loginPanel.setBackgroundColor(Color.WHITE);
				phoneFieldsPanel.setBackgroundResource(0);
				phoneFieldsPanel.setBackgroundColor(Color.WHITE);
				registerMode = true;
				switchPanelShown = true;
				sendCodeView.setText(R.string.action_register);
				animateSlide(switchPanel, 200, true);
			}
		}
	};

	private void bindViews() {

		logoImage = (ImageView) findViewById(R.id.iv_home_logo);
		rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
		loginPanel = (LinearLayout) findViewById(R.id.login_panel);
		registerPanel = (RelativeLayout) findViewById(R.id.register_panel);
		forgetPanel = (RelativeLayout) findViewById(R.id.forget_panel);
		scrollView = (ScrollView) findViewById(R.id.scrollview);

		phoneFieldsPanel = (LinearLayout) findViewById(R.id.phone_fields_panel);
		codePanel = (LinearLayout) findViewById(R.id.code_panel);
		passwordPanel = (LinearLayout) findViewById(R.id.password_panel);
		switchPanel = (LinearLayout) findViewById(R.id.switch_panel);

		overlayLayout = (RelativeLayout) findViewById(R.id.right);
		sendCodeView = (TextView) findViewById(R.id.tv_send_verification);
		keyboardLayout = (KeyboardLayout) findViewById(R.id.key_board);

		agreementLink = (TextView) findViewById(R.id.agreement_link);
		agreementLink.setOnClickListener(this);
		agreementLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		registerLink = (TextView) findViewById(R.id.register_link);

		// 绑定手机号输入框
		phoneInput = (EditText) findViewById(R.id.et_phone_number);

		// 密码输入框
		passwordInput = (EditText) findViewById(R.id.et_password);
		// 验证码输入框
		codeInput = (EditText) findViewById(R.id.et_code);
		// recyclerView
		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
		Adapter adapter = new Adapter(this, initData());
		recyclerView.setAdapter(adapter);
		recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
			}
		});
		// One-shot listener: it removes itself at the end, so this positioning runs on the first
		// layout only.
		loginPanel.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {

				// When the panel's top is below half the display height, panelOffset is raised to
				// that top if it is larger. The panel is then shifted by top minus panelOffset: 0
				// when the offset was just raised, negative when a larger one was already stored.
				// animateBackground then runs its forward animation.
				if (loginPanel.getTop() > getWindowManager().getDefaultDisplay().getHeight() / 2) {
					if (loginPanel.getTop() > panelOffset)
						panelOffset = loginPanel.getTop();
					loginPanel.setTranslationY(loginPanel.getTop() - panelOffset);
					animateBackground(loginPanel, true);
				}
				loginPanel.getViewTreeObserver().removeGlobalOnLayoutListener(this);

			}
		});
	}

	EditText passwordInput;
	TextView agreementLink;
	EditText phoneInput;
	EditText codeInput;

	/**
	 * Each handler below closes the progress dialog first, then passes a runnable holding the
	 * response to ui.
	 */
	void handleCodeResult(Result result) {
		LoadProgressDialog.closeDialog();
		ui(new VerifyCodeSentRunnable(this, result));
	}

	void handleCheckUserResult(CheckUserNewEntity entity) {
		LoadProgressDialog.closeDialog();
		ui(new CheckUserResultRunnable(this, entity));
	}

	void handleRegisterResult(Result result) {
		LoadProgressDialog.closeDialog();
		ui(new ResultFailRunnable(this, result));
	}

	void handleLoginSuccess(LoginUserEntity entity) {
		LoadProgressDialog.closeDialog();
		ui(new SaveLoginAndExitRunnable(this, entity));
	}

	void handleLoginResult(LoginUserEntity entity) {
		LoadProgressDialog.closeDialog();
		ui(new SaveUserAndExitRunnable(this, entity));
	}

	/**
	 * The send-code control is disabled before the request so that a second tap cannot start
	 * another one; nothing in this method enables it again.
	 */
	private void requestLoginCode() {
		AQuery aq = queryHelper.id(R.id.tv_send_regist_code);
		aq.enabled(false);
		// creatCustomDialog has to come before showDialog; a handle method closes the dialog when
		// the task reports back.
		LoadProgressDialog.creatCustomDialog(LoginActivity.this, getString(R.string.progress_message_send_register_code));
		LoadProgressDialog.showDialog();
		executeRequest(new SendRegisterCodeTask(this, "TASK_ID_SEND_CODE", 0, ""));
	}

	private void loginRequest() {
		LoadProgressDialog.creatCustomDialog(LoginActivity.this, "\u6b63\u5728\u767b\u9646...");
		LoadProgressDialog.showDialog();
		executeRequest(new LoginTask(this, "TASK_ID_LOGIN", 0, ""));
	}

	private void registerRequest() {
		LoadProgressDialog.creatCustomDialog(LoginActivity.this, "\u6b63\u5728\u6ce8\u518c...");
		LoadProgressDialog.showDialog();
		executeRequest(new RegisterUserTask(this, "TASK_ID_REGISTER", 0, ""));
	}

	private void findUser(String phone) {
		LoadProgressDialog.creatCustomDialog(LoginActivity.this, "");
		LoadProgressDialog.showDialog();
		executeRequest(new FindUserTask(this, "TASK_ID_FINDUSER", 0, "", phone));
	}

	final void handleSendCodeResult(Result result) {
		LoadProgressDialog.closeDialog();
		ui(new VerifyCodeFailRunnable(this, result));

	}

	final void handleLoginResponse(Result result) {
		LoadProgressDialog.closeDialog();
		ui(new LoginFailRunnable(this, result));
	}

	final void handleRegisterResponse(Result result) {
		LoadProgressDialog.closeDialog();
		ui(new ShowFailRunnable(this, result));
	}

	final void animatePlaceholder(View view, int duration, boolean flag) {
	}

	/**
	 * Animates translationY from start to end over duration ms. With property true a bare
	 * ValueAnimator drives the value through the update listener; otherwise an ObjectAnimator on
	 * TranslationY runs and the same listener also sets the value.
	 */
	void animateTranslationY(final View view, final int start, final int end, int duration, boolean property, boolean flag) {
		LogUtils.e("LoginActivity", "start:" + start + " end:" + end);
		ValueAnimator anim;
		if (property)
			anim = ValueAnimator.ofFloat(start, end);
		else
			anim = ObjectAnimator.ofFloat(view, "TranslationY", start, end);
		anim.addUpdateListener(new AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = ((Float) (animation.getAnimatedValue())).floatValue();
				view.setTranslationY(value);
			}
		});
		anim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
			}
		});
		anim.setDuration(duration);
		anim.start();
	}

	// 动画的一步不透明度改变
	void animateAlpha(final View view, int duration, final boolean flag) {
		LogUtils.e("LoginActivity", "isAllowBack:" + allowBack + " animTwo:" + animTwo + " flag:" + flag);
		// Showing is refused while allowBack is false; hiding always runs.
		if (!allowBack && flag) {
			return;
		}
		// Show: the view and overlayLayout fade from 0 to 1 together, and the view becomes VISIBLE
		// as its fade starts.
		if (flag) {
			final AnimatorSet set = new AnimatorSet();
			ObjectAnimator anim11 = ObjectAnimator.ofFloat(overlayLayout, "Alpha", 0.0f, 1.0f);
			anim11.addListener(new AnimatorListenerAdapter() {

				@Override
				public void onAnimationEnd(Animator animation) {
				}
			});
			ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "Alpha", 0.0f, 1.0f);
			anim2.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationStart(Animator animation) {
					view.setVisibility(View.VISIBLE);
				}

			});
			set.play(anim2).with(anim11);
			set.setDuration(duration);
			set.start();
		} else {
			// Hide: both fade from 1 to 0, and the view becomes INVISIBLE when its fade ends, so
			// it keeps its space in the layout.
			final AnimatorSet set = new AnimatorSet();
			ObjectAnimator anim1 = ObjectAnimator.ofFloat(overlayLayout, "Alpha", 1.0f, 0.0f);
			anim1.addListener(new AnimatorListenerAdapter() {

				@Override
				public void onAnimationEnd(Animator animation) {
				}
			});
			ObjectAnimator anim21 = ObjectAnimator.ofFloat(view, "Alpha", 1.0f, 0.0f);
			anim21.addListener(new AnimatorListenerAdapter() {

				@Override
				public void onAnimationEnd(Animator animation) {
					view.setVisibility(View.INVISIBLE);
				}
			});
			set.play(anim21).with(anim1);
			set.setDuration(duration);
			set.start();
		}
	}

	// 改背景方法
	void animateBackground(final View view, final boolean flag) {
		// With flag true the view fills its parent, phoneFieldsPanel fades out, the view slides
		// from panelOffset to 0 and the root background goes from clear to opaque white. With flag
		// false the reverse runs.
		if (flag) {
			view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

			final AnimatorSet set = new AnimatorSet();
			ArgbEvaluator evaluator = ArgbEvaluator.getInstance();
			ObjectAnimator anim1 = ObjectAnimator.ofFloat(phoneFieldsPanel, "Alpha", 1.0f, 0.0f);
			anim1.addUpdateListener(new AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					Float value = (Float) animation.getAnimatedValue();

					LogUtils.e("LoginActivity", "alpha:" + value / animation.getDuration());

				}

			});
			anim1.addListener(new AnimatorListenerAdapter() {

				@Override
				public void onAnimationEnd(Animator animation) {

				}
			});
			ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "TranslationY", panelOffset, 0.0f);
			anim2.addUpdateListener(new AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(final ValueAnimator animation) {
					Float value = (Float) animation.getAnimatedValue();
					// While the animated value is above 0 it is pushed on by 9.2 px per 6 ms of
					// play time (at 60 ms, time is 10 and 92 is added). At 0 or below the fraction
					// is used instead, so the last frame, with value 0 and fraction 1, leaves the
					// view at 1 px.
					if (value > 0) {
						int time = (int) (animation.getCurrentPlayTime() / 6f);
						LogUtils.e("LoginActivity", "value:" + value);
						value = value + 8f * time + 1.2f * time;
						LogUtils.e("LoginActivity", "value:" + value);
					} else {
						value = animation.getAnimatedFraction();

					}

					view.setTranslationY(value);
				}
			});
			anim2.addListener(new AnimatorListenerAdapter() {

				@Override
				public void onAnimationEnd(Animator animation) {
				}
			});
			// The default int evaluator would interpolate the packed color ints as plain numbers,
			// so an evaluator is set for the color change.
			ObjectAnimator anim3 = ObjectAnimator.ofInt(rootLayout, "BackgroundColor", new int[] { Color.argb(0, 255, 255, 255), Color.argb(255, 255, 255, 255) });
			anim3.setEvaluator(evaluator);
			// All three start together, and the set's 500 ms duration overrides each child's own.
			set.play(anim3).with(anim2).with(anim1);
			set.setDuration(500);
			set.start();
		} else {
			final AnimatorSet set = new AnimatorSet();
			ArgbEvaluator evaluator = ArgbEvaluator.getInstance();
			ObjectAnimator anim1 = ObjectAnimator.ofFloat(phoneFieldsPanel, "Alpha", 0.0f, 1.0f);
			anim1.addUpdateListener(new AnimatorUpdateListener() {

				@Override
				public void onAnimationUpdate(ValueAnimator animation) {

					Float value = (Float) animation.getAnimatedValue();
					LogUtils.e("LoginActivity", "alpha:" + value / animation.getDuration());
				}
			});
			anim1.addListener(new AnimatorListenerAdapter() {

				@Override
				public void onAnimationStart(Animator animation) {

				}

				@Override
				public void onAnimationEnd(Animator animation) {
					phoneFieldsPanel.setVisibility(View.GONE);
				}
			});

			ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "TranslationY", 0.0f, panelOffset);
			ObjectAnimator anim3 = ObjectAnimator.ofInt(rootLayout, "BackgroundColor", new int[] { Color.argb(255, 255, 255, 255), Color.argb(0, 255, 255, 255) });
			anim3.setEvaluator(evaluator);
			set.play(anim3).with(anim2).with(anim1);
			set.setDuration(500);
			set.start();
		}
	}

	// 滑动方法
	void animateSlide(final View view, int duration, final boolean flag) {
		// With flag true a 0 to 1 animator first sets switchPanel's bottomMargin to (int)(1 +
		// value), which stays 1 until the value reaches 1 and then becomes 2. phoneFieldsPanel
		// becomes GONE when that step ends, and switchPanel fades in only after it, so the whole
		// slide takes twice duration.
		if (flag) {
			int dp40 = HelpUtils.dip2px(getApplicationContext(), 40);
			LogUtils.e("LoginActivity",
					switchPanel.getHeight() + " " + switchPanel.getTop() + " " + switchPanel.getBottom() + " " +

					dp40 + " " + overlayLayout.getTop());
			final AnimatorSet set = new AnimatorSet();
			ValueAnimator anim1 = ValueAnimator.ofFloat(0.0f, 1.0f);
			// The same params object is changed on every frame and set again, since
			// setLayoutParams is what triggers the relayout.
			final LayoutParams params = (RelativeLayout.LayoutParams) switchPanel.getLayoutParams();
			anim1.addUpdateListener(new AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					int height = (int) (1 + ((Float) animation.getAnimatedValue()).floatValue());
					LogUtils.e("LoginActivity", "" + animation.getAnimatedValue() + " " + animation.getAnimatedFraction());
					params.bottomMargin = height;
					switchPanel.setLayoutParams(params);
				}
			});
			anim1.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					phoneFieldsPanel.setVisibility(View.GONE);
				}
			});
			ObjectAnimator anim21 = ObjectAnimator.ofFloat(switchPanel, "Alpha", 0.0f, 1.0f);
			anim21.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationStart(Animator animation) {
					switchPanel.setVisibility(View.VISIBLE);
				}
			});
			set.play(anim21).after(anim1);
			set.setDuration(duration);
			set.start();
		} else {
			// With flag false the steps run in reverse: switchPanel fades out and becomes GONE,
			// then the margin goes from 2 back to 1.
			final AnimatorSet set = new AnimatorSet();
			int dp40 = HelpUtils.dip2px(getApplicationContext(), 40);
			ValueAnimator anim2 = ValueAnimator.ofFloat(1.0f, 0.0f);
			final LayoutParams params = (RelativeLayout.LayoutParams) switchPanel.getLayoutParams();
			anim2.addUpdateListener(new AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					int height = (int) (1 + ((Float) animation.getAnimatedValue()).floatValue());
					params.bottomMargin = height;
					switchPanel.setLayoutParams(params);
				}
			});
			ObjectAnimator anim1 = ObjectAnimator.ofFloat(switchPanel, "Alpha", 1.0f, 0.0f);
			anim1.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					switchPanel.setVisibility(View.GONE);
				}
			});
			set.play(anim1).before(anim2);
			set.setDuration(duration);
			set.start();
		}
	}

	/**
	 * Puts a space after positions 2 and 7 of the phone field, so "1381" becomes "138 1" and "138
	 * 1234 5678" is kept, then puts the cursor back after the same digit. The first change this
	 * watcher sees stays unformatted because number must exceed 1.
	 */
	TextWatcher phoneWatcher = new TextWatcher() {
		private int lastTextChage;
		private int number = 0;
		private int selectPosition;

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			number++;
			if (after - count > 0) {
				// 输入内容的状态，表示是添加
				if (start > 2) {
					lastTextChage = start + 1;
				} else {
					lastTextChage = start;
				}
			} else {
				// 输入内容的状态，表示是删除
				lastTextChage = start;
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (number > 1) {
				StringBuffer sb;
				// Detached during the rewrite so that setText does not call back into this method;
				// reattached once the cursor is placed.
				phoneInput.removeTextChangedListener(phoneWatcher);
				// Non-space characters before the cursor, counted in the old text.
				int digits = 0;
				for (int i = 0; i < phoneInput.getSelectionEnd() && i < s.length(); i++) {
					if (s.charAt(i) != ' ')
						digits++;
				}
				sb = new StringBuffer();
				for (int i = 0; i < s.length(); i++) {
					// The marked index is reset to -1 once reached, so it applies to one character
					// per change; both branches append the same characters.
					if (lastTextChage >= 0 && i == lastTextChage) {
						lastTextChage = -1;

						if (!" ".equals(s.charAt(i) + ""))
							sb.append(s.charAt(i) + "");
						if ((i == 2) || (i == 7)) {
							if (!" ".equals(s.charAt(i) + ""))
								sb.append(" ");
						}
					} else {
						if (!" ".equals(s.charAt(i) + ""))
							sb.append(s.charAt(i));
						if ((i == 2) || (i == 7)) {
							if (!" ".equals(s.charAt(i) + ""))
								sb.append(" ");
						}

					}

				}
				phoneInput.setText(sb);
				selectPosition = 0;
				// The cursor lands right after the digits-th digit of the new text: with the
				// cursor at the end of "1381" (4 digits) it goes to 5 in "138 1".
				while (selectPosition < phoneInput.getText().length() && digits > 0) {
					if (phoneInput.getText().charAt(selectPosition++) != ' ')
						digits--;
				}
				phoneInput.setSelection(selectPosition);
				phoneInput.addTextChangedListener(phoneWatcher);
			}
		}
	};

	/**
	 * The layout is set in onCreate, so this override has nothing to do.
	 */
	@Override
	public void contentView() {
	}

	@Override
	public void onBackPressed() {
		// The open inner panel closes first, all three fields are cleared and register mode ends
		// with the button showing login again. With no inner panel open the login panel is
		// lowered, and only after that does the activity close.
		if (allowBack) {
			if (passwordPanelShown || switchPanelShown) {
				phoneInput.setText(null);
				codeInput.setText(null);
				passwordInput.setText(null);

				if (passwordPanelShown)
					animateAlpha(passwordPanel, 300, false);
				if (switchPanelShown) {
					animateSlide(switchPanel, 300, false);
					switchPanelShown = false;
					registerMode = false;
					sendCodeView.setText(R.string.login);
					phoneFieldsPanel.setVisibility(View.VISIBLE);
				}
			} else if (loginPanelShown) {
				animateBackground(loginPanel, false);
			} else {
				super.onBackPressed();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.agreement_link:
			showWebPage(getString(R.string.agreement_title), Constants.AGREEMENT_LOGIN);
			break;
		case R.id.iv_home_logo:
			// Hides the soft keyboard, then steps back just as the back key would.
			InputMethodManager manager = ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE));
			manager.hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);
			onBackPressed();
			break;
		case R.id.tv_send_verification:

			// Register mode needs phone, password and code; login needs phone and password. The
			// first missing or invalid field shows one prompt and stops, and an empty password
			// reuses the empty-code prompt.
			if (registerMode) {
				if (TextUtils.isEmpty(queryHelper.id(R.id.et_phone_number).getText().toString())) {
					LoginActivity.this.fail(R.string.prompt_phone_empty);
				} else if (!ValidityUtils.checkPhone(queryHelper.id(R.id.et_phone_number).getText().toString())) {
					LoginActivity.this.fail(R.string.prompt_invalid_phone);
				} else if (TextUtils.isEmpty(queryHelper.id(R.id.et_password).getText().toString())) {
					LoginActivity.this.fail(R.string.prompt_code_empty);

				} else if (TextUtils.isEmpty(queryHelper.id(R.id.et_code).getText().toString())) {
					LoginActivity.this.fail(R.string.prompt_code_empty);
				} else {
					registerRequest();
				}

			} else {
				if (TextUtils.isEmpty(queryHelper.id(R.id.et_phone_number).getText().toString())) {
					LoginActivity.this.fail(R.string.prompt_phone_empty);
				} else if (!ValidityUtils.checkPhone(queryHelper.id(R.id.et_phone_number).getText().toString())) {
					LoginActivity.this.fail(R.string.prompt_invalid_phone);
				} else if (TextUtils.isEmpty(queryHelper.id(R.id.et_password).getText().toString())) {

					LoginActivity.this.fail(R.string.prompt_code_empty);
				} else {

					loginRequest();
				}
			}

			break;
		case R.id.tv_forget_password:

			Intent intent = new Intent(this, ForgetPasswordActivity.class);
			startActivity(intent);

			break;
		// Sending a code needs only a non-empty, valid phone number.
		case R.id.tv_send_regist_code:
			if (TextUtils.isEmpty(queryHelper.id(R.id.et_phone_number).getText().toString()))
				LoginActivity.this.fail(R.string.prompt_phone_empty);
			else if (!ValidityUtils.checkPhone(queryHelper.id(R.id.et_phone_number).getText().toString()))
				LoginActivity.this.fail(R.string.prompt_invalid_phone);
			else
				requestLoginCode();

			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before AQuery and bindViews look up views, and bindViews must run
		// before bindContext, which uses the views it finds.
		setContentView(R.layout.activity_login);
		getSupportActionBar().hide();
		AndroidBug5497Workaround.assistActivity(this);
		queryHelper = new AQuery(this);
		queryHelper.id(R.id.tv_send_verification).clicked(this).id(R.id.tv_send_regist_code).clicked(this).id(R.id.tv_forget_password).clicked(this)
				.id(R.id.iv_home_logo).clicked(this);
		ecommerce = Ecommerce.getInstance(this);
		bindViews();
		bindContext();
		gestureDetector = new GestureDetector(getApplicationContext(), gestureListener);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Drops any pending hideKeyboardRunnable so that it cannot run while the activity is
		// paused.
		handler3.removeCallbacks(hideKeyboardRunnable);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * A Handler made with no argument uses the creating thread's looper, here the main thread on
	 * which the activity is built.
	 */
	Handler handler3 = new Handler();
	Runnable hideKeyboardRunnable = new Runnable() {

		@Override
		public void run() {
			// SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard hidden whenever the window gains
			// focus.
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);// 隐藏

		}

	};
}
