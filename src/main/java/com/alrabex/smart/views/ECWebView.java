/*
 * Wraps a WebView and a ProgressBar inflated from ms_webview. loadUrl drives setup: it adds a
 * JavaScript bridge, configures settings, loads the page and installs the client, chrome client
 * and key listener, each given this view. canBack lets a host handle Back by first going back
 * through the page's history.
 */
package com.alrabex.smart.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.alrabex.smart.R;

public class ECWebView extends LinearLayout{

	private String url ;
	ProgressBar progressBar;
	WebView webView;
	private Context context;
	private WebViewInterface webViewInterface;
	
	public ECWebView(Context context) {
		this(context, null);
	}

	public ECWebView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ECWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initViews(context);
	}

	
	/**
	 * 添加与js交互的接口
	 */
	@SuppressLint("JavascriptInterface")
	private void addJsBridge() {
        // Below API 17 the bridge is skipped, so pages there get no "AndroidNative" object.
        if (Build.VERSION.SDK_INT < 17) {
            Log.i("ECWebView", "Disabled addJavascriptInterface() bridge since Android version is old.");
            return;
        }

        webView.addJavascriptInterface(new ECWebViewRef(this), "AndroidNative");
    }
	
	private void initViews(Context context) {
		View contentView = View.inflate(context, R.layout.ms_webview, this);
		progressBar = (ProgressBar) contentView.findViewById(R.id.msweb_bar);
		webView = (WebView) contentView.findViewById(R.id.msweb_view);
	}

	private void setupWebView(String url) {
		
		/**
		 * 添加js交互接口类
		 */
		addJsBridge();
		
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setSupportZoom(true);
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		// Zoom remains allowed but shows no on-screen controls.
		webSettings.setBuiltInZoomControls(false);
		webSettings.setDefaultFontSize(16);
		webView.loadUrl(url);
		webView.setWebViewClient(new ECWebViewClient(this));
		webView.setWebChromeClient(new ECWebChromeClient(this));
		webView.setOnKeyListener(new ECWebViewBackKeyListener(this));
	}
	
	/**
	 * webView处理返回事件
	 * @return
	 */
	public boolean canBack() {
		// Returns true only when the WebView has no history, telling the caller to handle Back
		// itself; otherwise it steps back one page and returns false.
		boolean goBack = true;
		if (webView.canGoBack()) {
			webView.goBack();
			goBack = false;
		}
		return goBack;
	}

	/**
	 * Returns whatever setUrl stored; loadUrl does not change this field.
	 */
	public String getUrl() {
		return url;
	}
	
	public WebView getWebView(){
		return webView;
	}

	public void loadUrl(String url){
		// A null address falls back to a fixed default page.
		if (url == null) {
			url = "http://homepage.example/default";
		}
		setupWebView(url);
	}
	
	public void setUrl(String url) {
		this.url = url;
	}

	public interface WebViewInterface{
		abstract void goCommodityDetail(String commodityId);
		abstract void goAriticalDetail(String ariticalId);
	}
	
	public void setInterfacemy(WebViewInterface Interfacemy) {
		this.webViewInterface = Interfacemy;
	}
	
}
