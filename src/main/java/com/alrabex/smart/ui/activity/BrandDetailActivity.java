/*
 * Shows one brand's page: a pull-to-zoom header image, the brand's logo and name, and a two-column
 * grid of its commodities that the user can open or mark as liked. onCreate reads the brand id and
 * logo URL from the intent, makes the system bars transparent and requests the brand detail, while
 * onResume requests the commodity list each time the screen returns. Every request is a task
 * object given to executeRequest with one of three task ids. Results and errors come in through
 * the package-private on…Result and on…Failed methods, which wrap them in runnables passed to
 * ui().
 */
package com.alrabex.smart.ui.activity;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.alrabex.smart.R;
import com.alrabex.smart.adpters.BrandDetailAdapter;
import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.ecommerce.IEcommerceParam;
import com.alrabex.smart.api.interner.DetailResult;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.base.BaseActivity;
import com.alrabex.smart.entity.BrandEntity;
import com.alrabex.smart.entity.CommodityEntity;
import com.alrabex.smart.pullZoom.PullToZoomScrollViewEx;
import com.alrabex.smart.ui.activity.account.LoginActivity;
import com.alrabex.smart.utils.CollectionAnimaUtil;
import com.alrabex.smart.utils.HelpUtils;
import com.alrabex.smart.utils.SharedPreferencesUtil;
import com.alrabex.smart.utils.SpacesItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements both listeners so the back button and the adapter's item and like taps all land on
 * this instance.
 */
public class BrandDetailActivity extends BaseActivity implements View.OnClickListener, BrandDetailAdapter.OnItemClickListener {
    /**
     * 品牌ID
     */
    public static final String EXTRA_BRAND_ID = "com.alrabex.smart.ui.activity.BrandDetailActivity.EXTRA_BRAND_ID";
    /**
     * Read in onCreate into brandLogoUrl.
     */
    public static final String EXTRA_BRAND_LOGO_URL = "com.alrabex.smart.ui.activity.BrandDetailActivity.EXTRA_BRAND_LOGO_URL";
    private Bundle savedState;
    private AQuery aQuery;
    Ecommerce ecommerce;

    String brandId;
    String brandLogoUrl;
    BrandEntity brand;

    private PullToZoomScrollViewEx zoomScrollView;

    private RecyclerView commodityRecycler;
    ImageView brandLogo;
    ImageView zoomImage;
    TextView brandName;
    /**
     * Rebuilt on every loadCommodities call, so it always holds the latest query.
     */
    IEcommerceParam.getCommodityListParam commodityListParam;
    /**
     * Starts empty in contentView; onItemClick and onLikeClick index it by adapter position, so it
     * must match what the adapter shows.
     */
    List<CommodityEntity> commodities;
    /**
     * Set from the tapped position before the login check, so it changes even when the tap only
     * opens the login screen.
     */
    private CommodityEntity selectedCommodity;
    BrandDetailAdapter adapter;

    private RelativeLayout revealLayout;

    private View zoomView;

    private GoogleApiClient appIndexClient;

    @Override
    public void contentView() {
        setContentView(R.layout.activity_brand_detail);
        aQuery = new AQuery(this);
        aQuery.id(R.id.back).clicked(this);
        zoomScrollView = (PullToZoomScrollViewEx) findViewById(R.id.scroll_view);

        // Inflated with no parent, so root layout params from XML are not applied; the header's
        // size is set explicitly further down.
        View headView = LayoutInflater.from(this).inflate(R.layout.brand_detail_header, null, false);
        zoomView = LayoutInflater.from(this).inflate(R.layout.brand_detail_image, null, false);
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_brand_detail_content, null, false);

