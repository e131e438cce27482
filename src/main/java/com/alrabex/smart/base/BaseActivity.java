package com.alrabex.smart.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alrabex.smart.ui.activity.HBWebViewActivity;
import com.alrabex.smart.ui.activity.account.LoginActivity;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.SharedPreferencesUtil;
import com.alrabex.smart.views.EToast;

/**
 * Base of the app's screens. onCreate calls contentView() before it returns, so subclasses find
 * their views bound right after super.onCreate. Helper classes in other packages call the members
 * below through a subclass reference, so they are public.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Activity mContext = this;

    private EToast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        contentView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }

    /**
     * 设置布局并绑定控件
     */
    public abstract void contentView();

    /**
     * 填充数据, for screens that show loaded data.
     */
    public void fillData() {
    }

    /**
     * Screens that close with a transition of their own override this.
     */
    public void animToDown() {
    }

    /**
     * Runs the task on a background thread.
     */
    public void executeRequest(BackgroundExecutor.Task task) {
        BackgroundExecutor.execute(task);
    }

    /**
     * Drops the queued and running tasks with this id.
     */
    public void cancelTask(String taskId) {
        BackgroundExecutor.cancelAll(taskId, true);
    }

    /**
     * Runs r on the main thread.
     */
    public void ui(Runnable r) {
        runOnUiThread(r);
    }

    public void fail(String msg) {
        getToast().fail(msg);
    }

    public void fail(int resId) {
        getToast().fail(resId);
    }

    public void success(String msg) {
        getToast().success(msg);
    }

    private EToast getToast() {
        if (toast == null) {
            toast = new EToast(this);
        }
        return toast;
    }

    public void showWebPage(String title, String url) {
        Intent intent = new Intent(this, HBWebViewActivity.class);
        intent.putExtra(HBWebViewActivity.EXTRA_TITLE, title);
        intent.putExtra(HBWebViewActivity.EXTRA_URL, url);
        startActivity(intent);
    }

    /**
     * Opens an article (isArticle true) or an information page by its id.
     */
    public void showWebPage(String id, boolean isArticle) {
        Intent intent = new Intent(this, HBWebViewActivity.class);
        intent.putExtra("EXTRA_IS_ARTICLE", isArticle);
        intent.putExtra("extra_article_id", id);
        startActivity(intent);
    }

    public void login() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    /** 是否已经登录 */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(SharedPreferencesUtil.getUserId(this));
    }

    public void hideSoftInput(IBinder token) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(token, 0);
    }

    public void showSoftInput(EditText et) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, 0);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }
}
