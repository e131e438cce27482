/*
 * Forwards a tapped banner item's title and URL to the hosting MainActivity, which shows that URL
 * as a web page under the title.
 */
package com.alrabex.smart.ui.fragment;

import com.alrabex.smart.ui.MainActivity;
import com.alrabex.smart.views.ECBannerView;

class BannerUrlListener implements ECBannerView.OnItemUrlListener {

  final HomeFragment fragment;

  BannerUrlListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void itemUrlListener(String title, String url) {
    ((MainActivity) fragment.getActivity()).showWebPage(title, url);
  }
}
