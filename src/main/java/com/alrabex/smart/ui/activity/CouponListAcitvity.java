/*
 * Shows the signed-in user's coupons in a paged list with pull-to-refresh. When opened with
 * IS_FROM_PERSONAL_CENTER true it requests state "0"; otherwise it requests state "-1".
 * contentView builds the views and adapter, then requestCoupons creates the shared queryParam once
 * and calls fetchCouponList. That method runs the query as a background task and passes the
 * outcome to showCouponList or showError on the UI thread. onRefresh resets queryParam to page 1
 * and clears loadingMore, while onLoadMoreRequested advances the page and sets loadingMore, so the
 * next result is appended instead of replacing the list.
 */
package com.alrabex.smart.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrabex.smart.R;
import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.api.user.IUserParamSet;
import com.alrabex.smart.base.BaseActivity;
import com.alrabex.smart.entity.CouponListByStateEntity;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.SharedPreferencesUtil;
import com.alrabex.smart.utils.SpacesItemDecoration;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CouponListAcitvity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Intent extra key read in contentView. When true, the list requests state "0", rows use the
     * yellow and black scheme, and the menu title opens this screen again without the extra.
     */
    public static final String IS_FROM_PERSONAL_CENTER = "IS_FROM_PERSONAL_CENTER";
    private AQuery query;
    private boolean fromPersonalCenter;

    private IUserParamSet.getCouponListByStateParam queryParam;
    private SwipeRefreshLayout refreshLayout;

    private RecyclerView recyclerView;
    private BaseQuickAdapter<CouponListByStateEntity> adapter;
    private TextView emptyView;
    private TextView titleView;

    /**
     * Fixed id, so each fetchCouponList cancels the task queued under the same id before
     * submitting a new one.
     */
    private static final String couponListTaskId = "TASK_ID_GET_COUPON_LIST_BY_STATE";
    /**
     * Derived in showCouponList from the server total at 10 items per page. onLoadMoreRequested
     * stops advancing the page once the current page reaches it.
     */
    private int totalPages;
    /**
     * Set by onLoadMoreRequested and cleared by onRefresh. showCouponList reads it to choose
     * between replacing the adapter data and appending a page.
     */
    private boolean loadingMore;
    /**
     * The end-of-list footer is inflated once and reused each time the last page has been reached.
     */
    private View footerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and later the status bar is made translucent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void contentView() {
        setContentView(R.layout.activity_coupon_list);

        query = new AQuery(this);
        Intent intent = getIntent();
        // All setup, including the first request, happens only when an intent is present.
        if (null != intent) {
            fromPersonalCenter = intent.getBooleanExtra(IS_FROM_PERSONAL_CENTER, false);
            query.id(R.id.img_back).clicked(this).id(R.id.center_title).text("优惠券");

            // Only the personal-center variant keeps the menu title clickable. The other variant
            // hides it with INVISIBLE, so its space in the title bar is kept.
            if (fromPersonalCenter) {
                query.id(R.id.menu_title).clicked(this);
            } else {
                query.id(R.id.menu_title).visibility(View.INVISIBLE);
            }
            //初始化recyclerview
            refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
            refreshLayout.setColorSchemeResources(R.color.main_yellow);
            refreshLayout.setOnRefreshListener(this);

            recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
            int spacingInPx = getResources().getDimensionPixelSize(R.dimen.padding_huge);
            recyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPx, 4));
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            emptyView = (TextView) findViewById(R.id.tv_no_coupon);
            // The adapter starts with no data; rows arrive later through setNewData or
            // notifyDataChangedAfterLoadMore in showCouponList.
            adapter = new BaseQuickAdapter<CouponListByStateEntity>(R.layout.layout_item_coupon, null) {

                @Override
                protected void convert(BaseViewHolder helper, CouponListByStateEntity item) {
                    bindItem(helper, item);
                }

                /**
                 * 根据数据绑定每一个item对应的view
                 *
                 * @param holder
                 * @param entity
                 */
                protected void bindItem(BaseViewHolder holder, CouponListByStateEntity entity) {
                    View convertView = holder.convertView;
                    LinearLayout ll_item_coupon = (LinearLayout) convertView.findViewById(R.id.ll_item_coupon);
                    TextView tv_coupon_price = (TextView) convertView.findViewById(R.id.tv_coupon_price);
                    TextView tv_coupon_name = (TextView) convertView.findViewById(R.id.tv_coupon_name);
                    TextView tv_coupon_use_condition = (TextView) convertView.findViewById(R.id.tv_coupon_use_condition);
                    TextView tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                    ImageView iv_split_line = (ImageView) convertView.findViewById(R.id.iv_split_line);
                    Drawable drawable = null;
                    //设置文本的颜色
                    if (fromPersonalCenter) {
                        ll_item_coupon.setBackgroundResource(R.drawable.yhqbg_nothing);
                        tv_coupon_price.setTextColor(getResources().getColor(R.color.main_yellow));
                        tv_coupon_name.setTextColor(getResources().getColor(R.color.text_black));
                        tv_coupon_use_condition.setTextColor(getResources().getColor(R.color.text_black));
                        tv_date.setTextColor(getResources().getColor(R.color.text_black));
                        iv_split_line.setImageResource(R.drawable.splitline);
                        drawable = getResources().getDrawable(R.drawable.img_yellow_dot);
                    } else {
                        ll_item_coupon.setBackgroundResource(R.drawable.yhqbg_invalid);
                        tv_coupon_price.setTextColor(getResources().getColor(R.color.btn_gray));
                        tv_coupon_name.setTextColor(getResources().getColor(R.color.btn_gray));
                        tv_coupon_use_condition.setTextColor(getResources().getColor(R.color.btn_gray));
                        tv_date.setTextColor(getResources().getColor(R.color.btn_gray));
                        iv_split_line.setImageResource(R.drawable.grayline);
                        drawable = getResources().getDrawable(R.drawable.img_gray_alert_dot);
                    }
                    //设置提示符的大小和位置
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_coupon_use_condition.setCompoundDrawables(drawable, null, null, null);
                    tv_date.setCompoundDrawables(drawable, null, null, null);
                    // Tags "1" to "4" replace the background chosen above. A null, empty or
                    // unknown tag keeps the base background.
                    if (!TextUtils.isEmpty(entity.getTag())) {
                        switch (entity.getTag()) {
                            case "1":
                                //已使用
                                holder.setBackgroundRes(R.id.ll_item_coupon, R.drawable.yhqbg_used);
                                break;
                            case "2":
                                //已过期
                                holder.setBackgroundRes(R.id.ll_item_coupon, R.drawable.yhqbg_expire);
                                break;
                            case "3":
                                //即将过期
                                holder.setBackgroundRes(R.id.ll_item_coupon, R.drawable.yhqbg_expiresoon);
                                break;
                            case "4":
                                //新
                                holder.setBackgroundRes(R.id.ll_item_coupon, R.drawable.yhqbg_new);
                                break;
                        }
                    }
                    // Price, name and minimum order amount all come from the first entry of
                    // getShopCoupontypesDto, so every entity must carry at least one entry or
                    // get(0) throws.
                    setPriceText(tv_coupon_price, entity.getShopCoupontypesDto().get(0).getMoney());
                    holder.setText(R.id.tv_coupon_name, entity.getShopCoupontypesDto().get(0).getName());
                    holder.setText(R.id.tv_coupon_use_condition, "满" + entity.getShopCoupontypesDto().get(0).getOrderAmountLower() + "可用");
                    // getEndTime must be a numeric millisecond timestamp, since Long.parseLong
                    // throws NumberFormatException otherwise. It is formatted as year.month.day in
                    // the device's default time zone.
                    holder.setText(R.id.tv_date, new SimpleDateFormat("yyyy.MM.dd").format(new Date(Long.parseLong(entity.getEndTime()))) + "到期");

                }
            };

            recyclerView.setAdapter(adapter);
            adapter.setOnLoadMoreListener(this);
            // Load more is enabled from the first bind; onRefresh switches it off with
            // openLoadMore(false).
            adapter.openLoadMore(true);

            //初始化请求优惠券的参数
            requestCoupons();
        }
    }

    /**
     * 初始化请求参数
     */
    private void requestCoupons() {
        String state = "-1";
        // 根据来源取请求参数
        if (fromPersonalCenter) {
            state = "0";
        }
        // The parameter object is built once, with page "1", page size "10", the state and the
        // stored user id. Later requests reuse it, so its page counter persists between fetches.
        if (null == queryParam) {
            queryParam = new IUserParamSet.getCouponListByStateParam("1", "10", state, SharedPreferencesUtil.getUserId(this));
        }
        fetchCouponList();
    }

    /**
     * 获取优惠券列表信息
     */
    private void fetchCouponList() {
        // The spinner is shown before each request and is cleared by both showCouponList and
        // showError.
        this.refreshLayout.setRefreshing(true);
        cancelTask(couponListTaskId);
        executeRequest(new BackgroundExecutor.Task(couponListTaskId, 0, "") {
            @Override
            public void execute() {
                try {
                    // This runs on the background executor. Only EcommerceException is turned into
                    // an error message here.
                    QueryResult<CouponListByStateEntity> couponList = Ecommerce.getInstance(CouponListAcitvity.this).getCouponListByState(queryParam);
                    showCouponList(couponList);
                } catch (EcommerceException e) {
                    showError(e.getResult());
                }
            }
        });
    }

    /**
     * 显示优惠券列表，或者空页面
     *
     * @param result
     */
    private void showCouponList(final QueryResult<CouponListByStateEntity> result) {
        ui(new Runnable() {
            @Override
            public void run() {
                //取消刷新状态
                refreshLayout.setRefreshing(false);
                // A null result, null data or an empty page goes to the empty view. This holds
                // during load more too, where an empty page hides the whole list.
                if (null != result && null != result.getData() && result.getData().size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    // This is a ceiling division by 10. For example, a total of 25 gives 25/10 = 2
                    // with remainder 5, so 3 pages; a total of 20 gives exactly 2.
                    if (result.getTotalNum() % 10 == 0) {
                        totalPages = result.getTotalNum() / 10;
                    } else {
                        totalPages = (result.getTotalNum() / 10) + 1;
                    }
                    adapter.setPageSize(Math.min(totalPages, 10));
                    if (!loadingMore) {
                        adapter.setNewData(result.getData());
                    } else {
                        // When appending, the comparison uses the count held before this page is
                        // added. Example: total 25, page 3 brings the list from 20 to 25. The next
                        // load more cannot advance past page 3, so the same page returns, 25 >= 25
                        // holds, load more closes and the footer is shown.
                        if (adapter.getData().size() >= result.getTotalNum()) {
                            adapter.notifyDataChangedAfterLoadMore(false);
                            adapter.removeAllFooterView();
                            if (null == footerView) {
                                footerView = getLayoutInflater().inflate(R.layout.refresh_not_loading, (ViewGroup) recyclerView.getParent(), false);
                            }
                            adapter.addFooterView(footerView);
                        } else {
                            adapter.notifyDataChangedAfterLoadMore(result.getData(), true);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    // The empty-state text depends on which list was requested.
                    if (fromPersonalCenter) {
                        emptyView.setText(getResources().getString(R.string.no_coupon));
                    } else {
                        emptyView.setText(getResources().getString(R.string.no_history_coupon));
                    }
                }
            }
        });
    }

    /**
     * 刷新错误，显示错误信息，并取消刷新
     *
     * @param result
     */
    private void showError(final Result result) {
        // The spinner is cleared and the message taken from the failed result is shown through
        // fail; the current list is left as it was.
        ui(new Runnable() {
            @Override
            public void run() {
                //取消刷新状态
                refreshLayout.setRefreshing(false);
                //显示错误信息
                fail(result.getMsg(CouponListAcitvity.this));
            }
        });
    }

    /**
     * @param tv    控件
     * @param price 传入的值
     *              作用：改变传入的TextView的值，金额的样式和数字的样式
     */
    private void setPriceText(TextView tv, String price) {
        //设置￥符号的大小
        RelativeSizeSpan symbolSpan = new RelativeSizeSpan(0.4f);
        // The currency sign is drawn at 40% of the text size and the amount at 80%.
        SpannableString symbolString = new SpannableString("￥");
        symbolString.setSpan(symbolSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //数字部分缩放为0.8
        RelativeSizeSpan sizeSpan;
        if (price.length() == 4) {
            sizeSpan = new RelativeSizeSpan(0.8f);
        } else {
            sizeSpan = new RelativeSizeSpan(0.8f);
        }
        SpannableString spannableString = new SpannableString(price);
        spannableString.setSpan(sizeSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The text is cleared before appending, so a recycled row or a repeated call never
        // accumulates earlier text.
        tv.setText("");
        tv.append(symbolString);
        tv.append(spannableString);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.img_back) {
            finish();
        } else if (i == R.id.menu_title) {
            // The new instance gets no IS_FROM_PERSONAL_CENTER extra, so it requests state "-1"
            // and hides its own menu title.
            startActivity(new Intent(this, CouponListAcitvity.class));
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page advances only while it is below totalPages. At the last page the same page is
        // fetched again, and showCouponList detects the end by comparing counts.
        if (Integer.parseInt(queryParam.getCurrent()) < totalPages) {
            //每次加载都把当前页数+1
            queryParam.setCurrentAddSelf();
        }
        //请求优惠券列表
        fetchCouponList();
        loadingMore = true;
    }

    @Override
    public void onRefresh() {
        // Refresh resets to page 1, disables load more and removes the end footer. Because
        // loadingMore is false, the result replaces the list instead of being appended.
        loadingMore = false;
        //刷新优惠券列表
        queryParam.setCurrent("1");
        adapter.openLoadMore(false);
        adapter.removeAllFooterView();
        adapter.notifyDataChangedAfterLoadMore(false);
        fetchCouponList();
    }
}
