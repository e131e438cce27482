/*
 * Shows article search results in a two-column pull-to-refresh grid hosted by SearchActivity.
 * onViewCreated builds the list and adapter, and builds the query parameters once from the stored
 * user id and the activity's search text. onRefresh, onLoadMoreRequested and searchRestart each
 * adjust the page in those parameters and then call search. search cancels the earlier request
 * under the same task id and submits an ArticleListTask. Results come back through
 * handleQueryResult or handleResult, which wrap them in task objects for the activity's ui method,
 * so the host must be a SearchActivity.
 */
package com.alrabex.smart.ui.fragment;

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
import com.alrabex.smart.api.ecommerce.IEcommerceParam;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.base.BaseFragment;
import com.alrabex.smart.entity.ArticleEntity;
import com.alrabex.smart.ui.activity.SearchActivity;
import com.alrabex.smart.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索文章列表
 */
public class ArticleFragment extends BaseFragment  implements SwipeRefreshLayout.OnRefreshListener,
		BaseQuickAdapter.RequestLoadMoreListener {
	public static final String TASK_ID_SEARCH_ARTICLE = "TASK_ID_SEARCH_ARTICLE";
	RecyclerView recyclerView;
	SwipeRefreshLayout refreshLayout;
	View emptyView;

	/**
	 * Set by the constructor when that one is used, but onViewCreated replaces it with
	 * getActivity(), so the SearchActivity casts in executeSearch and the result handlers depend
	 * on the view having been created.
	 */
	Activity activity;

	public ArticleFragment() {
	}

	@SuppressLint("ValidFragment")
	public ArticleFragment(Activity activity) {
		this.activity = activity;
	}

	// 文章列表查询参数（初始化时获取）
	IEcommerceParam.getArticleAndProductParam queryParam;
	List<ArticleEntity> articles;
	BaseQuickAdapter<ArticleEntity> articleAdapter;
	int totalPages;
	// 表示当前是从头开始还是上拉加载更多。
	boolean refreshing = true;

	private void executeSearch() {
		// 执行网络请求
		((SearchActivity) activity).executeRequest(new ArticleListTask(this, "TASK_ID_SEARCH_ARTICLE", 0, ""));
	}

	void handleQueryResult(QueryResult<ArticleEntity> result) {
		((SearchActivity) activity).ui(new ArticleQueryResultTask(this, result));
	}

	void handleResult(Result result) {
		((SearchActivity) activity).ui(new ArticleFailureTask(this, result));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view =inflater.inflate(R.layout.fragment_search, null);
		return view;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		activity = getActivity();
		recyclerView = (RecyclerView) view.findViewById(R.id.article_list);
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
		refreshLayout.setColorSchemeResources(R.color.colorPrimary);
		refreshLayout.setOnRefreshListener(this);
		articles = new ArrayList<>();
		articleAdapter = new ArticleListAdapter(this, R.layout.item_search_article, articles);
		articleAdapter.setOnRecyclerViewItemClickListener(new ArticleItemClickListener(this));
		recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));

		int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.item_space_article);
		recyclerView.addItemDecoration(new ArticleItemDecoration(this, spacingInPixels));
		recyclerView.setAdapter(articleAdapter);
		articleAdapter.setOnLoadMoreListener(this);
		articleAdapter.openLoadMore(true);
		// Guarded so a recreated view keeps the page and search text of an existing queryParam
		// instead of starting over.
		if (queryParam == null) {
			queryParam = new IEcommerceParam.getArticleAndProductParam(
					SharedPreferencesUtil.getUserId(getActivity()), "1", "10", "99",
					((SearchActivity)getActivity()).getSearchText());
		}
	}

	@Override
	public void onLoadMoreRequested() {
		refreshing = false;
		// The page number is kept as a string, so it is parsed before the bound check: with
		// current "2" and totalPages 3 it becomes "3", but once current reaches totalPages, or
		// while totalPages keeps its default 0, the same page is requested again.
		if (Integer.parseInt(queryParam.getCurrent()) < totalPages) {
			queryParam.setCurrentAddSelf();
		}
		search();
	}

	@Override
	public void onRefresh() {
		refreshing = true;
		// The page goes back to 1, and load-more is switched off with its footer cleared, before
		// the new request, so the refreshed list starts again from the first page.
		queryParam.setCurrent("1");
		articleAdapter.openLoadMore(false);
		articleAdapter.notifyDataChangedAfterLoadMore(false);
		articleAdapter.removeAllFooterView();
		search();
	}

	public void search() {
		((SearchActivity) getActivity()).cancelTask("TASK_ID_SEARCH_ARTICLE");
		executeSearch();
	}
	public void searchRestart() {
		this.refreshing = true;
		if (queryParam != null) {
			queryParam = null;
		}

		// Rebuilt from scratch so the restart takes the activity's current search text, with the
		// page set to "1".
		queryParam = new IEcommerceParam.getArticleAndProductParam(
				SharedPreferencesUtil.getUserId(getActivity()), "1", "10", "99",
				((SearchActivity)getActivity()).getSearchText());
		articleAdapter.notifyDataChangedAfterLoadMore(false);
		articleAdapter.removeAllFooterView();
		search();
	}
}
