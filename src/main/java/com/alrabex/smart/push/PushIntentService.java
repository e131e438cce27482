/*
 * Turns push payloads delivered through GTIntentService into system notifications, and keeps the
 * client id that the push SDK assigns. onReceiveMessageData parses the payload JSON into a
 * RecommendEntity and picks a target screen from its numeric type. It wraps that screen in a
 * back-stack PendingIntent and posts the notification under a random id. onReceiveClientId logs
 * the id and saves it through SharedPreferencesUtil. The process-id, online-state and
 * command-result callbacks are left empty and ignore their input.
 */
package com.alrabex.smart.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.alrabex.smart.R;
import com.alrabex.smart.entity.RecommendEntity;
import com.alrabex.smart.ui.activity.BrandDetailActivity;
import com.alrabex.smart.ui.activity.CommodityDetailActivity;
import com.alrabex.smart.ui.activity.HBWebViewActivity;
import com.alrabex.smart.ui.activity.SearchActivity;
import com.alrabex.smart.ui.activity.account.LoginActivity;
import com.alrabex.smart.ui.activity.account.MyMessageActivity;
import com.alrabex.smart.utils.LogUtils;
import com.alrabex.smart.utils.SharedPreferencesUtil;

public class PushIntentService extends GTIntentService {
    private static final String logTag = "PushIntentService";
    private int notificationId = 1;
    private NotificationCompat.Builder notificationBuilder;
    public static final String MESSAGE_DATA = "MESSAGE_DATA";

    /**
     * Empty: the reported process id is ignored.
     */
    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

