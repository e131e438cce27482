/*
 * Hosts an ECWebView page whose address comes from the launching intent, and lets the user share
 * it. onCreate finds the web view, wires HBWebViewCallback for in-page navigation, registers the
 * WeChat API, sets the toolbar title and then builds the URL. That URL is an explicit extra, or an
 * article or information path built from an article id; relative paths get the request base URL,
 * and tracking parameters are appended before loading. The stored url field, without those
 * parameters, is what the share panel receives, and the activity supplies ShareManager's callbacks
 * for title, content, login state and transaction ids.
 */
package com.alrabex.smart.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;

import com.androidquery.AQuery;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.alrabex.smart.R;
import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.RequestUtils;
import com.alrabex.smart.base.BaseActivity;
import com.alrabex.smart.ui.share.ShareManager;
import com.alrabex.smart.ui.share.ShareManager.ShareInterface;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.BackgroundExecutor.Task;
import com.alrabex.smart.utils.SharedPreferencesUtil;
import com.alrabex.smart.views.ECWebView;

/**
 * webView
 */
public class HBWebViewActivity extends BaseActivity implements OnClickListener, ShareInterface {
	public final static String TAG = "HBWebViewActivity"; 

	/** 接受activity传参数参数 用于标题 值是string类型的标题 */
	public final static String EXTRA_TITLE = "extra_title";
	/**
	 * 接受activity传递的url参数
	 */
	public final static String EXTRA_URL = "extra_url";
	public final static String EXTRA_DATA = "extra_data";
	private ECWebView webView;
	private AQuery aQuery;
	private ProgressDialog progressDialog;
	private ShareManager shareManager;
	private String shareTitle;
	private String shareContent;
	private String url;
	public final static String EXTRA_ISANIM_DOWN = "com.lincomb.licai.ui.web.HBWebViewActivity.EXTRA_ISANIM_DOWN";

	/**
	 * Created during field initialisation, so it already exists when onCreate hands it to the web
	 * view.
	 */
	private ECWebView.WebViewInterface webViewListener = new HBWebViewCallback(this);

	/**
	 * True only when the URL's host matches, ignoring case, the host of RequestUtils.baseUrl() or
	 * of Ecommerce.BASE_URL; a URL with no host, such as a relative path, gives false.
	 */
	public static boolean isAppHost(String url) {
		String host = Uri.parse(url).getHost();
		return host != null && (host.equalsIgnoreCase(Uri.parse(RequestUtils.baseUrl()).getHost())
				|| host.equalsIgnoreCase(Uri.parse(Ecommerce.BASE_URL).getHost()));
	}

	/**
	 * 对链接做参数拼接
	 */
	private String appendParams(String url){
		if (!TextUtils.isEmpty(url)) {
			if(url.contains("http://") || url.contains("https://")){
				if(!url.contains("?")){
					url=url+"?platform=1&channel=LBAndroid&from=LBAndroid";
				}else{
					// The saved mobile number is sent only to the app's own hosts, and only when
					// the URL already had a query.
					if(isAppHost(url)){
						url=url+"&mobile="+SharedPreferencesUtil.getUserMobile(this);
					}
					if(!url.contains("platform=1")){
						url=url+"&platform=1";
					}
					if(!url.contains("channel=LBAndroid")){
						url=url+"&channel=LBAndroid";
					}
					if(!url.contains("from=LBAndroid")){
						url=url+"&from=LBAndroid";
					}
				}
			}
		}
		return url;
	}


	private void bindContext() {
		String title = getIntent().getStringExtra(EXTRA_TITLE);
		// The toolbar title is replaced only for a non-empty EXTRA_TITLE; otherwise the layout's
		// text stays.
		if (!TextUtils.isEmpty(title)) {
			aQuery.id(R.id.toolbar_title).text(title);
		}
	}

