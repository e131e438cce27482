/*
 * Shows the user's collected articles in a two-column grid with pull-to-refresh and load-more.
 * onViewCreated builds the views, the ArticleAdapter with its click listener and decoration, and a
 * default query starting at page 1; onResume then forces a refresh. onRefresh and
 * onLoadMoreRequested set the page and the refreshing flag, and search() cancels any task under
 * this fragment's id before ArticleSearchTask is queued through the host. The task reports back
 * through showArticles or showArticleError, whose runnables read and write the package-visible
 * fields here.
 */
package com.alrabex.smart.ui.fragment.collections;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrabex.smart.R;
import com.alrabex.smart.api.collections.ICollectionsParam;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.base.BaseFragment;
import com.alrabex.smart.entity.MyCollectionsEntity;
import com.alrabex.smart.ui.activity.account.MyCollectionsActivity;
import com.alrabex.smart.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes its host from the constructor or, when recreated, from getActivity(); requests and result posting cast that Activity to
 * MyCollectionsActivity, so it must be one.
 */
@SuppressLint("ValidFragment")
public class MyCollectionsArticleFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Id given to every ArticleSearchTask and to cancelTask in search().
     */
    public final static String TASK_ID_SEARCH_COLLECTION_ARTICLE = "TASK_ID_SEARCH_COLLECTION_ARTICLE";
    /**
     * True for a page-1 reload and false for load-more. ArticleResultRunnable reads it to choose
     * between replacing and appending rows, and between the two empty-result branches.
     */
    boolean refreshing = true;
    /**
     * Total number of pages from the last non-empty result, the ceiling of totalNum / 10. It stays
     * 0 until such a result arrives.
     */
    int pageCount;
    /**
     * No-more-data footer, inflated by ArticleResultRunnable on first need and then reused.
     */
    View footerView;
    /**
     * Rows in display order, indexed by ArticleItemClickListener.
     */
    List<MyCollectionsEntity> entities;
    BaseQuickAdapter<MyCollectionsEntity> adapter;
    /**
     * Host used to queue requests, post results, and give ArticleSearchTask its Ecommerce instance
     * and error-message context.
     */
    Activity activity;

    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;

    private View rootView;

    /**
     * Built only when null in onViewCreated, so it survives view recreation. onRefresh and
     * onLoadMoreRequested move its current page.
     */
    ICollectionsParam.getCollectionsArticleListParam queryParam;

    public MyCollectionsArticleFragment() {
    }

    /**
     * The no-argument constructor leaves activity null until onViewCreated takes the host, and the search and result methods cast it.
     */
    @SuppressLint("ValidFragment")
    public MyCollectionsArticleFragment(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.my_collections_commodity_fragment, null);
        return rootView;
    }

    private void requestArticles() {
        ((MyCollectionsActivity) activity).executeRequest(new ArticleSearchTask(
                MyCollectionsArticleFragment.this, TASK_ID_SEARCH_COLLECTION_ARTICLE, 0, ""));
    }

    void showArticles(QueryResult<MyCollectionsEntity> queryResult) {
        ((MyCollectionsActivity) activity).ui(new ArticleResultRunnable(MyCollectionsArticleFragment.this, queryResult));
    }

    void showArticleError(Result result) {
        ((MyCollectionsActivity) activity).ui(new ArticleErrorRunnable(MyCollectionsArticleFragment.this, result));
    }

    @Override
    public void onLoadMoreRequested() {
        refreshing = false;
        // The page advances only while it is below pageCount; with current 3 and pageCount 3 it
        // stays 3 before search(). getCurrent must hold a decimal integer string, like the "1" set
        // in onRefresh, or parseInt throws.
        if (Integer.parseInt(queryParam.getCurrent()) < pageCount) {
            queryParam.setCurrentAddSelf();
        }
        search();
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        // Closes load-more and removes any footer before requesting page 1, so a no-more-data
        // footer from the old list is not kept.
        adapter.openLoadMore(false);
        queryParam.setCurrent("1");
        adapter.notifyDataChangedAfterLoadMore(false);
        adapter.removeAllFooterView();

        search();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume comes after onViewCreated in the lifecycle, so the adapter and queryParam
        // already exist here. Each return to this screen reloads page 1.
        onRefresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps an activity passed to the constructor and otherwise takes the attached host.
        if (activity == null) {
            activity = getActivity();
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.frag_recyclerview);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        refreshLayout.setColorSchemeResources(R.color.App_Color);
        refreshLayout.setOnRefreshListener(MyCollectionsArticleFragment.this);

        // A new list and adapter are built each time the view is created, so rows are reloaded
        // rather than kept across view recreation.
        entities = new ArrayList<>();
        adapter = new ArticleAdapter(MyCollectionsArticleFragment.this, R.layout.article_item, entities);
        adapter.setOnRecyclerViewItemClickListener(new ArticleItemClickListener(MyCollectionsArticleFragment.this));

        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerView.addItemDecoration(new ArticleItemDecoration(MyCollectionsArticleFragment.this, getResources().getDimensionPixelSize(R.dimen.vertical_space)));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
        adapter.openLoadMore(true);

        if (queryParam == null) {
            // Starts at page "1" for the stored user id with type "ARTICLE"; ArticleResultRunnable
            // likewise counts pages in tens.
            queryParam = new ICollectionsParam.getCollectionsArticleListParam(SharedPreferencesUtil.getUserId(getActivity()), "1", "10",
                    "ARTICLE");
        }
    }

    /**
     * Cancels through getActivity() but queues through the activity field, so it needs an attached
     * MyCollectionsActivity host. The cancel comes first so that an earlier task under the same id
     * is dropped before the new one is queued.
     */
    public void search() {
        ((MyCollectionsActivity) getActivity()).cancelTask(TASK_ID_SEARCH_COLLECTION_ARTICLE);
        requestArticles();
    }
}
