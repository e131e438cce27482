/*
 * Row click handler for an ArticleFragment's list. The clicked position indexes fragment.articles,
 * so that list must match what the rows show. The item's HTML URL opens in the hosting
 * SearchActivity under the article_detail string as title.
 */
package com.alrabex.smart.ui.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrabex.smart.R;
import com.alrabex.smart.entity.ArticleEntity;
import com.alrabex.smart.ui.activity.SearchActivity;

class ArticleItemClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

  final ArticleFragment fragment;

  ArticleItemClickListener(ArticleFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onItemClick(View view, int position) {
    SearchActivity activity = (SearchActivity) fragment.getActivity();
    activity.showWebPage(fragment.getString(R.string.article_detail),
        ((ArticleEntity) fragment.articles.get(position)).getArticleHtmlUrl());
  }
}
