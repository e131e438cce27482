/*
 * Shows the owning ECWebView's progressBar when a page starts loading and hides it when the page
 * finishes; the other callbacks keep the default WebViewClient behaviour.
 */
package com.alrabex.smart.views;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ECWebViewClient extends WebViewClient {

    final ECWebView webView;

    ECWebViewClient(ECWebView webView) {

        this.webView = webView;
    }

    @Override
    public void onLoadResource(WebView view, String url) {

        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        // GONE rather than INVISIBLE, so the bar takes no layout space between loads;
        // onPageStarted shows it again for the next page.
        webView.progressBar.setVisibility(View.GONE);

        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        webView.progressBar.setVisibility(View.VISIBLE);

        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    /**
     * The default returns false, so the WebView loads each link itself.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        return super.shouldOverrideUrlLoading(view, url);
    }
}
