/*
 * Lets the user choose whether an invoice is needed, and if so whether it is personal or a company
 * one with a typed company name, then returns that choice to the caller. contentView restores the
 * state from the NEED_INVOICE, IS_PERSONAL_INVOICE and COMPANY_NAME extras. onCheckedChanged keeps
 * needInvoice and personalInvoice in step with the three checkboxes. Confirm writes the same keys
 * back with RESULT_OK, while the back image finishes without setting a result.
 */
package com.alrabex.smart.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.androidquery.AQuery;
import com.alrabex.smart.R;
import com.alrabex.smart.base.BaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 发票详情页面
 */
public class InvoiceActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * The same three keys are used for the incoming intent and the returned result.
     */
    public static final String NEED_INVOICE = "NEED_INVOICE";
    public static final String IS_PERSONAL_INVOICE = "IS_PERSONAL_INVOICE";
    public static final String COMPANY_NAME = "COMPANY_NAME";

    private CheckBox personalCheckBox;
    private CheckBox companyCheckBox;
    private String companyName;
    /**
     * These defaults are overwritten in contentView from the intent; an absent extra reads as
     * false.
     */
    private boolean needInvoice = true;
    private boolean personalInvoice = true;
    private AQuery query;
    private EditText tv_invoice;

    /**
     * The filter checks the whole inserted text. If any character matches the pattern, returning
     * "" drops the entire insertion, so pasting a long text with one match inserts nothing;
     * returning null keeps the input unchanged.
     */
    private static InputFilter emojiFilter = new InputFilter() {
        Pattern pattern = Pattern.compile(
                "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            if (matcher.find()) {
                return "";
            }
            return null;
        }
    };
    /**
     * The filter object is static and shared by every instance; only this array is per instance.
     */
    private InputFilter[] filters = {emojiFilter};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void contentView() {
        setContentView(R.layout.activity_invoice);
        query = new AQuery(this);
        query.id(R.id.center_title).text("发票信息").id(R.id.menu_title).visibility(View.GONE).id(R.id.img_back).clicked(this).id(R.id.cb_invoice).clicked(this).id(R.id.tv_confirm).clicked(this);
        tv_invoice = (EditText) findViewById(R.id.et_invoice);
        tv_invoice.setFilters(filters);
        tv_invoice.addTextChangedListener(new TextWatcher() {

            // Keeps the text object passed before each change; afterTextChanged uses its length
            // for the limit check.
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                this.temp = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //限制只能输入66个字
                int editStart = tv_invoice.getSelectionStart();
                int editEnd = tv_invoice.getSelectionEnd();
                // Past 66 characters, deletes from one character before the selection start to the
                // selection end. It then puts the cursor where the deleted character was.
                if (temp.length() > 66) {
                    editable.delete(editStart - 1, editEnd);
                    int tempSelection = editStart - 1;
                    tv_invoice.setText(editable);
                    tv_invoice.setSelection(tempSelection);
                }
            }
        });
        // cb_invoice also receives a click listener through AQuery above, but onClick has no
        // branch for it, so only the checked-change handler acts on it.
        CheckBox invoiceControl = (CheckBox) findViewById(R.id.cb_invoice);
        personalCheckBox = (CheckBox) findViewById(R.id.cb_invoice_personal);
        companyCheckBox = (CheckBox) findViewById(R.id.cb_invoice_company);
        invoiceControl.setOnCheckedChangeListener(this);
        personalCheckBox.setOnCheckedChangeListener(this);
        companyCheckBox.setOnCheckedChangeListener(this);

        Intent intent = getIntent();
        needInvoice = intent.getBooleanExtra(NEED_INVOICE, false);
        //是否需要发票
        if (needInvoice) {
            // Listeners are already attached, so these setChecked calls run onCheckedChanged. That
            // handler sets the same fields and visibilities as this block.
            invoiceControl.setChecked(true);
            query.id(R.id.ll_invoice_title).visibility(View.VISIBLE);
            personalInvoice = intent.getBooleanExtra(IS_PERSONAL_INVOICE, false);
            // Personal invoices hide the name field. Company invoices show it and prefill it with
            // the passed name.
            if (personalInvoice) {
                personalCheckBox.setChecked(true);
                companyCheckBox.setChecked(false);
                query.id(R.id.et_invoice).visibility(View.GONE);
            } else {
                personalCheckBox.setChecked(false);
                companyCheckBox.setChecked(true);
                query.id(R.id.et_invoice).visibility(View.VISIBLE);
                companyName = intent.getStringExtra(COMPANY_NAME);
                tv_invoice.setText(companyName);
            }
        } else {
            invoiceControl.setChecked(false);
            query.id(R.id.ll_invoice_title).visibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.img_back) {
            finish();

        } else if (i == R.id.tv_confirm) {
            Intent intent = new Intent();
            // Result shapes: no invoice sends only NEED_INVOICE false; personal sends both flags
            // true. Company needs a non-empty trimmed name, otherwise an error is shown and the
            // screen stays open with no result set.
            if (needInvoice) {
                //如果要发票而且用户选择了个人发票
                if (personalInvoice) {
                    intent.putExtra(NEED_INVOICE, true);
                    intent.putExtra(IS_PERSONAL_INVOICE, true);
                    setResult(RESULT_OK, intent);
                } else {
                    //如果选择了企业发票
                    companyName = tv_invoice.getText().toString().trim();
                    if (TextUtils.isEmpty(companyName)) {
                        fail("公司名称不能为空");
                        return;
                    } else {
                        intent.putExtra(NEED_INVOICE, true);
                        intent.putExtra(IS_PERSONAL_INVOICE, false);
                        intent.putExtra(COMPANY_NAME, companyName);
                        setResult(RESULT_OK, intent);
                    }

                }

            } else {
                intent.putExtra(NEED_INVOICE, false);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Unchecking one of the personal or company boxes checks the other, and checking one
        // unchecks the other. So after any tap exactly one of the two is checked. Example:
        // unchecking personal checks company, whose handler unchecks personal, which is already
        // unchecked, so the chain stops.
        int i = compoundButton.getId();
        if (i == R.id.cb_invoice) {
            //状态切换
            if (b) {
                needInvoice = true;
                query.id(R.id.ll_invoice_title).visibility(View.VISIBLE);
            } else {
                needInvoice = false;
                query.id(R.id.ll_invoice_title).visibility(View.GONE);
            }

        } else if (i == R.id.cb_invoice_personal) {
            //状态切换
            if (b) {
                personalInvoice = true;
                companyCheckBox.setChecked(false);
                query.id(R.id.et_invoice).visibility(View.GONE);
            } else {
                personalInvoice = false;
                companyCheckBox.setChecked(true);
                query.id(R.id.et_invoice).visibility(View.VISIBLE);
            }

        } else if (i == R.id.cb_invoice_company) {
            //状态切换
            if (b) {
                personalInvoice = false;
                personalCheckBox.setChecked(false);
                query.id(R.id.et_invoice).visibility(View.VISIBLE);
            } else {
                personalInvoice = true;
                personalCheckBox.setChecked(true);
                query.id(R.id.et_invoice).visibility(View.GONE);
            }
        }
    }
}
