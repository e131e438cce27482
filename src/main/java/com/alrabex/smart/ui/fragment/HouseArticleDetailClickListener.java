/*
 * Opens an article's page when its HouseFragment row is tapped, by calling showWebPage on the
 * fragment's activity, cast to MainActivity, with the fixed title "文章详情" and the article's HTML
 * URL.
 */
package com.alrabex.smart.ui.fragment;

import android.view.View;

import com.alrabex.smart.entity.ArticleEntity;
import com.alrabex.smart.ui.MainActivity;

class HouseArticleDetailClickListener implements View.OnClickListener {

    final HouseFragment fragment;
    final ArticleEntity article;

    HouseArticleDetailClickListener(HouseFragment fragment,
                                    ArticleEntity article) {
        this.fragment = fragment;
        this.article = article;
    }

    @Override
    public void onClick(View view) {
        ((MainActivity) fragment.getActivity()).showWebPage("文章详情",
                article.getArticleHtmlUrl());
    }
}
