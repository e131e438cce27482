/*
 * Shows the user's collected goods in a three-column grid with pull-to-refresh and load-more.
 * onViewCreated builds the views, the CommodityAdapter with its click listener and decoration, and
 * a default query starting at page 1; onResume then forces a refresh. onRefresh and
 * onLoadMoreRequested set the page and the refreshing flag, and search() cancels any task under
 * this fragment's id before CommoditySearchTask is queued through the host. The task reports back
 * through showCommodities or showCommodityError, whose runnables read and write the
 * package-visible fields here.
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
 * Uses its host Activity; requests and result posting cast that Activity to
 * MyCollectionsActivity, so it must be one.
 */
@SuppressLint("ValidFragment")
public class MyCollectionsCommodityFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Id given to every CommoditySearchTask and to cancelTask in search().
     */
    public final static String TASK_ID_SEARCH_COLLECTIONS_COMMODITY = "TASK_ID_SEARCH_COLLECTIONS_COMMODITY";
    /**
     * True for a page-1 reload and false for load-more. CommodityResultRunnable reads it to choose
     * between replacing and appending rows, and between the two empty-result branches.
     */
    boolean refreshing = true;
    /**
     * Total number of pages from the last non-empty result, the ceiling of totalNum / 10. It stays
     * 0 until such a result arrives.
     */
    int pageCount;
    /**
     * No-more-data footer, inflated by CommodityResultRunnable on first need and then reused.
     */
    View footerView;
    /**
     * Rows in display order, indexed by CommodityItemClickListener to find the goods id.
     */
    List<MyCollectionsEntity> entities;
    BaseQuickAdapter<MyCollectionsEntity> adapter;
    /**
     * Host used to queue requests, post results, and give CommoditySearchTask its Ecommerce
     * instance and error-message context.
     */
    Activity activity;

    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;

    private View rootView;

    /**
     * Built only when null in onViewCreated, so it survives view recreation. onRefresh and
     * onLoadMoreRequested move its current page.
     */
    ICollectionsParam.getCollectionsCommodityListParam queryParam;

    /**
     * Used when the system re-creates the fragment; the host Activity is taken in onViewCreated.
     */
    public MyCollectionsCommodityFragment() {
    }

    /**
     * Carries its host Activity; onViewCreated sets it again from the attached host.
     */
    @SuppressLint("ValidFragment")
    public MyCollectionsCommodityFragment(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.my_collections_commodity_fragment, null);
        return rootView;
    }

    private void requestCommodities() {
        ((MyCollectionsActivity) activity).executeRequest(new CommoditySearchTask(
                MyCollectionsCommodityFragment.this, TASK_ID_SEARCH_COLLECTIONS_COMMODITY, 0, ""));
    }

    void showCommodities(QueryResult<MyCollectionsEntity> queryResult) {
        ((MyCollectionsActivity) activity).ui(new CommodityResultRunnable(MyCollectionsCommodityFragment.this, queryResult));
    }

    void showCommodityError(Result result) {
        ((MyCollectionsActivity) activity).ui(new CommodityErrorRunnable(MyCollectionsCommodityFragment.this, result));
    }

    @Override
    public void onLoadMoreRequested() {
        refreshing = false;
        // The page advances only while it is below pageCount; with current 2 and pageCount 2 it
        // stays 2 before search(). getCurrent must hold a decimal integer string, like the "1" set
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
        activity = getActivity();
        recyclerView = (RecyclerView) view.findViewById(R.id.frag_recyclerview);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        refreshLayout.setColorSchemeResources(R.color.App_Color);
        refreshLayout.setOnRefreshListener(MyCollectionsCommodityFragment.this);

        // A new list and adapter are built each time the view is created, so rows are reloaded
        // rather than kept across view recreation.
        entities = new ArrayList<>();
        adapter = new CommodityAdapter(MyCollectionsCommodityFragment.this, R.layout.commodity_item, entities);
        adapter.setOnRecyclerViewItemClickListener(new CommodityItemClickListener(MyCollectionsCommodityFragment.this));

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The spacing passed here is the same dimension CommodityAdapter subtracts four times when
        // sizing each image.
        recyclerView.addItemDecoration(new CommodityItemDecoration(MyCollectionsCommodityFragment.this, getResources().getDimensionPixelSize(R.dimen.demo_ind_item_space)));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
        adapter.openLoadMore(true);

        if (queryParam == null) {
            // Starts at page "1" for the stored user id with type "GOODS"; CommodityResultRunnable
            // likewise counts pages in tens.
            queryParam = new ICollectionsParam.getCollectionsCommodityListParam(SharedPreferencesUtil.getUserId(getActivity()), "1", "10",
                    "GOODS");
        }
    }

    /**
     * Cancels through getActivity() but queues through the activity field, so it needs an attached
     * MyCollectionsActivity host. The cancel comes first so that an earlier task under the same id
     * is dropped before the new one is queued.
     */
    public void search() {
        ((MyCollectionsActivity) getActivity()).cancelTask(TASK_ID_SEARCH_COLLECTIONS_COMMODITY);
        requestCommodities();
    }
}
