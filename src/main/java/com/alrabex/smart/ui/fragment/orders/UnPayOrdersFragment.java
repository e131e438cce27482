/*
 * Shows the user's unpaid orders in the same expandable-list layout with pull-to-refresh, and
 * handles two buttons per order: cancel sends an undo request, and pay opens the order submit
 * screen. Loads and undos are task objects given to the hosting MyOrdersActivity's executeRequest.
 * Replies arrive through onQueryResult, onResult, onUndoResult and showUndoResult, each of which
 * passes a runnable to the activity's ui method. A successful undo calls onRefresh, so the list is
 * reloaded. getActivity() is cast to MyOrdersActivity throughout, so any other host activity makes
 * these calls throw ClassCastException.
 */
package com.alrabex.smart.ui.fragment.orders;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.alrabex.smart.R;
import com.alrabex.smart.adpters.OrdersAdapter;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.base.BaseFragment;
import com.alrabex.smart.entity.OrderEntity;
import com.alrabex.smart.entity.UndoOrderByIdEntity;
import com.alrabex.smart.ui.activity.account.orders.MyOrdersActivity;
import com.alrabex.smart.ui.activity.account.orders.OrderDetailActivity;
import com.alrabex.smart.ui.activity.account.orders.OrderSubmitSucessActivity;
import com.alrabex.smart.views.LoadProgressDialog;
import com.alrabex.smart.views.XExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class UnPayOrdersFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ExpandableListView.OnGroupClickListener, OrdersAdapter.OrderClickListener {
    private View rootView;
    XExpandableListView listView;
    SwipeRefreshLayout refreshLayout;
    View emptyView;
    OrdersAdapter adapter;
    List<OrdersAdapter.TreeNode> treeNodes;
    List<OrderEntity> orders;

    /**
     * No parameter object is kept here, unlike the all-orders page; each refresh simply builds a
     * new UnPayOrdersListTask.
     */
    private void loadUnPayOrders() {
        ((MyOrdersActivity) getActivity()).executeRequest(new UnPayOrdersListTask(this, "TASK_ID_GET_UN_PAY_ORDERS", 0, ""));
    }

    /**
     * Parameters are (position, entity). The progress dialog appears first, then cancelTask is
     * called with the undo task ID that the new UnPayOrdersUndoTask is also given.
     */
    private void undoOrder(int position, OrderEntity entity) {
        LoadProgressDialog.creatCustomDialog(getActivity(), "");
        LoadProgressDialog.showDialog();
        ((MyOrdersActivity) getActivity()).cancelTask("TASK_ID_UNDO_ORDER_BY_ID");
        ((MyOrdersActivity) getActivity()).executeRequest(new UnPayOrdersUndoTask(this, "TASK_ID_UNDO_ORDER_BY_ID", 0, "", entity, position));
    }

    void onQueryResult(QueryResult<OrderEntity> result) {
        ((MyOrdersActivity) getActivity()).ui(new UnPayOrdersLoadedRunnable(this, result));
    }

    /**
     * A list-load failure uses UnPayOrdersFailureRunnable, while an undo failure in showUndoResult
     * uses UnPayOrdersFailureRefreshRunnable.
     */
    void onResult(Result result) {
        ((MyOrdersActivity) getActivity()).ui(new UnPayOrdersFailureRunnable(this, result));
    }

    void onUndoResult(UndoOrderByIdEntity result) {
        ((MyOrdersActivity) getActivity()).ui(new Runnable() {
            @Override
            public void run() {
                // Reload the list first, then show the success message.
                onRefresh();
                success(getResources().getString(R.string.undo_success));
            }
        });
    }

    final void showUndoResult(Result result) {
        ((MyOrdersActivity) getActivity()).ui(new UnPayOrdersFailureRefreshRunnable(this, result));
    }

    @Override
    public void cancelOrder(View view, int groupPosition, int childPosition) {
        // Any order status gets the undo request here, provided orders is non-empty and the entry
        // at groupPosition is non-null.
        if (orders != null && orders.size() > 0 && orders.get(groupPosition) != null)
            undoOrder(childPosition, orders.get(groupPosition));
    }

    @Override
    public void itemClick(View view, int groupPosition, int childPosition) {
        // orders must already hold an entry at groupPosition, because this lookup has no check.
        startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtra("com.alrabex.smart.ui.activity.account.orders.OrderSubmitAcitivty.EXTRA_ORDER", orders.get(groupPosition)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_orders, null);
        return rootView;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes group clicks, so group headers never toggle between expanded and
        // collapsed.
        return true;
    }

    @Override
    public void onRefresh() {
        loadUnPayOrders();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refresh on resume only when this page is marked visible to the user and its root view is
        // shown, with the progress dialog up before the request.
        if (getUserVisibleHint() && rootView.getVisibility() == View.VISIBLE) {
            LoadProgressDialog.creatCustomDialog(getActivity(), "");
            LoadProgressDialog.showDialog();
            onRefresh();
        }
        // This runs the override below, which can refresh a second time when isVisible() also
        // holds.
        setUserVisibleHint(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = rootView.findViewById(R.id.orders_empty);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.orders_refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(this);
        listView = (XExpandableListView) rootView.findViewById(R.id.orders_list);
        listView.setGroupIndicator(null);
        listView.setOnGroupClickListener(this);
        // orders and treeNodes are first assigned here, so they are null until the view has been
        // created.
        orders = new ArrayList<>();
        adapter = new OrdersAdapter(getActivity());
        listView.setAdapter(adapter);
        adapter.setOrderClickListener(this);
        treeNodes = adapter.GetTreeNode();
    }

    @Override
    public void payOrDeleteOrder(View view, int groupPosition, int childPosition) {
        // Any order status opens the submit screen, with the whole order at groupPosition as the
        // extra.
        if (orders != null && orders.size() > 0 && orders.get(groupPosition) != null) {
            Intent intent = new Intent(getContext(), OrderSubmitSucessActivity.class);
            intent.putExtra(OrderSubmitSucessActivity.EXTRA, orders.get(groupPosition));
            startActivity(intent);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() returns false before the view exists, so the short-circuit keeps a null
        // rootView from being dereferenced.
        if (isVisibleToUser && isVisible() && rootView.getVisibility() == View.VISIBLE) {
            LoadProgressDialog.creatCustomDialog(getActivity(), "");
            LoadProgressDialog.showDialog();
            onRefresh();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
