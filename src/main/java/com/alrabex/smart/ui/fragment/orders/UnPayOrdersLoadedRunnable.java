/*
 * Applies a loaded order list to UnPayOrdersFragment. It closes the progress dialog and stops the
 * spinner. An empty or null result shows emptyView. Otherwise it rebuilds orders and treeNodes as
 * one OrdersAdapter.TreeNode per order, holding the order as parent and its detail entries as
 * childs, then notifies the adapter and expands all groups.
 */
package com.alrabex.smart.ui.fragment.orders;

import android.view.View;

import com.alrabex.smart.adpters.OrdersAdapter;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.views.LoadProgressDialog;

class UnPayOrdersLoadedRunnable implements Runnable {
    final UnPayOrdersFragment fragment;
    final QueryResult result;

    UnPayOrdersLoadedRunnable(UnPayOrdersFragment fragment, QueryResult result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void run() {
        LoadProgressDialog.closeDialog();
        fragment.refreshLayout.setRefreshing(false);
        // On this branch orders and treeNodes are not cleared, so they keep whatever the last load
        // put there.
        if (result.getData() == null || result.getData().size() <= 0) {
            fragment.refreshLayout.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.adapter.notifyDataSetChanged();
        } else {
            fragment.refreshLayout.setVisibility(View.VISIBLE);
            fragment.emptyView.setVisibility(View.GONE);
            // Clearing in place keeps the same list objects. Example: orders with 2, 0 and 4
            // details yield 3 nodes with 2, 0 and 4 childs.
            fragment.orders.clear();
            fragment.treeNodes.clear();
            fragment.orders.addAll(result.getData());
            for (int i = 0; i < fragment.orders.size(); i++) {
                OrdersAdapter.TreeNode treeNode = new OrdersAdapter.TreeNode();
                treeNode.parent = fragment.orders.get(i);

                for (int j = 0; j < fragment.orders.get(i).getShoppingOrderDetailDto().size(); j++) {
                    treeNode.childs.add(fragment.orders.get(i).getShoppingOrderDetailDto().get(j));
                }
                fragment.treeNodes.add(treeNode);
            }

            fragment.adapter.notifyDataSetChanged();
            // Expansion comes after the adapter is notified, so getGroupCount reflects the rebuilt
            // data.
            for (int i = 0; i < fragment.adapter.getGroupCount(); i++) {
                fragment.listView.expandGroup(i);
            }

        }
    }
}
