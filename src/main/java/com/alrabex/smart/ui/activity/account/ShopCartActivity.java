/*
 * Shows the stored user's shopping cart with pull-to-refresh, per-row swipe menus for delete and
 * collect, an edit mode that opens a spec and quantity popup, and a grid of recommendation tiles.
 * Each server call is a task passed to executeRequest, and the task reports back through one of
 * the final on... methods. Those methods wrap the outcome in a Runnable and hand it to ui().
 * onResume shows a progress dialog and reloads the cart every time the screen returns.
 * selectedItem, selectedSpec and numberText are filled when the popup opens and are read by the
 * popup's button clicks in onClick.
 */
package com.alrabex.smart.ui.activity.account;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrabex.smart.R;
import com.alrabex.smart.adpters.ShopsCartAdapter;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.api.shopcart.IShopCartParam.getShopCartListParam;
import com.alrabex.smart.base.BaseActivity;
import com.alrabex.smart.entity.HorizontalBean;
import com.alrabex.smart.entity.ShopCartEntity;
import com.alrabex.smart.entity.SpecificationsEntity;
import com.alrabex.smart.ui.activity.CommodityDetailActivity;
import com.alrabex.smart.ui.activity.account.orders.OrderSubmitAcitivty;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.HelpUtils;
import com.alrabex.smart.utils.SharedPreferencesUtil;
import com.alrabex.smart.utils.SpacesItemDecoration;
import com.alrabex.smart.views.ETagFlowLayout;
import com.alrabex.smart.views.LoadProgressDialog;
import com.alrabex.smart.views.SlidingButtonView;
import com.alrabex.smart.views.SlidingButtonView.IonSlidingButtonListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopCartActivity extends BaseActivity implements View.OnClickListener, ShopsCartAdapter.SlidingViewClickListener, IonSlidingButtonListener, SwipeRefreshLayout.OnRefreshListener{

    RecyclerView cartRecycler;
    SwipeRefreshLayout refreshLayout;
    CheckBox selectAllBox;
    ETagFlowLayout specFlowLayout;
    private RecyclerView recommendRecycler;
    NestedScrollView scrollView;
    AQuery query;
    private List<ShopCartEntity> cartItems;
    ShopsCartAdapter cartAdapter;
    getShopCartListParam listParam;
    boolean isLoading = false;
    /**
     * Row whose swipe menu is open; onMenuIsOpen sets it and closeMenu clears it. It is separate
     * from the adapter's own mMenu.
     */
    private SlidingButtonView mMenu;
    private SlidingButtonView touchedMenuView;
    PopupWindow choosePopup;
    private boolean flage = false;
    /**
     * The cart row the spec popup was opened for, and the spec chosen in it; updateGoodItem needs
     * both.
     */
    ShopCartEntity selectedItem;
    SpecificationsEntity selectedSpec;
    TextView numberText;
    private TextView plusButton;
    private TextView minusButton;

    /**
     * Created along with the activity, so it exists before bindContext passes it to each new
     * ShopsCartAdapter.
     */
    Handler handler4 = new ShopCartUiHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning from another screen reloads the
        // cart behind a fresh progress dialog.
        LoadProgressDialog.creatCustomDialog(this, "");
        // 这里是开始执行异步
        LoadProgressDialog.showDialog();
        // Needs cartAdapter, which bindContext creates during contentView; with a null adapter,
        // reading cartAdapter.mMenu throws NullPointerException.
        onRefresh();
    }

    @Override
    public void contentView() {
        setContentView(R.layout.activity_shop_cart);
        query = new AQuery(this);
        query.id(R.id.title).text(getString(R.string.my_shop_cart));
        // The header's ok button serves as the edit/complete toggle handled in onClick.
        query.id(R.id.ok).text(getString(R.string.edit)).visibility(View.VISIBLE).clicked(this)
                .id(R.id.back).clicked(this).id(R.id.settlement).clicked(this);

        cartRecycler = (RecyclerView) findViewById(R.id.shop_cart_list);
        refreshLayout= (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        refreshLayout.setColorSchemeResources(R.color.color_00b9e4);
        refreshLayout.setOnRefreshListener(this);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.spacing1);
        cartRecycler.addItemDecoration(new SpacesItemDecoration(spacingInPixels, 3));
        cartRecycler.setLayoutManager(new LinearLayoutManager(this));
        selectAllBox = (CheckBox) findViewById(R.id.select_all_box);
        selectAllBox.setOnCheckedChangeListener(new SelectAllCheckListener(this));

        // Must follow the cartRecycler lookup above, because bindContext sets that view's adapter.
        bindContext();

        scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        scrollView.smoothScrollBy(0, 0);
        recommendRecycler = (RecyclerView) findViewById(R.id.other_goods);
        int betweenInPixels = getResources().getDimensionPixelSize(R.dimen.spacing3);
        recommendRecycler.addItemDecoration(new SpacesItemDecoration(betweenInPixels, 0));
        recommendRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        // With nested scrolling off, the grid scrolls as part of scrollView rather than on its
        // own.
        recommendRecycler.setNestedScrollingEnabled(false);//禁止滑动
        List<HorizontalBean> list = new ArrayList<>();
        // 24 entries in a three-column grid give 8 full rows.
        for (int i = 0; i < 24; i++) {
            list.add(new HorizontalBean("小米手环", R.drawable.article_image));
        }
        BaseQuickAdapter<HorizontalBean> adapter = new ShopCartAdapter(this, R.layout.goods_item_recommend, list);
        recommendRecycler.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new ShopCartItemClickListener(this));
    }

    private void bindContext() {
        // listParam is built from the stored user id on the first call only and kept afterwards.
        if (listParam == null) {
            String userid = SharedPreferencesUtil.getUserId(this);
            listParam = new getShopCartListParam(userid);
        }
        // Each call starts from an empty list and a new adapter, wired to handler4 and to this
        // activity's click callbacks.
        cartItems = new ArrayList<>();
        cartAdapter = new ShopsCartAdapter(this, cartItems, handler4);
        cartAdapter.clearData();
        cartAdapter.setSlidingViewClickListener(this);
        cartRecycler.setAdapter(cartAdapter);

    }

    @Override
    public void onRefresh() {
        // An open swipe row is closed before the data it belongs to is cleared and reloaded.
        if (cartAdapter.mMenu != null) {
            cartAdapter.closeMenu();
        }
        cartAdapter.clearData();
        loadCartList();
    }

    /**
     * 删除商品
     */
    private void deleteShop(int position) {
        // The same task id goes to cancelTask and to the new task, and position travels with the
        // task so onCartResult can name the row.
        cancelTask("TASK_ID_DELETE_SHOP");
        executeRequest(new ShopCartDeleteTask(this, "TASK_ID_DELETE_SHOP", 0, "", position));
    }

    /**
     * 删除商品回调
     */
    final void onCartResult(int position, Result result) {
        ui(new ShopCartRemoveItemRunnable(this, result, position));
    }


    /**
     * 加载购物车列表回调
     */
    final void onQueryResult(QueryResult<ShopCartEntity> result) {
        ui(new ShopCartLoadResultRunnable(this, result));
    }

    final void onResult(Result result) {
        ui(new ShopCartRefreshFailRunnable(this, result));
    }

    /**
     * 加载购物车列表
     */
    final void loadCartList() {
        // Unlike deleteShop, this does not cancel an earlier task first.
        executeRequest(new ShopCartLoadTask(this, "TASK_ID_GETSHOPCART_LIST",
                0, ""));
    }

    final void onLoadResult(Result result) {
        ui(new ShopCartFailRunnable(this, result));
    }
    private void updateGoodItem() {
        // Does nothing until a popup is open and a spec has been picked; opening the popup resets
        // selectedSpec, so confirming without a pick sends nothing.
        if (selectedItem == null || selectedSpec == null) {
            return;
        }
        String id = selectedItem.getGoodsItemId();
        // Sends an empty id when the picked spec is the row's current item and the new spec's item
        // id otherwise: with current A, a pick of A sends "" and a pick of B sends B.
        // TextUtils.equals also treats two nulls as equal.
        if (TextUtils.equals(id, selectedSpec.getItemId())) {
            id = "";
        } else {
            id = selectedSpec.getItemId();
        }
        executeRequest(new ShopCartUpdateGoodTask(this, "TASK_ID_UPADTE_GOOD", 0, "", id));
    }
    /**
     * 关闭popupwindow,刷新购物车
     */
    final void onUpdateDone(Result result) {
       ui(new ShopCartDismissAndReloadRunnable(this));
    }
    final void onDeleteResult(Result result) {
        ui(new ShopCartDismissFailRunnable(this, result));
    }

    /**
     * 收藏商品回调
     */
    final void onCollectDone(Result result) {
        ui(new ShopCartCollectSuccessRunnable(this));
    }
    final void onCollectResult(Result result) {
        ui(new ShopCartErrorRunnable(this, result));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settlement:
                //结算
                if (cartAdapter.mMenu != null) {
                    // The adapter's open swipe row is closed before leaving for order submission.
                    cartAdapter.closeMenu();
                }
                // Checkout opens only when the adapter's static childList holds something; the
                // total is sent as the double form of mBigDecimal, so 12.50 is sent as "12.5".
                if (ShopsCartAdapter.childList.size() > 0) {
                    startActivity(new Intent(this, OrderSubmitAcitivty.class)
                            .putExtra("com.alrabex.smart.ui.activity.OrderSubmitAcitivty.EXTRA_GOODS", (Serializable) cartAdapter.mGoodsList)
                            .putExtra("com.alrabex.smart.ui.activity.OrderSubmitAcitivty.EXTRA_GOODS_PRICE", String.valueOf(cartAdapter.mBigDecimal.doubleValue()))
                            .putExtra("com.alrabex.smart.ui.activity.OrderSubmitAcitivty.EXTRA_GOODS_TYPE", "BaseActivity")
                    );
                }
                break;
            case R.id.ok:
                if (cartAdapter.mMenu != null) {
                    cartAdapter.closeMenu();
                }
                // Edit mode toggles only when the cart has rows, and notifyDataSetChanged rebinds
                // every row so the new flage value shows.
                if (cartAdapter.getData() != null && cartAdapter.getData().size() > 0) {
                    cartAdapter.flage = !cartAdapter.flage;
                    //编辑
                    if (cartAdapter.flage) {
                        query.id(R.id.ok).text(getString(R.string.complete));
                    } else {
                        query.id(R.id.ok).text(getString(R.string.edit));
                    }

                    cartAdapter.notifyDataSetChanged();
                }

                break;
            case R.id.back:
                finish();
                break;
            case R.id.public_sure:
                //完成
                updateGoodItem();
                break;
            // The quantity buttons live in the popup and are ignored until a spec is picked.
            case R.id.reduction:
                //减数量
                if (selectedSpec == null) {
                    break;
                }
                String addnum = numberText.getText().toString();
                int num = Integer.parseInt(addnum);
                // Quantity never drops below 1: 2 becomes 1 and 1 stays 1. The new value is shown
                // both in the popup and in cart_goods_num.
                if (num >= 2) {
                    addnum = (num - 1) + "";
                    numberText.setText((num - 1) + "");
                    query.id(R.id.cart_goods_num).text(addnum);
                }
                break;
            case R.id.add:
                //加数量
                if (selectedSpec == null) {
                    break;
                }
                String num2 = numberText.getText().toString();
                int addNum = Integer.parseInt(num2);
                // Quantity is capped by the spec's storage: with storage 5, a count of 4 becomes 5
                // and a count of 5 stays at 5.
                if (addNum >= Integer.parseInt(selectedSpec.getStorage())) {
                    return;
                } else {
                    num2 = (addNum + 1) + "";
                    numberText.setText((addNum + 1) + "");
                    query.id(R.id.cart_goods_num).text(num2);
                }
                break;
            // choosePopup is created only by initmChoosePopupWindowView, which builds this button,
            // so it exists whenever this case runs.
            case R.id.cancel_img:
                //取消
                choosePopup.dismiss();
                break;
        }
    }

    /**
     * Assumes a menu is open; onDownOrMove calls this only after menuIsOpen returns true.
     */
    public void closeMenu() {
        // 关闭删除功能
        mMenu.closeMenu();
        mMenu = null;
    }

    /**
     * 收藏商品
     */
    public void collect(String mobileDevice, String ownerType, String ownerId, String storagePath) {
        executeRequest(new ShopCartCollectTask(this, "TASK_ID_COLLECT", 0, "",
        mobileDevice, ownerType, ownerId, storagePath));
    }

    @Override
    public void onItemCilck(View view, int position) {
        // The checks cover a null adapter, list or row; position must still be within the list,
        // because List.get throws otherwise.
        if (cartAdapter != null && cartAdapter.getData() != null && cartAdapter.getData().get(position) != null) {
            startActivity(new Intent(this, CommodityDetailActivity.class)
                    .putExtra("com.alrabex.ecommerce.ui.activity.CommodityDetailActivity.EXTRA_GOODS_ID", cartAdapter.getData().get(position).getGoodsId()));
        }
    }

    @Override
    public void onEditCilck(View view, int position) {
        if (cartAdapter != null && cartAdapter.getData() != null && cartAdapter.getData().get(position) != null) {
            // In edit mode a tap opens the spec popup anchored to the bottom of scrollView;
            // otherwise it opens the goods detail screen, as onItemCilck does.
            if (cartAdapter.flage) {
                //弹出pop，编辑
                initmChoosePopupWindowView(position);
                choosePopup.showAtLocation(scrollView, Gravity.BOTTOM, 0, 0);
            } else {
                //进入详情页
                startActivity(new Intent(this, CommodityDetailActivity.class)
                        .putExtra("com.alrabex.ecommerce.ui.activity.CommodityDetailActivity.EXTRA_GOODS_ID", cartAdapter.getData().get(position).getGoodsId()));
            }
        }

    }

    @Override
    public void onDeleteBtnCilck(View view, int position) {
        if (cartAdapter != null && cartAdapter.getData() != null && cartAdapter.getData().get(position) != null) {
            deleteShop(position);
        }
    }

    @Override
    public void onSetDefaltBtnCilck(View view, int position) {
        if (cartAdapter != null && cartAdapter.getData() != null && cartAdapter.getData().get(position) != null) {
            // The row's goods id is sent as the owner id, with an empty storage path.
            collect("GOODS", "1", cartAdapter.getData().get(position).getGoodsId(), "");
        }
    }

    public void initmChoosePopupWindowView(int position) {
        // Clearing selectedSpec makes confirm and the plus and minus buttons wait until
        // selectedSpec is set again for this row.
        selectedItem = cartAdapter.getData().get(position);
        selectedSpec = null;
        View view = LayoutInflater.from(this).inflate(R.layout.layout_choose_spec_pop, null, false);
        // Each call builds a new popup and new views, replacing the fields that onClick reads.
        choosePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        choosePopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));//要为popWindow设置一个背景才有效
        choosePopup.setOutsideTouchable(true);//设置popupWindow可点击
        TextView priceView = (TextView) view.findViewById(R.id.cart_item_price);
        TextView colorView = (TextView) view.findViewById(R.id.selected_color);
        ImageView getImageId = (ImageView) view.findViewById(R.id.image_id);
        numberText = (TextView) view.findViewById(R.id.addnum_tv);
        plusButton = (TextView) view.findViewById(R.id.add);
        minusButton = (TextView) view.findViewById(R.id.reduction);
        priceView.setText(selectedItem.getGoodsItemPrice());
        numberText.setText(selectedItem.getGoodsItemNum());
        colorView.setText("已选：" + HelpUtils.getValue(selectedItem.getItemColorValue()));
        // The image string is split into an array, and only its first entry is loaded, and only
        // when the array is non-empty.
        String[] url = HelpUtils.convertStrToArray(selectedItem.getGoodsImgUrl());
        if (url.length > 0) {
            GlideUtil.setImageWithUrlSmall(this, getImageId, HelpUtils.convertStrToArray(selectedItem.getGoodsImgUrl())[0]);
        }
        specFlowLayout = (ETagFlowLayout) view.findViewById(R.id.id_flowlayout);
        specFlowLayout.setAdapter(new ShopCartSpecTagAdapter(this, selectedItem.getList()));
        specFlowLayout.setOnTagClickListener(new ShopCartSpecTagClickListener(this, colorView,getImageId));
        specFlowLayout.setOnSelectListener(new ShopCartTagSelectListener(this));

        //取消
        view.findViewById(R.id.cancel_img).setOnClickListener(this);
        //加
        plusButton.setOnClickListener(this);
        //减
        minusButton.setOnClickListener(this);
        //完成
        view.findViewById(R.id.public_sure).setOnClickListener(this);

        view.setOnClickListener(new ShopCartDialogCancelListener(this));
    }

    /**
     * 判断是否有侧滑菜单打开
     */
    public Boolean menuIsOpen() {
        // True exactly when a row's swipe menu has been recorded in mMenu and not yet closed.
        if (mMenu != null) {
            return true;
        }
        return false;
    }

    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        this.touchedMenuView = slidingButtonView;
        // Keeps at most one swipe menu open: touching a different row closes the one recorded in
        // mMenu.
        if (menuIsOpen()) {
            if (mMenu != slidingButtonView) {
                closeMenu();
            }
        }
    }

    @Override
    public void onMenuIsOpen(View view) {
        // The cast requires the callback to pass a SlidingButtonView.
        mMenu = (SlidingButtonView) view;
    }
}
