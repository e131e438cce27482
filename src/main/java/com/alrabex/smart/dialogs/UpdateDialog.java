/*
 * Bottom-anchored upgrade prompt. Callers fill it through setContent, setNewVersionUrl,
 * setMustUpdate and setMainActivity. The confirm button, through UpdateClickListener, calls
 * begainDownloadMust, which starts DownloadService with the URL, placing that call between the
 * callback's updateBefore and updateAfter.
 */
package com.alrabex.smart.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.androidquery.AQuery;
import com.alrabex.smart.R;
import com.alrabex.smart.download.DownloadService;

/**
 * 升级提示对话框
 * 
 */
public class UpdateDialog extends Dialog {

    /**
     * 升级回调
     *
     */
    public interface UpdateCallBack {
        public void updateBefore(boolean isMust);
        public void updateAfter();
    }

    // activity
    private Activity mainActivity;

    private UpdateCallBack callBack;

    private AQuery aQuery;

    public Intent mDownLoadIntent;

    String newVersionUrl;
    boolean mustUpdate;

    private View.OnClickListener clickListener = new UpdateClickListener(this);

    public UpdateDialog(Context context) {
        super(context, R.style.share_dialog_theme);
        getWindow().setWindowAnimations(R.style.Dialog_Animation);

        // Order matters: bindListeners uses the aQuery that initView creates.
        initView(context);
        bindListeners();
    }

    private void bindListeners() {
        aQuery
                .id(R.id.do_not_update_the_menu_btn).clicked(clickListener)
                .id(R.id.update_the_menu_btn).clicked(clickListener);
    }

    /**
     * 界面初始化
     *
     * @param context
     */
    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.update_dialog, null);
        setContentView(contentView);
        // 设置点击外部区域是否消失
        setCanceledOnTouchOutside(false);

        aQuery = new AQuery(contentView);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;

        window.setAttributes(params);
    }

    /**
     * Needs setMainActivity first, because both callBack and mainActivity are dereferenced.
     * startService returns before the download runs on the service's worker thread, so updateAfter
     * fires once the service is requested, not once the file has arrived.
     */
    public void begainDownloadMust(boolean force, String url) {
        callBack.updateBefore(force);
        mDownLoadIntent = new Intent(mainActivity, DownloadService.class);
        // DownloadService.onHandleIntent reads the URL back from this extra.
        mDownLoadIntent.putExtra(DownloadService.APK_DOWNLOAD_URL, url);
        mainActivity.startService(mDownLoadIntent);
        callBack.updateAfter();
    }

    /**
     * 设置提示内容
     *
     * @param content
     */
    public void setContent(String content) {
        aQuery.id(R.id.update_content_text).text(content);
    }

    public void setMainActivity(Activity context, UpdateCallBack callBack) {
        this.mainActivity = context;
        this.callBack = callBack;
        mDownLoadIntent = new Intent(mainActivity, DownloadService.class);
    }

    /**
     * Mandatory mode hides the decline button and blocks back-key cancelling, leaving confirm as
     * the only way out. Optional mode shows the button and allows both back-key and outside-tap
     * cancelling.
     */
    public void setMustUpdate(boolean mustUpdate) {
        this.mustUpdate = mustUpdate;
        if (mustUpdate) {
            aQuery.id(R.id.do_not_update_the_menu_btn).visibility(View.GONE);
            this.setCancelable(false);
        } else {
            aQuery.id(R.id.do_not_update_the_menu_btn).visibility(View.VISIBLE);
            this.setCancelable(true);
            setCanceledOnTouchOutside(true);
        }
    }

    public void setNewVersionUrl(String newVersionUrl) {
        this.newVersionUrl = newVersionUrl;
    }
}
