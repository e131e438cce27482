/*
 * Opens the share panel for one article in HomeFragment: it sets the fragment's shareTitle and
 * shareText both to the article name, replaces shareManager with a new one, hides the report entry
 * and supplies the article's page and image URLs.
 */
package com.alrabex.smart.ui.fragment;

import android.view.View;

import com.alrabex.smart.R;
import com.alrabex.smart.entity.ArticleEntity;
import com.alrabex.smart.ui.share.ShareManager;

class HomeArticleShareClickListener implements View.OnClickListener {

	final HomeFragment fragment;
	final ArticleEntity article;

	HomeArticleShareClickListener(HomeFragment fragment,
			ArticleEntity article) {
		this.fragment = fragment;
		this.article = article;
	}

	@Override
	public void onClick(View view) {
		// A null article makes the tap do nothing.
		if(article!=null){
			fragment.shareTitle = article.getArticleName();
			fragment.shareText = article.getArticleName();
			fragment.shareManager = new ShareManager(fragment);
			fragment.shareManager.getmPanelView().findViewById(R.id.share_report)
			.setVisibility(View.GONE);
			fragment.shareManager.setShareURL(article.getArticleHtmlUrl());
			fragment.shareManager.setmIageurl(article.getArticleImgUrl());
			fragment.shareManager.showSharePanel();
		}
	}
}
