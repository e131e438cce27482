/*
 * Success path for the order list: closes the progress dialog and stops the refresh spinner, then
 * either fills the fragment's grouped list or swaps in its empty view. It changes the fragment's
 * views directly, so it has to run on the UI thread.
 */
package com.alrabex.smart.ui.fragment.orders;

import android.view.View;

import com.alrabex.smart.adpters.OrdersAdapter;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.views.LoadProgressDialog;

class LoadOrdersSuccessRunnable implements Runnable {
    final UnSendOrdersFragment fragment;
    final QueryResult result;

    LoadOrdersSuccessRunnable(UnSendOrdersFragment fragment, QueryResult result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void run() {
        LoadProgressDialog.closeDialog();
        fragment.refreshLayout.setRefreshing(false);
        if (result.getData() != null && result.getData().size() > 0) {
            fragment.refreshLayout.setVisibility(View.VISIBLE);
            fragment.emptyView.setVisibility(View.GONE);
            // Both lists are cleared before refilling so a refresh replaces the data rather than
            // adding to it, and orders and treeNodes stay index-aligned with one node per order.
            fragment.orders.clear();
            fragment.treeNodes.clear();
            fragment.orders.addAll(result.getData());
            int k;
            // Each order becomes one tree node whose parent is the order and whose children are
            // its detail rows, so an order with 3 details gives one group with 3 children.
            for (int i = 0; i < fragment.orders.size(); i++) {
                OrdersAdapter.TreeNode node = new OrdersAdapter.TreeNode();
                node.parent = fragment.orders.get(i);
                int j = 0;
                while (j < fragment.orders.get(i).getShoppingOrderDetailDto().size()) {
                    node.childs.add(fragment.orders.get(i).getShoppingOrderDetailDto().get(j));
                    j += 1;
                }
                fragment.treeNodes.add(node);
            }
            // The adapter is told about the new data first, then every group it reports is
            // expanded.
            fragment.adapter.notifyDataSetChanged();
            k = 0;
            while (k < fragment.adapter.getGroupCount()) {
                fragment.expandableList.expandGroup(k);
                k += 1;
            }
        } else {
            // The list is hidden and the empty view is shown.
            fragment.refreshLayout.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
