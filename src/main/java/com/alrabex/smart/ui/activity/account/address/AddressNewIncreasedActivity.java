/*
 * Form for creating a new address or editing one passed in through EXTRA_ADDRESS. Region data is
 * requested on creation for the OptionsPickerView. Save validates the fields, copies them into
 * package fields and starts AddAddressTask or SaveAddressTask, whose success callbacks close the
 * progress dialog and finish. Success returns RESULT_CODE_ADD_ADDRESS_SUCCESS so
 * AddressManagerActivity reloads, while back returns RESULT_CODE_ADD_ADDRESS_FAIL.
 */
package com.alrabex.smart.ui.activity.account.address;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.bigkoo.pickerview.OptionsPickerView;
import com.alrabex.smart.R;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.base.BaseActivity;
import com.alrabex.smart.entity.AddressEntity;
import com.alrabex.smart.entity.AreaEntity;
import com.alrabex.smart.entity.CityEntity;
import com.alrabex.smart.entity.ProvinceCityAreaEntity;
import com.alrabex.smart.entity.ProvinceEntity;
import com.alrabex.smart.views.LoadProgressDialog;

import java.util.ArrayList;

/**
 * 新增收货地址页面
 */
public class AddressNewIncreasedActivity extends BaseActivity implements View.OnClickListener {
    AQuery query;
    private EditText nameEdit;
    private EditText phoneEdit;
    TextView regionText;
    private EditText detailEdit;

    /**
     * Shown as "province/city/area". bindContext refuses to save while it is empty, so a region
     * must be picked or prefilled from the edited entity.
     */
    String regionName;
    /**
     * province, city and area are sent to the server by AddAddressTask alongside the form fields.
     */
    String province;
    String city;
    String area;
    String realName;
    String mobile;
    String detailAddress;
    /**
     * Taken from the edited entity; it stays null when creating an address.
     */
    String addressId;
    String isDefault;//是否默认，1为默认
    OptionsPickerView pickerView;

    private AddressEntity address;


    /**
     * Set in contentView from whether EXTRA_ADDRESS is present; it selects add or update in
     * bindContext.
     */
    private boolean isNewAddress;

    private CheckBox defalutCheck;//默认地址checkbox

    ArrayList<ProvinceEntity> provinceList = new ArrayList<>();
    /**
     * Null until assigned; while it is null, tapping the region row requests region data again
     * instead of showing the picker.
     */
    ArrayList<ProvinceEntity> provinces;
    ArrayList<ArrayList<CityEntity>> cityLists = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<AreaEntity>>> areaLists = new ArrayList<>();


    private static final String TASK_ID_ADD_ADDRESS = "TASK_ID_ADD_ADDRESS";
    private static final int TASK_ADD_ADDRESS = 0;
    public static final int REQUEST_CODE_NEW_ADDRESS = 2000;
    /**
     * Returned to AddressManagerActivity, which reloads its list only for this code.
     */
    public static final int RESULT_CODE_ADD_ADDRESS_SUCCESS=10896;
    public static final int RESULT_CODE_ADD_ADDRESS_FAIL=10886;

    private static final String TASK_ID_GET_PROVINCE = "TASK_ID_GET_PROVINCE";
    private static final int TASK_GET_PROVINCE_LIST = 0;

    private static final String TASK_ID_UPDATE_ADDRESS = "TASK_ID_UPDATE_ADDRESS";
    private static final int TASK_UPDATE_ADDRESS = 0;

    /**
     * Intent key for the AddressEntity to edit; without it, the screen creates a new address.
     */
    public static String EXTRA_ADDRESS = "com.alrabex.smart.ui.activity.account.address.AddressNewIncreasedActivity";

    /**
     * Copies the form into the fields the save tasks read, then validates them in order and stops
     * at the first failure with a message and no request.
     */
    private void bindContext() {
        realName = nameEdit.getText().toString();
        mobile = phoneEdit.getText().toString();
        detailAddress = detailEdit.getText().toString();
        isDefault = defalutCheck.isChecked() ? "1" : "0";

        if (TextUtils.isEmpty(realName)) {
            fail(getString(R.string.value_input_real_name_tip_msg));
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            fail(getString(R.string.value_input_mobile_tip_msg));
            return;
        }
        // Only the length is checked: a 5-character number is refused, and anything from 6 to 20
        // characters passes, digits or not.
        if (mobile.length()<6||mobile.length()>20){
            fail("内地手机号码为11位数字，海外手机号码为6-20位数字");
            return;
        }

        if (TextUtils.isEmpty(regionName)) {
            fail(getString(R.string.value_input_address_tip_msg));
            return;
        }
        if (TextUtils.isEmpty(detailAddress)) {
            fail(getString(R.string.address_detail_tip));
            return;
        }

        // The name and detail limits (20 and 50 characters) are checked after the empty checks, so
        // an empty field reports emptiness first.
        if (realName.length()>20){
            fail(getResources().getString(R.string.txt_address_name_max));
            return;
        }


        if (detailAddress.length()>50) {
            fail(getString(R.string.txt_address_detail_max));
            return;
        }


        // The success runnables in onSaveSuccess and onUpdateSuccess close this dialog.
        LoadProgressDialog.creatCustomDialog(this, "");
        LoadProgressDialog.showDialog();
        if (isNewAddress) {
            cancelTask(TASK_ID_ADD_ADDRESS);
            executeRequest(new AddAddressTask(this, TASK_ID_ADD_ADDRESS, TASK_ADD_ADDRESS, ""));


        } else {
            cancelTask(TASK_ID_UPDATE_ADDRESS);
            executeRequest(new SaveAddressTask(this, TASK_ID_UPDATE_ADDRESS, TASK_UPDATE_ADDRESS, ""));


        }
    }


