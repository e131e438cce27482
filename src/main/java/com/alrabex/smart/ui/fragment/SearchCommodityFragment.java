/*
 * Shows product search results for the hosting SearchActivity in a three-column grid with
 * pull-to-refresh and load-more. When a search returns nothing, the same RecyclerView switches to
 * a list of suggested goods. Requests run as named background tasks through
 * SearchActivity.executeRequest, and their results come back on the UI thread through
 * SearchActivity.ui, where they update the adapters and the tab counts. Refresh, restart and
 * load-more each set isRefresh and the page in commodityListParam, then call search;
 * showSearchResult reads isRefresh to decide whether to replace or append. Both the constructor's
 * activity and getActivity are cast to SearchActivity, so the fragment only works inside that
 * activity.
 */
package com.alrabex.smart.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrabex.smart.R;
import com.alrabex.smart.adpters.GuessYouLikeGoodsAdapter;
import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.ecommerce.IEcommerceParam;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.api.user.IUserParamSet;
import com.alrabex.smart.base.LazyFragment;
import com.alrabex.smart.entity.CommodityEntity;
import com.alrabex.smart.entity.GuessYouLikeEntity;
import com.alrabex.smart.listener.OnItemClickListener;
import com.alrabex.smart.ui.activity.CommodityDetailActivity;
import com.alrabex.smart.ui.activity.SearchActivity;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.HelpUtils;
import com.alrabex.smart.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索商品列表
 */
