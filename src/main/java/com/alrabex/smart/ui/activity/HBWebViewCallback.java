/*
 * Receives ECWebView's page callbacks for HBWebViewActivity. An article request only shows a
 * success message, while a commodity request opens CommodityDetailActivity with the given id as
 * its goods-id extra.
 */
package com.alrabex.smart.ui.activity;

import android.content.Intent;

import com.alrabex.smart.views.ECWebView.WebViewInterface;

class HBWebViewCallback implements WebViewInterface {
    final HBWebViewActivity activity;
    HBWebViewCallback(HBWebViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void goAriticalDetail(String url) {
        activity.success("去文章详情");
    }
    @Override
    public void goCommodityDetail(String id) {
        activity.startActivity(new Intent(activity, CommodityDetailActivity.class)
                .putExtra("com.alrabex.ecommerce.ui.activity.CommodityDetailActivity.EXTRA_GOODS_ID", id));
    }
}
