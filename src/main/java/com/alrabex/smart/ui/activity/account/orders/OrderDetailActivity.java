/*
 * Shows one order's details and offers the actions its status allows. The order comes from the
 * EXTRA_ORDER intent extra, and contentView starts the detail request. Results are reported
 * through the on...Success and on...Failed callbacks, and each of them wraps its work in a
 * Runnable passed to ui. bindOrderStatus fills labels, buttons, goods and totals from order and
 * detail, and onClick maps each button to undo, tracking, removal, payment or confirm by status.
 * setLoading keeps one progress dialog that all requests share.
 */
package com.alrabex.smart.ui.activity.account.orders;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import com.androidquery.AQuery;
import com.alrabex.smart.R;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.base.BaseActivity;
import com.alrabex.smart.entity.ConfirmShoppingOrderEntityResult;
import com.alrabex.smart.entity.OrderDetailEntity;
import com.alrabex.smart.entity.OrderEntity;
import com.alrabex.smart.entity.RemoveShoppingOrderEntity;
import com.alrabex.smart.entity.ShoppingOrderDetailEntity;
import com.alrabex.smart.entity.UndoOrderByIdEntity;
import com.alrabex.smart.ui.activity.account.QueryExpressInfoActivity;
import com.alrabex.smart.utils.FormatUtil;
import com.alrabex.smart.views.LoadProgressDialog;

