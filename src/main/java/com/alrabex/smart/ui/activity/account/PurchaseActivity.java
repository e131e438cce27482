/*
 * Shows a top-up screen: the user picks one of six fixed amounts from a grid and a payment channel
 * from a list fetched from the server, then starts a WeChat, Alipay or LianLian payment for that
 * amount. contentView builds the grid and starts loadPaymentProducts, whose result fills a
 * LinearLayout and sets productsLoaded. The pay button is enabled only while the invoice box is
 * checked and products are loaded, and onClick also requires canPay. Each channel first requests
 * an order from Ecommerce in a background task, then passes the returned data to the channel SDK.
 * Outcomes come back through two Handlers and handlePayError, which update canPay, show a message
 * or close the screen; an ACTION_FINISH broadcast also closes it.
 */
package com.alrabex.smart.ui.activity.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.androidquery.AQuery;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import com.alrabex.smart.entity.HorizontalBean;
import com.alrabex.smart.entity.LianLianPayEntity;
import com.alrabex.smart.entity.PaymentProductsEntity;
import com.alrabex.smart.entity.PaymentProductsEntityResult;
import com.alrabex.smart.entity.WeChatPayEntity;
import com.alrabex.smart.ui.MainActivity;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.SharedPreferencesUtil;
import com.alrabex.smart.utils.SpacesItemDecoration;
import com.alrabex.smart.utils.alipayutils.AliPayPayResultEntity;
import com.alrabex.smart.utils.lianlianpayutils.BaseHelper;
import com.alrabex.smart.utils.lianlianpayutils.MobileSecurePayer;
import com.alrabex.smart.utils.lianlianpayutils.PayOrder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 充值界面
 *
 */
