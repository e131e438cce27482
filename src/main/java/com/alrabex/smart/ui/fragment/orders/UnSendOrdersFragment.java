/*
 * Shows one category of orders in an expandable list with pull-to-refresh inside MyOrdersActivity.
 * A load starts on pull-to-refresh, on resume, or when the fragment becomes visible to the user;
 * the last two first show the shared progress dialog. The load hands a FetchOrdersTask to the
 * activity's executeRequest. Results return through showOrders and showFailure, which post
 * LoadOrdersSuccessRunnable or LoadOrdersFailRunnable through the activity's ui method. Every one
 * of these calls casts getActivity() to MyOrdersActivity, so hosting the fragment in any other
 * activity throws ClassCastException.
 */
package com.alrabex.smart.ui.fragment.orders;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.alrabex.smart.R;
import com.alrabex.smart.adpters.OrdersAdapter;
import com.alrabex.smart.adpters.OrdersAdapter.OrderClickListener;
import com.alrabex.smart.adpters.OrdersAdapter.TreeNode;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.base.BaseFragment;
import com.alrabex.smart.entity.OrderEntity;
import com.alrabex.smart.ui.activity.account.orders.MyOrdersActivity;
import com.alrabex.smart.ui.activity.account.orders.OrderDetailActivity;
import com.alrabex.smart.views.LoadProgressDialog;
import com.alrabex.smart.views.XExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Group taps are swallowed. Item taps and order actions arrive through OrderClickListener with a
 * group index p1 and a child index p2.
 */
public class UnSendOrdersFragment extends BaseFragment implements OnRefreshListener,
        ExpandableListView.OnGroupClickListener, OrderClickListener {
    private View rootView;

    /**
     * These fields are package-private, so classes in this package can reach them. The Loaded
     * runnables in this package do so for the other order fragments.
     */
    SwipeRefreshLayout refreshLayout;

    XExpandableListView expandableList;
    OrdersAdapter adapter;

    View emptyView;

    /**
     * treeNodes is not allocated here; it is whatever adapter.GetTreeNode() returns. orders starts
     * empty, and itemClick indexes it by group position.
     */
    List<TreeNode> treeNodes;
    List<OrderEntity> orders;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept because onResume and setUserVisibleHint test its visibility before
        // loading.
        rootView = inflater.inflate(R.layout.all_orders_fragment, null);

        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = rootView.findViewById(R.id.empty_view);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        refreshLayout.setColorSchemeResources(R.color.custom_color_a);
        refreshLayout.setOnRefreshListener(this);
        expandableList = (XExpandableListView) rootView.findViewById(R.id.expandableList);
        // A null indicator removes the expand arrow; groups stay open because onGroupClick
        // consumes taps.
        expandableList.setGroupIndicator(null);

        expandableList.setOnGroupClickListener(this);
        orders = new ArrayList<OrderEntity>();
        adapter = new OrdersAdapter(getActivity());
        expandableList.setAdapter(adapter);
        adapter.setOrderClickListener(this);

        // Read only after the adapter exists, because the list comes from the adapter.
        treeNodes = adapter.GetTreeNode();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and both visibility hooks start the same load. Only the hooks create and
        // show the progress dialog first.
        loadUnSendOrders();
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true tells ExpandableListView that the click was handled, so a tap never
        // collapses or expands a group.
        return true;
    }

    /**
     * 请求获取待发货的订单
     */
    private void loadUnSendOrders() {
        ((MyOrdersActivity) getActivity()).executeRequest(new FetchOrdersTask(this,
                "TASK_ID_GET_UN_SEND_ORDERS", 0, ""));
    }

    /**
     * getActivity() is null once the fragment is detached, so a result arriving after that throws
     * NullPointerException before anything is posted.
     */
    void showOrders(QueryResult<OrderEntity> result) {
        ((MyOrdersActivity) getActivity()).ui(new LoadOrdersSuccessRunnable(this, result));
    }

    /**
     * Needs an attached MyOrdersActivity, as showOrders does.
     */
    void showFailure(final Result result) {
        ((MyOrdersActivity) getActivity()).ui(new LoadOrdersFailRunnable(this, result));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only when the user-visible hint is set and rootView is shown. rootView is safe to
        // read here because onResume follows onCreateView.
        if (getUserVisibleHint() && rootView.getVisibility() == View.VISIBLE) {
            LoadProgressDialog.creatCustomDialog(getActivity(), "");
            LoadProgressDialog.showDialog();
            onRefresh();
        }
        // This call enters the override below, which can start a second load when isVisible() is
        // already true. It also sets the hint, so later resumes pass the first check.
        setUserVisibleHint(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is tested first and is false before the view exists. A call that comes
        // before onCreateView therefore never reads rootView while it is still null.
        if (isVisibleToUser && isVisible() && rootView.getVisibility() == View.VISIBLE) {
            LoadProgressDialog.creatCustomDialog(getActivity(), "");
            LoadProgressDialog.showDialog();
            onRefresh();
        }
        // The hint is stored after the load starts, so code run by onRefresh above still sees the
        // old value.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void itemClick(View v, int p1, int p2) {
        // p1 is used directly as an index into orders and must be below orders.size(). The order
        // goes into the Intent under a fixed string key.
        startActivity(new Intent(getActivity(), OrderDetailActivity.class)
                .putExtra("com.alrabex.smart.ui.activity.account.orders.OrderSubmitAcitivty.EXTRA_ORDER", orders.get(p1)));
    }

    @Override
    public void payOrDeleteOrder(View v, int p1, int p2) {

    }

    @Override
    public void cancelOrder(View v, int p1, int p2) {

    }
}
