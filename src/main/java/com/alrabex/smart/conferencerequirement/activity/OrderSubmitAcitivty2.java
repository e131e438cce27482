/*
 * Android screen for confirming a direct purchase of one goods item in a chosen quantity.
 * contentView reads the item, its spec, the quantity, the channel/store numbers and the no-storage
 * flag from the launching Intent, then shows the price breakdown and starts loading coupons. The
 * default address is loaded too when delivery mode 109 is in effect. Background tasks fetch
 * coupons, the default address and the order result, and each posts its outcome back through
 * ui(...). The fields pickUpType, selectedCouponId, defaultAddress and selectedAddress are shared
 * between click handling, activity results and submitOrder2, which reads them to build the order
 * request.
 */
package com.alrabex.smart.conferencerequirement.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;

import com.androidquery.AQuery;
import com.alrabex.smart.R;
import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.api.order.IOrderParamSet;
import com.alrabex.smart.api.shopcart.IShopCartParam;
import com.alrabex.smart.api.user.IUserParamSet;
import com.alrabex.smart.base.BaseActivity;
import com.alrabex.smart.entity.AddressDefalutEntity;
import com.alrabex.smart.entity.AddressEntity;
import com.alrabex.smart.entity.CommodityDetailEntity;
import com.alrabex.smart.entity.CommodityGoodEntity;
import com.alrabex.smart.entity.CoupontypesListByUserEntity;
import com.alrabex.smart.entity.CoupontypesListByUserEntityResult;
import com.alrabex.smart.entity.OrderCreateEntity;
import com.alrabex.smart.ui.activity.account.address.AddressManagerActivity;
import com.alrabex.smart.ui.activity.account.address.AddressNewIncreasedActivity;
import com.alrabex.smart.ui.activity.account.orders.OrderSubmitSuccessActivity;
import com.alrabex.smart.ui.fragment.SetCouponFragment;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.FormatUtil;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.HelpUtils;
import com.alrabex.smart.utils.SharedPreferencesUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 直接下单
 */
