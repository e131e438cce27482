/*
 * Drives a product detail screen built from a top fragment and a bottom fragment inside a
 * DragLayout. onResume shows a progress dialog and starts the detail load, plus the count load
 * when a user id is stored. The load, count, collect and add-to-cart tasks report back through the
 * handle methods, each of which wraps its result in a runnable passed to ui. fillData copies
 * goodsDetail into the collect icons, both fragments and the badges, while the top fragment pushes
 * its chosen spec in through setSeclectGoodEntity. Clicks send buying, cart and collecting through
 * a login check, and the ShareManager.ShareInterface methods supply the WeChat API and the share
 * texts.
 */
package com.alrabex.smart.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.alrabex.smart.R;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.base.BaseActivity;
import com.alrabex.smart.entity.CommodityDetailEntity;
import com.alrabex.smart.entity.CommodityDetailEntityResult;
import com.alrabex.smart.entity.CommodityGoodEntity;
import com.alrabex.smart.entity.ShopCartNumEntity;
import com.alrabex.smart.ui.activity.account.LoginActivity;
import com.alrabex.smart.ui.activity.account.ShopCartActivity;
import com.alrabex.smart.ui.activity.account.orders.OrderSubmitAcitivty;
import com.alrabex.smart.ui.fragment.commodity.CommodityBottomFragment;
import com.alrabex.smart.ui.fragment.commodity.CommodityTopFragment;
import com.alrabex.smart.ui.share.ShareManager;
import com.alrabex.smart.utils.CollectionAnimaUtil;
import com.alrabex.smart.utils.HelpUtils;
import com.alrabex.smart.utils.SharedPreferencesUtil;
import com.alrabex.smart.views.LoadProgressDialog;
import com.alrabex.smart.views.verticalslide.DragLayout;

