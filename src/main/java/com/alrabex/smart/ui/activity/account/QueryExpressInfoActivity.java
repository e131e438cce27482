/*
 * Shows the delivery tracking for an order. The order id and company code come from intent extras,
 * and the order id is shown in its view. The query then runs behind a loading dialog.
 * showExpressInfo and handleQueryFailure wrap their results in runnables for ui. addInfoRow
 * appends one inflated row per tracking entry to the UnderLineLinearLayout, colouring the first
 * entry differently from the rest.
 */
package com.alrabex.smart.ui.activity.account;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.alrabex.smart.R;
import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.base.BaseActivity;
import com.alrabex.smart.entity.QueryExpressInfoEntityResult;
import com.alrabex.smart.views.LoadProgressDialog;
import com.alrabex.smart.views.UnderLineLinearLayout;

public class QueryExpressInfoActivity extends BaseActivity implements View.OnClickListener {
    private AQuery query;
    private Ecommerce ecommerce;

    /**
     * Extra keys that a caller must set when it starts this screen.
     */
    public static final String EXPRESS_ORDER_ID = "EXPRESS_ORDER_ID";
    public static final String EXPRESS_COMPANY_CODE = "EXPRESS_COMPANY_CODE";

    private UnderLineLinearLayout expressInfoContainer;
    String companyCode, orderId;

    @Override
    public void contentView() {
        setContentView(R.layout.activity_query_express_info);

        // Status bar tint
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        expressInfoContainer = (UnderLineLinearLayout) findViewById(R.id.underline_layout);
    }

    final void addInfoRow(String data, String infoTyrPeStr, boolean isFirstInfoType) {
        // Inflates with the container as parent but without attaching, so the row gets the
        // container's layout params; addView at the end does the actual attaching.
        View infoRow = LayoutInflater.from(this).inflate(
                R.layout.item_express_info, expressInfoContainer, false);
        TextView expressInfoData = (TextView) infoRow
                .findViewById(R.id.tv_item_content);
        TextView expressInfoType = (TextView) infoRow
                .findViewById(R.id.tv_item_date);
        // The tv_item_content view gets data, and the tv_item_date view gets infoTyrPeStr.
        expressInfoData.setText(data);
        expressInfoType.setText(infoTyrPeStr);
        // isFirstInfoType picks express_text_latest for the highlighted row; every other row uses
        // express_text_normal.
        if (isFirstInfoType) {
            expressInfoData.setTextColor(getResources().getColor(
                    R.color.express_text_latest));
        } else {
            expressInfoData.setTextColor(getResources().getColor(
                    R.color.express_text_normal));
        }

        expressInfoContainer.addView(infoRow);
    }

    void handleQueryFailure(Result result) {
        ui(new QueryExpressInfoFailRunnable(this, result));
    }

    private void requestExpressInfo() {
        LoadProgressDialog.creatCustomDialog(this, "");
        LoadProgressDialog.showDialog();
        // Calls cancelTask with the same id just before starting the task, so both calls are keyed
        // on one id string.
        cancelTask("TASK_ID_QUERY_EXPRESS_INFO");
        executeRequest(new QueryExpressInfoTask(this, "TASK_ID_QUERY_EXPRESS_INFO", 0, ""));
    }

    void showExpressInfo(QueryExpressInfoEntityResult result) {
        ui(new QueryExpressInfoShowRunnable(this, result));
    }

    private void bindContext() {
        requestExpressInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ecommerce = Ecommerce.getInstance(this);
        query = new AQuery(this);
        query.id(R.id.img_back).clicked(this).id(R.id.center_title).text(getString(R.string.check_logistics))
                .id(R.id.menu_title).visibility(View.GONE);

        // Extras are read and the query started only when an intent is present; a missing extra
        // leaves companyCode or orderId null.
        if (getIntent() != null) {
            companyCode = getIntent().getStringExtra(EXPRESS_COMPANY_CODE);
            orderId = getIntent().getStringExtra(EXPRESS_ORDER_ID);
            query.id(R.id.tv_express_order_id).text(orderId);

            bindContext();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // The back image closes the screen.
                finish();
                break;
            default:
                break;
        }
    }
}
