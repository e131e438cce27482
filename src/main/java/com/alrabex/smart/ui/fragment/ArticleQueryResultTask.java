/*
 * Applies one page of article search results to ArticleFragment and its adapter. A non-empty page
 * sets the article tab count, at tab index 0, in SearchActivity and works out the page count. It
 * then either replaces the list, when the fragment is refreshing, or handles load-more, and
 * finally adds the page to fragment.articles. A null or empty result clears the adapter, shows a
 * no-data view and sets the tab count to zero. The adapter is redrawn on both paths.
 */
package com.alrabex.smart.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrabex.smart.R;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.ui.activity.SearchActivity;

class ArticleQueryResultTask implements Runnable {
    final QueryResult result;
    final ArticleFragment fragment;

    ArticleQueryResultTask(ArticleFragment f, QueryResult result) {
        this.fragment = f;
        this.result = result;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(false);
        // The data list is checked for null before its size, so a result without data falls
        // through to the no-data branch.
        if (result != null && result.getData() != null && result.getData().size() > 0) {
            ((SearchActivity) fragment.getActivity()).setTabLayoutContentNum(result.getTotalNum(), 0);
            // The page count is totalNum divided by 10, rounded up: 25 items give 2 + 1 = 3 pages,
            // and 30 items give exactly 3.
            if (result.getTotalNum() % 10 == 0) {
                fragment.totalPages = result.getTotalNum() / 10;
            } else {
                fragment.totalPages = result.getTotalNum() / 10 + 1;
            }

            fragment.articleAdapter.setPageSize(Math.min(fragment.totalPages, 10));
            // On a refresh, fragment.articles is emptied first so that the addAll below leaves it
            // holding only this page.
            if (fragment.refreshing) {
                if (fragment.articles != null && fragment.articles.size() > 0) {
                    fragment.articles.clear();
                }
                fragment.articleAdapter.setNewData(result.getData());
            } else {
                // When the adapter already holds at least totalNum items, this page is not
                // appended. Load-more is switched off and the end footer is shown instead.
                if (fragment.articleAdapter.getData().size() >= result.getTotalNum()) {
                    fragment.articleAdapter.notifyDataChangedAfterLoadMore(false);
                    if (fragment.emptyView == null) {
                        // The footer is inflated once and kept on the fragment, so later calls
                        // reuse the same view.
                        fragment.emptyView = fragment.getActivity().getLayoutInflater().inflate(R.layout.item_empty_footer, (ViewGroup) fragment.recyclerView.getParent(), false);
                    }
                    // All footers are removed first, so this single end footer is the only one
                    // attached.
                    fragment.articleAdapter.removeAllFooterView();
                    fragment.articleAdapter.addFooterView(fragment.emptyView);
                } else {
                    fragment.articleAdapter.notifyDataChangedAfterLoadMore(result.getData(), true);
                }
            }

            fragment.articles.addAll(result.getData());
        } else {
            // In the no-data case the adapter's list is emptied in place before the empty view is
            // set.
            if (fragment.articleAdapter.getData() != null && fragment.articleAdapter.getData().size() > 0) {
                fragment.articleAdapter.getData().clear();
            }
            View view = fragment.getActivity().getLayoutInflater().inflate(R.layout.item_empty_layout, (ViewGroup) fragment.recyclerView.getParent(), false);
            ((ImageView) view.findViewById(R.id.iv_empty_img)).setImageResource(R.drawable.pro_search_result_nodata);
            ((TextView) view.findViewById(R.id.tv_empty_desc)).setText(fragment.getString(R.string.search_article_nodata));
            fragment.articleAdapter.setEmptyView(view);
            ((SearchActivity) fragment.getActivity()).setTabLayoutContentNum(0, 0);
        }
        // This runs after either branch, so the list redraws whether data was added or cleared.
        fragment.articleAdapter.notifyDataSetChanged();
    }
}
