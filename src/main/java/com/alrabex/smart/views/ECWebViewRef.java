/*
 * Holds one final ECWebView reference and adds no behaviour of its own.
 */
package com.alrabex.smart.views;

class ECWebViewRef {

    final ECWebView webView;

    ECWebViewRef(ECWebView webView) {

        this.webView = webView;
    }
}
