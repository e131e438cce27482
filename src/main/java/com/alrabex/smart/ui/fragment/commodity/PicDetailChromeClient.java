/*
 * Chrome client for the picture detail web view. Its progress callback is empty, so load progress
 * is ignored; everything else keeps the WebChromeClient defaults.
 */
package com.alrabex.smart.ui.fragment.commodity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

@SuppressWarnings("deprecation")
class PicDetailChromeClient extends WebChromeClient {
	final CommodityPicDetailFragment fragment;

	@Override
	public void onProgressChanged(WebView view, int newProgress) {

	}

	PicDetailChromeClient(CommodityPicDetailFragment commodityPicDetailFragment) { fragment =commodityPicDetailFragment;}

}
