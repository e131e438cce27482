/*
 * Applies one page of commodity search results to CommodityFragment and its adapter. A non-empty
 * page sets the commodity tab count, at tab index 1, in SearchActivity and works out the page
 * count. It then either replaces the list while refreshing or handles load-more, and finally adds
 * the page to fragment.commodities. A null or empty result clears the adapter, shows a no-data
 * view and sets the tab count to zero. The adapter is redrawn on both paths.
 */
package com.alrabex.smart.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrabex.smart.R;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.ui.activity.SearchActivity;

class CommodityQueryResultTask implements Runnable {
    final QueryResult result;
    final CommodityFragment fragment;

    CommodityQueryResultTask(CommodityFragment f, QueryResult result) {
        this.fragment = f;
        this.result = result;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(false);
        // The data list is checked for null before its size, so a result without data takes the
        // no-data branch.
        if (result != null && result.getData() != null && result.getData().size() > 0) {
            ((SearchActivity) fragment.getActivity()).setTabLayoutContentNum(result.getTotalNum(), 1);
            // The page count is totalNum divided by 10, rounded up: 41 items give 4 + 1 = 5 pages,
            // and 40 items give exactly 4.
            if (result.getTotalNum() % 10 == 0) {
                fragment.totalPages = result.getTotalNum() / 10;
            } else {
                fragment.totalPages = result.getTotalNum() / 10 + 1;
            }

            // The adapter's page size is capped at 10: 5 pages give 5, and 12 pages give 10.
            fragment.commodityAdapter.setPageSize(Math.min(fragment.totalPages, 10));
            // On a refresh, fragment.commodities is emptied first so that the addAll below leaves
            // only this page in it.
            if (fragment.refreshing) {
                if (fragment.commodities != null && fragment.commodities.size() > 0) {
                    fragment.commodities.clear();
                }
                fragment.commodityAdapter.setNewData(result.getData());
            } else {
                // When the adapter already holds at least totalNum items, this page is not
                // appended. Load-more is turned off and the end footer is shown.
                if (fragment.commodityAdapter.getData().size() >= result.getTotalNum()) {
                    fragment.commodityAdapter.notifyDataChangedAfterLoadMore(false);
                    // The footer is inflated once and kept on the fragment for reuse.
                    if (fragment.emptyView == null) {
                        fragment.emptyView = fragment.getActivity().getLayoutInflater().inflate(R.layout.item_empty_footer, (ViewGroup) fragment.recyclerView.getParent(), false);
                    }
                    // All footers are removed first, so only this end footer stays attached.
                    fragment.commodityAdapter.removeAllFooterView();
                    fragment.commodityAdapter.addFooterView(fragment.emptyView);
                } else {
                    fragment.commodityAdapter.notifyDataChangedAfterLoadMore(result.getData(), true);
                }
            }

            fragment.commodities.addAll(result.getData());
        } else {
            // In the no-data case the adapter's list is emptied in place before the empty view is
            // set.
            if (fragment.commodityAdapter.getData() != null && fragment.commodityAdapter.getData().size() > 0) {
                fragment.commodityAdapter.getData().clear();
            }
            View view = fragment.getActivity().getLayoutInflater().inflate(R.layout.item_empty_layout, (ViewGroup) fragment.recyclerView.getParent(), false);
            ((ImageView) view.findViewById(R.id.iv_empty_img)).setImageResource(R.drawable.pro_search_result_nodata);
            ((TextView) view.findViewById(R.id.tv_empty_desc)).setText(fragment.getString(R.string.serch_commodity_nodata));
            fragment.commodityAdapter.setEmptyView(view);
            ((SearchActivity) fragment.getActivity()).setTabLayoutContentNum(0, 1);
        }
        // This runs after either branch, so the list redraws after both updates.
        fragment.commodityAdapter.notifyDataSetChanged();
    }
}
