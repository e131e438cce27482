/*
 * Shows one item from an order and lets the user request after-sales service for it. onCreate
 * fills in the name, attributes, price and first image from the ShoppingOrderDetailEntity passed
 * in the intent. The minus and plus buttons move a quantity between 1 and the ordered count, and a
 * text watcher shows the length of the issue text. Submitting shows a progress dialog and runs a
 * background task that sends the order id, item id, quantity, issue text and stored user id.
 * Success shows the server message and closes the screen; failure shows the message and keeps the
 * screen open.
 */
package com.alrabex.smart.ui.activity;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.alrabex.smart.R;
import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.api.user.IUserParamSet;
import com.alrabex.smart.base.BaseActivity;
import com.alrabex.smart.entity.ShoppingOrderDetailEntity;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.FormatUtil;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.HelpUtils;
import com.alrabex.smart.utils.SharedPreferencesUtil;

/**
 * 申请售后页面
 */
public class ApplyCustomerServerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent key for the ShoppingOrderDetailEntity; onCreate reads it without a null check, so
     * callers must supply it.
     */
    public static final String EXTRA_ORDER_DETAIL = "com.alrabex.smart.ui.activity.ApplyCustomerServerActivity.EXTRA_ORDER_DETAIL";
    private static final String SUBMIT_APPLY_TASK_ID = "TASK_ID_SUBMIT_APPLY";

    private AQuery queryHelper;
    private ShoppingOrderDetailEntity orderDetail;
    /**
     * Number of units to claim; it starts at 1, and onClick keeps it between 1 and the ordered
     * item count.
     */
    private int quantity = 1;
    private ImageView productImage;
    private EditText issueInput;
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        orderDetail = (ShoppingOrderDetailEntity) getIntent().getSerializableExtra(EXTRA_ORDER_DETAIL);
        // queryHelper and productImage are assigned in contentView, so this line relies on that
        // having run during super.onCreate.
        queryHelper.id(R.id.product_name).text(orderDetail.getGoodsItemName())
                .id(R.id.attrs).text(HelpUtils.getKeyValue(orderDetail.getGoodsItemDto().getItemColorValue()))
                .id(R.id.tv_price).text("\u00A5 " + FormatUtil.getFormateMoney(orderDetail.getGoodsItemPrice()));
        // The image field is split into an array and only its first URL is loaded; with no URLs
        // the image view is left untouched.
        if (HelpUtils.convertStrToArray(orderDetail.getGoodsItemDto().getImgUrls()).length > 0) {
            GlideUtil.setGoodsSmallImageWithUrl(this, productImage, HelpUtils.convertStrToArray(orderDetail.getGoodsItemDto().getImgUrls())[0]);
        }
    }

    @Override
    public void contentView() {
        setContentView(R.layout.layout_activity_apply_customer_service);
        queryHelper = new AQuery(this);
        queryHelper.id(R.id.menu_title).visibility(View.GONE).id(R.id.center_title).text(getString(R.string.apply_customer_server)).
                id(R.id.img_back).clicked(this).
                id(R.id.tv_mall_goods_details_down).clicked(this).
                id(R.id.tv_mall_goods_details_up).clicked(this).
                id(R.id.submit_btn).clicked(this);
        productImage = (ImageView) findViewById(R.id.iv_order);
        issueInput = (EditText) findViewById(R.id.issue_declare);
        issueInput.addTextChangedListener(issueTextWatcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_mall_goods_details_down:
                // The minus button stops at 1, and the count label is rewritten only when the
                // value actually changes.
                if (quantity != 1) {
                    quantity--;
                    queryHelper.id(R.id.tv_mall_goods_details_num).text(String.valueOf(quantity));
                }
                break;
            case R.id.tv_mall_goods_details_up:
                // The plus button stops at the ordered count, which is parsed from the entity's
                // string; for an order of 3, presses go 1, 2, 3 and then do nothing.
                if (quantity != Integer.valueOf(orderDetail.getGoodsItemNum())) {
                    quantity++;
                    queryHelper.id(R.id.tv_mall_goods_details_num).text(String.valueOf(quantity));
                }
                break;
            case R.id.submit_btn:
                submitApply();
                break;
        }
    }

    /**
     * 提交申请售后申请
     */
    private void submitApply() {
        // The dialog is shown before the task is queued so it covers the whole request; both
        // result paths hide it again.
        showProgress(true);
        executeRequest(new BackgroundExecutor.Task(SUBMIT_APPLY_TASK_ID, 0, "") {
            @Override
            public void execute() {
                try {
                    // Quantity is sent as a string and the fourth argument as an empty string; the
                    // returned Result goes straight to onSubmitSuccess.
                    onSubmitSuccess(Ecommerce.getInstance(ApplyCustomerServerActivity.this).submitApplyServer(new IUserParamSet.submitApplyServer(orderDetail.getShoppingOrderId(), orderDetail.getGoodsItemId(), String.valueOf(quantity), "", issueInput.getText().toString(), SharedPreferencesUtil.getUserId(ApplyCustomerServerActivity.this))));
                } catch (EcommerceException e) {
                    onSubmitFailure(e.getResult());
                }
            }
        });
    }

    private void onSubmitSuccess(final Result result) {
        showProgress(false);
        // This is called from the background task, so the message and finish() are posted through
        // ui(...).
        ui(new Runnable() {
            @Override
            public void run() {
                success(result.getMsg(ApplyCustomerServerActivity.this));
                finish();
            }
        });
    }

    private void onSubmitFailure(final Result result) {
        showProgress(false);
        ui(new Runnable() {
            @Override
            public void run() {
                fail(result.getMsg(ApplyCustomerServerActivity.this));
            }
        });
    }

    private TextWatcher issueTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Null or empty text shows 0, otherwise the character count; typing abc fills the
            // format with 3.
            if (s != null && !TextUtils.isEmpty(s.toString())) {
                queryHelper.id(R.id.text_num).text(String.format(getString(R.string.text_num_format), String.valueOf(s.length())));
            } else {
                queryHelper.id(R.id.text_num).text(String.format(getString(R.string.text_num_format), String.valueOf(0)));
            }
        }
    };

    /**
     * Creates the dialog once and reuses it; show and dismiss are called only when the state
     * differs, so repeated calls with the same flag do nothing.
     */
    private void showProgress(boolean show) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
        }
        if (show && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        if (!show && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
