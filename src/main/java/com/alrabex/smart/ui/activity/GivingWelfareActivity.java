/*
 * Shows a full-screen notice with a coupon amount and a score, passed as the GIVE_COUPONS and
 * GIVE_SCORE string extras. The values are drawn only when both extras are non-empty; otherwise
 * the layout's own content stays. The back key is swallowed, so the screen is left through
 * iv_close or tv_use, which opens MainActivity and then MallActivity on top of it.
 */
package com.alrabex.smart.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrabex.smart.R;
import com.alrabex.smart.ui.MainActivity;
import com.alrabex.smart.utils.HelpUtils;

public class GivingWelfareActivity extends Activity implements View.OnClickListener {

    /**
     * String extra holding the coupon amount, drawn with a small currency sign by setPriceText.
     */
    public static final String GIVE_COUPONS = "GIVE_COUPONS";
    /**
     * String extra holding the score; its length decides how much the text is narrowed.
     */
    public static final String GIVE_SCORE = "GIVE_SCORE";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and later both the status bar and the navigation bar are made translucent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.layout_giving_welfare);
        // Back is ignored, so the buttons work whatever the extras hold.
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_use).setOnClickListener(this);
        //收到优惠券的金额以及乐豆
        if (null != getIntent() && !TextUtils.isEmpty(getIntent().getStringExtra(GIVE_COUPONS)) && !TextUtils.isEmpty(getIntent().getStringExtra(GIVE_SCORE))) {
            String coupons = getIntent().getStringExtra(GIVE_COUPONS);
            String score = getIntent().getStringExtra(GIVE_SCORE);
            TextView tv_coupon = (TextView) findViewById(R.id.tv_coupon);
            TextView tv_score = (TextView) findViewById(R.id.tv_score);
            ImageView iv_bean= (ImageView) findViewById(R.id.iv_bean);
            //优惠券
            setPriceText(tv_coupon,coupons);
            //乐豆
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity= Gravity.BOTTOM;
            params.setMargins(0,0,0, HelpUtils.dip2px(this,8.0f));
            // Longer scores are squeezed horizontally: 4 characters draw at 80% width and 5
            // characters at 70%. In both cases the icon is bottom-aligned with an 8 dp bottom
            // margin; any other length keeps full width and the layout's icon params.
            if(score.length()==4){
                tv_score.setTextScaleX(0.8f);
                iv_bean.setLayoutParams(params);
            }else if(score.length()==5){
                tv_score.setTextScaleX(0.7f);
                iv_bean.setLayoutParams(params);
            }
            tv_score.setText(score);
        }
    }


    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_close) {
            // Passing 0 and 0 right after finish removes the closing animation.
            finish();
            overridePendingTransition(0, 0);
        } else if (i == R.id.tv_use) {
            // MallActivity is started after MainActivity so that it lands on top. This notice is
            // not finished here, so it stays in the back stack beneath them.
            startActivity(new Intent(this, MainActivity.class));
            startActivity(new Intent(this, MallActivity.class));
        }
    }

    /**
     * @param tv    控件
     * @param price 传入的值
     *              作用：改变传入的TextView的值，金额的样式和数字的样式
     */
    private void setPriceText(TextView tv, String price) {
        //设置￥符号的大小
        RelativeSizeSpan symbolSpan = new RelativeSizeSpan(0.4f);
        // The currency sign is drawn at 40% of the text size and the amount at 80%. The TextView
        // is cleared before appending, so repeated calls never accumulate text.
        SpannableString symbolString = new SpannableString("￥");
        symbolString.setSpan(symbolSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //数字部分缩放为0.8
        RelativeSizeSpan sizeSpan;
        if (price.length() == 4) {
            sizeSpan = new RelativeSizeSpan(0.8f);
        } else {
            sizeSpan = new RelativeSizeSpan(0.8f);
        }
        SpannableString spannableString = new SpannableString(price);
        spannableString.setSpan(sizeSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText("");
        tv.append(symbolString);
        tv.append(spannableString);
    }
}
