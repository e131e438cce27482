/*
 * Settings screen offering back, personal info, password change, an update check and logout.
 * onCreate shows a load dialog and queues FetchAppInfoTask, which reports back through
 * onVersionInfoLoaded or onRequestFailed; both close the dialog. Tapping update builds the dialogs
 * and, once version info has arrived, picks the action from its update type: 1 shows the
 * top-version message, 2 posts an optional update and 3 a mandatory one. UpdateProgressCallback
 * links the update dialog's download steps to progressDialog.
 */
package com.alrabex.smart.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.androidquery.AQuery;
import com.alrabex.smart.R;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.base.BaseActivity;
import com.alrabex.smart.dialogs.UpdateDialog;
import com.alrabex.smart.download.DownloadService;
import com.alrabex.smart.entity.AppVersionInfoEntityResult;
import com.alrabex.smart.ui.MainActivity;
import com.alrabex.smart.ui.activity.account.ModifyPasswordActivity;
import com.alrabex.smart.ui.activity.account.PersonalInfoActivity;
import com.alrabex.smart.utils.SharedPreferencesUtil;
import com.alrabex.smart.views.LoadProgressDialog;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    
    private AQuery aQuery;

    private Intent downloadIntent;
    private AppVersionInfoEntityResult versionInfo;
    /**
     * Package-visible so the update runnables and UpdateProgressCallback can reach them; both are
     * rebuilt on every update tap.
     */
    UpdateDialog updateDialog;
    ProgressDialog progressDialog;

    private void checkUpdate() {
        updateDialog = new UpdateDialog(this);
        progressDialog = new ProgressDialog(this);
        updateDialog.setMainActivity(this, new UpdateProgressCallback(this));

        // Before version info arrives, or if it never loaded, a tap only builds the dialogs and
        // shows nothing; an update type other than 1, 2 or 3 also shows nothing.
        if (null != versionInfo) {
            downloadIntent = new Intent(this,
                    DownloadService.class);
            updateDialog.setNewVersionUrl(versionInfo.getDownloadUrl());
            updateDialog.setContent(versionInfo.getUpdateDesc());
            if (TextUtils.equals("1", versionInfo.getUpdateType())) {
                fail(getString(R.string.top_version));
            } else if (TextUtils.equals("2", versionInfo.getUpdateType())) { // 选择性更新
                // Types 2 and 3 differ only in the must-update flag that the posted runnable sets
                // before showing the dialog.
                ui(new OptionalUpdateRunnable(this));
            } else if (TextUtils.equals("3", versionInfo.getUpdateType())) { // 强制性更新
                ui(new MandatoryUpdateRunnable(this));
            }
        }
    }

    /**
     * A failure only closes the load dialog; versionInfo keeps its earlier value, null if no load
     * has succeeded.
     */
    void onRequestFailed(Result result) {
        LoadProgressDialog.closeDialog();
    }

    void onVersionInfoLoaded(AppVersionInfoEntityResult result) {
        LoadProgressDialog.closeDialog();
        // A null result keeps any earlier version info instead of clearing it.
        if (result != null) {
            versionInfo = result;
        }
    }

    @Override
    public void contentView() {
        setContentView(R.layout.a_setting);
        // The translucent status flag is set only from API 19 on.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_nav:
                onBackPressed();
                break;
            case R.id.personinfo:
                // 个人信息
                startActivity(new Intent(this, PersonalInfoActivity.class));
                break;
            case R.id.modifypwd:
                // 修改密码
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;

            case R.id.update:
                // 检查更新
                checkUpdate();
                break;
            case R.id.logout:
                // 注销
                SharedPreferencesUtil.reset(this);
                finish();
                startActivity(new Intent(this, MainActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aQuery = new AQuery(this);
        aQuery.id(R.id.toolbar_title).text(R.string.more).id(R.id.right)
                .visibility(View.GONE).id(R.id.toolbar_nav).clicked(this).id(R.id.modifypwd).clicked(this)
                .id(R.id.personinfo)
                .clicked(this)
                .id(R.id.logout)
                .clicked(this)
                .id(R.id.update).clicked(this);

        // The dialog is shown before the request is queued; both task callbacks close it.
        LoadProgressDialog.creatCustomDialog(this, "");
        LoadProgressDialog.showDialog();
        fetchAppInfo();
    }

    private void fetchAppInfo() {
        String version = getVersionCode();
        // The same id is used to cancel and to execute, so the cancel targets a request from an
        // earlier call to this method.
        this.cancelTask("TASK_ID_GET_APP_INFO");
        this.executeRequest(new FetchAppInfoTask(this, "TASK_ID_GET_APP_INFO", 0, "", version));
    }

    private String getVersionCode() {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // If the package is not found, the code stays the empty string and is sent as is;
        // otherwise the integer is turned into text, e.g. 23 becomes "23".
        String versionCode = "";
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionCode = packInfo.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

}
