/*
 * Opens an article's web page when its HomeFragment row is tapped, by casting the fragment's
 * activity to MainActivity and calling showWebPage with the fixed title "文章详情" and
 * getArticleHtmlUrl().
 */
package com.alrabex.smart.ui.fragment;

import android.view.View;

import com.alrabex.smart.entity.ArticleEntity;
import com.alrabex.smart.ui.MainActivity;

class HomeArticleDetailClickListener implements View.OnClickListener {

	final HomeFragment fragment;
	final ArticleEntity article;

	HomeArticleDetailClickListener(HomeFragment fragment,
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
