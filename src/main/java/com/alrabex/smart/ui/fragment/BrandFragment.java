/*
 * Loads a brand list into a vertical pull-to-refresh list hosted by MainActivity, reusing the
 * search screen layout. Loading starts from onResume or setUserVisibleHint when the page should be
 * visible, with a progress dialog shown first. onRefresh also starts loading, without the dialog.
 * Each of these paths calls loadBrands, which submits a BrandLoadTask, and results return through
 * handleQueryResult or handleResult as task objects passed to the activity's ui method.
 * bindRecycler fills a row holder's nested grid from the shared brands list, and BrandListAdapter
 * and BrandScrollListener both receive this fragment.
 */
package com.alrabex.smart.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrabex.smart.R;
import com.alrabex.smart.adpters.BrandRecyclerAdapter;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.base.BaseFragment;
import com.alrabex.smart.entity.BrandEntity;
import com.alrabex.smart.holder.RecyclerViewHolder;
import com.alrabex.smart.listener.RecyclerScrollInterface;
import com.alrabex.smart.ui.MainActivity;
import com.alrabex.smart.utils.CustomItemAnimation;
import com.alrabex.smart.utils.LogUtils;
import com.alrabex.smart.utils.SpacesItemDecoration;
import com.alrabex.smart.views.LoadProgressDialog;

import java.util.List;

public class BrandFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

	private View rootView;
	private String tag = "BrandFragment";
	private int pageNumber = 0;
	BrandRecyclerAdapter brandAdapter = new BrandListAdapter(this);
	private RecyclerView recyclerView;
	// 页面刷新
	SwipeRefreshLayout refreshLayout;

	/**
	 * Stored by setmHomeInterface; this class itself never calls it.
	 */
	RecyclerScrollInterface homeInterface;
	List<BrandEntity> brands;
	private BaseQuickAdapter<BrandEntity> brandGridAdapter;

	public void setmHomeInterface(RecyclerScrollInterface recyclerScrollInterface) {

		this.homeInterface = recyclerScrollInterface;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_search, null);
		return rootView;

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Views are looked up on rootView, which onCreateView has just assigned and which is the
		// same view passed in here.
		refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
		refreshLayout.setColorSchemeResources(R.color.colorPrimary);
		int start = getResources().getDimensionPixelSize(R.dimen.alrabex_5);
		int end = getResources().getDimensionPixelSize(R.dimen.alrabex_65);
		// The spinner scales in and travels between the two dimension offsets, in pixels, while it
		// is pulled.
		refreshLayout.setProgressViewOffset(true, start, end);
		refreshLayout.setOnRefreshListener(this);

		recyclerView = (RecyclerView) rootView.findViewById(R.id.article_list);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.divider_size);
		recyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels, 0));
		recyclerView.setAdapter(brandAdapter);
		recyclerView.addOnScrollListener(new BrandScrollListener(this));

	}


	private void loadBrands() {
		// 执行网络请求
		((MainActivity) getActivity()).executeRequest(new BrandLoadTask(this, "TASK_ID_GET_BRAND_LIST", 0, ""));
	}

	void handleQueryResult(QueryResult<BrandEntity> result) {
		((MainActivity) getActivity()).ui(new BrandQueryResultTask(this, result));
	}

	void handleResult(Result result) {
		((MainActivity) getActivity()).ui(new BrandFailureTask(this, result));
	}

	/**
	 * Read in bindRecycler, and this class only ever sets it to 0, in onResume.
	 */
	int itemDecorationMode = 0;

	final void bindRecycler(final RecyclerViewHolder holder, int position) {
		// Every bind gives the nested grid a fresh animator with 1000 ms add, move, remove and
		// change durations and a three-column layout.
		final CustomItemAnimation itemAnimator = new CustomItemAnimation();
		itemAnimator.setAddDuration(1000);
		itemAnimator.setMoveDuration(1000);
		itemAnimator.setRemoveDuration(1000);
		itemAnimator.setChangeDuration(1000);
		holder.mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
		holder.mRecyclerView.setItemAnimator(itemAnimator);
		int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.item_space_brand);
		if (itemDecorationMode == 0) {
			holder.mRecyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels, 0));
		}
		// A new adapter over the shared brands list is made on each bind, so brandGridAdapter
		// points at the one from the latest bind.
		brandGridAdapter = new BrandItemAdapter(this, R.layout.item_brand_logo, brands);
		holder.mRecyclerView.setAdapter(brandGridAdapter);
		brandGridAdapter.setOnRecyclerViewItemClickListener(new BrandItemClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		itemDecorationMode = 0;
		// Loads when the fragment is meant to be visible but its root view is not showing; the
		// case where the root is visible is left to setUserVisibleHint.
		if (getUserVisibleHint() && rootView.getVisibility() != View.VISIBLE) {
			LogUtils.i("2", "onResume44");
			LoadProgressDialog.creatCustomDialog(getActivity(), "");
			LoadProgressDialog.showDialog();
			loadBrands();
		}
		// Passing the hint on after resume lets the visible-root path in setUserVisibleHint run
		// for the page the user sees.
		setUserVisibleHint(getUserVisibleHint());
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// isVisible() is false until the fragment has a view, and && stops there, so rootView is
		// only read after onCreateView has run.
		if (isVisibleToUser && isVisible() && rootView.getVisibility() == View.VISIBLE) {
			LogUtils.i("2", "setUserVisibleHint44");
			LoadProgressDialog.creatCustomDialog(getActivity(), "");
			LoadProgressDialog.showDialog();
			loadBrands();
		}
		super.setUserVisibleHint(isVisibleToUser);
	}


	@Override
	public void onRefresh() {
		loadBrands();
	}
}
