/*
 * Binds ArticleEntity items into rows of an ArticleFragment list. Each row gets a small image
 * loaded from the article's image URL, the article name as its title, and an image height computed
 * from the screen width.
 */
package com.alrabex.smart.ui.fragment;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrabex.smart.R;
import com.alrabex.smart.entity.ArticleEntity;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.HelpUtils;

import java.util.List;

class ArticleListAdapter extends BaseQuickAdapter {

    final ArticleFragment fragment;

    ArticleListAdapter(final ArticleFragment _fragment, int layoutId, List data) {
        super(layoutId, data);
        fragment = _fragment;
    }

    /**
     * The same ImageView, looked up by R.id.ivImgae, gets both the image request and the new
     * height.
     */
    protected void bindArticle(BaseViewHolder holder, ArticleEntity item) {
        GlideUtil.setImageWithUrlSmall(fragment.getActivity(),
                (ImageView) holder.getView(R.id.ivImgae),
                item.getArticleImgUrl());
        holder.setText(R.id.itemTitle, item.getArticleName());
        ViewGroup.LayoutParams layoutParams = ((ImageView) holder
                .getView(R.id.ivImgae)).getLayoutParams();
        // Height is (screen width - spacing in px * 3) / 2. For example, 1080 px wide and spacing
        // 30 px give (1080 - 90) / 2 = 495.
        layoutParams.height = (HelpUtils
                .screenWidth(mContext)
                - mContext.getResources().getDimensionPixelSize(
                R.dimen.spacing_article) * 3) / 2;
        ((ImageView) holder.getView(R.id.ivImgae))
                .setLayoutParams(layoutParams);
    }

    /**
     * Every item must be an ArticleEntity; the unchecked cast throws ClassCastException for
     * anything else.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        bindArticle(helper, (ArticleEntity)o);
    }
}