public class OrderDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Key for the serialized OrderEntity; contentView reads the extra using this same literal
     * string.
     */
    public static final String EXTRA_ORDER = "com.alrabex.smart.ui.activity.account.orders.OrderSubmitAcitivty.EXTRA_ORDER";
    /**
     * Detail response; bindOrderStatus and the tracking branch of onClick read it.
     */
    OrderDetailEntity detail;
    /**
     * Order taken from the intent; its status string must parse as an int and decides which labels
     * and actions appear.
     */
    OrderEntity order;
    SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private AQuery query;
    private LoadProgressDialog loadingDialog;
    private ScrollView scrollView;

    /**
     * Called from the right button of a status-3 order, labelled confirm_receipt, to run the
     * confirm task; the same id is passed to cancelTask just before the new task is queued.
     */
    private void bindContext() {
        setLoading(true);
        cancelTask("TASK_ID_CONFIRM_SHOPPING_ORDER");
        executeRequest(new ConfirmOrderTask(this, "TASK_ID_CONFIRM_SHOPPING_ORDER", 0, ""));
    }

    void onConfirmFailed(Result result) {
        ui(new FailureMessageRunnable(this, result));
    }

    /**
     * On success this hides the dialog, reports confirm_success through success() and finishes the
     * activity; the remove and undo callbacks below take the same steps with their own messages.
     */
    void onConfirmSuccess(ConfirmShoppingOrderEntityResult confirmShoppingOrderEntityResult) {
        ui(new Runnable() {
            @Override
            public void run() {
                setLoading(false);
                success(getString(R.string.confirm_success));
                finish();
            }
        });
    }

    void onDetailLoaded(OrderDetailEntity result) {
        ui(new OrderDetailRunnable(this, result));
    }

    void onRemoveSuccess(RemoveShoppingOrderEntity removeShoppingOrderEntity) {
        ui(new Runnable() {
            @Override
            public void run() {
                setLoading(false);
                success(getString(R.string.remove_success));
                finish();
            }
        });
    }

    void onUndoSuccess(UndoOrderByIdEntity undoOrderByIdEntity) {
        ui(new Runnable() {
            @Override
            public void run() {
                setLoading(false);
                success(getString(R.string.undo_success));
                finish();
            }
        });
    }

    /**
     * Creates the dialog lazily, once, and touches outside it do not cancel it; after that, only a
     * change of state shows or dismisses it. So the two setLoading(true) calls made by contentView
     * and then loadDetail show it once.
     */
    void setLoading(boolean isLoading) {
        if (this.loadingDialog == null) {
            this.loadingDialog = LoadProgressDialog.creatCustomDialog(this, "");
            this.loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (isLoading && !this.loadingDialog.isShowing()) {
            this.loadingDialog.show();
        } else if (!isLoading && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    private void removeOrder() {
        setLoading(true);
        cancelTask("TASK_ID_REMOVE_ORDER_BY_ID");
        executeRequest(new RemoveOrderTask(this, "TASK_ID_REMOVE_ORDER_BY_ID", 0, ""));
    }

    final void onRemoveFailed(Result result) {
        ui(new ErrorMessageRunnable(this, result));
    }

    private void undoOrder() {
        setLoading(true);
        cancelTask("TASK_ID_UNDO_ORDER_BY_ID");
        executeRequest(new UndoOrderTask(this, "TASK_ID_UNDO_ORDER_BY_ID", 0, ""));
    }

    final void onUndoFailed(Result result) {
        ui(new UndoOrderFailRunnable(this, result));
    }


    /**
     * Used both for the first load in contentView and by onRefresh.
     */
    private void loadDetail() {
        setLoading(true);
        cancelTask("TASK_ID_GET_ORDER_DETAILS");
        executeRequest(new LoadOrderDetailTask(this, "TASK_ID_GET_ORDER_DETAILS", 0, ""));
    }

    final void onDetailFailed(Result result) {
        ui(new RefreshFailedRunnable(this, result));
    }

    /**
     * Reads both order and detail, so both must be non-null. A status that is not an int makes
     * parseInt throw NumberFormatException; a status outside 1 to 6 matches no case, so the status
     * views stay unchanged while the goods and totals below are still bound.
     */
    final void bindOrderStatus() {
        switch (Integer.parseInt(this.order.getOrderStatus())) {
            case 1:
                // The waiting-pay timer is taken as milliseconds and cut to whole minutes by
                // integer division; e.g. "900000" gives 900000 / 1000 / 60 = 15, and "119999"
                // gives 1.
                this.query.id(R.id.status).text(getString(R.string.order_status_1)).id(R.id.paySpan).text("剩余付款时间: " + ((Long.parseLong(this.detail.getData().getWaitingPayTimer()) / 1000) / 60) + "分钟").id(R.id.left).text(this.mContext.getString(R.string.cancel_order)).clicked(this).id(R.id.right).text(this.mContext.getString(R.string.go_pay)).clicked(this);
                break;
            case 2:
                // Status 2 shows the payment time and hides both action buttons.
                this.query.id(R.id.status).text(getString(R.string.order_status_2)).id(R.id.paySpan).text(getString(R.string.wait_shipped)).id(R.id.paidTimeLabel).visibility(View.VISIBLE).id(R.id.paidTime).text(this.detail.getData().getPaymentTimeStr()).id(R.id.left).visibility(View.GONE).id(R.id.right).visibility(View.GONE);
                break;
            case 3:
                // The shipped time is converted from milliseconds to seconds for
                // FormatUtil.getStrOfSeconds, e.g. "86400000" passes 86400; a null or empty value
                // uses fixed text instead, so parseLong never sees it.
                String expressTimeStr = this.detail.getData().getShippedTime();
                if (TextUtils.isEmpty(expressTimeStr)) {
                    expressTimeStr = "0天0时0分钟";
                } else {
                    expressTimeStr = FormatUtil.getStrOfSeconds(Long.parseLong(expressTimeStr) / 1000);
                }
                // Left opens logistics tracking and right confirms receipt; both go through
                // onClick.
                this.query.id(R.id.status).text(getString(R.string.order_status_3)).id(R.id.paidTimeLabel).visibility(View.VISIBLE).id(R.id.paidTime).text(this.detail.getData().getPaymentTimeStr()).id(R.id.shipSpan).visibility(View.VISIBLE).id(R.id.paySpan).visibility(View.VISIBLE).text("还剩" + expressTimeStr + "自动确认").id(R.id.deliverTime).text(this.detail.getData().getDeliverGoodsTimeStr()).id(R.id.left).text(this.mContext.getString(R.string.track_logistics)).clicked(this).id(R.id.right).text(this.mContext.getString(R.string.confirm_receipt)).clicked(this);
                break;
            case 4:
                // Status 4 shows the payment, delivery and receipt times, hides the right button
                // and turns the left one into removal.
                this.query.id(R.id.status).text(getString(R.string.order_status_4)).id(R.id.paySpan).visibility(View.GONE).id(R.id.paidTimeLabel).visibility(View.VISIBLE).id(R.id.paidTime).text(this.detail.getData().getPaymentTimeStr()).id(R.id.shipSpan).visibility(View.VISIBLE).id(R.id.deliverTime).text(this.detail.getData().getDeliverGoodsTimeStr()).id(R.id.receiptTimeLabel).visibility(View.VISIBLE).id(R.id.receiptTime).text(this.detail.getData().getReceiptGoodsTimeStr()).id(R.id.right).visibility(View.GONE).id(R.id.left).text(this.mContext.getString(R.string.remove_order)).clicked(this);
                break;
            case 5:
                // Status 5 puts the update time in the receipt-time slot and offers only removal.
                this.query.id(R.id.status).text(getString(R.string.order_status_5)).id(R.id.paySpan).visibility(View.GONE).id(R.id.receiptTimeLabel).visibility(View.VISIBLE).id(R.id.receiptTime).text(this.detail.getData().getUpdateTimeStr()).id(R.id.right).visibility(View.GONE).id(R.id.left).text(this.mContext.getString(R.string.remove_order)).clicked(this);
                break;
            case 6:
                this.query.id(R.id.status).text(getString(R.string.order_status_5)).id(R.id.paySpan).visibility(View.GONE).id(R.id.left).visibility(View.GONE);
                this.query.id(R.id.right).visibility(View.GONE);
                break;
        }
        // The goods adapter is rebuilt on every bind from the detail's item list.
        OrderGoodsAdapter adapter = new OrderGoodsAdapter(this, R.layout.item_order_good2, this.detail.getData().getShoppingOrderDetailDto());
        this.recyclerView.setAdapter(adapter);
        // Amounts are formatted by FormatUtil.getFormateMoney and prefixed with ¥; the order id
        // and creation time come from detail, not from order.
        this.query.id(R.id.name).text(this.detail.getData().getOrderAddressUsrName()).id(R.id.phone).text(this.detail.getData().getOrderAddressUsrMobile()).id(R.id.address).text(this.detail.getData().getOrderAddress()).id(R.id.name).text(this.detail.getData().getOrderAddressUsrName()).id(R.id.costGoods).text("¥ " + FormatUtil.getFormateMoney(this.detail.getData().getGoodsTotalAmount())).id(R.id.costExpress).text("¥ " + FormatUtil.getFormateMoney(this.detail.getData().getTranTotalAmount())).id(R.id.actualCost).text("¥ " + FormatUtil.getFormateMoney(this.detail.getData().getPaymentAmount())).id(R.id.orderId).text(this.detail.getData().getId()).id(R.id.createTime).text(this.detail.getData().getCreateTimeStr());
    }

    @Override
    public void contentView() {
        setContentView(R.layout.activity_order_detail);
        this.query = new AQuery(this);
        this.query.id(R.id.back).clicked(this).id(R.id.title).text(R.string.order_detail).id(R.id.confirm).visibility(View.GONE);
        this.refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        this.refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        this.refreshLayout.setOnRefreshListener(this);
        this.scrollView = (ScrollView) findViewById(R.id.scroll_view);
        this.scrollView.smoothScrollBy(0, 0);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler);
        // reverseLayout is true, so the first goods item is drawn at the bottom.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
        // Without the extra, order stays null and no detail request is made.
        if (getIntent().getSerializableExtra("com.alrabex.smart.ui.activity.account.orders.OrderSubmitAcitivty.EXTRA_ORDER") != null) {
            this.order = (OrderEntity) getIntent().getSerializableExtra("com.alrabex.smart.ui.activity.account.orders.OrderSubmitAcitivty.EXTRA_ORDER");
            setLoading(true);
            loadDetail();
        }
    }

    @Override
    public void onClick(View view) {
        // Both buttons branch on the status again so that each action matches the label
        // bindOrderStatus gave it; a status without a case does nothing.
        switch (view.getId()) {
            case R.id.left:
                switch (Integer.parseInt(this.order.getOrderStatus())) {
                    case 1:
                        undoOrder();
                        return;
                    case 3:
                        // Tracking needs at least one goods item. The express company code and
                        // order id come from the first item only and are passed under the
                        // EXPRESS_COMPANY_CODE and EXPRESS_ORDER_ID keys, and with no items the
                        // click is ignored.
                        if (!(this.detail == null || this.detail.getData() == null || this.detail.getData().getShoppingOrderDetailDto() == null || this.detail.getData().getShoppingOrderDetailDto().size() <= 0)) {
                            String expressCode = ((ShoppingOrderDetailEntity) this.detail.getData().getShoppingOrderDetailDto().get(0)).getExpressCompanyCode();
                            String expressId = ((ShoppingOrderDetailEntity) this.detail.getData().getShoppingOrderDetailDto().get(0)).getExpressOrderId();
                            Intent intent = new Intent(this, QueryExpressInfoActivity.class);
                            intent.putExtra("EXPRESS_COMPANY_CODE", expressCode);
                            intent.putExtra("EXPRESS_ORDER_ID", expressId);
                            startActivity(intent);
                            return;
                        }
                        return;
                    case 4:
                    case 5:
                        removeOrder();
                        return;
                    default:
                        return;
                }
            case R.id.right:
                switch (Integer.parseInt(this.order.getOrderStatus())) {
                    case 1:
                        // Opens the payment screen with the whole order as its extra.
                        Intent intent1 = new Intent(this, OrderSubmitSucessActivity.class);
                        intent1.putExtra(OrderSubmitSucessActivity.EXTRA, this.order);
                        startActivity(intent1);
                        return;
                    case 3:
                        bindContext();
                        return;
                    default:
                        return;
                }
            case R.id.back:
                onBackPressed();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(67108864);
        }
    }

    /**
     * Pull-to-refresh reloads the detail under the same task id as the first load.
     */
    @Override
    public void onRefresh() {
        loadDetail();
    }
}