public class CommodityDetailActivity extends BaseActivity implements
		View.OnClickListener, ShareManager.ShareInterface,
		CommodityTopFragment.SetSeclectGoodEntity {

	// 商品ID Key
	public static final String EXTRA_GOODS = "com.alrabex.ecommerce.ui.activity.CommodityDetailActivity.EXTRA_GOODS_ID";

	View bottomBar;

	private CommodityTopFragment topFragment;
	CommodityBottomFragment bottomFragment;

	ImageView headerImage;

	AQuery query;

	View fadeInView, fadeOutView;

	/** 商品ID */
	String goodsId;

	/**
	 * 商品详情
	 */
	CommodityDetailEntity goodsDetail;

	/** 商品信息 */
	CommodityGoodEntity goodsSpec;

	/** 是否收藏 */
	private boolean isCollected;

	/** 分享平台管理 */
	private ShareManager shareManager;

	/**
	 * Created and registered in onCreate and handed to the share panel through getApi.
	 */
	private IWXAPI wxApi;

	/** 动画 */
	Animation animation;

	private DragLayout dragLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		// The same app id string is passed to both createWXAPI and registerApp.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");

		goodsId = getIntent().getStringExtra(EXTRA_GOODS);

		// These lookups find views only if the layout is already set, so contentView must have run
		// before this point.
		fadeInView = findViewById(R.id.style_one);
		fadeOutView = findViewById(R.id.style_two);

		topFragment = new CommodityTopFragment();
		bottomFragment = new CommodityBottomFragment();

		// Registers this activity so the top fragment can push its chosen spec back through
		// setSeclectGoodEntity.
		topFragment.setSeclectGoodEntity(this);

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Each fragment goes into its own container; the transaction is only scheduled by commit,
		// so neither fragment's views exist yet when onCreate returns.
		transaction.add(R.id.first, topFragment)
				.add(R.id.second, bottomFragment).commit();

		CommodityDragNextListener parent = new CommodityDragNextListener(
				CommodityDetailActivity.this);
		dragLayout = (DragLayout) findViewById(R.id.draglayout);
		dragLayout.setNextPageListener(parent);
		dragLayout.setPageChangeInterface(new CommodityPageChangeListener(this));

		bottomBar = findViewById(R.id.rl_anim);
		headerImage = (ImageView) findViewById(R.id.cart_anim_icon);
		// This animation is loaded once and reused; its listener object receives this activity.
		animation = AnimationUtils.loadAnimation(this, R.anim.add_cart_anim);
		animation.setAnimationListener(new CommodityHideAnimationListener(this));
	}

	/**
	 * Cross-fades the two header styles: fadeInView goes from clear to opaque while fadeOutView
	 * goes the other way, both over 500 ms after a 300 ms delay; fadeOut plays the reverse.
	 */
	final void bindContext() {

		AnimatorSet set = new AnimatorSet();
		ObjectAnimator showTop = ObjectAnimator.ofFloat(fadeInView, "Alpha",
				new float[] { 0.0F, 1.0F });
		ObjectAnimator hideBottom = ObjectAnimator.ofFloat(fadeOutView,
				"Alpha", new float[] { 1.0F, 0.0F });
		set.play(showTop).with(hideBottom);
		set.setDuration(500);
		set.setStartDelay(300);
		set.start();
	}

	/**
	 * Like the other handle methods, this does no view work itself and only passes a runnable
	 * holding the activity and the result to ui.
	 */
	void handleResult(final Result result) {
		ui(new CommodityDialogFailRunnable(this, result));
		return;
	}

	/**
	 * 商品详情回调
	 */
	void handleDetailResult(final CommodityDetailEntityResult result) {
		ui(new CommodityDetailResultRunnable(this, result));
		return;
	}

	/**
	 * 购物车数量回调
	 * 
	 * @param result
	 */
	void handleShopCartNum(final ShopCartNumEntity result) {
		ui(new ShopCartBadgeRunnable(this, result));
	}

	/**
	 * 颜色渐变
	 */
	final void fadeOut() {
		AnimatorSet set = new AnimatorSet();
		ObjectAnimator hideTop = ObjectAnimator.ofFloat(fadeInView, "Alpha",
				new float[] { 1.0F, 0.0F });
		ObjectAnimator showBottom = ObjectAnimator.ofFloat(fadeOutView,
				"Alpha", new float[] { 0.0F, 1.0F });
		set.play(hideTop).with(showBottom);
		set.setDuration(500);
		set.setStartDelay(300);
		set.start();
	}

	/**
	 * Add-to-cart errors go through CommodityDialogErrorRunnable, while handleAddCartFailed uses
	 * CommodityFailRunnable, the same runnable as handleGoodsNum.
	 */
	final void handleCartResult(final Result result) {

		ui(new CommodityDialogErrorRunnable(this, result));
		return;
	}

	/**
	 * 取商品详情
	 */
	private void requestDetail() {
		// onResume calls this on every resume, so any earlier task queued under this id is
		// cancelled first.
		cancelTask("TASK_ID_GET_GOODS_DETAIL");
		executeRequest(new CommodityDetailLoadTask(this,
				"TASK_ID_GET_GOODS_DETAIL", 0, ""));
	}

	final void onLoadFailed(Result result) {
		ui(new CommodityEmptyRunnable(this));
		return;
	}

	/**
	 * Runs under the same task id as the detail load but without cancelling first.
	 */
	final void requestGoodsNum() {
		executeRequest(new CommodityShopCartNumTask(this,
				"TASK_ID_GET_GOODS_DETAIL", 0, ""));
	}

	final void handleGoodsNum(final Result result) {
		ui(new CommodityFailRunnable(this, result));
		return;
	}

	final void handleEmptyResult(final Result result) {
		ui(new CommodityDisplayRunnable(this));
		return;
	}

	final void handleCollectResult(final Result result) {
		ui(new CommodityCollectSuccessRunnable(this, result));
		return;
	}

	final void handleCollectFailed(final Result result) {
		ui(new CommodityErrorRunnable(this, result));
	}

	final void handleAddCartFailed(final Result result) {
		ui(new CommodityFailRunnable(this, result));
	}

	/**
	 * 加入购物车
	 * 
	 * @param goodsId
	 */
	public void addShopCart(String goodsId, String num) {
		executeRequest(new CommodityAddToCartTask(this,
				"TASK_ID_GET_GOODS_DETAIL", 0, "", goodsId, num));
	}

	@Override
	public String buildTransaction(final String type) {
		// Gives a unique tag per share call: a null type yields just the current millisecond
		// count, and a type such as "webpage" yields "webpage" followed by those digits.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * 收藏
	 */
	public void collect(String type, String action, String entityUid,
			String duration) {
		// In onClick, action "1" is sent when collecting and "2" when uncollecting, both with type
		// "GOODS" and an empty duration.
		executeRequest(new CommodityCollectTask(this,
				"TASK_ID_COLLECT", 0, "", type, action, entityUid,
				duration));
	}

	@Override
	public void contentView() {
		setContentView(R.layout.activity_commodity_detail);
		query = new AQuery(this);
		query.id(R.id.back_iv).clicked(this).id(R.id.purcharse_btn)
				.clicked(this).id(R.id.bag_img).clicked(this)
				.id(R.id.tv_subtraction).clicked(this)
				.id(R.id.tv_addition).clicked(this)
				.id(R.id.choose_layout).clicked(this).id(R.id.like_click_iv)
				.clicked(this).id(R.id.like_one_click_iv).clicked(this)
				.id(R.id.add_car_btn).clicked(this).id(R.id.iv_share)
				.clicked(this).id(R.id.back_bottom_iv).clicked(this)
				.id(R.id.bag_one_img).clicked(this)
				.id(R.id.iv_share_two).clicked(this);
	}

	/**
	 * goodsDetail must already be non-null here because the collection flag is read before the
	 * null check below.
	 */
	@Override
	public void fillData() {
		// 是否收藏
		if (TextUtils.equals(goodsDetail.getIsCollection(), "Y")) {
			isCollected = true;
			query.id(R.id.like_click_iv).image(R.drawable.ic_goods_collected);
			query.id(R.id.like_one_click_iv).image(R.drawable.ic_goods_collected);
		} else {
			isCollected = false;
			query.id(R.id.like_click_iv).image(
					R.drawable.ic_goods_uncollected);
			query.id(R.id.like_one_click_iv).image(
					R.drawable.ic_goods_uncollected);
		}

		topFragment.fillData(goodsDetail);

		if (goodsDetail != null) {

			if (!TextUtils.isEmpty(goodsDetail.getGoodsDetailUrl())) {
				bottomFragment.refreshdata(goodsDetail.getGoodsDetailUrl());
			}
		}

		// Same rule as setSeclectGoodEntity: third-party goods lose the add-to-cart button because
		// they are bought on an outside page.
		if (goodsSpec != null) {

			if (TextUtils.equals(goodsSpec.getIsThirdParty(), "Y")) {
				query.id(R.id.add_car_btn).visibility(View.GONE);
			} else {
				query.id(R.id.add_car_btn).visibility(View.VISIBLE);
			}
		}

		// The two badges show the collection count. For "3" both become visible and read "3"; for
		// "0" they are left as they were. A non-numeric count makes parseInt throw.
		if (Integer.parseInt(goodsDetail.getCollectionCount()) > 0) {
			query.id(R.id.bag_num).visibility(View.VISIBLE)
					.text(goodsDetail.getCollectionCount());
			query.id(R.id.bag_one_num).visibility(View.VISIBLE)
					.text(goodsDetail.getCollectionCount());
		}
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public IWXAPI getApi() {
		return wxApi;
	}

	@Override
	public void getGoodsNum() {
		requestGoodsNum();
	}

	/**
	 * A back press first closes the spec popup if the top fragment is showing it, and closes the
	 * screen only when no popup is open.
	 */
	@Override
	public void onBackPressed() {
		if (topFragment.mPopupWindow != null && topFragment.mPopupWindow.isShowing()) {
			topFragment.mPopupWindow.dismiss();
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		// Buying needs a login. Third-party goods open their own page. Other goods need a parsed
		// stock above zero, and the quantity is passed as the top fragment's quantity text.
		case R.id.purcharse_btn:
			if (TextUtils.isEmpty(SharedPreferencesUtil.getUserId(this))) {
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				if (goodsSpec != null) {
					if (TextUtils.equals(goodsSpec.getIsThirdParty(),
							"Y")) {
						showWebPage("商品详情", goodsSpec.getThirdPartyUrl());
					} else {
						// The stock string is parsed as a double, so "5" or "0.5" lets the order
						// go ahead while "0" or "0.0" shows the out-of-stock message.
						if ((Double.parseDouble(goodsSpec.getStorage())) > 0) {
							startActivity(new Intent(this,
									OrderSubmitAcitivty.class)
									.putExtra(
											"com.alrabex.smart.ui.activity.OrderSubmitAcitivty.EXTRA_GOODS_SPEC",
											goodsSpec)
									.putExtra(
											"com.alrabex.smart.ui.activity.OrderSubmitAcitivty.EXTRA_GOODS",
											goodsDetail)
									.putExtra(
											"com.alrabex.smart.ui.activity.OrderSubmitAcitivty.EXTRA_GOODS_NUM",
											query.id(R.id.num_of_cat).getText()
													.toString()));
						} else {
							fail(getString(R.string.out_of_stock));
						}
					}
				}
			}
			break;

		case R.id.bag_img:
		case R.id.bag_one_img:
			if (TextUtils.isEmpty(SharedPreferencesUtil.getUserId(this))) {
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				startActivity(new Intent(this, ShopCartActivity.class));
			}
			break;
		// Updates the screen before the request is sent: the flag flips, both icons change and
		// each badge moves by one from its current text, so "3" becomes "4" on collect and "2" on
		// uncollect.
		case R.id.like_click_iv:
		case R.id.like_one_click_iv:
			if (TextUtils.isEmpty(SharedPreferencesUtil.getUserId(this))) {
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				if (goodsDetail != null) {
					// Both like buttons share this branch, which keeps the two icons and the two
					// badges in step.
					if (!isCollected) {
						isCollected = true;
						query.id(R.id.like_click_iv).image(
								R.drawable.ic_goods_collected);
						query.id(R.id.like_one_click_iv).image(
								R.drawable.ic_goods_collected);
						query.id(R.id.bag_num)
								.visibility(View.VISIBLE)
								.text(String.valueOf(Integer
										.parseInt(query
												.id(R.id.bag_num)
												.getText().toString()) + 1));
						query.id(R.id.bag_one_num)
								.visibility(View.VISIBLE)
								.text(String.valueOf(Integer.parseInt(query
										.id(R.id.bag_one_num)
										.getText().toString()) + 1));
						CollectionAnimaUtil.startCollectionAnima(view);
						collect("GOODS", "1",
								goodsDetail.getGoodsId(), "");
					} else {
						isCollected = false;
						query.id(R.id.like_click_iv).image(
								R.drawable.ic_goods_uncollected);
						query.id(R.id.like_one_click_iv).image(
								R.drawable.ic_goods_uncollected);
						query.id(R.id.bag_num)
								.visibility(View.VISIBLE)
								.text(String.valueOf(Integer
										.parseInt(query
												.id(R.id.bag_num)
												.getText().toString()) - 1));
						query.id(R.id.bag_one_num)
								.visibility(View.VISIBLE)
								.text(String.valueOf(Integer.parseInt(query
										.id(R.id.bag_one_num)
										.getText().toString()) - 1));
						collect("GOODS", "2",
								goodsDetail.getGoodsId(), "");
					}
				}
			}
			break;
		case R.id.iv_share:
		case R.id.iv_share_two:
			if (goodsDetail != null) {
				// wechat and weibo read these fields later, so they must be set before the panel
				// opens; title and text are both the product name.
				shareTitle = goodsDetail.getGoodsName();
				shareText = goodsDetail.getGoodsName();
				shareManager = new ShareManager(this);
				// The QQ entry is hidden on every panel built here, leaving the other share
				// targets.
				shareManager.getmPanelView().findViewById(R.id.layout_qq)
						.setVisibility(View.GONE);
				shareManager.setShareURL(goodsDetail.getGoodsDetailUrl());

				// Uses the first entry of the split image list as the share picture and sets none
				// when the list is empty.
				if (HelpUtils.convertStrToArray(goodsSpec.getImgUrls()).length > 0) {
					shareManager.setmIageurl(HelpUtils.convertStrToArray(goodsSpec
							.getImgUrls())[0]);
				}

				shareManager.showSharePanel();
			}
			break;
		case R.id.back_iv:
		case R.id.back_bottom_iv:
			finish();
			break;
		// Adding to the cart goes through the top fragment's spec popup, not straight through
		// addShopCart.
		case R.id.add_car_btn:
			topFragment.showPopup();
			break;
		}
	}

	/**
	 * Runs on each return to the screen, so returning from login or the cart reloads the details
	 * and the count.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		LoadProgressDialog.creatCustomDialog(this, "");
		LoadProgressDialog.showDialog();
		requestDetail();
		// 仅在已登录时请求
		if (!TextUtils.isEmpty(SharedPreferencesUtil.getUserId(this))) {
			requestGoodsNum();
		}

	}

	@Override
	public void qq() {
		success("分享QQ成功");
	}

	@Override
	public void setSeclectGoodEntity(CommodityGoodEntity gooddetailEntity) {
		goodsSpec = gooddetailEntity;

		if (goodsSpec != null) {
			if (TextUtils.equals(goodsSpec.getIsThirdParty(), "Y")) {
				query.id(R.id.add_car_btn).visibility(View.GONE);
			} else {
				query.id(R.id.add_car_btn).visibility(View.VISIBLE);
			}
		}
	}

	private String shareTitle;
	private String shareText;

	@Override
	public String[] wechat() {
		// Returns the strings stored by the last share click; both are null if the panel was never
		// opened through onClick.
		return new String[] { shareTitle, shareText };
	}

	@Override
	public String[] weibo() {
		// With no details loaded there is a single entry, the app name; otherwise it is the
		// product name followed by the detail URL.
		if (goodsDetail == null) {
			return new String[] { getString(R.string.app_name, R.string.app_name) };
		} else {
			return new String[] { shareText, goodsDetail.getGoodsDetailUrl() };
		}
	}

}
