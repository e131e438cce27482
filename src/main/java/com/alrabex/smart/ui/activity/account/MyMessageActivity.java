/*
 * Shows the push messages for the user id kept in shared preferences as a pull-to-refresh list
 * that loads ten per page, and opens a target screen when a message is tapped. contentView builds
 * the views and calls setupList, which creates the request parameters and adapter and starts the
 * first load. loadMessages fetches one page on a background task, then showMessages or showError
 * apply the outcome on the UI thread. onRefresh and onLoadMoreRequested share the page counter in
 * pushMessagesParam and the loadingMore flag, which decides whether a response replaces the list
 * or is appended to it.
 */
package com.alrabex.smart.ui.activity.account;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.alrabex.smart.R;
import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.api.user.IUserParamSet;
import com.alrabex.smart.base.BaseActivity;
import com.alrabex.smart.entity.MyMessageEntity;
import com.alrabex.smart.entity.RecommendEntity;
import com.alrabex.smart.ui.activity.BrandDetailActivity;
import com.alrabex.smart.ui.activity.CommodityDetailActivity;
import com.alrabex.smart.ui.activity.HBWebViewActivity;
import com.alrabex.smart.ui.activity.SearchActivity;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.LogUtils;
import com.alrabex.smart.utils.SharedPreferencesUtil;

public class MyMessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener ,BaseQuickAdapter.RequestLoadMoreListener{
    private final static String logTag = MyMessageActivity.class.getSimpleName();