    /**
     * 接收消息方法：点击通知后跳转页面
     * @param context
     * @param gtTransmitMessage type 0：跳转h5  1：商品详情  2：文章详情 3. 资讯详情 4. 品牌活动 5.搜索 6.app内页详情 7.无跳转 8个人中心消息中心
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        // The payload bytes are decoded with the platform default charset and then parsed by Gson.
        // An empty payload parses to null, which skips the notification entirely, and malformed
        // JSON throws before anything is built.
        byte[] payload = gtTransmitMessage.getPayload();
        Gson gson = new Gson();
        String json = new String(payload);
        LogUtils.d(logTag, json);
        RecommendEntity message =  gson.fromJson(json, RecommendEntity.class);
        if (message != null) {
            // Title and text come straight from the message. The click target is attached later,
            // and only if one was chosen.
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(this)
                            .setSmallIcon(R.drawable.push)
                            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo))
                            .setContentTitle(message.getTitle())
                            .setContentText(message.getContent());
            // Collects the parent activities declared for the target plus the target itself, so
            // Back from the opened screen walks through its parents.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            Intent resultIntent = null;
            // type must be a decimal integer string: null or non-numeric text makes parseInt throw
            // before any notification is posted. Values outside 0 to 8, such as 9, match no case
            // and leave resultIntent null, as type 7 does.
            switch (Integer.parseInt(message.getType())){
                case 0:
                    resultIntent = new Intent(this, HBWebViewActivity.class);
                    resultIntent.putExtra("extra_title",message.getTitleName());
                    resultIntent.putExtra("extra_url",message.getUrl());
                    stackBuilder.addParentStack(HBWebViewActivity.class);
                    break;
                case 1:
                    resultIntent = new Intent(this, CommodityDetailActivity.class);
                    resultIntent.putExtra("com.alrabex.ecommerce.ui.activity.CommodityDetailActivity.EXTRA_GOODS_ID",message.getGoodsId());
                    stackBuilder.addParentStack(CommodityDetailActivity.class);
                    break;
                // Types 2 and 3 open the same web screen. The boolean extra tells it whether the
                // id is an article id (2, true) or an info id (3, false).
                case 2:
                    resultIntent = new Intent(this, HBWebViewActivity.class);
                    resultIntent.putExtra("EXTRA_IS_ARTICLE",true);
                    resultIntent.putExtra("extra_article_id",message.getArticleId());
                    stackBuilder.addParentStack(HBWebViewActivity.class);
                    break;
                case 3:
                    resultIntent = new Intent(this, HBWebViewActivity.class);
                    resultIntent.putExtra("EXTRA_IS_ARTICLE",false);
                    resultIntent.putExtra("extra_article_id",message.getInfoId());
                    stackBuilder.addParentStack(HBWebViewActivity.class);
                    break;
                case 4:
                    resultIntent = new Intent(this, BrandDetailActivity.class);
                    resultIntent.putExtra("com.alrabex.smart.ui.activity.BrandDetailActivity.EXTRA_BRAND_ID",message.getBrandId());
                    stackBuilder.addParentStack(BrandDetailActivity.class);
                    break;
                case 5:
                    resultIntent = new Intent(this, SearchActivity.class);
                    resultIntent.putExtra("com.alrabex.ecommerce.ui.activity.SearchActivity.EXTRA_TEXT",message.getSearchText());
                    stackBuilder.addParentStack(SearchActivity.class);
                    break;
                // Same extras as type 0, plus the message's share flag.
                case 6:
                    resultIntent = new Intent(this, HBWebViewActivity.class);
                    resultIntent.putExtra("extra_title",message.getTitleName());
                    resultIntent.putExtra("extra_url",message.getUrl());
                    resultIntent.putExtra("com.alrabex.smart.ui.activity.HBWebViewActivity.EXTRA_CANSHARE",message.getCanShare());
                    stackBuilder.addParentStack(HBWebViewActivity.class);
                    break;
                case 7:
                    break;
                // The login state is read when the push arrives, not when the notification is
                // tapped. A user who logs in between the two still gets the login screen.
                case 8:
                    //判断用户是否登录，登录-消息中心，非登录-登录
                    if (TextUtils.isEmpty(SharedPreferencesUtil.getUserId(context))) {
                        resultIntent = new Intent(this, LoginActivity.class);
                        stackBuilder.addParentStack(LoginActivity.class);
                    } else {
                        resultIntent = new Intent(this, MyMessageActivity.class);
                        stackBuilder.addParentStack(MyMessageActivity.class);
                    }
                    break;
            }

            // Random id from 0 to 99999; for example, 0.4271 × 100000 gives 42710. It serves as
            // both the notification id and the PendingIntent request code, and a repeated id
            // replaces the earlier notification.
            int id = (int) (Math.random()*100000);
            // 无跳转页面时不设置点击意图
            if (resultIntent != null) {
                // The target must be added after its parents so that it sits on top of the stack.
                // FLAG_UPDATE_CURRENT overwrites the extras of an existing PendingIntent that has
                // the same request code and an equal intent.
                stackBuilder.addNextIntent(resultIntent);
                // 每条通知一个请求码，同一页面的通知才不共用一个PendingIntent
                PendingIntent resultPendingIntent =
                        stackBuilder.getPendingIntent(
                                id,
                                PendingIntent.FLAG_UPDATE_CURRENT
                        );
                mBuilder.setContentIntent(resultPendingIntent);
            }
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = mBuilder.build();
            // These bits are set on the built Notification and are ORed into whatever build()
            // produced. They add sound, vibration and removal of the notification when it is
            // tapped.
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // Posting under the same random id used as the request code ties this notification to
            // its own PendingIntent.
            mNotificationManager.notify(id,notification);
        }

    }

    /**
     * The client id is logged and stored with saveClientId so it can be read back later from
     * shared preferences.
     */
    @Override
    public void onReceiveClientId(Context context, String clientId) {
        String s = "onReceiveClientId -> " + "clientid = " + clientId;
        LogUtils.e(logTag, s);
        SharedPreferencesUtil.saveClientId(context,clientId);
    }

    /**
     * Empty: online/offline changes are ignored.
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    /**
     * Empty: command results from the SDK are ignored.
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }
}
