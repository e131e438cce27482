/*
 * Builds the personal center screen. It opens with a circular reveal that starts from coordinates
 * passed in the launching intent. On every onResume it shows a loading dialog and starts two
 * requests, one for the shopping cart count and one for the user profile. Each result handler
 * wraps its data in a runnable and passes it to ui. fillData writes the profile counts and name
 * into the views, stores the avatar URLs in SharedPreferences, and loads the avatar back from
 * there. onClick sends each tappable view to another screen. Orders, concerns and address
 * management first send the user to LoginActivity when no user id is stored.
 */
package com.alrabex.smart.ui.activity.account;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.alrabex.smart.R;
import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.base.BaseActivity;
import com.alrabex.smart.entity.Avatar;
import com.alrabex.smart.entity.ShopCartNumEntity;
import com.alrabex.smart.entity.UserInfoEntity;
import com.alrabex.smart.ui.activity.SettingActivity;
import com.alrabex.smart.ui.activity.account.address.AddressManagerActivity;
import com.alrabex.smart.ui.activity.account.orders.MyOrdersActivity;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.SharedPreferencesUtil;
import com.alrabex.smart.views.LoadProgressDialog;

public class PersonalCenterActivity extends BaseActivity implements View.OnClickListener {
    // 中心点坐标X
    private int revealX;
    // 中心点坐标Y
    private int revealY;

    private FrameLayout centerLayout;
    AQuery query;
    Ecommerce ecommerce;
    UserInfoEntity userInfo;
    private ImageView avatarView;

    @Override
    public void contentView() {
        setContentView(R.layout.activity_personal_center);

        // Status bar tint
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        final Intent intent = getIntent();
        // A missing extra defaults to 0, so the reveal then starts from the layout's top-left
        // corner.
        revealX = intent.getIntExtra("com.alrabex.smart.ui.MainActivity.EXTRA_MY_CENTER_X", 0);
        revealY = intent.getIntExtra("com.alrabex.smart.ui.MainActivity.EXTRA_MY_CENTER_Y", 0);

        centerLayout = (FrameLayout) findViewById(R.id.layout_personal_center);

        // 监听当前Activity的布局是否改变
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Registered only on Lollipop and later, because createCircularReveal in bindContext
            // needs API 21.
            centerLayout.addOnLayoutChangeListener(new RevealLayoutChangeListener(this));
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    final void bindContext() {
        // 最终半径
        float radius = Math.max(centerLayout.getWidth(), centerLayout.getHeight());
        Animator anim = ViewAnimationUtils.createCircularReveal(centerLayout, revealX, revealY, 0, radius);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());//设置动画插值器
        // The reveal runs for 700 ms, easing in and out.
        anim.setDuration(700);

        anim.start();
    }

    private void requestGoodsDetail() {
        // Starts LoadShopCartNumTask under the id "TASK_ID_GET_GOODS_DETAIL".
        executeRequest(new LoadShopCartNumTask(this, "TASK_ID_GET_GOODS_DETAIL", 0, ""));
    }

    void showShopCartNum(ShopCartNumEntity result) {
        // Wraps the cart count in an UpdateCartBadgeRunnable for ui.
        ui(new UpdateCartBadgeRunnable(this, result));
    }

    /*************************UserInfo****************************/
    private void requestUserInfo() {
        // Starts LoadUserInfoTask under the id "TASK_ID_GETUSER".
        executeRequest(new LoadUserInfoTask(this, "TASK_ID_GETUSER", 0, ""));
    }

    void showUserInfo(UserInfoEntity result) {
        ui(new ShowUserInfoRunnable(this, result));
    }

    /**
     * Wraps a failed result in ShowUserInfoFailRunnable. showRequestResult below does exactly the
     * same.
     */
    void showResult(Result result){
        ui(new ShowUserInfoFailRunnable(this, result));
    }

    final void showRequestResult(Result result) {
        ui(new ShowUserInfoFailRunnable(this, result));
    }