    /**
     * Identifier passed with every background request this screen submits through executeRequest.
     */
    private final static String taskId = "TASK_ID_GET_PUSH_MESSAGES";
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<MyMessageEntity> adapter;
    private AQuery query;
    /**
     * Page count derived from the server's total in showMessages; it stays zero until a non-empty
     * response arrives, so onLoadMoreRequested cannot advance the page before then.
     */
    private int totalPages;
    /**
     * Request parameters reused for every call; only the current page changes, and it is held as a
     * string.
     */
    private IUserParamSet.getPushMessagesParam pushMessagesParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_TRANSLUCENT_STATUS exists only from API 19 (KitKat), so older devices keep the
        // normal status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            //透明状态栏
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void contentView() {
        setContentView(R.layout.activity_my_message);
        query = new AQuery(this);
        query.id(R.id.center_title).text(getString(R.string.my_message));
        query.id(R.id.menu_title).visibility(View.GONE);
        query.id(R.id.img_back).clicked(this);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.main_yellow);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        setupList();
    }

    private void setupList() {
        // Starts at page "1" with a page size of "10", which matches the division by 10 in
        // showMessages.
        pushMessagesParam = new IUserParamSet.getPushMessagesParam("1", "10", "",
                SharedPreferencesUtil.getUserId(this));
        adapter = new BaseQuickAdapter<MyMessageEntity>(R.layout.layout_item_my_message, null) {

            @Override
            protected void convert(BaseViewHolder helper, MyMessageEntity item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder holder, final MyMessageEntity item) {
                holder.setText(R.id.tv_date, item.getSendTime());
                holder.setText(R.id.tv_title, item.getTitle());
                holder.setText(R.id.tv_content, item.getContent());
                // Items without an image URL skip the Glide load.
                if(!TextUtils.isEmpty(item.getImgUrl())) {
                    GlideUtil.setImageWithUrlSmall(MyMessageActivity.this, (ImageView) holder.getView(R.id.iv), item.getImgUrl());
                }
                holder.setOnClickListener(R.id.ll_item_message, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = null;
                        LogUtils.d(TAG, "item.getSkip()=" + item.getSkip());
                        // The skip field holds a JSON object describing where the tap should lead.
                        RecommendEntity recommendEntity = new Gson().fromJson(item.getSkip(), RecommendEntity.class);

                        // Messages whose skip JSON is null or has no type do nothing on tap.
                        if (recommendEntity != null && !TextUtils.isEmpty(recommendEntity.getType())) {
                            LogUtils.d(TAG, "recommendEntity.getType()=" + recommendEntity.getType());

                            // Each type picks a target screen and fills that screen's extras from
                            // the matching RecommendEntity field. Type 7, or any number not
                            // listed, leaves intent null, so nothing is started.
                            switch (Integer.parseInt(recommendEntity.getType())) {
                                case 0:
                                    intent = new Intent(MyMessageActivity.this, HBWebViewActivity.class);
                                    intent.putExtra("extra_title", recommendEntity.getTitleName());
                                    intent.putExtra("extra_url", recommendEntity.getUrl());
                                    break;
                                //商品
                                case 1:
                                    intent = new Intent(MyMessageActivity.this, CommodityDetailActivity.class);
                                    intent.putExtra("com.alrabex.ecommerce.ui.activity.CommodityDetailActivity.EXTRA_GOODS_ID", recommendEntity.getGoodsId());
                                    break;
                                //文章Type: 2 文章
                                case 2:
                                    intent = new Intent(MyMessageActivity.this, HBWebViewActivity.class);
                                    // Types 2 and 3 both open the web view under the same id
                                    // extra; this flag tells it whether the id is an article id or
                                    // an info id.
                                    intent.putExtra("EXTRA_IS_ARTICLE", true);
                                    intent.putExtra("extra_article_id", recommendEntity.getArticleId());
                                    break;
                                //活动页
                                case 3:
                                    intent = new Intent(MyMessageActivity.this, HBWebViewActivity.class);
                                    intent.putExtra("EXTRA_IS_ARTICLE", false);
                                    intent.putExtra("extra_article_id", recommendEntity.getInfoId());
                                    break;
                                //品牌Type: 4 品牌
                                case 4:
                                    intent = new Intent(MyMessageActivity.this, BrandDetailActivity.class);
                                    intent.putExtra("com.alrabex.smart.ui.activity.BrandDetailActivity.EXTRA_BRAND_ID", recommendEntity.getBrandId());
                                    break;
                                //搜索关键词: 5 搜索关键词
                                case 5:
                                    intent = new Intent(MyMessageActivity.this, SearchActivity.class);
                                    intent.putExtra("com.alrabex.ecommerce.ui.activity.SearchActivity.EXTRA_TEXT", recommendEntity.getSearchText());
                                    break;
                                //开启外链
                                case 6:
                                    intent = new Intent(MyMessageActivity.this, HBWebViewActivity.class);
                                    intent.putExtra("extra_title", recommendEntity.getTitleName());
                                    intent.putExtra("extra_url", recommendEntity.getUrl());
                                    // Same as type 0 except the web view also gets the share flag.
                                    intent.putExtra("com.alrabex.smart.ui.activity.HBWebViewActivity.EXTRA_CANSHARE", recommendEntity.getCanShare());
                                    break;
                                //不做跳转
                                case 7:

                                    break;
                            }
                            if (intent != null){
                                startActivity(intent);
                            }
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        // Load more is enabled here for the first page; onRefresh turns it off again.
        adapter.setOnLoadMoreListener(this);
        adapter.openLoadMore(true);
        // Shows the spinner for the initial load; showMessages or showError clears it.
        refreshLayout.setRefreshing(true);
        loadMessages();
    }

    /**
     * 获取消息列表
     */
    private void loadMessages() {
        executeRequest(new BackgroundExecutor.Task(taskId, 0, "") {
            @Override
            public void execute() {
                try {
                    QueryResult<MyMessageEntity> result = null;
                    // Called on the background task; any EcommerceException is routed to showError
                    // instead.
                    result = Ecommerce.getInstance(MyMessageActivity.this).getPushMessages(pushMessagesParam);

                    showMessages(result);
                } catch (EcommerceException e) {
                    showError(e.getResult());
                }
            }
        });
    }

    private void showMessages(QueryResult<MyMessageEntity> result) {
        // Copied into a final local so the anonymous Runnable can capture it.
        final QueryResult<MyMessageEntity> finalResult = result;
        ui(new Runnable() {
            @Override
            public void run() {
                // The spinner is cleared whether the response has data or not.
                refreshLayout.setRefreshing(false);
                if(finalResult != null && finalResult.getData() != null && finalResult.getData().size() > 0) {
                    query.id(R.id.tv_no_info).visibility(View.GONE).id(R.id.recycler_view).visibility(View.VISIBLE);
                    // Ceiling division of the total by the page size of 10: a total of 20 gives 2
                    // pages, and 25 gives 25 / 10 + 1 = 3.
                    if(finalResult.getTotalNum() % 10 == 0) {
                        totalPages = finalResult.getTotalNum() / 10;
                    }else {
                        totalPages = finalResult.getTotalNum() / 10 + 1;
                    }
                    // The page count, capped at 10, is passed to the adapter as its page size.
                    adapter.setPageSize(Math.min(totalPages, 10));
                    // After a refresh or the first load the page replaces the whole list; after a
                    // load-more request it is appended.
                    if(!loadingMore){
                        adapter.setNewData(finalResult.getData());
                    }else {
                        // Once the adapter already holds the server's total, load more is closed
                        // and a "no more" footer is shown. For a total of 25, after the third page
                        // the adapter holds 25 items, so the next request, which refetches page 3
                        // without advancing, lands here.
                        if(adapter.getData().size() >= finalResult.getTotalNum()){
                            adapter.notifyDataChangedAfterLoadMore(false);
                            adapter.removeAllFooterView();
                            // The footer is inflated once and reused, since removeAllFooterView
                            // only detaches it.
                            if(footerView == null) {
                                footerView = getLayoutInflater().inflate(R.layout.refresh_not_loading, (ViewGroup) recyclerView.getParent(), false);
                            }
                            adapter.addFooterView(footerView);
                        } else {
                            adapter.notifyDataChangedAfterLoadMore(finalResult.getData(),true);
                        }
                    }

                    adapter.notifyDataSetChanged();
                }else {
                    // Any null or empty response shows the empty-state text in place of the list.
                    query.id(R.id.tv_no_info).visibility(View.VISIBLE).id(R.id.recycler_view).visibility(View.GONE);
                }
            }
        });
    }
    private void showError(final Result result) {
        ui(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                // Stops the spinner and hands the error message, resolved against this context, to
                // fail.
                fail(result.getMsg(MyMessageActivity.this));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1 and replaces the list, so the load-more state and
        // any end-of-list footer are cleared first.
        loadingMore = false;
        pushMessagesParam.setCurrent("1");
        adapter.openLoadMore(false);
        adapter.removeAllFooterView();
        adapter.notifyDataChangedAfterLoadMore(false);
        loadMessages();
    }

    /**
     * Read by showMessages to choose between replacing and appending the data; onRefresh clears it
     * and onLoadMoreRequested sets it.
     */
    private boolean loadingMore;
    /**
     * The end-of-list footer, created lazily by showMessages.
     */
    private View footerView;
    @Override
    public void onLoadMoreRequested() {
        // The page advances only while it is below totalPages; on the last page, or before
        // totalPages is known, the same page is requested again.
        if(Integer.parseInt(pushMessagesParam.getCurrent()) < totalPages){
            pushMessagesParam.setCurrentAddSelf();
        }
        loadMessages();
        // Set just after the request is submitted; showMessages reads it when the response is
        // applied.
        loadingMore = true;
    }
}
