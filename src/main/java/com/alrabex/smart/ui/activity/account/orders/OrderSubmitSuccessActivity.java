/*
 * Shows a just-submitted or still-unpaid order with its number, amount and a countdown on the pay
 * button, and pays it through WeChat, Alipay or LianLian. The Serializable intent extra supplies
 * shoppingOrderId and paymentAmount, which every later request reuses. The pay time comes either
 * straight from an OrderCreateEntity or from an order-details request, and OrderCountdownTimer
 * leaves for the order detail page when it runs out. Server calls run as BackgroundExecutor tasks,
 * and most hand their results to the main thread through ui(...). A pay tap clears payEnabled and
 * sends the checked product's payment; the SDK results, the onResume status check and the error
 * handler re-enable paying or open the success page, and the paid flag set by markPaid stops all
 * of it.
 */
package com.alrabex.smart.ui.activity.account.orders;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.alrabex.smart.R;
import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.ecommerce.IEcommerceParam;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.api.order.IOrderParamSet;
import com.alrabex.smart.base.BaseActivity;
import com.alrabex.smart.entity.AliPayEntity;
import com.alrabex.smart.entity.LianLianPayEntity;
import com.alrabex.smart.entity.OrderCreateEntity;
import com.alrabex.smart.entity.OrderDetailEntity;
import com.alrabex.smart.entity.OrderEntity;
import com.alrabex.smart.entity.PaymentProductsEntity;
import com.alrabex.smart.entity.PaymentProductsEntityResult;
import com.alrabex.smart.entity.ValidateOrderPayResult;
import com.alrabex.smart.entity.WeChatPayEntity;
import com.alrabex.smart.ui.MainActivity;
import com.alrabex.smart.ui.activity.PaySuccessActivity;
import com.alrabex.smart.utils.AdvancedCountdownTimer;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.FormatUtil;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.LogUtils;
import com.alrabex.smart.utils.SharedPreferencesUtil;
import com.alrabex.smart.utils.alipayutils.AliPayPayResultEntity;
import com.alrabex.smart.utils.lianlianpayutils.BaseHelper;
import com.alrabex.smart.utils.lianlianpayutils.MobileSecurePayer;
import com.alrabex.smart.utils.lianlianpayutils.PayOrder;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 提交订单成功页面
 */
public class OrderSubmitSuccessActivity extends BaseActivity implements OnClickListener {

    /**
     * Task ids, one per kind of background request; each request method calls cancelTask with its
     * id before queuing a new task under the same id.
     */
    private static final String GET_ORDER_DETAILS_TASK = "TASK_ID_GET_ORDER_DETAILS";
    private static final String VALIDATE_ORDER_PAY_TASK = "TASK_ID_VALIDATE_ORDER_PAY";
    private static final String GET_PAYMENT_PRODUCTS_TASK = "TASK_ID_GET_PAYMENT_PRODUCTS";
    private static final String LIANLIAN_PAY_TASK = "TASK_ID_LIANLIAN_PAY";
    private static final String ALI_PAY_TASK = "TASK_ID_ALI_PAY";
    private static final String WECHAT_PAY_TASK = "TASK_ID_WECHAT_PAY";

    /**
     * Intent extra key for the order passed in, which contentView accepts as an OrderCreateEntity,
     * an OrderEntity or an OrderDetailEntity.OrderDetailResult; any other type leaves the order id
     * and amount null.
     */
    public static String EXTRA = OrderSubmitSuccessActivity.class.getName() + ".EXTRA";

    public static final String SHOPPING_ORDER_ID = "SHOPPING_ORDER_ID";

