/*
 * Lists the user's saved addresses with pull-to-refresh and paging, and offers swipe actions to
 * edit, delete or make an address default. Each network call runs as a BackgroundExecutor task
 * that reads shared state such as addressParam and adapter, then calls back into a method here
 * that passes a runnable to ui(). Those runnables update the adapter and close the progress
 * dialog. Edit and add both start AddressNewIncreasedActivity under request code 10086, and a
 * success result reloads from page 1. When the screen is opened from OrderSubmitAcitivty, tapping
 * an item returns it as the result.
 */
package com.alrabex.smart.ui.activity.account.address;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.androidquery.AQuery;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrabex.smart.R;
import com.alrabex.smart.adpters.AddressManagerAdapter;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.api.user.IUserParamSet;
import com.alrabex.smart.base.BaseActivity;
import com.alrabex.smart.entity.AddressEntity;
import com.alrabex.smart.ui.activity.account.orders.OrderSubmitAcitivty;
import com.alrabex.smart.utils.LogUtils;
import com.alrabex.smart.utils.SharedPreferencesUtil;
import com.alrabex.smart.utils.SpacesItemDecoration;
import com.alrabex.smart.views.LoadProgressDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddressManagerActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, AddressManagerAdapter.SlidingViewClickListener {
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;

    private AQuery query;

    private List<AddressEntity> addressList;
    AddressManagerAdapter adapter;
    /**
     * Number of pages the server reports, computed by AddressListLoadedRunnable;
     * onLoadMoreRequested never advances the page past it.
     */
    int pageCount;
    View footerView;

    /**
     * Request parameters read by GetAddressListTask: page "1", page size "10" and the user id.
     * Built once in bindContext; onRefresh and onLoadMoreRequested change only its current page.
     */
    IUserParamSet.getAddressParam addressParam;

    /**
     * Read by AddressListLoadedRunnable: false replaces the adapter data, and true appends the new
     * page.
     */
    boolean loadingMore = false;

    /**
     * 表示打开该页面的intent内标志
     */
    public static final String EXTRA_TAG = "com.alrabex.smart.ui.activity.account.address.AddressManagerActivity.EXTRA_TAG";
    /**
     * 表示获取选择的地址的intent内标志
     */
    public static final String EXTRA_SELECT_ADDRESS = "com.alrabex.smart.ui.activity.account.address.AddressManagerActivity.EXTRA_SELECT_ADDRESS";

    public static final int REQUEST_CODE_SELECT_ADDRESS = 1000;


    private static final String TASK_ID_GET_ADDRESS_LIST = "TASK_ID_GET_ADDRESS_LIST";
    private static final int TASK_GET_ADDRESS_LIST = 0;

    private static final String TASK_ID_DELETE_ADDRESS = "TASK_ID_DELETE_ADDRESS";
    /**
     * Set-default requests reuse this id and category, so the cancelTask call in deleteAddress and
     * setDefaultAddress targets either kind of request.
     */
    private static final int TASK_DELETE_ADDRESS = 0;


    /**
     * addressParam must exist before loadAddressList queues GetAddressListTask, which reads it.
     */
    private void bindContext() {
        if (addressParam == null) {
            addressParam = new IUserParamSet.getAddressParam("1", "10", SharedPreferencesUtil.getUserId(AddressManagerActivity.this));
        }
        LoadProgressDialog.creatCustomDialog(this, "");
        LoadProgressDialog.showDialog();
        loadAddressList();
        addressList = new ArrayList<>();
        adapter = new AddressManagerAdapter(this, addressList);
        adapter.setSlidingViewClickListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
        adapter.openLoadMore(true);

    }

    /**
     * The task looks up the address id in the adapter at this position when it runs, and the
     * position is handed back so the same row is removed.
     */
    private void deleteAddress(int position) {
        cancelTask(TASK_ID_DELETE_ADDRESS);
        executeRequest(new DeleteAddressTask(this, TASK_ID_DELETE_ADDRESS, TASK_DELETE_ADDRESS, "", position));
    }

    final void onDeleteResult(int position, Result result) {
        ui(new DeleteResultRunnable(this, result, position));
    }

    void onAddressListResult(QueryResult<AddressEntity> moreResult) {
        ui(new AddressListLoadedRunnable(this, moreResult));
    }

    void onAddressListError(Result result) {
        ui(new AddressListErrorRunnable(this, result));
    }

    /**
     * Cancels any list request still queued under this id before queuing a new one, so a refresh
     * or page load replaces an earlier pending one.
     */
    private void loadAddressList() {
        cancelTask(TASK_ID_GET_ADDRESS_LIST);
        executeRequest(new GetAddressListTask(this, TASK_ID_GET_ADDRESS_LIST, TASK_GET_ADDRESS_LIST, ""));
    }


    @Override
    public void contentView() {
        setContentView(R.layout.activity_address_manager);
        query = new AQuery(this);
        query.id(R.id.text_title).text(getString(R.string.address_manager_title));
        query.id(R.id.text_right_text).text(getString(R.string.sweep_order)).visibility(View.GONE);
        query.id(R.id.new_address_btn).clicked(this);
        query.id(R.id.image_back).clicked(this);
        recyclerView = (RecyclerView) findViewById(R.id.address_recyclerView);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.theme);
        refreshLayout.setOnRefreshListener(this);

        int spanCount = 3;
        int spacing = getResources().getDimensionPixelSize(R.dimen.comm_list_item_img_divider);


        recyclerView.addItemDecoration(new SpacesItemDecoration(spacing, spanCount));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        bindContext();

    }


    /**
     * 编辑收货地址
     */
    @Override
    public void editAddressCilck(View view, int position) {
        // The chosen entity travels as a Serializable extra, and its presence switches the next
        // screen into edit mode. Request code 10086 is shared with the add button, so
        // onActivityResult handles both.
        startActivityForResult(
        new Intent(AddressManagerActivity.this, AddressNewIncreasedActivity.class).
                putExtra(AddressNewIncreasedActivity.EXTRA_ADDRESS, (Serializable) adapter.getData().get(position)),
        10086);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_CODE_ADD_ADDRESS_SUCCESS triggers a reload; backing out returns
        // RESULT_CODE_ADD_ADDRESS_FAIL and leaves the list as it is.
        if (requestCode == 10086&& resultCode == AddressNewIncreasedActivity.RESULT_CODE_ADD_ADDRESS_SUCCESS) {
             onRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                return;
            case R.id.new_address_btn:
                // The cap counts the addresses loaded into the adapter so far: with 10 or more,
                // adding is refused with a message.
                if (adapter.getData()!=null&&adapter.getData().size()>=10){
                    fail("当前地址个数已达最大值");
                }else {
                    startActivityForResult(new Intent(this, AddressNewIncreasedActivity.class), 10086);

                }

                return;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 删除列表中的地址
     */
    @Override
    public void onDeleteBtnCilck(View view, int position) {
        LoadProgressDialog.creatCustomDialog(this, "");
        LoadProgressDialog.showDialog();
        deleteAddress(position);
    }

    /**
     * 点击设置默认地址
     */
    @Override
    public void onSetDefaltBtnCilck(View view, int position) {
        LoadProgressDialog.creatCustomDialog(this, "");
        LoadProgressDialog.showDialog();
        setDefaultAddress(position);
    }

    /**
     * 列表地址点击
     */
    @Override
    public void onItemCilck(View view, int position) {
        // With no swipe menu open, the tap selects an address only when EXTRA_TAG equals
        // OrderSubmitAcitivty.TAG; the row's entity then goes back with RESULT_OK. When the screen
        // is opened any other way, the tap does nothing.
        if (adapter.menuIsOpen()) {
            //判断是否有菜单处于打开状态，有则关闭
            adapter.closeMenu();
        } else {
            boolean fromOrderSubmit = TextUtils.equals(OrderSubmitAcitivty.TAG, getIntent().getStringExtra(EXTRA_TAG));
            if (fromOrderSubmit) {
                //返回选择后的地址
                Intent intent = new Intent();
                intent.putExtra(AddressManagerActivity.EXTRA_SELECT_ADDRESS, (Serializable) adapter.getData().get(position));
                setResult(RESULT_OK, intent);
                finish();
            }

        }
    }

    /**
     * 设置默认地址
     */
    private void setDefaultAddress(int position) {
        // Guards only against missing data; the entity at this position is captured now and sent
        // in full by SetDefaultAddressTask.
        if (adapter.getData() != null) {
            if (adapter.getData().get(position) != null) {
                AddressEntity addressEntity = (AddressEntity) adapter.getData().get(position);

                cancelTask(TASK_ID_DELETE_ADDRESS);
                executeRequest(new SetDefaultAddressTask(this, TASK_ID_DELETE_ADDRESS, TASK_DELETE_ADDRESS, "", position, addressEntity));

            }
        }

    }

    /**
     * On success, the whole list reloads from page 1 through RefreshRunnable, and that list load
     * closes the progress dialog opened in onSetDefaltBtnCilck.
     */
    final void onSetDefaultResult(int position, Result result) {
        ui(new RefreshRunnable(this, result));
    }


    void onDeleteError(Result result) {
        ui(new DeleteErrorRunnable(this, result));
    }

    final void onSetDefaultError(Result result) {
        ui(new SetDefaultErrorRunnable(this, result));
    }

    /**
     * 列表刷新
     */
    @Override
    public void onRefresh() {
        LogUtils.i("5", "1111111111111111");
        loadingMore = false;
        addressParam.setCurrent("1");
        adapter.openLoadMore(false);
        adapter.removeAllFooterView();
        adapter.notifyDataChangedAfterLoadMore(false);
        if (adapter.menuIsOpen()) {
            //判断是否有菜单处于打开状态，有则关闭
            adapter.closeMenu();
        }
        loadAddressList();
    }

    /**
     * 列表加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        LogUtils.i("5", "222222222222222222");
        // Advances the page only while it is below pageCount; at the last page, the same page is
        // requested again. For example, with pageCount 3 and current "3", page 3 is reloaded.
        if (Integer.parseInt(addressParam.getCurrent()) < pageCount) {
            addressParam.setCurrentAddSelf();
        }
        loadAddressList();
        loadingMore = true;
    }
}
