/*
 * Lists articles of type "2" inside MainActivity as full-width image cards, with pull-to-refresh
 * and paged load-more. onViewCreated wires the views, adapter and query, then starts the first
 * loadList on MainActivity's background executor. Each result goes to showResult or showError,
 * which post back to the main thread via MainActivity.ui and do nothing once the fragment has no
 * activity. queryParam carries the page number shared by refresh, load-more and the request, while
 * loadingMore picks between replacing and extending the list. Requests, results and item clicks
 * all cast the host to MainActivity.
 */
package com.alrabex.smart.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrabex.smart.R;
import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.ecommerce.IEcommerceParam;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.base.BaseFragment;
import com.alrabex.smart.entity.ArticleAndProductEntity;
import com.alrabex.smart.ui.MainActivity;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.HelpUtils;
import com.alrabex.smart.utils.SharedPreferencesUtil;

public class HouseSmartManagementFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * One id covers every request of this list, letting loadList cancel a pending one and the host
     * stop it through cancelTask.
     */
    private static final String TASK_ID_MANAGEMENT_LIST = "TASK_ID_HOUSE_SMART_MANAGEMENT_LIST";
    private static final String FIRST_PAGE              = "1";
    /**
     * Article type passed in the query for this list.
     */
    private static final String TYPE_MANAGEMENT         = "2";

    private View                                        rootView;
    private SwipeRefreshLayout                          refreshLayout;
    private RecyclerView                                recyclerView;
    private BaseQuickAdapter<ArticleAndProductEntity>   adapter;
    private IEcommerceParam.getArticleAndProductParam       queryParam;
    /**
     * Server total divided into pages of 10, rounded up; zero until a non-empty result arrives.
     */
    private int                                         pageCount;
    /**
     * Set by load-more so results are appended; cleared only by onRefresh.
     */
    private boolean                                     loadingMore;
    /**
     * End-of-list footer, created on first need and then reused.
     */
    private View                                        footerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in rootView so onViewCreated can look up the refresh layout and list inside it.
        rootView = inflater.inflate(R.layout.layout_fragment_recyclerview, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.main_yellow);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new BaseQuickAdapter<ArticleAndProductEntity>(R.layout.layout_item_house_smart, null) {

            @Override
            protected void convert(BaseViewHolder helper, ArticleAndProductEntity item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, final ArticleAndProductEntity item) {

                helper.setText(R.id.tv_item_desc, item.getSceneArticleDto().getArticleName());

                ImageView imageView = helper.getView(R.id.iv_item_img);
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                // Width follows the screen and height is 0.6 of it, so a 720 px screen gives a 432
                // px tall image.
                layoutParams.width = HelpUtils.screenWidth(getContext());
                layoutParams.height = (int) (layoutParams.width * 0.6);
                imageView.setLayoutParams(layoutParams);
                GlideUtil.setArticleImageWithUrl(getContext(), imageView, item.getSceneArticleDto().getArticleImgUrl());
            }
        };

        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position indexes the adapter data, and its article id is opened by
                // MainActivity as a web page.
                ArticleAndProductEntity item = adapter.getData().get(position);
                MainActivity activity = (MainActivity) mContext;
                activity.showWebPage(item.getSceneArticleDto().getArticleId(), true);
            }
        });

        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
        adapter.openLoadMore(true);

        // Starts at FIRST_PAGE, 10 per page, for the stored user id; the other arguments are fixed
        // values.
        queryParam = new IEcommerceParam.getArticleAndProductParam(SharedPreferencesUtil.getUserId(getActivity()), FIRST_PAGE, "10", "1", "", "", TYPE_MANAGEMENT);

        // The spinner is shown for the initial load until a result or error clears it.
        refreshLayout.setRefreshing(true);
        loadList();

    }

    /**
     * Cancels a pending request under the shared id before queueing this one, because both refresh
     * and load-more call here.
     */
    private void loadList() {
        ((MainActivity) getActivity()).cancelTask(TASK_ID_MANAGEMENT_LIST);
        ((MainActivity) getActivity()).executeRequest(new BackgroundExecutor.Task(TASK_ID_MANAGEMENT_LIST, 0, "") {
            @Override
            public void execute() {
                try {
                    QueryResult<ArticleAndProductEntity> result = Ecommerce.getInstance(getActivity()).getArticleAndProduc(queryParam);
                    showResult(result);
                } catch (EcommerceException e) {
                    showError(e.getResult());
                }
            }
        });
    }

    private void showResult(final QueryResult<ArticleAndProductEntity> result) {
        final MainActivity activity = (MainActivity) getActivity();
        // No activity means the fragment is detached, so the result is discarded.
        if (activity == null) {
            return;
        }
        activity.ui(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                // Null or empty results only stop the spinner; existing rows remain.
                if (result != null && result.getData().size() > 0) {

                    // Ceiling division by 10: for example, 19 items give 2 pages and 20 items give
                    // 2 as well.
                    if (result.getTotalNum() % 10 == 0) {
                        pageCount = result.getTotalNum() / 10;
                    } else {
                        pageCount = result.getTotalNum() / 10 + 1;
                    }
                    // The value passed never exceeds 10, so 120 items (12 pages) pass 10.
                    adapter.setPageSize(Math.min(pageCount, 10));


                    if (!loadingMore) {
                        adapter.setNewData(result.getData());
                    } else {

                        // When the adapter already holds the reported total, load-more is closed
                        // and the end-of-list footer is shown instead of adding rows.
                        if (adapter.getData().size() >= result.getTotalNum()) {
                            adapter.notifyDataChangedAfterLoadMore(false);
                            adapter.removeAllFooterView();
                            if (footerView == null) {
                                footerView = LayoutInflater.from(getContext()).inflate(R.layout.refresh_not_loading, (ViewGroup) recyclerView.getParent(), false);
                            }
                            adapter.addFooterView(footerView);
                        } else {
                            // Otherwise the new page is appended and load-more stays enabled.
                            adapter.notifyDataChangedAfterLoadMore(result.getData(), true);
                        }
                    }

                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void showError(final Result result) {
        final MainActivity activity = (MainActivity) getActivity();
        if (activity == null) {
            return;
        }
        activity.ui(new Runnable() {
            @Override
            public void run() {
                // Errors end the refresh animation and any pending load-more without asking again
                // at once; the user sees no message.
                refreshLayout.setRefreshing(false);
                if (loadingMore) {
                    adapter.notifyDataChangedAfterLoadMore(false);
                }
            }
        });
    }

    /**
     * Gives the host a way to cancel a pending list request.
     */
    public void cancelTask() {
        ((MainActivity) getActivity()).cancelTask(TASK_ID_MANAGEMENT_LIST);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page moves forward only below pageCount; at the last page the same page is requested
        // again.
        int currentPage = Integer.parseInt(queryParam.getCurrent());
        if (currentPage < pageCount) {
            queryParam.setCurrentAddSelf();
        }
        loadList();
        loadingMore = true;
    }

    @Override
    public void onRefresh() {
        loadingMore = false;
        // Refresh goes back to the first page and clears the footer and load-more state, so the
        // next result replaces the list.
        queryParam.setCurrent(FIRST_PAGE);
        adapter.openLoadMore(false);
        adapter.removeAllFooterView();
        adapter.notifyDataChangedAfterLoadMore(false);
        loadList();
    }

}
