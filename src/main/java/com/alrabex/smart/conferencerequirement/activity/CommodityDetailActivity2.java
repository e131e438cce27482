/*
 * Shows one product's detail as two vertically dragged pages: a top fragment with the product data
 * and spec choice, and a bottom fragment that loads the product's detail URL. Each onResume
 * fetches the detail on a background task, then on the UI thread stores it, preselects the first
 * spec and fills both fragments. The purchase button needs a stored user id, then fetches offline
 * storage for the chosen spec and compares it with the quantity in tv_choose_num. The result opens
 * order submission directly, or opens it through a dialog that checks the spec's own storage
 * instead.
 */
package com.alrabex.smart.conferencerequirement.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.androidquery.AQuery;
import com.alrabex.smart.R;
import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.ecommerce.IEcommerceParam;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.api.order.IOrderParamSet;
import com.alrabex.smart.base.BaseActivity;
import com.alrabex.smart.conferencerequirement.fragment.CommodityTopFragment2;
import com.alrabex.smart.entity.CommodityDetailEntity;
import com.alrabex.smart.entity.CommodityDetailEntityResult;
import com.alrabex.smart.entity.CommodityGoodEntity;
import com.alrabex.smart.entity.StorageEntityResult;
import com.alrabex.smart.ui.activity.account.LoginActivity;
import com.alrabex.smart.ui.fragment.commodity.CommodityBottomFragment;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.SharedPreferencesUtil;
import com.alrabex.smart.views.verticalslide.DragLayout;

/**
 * 会议商品详情页
 */
