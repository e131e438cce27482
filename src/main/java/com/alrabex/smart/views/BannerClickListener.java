package com.alrabex.smart.views;

import android.view.View;

import com.alrabex.smart.ui.activity.HBWebViewActivity;
import com.alrabex.smart.utils.SharedPreferencesUtil;

/**
 * Banner Click Listener
 */
class BannerClickListener implements View.OnClickListener {

    final ECBannerView banner;
    final String url;
    final String itemTitle;

    BannerClickListener(ECBannerView banner, String url, String itemTitle) {

        this.banner = banner;
        this.url = url;
        this.itemTitle = itemTitle;
    }

    @Override
    public void onClick(View v) {

        // Works on a local copy, so the stored url stays untagged and each click appends to the
        // original rather than to the previous click's result.
        String url = this.url;

        if (banner.onItemUrlListener != null && null != url) {

            if (url.contains("http://") || url.contains("https://")) {

                if (!url.contains("?")) {

                    url += "?platform=1&channel=LBAndroid&from=LBAndroid";

                } else {

                    // An existing query gets the mobile number when it is the shop's own page.
                    // Each fixed parameter is added only if absent.
                    if (HBWebViewActivity.isAppHost(url)) {
                        url += "&mobile=" + SharedPreferencesUtil.getUserMobile(banner.getContext());
                    }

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

                banner.onItemUrlListener.itemUrlListener(itemTitle, url);
            }
        }
    }
}
