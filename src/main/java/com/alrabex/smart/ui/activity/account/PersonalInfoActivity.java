/*
 * Shows and edits the user's profile: avatar, nickname, real name, gender and birthday. onCreate
 * prepares the gender dialog, wires the clicks, and starts a profile load behind a loading dialog.
 * The names are edited in SetNameActivity using request codes 100 and 101, the birthday in a
 * DatePicker, and the gender in GenderDialog. The avatar goes through PicSelectDialog, then the
 * camera (code 0) or an image pick (code 1), then cropping, and is uploaded once code 2 returns.
 * Tapping menu_title runs the save task. Each result handler wraps its outcome in a runnable for
 * ui.
 */
package com.alrabex.smart.ui.activity.account;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.qqtheme.framework.picker.DatePicker;

import com.androidquery.AQuery;
import com.alrabex.smart.R;
import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.api.user.IUserParamSet;
import com.alrabex.smart.base.BaseActivity;
import com.alrabex.smart.dialogs.GenderDialog;
import com.alrabex.smart.dialogs.PicSelectDialog;
import com.alrabex.smart.entity.Avatar;
import com.alrabex.smart.entity.UserInfoEntity;
import com.alrabex.smart.utils.CutPhotoUtil;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.ImageManager;
import com.alrabex.smart.utils.SharedPreferencesUtil;
import com.alrabex.smart.views.LoadProgressDialog;