public class OrderSubmitAcitivty2 extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener {
    /**
     * Chained view helper: each id(...) call retargets the following text/visibility/clicked call,
     * so every chain in this class updates several views in sequence.
     */
    private AQuery query;
    /**
     * Passed to the address manager as its EXTRA_TAG so that screen knows which caller launched
     * it.
     */
    public static String TAG = "OrderSubmitAcitivty";
    public static final String EXTRA_GOODS = "com.alrabex.smart.ui.activity.OrderSubmitAcitivty.EXTRA_GOODS";
    public static final String EXTRA_GOODS_SPEC = "com.alrabex.smart.ui.activity.OrderSubmitAcitivty.EXTRA_GOODS_SPEC";
    public static final String EXTRA_GOODS_NUM = "com.alrabex.smart.ui.activity.OrderSubmitAcitivty.EXTRA_GOODS_NUM";
    public static final String EXTRA_GOODS_TYPE = "com.alrabex.smart.ui.activity.OrderSubmitAcitivty.EXTRA_GOODS_TYPE";
    public static final String EXTRA_CHANNEL_NO = "com.alrabex.smart.conferencerequirement.activity.OrderSubmitAcitivty2.EXTRA_CHANNEL_NO";
    public static final String EXTRA_STORE_NO = "com.alrabex.smart.conferencerequirement.activity.OrderSubmitAcitivty2.EXTRA_STORE_NO";
    /**
     * When true, the screen is locked to delivery mode 109 and the pickup-type chooser does
     * nothing.
     */
    public static final String EXTRA_NO_STORAGE = "EXTRA_NO_STORAGE";
    private static final String storageTaskId = "TASK_ID_GET_STORAGE_BY_GOODSITEMID";
    private static final String couponTypesTaskId = "TASK_ID_GET_COUPON_TYPES_LIST_BY_USER";
    private static final String submitOrderTaskId = "TASK_ID_SUBMIT_ORDER";
    private static final String orderDetailTaskId = "TASK_ID_GET_ORDER_DETAIL";
    private CommodityDetailEntity commodityDetail;
    private CommodityGoodEntity commodityGood;
    private String goodsNum;
    private List<Double> priceList;
    private RecyclerView recyclerView;
    private ScrollView scrollView;
    private String selectedCouponId;
    private AddressDefalutEntity defaultAddress;
    private AddressEntity selectedAddress;
    private String channelNo;
    private String storeNo;
    private boolean noStorage;
    /**
     * Every load handler stops this spinner, whether it succeeds or fails, so a pull-to-refresh
     * never stays spinning after a response.
     */
    private SwipeRefreshLayout refreshLayout;
    /**
     * Holds the coupons returned for this item plus one trailing "不使用优惠" entry; it is cleared and
     * rebuilt on each coupon load and shared by reference with the coupon picker dialog.
     */
    private List<CoupontypesListByUserEntity> couponList = new ArrayList<CoupontypesListByUserEntity>();
    /**
     * Request code for PickUpActivity; results with this code carry the chosen mode under
     * "PICK_UP_TYPE".
     */
    private static final int pickUpRequestCode = 107;
    /**
     * Mode 108 hides the address views and needs no address to submit; mode 109 shows them and
     * requires a default or selected address. 108 is the starting mode.
     */
    private int pickUpType = 108;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS was added in API 19, so the translucent status bar is only
        // requested on those versions.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void contentView() {
        setContentView(R.layout.layout_activity_order_submit2);
        channelNo = getIntent().getStringExtra(EXTRA_CHANNEL_NO);
        storeNo = getIntent().getStringExtra(EXTRA_STORE_NO);
        noStorage = getIntent().getBooleanExtra(EXTRA_NO_STORAGE, false);
        query = new AQuery(this);
        // The mode is switched to 109 before anything else is bound, so the address section is
        // visible and the default address starts loading alongside the coupon request.
        if (noStorage) {
            pickUpType = 109;
            query.id(R.id.tv_pick_up_type).text(getString(R.string.pick_up_express)).id(R.id.address_layout).visibility(View.VISIBLE).id(R.id.no_address_layout).visibility(View.VISIBLE).id(R.id.tv_go_to_take).visibility(View.GONE);
            loadDefaultAddress();
        }
        // Precondition: the item, its spec and a numeric quantity string must be in the Intent,
        // because bindOrderInfo and loadCouponList dereference them and parse goodsNum with
        // BigDecimal.
        commodityDetail = (CommodityDetailEntity) getIntent().getSerializableExtra(EXTRA_GOODS);
        commodityGood = (CommodityGoodEntity) getIntent().getSerializableExtra(EXTRA_GOODS_SPEC);
        goodsNum = getIntent().getStringExtra(EXTRA_GOODS_NUM);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the third argument reverses the
        // layout. The list itself is hidden by showSingleGoods.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, true));
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.main_yellow);
        refreshLayout.setOnRefreshListener(this);
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        scrollView.smoothScrollBy(0, 0);
        query.id(R.id.menu_title).visibility(View.GONE).id(R.id.center_title).text(getString(R.string.sure_orders))
                .id(R.id.img_back).clicked(this).id(R.id.submit_order_btn).clicked(this).id(R.id.no_address_layout).clicked(this)
                .id(R.id.address_layout).clicked(this).id(R.id.tv_coupon).clicked(this).id(R.id.ll_choose_pick_up_type).clicked(this);
        // Base totals without a coupon are bound first. The async coupon load may then overwrite
        // the payable fields once a usable coupon is found.
        showSingleGoods();
        loadCouponList();
    }

    private void showSingleGoods() {
        query.id(R.id.ll_good_single).visibility(View.VISIBLE);
        query.id(R.id.recyclerview).visibility(View.GONE);
        bindOrderInfo();
    }

    /**
     * 绑定订单信息
     */
    private void bindOrderInfo() {
        // Only when the spec's image-URL string splits into at least one entry is the first one
        // loaded as the thumbnail; otherwise the image view is left untouched.
        if (HelpUtils.convertStrToArray(commodityGood.getImgUrls()).length > 0)
            GlideUtil.setGoodsSmallImageWithUrl(this, query.id(R.id.iv_order_sub).getImageView(), HelpUtils.convertStrToArray(commodityGood.getImgUrls())[0]);
        // Totals use BigDecimal on the string amounts. For example, a sale price of 12.50 with
        // quantity 3 shows 37.50 as the goods price, and with freight 8 it shows 45.50 as payable.
        // The payable amount is written to two views, one with the currency prefix and one
        // without.
        query.id(R.id.tv_good_name).text(commodityDetail.getGoodsName())
              .id(R.id.tv_specifications).text(commodityGood.getGoodsItemName())
              .id(R.id.tv_unit_price).text("¥ " + FormatUtil.getFormateMoney(commodityGood.getSalePrice()))
              .id(R.id.tv_express_delivery2).text("+¥ " + FormatUtil.getFormateMoney(commodityDetail.getGoodsFreight()))
              .id(R.id.tv_num).text("x " + goodsNum)
              .id(R.id.tv_price).text("¥ " + FormatUtil.getFormateMoney(new BigDecimal(commodityGood.getSalePrice()).multiply(new BigDecimal(goodsNum)).toString()))
              .id(R.id.tv_payable_price).text("¥ " + FormatUtil.getFormateMoney(new BigDecimal(commodityGood.getSalePrice()).multiply(new BigDecimal(goodsNum)).add(new BigDecimal(commodityDetail.getGoodsFreight())).toString()))
              .id(R.id.tv_payable_price2).text(FormatUtil.getFormateMoney(new BigDecimal(commodityGood.getSalePrice()).multiply(new BigDecimal(goodsNum)).add(new BigDecimal(commodityDetail.getGoodsFreight())).toString()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            // A new address is added in a separate screen; its result (code 2000) just triggers a
            // reload of the default address.
            case R.id.no_address_layout:
                //添加新地址
                startActivityForResult(new Intent(this, AddressNewIncreasedActivity.class), 2000);
                break;
            case R.id.address_layout:
                //选择地址
                startActivityForResult(new Intent(this, AddressManagerActivity.class).putExtra("com.alrabex.smart.ui.activity.account.address.AddressManagerActivity.EXTRA_TAG", TAG), 1000);
                break;
            case R.id.tv_coupon:
                //优惠券
                if (couponList != null && couponList.size() > 0) {
                    SetCouponFragment fragment = new SetCouponFragment();
                    fragment.setData(couponList);
                    fragment.setOnClickListener(new SetCouponFragment.OnClickListener() {
                        @Override
                        public void onClickListener(int position) {
                            // The position indexes couponList, including the trailing "不使用优惠"
                            // entry. That entry has no coupon id, so choosing it takes the else
                            // branch and clears the discount.
                            CoupontypesListByUserEntity coupntyTypes = couponList.get(position);
                            selectedCouponId = coupntyTypes.getCouponId();
                            if (!TextUtils.isEmpty(selectedCouponId)) {
                                //使用优惠券
                                String money = coupntyTypes.getMoney();
                                // Payable equals price × quantity + freight − coupon money. For
                                // example, 12.50 × 3 + 8 − 5 gives 40.50. It is recomputed from
                                // the source values each time rather than from the displayed text,
                                // so switching coupons never stacks discounts.
                                query.id(R.id.tv_coupon).text("已抵扣" + money + "元")
                                        .id(R.id.tv_payable_price).text("¥ " + FormatUtil.getFormateMoney(new BigDecimal(commodityGood.getSalePrice()).multiply(new BigDecimal(goodsNum)).add(new BigDecimal(commodityDetail.getGoodsFreight())).subtract(new BigDecimal(money)).toString()))
                                        .id(R.id.tv_payable_price2).text(FormatUtil.getFormateMoney(new BigDecimal(commodityGood.getSalePrice()).multiply(new BigDecimal(goodsNum)).add(new BigDecimal(commodityDetail.getGoodsFreight())).subtract(new BigDecimal(money)).toString()));
                            } else {
                                //不使用优惠券
                                query.id(R.id.tv_coupon).text("不使用优惠")
                                        .id(R.id.tv_payable_price).text("¥ " + FormatUtil.getFormateMoney(new BigDecimal(commodityGood.getSalePrice()).multiply(new BigDecimal(goodsNum)).add(new BigDecimal(commodityDetail.getGoodsFreight())).toString()))
                                        .id(R.id.tv_payable_price2).text(FormatUtil.getFormateMoney(new BigDecimal(commodityGood.getSalePrice()).multiply(new BigDecimal(goodsNum)).add(new BigDecimal(commodityDetail.getGoodsFreight())).toString()));
                            }
                        }
                    });
                    fragment.show(getSupportFragmentManager(), "SetCouponFragment");
                }
                break;
            case R.id.submit_order_btn:
                //提交订单
                if (pickUpType == 108 || defaultAddress != null || selectedAddress != null) {
                    submitOrder2();
                } else {
                    fail(getString(R.string.not_null_address));
                }
                break;
            case R.id.ll_choose_pick_up_type:
                //选择配送方式
                if (!noStorage)
                    startActivityForResult(new Intent(this, PickUpActivity.class).putExtra("PICK_UP_TYPE", pickUpType), pickUpRequestCode);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent means the user backed out of the address manager, so the current address
        // stays. A picked address takes priority over the default in submitOrder2.
        if (requestCode == 1000) {
            if (data != null) {
                selectedAddress = (AddressEntity) data.getSerializableExtra("com.alrabex.smart.ui.activity.account.address.AddressManagerActivity.EXTRA_SELECT_ADDRESS");
                query.id(R.id.receipt_people_name).text(selectedAddress.getRealName());
                query.id(R.id.receipt_people_mobile).text(selectedAddress.getMobile());
                query.id(R.id.receipt_address).text(selectedAddress.getProvince() + selectedAddress.getCity() + selectedAddress.getArea() + selectedAddress.getDetailAddress());
            }
        } else if (requestCode == 2000) {
            loadDefaultAddress();
        } else if (requestCode == pickUpRequestCode) {
            if (data != null) {
                // A missing extra falls back to 108. Switching to 109 also reloads the default
                // address so there is something to submit with.
                switch (data.getIntExtra("PICK_UP_TYPE", 108)) {
                    case 108:
                        pickUpType = 108;
                        query.id(R.id.tv_pick_up_type).text(getString(R.string.pick_up_at_scene)).id(R.id.address_layout).visibility(View.GONE).id(R.id.no_address_layout).visibility(View.GONE).id(R.id.tv_go_to_take).visibility(View.VISIBLE);
                        break;
                    case 109:
                        pickUpType = 109;
                        query.id(R.id.tv_pick_up_type).text(getString(R.string.pick_up_express)).id(R.id.address_layout).visibility(View.VISIBLE).id(R.id.no_address_layout).visibility(View.VISIBLE).id(R.id.tv_go_to_take).visibility(View.GONE);
                        loadDefaultAddress();
                        break;
                }
            }
        }
    }

    /**
     * 查询默认地址
     */
    private void loadDefaultAddress() {
        // The network call runs on a background task. Both outcomes are handed to methods that
        // post back to the UI thread before touching views.
        executeRequest(new BackgroundExecutor.Task(orderDetailTaskId, 0, "") {
            @Override
            public void execute() {
                try {
                    AddressDefalutEntity defaultAddressResult = Ecommerce.getInstance(OrderSubmitAcitivty2.this).getDefalutAddress(new IShopCartParam.getShopCartListParam(SharedPreferencesUtil.getUserId(OrderSubmitAcitivty2.this)));
                    showDefaultAddress(defaultAddressResult);
                } catch (EcommerceException e) {
                    onDefaultAddressFailed(e.getResult());
                }
            }
        });
    }

    /**
     * 请求默认地址成功
     */
    private void showDefaultAddress(final AddressDefalutEntity address) {
        ui(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                // The response counts as success only when its message equals "成功"; any other
                // message, or null, shows the "no address" layout instead.
                if (address != null && TextUtils.equals("成功", address.getMsg(OrderSubmitAcitivty2.this))) {
                    // Storing the default and clearing selectedAddress makes the freshly loaded
                    // default the one submitted, even if an address had been picked manually
                    // before.
                    defaultAddress = address;
                    selectedAddress = null;
                    query.id(R.id.no_address_layout).visibility(View.GONE).id(R.id.address_layout).visibility(View.VISIBLE).id(R.id.receipt_people_name).text(address.getRealName())
                            .id(R.id.receipt_people_mobile).text(address.getMobile())
                            .id(R.id.receipt_address).text(address.getProvince() + address.getCity() + address.getArea() + address.getDetailAddress());
                } else {
                    query.id(R.id.no_address_layout).visibility(View.VISIBLE).id(R.id.address_layout).visibility(View.GONE);
                }
            }
        });
    }

    /**
     * 查询默认地址失败
     */
    private void onDefaultAddressFailed(final Result result) {
        ui(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                // Only the error message is shown. The address views keep whatever state they had
                // before the failed request.
                fail(result.getMsg(OrderSubmitAcitivty2.this));
            }
        });
    }

    /**
     * 获取优惠券列表
     */
    private void loadCouponList() {
        // Coupon eligibility is queried as "itemId:quantity" for the chosen goods item, for example
        // "A1:3", together with the merchant id.
        final String ids = commodityGood.getItemId() + ":" + goodsNum;
        final String merId = commodityDetail.getMerchantId();
        executeRequest(new BackgroundExecutor.Task(couponTypesTaskId, 0, "") {
            @Override
            public void execute() {
                try {
                    CoupontypesListByUserEntityResult couponResult = Ecommerce.getInstance(OrderSubmitAcitivty2.this).getCoupontypesListByUser(new IUserParamSet.getCoupontypesListByUserParam(SharedPreferencesUtil.getUserId(OrderSubmitAcitivty2.this), ids, merId));
                    showCouponList(couponResult);
                } catch (EcommerceException e) {
                    onCouponListFailed(e.getResult());
                }
            }
        });
    }

    /**
     * 优惠券列表加载完成
     */
    private void showCouponList(final CoupontypesListByUserEntityResult couponResult) {
        ui(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                // The list is cleared before refilling so a pull-to-refresh does not duplicate
                // entries or the trailing "不使用优惠" entry.
                couponList.clear();
                if (couponResult != null && couponResult.getList() != null && couponResult.getList().size() > 0) {
                    for (CoupontypesListByUserEntity coupntyTypes : couponResult.getList()) {
                        String time = coupntyTypes.getEndTime();
                        // Only the first ten characters are kept and split on "-", so an end time
                        // starting "yyyy-MM-dd" is shown as "yyyy/MM/dd到期". The entities are
                        // changed in place before being added to the list.
                        String[] array = time.substring(0, 10).split("-");
                        coupntyTypes.setEndTime(array[0] + "/" + array[1] + "/" + array[2] + "到期");
                    }
                    couponList.addAll(couponResult.getList());
                    // The "no coupon" choice is appended last. The selection loop below relies on
                    // it being the final element.
                    CoupontypesListByUserEntity coupontypesListByUserEntity = new CoupontypesListByUserEntity();
                    coupontypesListByUserEntity.setEndTime("");
                    coupontypesListByUserEntity.setName("不使用优惠");
                    couponList.add(coupontypesListByUserEntity);
                    String selectedMoney = null;
                    // The first coupon whose blacklist flag is "N" is preselected. If none
                    // qualifies, the loop reaches the trailing entry, checks it and clears
                    // selectedCouponId. For example, flags [Y, N] select index 1, while [Y, Y]
                    // fall through to index 2, the "no coupon" entry.
                    for (int i = 0; i < couponList.size(); i++) {
                        if (i < couponList.size() - 1) {
                            if (TextUtils.equals(couponList.get(i).getIsContainsBlackList(), "N")) {
                                couponList.get(i).isCheck = true;
                                selectedCouponId = couponList.get(i).getCouponId();
                                selectedMoney = couponList.get(i).getMoney();
                                // Index i is valid in the server list here, because couponList
                                // begins with those same entries in the same order.
                                query.id(R.id.tv_coupon).text("已抵扣" + couponResult.getList().get(i).getMoney() + "元");
                                break;
                            }
                        } else {
                            couponList.get(i).isCheck = true;
                            query.id(R.id.tv_coupon).text("不使用优惠");
                            selectedCouponId = null;
                        }
                    }
                    // The payable total is rewritten only when a coupon was preselected. Otherwise
                    // the coupon-free totals from bindOrderInfo stay on screen.
                    if (!TextUtils.isEmpty(selectedCouponId)) {
                        //使用优惠券
                        query.id(R.id.tv_payable_price).text("¥ " + FormatUtil.getFormateMoney(new BigDecimal(commodityGood.getSalePrice()).multiply(new BigDecimal(goodsNum)).add(new BigDecimal(commodityDetail.getGoodsFreight())).subtract(new BigDecimal(selectedMoney)).toString()))
                                 .id(R.id.tv_payable_price2).text(FormatUtil.getFormateMoney(new BigDecimal(commodityGood.getSalePrice()).multiply(new BigDecimal(goodsNum)).add(new BigDecimal(commodityDetail.getGoodsFreight())).subtract(new BigDecimal(selectedMoney)).toString()));
                    }
                } else {
                    /**
                     * 没有可用优惠券
                     */
                    query.id(R.id.tv_coupon).text(getString(R.string.no_counpon));
                }
            }
        });
    }

    /**
     * 优惠券列表加载失败
     */
    private void onCouponListFailed(final Result result) {
        ui(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                // A failed coupon load leaves couponList and the coupon label as they were, apart
                // from showing the error.
                fail(result.getMsg(OrderSubmitAcitivty2.this));
            }
        });
    }

    /**
     * 提交订单
     */
    private void submitOrder2() {
        final IOrderParamSet.submitOrderParam param;
        // Mode 108 sends an empty address id and "1" as the final argument. Mode 109 sends the
        // chosen address id and an empty final argument. Both send "NOW", the spec's item id, the
        // quantity and the current coupon selection, which may be null.
        if (pickUpType == 108) {
            param = new IOrderParamSet.submitOrderParam(SharedPreferencesUtil.getUserId(this), "NOW", commodityGood.getItemId(), goodsNum, "", "", "1", "", selectedCouponId, channelNo,storeNo,"1");
        } else {
            // A manually selected address wins over the default. If neither exists the method
            // returns without sending, which onClick normally prevents.
            String addressId = null;
            if (selectedAddress != null) {
                addressId = selectedAddress.getAddressId();
            } else {
                if (defaultAddress != null)
                    addressId = defaultAddress.getAddressId();
                else return;
            }
            param = new IOrderParamSet.submitOrderParam(SharedPreferencesUtil.getUserId(this), "NOW", commodityGood.getItemId(), goodsNum, "", addressId, "1", "", selectedCouponId, channelNo,storeNo,"");
        }
        executeRequest(new BackgroundExecutor.Task(submitOrderTaskId, 0, "") {
            @Override
            public void execute() {
                try {
                    OrderCreateEntity orderCreateEntity = Ecommerce.getInstance(OrderSubmitAcitivty2.this).submitOrder(param);
                    onOrderSubmitted(orderCreateEntity);
                } catch (EcommerceException e) {
                    onSubmitFailed(e.getResult());
                }
            }
        });
    }

    /**
     * 提交成功
     */
    private void onOrderSubmitted(final OrderCreateEntity orderCreateEntity) {
        ui(new Runnable() {
            @Override
            public void run() {
                // Only a non-null result leaves this screen and opens the success page with the
                // created order. A null result leaves the user here with no message.
                if (orderCreateEntity != null) {
                    finish();
                    startActivity(new Intent(OrderSubmitAcitivty2.this, OrderSubmitSuccessActivity.class).putExtra(OrderSubmitSuccessActivity.EXTRA, orderCreateEntity));
                }
            }
        });
    }

    /**
     * 提交失败
     */
    private void onSubmitFailed(final Result result) {
        ui(new Runnable() {
            @Override
            public void run() {
                // The submit button stays usable after a failure, so the user can retry with the
                // same parameters.
                fail(result.getMsg(OrderSubmitAcitivty2.this));
            }
        });
    }

    @Override
    public void onRefresh() {
        // The default address is reloaded only in mode 109, where it is shown and needed. Coupons
        // are always reloaded, which resets the coupon selection to the automatic preselection.
        if (pickUpType == 109) {
            loadDefaultAddress();
        }
        loadCouponList();
    }
}