@SuppressLint("ValidFragment")
public class SearchCommodityFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * True when the next search result replaces the list (refresh or restart), false when it is
     * appended after a load-more; read in showSearchResult.
     */
    private boolean isRefresh = true;//是否刷新
    /**
     * Number of pages of 12 items, derived from the total in showSearchResult; load-more never
     * advances the requested page past it.
     */
    private int pageCount;//分页
    /**
     * Inflated the first time all results are loaded, then reused as the only footer.
     */
    private View footerView;

    /**
     * Set when the view is inflated and cleared in onPause; lazyLoad does nothing while it is
     * false.
     */
    private boolean isViewCreated;

    /**
     * Query for the search; its current page is reset to 1 on refresh and advanced by load-more.
     */
    private IEcommerceParam.getCommodityListParam commodityListParam;
    private IUserParamSet.GuessYouLikeParam guessYouLikeParam;
    private BaseQuickAdapter<CommodityEntity> commodityAdapter;
    /**
     * Backing list for the grid; the item click listener reads goods ids from it by position, so
     * it has to stay in step with what the adapter shows.
     */
    private List<CommodityEntity> commodities;
    private GuessYouLikeGoodsAdapter guessYouLikeAdapter;
    /**
     * Filled only when a search has no results, and shown through guessYouLikeAdapter in place of
     * the grid.
     */
    private List<GuessYouLikeEntity> guessYouLikeList = new ArrayList<>();
    private ProgressDialog progressDialog;

    /**
     * Used both to queue the requests and, in search, to cancel pending ones by id.
     */
    public static final String TASK_ID_SEARCH_COMMODITY = "TASK_ID_SEARCH_COMMODITY";
    public static final String TASK_ID_GET_GUESS_YOU_LIKE_GOODS_LIST = "TASK_ID_GET_GUESS_YOU_LIKE_GOODS_LIST";

    /**
     * Keeps the activity for queueing tasks and posting to the UI thread; it is cast to
     * SearchActivity at each use.
     */
    @SuppressLint("ValidFragment")
    public SearchCommodityFragment(Activity activity) {
        this.activity = activity;
    }

    private Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Marks the view as existing so that lazyLoad, called at the end of onViewCreated, can go
        // ahead.
        isViewCreated = true;
        return inflater.inflate(R.layout.layout_fragment_search, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.main_yellow);
        refreshLayout.setOnRefreshListener(this);
        commodities = new ArrayList<>();
        // Grid adapter over commodities; each cell shows the first image of showImgUrl2 and the
        // goods name.
        commodityAdapter = new BaseQuickAdapter<CommodityEntity>(R.layout.layout_item_commodity, commodities) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, CommodityEntity item) {
                bindCommodityItem(baseViewHolder, item);
            }

            protected void bindCommodityItem(BaseViewHolder baseViewHolder, CommodityEntity entity) {
                // An image load is started only when the converted url array is non-empty.
                if (HelpUtils.convertStrToArray(entity.getShowImgUrl2()).length > 0){
                    GlideUtil.setGoodsSmallImageWithUrl(getActivity(),(ImageView) baseViewHolder.getView(R.id.article_img), HelpUtils.convertStrToArray(entity.getShowImgUrl2())[0]);
                }
                baseViewHolder.setText(R.id.good_name_tv, entity.getGoodsName());
                ViewGroup.LayoutParams layoutParams = baseViewHolder.getView(R.id.article_img).getLayoutParams();
                // The height is one third of the screen width after removing three 8dp gaps. For
                // example, a 1080-pixel-wide screen at density 3 gives (1080 - 72) / 3 = 336
                // pixels.
                layoutParams.height = (HelpUtils.screenWidth(mContext) - (int)(8 * HelpUtils.screenDensity(mContext) * 3))/3;
                baseViewHolder.getView(R.id.article_img).setLayoutParams(layoutParams);
            }
        };

        commodityAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Opens the detail screen with the goods id of the tapped item, looked up by
                // adapter position in commodities.
                startActivity(new Intent(getActivity(), CommodityDetailActivity.class)
                        .putExtra("com.alrabex.ecommerce.ui.activity.CommodityDetailActivity.EXTRA_GOODS_ID", commodities.get(i).getGoodsId()));
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(commodityAdapter);
        commodityAdapter.setOnLoadMoreListener(this);
        // Load-more is enabled here, but onRefresh switches it off again before each refresh
        // request.
        commodityAdapter.openLoadMore(true);

        guessYouLikeAdapter = new GuessYouLikeGoodsAdapter(getActivity(), guessYouLikeList);
        // Adds a header layout above the suggested goods list.
        guessYouLikeAdapter.setHeadView(R.layout.layout_item_search_no_search_goods);
        guessYouLikeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startActivity(new Intent(getActivity(), CommodityDetailActivity.class)
                        .putExtra("com.alrabex.ecommerce.ui.activity.CommodityDetailActivity.EXTRA_GOODS_ID", guessYouLikeList.get(position).getId()));
            }
        });
        // Built here only if not yet set; lazyLoad rebuilds both params anyway when it goes ahead.
        if (commodityListParam == null){
            commodityListParam = new IEcommerceParam.getCommodityListParam("99", SharedPreferencesUtil.getUserId(getActivity()), "1", "12", "", "", ((SearchActivity)getActivity()).getSearchText().toString().trim());
        }
        if (guessYouLikeParam == null){
            guessYouLikeParam = new IUserParamSet.GuessYouLikeParam("GOODS",SharedPreferencesUtil.getUserId(getActivity()),"");
        }
        lazyLoad();
    }


    /**
     * 搜索商品
     */
    private void searchCommodity() {
        ((SearchActivity)activity).executeRequest(new BackgroundExecutor.Task(TASK_ID_SEARCH_COMMODITY, 0, "") {
            @Override
            public void execute() {
                // Runs on the background task; the blocking query's result or the exception's
                // result is handed to a method that posts back to the UI thread.
                try {
                    showSearchResult(Ecommerce.getInstance(activity).getSearChCommodityList(commodityListParam));
                } catch (EcommerceException e) {
                    showSearchError(e.getResult());
                }
            }
        });
    }

    private void showSearchResult(final QueryResult<CommodityEntity> result){
        ((SearchActivity)activity).ui(new Runnable() {
            @Override
            public void run() {
                // Stops the refresh spinner whether or not anything was found.
                refreshLayout.setRefreshing(false);
                // An empty result clears the grid data and loads suggested goods instead, while
                // the tab counts are still updated.
                if (result == null || result.getData() == null || result.getData().size() <= 0){
                    if (commodityAdapter.getData() != null && commodityAdapter.getData().size() > 0){
                        commodityAdapter.getData().clear();
                    }
                    loadGuessYouLike();
                    ((SearchActivity) getActivity()).setTabLayoutContentNum(result.getOtherNum(),1);
                    ((SearchActivity) getActivity()).setTabLayoutContentNum(result.getTotalNum(),0);
                    return;
                }
                ((SearchActivity) getActivity()).setTabLayoutContentNum(result.getOtherNum(),1);
                ((SearchActivity) getActivity()).setTabLayoutContentNum(result.getTotalNum(),0);
                //设置分页大小
                if (result.getTotalNum() % 12 == 0){
                    // Rounds up. A total of 25 gives 25 % 12 = 1, so pageCount = 25 / 12 + 1 = 3,
                    // while a total of 24 gives exactly 2.
                    pageCount = result.getTotalNum() / 12;
                }else {
                    pageCount = result.getTotalNum() / 12 + 1;
                }
                // Passes pageCount capped at 12 to the adapter, so the 3 pages above set it to 3.
                commodityAdapter.setPageSize(Math.min(pageCount, 12));

                // A refresh replaces the adapter data with this page. A load-more appends it, or
                // ends load-more and shows the end footer once the adapter already holds the total
                // number of items.
                if (isRefresh){
                    if (commodities != null && commodities.size() > 0){
                        commodities.clear();
                    }
                    commodityAdapter.setNewData(result.getData());
                }else {
                    if (commodityAdapter.getData().size() >= result.getTotalNum()){
                        commodityAdapter.notifyDataChangedAfterLoadMore(false);
                        if (footerView == null) {
                            footerView = getActivity().getLayoutInflater().inflate(R.layout.refresh_not_loading, (ViewGroup) recyclerView.getParent(), false);
                        }
                        // Removing all footers first keeps a single end footer even when this
                        // branch runs on repeated load-more requests.
                        commodityAdapter.removeAllFooterView();
                        commodityAdapter.addFooterView(footerView);
                    }else {
                        commodityAdapter.notifyDataChangedAfterLoadMore(result.getData(), true);
                    }
                }
                // Copies the page into commodities as well, since item clicks read goods ids from
                // that list.
                commodities.addAll(result.getData());
                // If the suggestion list was showing, the grid layout manager and adapter are
                // restored before the data change is announced.
                if (recyclerView.getAdapter() instanceof GuessYouLikeGoodsAdapter){
                    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                    recyclerView.setAdapter(commodityAdapter);
                }
                commodityAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * A failure only stops the refresh spinner; the list is left as it is.
     */
    private void showSearchError(Result result){
        ((SearchActivity)activity).ui(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Cancels pending search and suggestion tasks by id, then queues a new search with the current
     * commodityListParam.
     */
    public void search() {
        ((SearchActivity)getActivity()).cancelTask(TASK_ID_SEARCH_COMMODITY);
        ((SearchActivity)activity).cancelTask(TASK_ID_GET_GUESS_YOU_LIKE_GOODS_LIST);

        searchCommodity();

    }

    /**
     * 搜索条件改变后点击搜索时
     */
    public void searchRestart(){
        isRefresh = true;
        commodityListParam.setCurrent("1");
        if (commodityListParam != null){
            commodityListParam = null;
        }
        // Rebuilds the query from page 1 with the current search text of SearchActivity.
        commodityListParam = new IEcommerceParam.getCommodityListParam("99", SharedPreferencesUtil.getUserId(getActivity()), "1", "12", "", "", ((SearchActivity)getActivity()).getSearchText().toString().trim());
        // Ends any load-more state and drops the end footer before the new search.
        commodityAdapter.notifyDataChangedAfterLoadMore(false);
        commodityAdapter.removeAllFooterView();
        search();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // Load-more stays off while the refresh request is pending.
        commodityAdapter.openLoadMore(false);
        commodityListParam.setCurrent("1");
        commodityAdapter.notifyDataChangedAfterLoadMore(false);
        commodityAdapter.removeAllFooterView();
        search();
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // The page advances only while it is below pageCount. At the last page the same page is
        // requested again, and showSearchResult then finds all items loaded and shows the end
        // footer.
        if (Integer.parseInt(commodityListParam.getCurrent()) < pageCount){
            commodityListParam.setCurrentAddSelf();
        }
        search();
    }


    /**
     * Queued under its own task id so that search can cancel it.
     */
    private void loadGuessYouLike() {
        ((SearchActivity)activity).executeRequest(new BackgroundExecutor.Task(TASK_ID_GET_GUESS_YOU_LIKE_GOODS_LIST, 0, "") {
            @Override
            public void execute() {
                try {
                    showGuessYouLike(Ecommerce.getInstance(activity).guessYouLike(guessYouLikeParam));
                } catch (EcommerceException e) {
                    showGuessYouLikeError(e.getResult());
                }
            }
        });
    }

    private void showGuessYouLike(final QueryResult<GuessYouLikeEntity> result){
        ((SearchActivity)activity).ui(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);

                // Earlier suggestions are replaced only when the new result has items; an empty
                // result keeps the old ones.
                if (result != null && result.getData() != null && result.getData().size() > 0){
                    if (guessYouLikeList != null && guessYouLikeList.size() > 0){
                        guessYouLikeList.clear();
                    }
                    guessYouLikeList.addAll(result.getData());
                }

                // Switches the shared RecyclerView to a vertical list with the suggestions
                // adapter; showSearchResult switches it back when results arrive.
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setAdapter(guessYouLikeAdapter);
                guessYouLikeAdapter.notifyDataSetChanged();
            }
        });
    }

    private void showGuessYouLikeError(Result result){
        ((SearchActivity)activity).ui(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        });
    }


    @Override
    protected void lazyLoad() {
        // Does nothing until the view exists and the fragment is visible.
        if (!isViewCreated || !isVisible){
            return;
        }
        // Rebuilds both params from the current search text and user id, then refreshes from page
        // 1.
        commodityListParam = new IEcommerceParam.getCommodityListParam("99", SharedPreferencesUtil.getUserId(getActivity()), "1", "12", "", "", ((SearchActivity)getActivity()).getSearchText().toString().trim());
        guessYouLikeParam = new IUserParamSet.GuessYouLikeParam("GOODS",SharedPreferencesUtil.getUserId(getActivity()),"");
        onRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // After a pause, lazyLoad does nothing until onCreateView runs again.
        isViewCreated = false;
    }
}
