/*
 * Opens the share panel for one article in HouseFragment, setting shareTitle and shareContent both
 * to the article name and giving a new ShareManager the article's page and image URLs.
 */
package com.alrabex.smart.ui.fragment;

import android.view.View;

import com.alrabex.smart.R;
import com.alrabex.smart.entity.ArticleEntity;
import com.alrabex.smart.ui.share.ShareManager;

class HouseArticleShareClickListener implements View.OnClickListener {

    final HouseFragment fragment;
    final ArticleEntity article;

    HouseArticleShareClickListener(HouseFragment fragment,
                                   ArticleEntity article) {
        this.fragment = fragment;
        this.article = article;
    }

    @Override
    public void onClick(View view) {
        // A null article leaves the tap without effect.
        if (article != null) {
            fragment.shareTitle = article.getArticleName();
            fragment.shareContent = article.getArticleName();
            // Each tap builds a fresh ShareManager that replaces the fragment's previous one, and
            // its report entry is hidden before the panel shows.
            fragment.shareManager = new ShareManager(fragment);
            fragment.shareManager.getmPanelView()
                    .findViewById(R.id.share_report).setVisibility(View.GONE);
            fragment.shareManager.setShareURL(article.getArticleHtmlUrl());
            fragment.shareManager.setmIageurl(article.getArticleImgUrl());
            fragment.shareManager.showSharePanel();
        }
    }
}
