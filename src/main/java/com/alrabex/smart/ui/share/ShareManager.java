/*
 * Builds a full-screen share popup with QQ, WeChat friend, WeChat group, Weibo and dismiss
 * targets, and carries out the share for each. The host supplies a ShareInterface that provides
 * the activity, the text arrays and the WeChat API, and each button listener calls back into this
 * class. WeChat shares go through the WeChat SDK, either at once with a bundled thumbnail or
 * through a background task that first loads the image URL. Weibo shares use an installed Weibo
 * activity when one is found, and otherwise open the web share page.
 */
package com.alrabex.smart.ui.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.alrabex.smart.R;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.HelpUtils;
import com.alrabex.smart.utils.SharedPreferencesUtil;
import com.alrabex.smart.views.EToast;

import java.util.List;

public class ShareManager {

	/**
	 * Supplied by the host screen; weibo and wechat must return at least two strings, read as text
	 * then URL, or title then description.
	 */
	public interface ShareInterface {

		public Activity getActivity();
		
		public String[] weibo();
		
		public String[] wechat();
		
		public void qq();
		
		public String buildTransaction(String type);
		
		public IWXAPI getApi();

	}

	public static final String SHARE_WEI_XIN_URL = "http://www.app.example";
    /**
     * Static and replaced by each constructor, so all instances share it and the listeners reach
     * it without going through their ShareManager.
     */
    public static PopupWindow mSharePanel;
    
    private String shareUrl;
    private String imageUrl;
    private Activity activity;
    private View panelView;
    private EToast toast;
    
    ShareInterface shareInterface;
    
    /**
     * The interface must already return the activity here, because the toast and the panel
     * inflation both use it.
     */
    public ShareManager(ShareInterface shareInterface){
    	this.shareInterface = shareInterface;
    	activity = shareInterface.getActivity();
    	toast = new EToast(activity);
        initPanel();
    }
    
    /**
     * Scans the activities that accept plain-text ACTION_SEND and returns the first whose class
     * name contains the Weibo package, or null when none matches.
     */
    private static ResolveInfo findWeiboResolveInfo(Activity activity) {
        final PackageManager pm = activity.getPackageManager();
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        final List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 32);
        for (ResolveInfo ri : resolveInfos) {
            if (ri.activityInfo.name.contains("com.sina.weibo")) {
                return ri;
            }
        }
        return null;
    }
    
    private void initPanel(){
    	panelView = LayoutInflater.from(activity).inflate(R.layout.share_container_view, null);
    	panelView.findViewById(R.id.ll_btn_qq).setOnClickListener(new QqClickListener(this));
    	panelView.findViewById(R.id.ll_btn_wechat_friend).setOnClickListener(new WeChatFriendClickListener(this));
		panelView.findViewById(R.id.ll_btn_wechat_group).setOnClickListener(new WeChatGroupClickListener(this));
		panelView.findViewById(R.id.ll_btn_weibo).setOnClickListener(new WeiboClickListener(this));
		panelView.findViewById(R.id.top_layout).setOnClickListener(new DismissClickListener(this));
        // The popup fills the screen both ways, and the top_layout view, wired to
        // DismissClickListener, closes it when tapped.
        mSharePanel = new PopupWindow(panelView, LayoutParams.FILL_PARENT,
        		LayoutParams.FILL_PARENT);
        mSharePanel.setOutsideTouchable(true);
        mSharePanel.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_translate));
        mSharePanel.setAnimationStyle(R.style.share_bottom_show);
    }
    
    public void dismissSharePanel(){
    	mSharePanel.dismiss();
    }
    
    public String getShareURL() {
	    
		// When no URL was set or it is empty, returns the base URL followed by the stored user
		// mobile and a from parameter; otherwise returns the set URL unchanged.
		return TextUtils.isEmpty(shareUrl) ? SHARE_WEI_XIN_URL + SharedPreferencesUtil.getUserMobile(activity) +"&from\uff1dLBAndroid":shareUrl;
	}

	public String getmIageurl() {
		return imageUrl;
	}
	
	
	
	public View getmPanelView() {
		return panelView;
	}

	public boolean isShowing(){
    	return mSharePanel != null && mSharePanel.isShowing();
    }

     /**
      * Targets the chosen Weibo activity by its exact class; the shared text is the message with
      * the URL appended directly, with no separator.
      */
     private static void shareViaResolveInfo(Activity activity, ResolveInfo resolveInfo, String textToShare, String url) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
        intent.putExtra(Intent.EXTRA_TEXT, textToShare + url);
        activity.startActivity(intent);
    }

    /**
     * Encodes both URL and text with Uri.encode into the web share link, then opens it with a view
     * intent.
     */
    private static void shareViaWeb(Activity activity, String textToShare, String url) {
        final String shareUrl = "http://service.weibo.com/share/share.php?url=" + Uri.encode(url) + "&appkey=YOUR_WEIBO_APP_KEY&title=" + Uri.encode(textToShare) + "&pic=&ralateUid=&language=zh_cn";
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(shareUrl)));
    }

    
    /**
     * Needs at least two strings, title then description; fewer throw
     * ArrayIndexOutOfBoundsException.
     */
    public void sendWeiXinFriend(String... strs) {
       sendWeiXin(strs[0], strs[1], false);
    }
	
    /**
     * Same as sendWeiXinFriend, but posts to the timeline scene.
     */
    public void sendWeiXinGroup(String... strs) {
       sendWeiXin(strs[0], strs[1], true);
    }
 
    /**
     * Shows a failure toast and stops if the WeChat package is not installed. The web page message
     * always carries getShareURL. With no image URL set, the bundled share icon becomes the
     * thumbnail and the request is sent at once; otherwise a WeChatShareTask loads the image off
     * this thread and sends from its callback.
     */
    public void sendWeiXin(String title, String descri, boolean timeline) {
        final PackageManager pm = activity.getPackageManager();
        try {
			pm.getPackageInfo("com.tencent.mm", 0);
		} catch (PackageManager.NameNotFoundException e) {
			toast.fail(R.string.notify_no_wechat);
			return;
		}
        
        final IWXAPI weixinApi = shareInterface.getApi();
        final WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = getShareURL();
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = descri;
        if(TextUtils.isEmpty(getmIageurl())){
        	Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_icon);
        	if (bmp == null)
    			bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_icon);
    		
    		Log.d("ShareManager", bmp.getWidth() + " * " + bmp.getHeight());
         	Bitmap thum = bmp;
            msg.thumbData = HelpUtils.bmpToByteArray(thum, false);
            final SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = msg;
            req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            weixinApi.sendReq(req);
        }else{
        	 // the thumbnail has to be loaded from the image url first
        	 BackgroundExecutor.execute(new WeChatShareTask(this, "", 0, "", msg, timeline, weixinApi));
        }
    }

    /**
     * Tries the installed Weibo app first and falls back to the web page, with strs[0] as text and
     * strs[1] as URL; the panel closes after either route.
     */
    public void sendWeibo(String... strs) {
        final ResolveInfo resolveInfo = findWeiboResolveInfo(activity);
        if (resolveInfo != null) {
            shareViaResolveInfo(activity, resolveInfo, strs[0], strs[1]);
        } else {
            shareViaWeb(activity, strs[0], strs[1]);
        }
        mSharePanel.dismiss();
    }
 
    public void setShareURL(String url){
    	this.shareUrl = url;
    }
    
    public void setmIageurl(String imageurl) {
		this.imageUrl = imageurl;
	}
  
    public void showSharePanel() {
    	mSharePanel.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}
}
