/*
 * Shows the payment-success screen with a three-column grid of suggested goods and buttons to
 * finish, share a red-packet link, or open the order. onCreate builds the adapter over likeList,
 * reads the order id from shared preferences, then starts two background requests: one fills the
 * grid, the other may open a gift screen. Each request hands its result or error to a method that
 * posts the UI work through ui(). The left button builds the share URL and titles into fields that
 * the share dialog callback later reads. Finishing, or pressing back, returns to MainActivity and
 * closes this screen.
 */
package com.alrabex.smart.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.alrabex.smart.R;
import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.api.order.IOrderParamSet;
import com.alrabex.smart.api.user.IUserParamSet;
import com.alrabex.smart.base.BaseActivity;
import com.alrabex.smart.dialogs.ShareDialog;
import com.alrabex.smart.entity.GivingWelfareEntity;
import com.alrabex.smart.entity.GuessYouLikeEntity;
import com.alrabex.smart.entity.OrderEntity;
import com.alrabex.smart.ui.MainActivity;
import com.alrabex.smart.ui.activity.account.orders.MyOrdersActivity;
import com.alrabex.smart.ui.activity.account.orders.OrderDetailActivity;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.HelpUtils;
import com.alrabex.smart.utils.LogUtils;
import com.alrabex.smart.utils.SharedPreferencesUtil;
import com.alrabex.smart.utils.SpacesItemDecoration;
import com.alrabex.smart.utils.secret.SecretUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付成功
 */

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {

    private TextView centerTitle;   //中间标题
    private TextView payResultText; //支付结果标题
    private ImageView payResultImage;    //支付结果图标
    private TextView leftButton;    //红包分享
    private TextView rightButton;   //查看订单

    private static final String TASK_ID_GET_GUESS_YOU_LIKE_GOODS_LIST = "TASK_ID_GET_GUESS_YOU_LIKE_GOODS_LIST"; // 请求试试猜你喜欢数据的id
    private static final String TASK_ID_GET_GIVING_WELFARE = "TASK_ID_GET_GIVING_WELFARE"; // 请求送礼数据的id
    /**
     * Assigned in contentView, and onCreate calls setAdapter on it, so contentView must have run
     * before onCreate's body.
     */
    private RecyclerView likeRecyclerView;    // 猜你喜欢
    private BaseQuickAdapter<GuessYouLikeEntity> likeAdapter;
    /**
     * Backing list shared with likeAdapter; it is only changed inside the ui(...) runnable, and
     * the item click listener looks items up in it by position.
     */
    private List<GuessYouLikeEntity> likeList = new ArrayList<>();
    /**
     * Read from shared preferences in onCreate; used for the gift request, the share URL and
     * choosing between the order list and the order detail.
     */
    private String orderId; //订单ID
    private static final int REQUEST_CODE = 101;
    private UMShareAPI shareApi;
    /**
     * Share fields are set by the left-button click and read later by the share dialog callback,
     * so their values are those of the latest click.
     */
    private String webUrl;
    private String shareTitle;
    private String shareContent;
    private String shareImageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        shareApi = UMShareAPI.get(this);
        // Each cell binds the first image URL and the title; String.valueOf turns a null title
        // into the text "null".
        likeAdapter = new BaseQuickAdapter<GuessYouLikeEntity>(R.layout.layout_item_recyclerview_shopcart, likeList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, GuessYouLikeEntity guessYouLikeEntity) {
                bindItem(baseViewHolder, guessYouLikeEntity);
            }

            protected void bindItem(BaseViewHolder baseViewHolder, GuessYouLikeEntity com) {
                // 设置图片
                if (HelpUtils.convertStrToArray(com.getImgUrl()).length > 0)
                    GlideUtil.setGoodsSmallImageWithUrl(PaySuccessActivity.this, ((ImageView) baseViewHolder.getView(R.id.iv_item1_pic)), HelpUtils.convertStrToArray(com.getImgUrl())[0]);
                // 设置标题
                baseViewHolder.setText(R.id.tv_brand, String.valueOf(com.getTitle()));
            }
        };
        likeAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // MainActivity is started first and the detail screen on top of it, so leaving the
                // detail returns to the main screen instead of this one.
                startActivity(new Intent(PaySuccessActivity.this, MainActivity.class));
                startActivity(new Intent(PaySuccessActivity.this, CommodityDetailActivity.class).putExtra("com.alrabex.ecommerce.ui.activity.CommodityDetailActivity.EXTRA_GOODS_ID", likeList.get(i).getId()));
            }
        });
        likeRecyclerView.setAdapter(likeAdapter);
        // The order id is read before the requests start, because the gift request's task reads
        // orderId.
        orderId = SharedPreferencesUtil.getOrderId(this);
        requestGuessYouLike();
        requestGivingWelfare();
    }

    @Override
    public void contentView() {
        setContentView(R.layout.pay_result);
        // The back arrow is hidden; the text menu item and the back key take its place, both going
        // to MainActivity.
        findViewById(R.id.img_back).setVisibility(View.GONE);
        likeRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_like);
        // The small padding is used as item spacing; the three-column grid has nested scrolling
        // turned off so it does not scroll on its own inside the page.
        int space = getResources().getDimensionPixelSize(R.dimen.padding_small);
        likeRecyclerView.addItemDecoration(new SpacesItemDecoration(space, 0));
        likeRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        likeRecyclerView.setNestedScrollingEnabled(false);
        centerTitle = (TextView) findViewById(R.id.center_title);
        TextView menuTitle = (TextView) findViewById(R.id.menu_title);
        menuTitle.setText("完成");
        menuTitle.setOnClickListener(this);
        payResultText = (TextView) findViewById(R.id.tv_pay_result);
        payResultImage = (ImageView) findViewById(R.id.iv_pat_result);
        leftButton = (TextView) findViewById(R.id.tv_left);
        leftButton.setOnClickListener(this);
        rightButton = (TextView) findViewById(R.id.tv_right);
        rightButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 请求送礼
     */
    private void requestGivingWelfare() {
        // The task id names this request for executeRequest; the catch hands only the
        // EcommerceException's Result to the error path.
        executeRequest(new BackgroundExecutor.Task(TASK_ID_GET_GIVING_WELFARE, 0, "") {
            @Override
            public void execute() {
                try {
                    GivingWelfareEntity givingWelfare = Ecommerce.getInstance(PaySuccessActivity.this).getGivingWelfare(new IOrderParamSet.getGivingWelfareParam(orderId));
                    handleGivingWelfare(givingWelfare);
                } catch (EcommerceException e) {
                    showGivingWelfareError(e.getResult());
                }
            }
        });
    }

    /**
     * 处理送礼数据
     */
    private void handleGivingWelfare(final GivingWelfareEntity entity) {
        ui(new Runnable() {
            @Override
            public void run() {
                // The gift screen opens if either field has text; for example, coupons empty and
                // score "10" still opens it with both extras, while both empty does nothing.
                if (!TextUtils.isEmpty(entity.getGiveCoupons()) || !TextUtils.isEmpty(entity.getGiveScore())) {
                    startActivity(new Intent(PaySuccessActivity.this, GivingWelfareActivity.class).putExtra("GIVE_COUPONS", entity.getGiveCoupons()).putExtra("GIVE_SCORE", entity.getGiveScore()));
                }
            }
        });

    }

    /**
     * 显示送礼请求的错误
     */
    private void showGivingWelfareError(final Result result) {
        ui(new Runnable() {
            @Override
            public void run() {
                // The message text comes from the Result, resolved against this activity.
                fail(result.getMsg(PaySuccessActivity.this));
            }
        });
    }


    /**
     * 请求试试猜你喜欢
     */
    private void requestGuessYouLike() {
        executeRequest(new BackgroundExecutor.Task(TASK_ID_GET_GUESS_YOU_LIKE_GOODS_LIST, 0, "") {
            @Override
            public void execute() {
                try {
                    // Asks for goods suggestions for the stored user id; the third argument is
                    // passed as an empty string.
                    IUserParamSet.GuessYouLikeParam param = new IUserParamSet.GuessYouLikeParam("GOODS", SharedPreferencesUtil.getUserId(PaySuccessActivity.this), "");
                    handleGuessYouLikeResult(Ecommerce.getInstance(PaySuccessActivity.this).guessYouLike(param));
                } catch (EcommerceException e) {
                    showGuessYouLikeError(e.getResult());
                }
            }
        });
    }

    /**
     * 处理猜你喜欢返回结果。
     */
    private void handleGuessYouLikeResult(final QueryResult<GuessYouLikeEntity> result) {
        ui(new Runnable() {
            @Override
            public void run() {
                // Only a non-empty result replaces the list: a null result, null data or zero
                // items leave the current grid unchanged.
                if (result != null && result.getData() != null && result.getData().size() > 0) {
                    // The old items are cleared first so repeated results replace instead of
                    // appending; notifyDataSetChanged then redraws the grid from likeList.
                    if (likeList != null && likeList.size() > 0) {
                        likeList.clear();
                    }
                    likeList.addAll(result.getData());
                    likeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 显示猜你喜欢请求错误的错误。
     */
    private void showGuessYouLikeError(final Result result) {
        ui(new Runnable() {
            @Override
            public void run() {
                fail(result.getMsg(PaySuccessActivity.this));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_title:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.tv_left:
                // The plain query (source, user id, type and order id as serial number) is passed
                // through SecretUtil.encryption and appended to the page address. If encryption
                // throws, the trace is printed, webUrl keeps its previous value (null on the first
                // tap) and the dialog still opens.
                try {
                    LogUtils.i("PaySuccessActivity", "mOrderId= " + orderId);
                    webUrl = "http://www.shop.example/wxuser/decodeParams?" + SecretUtil.encryption("from=ANDROID" + "&fromUserId=" + SharedPreferencesUtil.getUserId(this) + "&type=order&serialNumber=" + orderId);
                    LogUtils.i("PaySuccessActivity", "URL_WEB= " + webUrl);
                } catch (EcommerceException e) {
                    e.printStackTrace();
                }
                shareTitle = "考验人品的时间到了，优品坊新春红包看你能抢多少";
                shareContent = "优品坊新春红包大放送，多抢多得！";
                showShareDialog();
                break;
            case R.id.tv_right:
                // With no stored order id the general order list opens; otherwise the order detail
                // is built from the id.
                if(TextUtils.isEmpty(orderId)){
                    startActivity(new Intent(this, MyOrdersActivity.class));
                }else {
                    // OrderDetailActivity reads an OrderEntity under this key: the paid order, by its id.
                    startActivity(new Intent(this, OrderDetailActivity.class).putExtra("com.alrabex.smart.ui.activity.account.orders.OrderSubmitAcitivty.EXTRA_ORDER", new Gson().fromJson("{\"id\":\"" + orderId + "\",\"orderStatus\":\"2\"}", OrderEntity.class)));
                }
                break;
            default:
                break;
        }
    }

    private void showShareDialog() {
        // Builds a ShareAction for the platform chosen in the dialog, sets the platform, then
        // attaches titles, text, URL and the logo image before sharing.
        new ShareDialog(this, new ShareDialog.onClickback() {
            @Override
            public void onShare(SHARE_MEDIA plateform_name) {
                ShareAction shareAction = new ShareAction(PaySuccessActivity.this);
                switch (plateform_name) {
                    // Both WEIXIN targets check that the WEIXIN app is installed and supported; if
                    // not, a message is shown and nothing is shared.
                    case WEIXIN_CIRCLE:
                        if (shareApi.isInstall(PaySuccessActivity.this, SHARE_MEDIA.WEIXIN) && shareApi.isSupport(PaySuccessActivity.this, SHARE_MEDIA.WEIXIN))
                            shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                        else {
                            fail("微信没有安装或者微信版本不支持");
                            return;
                        }
                        break;
                    case WEIXIN:
                        if (shareApi.isInstall(PaySuccessActivity.this, SHARE_MEDIA.WEIXIN) && shareApi.isSupport(PaySuccessActivity.this, SHARE_MEDIA.WEIXIN))
                            shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                        else {
                            fail("微信没有安装或者微信版本不支持");
                            return;
                        }
                        break;
                    case SINA:
                        shareAction.setPlatform(SHARE_MEDIA.SINA);
                        break;
                }
                LogUtils.i("PaySuccessActivity", "mTitle= " + shareTitle + ",mContent= " + shareContent + ",URL_WEB= " + webUrl + ",URL_IMAGE= " + shareImageUrl);
                shareAction.setCallback(shareListener).withTitle(shareTitle).withText(shareContent).withTargetUrl(webUrl).withMedia(new UMImage(PaySuccessActivity.this, R.drawable.logo)).share();
            }
        }).show();
    }

    /**
     * 分享回调
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            fail("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            fail("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            fail("分享取消");
        }
    };

    @Override
    public void onBackPressed() {
        // Back behaves like the finish menu item: MainActivity opens and this screen closes, so it
        // is not kept underneath.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share API so it can finish a share that went
        // through another app and call shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
