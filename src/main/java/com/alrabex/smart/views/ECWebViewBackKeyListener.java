/*
 * Makes the back key step back through the inner web view's history, and leaves the key unhandled
 * once there is no page to return to.
 */
package com.alrabex.smart.views;

import android.view.KeyEvent;
import android.view.View;

class ECWebViewBackKeyListener implements View.OnKeyListener {

    final ECWebView webView;

    ECWebViewBackKeyListener(ECWebView webView) {

        this.webView = webView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        boolean result = false;

        // Only the key-down event acts; reacting to the up event as well would go back two pages
        // per press.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            switch (keyCode) {

                case KeyEvent.KEYCODE_BACK:

                    if (webView.webView.canGoBack()) {

                        webView.webView.goBack();

                        result = true;
                    }

                    break;
            }
        }

        return result;
    }
}
