/*
 * Applies a loaded shopping-cart list to ShopCartActivity. It stops the loading dialog and the
 * pull-to-refresh indicator. It then either shows the items with the bottom bar, or clears the
 * cart and shows an empty-cart view. In both cases the adapter is notified at the end.
 */
package com.alrabex.smart.ui.activity.account;

import android.view.View;
import android.view.ViewGroup;

import com.alrabex.smart.R;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.utils.LogUtils;
import com.alrabex.smart.views.LoadProgressDialog;

class ShopCartLoadResultRunnable implements Runnable {
    final ShopCartActivity activity;
    final QueryResult result;

    ShopCartLoadResultRunnable(ShopCartActivity activity, QueryResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        LoadProgressDialog.closeDialog();
        activity.refreshLayout.setRefreshing(false);
        // The logged size is 0 when the result or its data is null.
        LogUtils.i("1", "result.getData().size()=" + (result != null && result.getData() != null ? result.getData().size() : 0));
        if (result != null && result.getData() != null && result.getData().size() > 0) {
            // A non-empty list shows the bottom layout, hides scrollView and replaces the adapter
            // data with the loaded list.
            activity.query.id(R.id.layout_bottom).visibility(View.VISIBLE);
            activity.scrollView.setVisibility(View.GONE);
            activity.cartAdapter.setNewData(result.getData());
        } else {
            // The empty branch clears the adapter's current list in place, unchecks select-all,
            // resets the title and greys the settlement button.
            activity.cartAdapter.getData().clear();
            activity.selectAllBox.setChecked(false);
            activity.query.id(R.id.tv_shop_cart_title).text(activity.getString(R.string.title_shopcart));
            activity.query.id(R.id.tv_settlement).background(R.color.background_corner_radius_gray);
            // The view is inflated against the recycler's parent with attachToRoot false, so it
            // gets that parent's layout params without being added to it.
            final View emptyView = activity.getLayoutInflater().inflate(R.layout.layout_empty_shop_cart, (ViewGroup) activity.cartRecycler.getParent(), false);
            activity.cartAdapter.setEmptyView(emptyView);
        }
        activity.cartAdapter.notifyDataSetChanged();
    }
}
