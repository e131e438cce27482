/*
 * Handles a tap on an article's collect control in a HouseFragment row. Without a stored user id
 * it opens LoginActivity. Otherwise it flips article.isCheckArticle, swaps the ivCollection icon
 * and moves the tv_collection_count text by one. It then calls fragment.collect with type
 * "ARTICLE", action "1" to collect or "2" to remove, an empty third argument and the article id.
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

class HouseArticleCollectClickListener implements View.OnClickListener {

    final HouseFragment fragment;
    final ArticleEntity article;
    final BaseViewHolder holder;

    HouseArticleCollectClickListener(HouseFragment fragment,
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
            // The branch follows the entity's isCheckArticle flag, which this listener keeps in
            // step with the icon it sets.
            if (!article.isCheckArticle) {
                article.isCheckArticle = true;
                holder.setImageResource(R.id.ivCollection,
                        R.drawable.new_detail_liked);
                // The count is parsed from the shown text and rewritten, e.g. "7" becomes "8";
                // text that is not an integer throws NumberFormatException.
                holder.setText(R.id.tv_collection_count, String.valueOf(Integer
                        .parseInt(((TextView) holder
                                .getView(R.id.tv_collection_count)).getText().toString()) + 1));
                // Only collecting plays the animation; removing does not.
                CollectionAnimaUtil.startCollectionAnima(view);
                fragment.collect("ARTICLE",
                        "1", "",
                        article.getArticleId());
            } else {
                article.isCheckArticle = false;
                holder.setImageResource(R.id.ivCollection,
                        R.drawable.new_detail_like);
                // Removing subtracts one the same way, e.g. "8" back to "7".
                holder.setText(R.id.tv_collection_count, String.valueOf(Integer
                        .parseInt(((TextView) holder
                                .getView(R.id.tv_collection_count)).getText().toString()) - 1));
                fragment.collect("ARTICLE",
                        "2", "",
                        article.getArticleId());
            }
        }
    }
}
