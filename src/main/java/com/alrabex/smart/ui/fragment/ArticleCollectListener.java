/*
 * Handles a tap on an article's collect icon in the gift list. Without a stored user id it opens
 * LoginActivity. Otherwise it flips the article's isCheckArticle flag, swaps the icon, changes the
 * star count shown in the row and reports the change through GiftFragment.collect. The count is
 * changed from the text already on screen, so the row updates before any server reply.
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

class ArticleCollectListener implements View.OnClickListener {

    final GiftFragment fragment;
    final ArticleEntity article;
    final BaseViewHolder holder;

    ArticleCollectListener(final GiftFragment _fragment, final ArticleEntity _article, final BaseViewHolder _holder) {
        fragment = _fragment;
        article = _article;
        holder = _holder;
    }

    @Override
    public void onClick(View v) {

        // An empty or missing user id counts as logged out, and nothing is toggled in that case.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getUserId(fragment
                .getActivity()))) {
            fragment.startActivity(new Intent(fragment.getActivity(),
                    LoginActivity.class));
        } else if (!article.isCheckArticle) {
            article.isCheckArticle = true;
            holder.setImageResource(R.id.iv_item_article_check, R.drawable.icon_collect_h);
            // The star text must hold a plain integer, or Integer.parseInt throws
            // NumberFormatException; for example "7" becomes "8" here.
            holder.setText(R.id.tv_item_article_star,
                    (Integer.parseInt(((TextView) holder
                            .getView(R.id.tv_item_article_star))
                            .getText()
                            .toString()) + 1)
                            + "");
            /* 动画效果 */
            CollectionAnimaUtil.startCollectionAnima(v);

            // Collecting sends action "1" with an empty goods id and the article id; uncollecting
            // below sends "2" with the same ids.
            fragment.collect("ARTICLE", "1", "",
                    article.getArticleId());

        } else {
            article.isCheckArticle = false;
            holder.setImageResource(R.id.iv_item_article_check, R.drawable.icon_collect_n);

            holder.setText(R.id.tv_item_article_star,
                    (Integer.parseInt(((TextView) holder
                            .getView(R.id.tv_item_article_star))
                            .getText()
                            .toString()) - 1)
                            + "");

            fragment.collect("ARTICLE", "2", "",
                    article.getArticleId());
        }
    }

}
