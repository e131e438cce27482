/*
 * Applies one page of goods results to the fragment. It recomputes the page count, then replaces
 * the rows on a refresh or appends them on a load-more, and adds the same rows to
 * fragment.entities for click lookups. The fragment's refreshing flag chooses the path, and null
 * or empty data falls to the two trailing branches.
 */
package com.alrabex.smart.ui.fragment.collections;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrabex.smart.R;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.entity.MyCollectionsEntity;

class CommodityResultRunnable implements Runnable {
    final QueryResult<MyCollectionsEntity> result;
    final MyCollectionsCommodityFragment fragment;

    CommodityResultRunnable(MyCollectionsCommodityFragment fragment, QueryResult<MyCollectionsEntity> result){
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(false);
        if(result!=null && result.getData()!=null && result.getData().size()>0) {
            // This takes the ceiling of totalNum over ten rows per page. A totalNum of 41 gives 4
            // + 1 = 5 pages, and 40 gives exactly 4.
            if(result.getTotalNum()%10 == 0){
                fragment.pageCount = result.getTotalNum()/10;
            }else{
                fragment.pageCount = result.getTotalNum()/10+1;
            }
            // The adapter's page size is the page count capped at 10, so 14 pages still give 10.
            fragment.adapter.setPageSize(Math.min(fragment.pageCount, 10));
            if(fragment.refreshing) {//刷新

                if(fragment.entities!=null && fragment.entities.size()>0){
                    fragment.entities.clear();
                }
                fragment.adapter.setNewData(result.getData());
            } else {//加载更多
                // When the adapter already holds at least totalNum rows, load-more ends and the
                // single no-more-data footer is shown. The footer is inflated once and reused, and
                // removeAllFooterView runs first so it is never attached twice.
                if(fragment.adapter.getData().size() >= result.getTotalNum()){
                    fragment.adapter.notifyDataChangedAfterLoadMore(false);
                    if(fragment.footerView == null){
                        fragment.footerView = fragment.getActivity().getLayoutInflater().
                                inflate(R.layout.no_more_data_footer_view,(ViewGroup)fragment.recyclerView.getParent(),false);
                    }
                    fragment.adapter.removeAllFooterView();
                    fragment.adapter.addFooterView(fragment.footerView);
                }else{
                    fragment.adapter.notifyDataChangedAfterLoadMore(result.getData(), true);
                }
            }
            // Runs for both refresh and load-more results, after the adapter has been updated.
            fragment.entities.addAll(result.getData());
        }else if(!fragment.refreshing){
            // A null or empty load-more response keeps the loaded list and stops loading more.
            fragment.adapter.notifyDataChangedAfterLoadMore(false);
        }else{
            // A null or empty refresh response clears the list and shows the no-data view.
            if(fragment.adapter.getData()!=null && fragment.adapter.getData().size()>0) {
                fragment.adapter.getData().clear();
            }
            View noDataView = fragment.getActivity().getLayoutInflater().inflate(R.layout.no_data_view, (ViewGroup) fragment.recyclerView.getParent(), false);
            ImageView img = (ImageView) noDataView.findViewById(R.id.img);
            img.setImageResource(R.mipmap.no_acticle_icon);
            TextView textView = (TextView) noDataView.findViewById(R.id.tv_no_data);
            textView.setText(fragment.getString(R.string.search_commodity_no_data));
            fragment.adapter.setEmptyView(noDataView);
        }
        // Redraws the whole list after any of the three paths.
        fragment.adapter.notifyDataSetChanged();
    }
}
