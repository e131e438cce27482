/*
 * Binds each collected article to one grid cell. It loads the article's image through GlideUtil,
 * sets its title, and sizes the image slot to the width of one column. convert is the adapter's
 * per-row hook and hands every row straight to bindEntity.
 */
package com.alrabex.smart.ui.fragment.collections;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrabex.smart.R;
import com.alrabex.smart.entity.MyCollectionsEntity;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.HelpUtils;

import java.util.List;

class ArticleAdapter extends BaseQuickAdapter<MyCollectionsEntity> {

    /**
     * Owning fragment, used here only for getActivity() as the image-loading context.
     */
    final MyCollectionsArticleFragment fragment;

    ArticleAdapter(MyCollectionsArticleFragment fragment,int layoutResId,List<MyCollectionsEntity> data){
        super(layoutResId,data);
        this.fragment = fragment;
    }

    protected void bindEntity(BaseViewHolder holder, MyCollectionsEntity articleEntity) {
        GlideUtil.setImageWithUrlSmall(fragment.getActivity(),(ImageView)holder.getView(R.id.iv_article_image), articleEntity.getImgUrl());
        holder.setText(R.id.tv_article_title, articleEntity.getTitle());
        //重新计算图片高度
        ImageView imageView = (ImageView) holder.getView(R.id.iv_article_image);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Two columns spaced by ArticleItemDecoration use three vertical_space gaps across a row
        // (s + s/2 + s/2 + s), so this height equals one column's width. For example, width 1080
        // and spacing 20 give (1080 - 60) / 2 = 510.
        params.height = (HelpUtils.screenWidth(mContext) - mContext.getResources().getDimensionPixelSize(R.dimen.vertical_space) * 3) / 2;
        imageView.setLayoutParams(params);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectionsEntity item) {
        bindEntity(helper,item);
    }
}
