/*
 * Lists the goods of one category, or of the hot-sell list, in a two-column grid that loads ten
 * items per page. contentView picks the request parameters from the intent, builds the adapter and
 * starts the first load. Pull-to-refresh resets to page 1, and the adapter's load-more callback
 * advances the page. Each load runs loadCommodities as a background task and hands the result to
 * onCommoditiesLoaded or onLoadFailed, which update the views through ui(...). isRefreshing is set
 * by whichever callback started the request, and it decides whether the result replaces the list
 * or is appended to it.
 */
package com.alrabex.smart.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrabex.smart.R;
import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.ecommerce.IEcommerceParam;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.base.BaseActivity;
import com.alrabex.smart.entity.ChildCategoryEntity;
import com.alrabex.smart.entity.CommodityEntity;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.HelpUtils;
import com.alrabex.smart.utils.LogUtils;
import com.alrabex.smart.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类页的商品列表
 */
public class CatoregoryCommodityActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Intent key for a ChildCategoryEntity; when present, it sets the title and filters the list
     * by its id.
     */
    public static final String EXTRA_CATOTERGORY = "com.alrabex.smart.ui.activity.CatoregoryCommodityActivity.EXTRA_CATOTERGORY";
    /**
     * Intent key for a title string, used only when no category is given; the request then sends
     * "1" as its last argument instead of a category id.
     */
    public static final String EXTRA_CATOTERGORY_HOT_SELL = "com.alrabex.smart.ui.activity.CatoregoryCommodityActivity.EXTRA_CATOTERGORY_HOT_SELL";
    private static String SEARCH_COMMODITY_TASK_ID = "TASK_ID_SEARCH_COMMODITY";
    private static final String FIRST_PAGE = "1";
    private AQuery queryHelper;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ChildCategoryEntity childCategory;
    /**
     * Holds the shown items; the item click handler reads goods ids from it by position.
     */
    private List<CommodityEntity> commodities;
    private BaseQuickAdapter<CommodityEntity> commodityAdapter;
    private IEcommerceParam.getCategoryCommodityListParam listParam;
    /**
     * Total number of pages, worked out from the last result's totalNum at ten items per page.
     */
    private int pageCount;
    private View notLoadingFooter;
    /**
     * Starts true so that the first load replaces the list rather than appending to it.
     */
    private boolean isRefreshing = true;

    @Override
    public void contentView() {
        setContentView(R.layout.layout_activity_catoregory_commdity_list);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        commodities = new ArrayList<CommodityEntity>();
        childCategory = (ChildCategoryEntity) getIntent().getSerializableExtra(EXTRA_CATOTERGORY);
        queryHelper = new AQuery(this);
        // Both branches request page 1 with a size of "10", which matches the divisor used for
        // pageCount.
        if (childCategory != null) {
            queryHelper.id(R.id.center_title).text(childCategory.getName());
            listParam = new IEcommerceParam.getCategoryCommodityListParam(FIRST_PAGE, "10", "", "", "", childCategory.getId(), "");
        } else if (getIntent().getStringExtra(EXTRA_CATOTERGORY_HOT_SELL) != null) {
            queryHelper.id(R.id.center_title).text(getIntent().getStringExtra(EXTRA_CATOTERGORY_HOT_SELL));
            listParam = new IEcommerceParam.getCategoryCommodityListParam(FIRST_PAGE, "10", "", "", "", "", "1");
        }
        queryHelper.id(R.id.menu_title).visibility(View.GONE).id(R.id.img_back).clicked(this);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.root_refresh);
        refreshLayout.setColorSchemeResources(R.color.main_yellow);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.commodity_list);
        // Two columns per row; the item image height below is sized to fit this.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.padding_small),7));
        commodityAdapter = new BaseQuickAdapter<CommodityEntity>(R.layout.layout_item_catoregory_commotity, commodities) {

            @Override
            protected void convert(BaseViewHolder helper, CommodityEntity item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, CommodityEntity entity) {
                if (HelpUtils.convertStrToArray(entity.getShowImgUrl2()).length > 0) {
                    GlideUtil.setGoodsSmallImageWithUrl(CatoregoryCommodityActivity.this, (ImageView) helper.getView(R.id.commodity_img), HelpUtils.convertStrToArray(entity.getShowImgUrl2())[0]);
                }
                ViewGroup.LayoutParams params = ((ImageView) helper.getView(R.id.commodity_img)).getLayoutParams();
                // The height is half of the screen width after removing three 8 dp gaps; with a
                // 1080 px screen at density 3, (1080 − 72) / 2 = 504 px.
                params.height = (int) ((HelpUtils.screenWidth(mContext) - 8.0F * HelpUtils.screenDensity(CatoregoryCommodityActivity.this) * 3.0F) / 2.0F);
                ((ImageView) helper.getView(R.id.commodity_img)).setLayoutParams(params);
                ((TextView) helper.getView(R.id.value_money)).setText(entity.getGoodsPrice());
                ((TextView) helper.getView(R.id.commodity_declare)).setText(entity.getGoodsName());
            }
        };
        // 设置item点击
        commodityAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Opens the detail screen with the tapped item's goods id, looked up in
                // commodities by adapter position.
                startActivity(new Intent(CatoregoryCommodityActivity.this, CommodityDetailActivity.class).putExtra("com.alrabex.ecommerce.ui.activity.CommodityDetailActivity.EXTRA_GOODS_ID", commodities.get(i).getGoodsId()));
            }
        });
        // 设置加载更多监听
        commodityAdapter.setOnLoadMoreListener(this);
        commodityAdapter.openLoadMore(true);
        recyclerView.setAdapter(commodityAdapter);
        // setRefreshing does not call onRefresh, so the spinner is turned on here and the first
        // load is started directly while isRefreshing is still true.
        refreshLayout.setRefreshing(true);
        loadCommodities();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    /**
     * 加载更多，加载分页数据
     */
    @Override
    public void onLoadMoreRequested() {
        Log.d("2", "load  more");
        Log.d("2", "mListParam.getCurrent()=" + listParam.getCurrent());
        Log.d("2", "PAGE_SIZE=" + pageCount);
        // Marks the coming result as an append rather than a replacement.
        isRefreshing = false;
        // 当前页 小于 总页数
        if (Integer.parseInt(listParam.getCurrent()) < pageCount) {
            // 页码+1
            listParam.setCurrentAddSelf();
        }
        // When the current page is already the last one, the page number is not advanced and the
        // same page is requested again; with pageCount 3 and current "3", page 3 is fetched once
        // more.
        loadCommodities();
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        // Load-more is switched off and any end-of-list footer is removed, so the fresh first page
        // starts without the old end state.
        commodityAdapter.openLoadMore(false);
        listParam.setCurrent(FIRST_PAGE);
        // 刷新后重置，显示为加载状态
        commodityAdapter.notifyDataChangedAfterLoadMore(false);
        commodityAdapter.removeAllFooterView();
        loadCommodities();
    }

    /**
     * 分页加载商品列表
     */
    private void loadCommodities() {
        executeRequest(new BackgroundExecutor.Task(SEARCH_COMMODITY_TASK_ID, 0, "") {
            @Override
            public void execute() {
                try {
                    onCommoditiesLoaded(Ecommerce.getInstance(CatoregoryCommodityActivity.this).getCategoryCommodityList(listParam));
                } catch (EcommerceException e) {
                    onLoadFailed(e.getResult());
                }
            }
        });
    }

    /**
     * 对得到的分页数据进行处理
     */
    private void onCommoditiesLoaded(final QueryResult<CommodityEntity> queryResult) {
        ui(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                // An empty or null result only stops the spinner; the list, pageCount and footer
                // are left as they were.
                if (queryResult != null && queryResult.getData() != null && queryResult.getData().size() > 0) {
                    // 设置总页数,设置一个公共变量记录下
                    // 计算总页数
                    if (queryResult.getTotalNum() % 10 == 0) {
                        pageCount = queryResult.getTotalNum() / 10;
                    } else {
                        pageCount = queryResult.getTotalNum() / 10 + 1;
                    }
                    // The adapter's page size is capped at 10, so 3 pages give 3 and 25 pages give
                    // 10.
                    commodityAdapter.setPageSize(Math.min(pageCount, 10));
                    LogUtils.d("BaseActivity", "PAGE_SIZE=" + pageCount);
                    if (isRefreshing) {
                        // On refresh, commodities is emptied before the new page goes to the
                        // adapter, and the addAll below refills it.
                        if (commodities != null && commodities.size() > 0) {
                            commodities.clear();
                        }
                        commodityAdapter.setNewData(queryResult.getData());
                    } else {
                        // The end is reached once the adapter already holds totalNum items. With
                        // 23 in total, the third page arrives while 20 are held and is passed on
                        // as a normal load. The repeated request for page 3 then finds 23 held and
                        // shows the end footer instead.
                        if (commodityAdapter.getData().size() >= queryResult.getTotalNum()) {
                            // 如果是最后一次加载，footview样式加载完后无数据提示
                            commodityAdapter.notifyDataChangedAfterLoadMore(false);
                            // The end footer is inflated once and reused; removing all footers
                            // first keeps it from being added twice.
                            if (notLoadingFooter == null) {
                                notLoadingFooter = getLayoutInflater().inflate(R.layout.refresh_not_loading, (ViewGroup) recyclerView.getParent(), false);
                            }
                            commodityAdapter.removeAllFooterView();
                            commodityAdapter.addFooterView(notLoadingFooter);

                        } else {
                            // 不是最后一次加载
                            commodityAdapter.notifyDataChangedAfterLoadMore(queryResult.getData(), true);
                        }
                    }

                    // Runs in both branches, keeping commodities filled with each fetched page for
                    // the click handler.
                    commodities.addAll(queryResult.getData());

                    commodityAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * 商品数据加载失败处理
     */
    private void onLoadFailed(final Result result) {
        ui(new Runnable() {
            @Override
            public void run() {
                // A failed load stops the spinner. A failed load-more also ends the loading row
                // without asking again at once; pulling to refresh starts again from page 1.
                refreshLayout.setRefreshing(false);
                if (!isRefreshing) {
                    commodityAdapter.notifyDataChangedAfterLoadMore(false);
                }
            }
        });
    }
}
