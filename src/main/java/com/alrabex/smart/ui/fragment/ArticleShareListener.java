/*
 * Opens the share panel for one article. The article's name becomes both the fragment's share
 * title and its share text, the page and image URLs are set on a new ShareManager, and the moments
 * target is hidden before the panel shows.
 */
package com.alrabex.smart.ui.fragment;

import android.view.View;

import com.alrabex.smart.R;
import com.alrabex.smart.entity.ArticleEntity;
import com.alrabex.smart.ui.share.ShareManager;

class ArticleShareListener implements View.OnClickListener {

    final GiftFragment fragment;

    final ArticleEntity article;

    ArticleShareListener(final GiftFragment _fragment, final ArticleEntity _article) {
        fragment = _fragment;
        article = _article;
    }

    @Override
    public void onClick(View v) {
        // A null article makes the tap do nothing.
        if (article != null) {
            fragment.shareTitle = article.getArticleName();
            fragment.shareText = article.getArticleName();
            // A fresh ShareManager is made on each tap and stored on the fragment, replacing any
            // earlier one.
            fragment.shareManager = new ShareManager(fragment);
            fragment.shareManager.getmPanelView()
                    .findViewById(R.id.wechat_moments)
                    .setVisibility(View.GONE);
            fragment.shareManager.setShareURL(article.getArticleHtmlUrl());
            fragment.shareManager.setmIageurl(article.getArticleImgUrl());
            fragment.shareManager.showSharePanel();
        }
    }
}
