/*
 * Shows the picture-and-text detail page in a DetailPickWebView. onCreateView inflates the root
 * view and keeps it. onActivityCreated then finds the web view in it, starts loading a fixed
 * detail URL, keeps link clicks inside the same view, enables JavaScript and prefers cached
 * content.
 */
package com.alrabex.smart.ui.fragment.commodity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alrabex.smart.R;
import com.alrabex.smart.base.BaseSlidFragment;
import com.alrabex.smart.views.DetailPickWebView;

/**
 *
 * 商品详情内图文详情的Fragment
 */
public class CommodityPicDetailFragment extends BaseSlidFragment {

    private View rootView;

    private DetailPickWebView webView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // rootView is set in onCreateView, which runs before onActivityCreated.
        webView = (DetailPickWebView)rootView.findViewById(R.id.details_web);
        webView.loadUrl("http://shop.example/wxgoods/goGoodsDetailImg?commodityID=100");
        webView.setWebViewClient(new PicDetailWebViewClient(this)); // 点击网页里的链接还是在当前的webView里跳转
        webView.getSettings().setJavaScriptEnabled(true); // 设置是否可以与 Javascript 脚本互动
        webView.setWebChromeClient(new PicDetailChromeClient(this));
        // Cache mode 1 is WebSettings.LOAD_CACHE_ELSE_NETWORK: cached content is used even when
        // stale, and the network only when nothing is cached.
        webView.getSettings().setCacheMode(1);// 优先使用缓存

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept in a field because onActivityCreated needs it to find the web view.
        rootView = inflater.inflate(R.layout.fragment_commodity_pic_defail, null);
        return rootView;
    }
}
