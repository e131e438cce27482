/*
 * Applies a loaded brand list to BrandFragment: it closes the loading dialog and refresh spinner,
 * then swaps in the new brands and redraws.
 */
package com.alrabex.smart.ui.fragment;

import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.views.LoadProgressDialog;

class BrandQueryResultTask implements Runnable {
    final QueryResult result;
    final BrandFragment fragment;

    BrandQueryResultTask(BrandFragment f, QueryResult result) {
        this.fragment = f;
        this.result = result;
    }

    @Override
    public void run() {
        LoadProgressDialog.closeDialog();
        fragment.refreshLayout.setRefreshing(false);
        // An empty result leaves the previous brands, the adapter and itemDecorationMode
        // unchanged.
        if (result != null && result.getData().size() > 0) {
            // brands is replaced before notifyDataSetChanged, so the redraw and later item clicks
            // read the new list.
            fragment.brands = result.getData();
            fragment.brandAdapter.notifyDataSetChanged();
            fragment.itemDecorationMode = 1;
        }
    }
}
