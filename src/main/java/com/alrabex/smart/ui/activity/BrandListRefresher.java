/*
 * Applies a commodity query result to a BrandDetailActivity. The data replaces
 * activity.commodities, goes into the adapter, gets per-item heights from getRandomHeight, and
 * then the adapter redraws.
 */
package com.alrabex.smart.ui.activity;

import com.alrabex.smart.api.interner.QueryResult;

class BrandListRefresher implements Runnable {

    final BrandDetailActivity activity;
    final QueryResult result;

    BrandListRefresher(BrandDetailActivity brandDetailActivity, QueryResult queryResult)
    {
        activity = brandDetailActivity;
        result = queryResult;
    }

    @Override
    public void run()
    {
        // A null or empty list leaves the current commodities and the adapter untouched, so an
        // empty reply never clears the list.
        if (result.getData() != null && result.getData().size() > 0)
        {
            activity.commodities = result.getData();
            activity.adapter.setData(activity.commodities);
            activity.adapter.getRandomHeight(activity.commodities);
            activity.adapter.notifyDataSetChanged();
        }
    }

}