	private void loadIntentUrl() {
		String url = getIntent().getStringExtra(EXTRA_URL);
		// 推送和消息按id打开文章（EXTRA_IS_ARTICLE）或资讯
		if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(getIntent().getStringExtra("extra_article_id"))) {
			// With no URL but an article id, EXTRA_IS_ARTICLE picks the page. For example, id 42
			// with the flag false gives /toWebGoodsPage/informationDetail?infoId=42, which the
			// next step makes absolute.
			url = (getIntent().getBooleanExtra("EXTRA_IS_ARTICLE", false)
					? "/toWebGoodsPage/articleDetail?articleId=" : "/toWebGoodsPage/informationDetail?infoId=")
					+ getIntent().getStringExtra("extra_article_id");
		}
		// 应用自己的页面（/ 开头）与请求同一主机
		if (url != null && url.startsWith("/")) {
			// Plain concatenation, so the result is exactly baseUrl() followed by the path;
			// absolute URLs pass through unchanged.
			url = RequestUtils.baseUrl() + url;
		}
		// Kept without the appended parameters; shareSNS passes this value, possibly null, to the
		// share panel.
		this.url = url;
		String data = getIntent().getStringExtra(EXTRA_DATA);
		if (!TextUtils.isEmpty(url)) {
			// The parameter-augmented form is what is logged and loaded; when url is empty, this
			// method loads nothing into the web view.
			Log.v("webview", appendParams(url));

			webView.loadUrl(appendParams(url));
		} else if (!TextUtils.isEmpty(data)) {

		}

	}

	private void initData() {

	}

	private void reloadPage() {
		webView.getWebView().reload();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private void initContext() {
		mContext = this;
	}

	@Override
	public void contentView() {
		setContentView(R.layout.a_web_view);
		aQuery = new AQuery(this);
		aQuery.id(R.id.toolbar_nav).clicked(this).id(R.id.right).text(R.string.share);
		aQuery.clicked(this);
	}

	@Override
	public void executeRequest(Task task) {
		BackgroundExecutor.execute(task);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The translucent status flag is set only from API 19 on.
		if (Build.VERSION.SDK_INT >= 19) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		initContext();
		// The lookup needs the a_web_view layout, which contentView sets, to be in place by now.
		webView = (ECWebView) findViewById(R.id.web_view);
		webView.setInterfacemy(webViewListener);
		
		// The IWXAPI created here is what getApi returns to ShareManager, so it has to exist
		// before the share button is used.
		wxApi = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID",false);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		
		// The title is set first; loadIntentUrl needs webView from above and sets the url field
		// that shareSNS later reads.
		bindContext();
		
		loadIntentUrl();
		initData();

		// The dialog is only built here; getAppVersion is what shows it.
		progressDialog = new ProgressDialog(this, 0);
		progressDialog.setMessage(getString(R.string.progress_dialog_loading));
		
		
		// Fixed strings that wechat() returns as the share title and content, whatever page is
		// loaded.
		shareTitle = "测试";
		shareContent = "这是智慧优品分享测试";
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	//
	// 实现回调接口
	//
	@Override
	public void onClick(View v) {
		// The nav button acts as back; the right toolbar view, labelled with R.string.share in
		// contentView, opens the share panel.
		switch (v.getId()) {
		case R.id.toolbar_nav:
			onBackPressed();
			break;
		case R.id.right: {
			shareSNS();
			break;
		}
		default:
			break;
		}
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public String buildTransaction(String type) {
		// The current time in milliseconds, prefixed with the type when one is given: type
		// "webpage" at 1000 ms gives "webpage1000", and null gives "1000".
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	private IWXAPI wxApi;
	@Override
	public IWXAPI getApi() {
		return wxApi;
	}

	@Override
	public boolean isLoggedIn() {
		// A null or empty saved user id counts as logged out.
		return !TextUtils.isEmpty(SharedPreferencesUtil.getUserId(mContext));
	}

	@Override
	public String[] wechat() {
		return new String[] { shareTitle, shareContent };
	}

	@Override
	public String[] weibo() {
		return new String[] { "fdfdsfsdfdsf","" };
	}

	@Override
	public void qq() {
		success("分享QQ成功");
	}

	@Override
	public void animToDown() {
		overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_right);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void getAppVersion() {
		progressDialog.show();
    }

	public void shareSNS() {
		// A new ShareManager is built on every tap, so no panel state carries over between shares.
		shareManager = new ShareManager(this);
		shareManager.setShareURL(url);
		shareManager.showSharePanel();
	}
	
}
