/*
 * Order confirmation screen shown before payment. contentView reads the goods from the intent in
 * one of two forms: a list of cart items with a precomputed goods total when EXTRA_GOODS_TYPE
 * equals "BaseActivity", or else a single commodity with its chosen spec and quantity. bindContext
 * then fills the matching layout, and loadOrderDetail fetches the default shipping address.
 * Address changes come back through onActivityResult. Submitting sends the picked address, or the
 * default one when none was picked. Background tasks report back through showDefaultAddress,
 * showOrderCreated, handleResult and showResultError, each wrapping its data in a runnable passed
 * to ui().
 */
package com.alrabex.smart.ui.activity.account.orders;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;

import com.androidquery.AQuery;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrabex.smart.R;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.base.BaseActivity;
import com.alrabex.smart.entity.AddressDefalutEntity;
import com.alrabex.smart.entity.AddressEntity;
import com.alrabex.smart.entity.CommodityDetailEntity;
import com.alrabex.smart.entity.CommodityGoodEntity;
import com.alrabex.smart.entity.OrderCreateEntity;
import com.alrabex.smart.entity.ShopCartEntity;
import com.alrabex.smart.ui.activity.account.address.AddressManagerActivity;
import com.alrabex.smart.ui.activity.account.address.AddressNewIncreasedActivity;
import com.alrabex.smart.utils.FormatUtil;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.HelpUtils;
import com.alrabex.smart.views.LoadProgressDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 订单提交页面
 */
