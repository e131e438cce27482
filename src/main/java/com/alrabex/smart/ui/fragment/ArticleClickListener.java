/*
 * Click handler tied to one article: it opens that article's HTML URL in the hosting activity's
 * web page view under a fixed title.
 */
package com.alrabex.smart.ui.fragment;

import android.view.View;

import com.alrabex.smart.entity.ArticleEntity;
import com.alrabex.smart.ui.MainActivity;

class ArticleClickListener implements View.OnClickListener {
  final HomeFragment fragment;
  final ArticleEntity article;

  ArticleClickListener(HomeFragment fragment, ArticleEntity article) {
    this.fragment = fragment;
    this.article = article;
  }

  @Override public void onClick(View view) {
    // The cast requires the fragment to be attached to a MainActivity when the click arrives.
    MainActivity activity = (MainActivity) fragment.getActivity();
    activity.showWebPage("文章详情", article.getArticleHtmlUrl());
  }
}
