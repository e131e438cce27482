/*
 * Sets up the discovery tab: a pull-to-refresh layout with its own colour and spinner offsets,
 * around a vertical list that FoundRecyclerAdapter fills and a FoundScrollListener watches. Both
 * the adapter and the scroll listener receive this fragment. bindItem fills a holder with one
 * fixed entry and its click listener. setmHomeInterface only stores the interface, and this class
 * does not call it.
 */
package com.alrabex.smart.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alrabex.smart.R;
import com.alrabex.smart.adpters.FoundRecyclerAdapter;
import com.alrabex.smart.base.BaseFragment;
import com.alrabex.smart.entity.HorizontalBean;
import com.alrabex.smart.listener.RecyclerScrollInterface;
import com.alrabex.smart.utils.SpacesItemDecoration;

/**
 * Discovery list. It sets up the refresh indicator's look and offsets; its refresh listener only
 * stops the indicator.
 */
public class FoundFragment extends BaseFragment {
	private SwipeRefreshLayout refreshLayout;
	private RecyclerView recyclerView;
	private View rootView;
	RecyclerScrollInterface homeInterface;
	FoundRecyclerAdapter foundAdapter = new FoundListAdapter(this);

	public void setmHomeInterface(RecyclerScrollInterface recyclerScrollInterface) {

		this.homeInterface = recyclerScrollInterface;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_found, null);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// getView() already returns the view passed in here, because the fragment assigns its view
		// before onViewCreated runs, so it is the same object as rootView.
		refreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.refresh_layout);
		refreshLayout.setColorSchemeResources(R.color.colorPrimary);
		int start = getResources().getDimensionPixelSize(R.dimen.alrabex_5);
		int end = getResources().getDimensionPixelSize(R.dimen.alrabex_65);
		refreshLayout.setProgressViewOffset(true, start, end);
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshLayout.setRefreshing(false);
			}
		});

		recyclerView = (RecyclerView) rootView.findViewById(R.id.article_mine);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.public_spacing_default);
		recyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels, 1));
		recyclerView.setAdapter(foundAdapter);
		recyclerView.addOnScrollListener(new FoundScrollListener(this));

	}

	final void bindItem(BaseViewHolder holder) {
		// Each call builds the same entry with a fixed title and the home icon, so every holder
		// bound here shows identical content.
		HorizontalBean bean = new HorizontalBean("梦想·家", R.drawable.home_icon);
		holder.setImageResource(R.id.icon, bean.getIcon());
		holder.setText(R.id.text, String.valueOf(bean.getTitle()));
		// The click listener gets both the holder and the bean, so it can act on the tapped entry.
		holder.setOnClickListener(R.id.icon, new HorizontalItemClickListener(this, holder, bean));

	}
}
