/*
 * Shows a pull-to-refresh, endlessly paged list of news items, each opening its HTML page on tap.
 * listParam holds the current page number: the first load and pull-to-refresh request page 1 and
 * replace the list, while reaching the bottom advances the page and appends. loadNews runs the
 * request in the background, and the handlers update the list, footer and page state through ui.
 * loadingMore blocks a second page request while one is pending and lets a failed page request be
 * rolled back.
 */
package com.alrabex.smart.ui.activity;

import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import com.androidquery.AQuery;
import com.alrabex.smart.R;
import com.alrabex.smart.adpters.NewsHomeAdapter;
import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.api.news.NewsParam;
import com.alrabex.smart.base.BaseActivity;
import com.alrabex.smart.entity.NewsHomeEntity;
import com.alrabex.smart.listener.OnItemClickListener;
import com.alrabex.smart.utils.BackgroundExecutor;

import java.util.ArrayList;
import java.util.List;

public class NewsHomeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener{
    public static final String TASK_ID_GET_NEWS_HOME = "TASK_ID_GET_NEWS_HOME";
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView newsRecyclerView;
    private NewsHomeAdapter newsAdapter;

    private AQuery query;

    /**
     * Page count from the last successful response; it stays 0 until one arrives, so bottom
     * scrolling cannot request more pages before that.
     */
    private int totalPages;
    /**
     * When true, the next successful result replaces newsList instead of appending to it; reaching
     * the bottom sets it false, and only onRefresh sets it back.
     */
    private boolean replaceOnLoad = true;
    /**
     * true while a next-page request started from the bottom of the list is pending.
     */
    private boolean loadingMore;



    private List<NewsHomeEntity> newsList = new ArrayList<>();

    private NewsParam.getNewsHomeListParam listParam;

    @Override
    public void contentView() {
        setContentView(R.layout.layout_activity_news_home);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        query = new AQuery(this);
        query.id(R.id.iv_news_back).clicked(this);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout_news);
        newsRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_news);

        refreshLayout.setColorSchemeResources(R.color.main_yellow);
        refreshLayout.setOnRefreshListener(this);
        newsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        newsRecyclerView.addOnScrollListener(scrollListener);
        newsAdapter = new NewsHomeAdapter(this,newsList);
        newsRecyclerView.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position is used directly as an index into newsList, so the adapter's positions
                // must match that list.
                showWebPage(newsList.get(position).getTitle(),newsList.get(position).getHtmlUrl());
            }
        });

        if (listParam == null){
            // Starts at page "1"; the "10" matches the divisor handleNewsResult uses to turn the
            // total count into pages.
            listParam = new NewsParam.getNewsHomeListParam("1","10");
        }

        loadNews();
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // canScrollVertically(1) is false once the list cannot move further down, that is,
            // when the last item is in view.
            if (!recyclerView.canScrollVertically(1)){
                replaceOnLoad = false;
                if (!loadingMore && Integer.parseInt(listParam.getCurrent()) < totalPages){
                    loadingMore = true;
                    newsAdapter.setFooterViewHolderLoading();
                    // 一旦到底自动加载下一页
                    listParam.setCurrentAddSelf();
                    loadNews();
                }
            }
        }
    };

    private void loadNews(){
        // Cancels any pending request with the same id, so a refresh replaces an unfinished page
        // request.
        cancelTask(TASK_ID_GET_NEWS_HOME);
        executeRequest(new BackgroundExecutor.Task(TASK_ID_GET_NEWS_HOME,0,"") {
            @Override
            public void execute() {
                try {
                    QueryResult<NewsHomeEntity> result = Ecommerce.getInstance(NewsHomeActivity.this).getNewsHome(listParam);
                    handleNewsResult(result);
                } catch (EcommerceException e) {
                    Result r = e.getResult();
                    handleNewsError(r);
                }
            }
        });
    }

    private void handleNewsResult(final QueryResult<NewsHomeEntity> result){
        ui(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                loadingMore = false;
                // A null or empty result leaves newsList unchanged but still stops the spinner and
                // clears loadingMore.
                if (result != null && result.getData() != null && result.getData().size() > 0){
                    // Ceiling division by 10: 30 items give 3 pages, and 25 give 2 + 1 = 3.
                    if (result.getTotalNum() % 10 == 0 ){
                        totalPages = result.getTotalNum() / 10;
                    }else{
                        totalPages = result.getTotalNum() / 10 + 1;
                    }
                    if (replaceOnLoad){
                        // 一旦清除就做刷新操作
                        if (newsList != null && newsList.size() > 0){
                            newsList.clear();
                        }
                    }

                    // When the page just loaded is the last one, the footer switches to no-more.
                    if (Integer.parseInt(listParam.getCurrent()) >= totalPages){
                        newsAdapter.setFooterViewHolderNoMore();
                    }
                    newsList.addAll(result.getData());
                }
                newsAdapter.notifyDataSetChanged();
            }
        });
    }

    private void handleNewsError(final Result r){
        ui(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                // A failed page request rolls the page back by one, so the next bottom scroll
                // retries the same page; a failed refresh stays on page 1.
                if (loadingMore){
                    listParam.setCurrent(String.valueOf(Integer.parseInt(listParam.getCurrent()) - 1));
                    loadingMore = false;
                }
                fail(r.getMsg(NewsHomeActivity.this));
            }
        });
    }


    @Override
    public void onRefresh() {
        replaceOnLoad = true;
        // Paging is reset before the request so that the result replaces the list, starting from
        // page 1.
        listParam.setCurrent("1");
        loadingMore = false;
        newsAdapter.setFooterViewHolderLoading();
        loadNews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_news_back:
                finish();
                break;
        }
    }
}