public class CommodityDetailActivity2 extends BaseActivity implements View.OnClickListener,
		CommodityTopFragment2.SetSeclectGoodEntity {

	/**
	 * Intent extra keys read in onCreate; EXTRA_GOODS carries the goods id that requestDetail
	 * sends to the detail query.
	 */
	public static final String EXTRA_CHANNEL_NO = "com.alrabex.smart.conferencerequirement.activity.CommodityDetailActivity2.EXTRA_CHANNEL_NO";
	public static final String EXTRA_STORE_NO = "com.alrabex.smart.conferencerequirement.activity.CommodityDetailActivity2.EXTRA_STORE_NO";
	public static final String EXTRA_GOODS = "com.alrabex.smart.conferencerequirement.activity.CommodityDetailActivity2.EXTRA_GOODS_ID";
	/**
	 * BackgroundExecutor task ids; requestDetail cancels any pending task with goodsDetailTaskId
	 * before submitting again, while storage tasks are never cancelled here.
	 */
	private static final String storageTaskId = "TASK_ID_GET_STORAGE_BY_GOODSITEMID";
	private static final String goodsDetailTaskId = "TASK_ID_GET_GOODS_DETAIL";

	private AQuery query;
	private DragLayout dragLayout;

	private CommodityTopFragment2 topFragment;
	private CommodityBottomFragment bottomFragment;
	private View styleOne;
	private View styleTwo;

	/**
	 * Read from the intent and forwarded unchanged as extras to OrderSubmitAcitivty2.
	 */
	public String channelNo;// 频道编号
	public String storeNo;
	private String goodsId;

	/**
	 * Null until the first detail result arrives; onDragNext, onClick and fillData check for null
	 * before using it.
	 */
	private CommodityDetailEntity goodsDetail;
	/**
	 * Reset to the first spec on every detail load, then replaced by the top fragment's callback;
	 * supplies the item id for the storage request and the storage count for the dialog.
	 */
	private CommodityGoodEntity selectedGood;// 选中的宝贝规格

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Translucent status bar is only requested on API 19 and above.
		if (Build.VERSION.SDK_INT >= 19) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}

		channelNo = getIntent().getStringExtra(EXTRA_CHANNEL_NO);
		storeNo = getIntent().getStringExtra(EXTRA_STORE_NO);
		goodsId = getIntent().getStringExtra(EXTRA_GOODS);

		styleOne = findViewById(R.id.style_one);
		styleTwo = findViewById(R.id.style_two);

		topFragment = new CommodityTopFragment2();
		bottomFragment = new CommodityBottomFragment();

		// Registered before the transaction, so spec choices in the top fragment reach
		// setSeclectGoodEntity.
		topFragment.setSeclectGoodEntity(this);

		getSupportFragmentManager().beginTransaction().add(R.id.first, topFragment).add(R.id.second, bottomFragment)
				.commit();

		// Dragging to the next page reloads the detail URL; fillData also loads it, so the bottom
		// page is refreshed on both paths.
		DragLayout.ShowNextPageNotifier nextIntf = new DragLayout.ShowNextPageNotifier() {

			@Override
			public void onDragNext() {
				// 加载数据
				if (goodsDetail != null && !TextUtils.isEmpty(goodsDetail.getGoodsDetailUrl())) {
					bottomFragment.refreshdata(goodsDetail.getGoodsDetailUrl());
				}
			}

		};

		dragLayout = (DragLayout) findViewById(R.id.draglayout);
		dragLayout.setNextPageListener(nextIntf);
		dragLayout.setPageChangeInterface(new DragLayout.PageChangeInterface() {

			@Override
			public void changePage(int currPageIndex) {
				// Page index 2 shows styleOne and every other index shows styleTwo; visibility
				// switches at once, then the cross-fade runs after its delay.
				if (currPageIndex == 2) {
					styleOne.setVisibility(View.VISIBLE);
					styleTwo.setVisibility(View.GONE);
					showStyleOne();
				} else {
					styleOne.setVisibility(View.GONE);
					styleTwo.setVisibility(View.VISIBLE);
					showStyleTwo();
				}

			}
		});

	}

	@Override
	public void contentView() {

		// 设置全屏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Window features must be requested before setContentView, so these calls precede it.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.layout_activity_commodity_detail2);
		query = new AQuery(this);
		query.id(R.id.back_iv).clicked(this).id(R.id.purcharse_btn).clicked(this).id(R.id.tv_subtraction)
				.clicked(this).id(R.id.tv_addition).clicked(this).id(R.id.choose_layout).clicked(this)
				.id(R.id.back_bottom_iv).clicked(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.back_bottom_iv:
			finish();
			break;
		case R.id.purcharse_btn:

			// With an empty user id the login screen opens and no storage request is made.
			if (TextUtils.isEmpty(SharedPreferencesUtil.getUserId(this))) {
				// 跳转登录
				startActivity(new Intent(this, LoginActivity.class));
				return;
			}
			// Both values are needed to build the order extras, so a click before the detail loads
			// does nothing.
			if (selectedGood != null && goodsDetail != null) {
				requestStorage();
			}
			break;

		}

	}

	/** 请求库存 */
	private void requestStorage() {
		// Runs off the UI thread; both outcomes are handed back through ui().
		executeRequest(new BackgroundExecutor.Task(storageTaskId, 0, "") {

			@Override
			public void execute() {
				try {
					StorageEntityResult result = Ecommerce.getInstance(CommodityDetailActivity2.this)
							.getStorageByGoodsItemId(
									new IOrderParamSet.getStorageByGoodsItemIdParam(selectedGood.getItemId()));
					handleStorageResult(result);
				} catch (EcommerceException e) {
					handleStorageError(e.getResult());
				}

			}
		});

	}

	private void handleStorageResult(final StorageEntityResult result) {
		ui(new Runnable() {

			@Override
			public void run() {
				// 线下库存足够时直接跳转到提交订单页面
				if (Integer.valueOf(result.getOfflineStorage()).intValue() >= Integer
						.valueOf(query.id(R.id.tv_choose_num).getText().toString()).intValue()) {
					
					// Same extra keys as the online branch below, which differs only in
					// EXTRA_NO_STORAGE.
					Intent intent=new Intent(CommodityDetailActivity2.this, OrderSubmitAcitivty2.class)
					.putExtra("com.alrabex.smart.ui.activity.OrderSubmitAcitivty.EXTRA_GOODS", goodsDetail)
					.putExtra("com.alrabex.smart.ui.activity.OrderSubmitAcitivty.EXTRA_GOODS_SPEC", selectedGood)
					.putExtra("com.alrabex.smart.ui.activity.OrderSubmitAcitivty.EXTRA_GOODS_NUM", query.id(R.id.tv_choose_num).getText().toString())
					.putExtra("com.alrabex.smart.conferencerequirement.activity.OrderSubmitAcitivty2.EXTRA_CHANNEL_NO", channelNo)
					.putExtra("com.alrabex.smart.conferencerequirement.activity.OrderSubmitAcitivty2.EXTRA_STORE_NO", storeNo).putExtra("EXTRA_NO_STORAGE", false);
					startActivity(intent);
				} else {
					// Not cancelable, so it closes only through its two buttons.
					new AlertDialog.Builder(CommodityDetailActivity2.this)
							.setTitle("当前线下库存数：" + result.getOfflineStorage()).setMessage("现场商品库存不足，请选择线上购买").setPositiveButton("确定", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									// The spec's storage is first checked as the string "0", then
									// compared numerically. Example: storage "4" with quantity "6"
									// shows the over-limit message with 4; quantity "4" opens the
									// order with EXTRA_NO_STORAGE true.
									if (TextUtils.equals(selectedGood.getStorage(), "0")) {
										fail("您所选的宝贝线上已无库存");
									} else if (Integer.valueOf(query.id(R.id.tv_choose_num).getText().toString())
											.intValue() > Integer.valueOf(selectedGood.getStorage()).intValue()) {
										// 选择的数量大于库存，给出提示
										fail("您所填写的宝贝数量超过库存，当前线上库存数：" + selectedGood.getStorage());
									} else {
										// 线上购买，表明无现场库存
										startActivity(new Intent(CommodityDetailActivity2.this, OrderSubmitAcitivty2.class)
												.putExtra("com.alrabex.smart.ui.activity.OrderSubmitAcitivty.EXTRA_GOODS", goodsDetail)
												.putExtra("com.alrabex.smart.ui.activity.OrderSubmitAcitivty.EXTRA_GOODS_SPEC", selectedGood)
												.putExtra("com.alrabex.smart.ui.activity.OrderSubmitAcitivty.EXTRA_GOODS_NUM", query.id(R.id.tv_choose_num).getText().toString())
												.putExtra("com.alrabex.smart.conferencerequirement.activity.OrderSubmitAcitivty2.EXTRA_CHANNEL_NO", channelNo)
												.putExtra("com.alrabex.smart.conferencerequirement.activity.OrderSubmitAcitivty2.EXTRA_STORE_NO", storeNo).putExtra("EXTRA_NO_STORAGE", true));
									}
								
								
								}

							}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).setCancelable(false).show();
					
				}
			}

		});

	}

	private void handleStorageError(final Result result) {
		ui(new Runnable() {

			@Override
			public void run() {
				// Shows the message taken from the failed call's Result on the UI thread.
				fail(result.getMsg(CommodityDetailActivity2.this));
			}
		});

	}

	/**
	 * Fades styleOne in and styleTwo out together over 500 ms after a 300 ms delay; "Alpha"
	 * resolves to the views' setAlpha.
	 */
	private void showStyleOne() {
		AnimatorSet as = new AnimatorSet();
		ObjectAnimator oa1 = ObjectAnimator.ofFloat(styleOne, "Alpha", 0f, 1f);
		ObjectAnimator oa2 = ObjectAnimator.ofFloat(styleTwo, "Alpha", 1f, 0f);
		as.play(oa1).with(oa2);
		as.setDuration(500);
		as.setStartDelay(300);
		as.start();
	}

	/**
	 * Mirror of showStyleOne, fading styleTwo in and styleOne out with the same timing.
	 */
	private void showStyleTwo() {
		AnimatorSet as = new AnimatorSet();
		ObjectAnimator oa1 = ObjectAnimator.ofFloat(styleOne, "Alpha", 1f, 0f);
		ObjectAnimator oa2 = ObjectAnimator.ofFloat(styleTwo, "Alpha", 0f, 1f);
		as.play(oa1).with(oa2);
		as.setDuration(500);
		as.setStartDelay(300);
		as.start();
	}

	/** 请求商品详情 */
	private void requestDetail() {
		// Cancelling first keeps repeated onResume calls from queuing several detail loads.
		cancelTask(goodsDetailTaskId);
		executeRequest(new BackgroundExecutor.Task(goodsDetailTaskId, 0, "") {
			@Override
			public void execute() {
				try {
					// Sends the stored user id together with goodsId.
					CommodityDetailEntityResult result = Ecommerce.getInstance(CommodityDetailActivity2.this)
							.getCommodityDetail(new IEcommerceParam.CommodityDetailParam(SharedPreferencesUtil
									.getUserId(CommodityDetailActivity2.this), goodsId));
					handleDetailResult(result);
				} catch (EcommerceException e) {
					handleDetailError(e.getResult());
				}
			}
		});
	}

	private void handleDetailResult(final CommodityDetailEntityResult result) {
		ui(new Runnable() {

			@Override
			public void run() {
				// A null result is ignored, so the page keeps its previous data.
				if (result != null) {

					goodsDetail = result.getData();
					// Preselects the first entry of getGoodsItemDto, which must be non-empty; the
					// cast shows the list is not typed as CommodityGoodEntity.
					selectedGood = (CommodityGoodEntity) goodsDetail.getGoodsItemDto().get(0);

					fillData();

				}

			}
		});

	}

	private void handleDetailError(final Result result) {
		ui(new Runnable() {

			@Override
			public void run() {
				fail(result.getMsg(CommodityDetailActivity2.this));

			}
		});
	}

	@Override
	public void fillData() {
		// Passes goodsDetail to the top fragment, loads the detail URL when there is one, and
		// enables the purchase button once a spec is selected.
		topFragment.fillData(goodsDetail);

		if (goodsDetail != null && !TextUtils.isEmpty(goodsDetail.getGoodsDetailUrl())) {
			bottomFragment.refreshdata(goodsDetail.getGoodsDetailUrl());
		}

		if (selectedGood != null) {
			query.id(R.id.purcharse_btn).text(getString(R.string.purcharse_right_now))
					.background(R.drawable.bg_radius_small_retangle_yellow_main).clickable(true);

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so returning from login or order submission reloads the detail and
		// resets selectedGood to the first spec.
		requestDetail();
	}

	@Override
	public void onBackPressed() {
		// Back first closes the top fragment's popup if it is showing; otherwise it finishes the
		// activity.
		if (topFragment.mPopupWindow != null && topFragment.mPopupWindow.isShowing()) {
			topFragment.mPopupWindow.dismiss();
		} else {
			finish();
		}
	}

	@Override
	public void setSeclectGoodEntity(CommodityGoodEntity g) {
		// A null spec is stored, but the button keeps its current state.
		selectedGood = g;

		if (selectedGood != null) {
			query.id(R.id.purcharse_btn).text(R.string.purcharse_right_now)
					.background(R.drawable.bg_radius_small_retangle_yellow_main).clickable(true);

		}

	}

}
