/*
 * Shows the signed-in user's orders in an expandable list with pull-to-refresh, and turns each
 * order's button taps into requests or screen launches. Each request is built as a task object and
 * handed to the hosting MyOrdersActivity's executeRequest. Replies come back through the
 * package-private on*Result and show*Result methods, which wrap the outcome in a runnable and pass
 * it to the activity's ui method. Successful undo, confirm and remove replies call onRefresh, so
 * the list is reloaded after each change. getActivity() is cast to MyOrdersActivity throughout, so
 * any other host activity makes these calls throw ClassCastException.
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
import com.alrabex.smart.api.order.IOrderParamSet.getOrderListParam;
import com.alrabex.smart.base.BaseFragment;
import com.alrabex.smart.entity.ConfirmShoppingOrderEntityResult;
import com.alrabex.smart.entity.OrderEntity;
import com.alrabex.smart.entity.RemoveShoppingOrderEntity;
import com.alrabex.smart.entity.ShoppingOrderDetailEntity;
import com.alrabex.smart.entity.UndoOrderByIdEntity;
import com.alrabex.smart.ui.activity.account.QueryExpressInfoActivity;
import com.alrabex.smart.ui.activity.account.orders.MyOrdersActivity;
import com.alrabex.smart.ui.activity.account.orders.OrderDetailActivity;
import com.alrabex.smart.ui.activity.account.orders.OrderSubmitSucessActivity;
import com.alrabex.smart.utils.SharedPreferencesUtil;
import com.alrabex.smart.views.LoadProgressDialog;
import com.alrabex.smart.views.XExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class AllOrdersFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ExpandableListView.OnGroupClickListener, OrdersAdapter.OrderClickListener {
    private View rootView;
    XExpandableListView listView;
    SwipeRefreshLayout refreshLayout;
    View emptyView;
    OrdersAdapter adapter;
    List<OrdersAdapter.TreeNode> treeNodes;
    /**
     * Request parameters built on the first load and then reused, so onRefresh can reset their
     * current value to "1" instead of building new ones.
     */
    getOrderListParam orderParam;
    /**
     * Orders looked up by group position: set to an empty list in onViewCreated, and cancelOrder,
     * itemClick and payOrDeleteOrder all read entries from it by groupPosition.
     */
    List<OrderEntity> orders;

    private void loadAllOrders() {
        if (orderParam == null) {
            // The user ID is read from SharedPreferencesUtil only when this object is first built,
            // so a later change of the stored ID does not reach the existing orderParam.
            orderParam = new getOrderListParam("1", "200", SharedPreferencesUtil.getUserId(getActivity()), "0", "1");
        }
        ((MyOrdersActivity) getActivity()).executeRequest(new AllOrdersListTask(this, "TASK_ID_GET_ALL_ORDERS", 0, ""));
    }

    /**
     * Parameters are (position, entity), the reverse of removeOrder and confirmOrder. The progress
     * dialog is shown before the request, and the same task ID is passed to cancelTask and then
     * given to the new AllOrdersUndoTask.
     */
    private void undoOrder(int position, OrderEntity entity) {
        LoadProgressDialog.creatCustomDialog(getActivity(), "");
        LoadProgressDialog.showDialog();
        ((MyOrdersActivity) getActivity()).cancelTask("TASK_ID_UNDO_ORDER_BY_ID");
        ((MyOrdersActivity) getActivity()).executeRequest(new AllOrdersUndoTask(this, "TASK_ID_UNDO_ORDER_BY_ID", 0, "", entity, position));
    }

    /**
     * List replies are not applied here: the query result is wrapped in AllOrdersLoadedRunnable
     * and handed to the activity's ui method.
     */
    void onQueryResult(QueryResult<OrderEntity> result) {
        ((MyOrdersActivity) getActivity()).ui(new AllOrdersLoadedRunnable(this, result));
    }

    /**
     * A load failure is routed through AllOrdersFailureNoRefreshRunnable; each failure callback
     * below uses its own runnable class, so the handling can differ per action.
     */
    void onResult(Result result) {
        ((MyOrdersActivity) getActivity()).ui(new AllOrdersFailureNoRefreshRunnable(this, result));
    }

    void onConfirmResult(ConfirmShoppingOrderEntityResult result) {
        ((MyOrdersActivity) getActivity()).ui(new Runnable() {
            @Override
            public void run() {
                // Reload the list first, then show the success message.
                onRefresh();
                success(getString(R.string.confirm_success));
            }
        });
    }

    /**
     * Same flow as undoOrder, but with the remove task ID and AllOrdersRemoveTask, and the entity
     * comes first in the parameters.
     */
    private void removeOrder(OrderEntity entity, int position) {
        LoadProgressDialog.creatCustomDialog(getActivity(), "");
        LoadProgressDialog.showDialog();
        ((MyOrdersActivity) getActivity()).cancelTask("TASK_ID_REMOVE_ORDER_BY_ID");
        ((MyOrdersActivity) getActivity()).executeRequest(new AllOrdersRemoveTask(this, "TASK_ID_REMOVE_ORDER_BY_ID", 0, "", entity, position));
    }

    void onRemoveResult(RemoveShoppingOrderEntity result) {
        ((MyOrdersActivity) getActivity()).ui(new Runnable() {
            @Override
            public void run() {
                onRefresh();
                success(getString(R.string.remove_success));
            }
        });
    }

    void onUndoResult(UndoOrderByIdEntity result) {
        ((MyOrdersActivity) getActivity()).ui(new Runnable() {
            @Override
            public void run() {
                onRefresh();
                success(getString(R.string.undo_success));
            }
        });
    }

    /**
     * An undo failure goes to AllOrdersUndoFailureRunnable.
     */
    final void showCancelResult(Result result) {
        ((MyOrdersActivity) getActivity()).ui(new AllOrdersUndoFailureRunnable(this, result));
    }

    private void confirmOrder(OrderEntity entity, int position) {
        LoadProgressDialog.creatCustomDialog(getActivity(), "");
        LoadProgressDialog.showDialog();
        ((MyOrdersActivity) getActivity()).cancelTask("TASK_ID_CONFIRM_SHOPPING_ORDER");
        ((MyOrdersActivity) getActivity()).executeRequest(new AllOrdersConfirmTask(this, "TASK_ID_CONFIRM_SHOPPING_ORDER", 0, "", entity, position));
    }

    /**
     * A confirm failure uses AllOrdersFailureRefreshRunnable, while a remove failure below uses
     * AllOrdersFailureRunnable.
     */
    final void showConfirmResult(Result result) {
        ((MyOrdersActivity) getActivity()).ui(new AllOrdersFailureRefreshRunnable(this, result));
    }

    final void showRemoveResult(Result result) {
        ((MyOrdersActivity) getActivity()).ui(new AllOrdersFailureRunnable(this, result));
    }

    @Override
    public void cancelOrder(View view, int groupPosition, int childPosition) {
        // Acts only when orders has at least one entry and the entry at groupPosition is non-null;
        // the order's status string picks the action, and any status other than "1", "3", "4" or
        // "5" does nothing.
        if (orders != null && orders.size() > 0 && orders.get(groupPosition) != null)
            switch (orders.get(groupPosition).getOrderStatus()) {
                case "1":
                    undoOrder(childPosition, orders.get(groupPosition));
                    break;
                // For status "3", childPosition picks a row of the order's detail list, and that
                // row's express company code and express order ID are passed to
                // QueryExpressInfoActivity as extras.
                case "3":
                    if (orders != null && orders.size() > 0 && orders.get(groupPosition) != null) {
                        Intent intent = new Intent(getActivity(), QueryExpressInfoActivity.class);
                        ShoppingOrderDetailEntity entity = orders.get(groupPosition).getShoppingOrderDetailDto().get(childPosition);
                        String expCode = entity.getExpressCompanyCode();
                        String expId = entity.getExpressOrderId();
                        intent.putExtra("EXPRESS_COMPANY_CODE", expCode);
                        intent.putExtra("EXPRESS_ORDER_ID", expId);
                        startActivity(intent);
                    }
                    break;
                // "4" falls through to "5", so both statuses send the same remove request.
                case "4":
                case "5":
                    removeOrder(orders.get(groupPosition), childPosition);
                    break;
            }
    }

    @Override
    public void itemClick(View view, int groupPosition, int childPosition) {
        // orders must already hold an entry at groupPosition, because this lookup has no check;
        // the extra is keyed by this literal string, so the reading side must use the same string.
        startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtra("com.alrabex.smart.ui.activity.account.orders.OrderSubmitAcitivty.EXTRA_ORDER", orders.get(groupPosition)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root gets no layout params from container;
        // rootView is kept because onViewCreated and the visibility checks read it.
        rootView = inflater.inflate(R.layout.fragment_orders, null);
        return rootView;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes group clicks, so tapping a group header does not expand or
        // collapse it.
        return true;
    }

    @Override
    public void onRefresh() {
        // orderParam is null before the first load, so the reset is skipped then and loadAllOrders
        // builds it.
        if (orderParam != null) {
            orderParam.setCurrent("1");
        }
        loadAllOrders();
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
        // This runs the override below, which can start a second refresh when isVisible() and the
        // root view check also hold.
        setUserVisibleHint(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up on rootView, the same view onCreateView returned.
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
        // Status "1" opens OrderSubmitSucessActivity with the whole order, "3" sends a confirm
        // request for it, and other statuses do nothing.
        if (orders != null && orders.size() > 0 && orders.get(groupPosition) != null)
            switch (orders.get(groupPosition).getOrderStatus()) {
                case "1":
                    if (orders != null && orders.size() > 0 && orders.get(groupPosition) != null) {
                        Intent intent = new Intent(getContext(), OrderSubmitSucessActivity.class);
                        intent.putExtra(OrderSubmitSucessActivity.EXTRA, orders.get(groupPosition));
                        startActivity(intent);
                    }
                    break;
                case "3":
                    confirmOrder(orders.get(groupPosition), childPosition);
                    break;
            }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is checked before rootView; when the view does not exist yet it returns
        // false, so the short-circuit keeps a null rootView from being dereferenced.
        if (isVisibleToUser && isVisible() && rootView.getVisibility() == View.VISIBLE) {
            LoadProgressDialog.creatCustomDialog(getActivity(), "");
            LoadProgressDialog.showDialog();
            onRefresh();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
