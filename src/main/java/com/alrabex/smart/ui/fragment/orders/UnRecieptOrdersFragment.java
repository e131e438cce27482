/*
 * Shows the user's orders awaiting receipt in the same expandable-list layout, and handles two
 * buttons per order: cancel opens the express tracking screen for a detail row, and the other
 * button sends a confirm request. Loads and confirms are task objects given to the hosting
 * MyOrdersActivity's executeRequest. Replies arrive through onQueryResult, onResult,
 * onConfirmResult and showConfirmResult, each of which passes a runnable to the activity's ui
 * method. A successful confirm calls onRefresh, so the list is reloaded. getActivity() is cast to
 * MyOrdersActivity throughout, so any other host activity makes these calls throw
 * ClassCastException.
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
import com.alrabex.smart.entity.ConfirmShoppingOrderEntityResult;
import com.alrabex.smart.entity.OrderEntity;
import com.alrabex.smart.entity.ShoppingOrderDetailEntity;
import com.alrabex.smart.ui.activity.account.QueryExpressInfoActivity;
import com.alrabex.smart.ui.activity.account.orders.MyOrdersActivity;
import com.alrabex.smart.ui.activity.account.orders.OrderDetailActivity;
import com.alrabex.smart.views.LoadProgressDialog;
import com.alrabex.smart.views.XExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class UnRecieptOrdersFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ExpandableListView.OnGroupClickListener, OrdersAdapter.OrderClickListener {
    private View rootView;
    XExpandableListView listView;
    SwipeRefreshLayout refreshLayout;
    View emptyView;
    OrdersAdapter adapter;
    List<OrdersAdapter.TreeNode> treeNodes;
    List<OrderEntity> orders;

    /**
     * Each refresh builds a new UnRecieptOrdersListTask under this exact task ID literal; any code
     * that refers to the task by ID must use the same spelling.
     */
    private void loadUnRecieptOrders() {
        ((MyOrdersActivity) getActivity()).executeRequest(new UnRecieptOrdersListTask(this, "TASK_ID_GET_UN_RECIOEPT_ORDERS", 0, ""));
    }

    void onQueryResult(QueryResult<OrderEntity> result) {
        ((MyOrdersActivity) getActivity()).ui(new UnRecieptOrdersLoadedRunnable(this, result));
    }

    /**
     * A list-load failure uses UnRecieptOrdersFailureRunnable.
     */
    void onResult(Result result) {
        ((MyOrdersActivity) getActivity()).ui(new UnRecieptOrdersFailureRunnable(this, result));
    }

    void onConfirmResult(ConfirmShoppingOrderEntityResult result) {
        ((MyOrdersActivity) getActivity()).ui(new Runnable() {
            @Override
            public void run() {
                // Reload the list first, then show the success message.
                onRefresh();
                success(getResources().getString(R.string.confirm_success));
            }
        });
    }

    /**
     * Parameters are (entity, position). The progress dialog is shown first, then cancelTask is
     * called with the confirm task ID that the new UnRecieptOrdersConfirmTask is also given.
     */
    private void confirmOrder(OrderEntity entity, int position) {
        LoadProgressDialog.creatCustomDialog(getActivity(), "");
        LoadProgressDialog.showDialog();
        ((MyOrdersActivity) getActivity()).cancelTask("TASK_ID_CONFIRM_SHOPPING_ORDER");
        ((MyOrdersActivity) getActivity()).executeRequest(new UnRecieptOrdersConfirmTask(this, "TASK_ID_CONFIRM_SHOPPING_ORDER", 0, "", entity, position));
    }

    /**
     * A confirm failure uses UnRecieptOrdersFailureNoRefreshRunnable, whereas the all-orders page
     * routes its confirm failure through a refreshing runnable.
     */
    final void showConfirmResult(Result result) {
        ((MyOrdersActivity) getActivity()).ui(new UnRecieptOrdersFailureNoRefreshRunnable(this, result));
    }

    @Override
    public void cancelOrder(View view, int groupPosition, int childPosition) {
        // Acts for any order status, provided orders is non-empty and the entry at groupPosition
        // is non-null.
        if (orders != null && orders.size() > 0 && orders.get(groupPosition) != null) {
            Intent intent = new Intent(getActivity(), QueryExpressInfoActivity.class);
            // childPosition indexes the order's detail rows, so it must be within that list; the
            // row's express company code and express order ID become the extras.
            ShoppingOrderDetailEntity entity = orders.get(groupPosition).getShoppingOrderDetailDto().get(childPosition);
            String expCode = entity.getExpressCompanyCode();
            String expId = entity.getExpressOrderId();
            intent.putExtra("EXPRESS_COMPANY_CODE", expCode);
            intent.putExtra("EXPRESS_ORDER_ID", expId);
            startActivity(intent);
        }
    }

    @Override
    public void itemClick(View view, int groupPosition, int childPosition) {
        // orders must already hold an entry at groupPosition, because this lookup has no check.
        startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtra("com.alrabex.smart.ui.activity.account.orders.OrderSubmitAcitivty.EXTRA_ORDER", orders.get(groupPosition)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent; rootView is kept for onViewCreated and the visibility
        // checks.
        rootView = inflater.inflate(R.layout.fragment_orders, null);
        return rootView;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes group clicks, so group headers never expand or collapse on tap.
        return true;
    }

    @Override
    public void onRefresh() {
        loadUnRecieptOrders();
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
        // Any order status is sent to confirmOrder, with the same guard on orders as cancelOrder.
        if (orders != null && orders.size() > 0 && orders.get(groupPosition) != null)
            confirmOrder(orders.get(groupPosition), childPosition);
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