        zoomScrollView.setHeaderView(headView);
        zoomScrollView.setZoomView(zoomView);
        zoomScrollView.setScrollContentView(contentView);
        brandLogo = (ImageView) contentView.findViewById(R.id.brand_logo);
        zoomImage = (ImageView) zoomView.findViewById(R.id.zoom_image);
        brandName = (TextView) contentView.findViewById(R.id.brand_name);
        commodityRecycler = (RecyclerView) contentView.findViewById(R.id.recycler);
        revealLayout = (RelativeLayout) findViewById(R.id.reveal_layout);
        // The listener is only added on Lollipop and later, because the circular reveal in
        // bindContext needs API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            revealLayout.addOnLayoutChangeListener(new RevealLayoutChangeListener(this));
        }

        commodities = new ArrayList<CommodityEntity>();
        adapter = new BrandDetailAdapter(this);
        // Two columns per row.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        commodityRecycler.setLayoutManager(layoutManager);
        commodityRecycler.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.d_24), 0));
        commodityRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenHeight = dm.heightPixels;
        int mScreenWidth = dm.widthPixels;
        // Header keeps a 16:9 aspect ratio of the screen width
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mScreenWidth, (int) (9.0F * (mScreenWidth / 16.0F)));
        // For a 1080 px wide screen the height is 9 × (1080 / 16) = 607.5, truncated to 607 px.
        zoomScrollView.setHeaderLayoutParams(params);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Back is done by running the shell input command with the back key code rather
                // than calling finish(); if the command cannot start, the IOException is only
                // printed and nothing else happens.
                Runtime runtime = Runtime.getRuntime();
                try {
                    runtime.exec("input keyevent " + KeyEvent.KEYCODE_BACK);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    // Circular reveal of the layout, centred on the brand logo
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    final void bindContext() {
        int x;
        // 16 dp converted to pixels plus the logo's left edge and half its width; with density 3,
        // left 0 and width 180 this gives 48 + 0 + 90 = 138.
        x = (int)(16 * HelpUtils.screenDensity(this)) + brandLogo.getLeft() + brandLogo.getWidth()/2;
        // The logo sits just below the zoom view, so its vertical centre is the zoom view's height
        // plus half the logo's height.
        int y = brandLogo.getHeight()/2 + zoomView.getHeight();

        // Twice the longer side always exceeds the diagonal, so the circle covers the whole layout
        // from any centre; a 1080 × 1920 layout gets a radius of 3840.
        float finalRadius = Math.max(revealLayout.getWidth(), revealLayout.getHeight()) * 2.0f;
        Animator anim = ViewAnimationUtils.createCircularReveal(revealLayout, x, y, 0, finalRadius);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(1000);
        anim.start();
    }


    /**
     * Each callback only wraps its result in a runnable for ui(); the view updates happen in those
     * runnables.
     */
    void onDetailResult(DetailResult<BrandEntity> result) {
        ui(new BrandDetailRunnable(this, result));
    }

    void onCommoditiesResult(QueryResult<CommodityEntity> result) {
        ui(new BrandListRefresher(this, result));
    }

    void onResultError(Result result) {
        ui(new BrandErrorRunnable(this, result));
    }

    private void loadBrandDetail() {
        // Runs once per onCreate; the commodity list is loaded separately from onResume.
        executeRequest(new FetchBrandDetailTask(this, TASK_ID_GET_BRANDDETAIL, 0, ""));
    }

    final void onCollectFailed(Result result){
        ui (new BrandFailRunnable2(this, result));
    }

    private void loadCommodities() {
        // The user id is read on every call, so a user who logs in and comes back is included in
        // the next query.
        commodityListParam = new IEcommerceParam.getCommodityListParam(
                SharedPreferencesUtil.getUserId(this),
                "1",
                "10",
                brandId,
                "",
                "");
        executeRequest(new BrandSearchTask(this, TASK_ID_GET_BRAND_COMMODITIES, 0, ""));
    }

    /**
     * The failure result is ignored; only BrandEmptyRunnable is posted.
     */
    final void onCommoditiesFailed(Result result) {
        ui(new BrandEmptyRunnable(this));
    }

    final void onCollectResult(Result result) {
        ui(new BrandCollectSuccessRunnable(this, result));

    }


    /**
     * These ids tag the three request kinds: brand detail, commodity list and collect.
     */
    private static final String TASK_ID_GET_BRANDDETAIL = "TASK_ID_GET_BRANDDETAIL";
    private static final String TASK_ID_GET_BRAND_COMMODITIES = "TASK_ID_GET_BRAND_COMMODITIES";
    private static final String TASK_ID_COLLECT = "TASK_ID_COLLECT";

    /**
     * Public entry point used by onLikeClick; the four arguments go to BrandCollectTask unchanged.
     */
    public void collect(String type, String collectState, String targetId, String remark) {
        executeRequest(new BrandCollectTask(this, TASK_ID_COLLECT, 0, "", type, collectState, targetId, remark));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        // Translucent status bar from API 19; on API 21 and later the layout flags and transparent
        // bar colours also let the header image draw behind both bars.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        brandId = getIntent().getStringExtra(EXTRA_BRAND_ID);
        brandLogoUrl = getIntent().getStringExtra(EXTRA_BRAND_LOGO_URL);
        // Obtained before loadBrandDetail so the instance exists when the first request is queued.
        ecommerce = Ecommerce.getInstance(this);
        // onResume always follows onCreate, so on first start both the detail and the commodity
        // requests are sent.
        loadBrandDetail();

        appIndexClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    @Override
    public void onItemClick(View v, int position) {
        // Null or empty lists and null entries are ignored; otherwise the tapped item's goods id
        // is passed to CommodityDetailActivity.
        if (commodities != null && commodities.size() > 0 && commodities.get(position) != null){
            startActivity(new Intent(this, CommodityDetailActivity.class)
                            .putExtra("com.alrabex.ecommerce.ui.activity.CommodityDetailActivity.EXTRA_GOODS_ID", commodities.get(position).getGoodsId())
            );
        }
    }

    @Override
    public void onLikeClick(View v, int position) {
        if (commodities != null && commodities.size() > 0) {
            selectedCommodity = commodities.get(position);
            // Without a user id the login screen opens and neither the flag nor the icon changes.
            if (TextUtils.isEmpty(SharedPreferencesUtil.getUserId(this))) {
                startActivity(new Intent(this, LoginActivity.class));
return;
            }
            ImageView imageView = (ImageView) v.findViewById(R.id.collect_image);
            // The flag and icon flip before the request is sent: state "1" collects and "2"
            // cancels, and only collecting plays the animation.
            if (!selectedCommodity.isCheckGoods) {
                //收藏网络请求---------------------------------------------------------------------------------
                selectedCommodity.isCheckGoods = true;
                imageView.setImageResource(R.drawable.spotsmall_fav_hover);
                CollectionAnimaUtil.startCollectionAnima(imageView);
                collect("GOODS", "1", selectedCommodity.getGoodsId(), "");

            } else {
                //取消收藏网络请求-----------------------------------------------------------------------------------
                selectedCommodity.isCheckGoods = false;
                imageView.setImageResource(R.drawable.spotsmall_fav);
                collect("GOODS", "2", selectedCommodity.getGoodsId(), "");
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the grid is requested again whenever the user returns from
        // another screen.
        loadCommodities();
    }
}
