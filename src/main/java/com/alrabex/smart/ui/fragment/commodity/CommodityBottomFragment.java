/*
 * Hosts the web view for the lower part of the product page. onCreateView builds a CustWebView
 * with JavaScript enabled. refreshdata then loads the given detail URL once, after adding
 * platform, channel and source query parameters. Calls made before the view exists are ignored and
 * leave loaded false, so a later call can still load.
 */
package com.alrabex.smart.ui.fragment.commodity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.alrabex.smart.R;
import com.alrabex.smart.utils.LogUtils;
import com.alrabex.smart.utils.SharedPreferencesUtil;
import com.alrabex.smart.views.verticalslide.CustWebView;

/**
 * 商品详情页面底部的html fragment
 */
public class CommodityBottomFragment extends Fragment {

	private CustWebView webView;

	private boolean loaded = false;

	private String buildUrl(String url) {
		if (!TextUtils.isEmpty(url) && (url.contains("http://") || url.contains("https://"))) {
			if (!url.contains("?")) {
				url += "?platform=1&channel=LBAndroid&from=LBAndroid";
			} else {
				url += "&mobile="+SharedPreferencesUtil.getUserMobile(getActivity());
				if (!url.contains("platform=1")) {
					url += "&platform=1";
				}
				if (!url.contains("channel=LBAndroid")) {
					url += "&channel=LBAndroid";
				}
				if (!url.contains("from=LBAndroid")) {
					url += "&from=LBAndroid";
				}
			}
		}
		LogUtils.v("loadUrl", url);
		return url;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_commodity_bottom, null);
		webView = (CustWebView) rootView.findViewById(R.id.webView);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true); // 允许使用js
        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM); // 默认缩放比例
        webSettings.setBuiltInZoomControls(false); // 不显示缩放按钮

        // The chrome client keeps every default, so only the settings above change the behaviour.
        webView.setWebChromeClient(new BottomWebChromeClient(this));

		return rootView;
	}

	public void refreshdata(String detailUrl) {
		// The loaded flag makes every later call do nothing, even with a different URL.
		if (this.webView != null && !loaded) {
			loaded = true;
			webView.loadUrl(buildUrl(detailUrl));
		}
	}

}
