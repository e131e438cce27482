/*
 * Payment screen shown after an order is created, or when paying an existing order. contentView
 * accepts EXTRA in two forms. An OrderCreateEntity supplies the id, the amount and a waiting time,
 * and a CountdownTimer starts at once. An OrderEntity gives its id through its first detail entry,
 * and LoadSuccessOrderTask then loads its details. Paying checks the WeChat app, runs
 * WeChatPayTask, and launchWeChatPay turns the result into a PayReq sent through the same IWXAPI.
 * Both back and the left title button open a confirmation dialog.
 */
package com.alrabex.smart.ui.activity.account.orders;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.androidquery.AQuery;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.alrabex.smart.R;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.base.BaseActivity;
import com.alrabex.smart.entity.OrderCreateEntity;
import com.alrabex.smart.entity.OrderDetailEntity;
import com.alrabex.smart.entity.OrderEntity;
import com.alrabex.smart.entity.ShoppingOrderDetailEntity;
import com.alrabex.smart.entity.WeChatPayEntity;
import com.alrabex.smart.utils.FormatUtil;
import com.alrabex.smart.views.LoadProgressDialog;

import java.io.Serializable;

/**
 * 订单提交成功后跳转页面
 */
public class OrderSubmitSucessActivity extends BaseActivity implements View.OnClickListener {

    public static String EXTRA = "com.alrabex.smart.ui.activity.account.orders.OrderSubmitSucessActivity.EXTRA";
    public static final String SHOPPING_ORDER_ID = "SHOPPING_ORDER_ID";

    AQuery query;
    /**
     * Both are reset to null before the extra is inspected, so an extra of any other type leaves
     * them null.
     */
    String orderId, paymentAmount;
    /**
     * Created in payWithWeChat and reused by launchWeChatPay, so a payment must start through
     * payWithWeChat.
     */
    private IWXAPI wxApi;
    /**
     * Created on the first showProgress call and reused afterwards.
     */
    private LoadProgressDialog progressDialog;
    private OrderEntity order;

    CountdownTimer timer = null;
    private long lastTickTime = 0L;
    private long pauseTime = 0L;
    private long resumeTime = 0L;
    private OrderCreateEntity orderCreate;
    /**
     * Parsed from the created order's waitingPayTimer string. Long.parseLong throws
     * NumberFormatException if that string is not numeric.
     */
    long waitingPayTimer =0;


    @Override
    public void contentView() {
        setContentView(R.layout.activity_order_open_success);
        query = new AQuery(this);
        query.id(R.id.meObtb_title).text(getString(R.string.order_success_title));
        query.id(R.id.meObtb_right).text(getString(R.string.complete)).visibility(View.GONE).clicked(this)
                .id(R.id.meObtb_left).clicked(this)
                .id(R.id.me_tv_buy).clicked(this);

        if (getIntent().getSerializableExtra(EXTRA) != null) {
            Serializable order = getIntent().getSerializableExtra(EXTRA);
            orderId = null;
            paymentAmount = null;
            if (order instanceof OrderCreateEntity){
                orderCreate = (OrderCreateEntity) order;
                orderId = orderCreate.getShoppingOrderId();
                query.id(R.id.tv_inner).text(orderId);
                paymentAmount = orderCreate.getPaymentTotalAmount();
                query.id(R.id.tv_total_price_value).text("¥ "+FormatUtil.getFormateMoney(paymentAmount));

                waitingPayTimer = Long.parseLong(orderCreate.getWaitingPayTimer());
                timer = new CountdownTimer(this, waitingPayTimer, 1000);
                timer.start();
            }else if (order instanceof OrderEntity){
                this.order = (OrderEntity) order;
                // The id comes only from the first detail entry, so the order must hold at least
                // one.
                orderId = ((ShoppingOrderDetailEntity) this.order.getShoppingOrderDetailDto().get(0)).getShoppingOrderId();
                paymentAmount = this.order.getPaymentAmount();
                query.id(R.id.tv_inner).text(orderId);
                query.id(R.id.tv_total_price_value).text("¥ "+FormatUtil.getFormateMoney(paymentAmount));
                loadOrderDetails(orderId);
            }

        }
    }


    /**
     * 加载订单详情
     */
    private void loadOrderDetails(String orderId) {
        showProgress(true);
        cancelTask("TASK_ID_GET_ORDER_DETAILS");
        executeRequest(new LoadSuccessOrderTask(this, "TASK_ID_GET_ORDER_DETAILS", 0, "",orderId));
    }

/**
 * Back does not finish the activity here. It opens the same confirmation dialog as the left title
 * button.
 */
@Override
public void onBackPressed() {
        bindContext();
    }

    private void bindContext() {
        // Not cancellable, so the dialog closes only through its confirm or cancel button.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.tips))
                .setMessage(getString(R.string.exit_wehat_pay))
                .setPositiveButton(getString(R.string.confirm),
                        new GoMainClickListener(this))
                .setNegativeButton(getString(R.string.cancel),
                        new NoOpDialogListener(this))
                .setCancelable(false).show();
    }

    /**
     * Show and hide are guarded by isShowing, so showing a visible dialog or hiding a hidden one
     * does nothing.
     */
    void showProgress(boolean enabled) {
        if (progressDialog == null) {
            progressDialog = LoadProgressDialog.creatCustomDialog(this, "");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (enabled && !progressDialog.isShowing()) {
            progressDialog.show();
        } else if (!enabled && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.meObtb_left:
                bindContext();
                break;
            case R.id.me_tv_buy:
                payWithWeChat();
                break;
        }

    }

    private void payWithWeChat() {
        wxApi = WXAPIFactory.createWXAPI(this,null);
        // Installation is checked before API support, so a missing app always gets the we_chat_no
        // message.
        if (!wxApi.isWXAppInstalled()) {
            fail(getString(R.string.we_chat_no));
        } else if (!wxApi.isWXAppSupportAPI()) {
            fail(getString(R.string.wechat_pay_enabled));
        }else{
            showProgress(true);
            cancelTask("TASK_ID_WECHAT_PAY");
            executeRequest(new WeChatPayTask(this,"TASK_ID_WECHAT_PAY",0,""));
        }
    }
    final void handlePayResult(Result result) {
        ui(new PayFailRunnable(this,result));
    }
    /**
     * Needs wxApi from payWithWeChat. The app is registered with the API before the request is
     * sent.
     */
    void launchWeChatPay(WeChatPayEntity weChatPayEntity){
        showProgress(false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        //调起微信支付
        String appid = weChatPayEntity.getAppid();
        String partnerid = weChatPayEntity.getPartnerid();
        String prepayid = weChatPayEntity.getPrepayid();
        String packageValue = weChatPayEntity.getPackageX();
        String nonceStr = weChatPayEntity.getNoncestr();
        String timestamp = weChatPayEntity.getTimestamp();
        String sign = weChatPayEntity.getSign();

        // Every PayReq field, including the sign, is copied unchanged from the server response, so
        // the request goes out exactly as the server prepared it.
        PayReq request = new PayReq();
        request.appId = appid;
        request.partnerId = partnerid;
        request.prepayId = prepayid;
        request.packageValue = packageValue;
        request.nonceStr = nonceStr;
        request.timeStamp = timestamp;
        request.sign = sign;
        wxApi.sendReq(request);
    }
    /**
     * Receives loaded order details and passes them to StartCountdownRunnable through ui().
     */
    void showOrderDetail(OrderDetailEntity orderDetailEntity) {
        ui(new StartCountdownRunnable(this,orderDetailEntity));
    }
    void handleResult(Result result) {
        ui(new SuccessFailRunnable(this,result));
    }

}
