/*
 * Scanner screen that routes a decoded code by its text. A cart QR code opens the shopping cart,
 * and a goods QR code opens a product detail page with its id, channel and store numbers. A
 * cloud-buy link opens in the web view for logged-in users, and any other text shows a ScanDialog.
 * Decoding and the camera preview come from CaptureActivity; this class adds the routing, the
 * dialog and a close button. It finishes itself on every route except the logged-in web page and
 * the dialog.
 */
package com.alrabex.smart.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.google.zxing.Result;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.alrabex.smart.R;
import com.alrabex.smart.base.AppManager;
import com.alrabex.smart.conferencerequirement.activity.CommodityDetailActivity2;
import com.alrabex.smart.dialogs.ScanDialog;
import com.alrabex.smart.ui.activity.CommodityDetailActivity;
import com.alrabex.smart.ui.activity.HBWebViewActivity;
import com.alrabex.smart.ui.activity.account.ShopCartActivity;
import com.alrabex.smart.utils.LogUtils;
import com.alrabex.smart.utils.SharedPreferencesUtil;

public class ScanActivity extends CaptureActivity implements View.OnClickListener {

    /**
     * Created anew each time unrecognised content is shown, and dismissed in onClick on cancel.
     */
    private ScanDialog mScanDialog;
    /**
     * Text of the last decoded code, read only inside handleDecode.
     */
    private String mScanUrl;
    private Button captureButton;
    private String logTag = "ScanActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen in AppManager's activity list before the layout is inflated.
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.layout_activity_capture);
        // The close button shares onClick with the dialog's cancel button.
        captureButton = (Button) findViewById(R.id.btn_capture);
        captureButton.setOnClickListener(this);
    }

    @Override
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        // The base decoding work runs first. A null result leaves the screen as it is.
        super.handleDecode(rawResult, barcode, scaleFactor);
        if (rawResult != null) {
            mScanUrl = rawResult.getText();
            LogUtils.d(logTag, "mScanUrl=" + mScanUrl);
            // Null or empty text is reported as unrecognised and closes the scanner.
            if (mScanUrl == null || "".equals(mScanUrl)) {
                fail(R.string.scan_not_recognize);
                finish();
                return;
            }
            // This check must come before the general qrcode branch, because the cart URL also
            // contains the "qrcode?" text and would otherwise be treated as a goods code.
            if (mScanUrl.contains("http://www.shop.example/toWebGoodsPage/qrcode?goShoppingCar")) {
                startActivity(new Intent(ScanActivity.this, ShopCartActivity.class));
                finish();
            } else if (mScanUrl.contains("http://www.shop.example/toWebGoodsPage/qrcode?")) {
                String goodsId = "";
                String channelNo = "";
                String storeNo = "";

                // Each value is the text after the first occurrence of its key, up to the next &
                // or the end of the string. The offsets 3, 10 and 8 are the key lengths, and a
                // missing key leaves the value empty. For example,
                // "...qrcode?id=88&channelNo=202&storeNo=7" gives goodsId "88", channelNo "202"
                // and storeNo "7".
                if (mScanUrl.contains("id=")) {
                    goodsId = mScanUrl.substring(mScanUrl.indexOf("id=") + 3);
                    if (goodsId.contains("&"))
                        goodsId = goodsId.substring(0, goodsId.indexOf("&"));
                    LogUtils.d(logTag, "id=" + goodsId);
                }
                if (mScanUrl.contains("channelNo=")) {
                    channelNo = mScanUrl.substring(mScanUrl.indexOf("channelNo=") + 10);
                    if (channelNo.contains("&"))
                        channelNo = channelNo.substring(0, channelNo.indexOf("&"));
                    LogUtils.d(logTag, "channelNo=" + channelNo);
                }
                if (mScanUrl.contains("storeNo=")) {
                    storeNo = mScanUrl.substring(mScanUrl.indexOf("storeNo=") + 8);
                    if (storeNo.contains("&"))
                        storeNo = storeNo.substring(0, storeNo.indexOf("&"));
                    LogUtils.d(logTag, "storeNo=" + storeNo);
                }

                Intent intent;
                // Channel 202, as in the example above, goes to CommodityDetailActivity2. Any
                // other or missing channel goes to CommodityDetailActivity, which still receives
                // all three values.
                if (!TextUtils.isEmpty(channelNo) && channelNo.equals("202")) {
                    intent = new Intent(ScanActivity.this, CommodityDetailActivity2.class);
                    intent.putExtra("com.alrabex.smart.conferencerequirement.activity.CommodityDetailActivity2.EXTRA_GOODS_ID", goodsId);
                    intent.putExtra("com.alrabex.smart.conferencerequirement.activity.CommodityDetailActivity2.EXTRA_CHANNEL_NO", channelNo);
                    intent.putExtra("com.alrabex.smart.conferencerequirement.activity.CommodityDetailActivity2.EXTRA_STORE_NO", storeNo);
                } else {
                    intent = new Intent(ScanActivity.this, CommodityDetailActivity.class);
                    intent.putExtra("com.alrabex.ecommerce.ui.activity.CommodityDetailActivity.EXTRA_GOODS_ID", goodsId);
                    intent.putExtra("com.alrabex.smart.conferencerequirement.activity.CommodityDetailActivity.EXTRA_CHANNEL_NO", channelNo);
                    intent.putExtra("com.alrabex.smart.conferencerequirement.activity.CommodityDetailActivity.EXTRA_STORE_NO", storeNo);
                }
                startActivity(intent);
                finish();
            } else if (mScanUrl.startsWith("http://www.shop.example/activity/cloudBuy/details?")) {
                // Guests are sent to login and the scanner closes. Logged-in users get the page
                // with from and userId appended using &, since the matched prefix already ends in
                // "?". For example, "...details?id=5" becomes
                // "...details?id=5&from=ANDROID&userId=42".
                if (!isLoggedIn()) {
                    login();
                    finish();
                } else {
                    showWebPage("", mScanUrl + "&from=ANDROID&userId=" + SharedPreferencesUtil.getUserId(this));
                }
            } else {
                // Any other text, including other URLs, opens the dialog and keeps the scanner
                // open.
                showScanDialog();
            }
        }
    }

    private boolean isWeChatAvailable() {
        String appId = null;
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId);
        api.registerApp("com.tencent.mm.ui.LauncherUI");

        boolean isPaySupported = api.isWXAppInstalled() && api.isWXAppSupportAPI();

        return isPaySupported;
    }

    /**
     * The activity listens for the dialog's buttons, so a cancel click arrives in onClick.
     */
    private void showScanDialog() {
        mScanDialog = new ScanDialog(this);
        mScanDialog.setClickListener(this);
        mScanDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Every click restarts the preview at once, before the button is identified.
        restartPreviewAfterDelay(0L);
        switch (v.getId()) {
            // Cancel dismisses the dialog and closes the scanner.
            case R.id.scan_dialog_cancel:
                mScanDialog.dismiss();
                restartPreviewAfterDelay(0L);
                finish();
                break;
            // The capture-screen button only closes the scanner.
            case R.id.btn_capture:
                finish();
                break;
            default:
                break;
        }

    }

    /** 是否已经登录 */
    @Override
    public boolean isLoggedIn() {
        // A user counts as logged in when the stored user id is non-empty. Both null and empty
        // mean a guest.
        return !TextUtils.isEmpty(SharedPreferencesUtil.getUserId(mContext));
    }

    @Override
    public void showWebPage(String title, String url) {
        // Uses the same extra_title and extra_url keys as the push notifications. This method does
        // not finish the scanner.
        Intent intent = new Intent(this, HBWebViewActivity.class);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_url", url);
        startActivity(intent);
    }

}