    private AQuery query;
    /**
     * 倒计时
     */
    private OrderCountdownTimer countdownTimer = null;
    /**
     * 订单剩余支付时间（毫秒）
     */
    private long remainingTime = 0;
    /**
     * Set only through markPaid. Once true, onResume and onRestart stop querying the server,
     * startCountdown ignores new times, and the pay button only reopens the success page.
     */
    private boolean paid;
    /**
     * Only one of these three entity fields is set, matching the type of the intent extra.
     */
    private OrderCreateEntity orderCreateEntity;
    private OrderDetailEntity.OrderDetailResult orderDetailResult;
    private OrderEntity orderEntity;
    /**
     * Created in payWithWeChat and reused by launchWeChatPay to register and send the pay request.
     */
    private IWXAPI wxApi;
    private String shoppingOrderId;
    /**
     * Amount in yuan as a decimal string, for example "12.50"; each pay request converts it to
     * whole cents.
     */
    private String paymentAmount;
    /**
     * Filled only from a non-empty server list; onClick walks it to find the checked product, and
     * while it is null a pay tap does nothing.
     */
    private List<PaymentProductsEntity> paymentProducts;
    /**
     * Guards against starting a second payment: cleared on each accepted pay tap, set back to true
     * by failures, cancels, error results and status type "2", and left false for "processing"
     * results.
     */
    private boolean payEnabled = true;
    /**
     * True only after a non-empty product list has been drawn; a failed product request sets it
     * back to false, which blocks pay taps.
     */
    private boolean productsLoaded;
    /**
     * Set to 0 when the list is drawn; the selection itself is kept in each product's check flag.
     */
    private int selectedProductIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar flag exists from API level 19 on, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void contentView() {

        setContentView(R.layout.layout_activity_order_success);
        query = new AQuery(this);
        // 设置头部显示文字
        query.id(R.id.center_title).text(getString(R.string.order_submit_success));
        // The menu title is hidden; the back arrow and the pay button both route to onClick.
        query.id(R.id.menu_title).text(getString(R.string.edit)).visibility(View.GONE).clicked(this).id(R.id.img_back).clicked(this)
                .id(R.id.btn_pay_go).clicked(this);

        // 判断intent中的数据
        if (getIntent().getSerializableExtra(EXTRA) != null) {
            Serializable entity = getIntent().getSerializableExtra(EXTRA);
            shoppingOrderId = null;
            paymentAmount = null;
            if (entity instanceof OrderCreateEntity) {
                orderCreateEntity = (OrderCreateEntity) entity;
                shoppingOrderId = orderCreateEntity.getShoppingOrderId();
                query.id(R.id.order_number_tv).text(shoppingOrderId);
                paymentAmount = orderCreateEntity.getPaymentTotalAmount();
                query.id(R.id.amount_tv).text("¥ " + FormatUtil.getFormateMoney(paymentAmount));
                // Long.parseLong throws NumberFormatException on a non-numeric timer string. For
                // "900000" the countdown below runs 15 minutes, ticking once a second.
                remainingTime = Long.parseLong(orderCreateEntity.getWaitingPayTimer());
                LogUtils.d("BaseActivitytime", remainingTime + "");
                // The timer starts at once for a freshly created order; onRestart may later
                // replace it with one built from the server's current figure.
                countdownTimer = new OrderCountdownTimer(remainingTime, 1000);
                // 启动倒计时
                countdownTimer.start();
            } else if (entity instanceof OrderEntity) {
                orderEntity = (OrderEntity) entity;
                // Takes the order id from the first order detail entry, so an empty detail list
                // throws here.
                shoppingOrderId = orderEntity.getShoppingOrderDetailDto().get(0).getShoppingOrderId();
                paymentAmount = orderEntity.getPaymentAmount();
                query.id(R.id.order_number_tv).text(shoppingOrderId);
                query.id(R.id.amount_tv).text("¥ " + FormatUtil.getFormateMoney(paymentAmount));
                // The pay time is not in this entity, so the countdown starts only when the detail
                // request returns and the order status is "1".
                loadOrderDetails(shoppingOrderId);
            } else if (entity instanceof OrderDetailEntity.OrderDetailResult) {
                orderDetailResult = (OrderDetailEntity.OrderDetailResult) entity;
                shoppingOrderId = orderDetailResult.getShoppingOrderDetailDto().get(0).getShoppingOrderId();
                paymentAmount = orderDetailResult.getPaymentAmount();
                query.id(R.id.order_number_tv).text(shoppingOrderId);
                query.id(R.id.amount_tv).text("¥ " + FormatUtil.getFormateMoney(paymentAmount));
                loadOrderDetails(shoppingOrderId);
            }
            // The payment product list is requested for every accepted entity type, independent of
            // the detail request.
            loadPaymentProducts();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // While the order is unpaid, refetches the remaining pay time from the server and restarts
        // the countdown from that value, so the button shows the server's figure after the
        // activity comes back.
        if (!paid) {
            loadOrderDetails(shoppingOrderId);
        }
    }

    private void loadPaymentProducts() {
        // Runs the product request off the main thread with the channel argument "APP"; a success
        // goes to showPaymentProducts, an EcommerceException to handlePaymentProductsError.
        cancelTask(GET_PAYMENT_PRODUCTS_TASK);
        executeRequest(new BackgroundExecutor.Task(GET_PAYMENT_PRODUCTS_TASK, 0, "") {
            @Override
            public void execute() {
                try {
                    PaymentProductsEntityResult result = Ecommerce.getInstance(OrderSubmitSuccessActivity.this).getPaymentProducts(
                            new IEcommerceParam.getPaymentProductsParam("APP"));
                    showPaymentProducts(result);
                } catch (EcommerceException e) {
                    handlePaymentProductsError(e.getResult());
                }
            }
        });
    }

    /**
     * Draws one row per payment product on the main thread. A null or empty list leaves
     * paymentProducts and productsLoaded as they were, so the pay button stays inert.
     */
    private void showPaymentProducts(final PaymentProductsEntityResult productsResult) {
        ui(new Runnable() {
            @Override
            public void run() {
                if (productsResult != null) {
                    if (productsResult.getList() != null) {
                        if (productsResult.getList().size() != 0) {
                            paymentProducts = productsResult.getList();
                            // The first product is pre-checked, so a pay tap without any choice
                            // pays with it.
                            productsResult.getList().get(0).setCheck(true);
                            selectedProductIndex = 0;
                            final LinearLayout layout = (LinearLayout) findViewById(R.id.ll_payment_product);
                            // Clearing old rows first keeps a second product response from
                            // doubling the list.
                            layout.removeAllViews();
                            for (int i = 0; i < productsResult.getList().size(); i++) {
                                PaymentProductsEntity entity = productsResult.getList().get(i);
                                View itemView = LayoutInflater.from(OrderSubmitSuccessActivity.this).inflate(
                                        R.layout.layout_item_payment_product_no_divider_line, null);
                                TextView paymentTypeName = (TextView) itemView.findViewById(R.id.tv_payment);
                                paymentTypeName.setText(entity.getProductName());
                                ImageView iconImage = (ImageView) itemView.findViewById(R.id.iv_payment);
                                GlideUtil.setGoodsSmallImageWithUrl(OrderSubmitSuccessActivity.this, iconImage, entity.getIconUrl());
                                ImageView checkIcon = (ImageView) itemView.findViewById(R.id.iv_check);
                                // The icon reflects the flag at drawing time, which after the line
                                // above is true only for the first row.
                                boolean check = entity.getIsCheck();
                                if (check) {
                                    checkIcon.setImageResource(R.drawable.selected);
                                } else {
                                    checkIcon.setImageResource(R.drawable.not_selected);
                                }

                                layout.addView(itemView);
                                // Copied into a final local so the click listener below knows
                                // which row it belongs to.
                                final int position = i;
                                itemView.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A tap clears every check flag and every row icon, then
                                        // checks only the tapped row, so exactly one product is
                                        // checked when onClick reads the flags.
                                        for (PaymentProductsEntity b : productsResult.getList()) {
                                            b.setCheck(false);
                                        }
                                        for (int j = 0; j < layout.getChildCount(); j++) {
                                            View parent = layout.getChildAt(j);
                                            ImageView card = (ImageView) parent.findViewById(R.id.iv_check);
                                            card.setImageResource(R.drawable.not_selected);
                                        }
                                        productsResult.getList().get(position).setCheck(true);
                                        ImageView cardOfCurrentParent = (ImageView) v.findViewById(R.id.iv_check);
                                        cardOfCurrentParent.setImageResource(R.drawable.selected);
                                    }
                                });
                            }
                            productsLoaded = true;
                        }
                    }
                }
            }
        });
    }

    /**
     * A failed product request shows the server message and blocks paying, since onClick requires
     * productsLoaded.
     */
    private void handlePaymentProductsError(final Result result) {
        ui(new Runnable() {
            @Override
            public void run() {
                fail(result.getMsg(OrderSubmitSuccessActivity.this));
                productsLoaded = false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Until the order is marked paid, runs on every return to the foreground, including coming
        // back from the WeChat, Alipay or LianLian app. Type "1" marks the order paid and opens
        // the success page. Type "2" re-enables paying.
        if (!paid) {
            queryOrderPayStatus(shoppingOrderId);
        }
    }

    /**
     * Asks the server whether the order is paid, sending the stored user id with the order id; the
     * answer goes to handleValidateResult and failures to handleValidateError.
     */
    private void queryOrderPayStatus(final String orderId) {
        cancelTask(VALIDATE_ORDER_PAY_TASK);
        executeRequest(new BackgroundExecutor.Task(VALIDATE_ORDER_PAY_TASK, 0, "") {
            @Override
            public void execute() {
                try {
                    ValidateOrderPayResult result = Ecommerce.getInstance(OrderSubmitSuccessActivity.this).validateOrderPay(
                            new IOrderParamSet.validateOrderPayParam(SharedPreferencesUtil.getUserId(OrderSubmitSuccessActivity.this),
                                    orderId));
                    handleValidateResult(result);
                } catch (EcommerceException e) {
                    handleValidateError(e.getResult());
                }
            }
        });
    }

    /**
     * The order is paid: the status checks stop and the countdown can no longer time it out.
     */
    private void markPaid() {
        paid = true;
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    private void handleValidateResult(ValidateOrderPayResult result) {
        // Type "1" means paid: the flag is set and the success page opens. Type "2" re-enables the
        // pay button. Any other type changes nothing.
        switch (result.getType()) {
            case "1":
                markPaid();
                startActivity(new Intent(OrderSubmitSuccessActivity.this, PaySuccessActivity.class));
                break;
            case "2":
                payEnabled = true;
                break;
        }
    }

    private void handleValidateError(final Result result) {
        ui(new Runnable() {
            @Override
            public void run() {
                // A failed status query re-enables paying, so the user can try again.
                payEnabled = true;
                fail(result.getMsg(OrderSubmitSuccessActivity.this));
            }
        });
    }


    /**
     * @desc 刷新获取订单详情（只用来获取倒计时的时间）
     */
    private void loadOrderDetails(final String orderId) {
        // Cancelling any pending detail request first means only the latest answer restarts the
        // countdown.
        cancelTask(GET_ORDER_DETAILS_TASK);
        executeRequest(new BackgroundExecutor.Task(GET_ORDER_DETAILS_TASK, 0, "") {
            @Override
            public void execute() {
                try {
                    // The answer goes to startCountdown; an EcommerceException only shows its
                    // message and keeps the current timer.
                    OrderDetailEntity entity = Ecommerce.getInstance(OrderSubmitSuccessActivity.this).getOrderDetails(
                            new IOrderParamSet.getOrderDetailsParam(SharedPreferencesUtil.getUserId(OrderSubmitSuccessActivity.this),
                                    orderId));
                    startCountdown(entity);
                } catch (EcommerceException e) {
                    handleOrderDetailsError(e.getResult());
                }
            }
        });
    }

    private void startCountdown(final OrderDetailEntity entity) {
        ui(new Runnable() {
            @Override
            public void run() {
                // A paid order has no pay time left to count down.
                if (paid || !TextUtils.equals("1", entity.getData().getOrderStatus())) {
                    return;
                }
                // Replaces the remaining time with the server's figure, in milliseconds as parsed
                // from getWaitingPayTimer.
                remainingTime = Long.parseLong(entity.getData().getWaitingPayTimer());
                LogUtils.d("BaseActivitytime", remainingTime + "");
                // The old timer is cancelled before a new one starts, so two timers never both
                // update the button or both reach onFinish.
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                    countdownTimer = null;
                }
                countdownTimer = new OrderCountdownTimer(remainingTime, 1000);
                countdownTimer.start();
            }
        });
    }

    private void handleOrderDetailsError(final Result result) {
        ui(new Runnable() {
            @Override
            public void run() {
                fail(result.getMsg(OrderSubmitSuccessActivity.this));
            }
        });
    }

    /**
     * 订单支付倒计时
     */
    class OrderCountdownTimer extends AdvancedCountdownTimer {
        public OrderCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        // 计时完瞬时调用
        @Override
        public void onFinish() {
            // The button keeps a 00:00 label and stops taking taps, so no payment can start while
            // the page closes.
            query.id(R.id.btn_pay_go).text("去支付(00:00)").clickable(false);
            // The page is finished first; then MainActivity and OrderDetailActivity are started,
            // the latter with an OrderEntity that Gson builds from JSON holding only the order id
            // and orderStatus "1".
            finish();

            // 订单支付超时
            startActivity(new Intent(OrderSubmitSuccessActivity.this, MainActivity.class));
            // OrderDetailActivity reads an OrderEntity under this key: the unpaid order, by its id.
            startActivity(new Intent(OrderSubmitSuccessActivity.this, OrderDetailActivity.class).putExtra(
                    "com.alrabex.smart.ui.activity.account.orders.OrderSubmitAcitivty.EXTRA_ORDER", new Gson().fromJson("{\"id\":\"" + shoppingOrderId + "\",\"orderStatus\":\"1\"}", OrderEntity.class)));
        }

        // 计时过程显示
        @Override
        public void onTick(long millisUntilFinished, int percent) {
            // Splits the remaining milliseconds into minutes and seconds. For 125400 ms: sec =
            // 125, min = 2, sec = 125 - 120 = 5, shown as "02:05".
            long sec=millisUntilFinished / 1000;
            long min= sec / 60;
            sec=sec-60*min;
            String seconds=""+sec;
            String minutes=""+min;
            // Single digits get a leading zero; minutes are never capped, so 65 minutes shows as
            // "65:00".
            if(String.valueOf(seconds).length()==1){
                seconds="0"+seconds;
            }
            if(String.valueOf(minutes).length()==1){
                minutes="0"+minutes;
            }
            query.id(R.id.btn_pay_go).text("去支付(" + minutes + ":" + seconds + ")");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                confirmLeave();
                break;
            case R.id.btn_pay_go:
                // After payment is confirmed, the button only reopens the success page.
                if (paid) {
                    Intent intent = new Intent(OrderSubmitSuccessActivity.this, PaySuccessActivity.class);
                    startActivity(intent);
                } else if(paymentProducts != null) {
                    // Both the reentry guard and a drawn product list are needed. payEnabled is
                    // cleared before any request so repeated taps do not start a second payment.
                    if (payEnabled && productsLoaded) {
                        payEnabled = false;
                        // The result handlers for Alipay and LianLian read this value back:
                        // "FROM_PURCHASE" makes them open PaySuccessActivity.
                        SharedPreferencesUtil.saveFromWherePay(this, "FROM_PURCHASE");
                        for (PaymentProductsEntity entity : paymentProducts) {
                            if (entity.getIsCheck()) {
                                // Product type "1000" pays through WeChat, "2000" through Alipay
                                // and "3000" through LianLian. With any other type nothing starts
                                // and payEnabled stays false until a status check or error
                                // re-enables it.
                                switch (entity.getProductType()) {
                                    case "1000":
                                        payWithWeChat();
                                        break;
                                    case "2000":
                                        payWithAliPay();
                                        break;
                                    case "3000":
                                        payWithLianLian();
                                        break;
                                }
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * @desc 确认是否离开当前页面
     */
    private void confirmLeave() {
        // A long joined with "" is never empty, so the confirmation dialog is always shown.
        if (!TextUtils.isEmpty(remainingTime + "")) {
            // 弹出对话框选择是否离开
            new AlertDialog.Builder(OrderSubmitSuccessActivity.this).setTitle(getString(R.string.confirm_leave_pay_page))
                    .setMessage(R.string.pay_soon).setPositiveButton(getString(R.string.continue_to_pay), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).setNegativeButton(getString(R.string.confirm_to_leave), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(OrderSubmitSuccessActivity.this, MainActivity.class));
                            finish();

                        }
                    }).setCancelable(false).show();
        }
    }

    /**********************************************************************************************
     * 调起微信支付 1000
     *********************************************************************************************/

    private void payWithWeChat() {
        // The API object is created without an app id. A missing WeChat app or one too old to pay
        // both re-enable paying and show a message, with no server request sent.
        wxApi = WXAPIFactory.createWXAPI(OrderSubmitSuccessActivity.this, null);

        if (!wxApi.isWXAppInstalled()) {
            payEnabled = true;
            fail(getString(R.string.no_install_wechat));
        } else if (!wxApi.isWXAppSupportAPI()) {
            payEnabled = true;
            fail(getString(R.string.current_wechat_version_not_support_pay));
        } else {
            // Asks the server for a WeChat prepay order for this order id with pay type "1000";
            // success goes to launchWeChatPay, failures to handlePayFailure.
            cancelTask(WECHAT_PAY_TASK);
            executeRequest(new BackgroundExecutor.Task(WECHAT_PAY_TASK, 0, "") {
                @Override
                public void execute() {
                    try {
                        // The yuan amount string is sent in whole cents, so "12.50" becomes
                        // "1250". The product is rounded to the nearest whole cent before the int
                        // cast.
                        double cent = Double.valueOf(paymentAmount) * 100;
                        int finalAmount = (int) Math.round(cent);
                        WeChatPayEntity result = Ecommerce.getInstance(OrderSubmitSuccessActivity.this).startWeChatPay(
                                new IOrderParamSet.startPayParams(SharedPreferencesUtil.getUserId(OrderSubmitSuccessActivity.this), String
                                        .valueOf(finalAmount), shoppingOrderId, "1000", "1"));
                        launchWeChatPay(result);
                    } catch (EcommerceException e) {
                        handleWeChatPayError(e.getResult());
                    }
                }
            });
        }
    }

    private void launchWeChatPay(WeChatPayEntity result) {
        // Stores the current order id in shared preferences before handing over to WeChat.
        SharedPreferencesUtil.saveOrderID(this,shoppingOrderId);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        String appId = result.getAppid();
        String partnerId = result.getPartnerid();
        String prepayId = result.getPrepayid();
        String packageValue = result.getPackageX();
        String nonceStr = result.getNoncestr();
        String timeStamp = result.getTimestamp();
        String sign = result.getSign();
        // Builds the pay request from the server's signed fields, copied unchanged. This activity
        // learns the outcome through the status check in onResume when it returns to the
        // foreground.
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        wxApi.sendReq(req);
    }

    /**
     * WeChat request errors get the same handling as the other two providers.
     */
    private void handleWeChatPayError(Result result) {
        handlePayFailure(result);
    }

    /**********************************************************************************************
     * 调起连连支付3000
     *********************************************************************************************/
    private void payWithLianLian() {
        // Same flow as WeChat with pay type "3000": the amount goes in cents, and the server's
        // answer goes to launchLianLianPay or, on error, to handlePayFailure.
        cancelTask(LIANLIAN_PAY_TASK);
        executeRequest(new BackgroundExecutor.Task(LIANLIAN_PAY_TASK, 0, "") {
            @Override
            public void execute() {
                try {
                    double cent = Double.valueOf(paymentAmount) * 100;
                    int finalAmount = (int) Math.round(cent);
                    LianLianPayEntity result = Ecommerce.getInstance(OrderSubmitSuccessActivity.this).startLianLianPay(
                            new IOrderParamSet.startPayParams(SharedPreferencesUtil.getUserId(OrderSubmitSuccessActivity.this), String
                                    .valueOf(finalAmount), shoppingOrderId, "3000", "1"));
                    launchLianLianPay(result);
                } catch (EcommerceException e) {
                    handleLianLianPayError(e.getResult());
                }
            }
        });
    }

    private void launchLianLianPay(final LianLianPayEntity result) {
        ui(new Runnable() {
            @Override
            public void run() {
                SharedPreferencesUtil.saveOrderID(OrderSubmitSuccessActivity.this,shoppingOrderId);
                // Serializes the server's order fields to a JSON string for the LianLian SDK; the
                // value 2 passed to pay matches the only what value lianLianPayHandler acts on.
                String orderInfo = BaseHelper.toJSONString(buildPayOrder(result));
                MobileSecurePayer msp = new MobileSecurePayer();
                msp.pay(orderInfo, lianLianPayHandler, 2, OrderSubmitSuccessActivity.this, false);
            }
        });
    }

    /**
     * Copies each field of the server response unchanged into the SDK's order object, including
     * the signature computed by the server.
     */
    private PayOrder buildPayOrder(LianLianPayEntity entity) {
        PayOrder payOrder = new PayOrder();
        payOrder.setBusi_partner(entity.getBusi_partner());// 商户业务类型
        payOrder.setNo_order(entity.getNo_order());// 商户订单号
        payOrder.setDt_order(entity.getDt_order());// 支付日期时间
        payOrder.setName_goods(entity.getName_goods());// 商品名称
        payOrder.setNotify_url(entity.getNotify_url());// 交易结果通知地址
        payOrder.setSign_type(entity.getSign_type());// 签名方式
        payOrder.setUser_id(entity.getUser_id());// 商户唯一用户编号
        payOrder.setMoney_order(entity.getMoney_order());
        payOrder.setRisk_item(entity.getRisk_item());// 风险控制参数
        payOrder.setOid_partner(entity.getOid_partner());// 商户编号
        payOrder.setSign(entity.getSign());//签名
        return payOrder;
    }

    private void handleLianLianPayError(Result result) {
        handlePayFailure(result);
    }

    /**
     * Built with the no-argument Handler constructor while the activity is created, so its
     * messages are handled on the main thread.
     */
    private Handler lianLianPayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String strRet = (String) msg.obj;
            switch (msg.what) {
                case 2:
                    // ret_code "0000" is success, "2008" is still processing and keeps paying
                    // disabled, "1006" is a user cancel that re-enables paying; every other code
                    // shows ret_msg and re-enables paying.
                    JSONObject objContent = BaseHelper.string2JSON(strRet);
                    String retCode = objContent.optString("ret_code");
                    String retMsg = objContent.optString("ret_msg");
                    if ("0000".equals(retCode)) {
                        // 支付成功，按支付来源处理
                        String from = SharedPreferencesUtil.getFromWherePay(OrderSubmitSuccessActivity.this);
                        // The source saved in onClick decides the follow-up: "FROM_PURCHASE" opens
                        // the success page, while the two other known sources finish this page; an
                        // unknown value does nothing.
                        switch (from) {
                            case "FROM_PURCHASE":
                                startActivity(new Intent(OrderSubmitSuccessActivity.this, PaySuccessActivity.class));
                                break;
                            case "FROM_SMART_BEAN":
                                finish();
                                break;
                            case "FROM_HTML":
                                finish();
                                break;
                        }
                    } else if ("2008".equals(retCode)) {
                        // 处理中
                        payEnabled = false;
                        fail(getString(R.string.pay_result_checking));
                    } else if ("1006".equals(retCode)) {
                        // 用户中途取消
                        payEnabled = true;
                        fail(getString(R.string.pay_result_cancel));
                    } else {
                        // 其他错误
                        LogUtils.d("BaseActivity", retCode + "==" + retMsg);
                        payEnabled = true;
                        fail(retMsg);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**********************************************************************************************
     * 调起支付宝2000
     *********************************************************************************************/
    private void payWithAliPay() {
        // Same flow as the other providers with pay type "2000"; the server's answer carries the
        // order string for the Alipay SDK.
        cancelTask(ALI_PAY_TASK);
        executeRequest(new BackgroundExecutor.Task(ALI_PAY_TASK, 0, "") {
            @Override
            public void execute() {
                try {
                    double cent = Double.valueOf(paymentAmount) * 100;
                    int finalAmount = (int) Math.round(cent);
                    AliPayEntity result = Ecommerce.getInstance(OrderSubmitSuccessActivity.this).startALiPay(
                            new IOrderParamSet.startPayParams(SharedPreferencesUtil.getUserId(OrderSubmitSuccessActivity.this), String
                                    .valueOf(finalAmount), shoppingOrderId, "2000", "1"));
                    launchAliPay(result);
                } catch (EcommerceException e) {
                    handleAliPayError(e.getResult());
                }
            }
        });
    }

    private void launchAliPay(final AliPayEntity result) {
        ui(new Runnable() {
            @Override
            public void run() {
                SharedPreferencesUtil.saveOrderID(OrderSubmitSuccessActivity.this,shoppingOrderId);
                final String orderInfo = result.getOrderInfo();
                // payV2 blocks until the Alipay flow ends, so it runs on a new thread and its
                // result map is posted to aliPayHandler on the main thread.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // 构造PayTask 对象
                        PayTask alipay = new PayTask(OrderSubmitSuccessActivity.this);
                        // 调用支付接口，获取支付结果
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Log.i("msp", result.toString());
                        Message msg = new Message();
                        msg.obj = result;
                        aliPayHandler.sendMessage(msg);
                    }
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        });
    }

    private void handleAliPayError(Result result) {
        handlePayFailure(result);
    }

    private Handler aliPayHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            // resultStatus drives the outcome: "9000" follows the same pay-source switch as
            // LianLian, "8000" keeps paying disabled, "6001" and every other status re-enable
            // paying with a message.
            AliPayPayResultEntity payResult = new AliPayPayResultEntity((Map<String, String>) msg.obj);
            // 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
            String resultInfo = payResult.getResult();// 同步返回需要验签的信息
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为“9000”则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                String from = SharedPreferencesUtil.getFromWherePay(OrderSubmitSuccessActivity.this);
                switch (from) {
                    case "FROM_PURCHASE":
                        startActivity(new Intent(OrderSubmitSuccessActivity.this, PaySuccessActivity.class));
                        break;
                    case "FROM_SMART_BEAN":
                        finish();
                        break;
                    case "FROM_HTML":
                        finish();
                        break;
                }
            } else if (TextUtils.equals(resultStatus, "8000")) {
                // 支付结果确认中
                payEnabled = false;
                fail(getString(R.string.pay_result_checking));
            } else if (TextUtils.equals(resultStatus, "6001")) {
                // 用户取消支付
                payEnabled = true;
                fail(getString(R.string.pay_result_cancel));
            } else {
                // 其他错误
                payEnabled = true;
                fail(getString(R.string.pay_result_error));
            }
        }
    };

    /**
     * Shared error path for all three pay requests. Rescode "00002" is handled as an order that is
     * already paid: markPaid, show the message, then open MainActivity and PaySuccessActivity; any
     * other code only shows the message.
     */
    private void handlePayFailure(final Result result) {
        ui(new Runnable() {
            @Override
            public void run() {
                payEnabled = true;
                if (TextUtils.equals(result.getRescode(), "00002")) {
                    markPaid();
                    fail(result.getMsg(OrderSubmitSuccessActivity.this));
                    startActivity(new Intent(OrderSubmitSuccessActivity.this, MainActivity.class));
                    startActivity(new Intent(OrderSubmitSuccessActivity.this, PaySuccessActivity.class));
                } else {
                    fail(result.getMsg(OrderSubmitSuccessActivity.this));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps it from ticking on a destroyed page or starting activities
        // from onFinish.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The back key asks for the same confirmation as the back arrow, so leaving always goes
        // through the dialog.
        confirmLeave();
    }

}
