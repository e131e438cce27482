/*
 * Lists articles of type "1" as full-width image cards inside MainActivity, with pull-to-refresh
 * and load-more. onViewCreated builds the adapter and the query and starts the first loadList.
 * That runs on MainActivity's background executor and hands the result to showResult or showError,
 * which post back through MainActivity.ui and drop the result once the fragment is detached.
 * queryParam holds the page shared by refresh, load-more and the request, and loadingMore decides
 * whether a page replaces or extends the list. The host must be a MainActivity, since requests,
 * results and item clicks all cast to it.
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

public class HouseSmartLifeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Every request of this list uses this id, so loadList can cancel the previous one and the
     * host can stop it through cancelTask.
     */
    private static final String TASK_ID_SMART_LIFE_LIST = "TASK_ID_HOUSE_SMART_LIFE_LIST";
    private static final String FIRST_PAGE              = "1";
    /**
     * Article type sent with every request of this list.
     */
    private static final String DEFAULT_ARTICLE_TYPE    = "1";

    private View                                    rootView;
    private SwipeRefreshLayout                      refreshLayout;
    private RecyclerView                            recyclerView;
    private IEcommerceParam.getArticleAndProductParam  queryParam;
    /**
     * Pages of 10 implied by the server's total, rounded up; it stays zero before the first
     * non-empty result.
     */
    private int                                     pageCount;
    private BaseQuickAdapter<ArticleAndProductEntity>   adapter;
    /**
     * Set by each load-more so showResult appends; only onRefresh clears it.
     */
    private boolean                                 loadingMore;
    /**
     * No-more footer, inflated on first use and reused afterwards.
     */
    private View                                    footerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and kept in rootView so onViewCreated can find its children.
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
                // The image spans the screen width at 60% height, so a 1080 px wide screen gives a
                // 648 px tall image.
                layoutParams.width = HelpUtils.screenWidth(getContext());
                layoutParams.height = (int) (layoutParams.width * 0.6);
                imageView.setLayoutParams(layoutParams);

                GlideUtil.setArticleImageWithUrl(getContext(), imageView, item.getSceneArticleDto().getArticleImgUrl());
            }
        };

        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter data directly, and the article id opens in
                // MainActivity's web page view.
                ArticleAndProductEntity item = adapter.getData().get(position);
                MainActivity activity = (MainActivity) mContext;
                activity.showWebPage(item.getSceneArticleDto().getArticleId(), true);
            }
        });

        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
        adapter.openLoadMore(true);

        // The query starts at FIRST_PAGE with 10 per page for the stored user id; the remaining
        // arguments are fixed values.
        queryParam = new IEcommerceParam.getArticleAndProductParam(SharedPreferencesUtil.getUserId(getActivity()), FIRST_PAGE, "10", "1", "", "", DEFAULT_ARTICLE_TYPE);

        // The spinner shows for the first load until showResult or showError clears it.
        refreshLayout.setRefreshing(true);
        loadList();
    }

    /**
     * Any request still pending under this id is cancelled before the new one is queued, since
     * refresh and load-more share it.
     */
    private void loadList() {
        ((MainActivity) getActivity()).cancelTask(TASK_ID_SMART_LIFE_LIST);
        ((MainActivity) getActivity()).executeRequest(new BackgroundExecutor.Task(TASK_ID_SMART_LIFE_LIST, 0, "") {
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
        // A result that arrives after the fragment is detached is dropped.
        if (activity == null) {
            return;
        }
        activity.ui(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                // A null or empty result changes nothing except stopping the spinner, so the list
                // keeps its current rows.
                if (result != null && result.getData().size() > 0) {

                    // Ceiling division by 10: for example, 41 items make 5 pages and 40 make 4.
                    if (result.getTotalNum() % 10 == 0) {
                        pageCount = result.getTotalNum() / 10;
                    } else {
                        pageCount = result.getTotalNum() / 10 + 1;
                    }
                    // Capped at 10, so 200 items (20 pages) pass 10.
                    adapter.setPageSize(Math.min(pageCount, 10));

                    if (!loadingMore) {
                        adapter.setNewData(result.getData());
                    } else {
                        // Once the adapter already holds the full total, load-more closes and the
                        // no-more footer replaces the loading row.
                        if (adapter.getData().size() >= result.getTotalNum()) {
                            adapter.notifyDataChangedAfterLoadMore(false);
                            adapter.removeAllFooterView();
                            if (footerView == null) {
                                footerView = LayoutInflater.from(getContext()).inflate(R.layout.refresh_not_loading, (ViewGroup) recyclerView.getParent(), false);
                            }
                            adapter.addFooterView(footerView);
                        } else {
                            // Otherwise the page is appended and load-more stays open.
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
                // Failures stop the spinner and show no message; a failed load-more ends the
                // loading row without asking again at once.
                refreshLayout.setRefreshing(false);
                if (loadingMore) {
                    adapter.notifyDataChangedAfterLoadMore(false);
                }
            }
        });
    }

    /**
     * Lets the host cancel a list request that is still pending.
     */
    public void cancelTask() {
        ((MainActivity) getActivity()).cancelTask(TASK_ID_SMART_LIFE_LIST);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page advances only while it is below pageCount; otherwise the current page is
        // fetched again.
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
        // Refresh resets the page and drops the footer and load-more state, so the next result
        // replaces the list.
        queryParam.setCurrent(FIRST_PAGE);
        adapter.openLoadMore(false);
        adapter.removeAllFooterView();
        adapter.notifyDataChangedAfterLoadMore(false);
        loadList();
    }

}