public class PurchaseActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Created in contentView and used afterwards to bind clicks, set texts and switch the pay
     * button's clickable state and background.
     */
    private AQuery aQuery;

    // 充值金额标签
    private String moneyLabels[] = new String[]{"1000", "2000", "5000", "10000", "20000", "50000"};
    // 充值金额数量，与标签一一对应
    private int moneyAmounts[] = new int[]{10, 20, 50, 100, 200, 500};

    // 充值金额标签列表
    private List<HorizontalBean> moneyItems = new ArrayList<>();
    // 适配器
    private BaseQuickAdapter<HorizontalBean> adapter;

    // 记录当前选中的充值金额标签索引
    private int selectedMoneyIndex;

    // 支付任务ID
    private static final String wechatPayTaskId = "TASK_ID_WECHAT_PAY";
    /**
     * Task ids are passed to cancelTask before each executeRequest, so a new request of one kind
     * first cancels an earlier task with the same id.
     */
    private static final String lianLianPayTaskId = "TASK_ID_LIANLIAN_PAY";
    private static final String aliPayTaskId = "TASK_ID_ALI_PAY";

    /**
     * Created anew on each payWithWeChat and reused by startWeChatPay2 to register and send the
     * request, so it must be set before that method runs.
     */
    private IWXAPI wxApi;

    /**
     * Any broadcast with this action closes an open instance through finishReceiver.
     */
    public static final String ACTION_FINISH = "com.alrabex.smart.FINISH";

    // 记录支付按钮状态
    private boolean canPay = true;

    private RecyclerView payMoneyRecyclerView;

    // 支付方式
    private List<PaymentProductsEntity> paymentProducts;
    private int selectedProductIndex;
    private static final String paymentProductsTaskId = "TASK_ID_GET_PAYMENT_PRODUCTS";

    // 支付方式列表加载状态
    private boolean productsLoaded = false;

    // 开发票
    private CheckBox invoiceCheckBox;
    private RecyclerView secondRecyclerView;

    /**
     * The finish receiver is registered here and unregistered in onDestroy, so it stays active for
     * the activity's whole lifetime.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 接收关闭广播
        IntentFilter intent = new IntentFilter();
        intent.addAction(ACTION_FINISH);
        registerReceiver(finishReceiver, intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen re-enables paying, including after a pending result or a WeChat
        // start left canPay false.
        canPay = true;
    }

    /**
     * Calls finish for every ACTION_FINISH broadcast, ignoring the intent's contents.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(finishReceiver);
    }

    /**
     * Sets the layout, wires clicks, fills and binds the amount grid, wires the invoice box, shows
     * the default amount, then starts loading payment channels. The pay button state is computed
     * only later, by the invoice listener and the product callbacks.
     */
    @Override
    public void contentView() {

        setContentView(R.layout.activity_purchase);

        // The translucent status bar flag is applied only on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Clicks on the pay button, the back arrow and the agreement link all go to onClick below.
        aQuery = new AQuery(this);

        //监听事件
        aQuery.id(R.id.tv_purchase).clicked(this)
                .id(R.id.img_back).clicked(this)
                .id(R.id.tv_one_pay_agreement).clicked(this);

        //初始化充值金额选项RecyclerView数据
        for (int j = 0; j < moneyLabels.length; j++) {
            // Only the first label starts checked, matching selectedMoneyIndex = 0 set below; the
            // two must agree or the grid and the shown price diverge.
            if (j == 0)
                moneyItems.add(new HorizontalBean(moneyLabels[j], true));
            else
                moneyItems.add(new HorizontalBean(moneyLabels[j], false));
        }

        // 充值选项RecyclerView
        payMoneyRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_pay_money);
        payMoneyRecyclerView.setHasFixedSize(true);
        // Three columns, so the six amounts form two rows.
        payMoneyRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        payMoneyRecyclerView.addItemDecoration(new SpacesItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.padding_micro),
                0
        ));

        // 发票
        invoiceCheckBox = (CheckBox) findViewById(R.id.cb_invoice);
        // Re-evaluates the pay button on each toggle; checking the box enables it only if products
        // already loaded, otherwise it stays gray.
        invoiceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same condition as in showPaymentProducts and showProductsError; all three must
                // change together.
                if (isChecked && productsLoaded) {
                    // 支付按钮可点击
                    aQuery.id(R.id.tv_purchase).clickable(true).background(R.drawable.bg_radius_small_retangle_yellow_main);
                } else {
                    aQuery.id(R.id.tv_purchase).clickable(false).background(R.drawable.bg_radius_small_retangle_trans_gray_no_stroke);
                }
            }
        });

        // 设置默认充值金额，同时更新界面显示
        selectedMoneyIndex = 0;
        // Shows the sign_rmb string plus the amount, e.g. 10 for index 0, while the grid tile
        // shows its label "1000".
        aQuery.id(R.id.tv_pay_money).text(getResources().getString(R.string.sign_rmb) + moneyAmounts[selectedMoneyIndex]);
        // Each tile's selected state and check mark come from HorizontalBean.isCheck, so changing
        // the flags and calling notifyDataSetChanged is what redraws the selection.
        adapter = new BaseQuickAdapter<HorizontalBean>(R.layout.layout_item_purchase_money, moneyItems) {
            @Override
            protected void convert(BaseViewHolder helper, HorizontalBean item) {
                bindMoney(helper, item);
            }

            protected void bindMoney(BaseViewHolder holder, HorizontalBean item) {
                if (item.isCheck()) {
                    holder.getConvertView().findViewById(R.id.rl_purchase_money).setSelected(true);
                    holder.setVisible(R.id.iv_check, true);
                } else {
                    holder.getConvertView().findViewById(R.id.rl_purchase_money).setSelected(false);
                    holder.setVisible(R.id.iv_check, false);
                }
                holder.setText(R.id.tv_money, item.getMoney());
            }
        };

        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the tile that is already selected does nothing. Example: from index 0,
                // tapping position 4 unchecks item 0, checks item 4 and shows 200.
                if (position != selectedMoneyIndex) {
                    // 取消旧的选择
                    moneyItems.get(selectedMoneyIndex).setCheck(false);
                    // 设置新的选项
                    selectedMoneyIndex = position;
                    moneyItems.get(position).setCheck(true);

                    // Redraws all tiles, since both the old and the new tile change.
                    adapter.notifyDataSetChanged();
                    aQuery.id(R.id.tv_pay_money).text(
                            getResources().getString(R.string.sign_rmb) + moneyAmounts[selectedMoneyIndex]
                    );
                }

            }
        });

        payMoneyRecyclerView.setAdapter(adapter);

        // 加载支付方式
        loadPaymentProducts();

    }

    // 加载支付方式
    private void loadPaymentProducts() {

        // Drops an earlier product request so only the latest one delivers its result.
        cancelTask(paymentProductsTaskId);
        // The server call runs in execute(); views are touched only by the methods it forwards to,
        // inside ui(...).
        executeRequest(new BackgroundExecutor.Task(paymentProductsTaskId, 0, "") {
            @Override
            public void execute() {
                try {
                    IEcommerceParam.getPaymentProductsParam params = new IEcommerceParam.getPaymentProductsParam("APP");
                    PaymentProductsEntityResult result = Ecommerce.getInstance(PurchaseActivity.this).getPaymentProducts(params);
                    // The result may be null or empty; showPaymentProducts checks for that.
                    showPaymentProducts(result);
                } catch (EcommerceException e) {
                    // The exception's Result supplies the message shown and leads to
                    // productsLoaded being false.
                    showProductsError(e.getResult());
                }
            }
        });

    }

    // 显示支付方式
    private void showPaymentProducts(final PaymentProductsEntityResult result) {
        ui(new Runnable() {
            @Override
            public void run() {
                // On a null or empty list this returns without touching productsLoaded or the pay
                // button, so both keep their earlier values.
                if (result == null || result.getList() == null || result.getList().size() == 0) return;
                paymentProducts = result.getList();
                // The first server entry becomes the default selection, even if its product type
                // is hidden from the list below.
                result.getList().get(0).setCheck(true);
                selectedProductIndex = 0;

                final LinearLayout layout = (LinearLayout) findViewById(R.id.ll_payment_product);
                // Clears earlier rows so a reload does not duplicate them.
                layout.removeAllViews();
                for (int i = 0; i < result.getList().size(); i++) {
                    // productType 为 3000 的支付方式不显示
                    if (TextUtils.equals(result.getList().get(i).getProductType(), "3000")) continue;

                    // An index into the full server list, counting skipped entries, so the
                    // listener sets the flag on the matching entity rather than on a layout child
                    // position.
                    final int position = i;
                    PaymentProductsEntity product = result.getList().get(i);
                    // Inflated without a parent, then attached by addView below.
                    View parentView = LayoutInflater.from(PurchaseActivity.this).inflate(R.layout.layout_item_payment_product, null);
                    ((TextView) parentView.findViewById(R.id.tv_payment)).setText(product.getProductName());
                    ImageView icon = (ImageView) parentView.findViewById(R.id.iv_payment);
                    GlideUtil.setImageWithUrlSmall(PurchaseActivity.this, icon, product.getIconUrl());
                    ImageView cb = (ImageView) parentView.findViewById(R.id.iv_check);
                    if (product.getIsCheck()) {
                        cb.setImageResource(R.drawable.selected);
                    } else {
                        cb.setImageResource(R.drawable.not_selected);
                    }
                    layout.addView(parentView);

                    // 最后一个支付方式下面不显示分割线
                    if (i == result.getList().size() - 1) {
                        // The divider is hidden for the entry at the end of the server list.
                        parentView.findViewById(R.id.view_divider).setVisibility(View.INVISIBLE);
                    } else {
                        parentView.findViewById(R.id.view_divider).setVisibility(View.VISIBLE);
                    }

                    // 点击监听
                    parentView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Single choice: every entity flag is cleared and every row icon reset
                            // before the tapped row is set, so after a tap only that entity is
                            // checked.
                            for (PaymentProductsEntity p : result.getList()) {
                                p.setCheck(false);
                            }
                            for (int i = 0; i < layout.getChildCount(); i++) {
                                ((ImageView) layout.getChildAt(i).findViewById(R.id.iv_check)).setImageResource(R.drawable.not_selected);
                            }
                            result.getList().get(position).setCheck(true);
                            ((ImageView) v.findViewById(R.id.iv_check)).setImageResource(R.drawable.selected);
                        }
                    });

                }

                // 标记为已加载支付方式
                productsLoaded = true;
                // Products are now loaded, so the button follows the invoice box alone.
                if (invoiceCheckBox.isChecked() && productsLoaded) {
                    // 支付按钮可点击
                    aQuery.id(R.id.tv_purchase).clickable(true).background(R.drawable.bg_radius_small_retangle_yellow_main);
                } else {
                    aQuery.id(R.id.tv_purchase).clickable(false).background(R.drawable.bg_radius_small_retangle_trans_gray_no_stroke);
                }
            }
        });
    }

    /**
     * Shows the server message and marks products as not loaded, which forces the pay button gray.
     */
    private void showProductsError(final Result result) {
        ui(new Runnable() {
            @Override
            public void run() {
                fail(result.getMsg(PurchaseActivity.this));

                // 标记为未加载支付方式
                productsLoaded = false;
                if (invoiceCheckBox.isChecked() && productsLoaded) {
                    // 支付按钮可点击
                    aQuery.id(R.id.tv_purchase).clickable(true).background(R.drawable.bg_radius_small_retangle_yellow_main);
                } else {
                    aQuery.id(R.id.tv_purchase).clickable(false).background(R.drawable.bg_radius_small_retangle_trans_gray_no_stroke);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_purchase:
                // All four conditions must hold or the tap does nothing; canPay stops a second
                // payment from starting while one is pending.
                if (invoiceCheckBox.isChecked() && paymentProducts != null && canPay && productsLoaded) {
                    for (final PaymentProductsEntity p : paymentProducts) {
                        if (p.getIsCheck()) {
                            // Dispatches on the productType of each checked entity; any type other
                            // than the three listed starts nothing.
                            switch (p.getProductType()) {
                                case "1000":
                                    // 微信支付
                                    payWithWeChat();
                                    break;
                                case "2000":
                                    // 支付宝支付
                                    payWithAliPay();
                                    break;
                                case "3000":
                                    // 连连支付
                                    payWithLianLian();
                                    break;
                            }
                        }
                    }
                }
                break;
            case R.id.tv_one_pay_agreement:   // 充值协议
                // Opens the recharge agreement page with its title from string resources.
                showWebPage(getString(R.string.smart_bean_charge_agreement), "http://www.app-host.example/toWebGoodsPage/rechargeService");
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    //支付宝支付----------------------------------------------------------------------------------

    private void payWithAliPay() {
        // The same pattern is used by all three channels: cancel the previous task of that
        // channel, then request an order in the background.
        cancelTask(aliPayTaskId);
        executeRequest(new BackgroundExecutor.Task(aliPayTaskId, 0, "") {
            @Override
            public void execute() {
                try {
                    // The amount is sent as 100 times the selected amount, e.g. 50 becomes "5000",
                    // the same text as its grid label.
                    int price = 100 * moneyAmounts[selectedMoneyIndex];
                    String pay = String.valueOf(price);
                    // Product type "2000" is the same code that routes to this method in onClick.
                    IOrderParamSet.startPayParams params = new IOrderParamSet.startPayParams(SharedPreferencesUtil.getUserId(PurchaseActivity.this), pay, null, "2000", "3");
                    AliPayEntity result = Ecommerce.getInstance(PurchaseActivity.this).startALiPay(params);
                    // A returned order goes to startAliPay; an EcommerceException goes through
                    // handlePayError.
                    startAliPay(result);
                } catch (EcommerceException e) {
                    onAliPayError(e.getResult());
                }
            }
        });

    }

    /**
     * Reads orderInfo on the UI thread, then runs the Alipay call on a new worker thread.
     */
    private void startAliPay(final AliPayEntity tn) {
        ui(new Runnable() {
            @Override
            public void run() {
                final String orderInfo = tn.getOrderInfo();
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(PurchaseActivity.this);
                        // payV2 blocks until the Alipay flow ends, which is why it runs on the
                        // thread started below and not on the UI thread.
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Log.i("msp", result.toString());

                        Message msg = new Message();
                        msg.obj = result;
                        // Passes the result map to payResultHandler so the outcome is handled on
                        // the main thread.
                        payResultHandler.sendMessage(msg);
                    }
                };

                // 在子线程中调用支付
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        });
    }

    /**
     * Alipay order errors share handlePayError with the other channels.
     */
    private void onAliPayError(Result result) {
        handlePayError(result);
    }

    /**
     * Created with the no-arg Handler constructor while the activity is constructed, so it handles
     * messages on the main looper.
     */
    private Handler payResultHandler = new Handler() {
        public void handleMessage(Message msg) {

            // 支付结果
            AliPayPayResultEntity payResult = new AliPayPayResultEntity((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();

            // 支付状态码
            String resultStatus = payResult.getResultStatus();
            // "9000" closes the screen only when getFromWherePay returns one of the two listed
            // values; any other value leaves it open.
            if (TextUtils.equals(resultStatus, "9000")) {
                switch (SharedPreferencesUtil.getFromWherePay(PurchaseActivity.this)) {
                    case "FROM_SMART_BEAN":
                        finish();
                        break;
                    case "FROM_HTML":
                        finish();
                        break;
                }
            } else if (TextUtils.equals(resultStatus, "8000")) {
                // "8000" shows the checking message and keeps canPay false until onResume, so no
                // second payment can start meanwhile.
                canPay = false;
                fail(getString(R.string.pay_result_checking));
            } else if (TextUtils.equals(resultStatus, "6001")) {
                // "6001" shows the cancel message and allows another attempt; every other status
                // shows the error message and allows one too.
                canPay = true;
                fail(getString(R.string.pay_result_cancel));
            } else {
                canPay = true;
                fail(getString(R.string.pay_result_error));
            }
        }
    };

    // 微信支付-------------------------------------------------------------------------------------------

    private void payWithWeChat() {

        // Set before the checks and the request, so further taps are ignored while this one runs.
        canPay = false;

        // 初始化
        wxApi = WXAPIFactory.createWXAPI(this, null);
        // 判断是否是安装
        if (!wxApi.isWXAppInstalled()) {
            fail(getString(R.string.no_install_wechat));
            return;
        }
        // 微信版本是否支持微信支付
        if (!wxApi.isWXAppSupportAPI()) {
            fail(getString(R.string.current_wechat_version_not_support_pay));
            return;
        }

        // Runs only after both WeChat checks pass.
        cancelTask(wechatPayTaskId);
        executeRequest(new BackgroundExecutor.Task(wechatPayTaskId, 0, "") {
            @Override
            public void execute() {
                try {
                    // Same amount rule as Alipay, e.g. amount 100 becomes "10000".
                    int price = 100 * moneyAmounts[selectedMoneyIndex];
                    String pay = String.valueOf(price);
                    IOrderParamSet.startPayParams params = new IOrderParamSet.startPayParams(SharedPreferencesUtil.getUserId(PurchaseActivity.this), pay, null, "1000", "3");
                    WeChatPayEntity result = Ecommerce.getInstance(PurchaseActivity.this).startWeChatPay(params);
                    // Called directly from execute(), not through ui(...); it only builds a PayReq
                    // and sends it through wxApi.
                    startWeChatPay2(result);
                } catch (EcommerceException e) {
                    onWeChatError(e.getResult());
                }
            }
        });
    }

    private void startWeChatPay2(WeChatPayEntity result) {
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // Each field the order server returned is copied into PayReq unchanged; the sign is
        // accepted as received, so the other values must not be altered.
        String appId = result.getAppid();
        String partnerId = result.getPartnerid();
        String prepayId = result.getPrepayid();
        String packageValue = result.getPackageX();
        String noncestr = result.getNoncestr();
        String timestamp = result.getTimestamp();
        String sign = result.getSign();

        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.packageValue = packageValue;
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.sign = sign;

        // The outcome of the WeChat flow is not received in this class; canPay stays false here
        // until onResume or an error resets it.
        wxApi.sendReq(request);
    }

    /**
     * WeChat order errors go to handlePayError, which sets canPay back to true.
     */
    private void onWeChatError(Result result) {
        handlePayError(result);
    }

    // 连连支付--------------------------------------------------------------------------------

    private void payWithLianLian() {
        // Unlike payWithWeChat, this path does not set canPay to false when it starts.
        cancelTask(lianLianPayTaskId);
        executeRequest(new BackgroundExecutor.Task(lianLianPayTaskId, 0, "") {
            @Override
            public void execute() {
                try {
                    // Same amount rule, e.g. amount 200 becomes "20000".
                    int price = 100 * moneyAmounts[selectedMoneyIndex];
                    String pay = String.valueOf(price);
                    IOrderParamSet.startPayParams params = new IOrderParamSet.startPayParams(SharedPreferencesUtil.getUserId(PurchaseActivity.this), pay, null, "3000", "3");
                    LianLianPayEntity result = Ecommerce.getInstance(PurchaseActivity.this).startLianLianPay(params);
                    // A returned order goes to startLianLianPay2; an EcommerceException goes
                    // through handlePayError.
                    startLianLianPay2(result);
                } catch (EcommerceException e) {
                    onLianLianError(e.getResult());
                }
            }
        });
    }

    private void startLianLianPay2(final LianLianPayEntity result) {
        ui(new Runnable() {
            @Override
            public void run() {

                // Builds the order on the UI thread and serializes it to JSON for
                // MobileSecurePayer.
                PayOrder order = buildPayOrder(result);
                String jsonOrder = BaseHelper.toJSONString(order);

                MobileSecurePayer msp = new MobileSecurePayer();
                // The 2 passed here is the message code that lianLianPayHandler handles in its
                // case 2; both must change together.
                msp.pay(jsonOrder, lianLianPayHandler, 2, PurchaseActivity.this, false);

            }
        });
    }

    // 包装支付订单
    private PayOrder buildPayOrder(LianLianPayEntity result) {
        // Each returned field is copied into PayOrder unchanged; none is computed locally.
        PayOrder po = new PayOrder();
        po.setBusi_partner(result.getBusi_partner());
        po.setNo_order(result.getNo_order());
        po.setDt_order(result.getDt_order());
        po.setName_goods(result.getName_goods());
        po.setNotify_url(result.getNotify_url());
        po.setSign_type(result.getSign_type());
        po.setUser_id(result.getUser_id());
        po.setMoney_order(result.getMoney_order());
        po.setRisk_item(result.getRisk_item());
        po.setOid_partner(result.getOid_partner());
        po.setSign(result.getSign());
        return po;
    }

    /**
     * LianLian order errors share handlePayError.
     */
    private void onLianLianError(Result result) {
        handlePayError(result);
    }


    /**
     * Like payResultHandler, runs on the main looper; only messages with what equal to 2 are
     * parsed.
     */
    private Handler lianLianPayHandler = new Handler() {
        public void handleMessage(Message msg) {
            // The cast runs before the switch, so every message sent to this handler must carry a
            // String or null.
            String strRet = (String) msg.obj;
            switch (msg.what) {
                // 支付结果回调
                case 2: {

                    JSONObject objContent = BaseHelper.string2JSON(strRet);
                    // ret_code alone picks the outcome; ret_msg is read but its value is not used.
                    String ret_code = objContent.optString("ret_code");
                    objContent.optString("ret_msg");

                    if ("0000".equals(ret_code)) {
                        // 支付成功

                        switch (SharedPreferencesUtil.getFromWherePay(PurchaseActivity.this)) {
                            case "FROM_SMART_BEAN":
                                finish();
                                break;
                            case "FROM_HTML":
                                finish();
                                break;
                        }

                    } else if ("2008".equals(ret_code)) {
                        // "2008" behaves like Alipay's "8000": checking message, canPay false
                        // until onResume.
                        canPay = false;
                        fail(getString(R.string.pay_result_checking));
                    } else if ("1006".equals(ret_code)) {
                        // "1006" behaves like Alipay's cancel status; every other code shows the
                        // error message.
                        canPay = true;
                        fail(getString(R.string.pay_result_cancel));
                    } else {
                        canPay = true;
                        fail(getString(R.string.pay_result_error));
                    }

                }
                break;
                default:
                    break;
            }
            // The message also goes on to the base Handler after being handled.
            super.handleMessage(msg);
        }
    };

    // 处理充值订单异常
    private void handlePayError(final Result result) {
        // Shared by all three channels for order-request failures; runs its work on the UI thread.
        ui(new Runnable() {
            @Override
            public void run() {

                // Re-enables paying on every outcome, including after WeChat had set canPay to
                // false.
                canPay = true;

                // Rescode "00002" arrives as an exception but is treated as success: its message
                // is shown through success and two activities are started.
                if (TextUtils.equals(result.getRescode(), "00002")) {
                    success(result.getMsg(PurchaseActivity.this));
                    // MainActivity is started first and SmartBeanActivity second, so
                    // SmartBeanActivity is launched last.
                    startActivity(new Intent(PurchaseActivity.this, MainActivity.class));
                    startActivity(new Intent(PurchaseActivity.this, SmartBeanActivity.class));
                } else {
                    fail(result.getMsg(PurchaseActivity.this));
                }

            }
        });
    }

}