    @Override
    public void fillData() {
        // Reads the userInfo field directly, so userInfo has to be set before fillData runs.
        query.id(R.id.account_name).text(userInfo.getNickName())
                .id(R.id.collection_count).text(userInfo.getCollectionCount())
                .id(R.id.wait_pay_count).text(userInfo.getWaitingPayOrderCount())
                .id(R.id.wait_send_count).text(userInfo.getHavePayedOrderCount())
                .id(R.id.wait_receipt_count).text(userInfo.getShippenOrderCount());

        // A count badge shows only when its text is non-empty and not "0"; for example, "3" is
        // visible, while "0" or "" is gone.
        query.id(R.id.wait_pay_count).visibility(!TextUtils.isEmpty(userInfo.getWaitingPayOrderCount()) &&
                !TextUtils.equals("0", userInfo.getWaitingPayOrderCount()) ? View.VISIBLE : View.GONE);
        query.id(R.id.wait_send_count).visibility(!TextUtils.isEmpty(userInfo.getHavePayedOrderCount()) &&
                !TextUtils.equals("0", userInfo.getHavePayedOrderCount()) ? View.VISIBLE : View.GONE);
        // The same rule written the other way round: an empty or "0" shipped count hides the
        // badge.
        query.id(R.id.wait_receipt_count).visibility(TextUtils.isEmpty(userInfo.getShippenOrderCount()) ||
                TextUtils.equals("0", userInfo.getShippenOrderCount()) ? View.GONE : View.VISIBLE);

        // The Avatar starts with empty strings, then takes both URLs from the profile before it is
        // saved. The view is then loaded from the dispose URL just written to SharedPreferences,
        // so the displayed image always comes from the stored copy.
        Avatar avatar = new Avatar("", "");
        avatar.setImageIconDispose(userInfo.getImageIconDispose());
        avatar.setImageIconOriginal(userInfo.getImageIconOriginal());
        SharedPreferencesUtil.SaveAvatar(this, avatar);
        GlideUtil.setImgeViewCircleUrl(this, avatarView, SharedPreferencesUtil.getAvatarDisposeUrl(this));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        query = new AQuery(this);
        ecommerce = Ecommerce.getInstance(this);
        // The avatar view is looked up after super.onCreate, so the layout must already be in
        // place by then.
        avatarView = (ImageView) findViewById(R.id.account_head);

        // Every listed view routes its click to onClick below. A view missing from this chain
        // never reaches its case.
        query.id(R.id.myorders).clicked(this).id(R.id.personal_iv).clicked(this)
                .id(R.id.account_name).clicked(this).id(R.id.clos_btn).clicked(this)
                .id(R.id.contract).clicked(this).id(R.id.address_manager).clicked(this)
                .id(R.id.setting).clicked(this).id(R.id.collections).clicked(this)
                .id(R.id.shop_bag).clicked(this).id(R.id.wait_pay_view).clicked(this)
                .id(R.id.wait_send_view).clicked(this).id(R.id.wait_receipt_view).clicked(this)
                .id(R.id.comment_view).clicked(this).id(R.id.article_view).clicked(this)
                .id(R.id.account_head).clicked(this).id(R.id.scan_btn).clicked(this)
                .id(R.id.glance_view).clicked(this)
                .id(R.id.my_message).clicked(this).id(R.id.my_concern).clicked(this);

    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            // The head image, the account name and personal_iv all open the same personal info
            // screen.
            case R.id.account_head:
                intent = new Intent(PersonalCenterActivity.this,
                        PersonalInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.account_name:
                intent = new Intent(PersonalCenterActivity.this,
                        PersonalInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.personal_iv:
                intent = new Intent(PersonalCenterActivity.this,
                        PersonalInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.comment_view:
                // The comment, article, glance and scan entries only show the coming_soon message.
                fail(getString(R.string.coming_soon));
                break;
            case R.id.article_view:
                fail(getString(R.string.coming_soon));
                break;
            case R.id.glance_view:
                fail(getString(R.string.coming_soon));
                break;
            case R.id.collections:
                intent = new Intent(this, MyCollectionsActivity.class);
                startActivity(intent);
                break;
            case R.id.myorders:
                // An empty stored user id is treated as logged out, so the user goes to
                // LoginActivity instead of the orders list.
                if (TextUtils.isEmpty(SharedPreferencesUtil.getUserId(this))) {
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(this, MyOrdersActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.wait_pay_view:
                intent = new Intent(this, MyOrdersActivity.class);
                // Each pending-order shortcut opens the orders list with EXTRA_TYPE set: 1 for
                // waiting payment, 2 for waiting shipment, 3 for waiting receipt.
                startActivity(intent.putExtra("com.alrabex.smart.ui.activity.orders.MyOrdersActivity.EXTRA_TYPE", 1));
                break;
            case R.id.wait_send_view:
                intent = new Intent(this, MyOrdersActivity.class);
                startActivity(intent.putExtra("com.alrabex.smart.ui.activity.orders.MyOrdersActivity.EXTRA_TYPE", 2));
                break;
            case R.id.wait_receipt_view:
                intent = new Intent(this, MyOrdersActivity.class);
                startActivity(intent.putExtra("com.alrabex.smart.ui.activity.orders.MyOrdersActivity.EXTRA_TYPE", 3));
                break;
            case R.id.my_message:
                intent = new Intent(PersonalCenterActivity.this,
                        MyMessageActivity.class);
                startActivity(intent);
                break;
            case R.id.my_concern:
                if (TextUtils.isEmpty(SharedPreferencesUtil.getUserId(this))) {
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(this, ConcernActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.contract:
                // Nothing happens until a profile has loaded. ACTION_DIAL only opens the dialer
                // with the customer service number filled in; it does not place the call.
                if (userInfo != null) {
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + userInfo.getCustomerTelephone()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.address_manager:
                // 地址管理
                if (TextUtils.isEmpty(SharedPreferencesUtil.getUserId(this))) {
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(this, AddressManagerActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.setting:
                intent = new Intent(this, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.clos_btn:
                // clos_btn closes this screen.
                finish();
                break;
            case R.id.shop_bag:
                intent = new Intent(this, ShopCartActivity.class);
                startActivity(intent);
                break;
            case R.id.scan_btn:
                fail(getString(R.string.coming_soon));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the stored avatar at once, before the new profile arrives, because onResume runs
        // each time the screen comes back into view.
        GlideUtil.setImgeViewCircleUrl(this, avatarView, SharedPreferencesUtil.getAvatarDisposeUrl(this));

        // The loading dialog is created and shown before both requests start. Those requests run
        // on every resume, so counts refresh after returning from any sub-screen.
        LoadProgressDialog.creatCustomDialog(this, "");
        LoadProgressDialog.showDialog();

        requestGoodsDetail();
        requestUserInfo();
    }
}
