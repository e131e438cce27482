/*
 * Keeps link navigation inside the picture detail web view by loading each requested URL into that
 * same view.
 */
package com.alrabex.smart.ui.fragment.commodity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PicDetailWebViewClient extends WebViewClient {
	final CommodityPicDetailFragment fragment;
	
	/**
	 * 点击网页里的链接还是在当前的webView里跳转
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView webview, String url) {
		webview.loadUrl(url);
		// Returning true marks the request as handled here, after the explicit load above.
		return true;
	}

	PicDetailWebViewClient(CommodityPicDetailFragment commodityPicDetailFragment) {fragment = commodityPicDetailFragment;}

}
