/*
 * Handles a tap on an article's collect control in a HomeFragment list row. With no stored user id
 * it opens LoginActivity. Otherwise it flips article.isCheckArticle, swaps the icon between liked
 * and unliked, moves the row's counter by one and calls fragment.collect with the change.
 */
package com.alrabex.smart.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alrabex.smart.R;
import com.alrabex.smart.entity.ArticleEntity;
import com.alrabex.smart.ui.activity.account.LoginActivity;
import com.alrabex.smart.utils.CollectionAnimaUtil;
import com.alrabex.smart.utils.SharedPreferencesUtil;

class HomeArticleCollectClickListener implements View.OnClickListener {

	final HomeFragment fragment;
	final ArticleEntity article;
	final BaseViewHolder holder;

	HomeArticleCollectClickListener(HomeFragment fragment,
			ArticleEntity article, BaseViewHolder holder) {
		this.fragment = fragment;
		this.article = article;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		if (TextUtils.isEmpty(SharedPreferencesUtil.getUserId(fragment
				.getActivity()))) {
			// 未登录的情况下跳转到登录页面
			fragment.startActivity(new Intent(fragment.getActivity(),
					LoginActivity.class));
		} else {
			// The branch follows the entity's isCheckArticle flag, not the icon currently shown,
			// and the flag is flipped before the view is updated.
			if (!article.isCheckArticle) {
				article.isCheckArticle = true;
				holder.setImageResource(R.id.iv_item_article_check,
						R.drawable.new_detail_liked);
				// The new count is parsed from the TextView's current text and rewritten, e.g.
				// "12" becomes "13"; text that is not an integer makes parseInt throw
				// NumberFormatException.
				holder.setText(R.id.tv_item_article_star, String.valueOf(Integer
						.parseInt(((TextView) holder
								.getView(R.id.tv_item_article_star)).getText().toString()) + 1));
				CollectionAnimaUtil.startCollectionAnima(view);
				fragment.collect("ARTICLE",
						"1", "",
						article.getArticleId());
			} else {
				article.isCheckArticle = false;
				holder.setImageResource(R.id.iv_item_article_check,
						R.drawable.new_detail_like);
				holder.setText(R.id.tv_item_article_star, String.valueOf(Integer
						.parseInt(((TextView) holder
								.getView(R.id.tv_item_article_star)).getText().toString()) - 1));
				// Removal sends action "2" where collecting sent "1"; the empty third argument is
				// left blank for articles in both calls.
				fragment.collect("ARTICLE",
						"2", "",
						article.getArticleId());
			}
		}
	}
}
