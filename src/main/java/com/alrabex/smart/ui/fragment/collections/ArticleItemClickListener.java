/*
 * Opens a tapped article in the host's web page view, titled with the information-detail string
 * and pointed at the entry's URL.
 */
package com.alrabex.smart.ui.fragment.collections;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrabex.smart.R;
import com.alrabex.smart.ui.activity.account.MyCollectionsActivity;

class ArticleItemClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

    final MyCollectionsArticleFragment fragment;

    ArticleItemClickListener(MyCollectionsArticleFragment fragment){
        this.fragment = fragment;
    }

    /**
     * The position indexes fragment.entities rather than the adapter's list, so both must hold the
     * same rows in the same order. The host must be a MyCollectionsActivity for the cast to
     * succeed.
     */
    @Override
    public void onItemClick(View view, int position) {
        ((MyCollectionsActivity)fragment.getActivity()).showWebPage(fragment.getString(R.string.information_detail_title), fragment.entities.get(position).getUrl());
    }
}
