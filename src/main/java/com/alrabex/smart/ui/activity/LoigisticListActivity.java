/*
 * Shows the goods of one order as a single-column list of shipments. Each row has the item image,
 * the express order number and a tap target that opens the express tracking screen. The order
 * arrives in the intent as either an OrderDetailEntity or an OrderEntity, and the first one found
 * supplies both the rows and the order status that every row reads. contentView builds the title
 * bar and finds the RecyclerView, and onCreate then creates the adapter and attaches it.
 */
package com.alrabex.smart.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrabex.smart.R;
import com.alrabex.smart.base.BaseActivity;
import com.alrabex.smart.entity.OrderDetailEntity;
import com.alrabex.smart.entity.OrderEntity;
import com.alrabex.smart.entity.ShoppingOrderDetailEntity;
import com.alrabex.smart.ui.activity.account.QueryExpressInfoActivity;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.HelpUtils;
import com.alrabex.smart.utils.SpacesItemDecoration;

import java.util.List;

public class LoigisticListActivity extends BaseActivity implements View.OnClickListener{


    /**
     * Intent key for a full OrderDetailEntity; it is checked before EXTRA_ORDERDER, so it wins
     * when both are present.
     */
    public static final String EXTRA_ORDERDER_DETAIL = "com.alrabex.smart.ui.activity.LoigisticListActivity.EXTRA_ORDERDER_DETAIL";

    /**
     * Intent key for an OrderEntity, used only when no OrderDetailEntity is found under
     * EXTRA_ORDERDER_DETAIL.
     */
    public static final String EXTRA_ORDERDER = "com.alrabex.smart.ui.activity.LoigisticListActivity.EXTRA_ORDERDER";


    private AQuery orderQuery;


    /**
     * onCreate sets at most one of these two, and bindItem reads the order status from whichever
     * is non-null.
     */
    private OrderDetailEntity orderDetail;
    private OrderEntity orderEntity;

    private List<ShoppingOrderDetailEntity> shoppingOrderDetails;

    private BaseQuickAdapter<ShoppingOrderDetailEntity> adapter;


    private RecyclerView recyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If neither extra holds the expected type, both order fields and shoppingOrderDetails
        // stay null.
        if (getIntent().getSerializableExtra(EXTRA_ORDERDER_DETAIL) != null &&  getIntent().getSerializableExtra(EXTRA_ORDERDER_DETAIL) instanceof OrderDetailEntity){
            orderDetail = (OrderDetailEntity) getIntent().getSerializableExtra(EXTRA_ORDERDER_DETAIL);
            shoppingOrderDetails = orderDetail.getData().getShoppingOrderDetailDto();
        }else if (getIntent().getSerializableExtra(EXTRA_ORDERDER) != null &&  getIntent().getSerializableExtra(EXTRA_ORDERDER) instanceof OrderEntity){
             orderEntity = (OrderEntity) getIntent().getSerializableExtra(EXTRA_ORDERDER);
            shoppingOrderDetails = orderEntity.getShoppingOrderDetailDto();
        }
        adapter = new BaseQuickAdapter<ShoppingOrderDetailEntity>(R.layout.layout_item_logistics_list,shoppingOrderDetails) {
            @Override
            protected void convert(BaseViewHolder helper, ShoppingOrderDetailEntity item) {
                bindItem(helper,item);
            }

            protected void bindItem(BaseViewHolder helper, final ShoppingOrderDetailEntity item){
                // The status comes from the order, not the row, so every row takes the same
                // branch; only status "3" replaces the status text.
                if (orderDetail != null){
                    if (TextUtils.equals("3",orderDetail.getData().getOrderStatus())){
                        helper.setText(R.id.status,getString(R.string.already_take_goods));
                    }
                }else if (orderEntity != null){
                    if (TextUtils.equals("3",orderEntity.getOrderStatus())){
                        helper.setText(R.id.status,getString(R.string.already_take_goods));
                    }
                }
                // An empty express order id clears the number shown in the row.
                if (!TextUtils.isEmpty(item.getExpressOrderId())){
                    helper.setText(R.id.logistics_num,item.getExpressOrderId());
                }else {
                    helper.setText(R.id.logistics_num,"");
                }
                ImageView imageView = (ImageView)helper.getView(R.id.item_img);
                ((TextView)helper.getView(R.id.logistics_num)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
                // Shows only element 0 of the array that HelpUtils.convertStrToArray builds from
                // the goods item's image URL string.
                GlideUtil.setGoodsSmallImageWithUrl(LoigisticListActivity.this, imageView, HelpUtils.convertStrToArray(item.getGoodsItemDto().getImgUrls())[0]);
                // 点击跳转查询快递单号信息
                helper.setOnClickListener(R.id.clicked_square, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String expressCanpanyCode = item.getExpressCompanyCode();
                        String expressOrderId = item.getExpressOrderId();

                        // The extras are keyed by plain strings, so the receiving activity must
                        // read exactly "EXPRESS_COMPANY_CODE" and "EXPRESS_ORDER_ID"; both values
                        // are passed even when empty or null.
                        Intent clickIntent = new Intent(LoigisticListActivity.this,QueryExpressInfoActivity.class);
                        clickIntent.putExtra("EXPRESS_COMPANY_CODE",expressCanpanyCode);
                        clickIntent.putExtra("EXPRESS_ORDER_ID",expressOrderId);
                        startActivity(clickIntent);
                    }
                });
            }
        };
        // recyclerView is assigned only in contentView, so that must have run before these lines;
        // a span count of 1 makes the grid a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this,1));
        recyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.padding_medium),6));
        recyclerView.setAdapter(adapter);

    }



    @Override
    public void contentView() {
        setContentView(R.layout.layout_activity_logistics_list);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        orderQuery = new AQuery(this);
        // Hides the right-hand menu title, sets the center title and routes taps on the back image
        // to onClick.
        orderQuery.id(R.id.menu_title).visibility(View.GONE).id(R.id.center_title).text(getString(R.string.logistics_info)).id(R.id.img_back).clicked(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }
}
