/*
 * Shows article search results for the hosting SearchActivity as a paged, pull-to-refresh list,
 * and switches to a "guess you like" article list when a search returns nothing. Each network call
 * runs inside a task handed to the activity's executeRequest, and its handler posts back through
 * the activity's ui method before touching views. The shared searchParam carries the page number:
 * onRefresh resets it to "1" and onLoadMoreRequested advances it, while isRefreshing tells
 * handleArticleResult whether to replace or append. The RecyclerView is swapped between the
 * article adapter and the guess adapter depending on the last result, and every handler casts the
 * activity to SearchActivity.
 */
package com.alrabex.smart.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrabex.smart.R;
import com.alrabex.smart.adpters.GuessYouLikeArticleAdapter;
import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.ecommerce.IEcommerceParam;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.api.user.IUserParamSet;
import com.alrabex.smart.base.LazyFragment;
import com.alrabex.smart.entity.ArticleEntity;
import com.alrabex.smart.entity.GuessYouLikeEntity;
import com.alrabex.smart.listener.OnItemClickListener;
import com.alrabex.smart.ui.activity.SearchActivity;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.HelpUtils;
import com.alrabex.smart.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchArticleFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Passed as the type argument to every search parameter object this fragment builds.
     */
    private static final String searchType = "99";

    private Activity activity;
    /**
     * Set in onCreateView and onResume and cleared in onPause; lazyLoad does nothing while it is
     * false.
     */
    private boolean isActive;

    private BaseQuickAdapter<ArticleEntity> articleAdapter;
    private GuessYouLikeArticleAdapter guessAdapter;
    public static final String TASK_ID_SEARCH_ARTICLE = "TASK_ID_SEARCH_ARTICLE";
    public static final String TASK_ID_GET_GUESS_YOU_LIKE_ARTICLE_LIST = "TASK_ID_GET_GUESS_YOU_LIKE_ARTICLE_LIST";

    private IEcommerceParam.getArticleAndProductParam searchParam;
    private IUserParamSet.GuessYouLikeParam guessParam;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Backing list given to the article adapter; the item click handler looks up article ids in it
     * by position.
     */
    private List<ArticleEntity> articles;
    private View footerView;
    /**
     * Page count derived from the server's total count with 12 items per page; onLoadMoreRequested
     * only advances the page while below it.
     */
    private int totalPages;
    private List<GuessYouLikeEntity> guessList = new ArrayList<>();
    /**
     * True means the next article result replaces the list (first load or pull-to-refresh); false
     * means it is appended as a load-more page.
     */
    private boolean isRefreshing = true;

    public SearchArticleFragment() {
    }

    /**
     * The activity passed here is replaced in onCreateView by getActivity(), so the attached
     * activity is what the request code uses.
     */
    @SuppressLint("ValidFragment")
    public SearchArticleFragment(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reassigned here so the field is set even when the no-argument constructor was used.
        activity = getActivity();
        isActive = true;
        return inflater.inflate(R.layout.layout_fragment_search, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.main_yellow);
        refreshLayout.setOnRefreshListener(this);

        articles = new ArrayList<>();
        articleAdapter = new BaseQuickAdapter<ArticleEntity>(R.layout.layout_item_collections_article, articles) {

            @Override
            protected void convert(BaseViewHolder helper, ArticleEntity item) {
                bindArticle(helper, item);
            }

            protected void bindArticle(BaseViewHolder holder, final ArticleEntity e) {

                GlideUtil.setArticleImageWithUrl(getActivity(), (ImageView) holder.getView(R.id.collections_article_img), e.getArticleImgUrl());

                holder.setText(R.id.collections_article_title, e.getArticleName());

                ViewGroup.LayoutParams lp = ((ImageView) holder.getView(R.id.collections_article_img)).getLayoutParams();
                // The thumbnail is a third of the screen wide with a 0.6 aspect; on a 1080 px wide
                // screen that gives 360 by 216 px.
                lp.width = (int) (HelpUtils.screenWidth(mContext) / 3.0);
                lp.height = (int) (lp.width * 0.6);

                ((ImageView) holder.getView(R.id.collections_article_img)).setLayoutParams(lp);
                ((TextView) holder.getView(R.id.collections_article_from)).setText(e.getArticleSource());

                // For a time string shaped as year-month-day, a space, then a time, this keeps a
                // two-digit year, month and day joined by slashes, dropping the first two
                // characters and everything from the first space on.
                if (!TextUtils.isEmpty(e.getCreateTimeStr())) {
                    ((TextView) holder.getView(R.id.collections_article_time)).setText(e.getCreateTimeStr().substring(2, e.getCreateTimeStr().indexOf(" ")).replace("-", "/"));
                }


            }
        };
        // Opens the article page for the id found at the clicked position in articles.
        articleAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                ((SearchActivity) getActivity()).showWebPage(articles.get(i).getArticleId(), true);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Load-more callbacks go to onLoadMoreRequested, which advances the page and searches
        // again.
        articleAdapter.setOnLoadMoreListener(this);
        articleAdapter.openLoadMore(true);
        recyclerView.setAdapter(articleAdapter);


        // The guess adapter shares guessList with handleGuessResult and is only attached to the
        // RecyclerView when a search comes back empty; its head view is shown above the
        // suggestions.
        guessAdapter = new GuessYouLikeArticleAdapter(getActivity(), guessList);
        guessAdapter.setHeadView(R.layout.layout_item_search_no_search_article);
        guessAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ((SearchActivity) getActivity()).showWebPage(guessList.get(position).getId(), true);
            }
        });
        // Default query: page "1", page size "12", the trimmed search text from the activity, and
        // two empty strings; lazyLoad rebuilds it anyway when it runs.
        if (searchParam == null) {
            searchParam = new IEcommerceParam.getArticleAndProductParam(SharedPreferencesUtil.getUserId(getActivity()), "1", "12", searchType, ((SearchActivity) getActivity()).getSearchText().toString().trim(), "", "");
        }
        if (guessParam == null) {
            guessParam = new IUserParamSet.GuessYouLikeParam("ARTICLE", SharedPreferencesUtil.getUserId(getActivity()), "");
        }

        // Starts the first search right away when the fragment is already active and visible.
        lazyLoad();
    }

    /**
     * Submits the search under TASK_ID_SEARCH_ARTICLE so search() can cancel a pending one by id;
     * the result or failure is then handed to the matching handler.
     */
    private void requestSearchArticles() {
        ((SearchActivity) activity).executeRequest(new BackgroundExecutor.Task(TASK_ID_SEARCH_ARTICLE, 0, "") {

            @Override
            public void execute() {
                try {
                    QueryResult<ArticleEntity> result = Ecommerce.getInstance(activity)
                            .getSearchArticleList(searchParam);

                    handleArticleResult(result);

                } catch (EcommerceException e) {
                    // A failed search only stops the refresh spinner; the list keeps whatever it
                    // showed before.
                    handleArticleError(e.getResult());
                }
            }

        });
    }

    private void handleArticleResult(final QueryResult<ArticleEntity> result) {
        ((SearchActivity) activity).ui(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                // Only a non-empty page updates the list; a null or empty page falls to the branch
                // that shows suggestions instead.
                if (result != null && result.getData() != null && result.getData().size() > 0) {
                    ((SearchActivity) getActivity()).setTabLayoutContentNum(result.getTotalNum(), 1);
                    ((SearchActivity) getActivity()).setTabLayoutContentNum(result.getOtherNum(), 0);

                    // Rounds the page count up, so a total of 30 gives 30 / 12 + 1 = 3 pages and a
                    // total of 24 gives exactly 2.
                    if (result.getTotalNum() % 12 == 0) {
                        totalPages = result.getTotalNum() / 12;
                    } else {
                        totalPages = result.getTotalNum() / 12 + 1;
                    }

                    // With 3 pages this passes min(3, 12) = 3.
                    articleAdapter.setPageSize(Math.min(totalPages, 12));

                    // On refresh the old rows are cleared and the adapter data is replaced with
                    // this page.
                    if (isRefreshing) {
                        if (articles != null && articles.size() > 0) {
                            articles.clear();

                        }
                        articleAdapter.setNewData(result.getData());
                    } else {
                        // Once the adapter already holds at least the total count, load-more is
                        // switched off and the end-of-list footer is shown; the footer is inflated
                        // once and reused, and old footers are removed first so it is never added
                        // twice.
                        if (articleAdapter.getData().size() >= result.getTotalNum()) {
                            // 显示加载到底的提示
                            articleAdapter.notifyDataChangedAfterLoadMore(false);
                            if (footerView == null) {
                                footerView = getActivity().getLayoutInflater().inflate(R.layout.refresh_not_loading,
                                        (ViewGroup) recyclerView.getParent(),
                                        false);
                            }

                            articleAdapter.removeAllFooterView();
                            articleAdapter.addFooterView(footerView);
                        } else {
                            // Otherwise the page is appended and load-more stays on for the next
                            // page.
                            articleAdapter.notifyDataChangedAfterLoadMore(result.getData(), true);
                        }

                    }
                    // Both branches also add the page to articles, which the item click handler
                    // indexes into.
                    articles.addAll(result.getData());
                    // If an earlier empty search left the guess list showing, the article adapter
                    // is put back with a fresh layout manager.
                    if (recyclerView.getAdapter() instanceof GuessYouLikeArticleAdapter) {
                        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                        recyclerView.setAdapter(articleAdapter);
                    }
                    articleAdapter.notifyDataSetChanged();
                } else {
                    // On an empty result the old articles are cleared, the tab counts are still
                    // updated, and suggestions are requested in place of results.
                    if (articleAdapter.getData() != null && articleAdapter.getData().size() > 0) {
                        articleAdapter.getData().clear();
                    }

                    ((SearchActivity) getActivity()).setTabLayoutContentNum(result.getTotalNum(), 1);
                    ((SearchActivity) getActivity()).setTabLayoutContentNum(result.getOtherNum(), 0);

                    // no search results: show the "guess you like" list instead
                    requestGuessYouLike();
                }
            }
        });
    }

    private void handleArticleError(Result result) {
        ((SearchActivity) activity).ui(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Cancels any pending search and suggestion tasks by id before starting a new search with the
     * current searchParam.
     */
    public void search() {
        ((SearchActivity) getActivity()).cancelTask(TASK_ID_SEARCH_ARTICLE);
        ((SearchActivity) activity).cancelTask(TASK_ID_GET_GUESS_YOU_LIKE_ARTICLE_LIST);
        requestSearchArticles();
    }

    /**
     * Used for a new query: rebuilds searchParam from the current search text at page 1, marks the
     * next result as a replacement, turns load-more off and drops the end footer before searching.
     */
    public void searchRestart() {
        isRefreshing = true;
        if (searchParam != null) {
            searchParam = null;
        }
        searchParam = new IEcommerceParam.getArticleAndProductParam(SharedPreferencesUtil.getUserId(getActivity()), "1", "12", searchType, ((SearchActivity) getActivity()).getSearchText().trim(), "", "");
        articleAdapter.notifyDataChangedAfterLoadMore(false);
        articleAdapter.removeAllFooterView();
        search();
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 and clears the end-of-list state so the reloaded first page replaces
        // the list.
        isRefreshing = true;
        searchParam.setCurrent("1");
        articleAdapter.openLoadMore(false);
        articleAdapter.notifyDataChangedAfterLoadMore(false);
        articleAdapter.removeAllFooterView();
        search();
    }

    @Override
    public void onLoadMoreRequested() {
        isRefreshing = false;
        // The page only advances while below totalPages; with current "3" and 3 pages the same
        // page is requested again.
        if (Integer.parseInt(searchParam.getCurrent()) < totalPages)
            searchParam.setCurrentAddSelf();
        search();
    }

    /**
     * Runs the suggestion request under its own task id so search() can cancel it when a new
     * search starts.
     */
    private void requestGuessYouLike() {
        ((SearchActivity) activity).executeRequest(new BackgroundExecutor.Task(TASK_ID_GET_GUESS_YOU_LIKE_ARTICLE_LIST, 0, "") {

            @Override
            public void execute() {
                try {
                    QueryResult<GuessYouLikeEntity> result = Ecommerce.getInstance(activity)
                            .guessYouLike(guessParam);

                    handleGuessResult(result);

                } catch (EcommerceException e) {
                    handleGuessError(e.getResult());
                }
            }

        });
    }

    private void handleGuessResult(final QueryResult<GuessYouLikeEntity> result) {
        ((SearchActivity) activity).ui(new Runnable() {
            @Override
            public void run() {
                // The list is switched to the guess adapter even when no suggestions arrive;
                // guessList is only replaced when the result is non-empty, so earlier suggestions
                // remain otherwise.
                refreshLayout.setRefreshing(false);
                if (result != null && result.getData() != null && result.getData().size() > 0) {

                    if (guessList != null && guessList.size() > 0) {
                        guessList.clear();
                    }

                    guessList.addAll(result.getData());
                }
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setAdapter(guessAdapter);
                guessAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * A failed suggestion request only stops the refresh spinner.
     */
    private void handleGuessError(Result result) {
        ((SearchActivity) activity).ui(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Runs only while the fragment is both resumed and visible.
        if (!isActive || !isVisible)
            return;
        // Both parameter objects are rebuilt on each lazy load so the latest user id and search
        // text are used, then onRefresh loads page 1.
        searchParam = new IEcommerceParam.getArticleAndProductParam(SharedPreferencesUtil.getUserId(getActivity()), "1", "12", searchType, ((SearchActivity) getActivity()).getSearchText().toString().trim(), "", "");
        guessParam = new IUserParamSet.GuessYouLikeParam("ARTICLE", SharedPreferencesUtil.getUserId(getActivity()), "");
        onRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
    }
}
