/*
 * Chrome client for the bottom detail web view. Every override only calls the WebChromeClient
 * version, so JavaScript alerts, confirms, prompts, progress changes and titles all get the
 * default handling.
 */
package com.alrabex.smart.ui.fragment.commodity;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BottomWebChromeClient extends WebChromeClient {
	final CommodityBottomFragment fragment;
	
	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		// The base call returns false, which leaves the dialog to the WebView's own handling.
		return super.onJsAlert(view, url, message, result);
	}
	
	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
		// Same default as the alert case: the base result lets the WebView decide the confirm.
		return super.onJsConfirm(view, url, message, result);
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
		// The default prompt handling applies, with defaultValue passed through unchanged.
		return super.onJsPrompt(view, url, message, defaultValue, result);
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
	}

	BottomWebChromeClient(CommodityBottomFragment commodityBottomFragment) { fragment = commodityBottomFragment;}

}
