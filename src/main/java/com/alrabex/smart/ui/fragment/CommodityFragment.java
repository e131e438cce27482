/*
 * Shows commodity search results in a three-column pull-to-refresh grid hosted by SearchActivity.
 * onViewCreated builds the adapter over the commodities list, and builds the query parameters only
 * when none exist yet, from the stored user id and the activity's search text. Refresh, load-more
 * and searchRestart each set the page in queryParam and then call search, which cancels the task
 * under the search id and submits a CommodityLoadTask. Outcomes return through handleQueryResult
 * or handleResult, wrapped as tasks for the activity's ui method.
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
import com.alrabex.smart.entity.CommodityEntity;
import com.alrabex.smart.ui.activity.SearchActivity;
import com.alrabex.smart.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索商品列表
 */
@SuppressLint("ValidFragment")
public class CommodityFragment extends BaseFragment
		implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
	public static final String TASK_ID_SEARCH_COMMODITY = "TASK_ID_SEARCH_COMMODITY";

	RecyclerView recyclerView;
	SwipeRefreshLayout refreshLayout;
	View emptyView;

	/**
	 * Overwritten with getActivity() in onViewCreated, so it points at the attached activity
	 * whichever constructor was used.
	 */
	Activity activity;

	public CommodityFragment() {
	}

	@SuppressLint("ValidFragment")
	public CommodityFragment(Activity activity) {
		this.activity = activity;
	}

	List<CommodityEntity> commodities;
	IEcommerceParam.getCommodityListParam queryParam;
	BaseQuickAdapter<CommodityEntity> commodityAdapter;
	int totalPages;

	// 表示当前是从头开始还是上拉加载更多。
	boolean refreshing = true;

	private void executeSearch() {
		// 执行网络请求
		((SearchActivity) activity).executeRequest(new CommodityLoadTask(this, "TASK_ID_SEARCH_COMMODITY", 0, ""));
	}

	void handleQueryResult(QueryResult<CommodityEntity> result) {
		((SearchActivity) activity).ui(new CommodityQueryResultTask(this, result));
	}

	void handleResult(Result result) {
		((SearchActivity) activity).ui(new CommodityFailureTask(this, result));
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
		commodities = new ArrayList<>();
		commodityAdapter = new CommodityItemAdapter(this, R.layout.item_search_commodity, commodities);
		commodityAdapter.setOnRecyclerViewItemClickListener(new CommodityItemClickListener2(this));
		recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
		int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.item_space_commodity);
		recyclerView.addItemDecoration(new CommodityItemDecoration(this, spacingInPixels));
		recyclerView.setAdapter(commodityAdapter);
		commodityAdapter.setOnLoadMoreListener(this);
		commodityAdapter.openLoadMore(true);
		// Kept when it already exists so a rebuilt view continues from the existing page and
		// search text.
		if (queryParam == null) {
			queryParam = new IEcommerceParam.getCommodityListParam(
					SharedPreferencesUtil.getUserId(getActivity()), "1", "10", "",
					"", ((SearchActivity)getActivity()).getSearchText());
		}
	}

	@Override
	public void onLoadMoreRequested() {
		refreshing = false;
		// current is a string page number: with "1" and totalPages 4 it becomes "2", but at the
		// last page, or while totalPages is still 0, the same page is fetched again.
		if (Integer.parseInt(queryParam.getCurrent()) < totalPages) {
			queryParam.setCurrentAddSelf();
		}
		search();
	}

	@Override
	public void onRefresh() {
		refreshing = true;
		// Load-more is closed, the page is reset to "1" and the footer is removed before the
		// request, so the list reloads from its start.
		commodityAdapter.openLoadMore(false);
		queryParam.setCurrent("1");
		commodityAdapter.notifyDataChangedAfterLoadMore(false);
		commodityAdapter.removeAllFooterView();
		search();
	}

	public void search() {
		((SearchActivity) getActivity()).cancelTask("TASK_ID_SEARCH_COMMODITY");
		executeSearch();
	}

	public void searchRestart() {
		this.refreshing = true;
		queryParam.setCurrent("1");
		if (queryParam != null) {
			queryParam = null;
		}

		// A fresh parameter object takes the activity's latest search text, with the page set to
		// "1".
		queryParam = new IEcommerceParam.getCommodityListParam(
				SharedPreferencesUtil.getUserId(getActivity()), "1", "10", "",
				"", ((SearchActivity)getActivity()).getSearchText());

		commodityAdapter.notifyDataChangedAfterLoadMore(false);
		commodityAdapter.removeAllFooterView();
		search();
	}
}
