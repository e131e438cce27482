/*
 * Shows the user's point history as a paged list with a running total, pull-to-refresh and
 * load-more, plus a back button and a link to the purchase screen. contentView builds the views
 * and calls setupAdapter, which issues the first request. fetchPoints runs the query on a
 * background task and hands the result to showResult or showError, and both update views through
 * ui. pointParam holds the current page and is shared by the refresh, load-more and fetch paths.
 * loadingMore tells showResult whether to replace the list or append to it, and pageCount, taken
 * from each response's total, bounds how far load-more moves the page.
 */
package com.alrabex.smart.ui.activity.account;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.androidquery.AQuery;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;
import com.alrabex.smart.R;
import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.api.user.IUserParamSet;
import com.alrabex.smart.base.BaseActivity;
import com.alrabex.smart.entity.PointEntity;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.SharedPreferencesUtil;

public class SmartBeanActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * One task id is reused for every point request, which lets fetchPoints cancel the previous
     * request before queueing the next.
     */
    private static final String GET_POINT_TASK_ID = "TASK_ID_GET_POINT";

    private SwipeRefreshLayout          refreshLayout;
    private RecyclerView                recyclerView;
    private AQuery                      query;
    private BaseQuickAdapter<PointEntity>   adapter;
    /**
     * Number of 10-entry pages the server reports, rounded up; it stays zero until the first
     * non-empty response arrives.
     */
    private int                         pageCount;
    /**
     * True once the latest request came from load-more, so its page is appended instead of
     * replacing the list; onRefresh clears it.
     */
    private boolean                     loadingMore;
    /**
     * Footer shown when nothing more is left to load; it is inflated once and reused on later
     * end-of-list results.
     */
    private View                        footerView;
    private IUserParamSet.getPointParam pointParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void contentView() {
        setContentView(R.layout.activity_smart_bean);

        // The translucent status bar flag exists from API 19 on, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        query = new AQuery(this);
        // Each id() call retargets the AQuery chain, so both the back image and the purchase text
        // send their clicks to onClick.
        query.id(R.id.img_back).clicked(this).id(R.id.tv_purchase).clicked(this);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.main_yellow);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        setupAdapter();
    }

    private void setupAdapter() {

        // An existing page parameter is kept, so rebuilding the adapter does not reset paging; a
        // new one starts at page "1" with ten per page for the stored user id.
        if (pointParam == null) {
            pointParam = new IUserParamSet.getPointParam("1", "10", SharedPreferencesUtil.getUserId(this));
        }

        // The adapter starts with no data; rows arrive through setNewData or load-more appends in
        // showResult.
        adapter = new BaseQuickAdapter<PointEntity>(R.layout.layout_item_smart_bean, null) {

            @Override
            protected void convert(BaseViewHolder helper, PointEntity item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, final PointEntity item) {
                helper.setText(R.id.tv_des, item.getDescription());
                helper.setText(R.id.tv_time, item.getCreateTimeStr());

                // "1" is an outgoing entry, "2" an incoming one
                switch (item.getInOutType()) {
                    // Any other type leaves the score view as the recycled row had it.
                    case "1":
                        helper.setTextColor(R.id.tv_score, getResources().getColor(R.color.text_black));
                        helper.setText(R.id.tv_score, item.getOutScore());
                        break;
                    case "2":
                        helper.setTextColor(R.id.tv_score, getResources().getColor(R.color.text_red));
                        helper.setText(R.id.tv_score, "+" + item.getInScore());
                        break;
                }

                // Only the last row hides its divider. Rows are recycled, so both branches must
                // set the visibility explicitly.
                if (helper.getPosition() == adapter.getData().size() - 1) {
                    helper.setVisible(R.id.view_divider, false);
                } else {
                    helper.setVisible(R.id.view_divider, true);
                }
            }
        };
        recyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(this);
        adapter.openLoadMore(true);

        // The spinner shows at once for the first load; showResult and showError both clear it.
        refreshLayout.setRefreshing(true);
        fetchPoints();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The list reloads from page one whenever the activity returns after being stopped.
        onRefresh();
    }

    private void fetchPoints() {
        // Refresh and load-more share the task id, so a request still pending is cancelled before
        // the new one is queued.
        cancelTask(GET_POINT_TASK_ID);
        executeRequest(new BackgroundExecutor.Task(GET_POINT_TASK_ID, 0, "") {
            @Override
            public void execute() {
                try {
                    // This runs on the background task. A thrown EcommerceException carries the
                    // Result that showError turns into a message.
                    QueryResult<PointEntity> result = Ecommerce.getInstance(SmartBeanActivity.this).getPoint(pointParam);
                    showResult(result);
                } catch (EcommerceException e) {
                    showError(e.getResult());
                }
            }
        });
    }

    private void showResult(final QueryResult<PointEntity> result) {
        // Results arrive off the main thread, so every view change is posted through ui.
        ui(new Runnable() {
            @Override
            public void run() {

                refreshLayout.setRefreshing(false);

                if (result != null) {
                    // The total is written whenever a response exists, even one with no entries.
                    query.id(R.id.tv_total_score).text(result.getOtherNum() + "");
                }

                if (result == null || result.getData() == null || result.getData().size() == 0) {
                    // empty
                    query.id(R.id.tv_empty).visibility(View.VISIBLE).id(R.id.recyclerview).visibility(View.GONE);
                } else {
                    // success
                    query.id(R.id.tv_empty).visibility(View.GONE).id(R.id.recyclerview).visibility(View.VISIBLE);

                    // This is ceiling division by the page size of 10. For example, 25 entries
                    // give 2 with remainder 5, so 3 pages, while 30 entries give exactly 3.
                    if (result.getTotalNum() % 10 == 0) {
                        pageCount = result.getTotalNum() / 10;
                    } else {
                        pageCount = result.getTotalNum() / 10 + 1;
                    }
                    // The value is capped at 10, so 150 entries make 15 pages but 10 is passed.
                    adapter.setPageSize(Math.min(pageCount, 10));

                    if (!loadingMore) {
                        adapter.setNewData(result.getData());
                    } else {
                        // Load-more ends once the adapter already holds at least the reported
                        // total, for example 30 of 30. The loading row is then closed and replaced
                        // by the no-more footer instead of appending.
                        if (adapter.getData().size() >= result.getTotalNum()) {
                            adapter.notifyDataChangedAfterLoadMore(false);
                            adapter.removeAllFooterView();
                            if (footerView == null) {
                                footerView = getLayoutInflater().inflate(R.layout.refresh_not_loading, (ViewGroup) recyclerView.getParent(), false);
                            }
                            adapter.addFooterView(footerView);
                        } else {
                            // Otherwise the page is appended and load-more stays open for the next
                            // one.
                            adapter.notifyDataChangedAfterLoadMore(result.getData(), true);
                        }
                    }

                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    private void showError(final Result result) {
        ui(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                // The message comes from the server Result and is shown through the base fail().
                fail(result.getMsg(SmartBeanActivity.this));
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page one and drops the load-more footer and state, so the next
        // showResult replaces the list.
        loadingMore = false;
        pointParam.setCurrent("1");
        adapter.openLoadMore(false);
        adapter.removeAllFooterView();
        adapter.notifyDataChangedAfterLoadMore(false);
        fetchPoints();
    }

    @Override
    public void onLoadMoreRequested() {
        int currentPage = Integer.parseInt(pointParam.getCurrent());
        // The page advances only while it is below pageCount. At or past it the number stays, so
        // the same page is requested again.
        if (currentPage < pageCount) {
            pointParam.setCurrentAddSelf();
        }
        fetchPoints();
        loadingMore = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_purchase:
                // Logs an analytics event through Umeng's MobclickAgent and stores FROM_SMART_BEAN
                // as the pay origin before opening PurchaseActivity.
                MobclickAgent.onEvent(SmartBeanActivity.this, "1020");
                SharedPreferencesUtil.saveFromWherePay(SmartBeanActivity.this, "FROM_SMART_BEAN");
                startActivity(new Intent(SmartBeanActivity.this, PurchaseActivity.class));
                break;
        }
    }

}
