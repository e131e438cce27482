/*
 * Chrome callbacks for an ECWebView: page load progress is copied into its progressBar, and alert,
 * confirm, prompt and title events keep the default WebChromeClient behaviour.
 */
package com.alrabex.smart.views;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ECWebChromeClient extends WebChromeClient {

    final ECWebView webView;

    ECWebChromeClient(ECWebView webView) {

        this.webView = webView;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {

        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

        // Progress arrives as 0 to 100 and is set directly, so a full load fills the bar only if
        // its maximum is 100; showing and hiding the bar happens in ECWebViewClient.
        webView.progressBar.setProgress(newProgress);

        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

        super.onReceivedTitle(view, title);
    }
}
