/*
 * Opens the detail web page for one article when its row is tapped, by asking the hosting
 * MainActivity to show the article's HTML URL under a fixed title.
 */
package com.alrabex.smart.ui.fragment;

import android.view.View;

import com.alrabex.smart.entity.ArticleEntity;
import com.alrabex.smart.ui.MainActivity;

class ArticleDetailListener implements View.OnClickListener {

    final GiftFragment fragment;
    final ArticleEntity article;

    ArticleDetailListener(final GiftFragment _fragment, final ArticleEntity _article) {
        fragment = _fragment;
        article = _article;
    }

    /**
     * The host activity must be a MainActivity, or the cast throws ClassCastException.
     */
    @Override
    public void onClick(View v) {
        ((MainActivity) fragment.getActivity()).showWebPage("文章详情",
                article.getArticleHtmlUrl());
    }

}