public class OrderSubmitAcitivty extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * EXTRA_GOODS holds a List<ShopCartEntity> in cart mode and a CommodityDetailEntity otherwise,
     * so its reader must check EXTRA_GOODS_TYPE first.
     */
    public static final String EXTRA_GOODS = "com.alrabex.smart.ui.activity.OrderSubmitAcitivty.EXTRA_GOODS";
    public static final String EXTRA_GOODS_TYPE = "com.alrabex.smart.ui.activity.OrderSubmitAcitivty.EXTRA_GOODS_TYPE";
    public static final String EXTRA_GOODS_PRICE = "com.alrabex.smart.ui.activity.OrderSubmitAcitivty.EXTRA_GOODS_PRICE";
    public static final String EXTRA_GOODS_SPEC = "com.alrabex.smart.ui.activity.OrderSubmitAcitivty.EXTRA_GOODS_SPEC";
    public static final String EXTRA_GOODS_NUM = "com.alrabex.smart.ui.activity.OrderSubmitAcitivty.EXTRA_GOODS_NUM";
    /**
     * Sent to AddressManagerActivity as its EXTRA_TAG extra when the user chooses to change the
     * address.
     */
    public static String TAG = "OrderSubmitAcitivty";
    AQuery query;
    private CommodityDetailEntity commodityDetail;
    CommodityGoodEntity commodityGood;
    /**
     * Quantity kept as a string. showSingleGoods passes it to new BigDecimal, so it must be a
     * plain decimal number or display throws NumberFormatException.
     */
    String goodsNum;
    SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ScrollView scrollView;
    /**
     * Set only in cart mode. In single-goods mode it stays null, and commodityDetail,
     * commodityGood and goodsNum are set instead.
     */
    List<ShopCartEntity> cartItems;
    /**
     * Cart goods total as a string, read with Double.parseDouble in showCartOrder.
     */
    private String goodsPrice;
    /**
     * Submitting is refused while this is null, even if selectedAddress is set.
     */
    AddressDefalutEntity defaultAddress;
    /**
     * Address picked in AddressManagerActivity. When non-null it takes precedence over
     * defaultAddress in submitOrder.
     */
    AddressEntity selectedAddress;


    @Override
    public void onRefresh() {
        loadOrderDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.meObtn_submit:
                // Checking defaultAddress here is what lets submitOrder fall back to
                // defaultAddress without its own null check when nothing was picked.
                if (defaultAddress == null){
                    fail(getString(R.string.fail_add_shipping_address));
                }else{
                    submitOrder();
                }

                break;
            case R.id.meotb_add_address:
                // Request code 2000: after the new-address screen returns, onActivityResult
                // reloads the default address whatever the resultCode.
                startActivityForResult(new Intent(this, AddressNewIncreasedActivity.class), 2000);
                break;
            case R.id.meotb_update_address:
                // Request code 1000: the returned intent carries the chosen AddressEntity under
                // the EXTRA_SELECT_ADDRESS key.
                startActivityForResult(new Intent(this, AddressManagerActivity.class).putExtra
                        ("com.alrabex.smart.ui.activity.account.address.AddressManagerActivity.EXTRA_TAG",TAG), 1000);

                break;
            case R.id.meObtb_left:
                onBackPressed();
                break;
        }
    }

    void showOrderCreated(OrderCreateEntity orderEntity) {
        ui(new OpenSubmitSuccessRunnable(this,orderEntity));
    }

    @Override
    public void contentView() {
        setContentView(R.layout.activity_order_open);

        // Cart mode is chosen only when the type extra is exactly "BaseActivity". Any other value,
        // or no extra at all, means single-goods mode.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_GOODS_TYPE)) && TextUtils.equals(getIntent().getStringExtra(EXTRA_GOODS_TYPE),
                "BaseActivity")) {
            cartItems = (List<ShopCartEntity>) getIntent().getSerializableExtra(EXTRA_GOODS);
            goodsPrice = getIntent().getStringExtra(EXTRA_GOODS_PRICE);
        }else{
            commodityDetail = (CommodityDetailEntity) getIntent().getSerializableExtra(EXTRA_GOODS);
            commodityGood= (CommodityGoodEntity) getIntent().getSerializableExtra(EXTRA_GOODS_SPEC);
            goodsNum = getIntent().getStringExtra(EXTRA_GOODS_NUM);
        }
        recyclerView = (RecyclerView) findViewById(R.id.rce_list_goods);
        // The third argument reverses the layout, so the first cart item sits at the bottom and
        // the last at the top.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        recyclerView.setLayoutManager(mLayoutManager);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.cenr_container);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(this);

        scrollView = (ScrollView) findViewById(R.id.mes_content);
        scrollView.smoothScrollBy(0, 0);
        query = new AQuery(this);

        query.id(R.id.meObtb_right).visibility(View.GONE)
                .id(R.id.meObtb_title).text(getString(R.string.payment))
                .id(R.id.meObtb_left).clicked(this)
                .id(R.id.meObtn_submit).clicked(this)
                .id(R.id.meotb_add_address).clicked(this)
                .id(R.id.meotb_update_address).clicked(this);
        // Must run after the intent fields are read, because both display methods dereference
        // them.
        bindContext();
        loadOrderDetail();
    }
    private void bindContext() {
        // Uses the same mode test as contentView. The two must stay in sync, or the display method
        // chosen here reads fields that were never set.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_GOODS_TYPE)) && TextUtils.equals(getIntent().getStringExtra(EXTRA_GOODS_TYPE),
                "BaseActivity")) {
            query.id(R.id.rce_order_item).visibility(View.GONE);
            query.id(R.id.rce_list_goods).visibility(View.VISIBLE);
            showCartOrder();
        }else{
            query.id(R.id.rce_order_item).visibility(View.VISIBLE);
            query.id(R.id.rce_list_goods).visibility(View.GONE);
            showSingleGoods();
        }
    }


    /**
     * Serves the first load, pull-to-refresh and the return from adding an address. Whatever its
     * task id says, the work is LoadDefaultAddressTask, which fetches the default shipping
     * address.
     */
    private void loadOrderDetail() {
        LoadProgressDialog.creatCustomDialog(this, "");
        LoadProgressDialog.showDialog();
        executeRequest(new LoadDefaultAddressTask(this, "TASK_ID_GET_ORDER_DETAIL", 0, ""));
    }

    private void submitOrder(){
        LoadProgressDialog.creatCustomDialog(this, "");
        LoadProgressDialog.showDialog();
        String addressId ="";
        // A picked address wins. Otherwise defaultAddress is used, which onClick has already
        // checked is non-null.
        if (selectedAddress != null){
            addressId =selectedAddress.getAddressId();
        }else{
            addressId = defaultAddress.getAddressId();
        }
        executeRequest(new SubmitOrderTask(this, "TASK_ID_SUBMIT_ORDER", 0, "",addressId));
    }
    private void showSingleGoods(){

        if (HelpUtils.convertStrToArray(commodityGood.getImgUrls()).length > 0) {
            GlideUtil.setImageWithUrlSmall(this, query.id(R.id.nk_order_img).getImageView(), HelpUtils.convertStrToArray(commodityGood.getImgUrls())[0]);

        }
        // Money is computed with BigDecimal: the line total is sale price times quantity, and the
        // top total adds freight once. For example, price 12.50, quantity 3 and freight 5 give
        // 37.50 and 42.50. Freight appears twice, plain in me_tv_freight and prefixed with "+" in
        // tv_ship_to.
        query.id(R.id.nk_order_detail).text(commodityDetail.getGoodsName())
                .id(R.id.nk_order_spec).text(commodityGood.getGoodsItemName())
                .id(R.id.nk_order_price).text("¥ "+FormatUtil.getFormateMoney(commodityGood.getSalePrice()))
                .id(R.id.me_tv_freight).text("¥ "+FormatUtil.getFormateMoney(commodityDetail.getGoodsFreight()))
                .id(R.id.tv_ship_to).text("+¥ "+FormatUtil.getFormateMoney(commodityDetail.getGoodsFreight()))
                .id(R.id.tv_order_num).text("x "+goodsNum)
                .id(R.id.nk_right_price).text("¥ "+FormatUtil.getFormateMoney(new BigDecimal(commodityGood.getSalePrice()).multiply(new BigDecimal(goodsNum)).toString()))
                .id(R.id.me_tv_top_total_price).text("¥ "+FormatUtil.getFormateMoney(new BigDecimal(commodityGood.getSalePrice()).multiply(new BigDecimal(goodsNum)).add(new BigDecimal(commodityDetail.getGoodsFreight())).toString()));
    }
    private void showCartOrder(){
        // Cart freight is the largest single item's freight, not the sum. Freights 5, 8 and 0 with
        // a goods total of 100 show freight 8 and a total of 108. An empty cart makes
        // Collections.max throw NoSuchElementException.
        List<Double> tempFreight = new ArrayList<Double>();
        for (int i = 0;i < cartItems.size();i++){
            tempFreight.add(Double.parseDouble(cartItems.get(i).getGoodsFreight()));
        }
        double mAllPrice = Double.parseDouble(goodsPrice);
        double mAllTopPrice= mAllPrice + Collections.max(tempFreight);

        query.id(R.id.me_tv_freight).text("¥ "+FormatUtil.getFormateMoney(""+Collections.max(tempFreight)))
                .id(R.id.tv_ship_to).text("+¥ "+FormatUtil.getFormateMoney(""+Collections.max(tempFreight)))

                .id(R.id.nk_right_price).text("¥ "+FormatUtil.getFormateMoney(goodsPrice))


                .id(R.id.me_tv_top_total_price).text("¥ "+FormatUtil.getFormateMoney(""+(Double.parseDouble(goodsPrice) + Collections.max(tempFreight))));
        //购物车列表
        BaseQuickAdapter<ShopCartEntity> shopCartAdapter = new GoodsAdapter(this,R.layout.item_order_goods,cartItems);
        recyclerView.setAdapter(shopCartAdapter);
        shopCartAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            // A cancelled pick returns null data and leaves the earlier selection and its display
            // unchanged.
            if (data != null) {
                selectedAddress= (AddressEntity) data.getSerializableExtra("com.alrabex.smart.ui.activity.account.address.AddressManagerActivity.EXTRA_SELECT_ADDRESS");
                query.id(R.id.receiver_name).text(selectedAddress.getRealName());
                query.id(R.id.phone).text(selectedAddress.getMobile());
                query.id(R.id.address).text(selectedAddress.getProvince()+selectedAddress.getCity()+selectedAddress.getArea()+selectedAddress.getDetailAddress());
            }
        }else if (requestCode == 2000){
            // The new address may have become the default, so the default is fetched again.
            loadOrderDetail();
        }
    }
    /**
     * Receives a failure Result from a background task and hands it to SubmitOrderFailRunnable
     * through ui().
     */
    void handleResult(Result result) {
        ui(new SubmitOrderFailRunnable(this,result));
    }

    final void showResultError(Result result) {
        ui(new ShowSubmitFailRunnable(this,result));
    }
    /**
     * Receives the fetched default address from LoadDefaultAddressTask and hands it to
     * ApplyAddressRunnable through ui().
     */
    void showDefaultAddress(AddressDefalutEntity defaultAddress) {
        ui(new ApplyAddressRunnable(this,defaultAddress));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 19 on, the window is drawn under a translucent status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }
}