    void onSaveSuccess(Result result) {
        // result is not read; success only shows a message and finishes with the success code.
        ui(new Runnable() {
            @Override
            public void run() {
                LoadProgressDialog.closeDialog();
                success(getString(R.string.address_add_success));
                setResult(RESULT_CODE_ADD_ADDRESS_SUCCESS);
                finish();
            }
        });


    }

    void onRegionDataResult(ProvinceCityAreaEntity result) {
        ui(new ApplyProvinceListUi(this, result));
    }


    /**
     * Requested in onCreate, and again from the region row while provinces is null.
     */
    private void loadProvinces() {
        LoadProgressDialog.creatCustomDialog(this, "");
        LoadProgressDialog.showDialog();
        cancelTask(TASK_ID_GET_PROVINCE);
        executeRequest(new LoadProvinceListTask(this, TASK_ID_GET_PROVINCE, TASK_GET_PROVINCE_LIST, ""));

    }

    final void onProvincesError(Result result) {
        ui(new LoadFailureUi(this, result));
    }


    /**
     * Closes the dialog and returns the success code so the list reloads.
     */
    final void onUpdateSuccess(Result result) {
        ui(new Runnable() {
            @Override
            public void run() {
                LoadProgressDialog.closeDialog();
                success(getString(R.string.update_success));
                setResult(RESULT_CODE_ADD_ADDRESS_SUCCESS);
                finish();
            }
        });

    }


    final void onAddError(Result result) {
        ui(new SaveFailureUi(this, result));
    }

    final void onUpdateError(Result result) {
        ui(new UpdateFailureUi(this, result));
    }

    @Override
    public void contentView() {
        setContentView(R.layout.activity_new_address);
        query = new AQuery(this);
        query.id(R.id.text_title).text(getString(R.string.value_new_address_tip_msg));
        query.id(R.id.text_right_text).text(getString(R.string.save)).clicked(this);
        query.id(R.id.image_back).clicked(this);
        query.id(R.id.region_layout).clicked(this);

        nameEdit = (EditText) findViewById(R.id.real_name_edit);
        phoneEdit = (EditText) findViewById(R.id.mobil_edit);
        regionText = (TextView) findViewById(R.id.region_text);
        detailEdit = (EditText) findViewById(R.id.detail_address_edit);
        defalutCheck = (CheckBox) findViewById(R.id.default_checkBox);


        //获取传过来的地址，如果传过来的地址为null则是新建地址，否则是修改地址
        if (getIntent().getSerializableExtra(EXTRA_ADDRESS) == null) {
            isNewAddress = true;
        } else {
            isNewAddress = false;
            address = (AddressEntity) getIntent().getSerializableExtra(EXTRA_ADDRESS);
            realName = address.getRealName();
            addressId = address.getAddressId();
            mobile = address.getMobile();
            province = address.getProvince();
            city = address.getCity();
            area = address.getArea();
            detailAddress = address.getDetailAddress();
            // In edit mode the label is rebuilt from the entity, e.g. "A", "B" and "C" give
            // "A/B/C", so validation passes without picking a region again.
            regionName = province + "/" + city + "/" + area;


            query.id(R.id.real_name_edit).text(realName).id(R.id.mobil_edit).text(mobile).id(R.id.region_text).text(regionName).id(R.id.detail_address_edit).text(detailAddress);
            // Only the string "1" counts as default; anything else, including null, unchecks the
            // box.
            if (TextUtils.equals(address.getIsDefault(), "1")) {
                defalutCheck.setChecked(true);
                isDefault = "1";//表示是默认地址
            } else {
                defalutCheck.setChecked(false);
                isDefault = "0";//表示不是默认地址
            }

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                // The back arrow reports failure, so the list screen skips its reload.
                setResult(RESULT_CODE_ADD_ADDRESS_FAIL);
                finish();
                return;
            case R.id.text_right_text:
                bindContext();
                break;
            case R.id.region_layout://选择区域页面
                // While the shared progress dialog is showing, for example during region loading,
                // the tap is ignored.
                if (LoadProgressDialog.customProgress != null && LoadProgressDialog.customProgress.isShowing()) {

                } else {
                    // Hides the keyboard before the picker or loading dialog appears.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    if (provinces == null) {
                        loadProvinces();
                    }else {
                        pickerView.show();
                    }
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // pickerView is created before any region request, because onKeyDown and the region row
        // call it.
        pickerView = new OptionsPickerView(AddressNewIncreasedActivity.this);
        loadProvinces();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with the picker open only dismisses the picker. Any other key, and back with the
        // picker closed, first sets the failure result and then falls through to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && pickerView.isShowing()) {
            pickerView.dismiss();
            return true;
        } else {
            setResult(RESULT_CODE_ADD_ADDRESS_FAIL);
            return super.onKeyDown(keyCode, event);
        }
    }
}
