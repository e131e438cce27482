/*
 * Applies a loaded order list to AllOrdersFragment. It closes the progress dialog and stops the
 * spinner. Then it either shows the empty view or rebuilds the two-level data for the expandable
 * list: one OrdersAdapter.TreeNode per order, whose parent is the order and whose childs are that
 * order's detail entries. It ends by expanding every group.
 */
package com.alrabex.smart.ui.fragment.orders;

import android.view.View;

import com.alrabex.smart.adpters.OrdersAdapter;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.views.LoadProgressDialog;

class AllOrdersLoadedRunnable implements Runnable {
    final AllOrdersFragment fragment;
    final QueryResult result;

    AllOrdersLoadedRunnable(AllOrdersFragment fragment, QueryResult result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void run() {
        LoadProgressDialog.closeDialog();
        fragment.refreshLayout.setRefreshing(false);
        // A null or empty list swaps in emptyView but does not clear orders or treeNodes, so both
        // keep their previous contents.
        if (result.getData() == null || result.getData().size() <= 0) {
            fragment.refreshLayout.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);

            fragment.adapter.notifyDataSetChanged();
        } else {
            fragment.refreshLayout.setVisibility(View.VISIBLE);
            fragment.emptyView.setVisibility(View.GONE);
            // Both lists are emptied and refilled in place, so every holder of these list objects
            // sees the new rows. Example: 2 orders with 3 and 1 details give 2 nodes with 3 and 1
            // childs.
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
            // Runs after notifyDataSetChanged, so that getGroupCount counts the new groups.
            for (int i = 0; i < fragment.adapter.getGroupCount(); i++) {
                fragment.listView.expandGroup(i);
            }

        }
    }

}