import java.io.File;
import java.util.Calendar;

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {
    ImageView avatarView;
    Ecommerce ecommerce;
    UserInfoEntity userInfo;
    AQuery query;
    private Dialog picDialog;
    private GenderDialog genderDialog;

    /**
     * Holds the name field and request code most recently chosen in onClick.
     */
    private String editFieldName;
    private int editRequestCode;

    /**
     * NAME carries the name text to and from SetNameActivity; NAME_TYPE tells it which field is
     * being edited.
     */
    public static final String NAME = "NAME";
    public static final String NAME_TYPE = "NAME_TYPE";
    public static final String NICK_NAME = "NICK_NAME";
    public static final String REAL_NAME = "REAL_NAME";

    String tempValue;

    @Override
    public void contentView() {
        setContentView(R.layout.activity_personal_info);

        // Status bar tint
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        avatarView = (ImageView) findViewById(R.id.user_head);
    }

    /************************************--Save--************************************/
    private void saveUserInfo() {
        LoadProgressDialog.creatCustomDialog(this, "");
        LoadProgressDialog.showDialog();
        // Shows the loading dialog, then starts PersonalInfoSaveTask under the id
        // "TASK_ID_SAVEUSER_INFO".
        executeRequest(new PersonalInfoSaveTask(this, "TASK_ID_SAVEUSER_INFO", 0, ""));
    }

    void showSaveResult(Result result) {
        ui(new PersonalInfoFailRunnable(this, result));
    }

    final void handleSaveSuccess(Result result) {
        // A successful save queues PersonalInfoFinishRunnable for ui.
        ui(new PersonalInfoFinishRunnable(this));
    }

    final void handleSaveResult(Result result) {
        ui(new AvatarFailRunnable(this, result));
    }
    /**********************************--Show--***************************************/
    private void bindContext() {
        LoadProgressDialog.creatCustomDialog(this, "");
        LoadProgressDialog.showDialog();
        // Loads the profile under "TASK_ID_GETUSER_INFO", with the loading dialog shown first.
        executeRequest(new LoadPersonalInfoTask(this, "TASK_ID_GETUSER_INFO", 0, ""));
    }

    void showUserInfo(UserInfoEntity result) {
        ui(new ShowPersonalInfoRunnable(this, result));
    }

    /************************************--Upload Avatar--************************************/
    private void submitAvatar() {
        LoadProgressDialog.creatCustomDialog(this, getString(R.string.loading_upload_avatar));
        LoadProgressDialog.showDialog();
        // Uploads the avatar with an upload-specific loading message and an empty task id.
        executeRequest(new PersonalInfoUploadAvatarTask(this, "", 0, ""));
    }

    final void handleUploadResult(Result result) {
        ui(new PersonalInfoFailRunnable2(this, result));
    }

    void showAvatar(Avatar avatar) {
        ui(new AvatarUploadedRunnable(this, avatar));
    }

    /**********************************--For Dialog--***************************************/
    private void showDatePicker() {
        DatePicker picker = new DatePicker(this, 0);
        // Dates can be picked from 1970-01-01 up to today.
        picker.setRangeStart(1970, 1, 1);
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so March gives 2, and adding 1 makes it 3 for the picker.
        picker.setRangeEnd(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));

        picker.setCancelTextColor(getResources().getColor(R.color.colorPrimary));
        picker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
        picker.setTextSize(14);
        picker.setTextColor(getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.picker_text_normal));
        picker.setLineColor(getResources().getColor(R.color.colorPrimary));
        picker.setOnDatePickListener(new PersonalInfoBirthdayPicker(this));
        picker.setAnimationStyle(R.style.PickerAnimation);

        String date = query.id(R.id.birth_day).getText().toString();

        // Preselects the shown birthday only when it is exactly yyyy-MM-dd; for example,
        // "1990-05-07" selects 1990, 5, 7. Any other text keeps the picker's default selection.
        if (date.matches("^\\d{4}-\\d{2}-\\d{2}$")) {
            String[] args = date.split("-");
            String year = args[0];
            String month = args[1];
            String day = args[2];
            picker.setSelectedItem(Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day));
        }
        picker.show();
    }

    private void showPicSelectDialog() {
        picDialog = new PicSelectDialog(this);
        picDialog.show();
    }

    private void setupGenderDialog() {
        genderDialog = new GenderDialog(this);
        genderDialog.setGenderSelectInterface(new GenderSelectListener(this));
    }

    /**
     * Sends the field type and the current text, then waits for a result on requestCode.
     * onActivityResult reads the new text back under NAME.
     */
    private void openNameEditor(String name, int requestCode, String oldName) {
        Intent intent = new Intent(this, SetNameActivity.class);
        intent.putExtra(NAME_TYPE, name);
        intent.putExtra(NAME, oldName);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void fillData() {
        // Shows female only when the stored gender equals the string form of GenderEnum.FEMALE;
        // any other value, including null, shows male.
        query.id(R.id.nick_name).text(userInfo.getNickName())
                .id(R.id.sexy).text(
                getString(TextUtils.equals(String.valueOf(IUserParamSet.saveUserInfoParam.GenderEnum.FEMALE), userInfo.getGender()) ? R.string.female : R.string.male))
                .id(R.id.real_name).text(userInfo.getRealName())
                .id(R.id.birth_day).text(userInfo.getBirthday());
    }
    private void bindClickListeners() {
        // user_head is wired separately in onCreate, so it is not part of this chain.
        query.id(R.id.gender_layout).clicked(this).id(R.id.menu_title)
                .clicked(this).id(R.id.nick_name_layout).clicked(this).id(R.id.real_name_layout).clicked(this)
                .id(R.id.birth_day_layout).clicked(this).id(R.id.img_back).clicked(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_head:
                showPicSelectDialog();
                break;
            case R.id.gender_layout:
                // genderDialog is created in onCreate before any click can arrive, so it is
                // non-null here.
                genderDialog.show();
                break;
            case R.id.nick_name_layout:
                editFieldName = NICK_NAME;
                // Code 100 stands for the nickname and code 101 for the real name;
                // onActivityResult matches these same numbers.
                editRequestCode = 100;
                String oldName = query.id(R.id.nick_name).getText().toString();
                openNameEditor(editFieldName, editRequestCode, oldName);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.menu_title:
                // Tapping menu_title saves the profile.
                saveUserInfo();
                break;
            case R.id.real_name_layout:
                editFieldName = REAL_NAME;
                editRequestCode = 101;
                String oldNickName = query.id(R.id.real_name).getText().toString();
                openNameEditor(editFieldName, editRequestCode, oldNickName);
                break;
            case R.id.birth_day_layout:
                showDatePicker();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ecommerce = Ecommerce.getInstance(this);
        query = new AQuery(this);
        query.id(R.id.user_head).clicked(this);
        // The gender dialog is built before the click listeners are bound, so a tap on
        // gender_layout always finds it.
        setupGenderDialog();
        bindClickListeners();
        bindContext();
        // Shows the stored avatar immediately, while the profile request is still running.
        GlideUtil.setImgeViewCircleUrl(this, avatarView, SharedPreferencesUtil.getAvatarDisposeUrl(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful camera capture (code 0) crops the file at the work folder's images/tmp.png
        // path.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            Uri uri = Uri.fromFile(new File(ImageManager.getWorkFolder() + "/images/" + "tmp.png"));
            CutPhotoUtil.cutPhoto(this, uri);
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // An image pick (code 1) crops the returned URI. If no data comes back, nothing
            // happens.
            if (data != null) {
                Uri uri = data.getData();
                CutPhotoUtil.cutPhoto(this, uri);
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // Code 2 with RESULT_OK starts the avatar upload.
            submitAvatar();
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            // The local NICK_NAME hides the constant of the same name; it holds the edited text,
            // which is shown straight away but only sent to the server when the user saves.
            String NICK_NAME = data.getStringExtra(NAME);
            query.id(R.id.nick_name).text(NICK_NAME);
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            String REAL_NAME = data.getStringExtra(NAME);
            query.id(R.id.real_name).text(REAL_NAME);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission code 101 is handled as a camera request: when granted, the camera writes into
        // a new temp image, using request code 0 so the capture comes back to the first branch of
        // onActivityResult.
        if (requestCode == 101) {
            // An empty grantResults array, as when the request is interrupted, is handled the same
            // as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Uri uri = Uri.fromFile(ImageManager.createTempImage());
                Intent intent1 = new Intent("android.media.action.IMAGE_CAPTURE");
                intent1.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent1, 0);
            } else {
                fail(getString(R.string.no_camera_permission));
                // On denial, the error message is shown and the picture dialog is closed.
                picDialog.dismiss();
            }
        }
    }
}
