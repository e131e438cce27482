/*
 * Edits a nickname or a real name. onCreate reads NAME_TYPE and NAME from the starting intent,
 * titles the screen and prefills the field. OK checks the trimmed text and, if it passes, returns
 * it under NAME with an OK result and closes the screen; back closes it without setting a result.
 */
package com.alrabex.smart.ui.activity.account;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.androidquery.AQuery;
import com.alrabex.smart.R;
import com.alrabex.smart.base.BaseActivity;

public class SetNameActivity extends BaseActivity implements View.OnClickListener {

    public static final String NAME = "NAME";
    private String label;
    private String nameType;
    private AQuery query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent it = getIntent();
        nameType = it.getStringExtra("NAME_TYPE");
        String nameStr = it.getStringExtra(NAME);
        query = new AQuery(this);
        // Only the exact value NICK_NAME gets the nickname label; any other value, null included,
        // gets the real-name label.
        if (TextUtils.equals("NICK_NAME", nameType)) {
            // 设置昵称
            label = getString(R.string.option_nick_name);
        } else {
            // 设置真实姓名
            label = getString(R.string.real_name);
        }
        query.id(R.id.title).text(label);
        query.id(R.id.back).clicked(this).id(R.id.ok).clicked(this).id(R.id.name_info).text(nameStr);
    }

    @Override
    public void contentView() {
        setContentView(R.layout.activity_set_name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back: //返回
                finish();
                break;
            case R.id.ok: //保存昵称或真实姓名
                bindContext();
                break;
        }
    }

    /**
     * 1.判断数据是否为空
     * 2.判断昵称或真实姓名长度
     */
    private void bindContext() {
        // Because the text is trimmed, a field holding only spaces counts as empty and is reported
        // with the screen's label.
        String content = query.id(R.id.name_info).getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            fail(label + getString(R.string.please_input));
        } else {
            // Both known types cap the text at 20 characters, so 20 passes while 21 shows an error
            // and keeps the screen open; a type other than these two skips the length check.
            switch (nameType) {
                case "NICK_NAME":
                    if (content.length() > 20) {
                        fail(getString(R.string.nick_name_info));
                        return;
                    }
                    break;
                case "REAL_NAME":
                    if (content.length() > 20) {
                        fail(getString(R.string.real_name_info));
                        return;
                    }
                    break;

            }

            Intent intent = new Intent();
            intent.putExtra(NAME, content);
            // -1 is Activity.RESULT_OK.
            setResult(-1, intent);
            finish();
        }
    }
}
