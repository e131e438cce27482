/*
 * Shows a two-level goods category browser: a grid of parent category tabs and, below it, a grid
 * of the selected parent's children, each child opening its commodity list. contentView builds
 * both adapters empty, and onCreate then starts one background request for the category tree. On
 * success showCategories fills the tabs and shows the first parent's children; on failure the
 * error message is shown. selectedIndex is the state shared by the tab binding and both click
 * handlers. It decides which tab is highlighted and, on a tab tap, which child list is loaded.
 */
package com.alrabex.smart.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.alrabex.smart.R;
import com.alrabex.smart.adpters.BaseAdapterHelper;
import com.alrabex.smart.adpters.QuickAdapter;
import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.api.user.IUserParamSet;
import com.alrabex.smart.base.BaseActivity;
import com.alrabex.smart.entity.ChildCategoryEntity;
import com.alrabex.smart.entity.ParentCategoryEntity;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.HelpUtils;
import com.alrabex.smart.views.EGridView;

import java.util.ArrayList;
import java.util.List;

public class MallActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Optional intent extra; a non-empty value replaces the default mall title.
     */
    public static final String EXTRA_TITLE_NAME = "com.alrabex.smart.ui.activity.MallActivity.EXTRA_TITLE_NAME";

    private AQuery query;
    private GridView categoryGrid;
    private QuickAdapter<ParentCategoryEntity> parentAdapter;
    /**
     * Adapter position of the highlighted parent tab; showCategories always shows the children of
     * index 0, which matches this starting value.
     */
    private int selectedIndex = 0; // default first parent

    private String titleName;

    private EGridView childGrid;
    private QuickAdapter<ChildCategoryEntity> childAdapter;


    private ProgressDialog progressDialog;

    /**
     * Task id passed to executeRequest for the category request.
     */
    private static final String TASK_ID_GET_LIST = "TASK_ID_GETLIST";

    /**
     * showCategories replaces this with the server list, and tab taps index into it with
     * selectedIndex, so it must stay in step with parentAdapter's items.
     */
    private List<ParentCategoryEntity> parentCategories;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // showCategories uses the adapters created in contentView, so contentView must have run
        // before a response arrives.
        loadCategories();
    }

    @Override
    public void contentView() {
        setContentView(R.layout.layout_activity_mall);
        query = new AQuery(this);

        titleName = getIntent().getStringExtra(EXTRA_TITLE_NAME);
        query.id(R.id.menu_title).visibility(View.GONE).id(R.id.center_title).text(getString(R.string.mall)).id(R.id.img_back).clicked(this);
        if (!TextUtils.isEmpty(titleName)){
            query.id(R.id.center_title).text(titleName);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        categoryGrid = (GridView) findViewById(R.id.mall_tabs);
        parentCategories = new ArrayList<ParentCategoryEntity>();
        parentAdapter = new QuickAdapter<ParentCategoryEntity>(this,R.layout.layout_item_mall_tab) {
            @Override
            protected void convert(BaseAdapterHelper helper, ParentCategoryEntity item) {
                bindParentTab(helper,item);
            }

            protected void bindParentTab(final BaseAdapterHelper helper,ParentCategoryEntity parent){
                helper.setText(R.id.tab_item_text, parent.getName());
                // The highlight is recomputed on every bind, so changing selectedIndex and calling
                // notifyDataSetChanged moves it to the new tab.
                if (selectedIndex == helper.getPosition()){
                    helper.setBackgroundResources(R.id.item_root,R.drawable.bg_mall_tab_selected);
                }else {
                    helper.setBackgroundResources(R.id.item_root,R.drawable.bg_mall_tab_normal);
                }
                helper.setOnClickListener(R.id.item_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selecting a tab redraws all tabs and swaps the child grid; a parent
                        // whose son list is null leaves the child grid empty instead of passing
                        // null to addAll.
                        selectedIndex = helper.getPosition();
                        parentAdapter.notifyDataSetChanged();
                        if (parentCategories.get(selectedIndex).getSonList() == null){
                            childAdapter.clear();
                            childAdapter.addAll(new ArrayList<ChildCategoryEntity>());
                        }else{
                            childAdapter.clear();
                            childAdapter.addAll(parentCategories.get(selectedIndex).getSonList());
                        }
                    }
                });
            }
        };
        // This listener only moves the highlight and leaves the child grid alone; the item_root
        // listener set in bindParentTab does both.
        categoryGrid.setOnItemClickListener(tabClickListener);
        categoryGrid.setAdapter(parentAdapter);

        childGrid = (EGridView) findViewById(R.id.childview);
        childAdapter = new QuickAdapter<ChildCategoryEntity>(this,R.layout.layout_item_child_catoregory) {
            @Override
            protected void convert(BaseAdapterHelper helper, ChildCategoryEntity item) {
                bindChildItem(helper,item);
            }

            protected void bindChildItem(BaseAdapterHelper helper, ChildCategoryEntity item){
                ViewGroup.LayoutParams imgParams = ((ImageView) helper.getView(R.id.item_img)).getLayoutParams();
                // Image height is a quarter of the screen width: on a 1080 px wide screen, 1080 *
                // 0.75 / 3 = 270 px, truncated to int.
                imgParams.height = (int)(HelpUtils.screenWidth(MallActivity.this) * 0.75 / 3);
                ((ImageView) helper.getView(R.id.item_img)).setLayoutParams(imgParams);
                GlideUtil.setGoodsSmallImageWithUrl(MallActivity.this,(ImageView) helper.getView(R.id.item_img),item.getCategoryImgUrl());
                helper.setText(R.id.item_text,item.getName());
            }
        };
        childGrid.setAdapter(childAdapter);
        childGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChildCategoryEntity childCategoryEntity = (ChildCategoryEntity) parent.getAdapter().getItem(position);
                // The extra key is a plain string, so it must match what
                // CatoregoryCommodityActivity reads; the child entity is passed whole.
                startActivity(new Intent(MallActivity.this, CatoregoryCommodityActivity.class).putExtra("com.alrabex.smart.ui.activity.CatoregoryCommodityActivity.EXTRA_CATOTERGORY",childCategoryEntity));
            }
        });

    }

    private AdapterView.OnItemClickListener tabClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectedIndex = position;
            parentAdapter.notifyDataSetChanged();

        }
    };


    /**
     * Precondition: categorys is non-empty, since index 0 is read without a check;
     * handleCategoryResult calls this only after checking that the size is above 0.
     */
    private void showCategories(List<ParentCategoryEntity> categorys){
        parentCategories = categorys;
        parentAdapter.clear();
        parentAdapter.addAll(categorys);

        childAdapter.clear();
        if (parentCategories.get(0).getSonList() != null){
            childAdapter.addAll(parentCategories.get(0).getSonList());
        }
    }

    private void loadCategories(){
        setLoading(true);
        executeRequest(new BackgroundExecutor.Task(TASK_ID_GET_LIST,0,"") {
            @Override
            public void execute() {
                try {
                    // Runs inside the executor's task, not inside ui; the result or error then
                    // goes to a handler that posts its view work through ui.
                    QueryResult<ParentCategoryEntity> result = Ecommerce.getInstance(MallActivity.this).getGoodsCategoryList(new IUserParamSet.emptyParam());
                    handleCategoryResult(result);
                } catch (EcommerceException e) {
                    Result r = e.getResult();
                    handleCategoryError(r);
                }
            }
        });
    }

    private void handleCategoryResult(final  QueryResult<ParentCategoryEntity> result){
        setLoading(false);
        ui(new Runnable() {
            @Override
            public void run() {
                // A null, data-less or empty result leaves both grids as they were and shows no
                // message.
                if (result != null && result.getData() != null && result.getData().size() > 0){
                    showCategories(result.getData());
                }
            }
        });
    }

    private void handleCategoryError(final Result r){
        setLoading(false);
        ui(new Runnable() {
            @Override
            public void run() {
                // Shows the message of the Result carried by the EcommerceException.
                fail(r.getMsg(MallActivity.this));
            }
        });
    }

    /**
     * The dialog is created once, on first use; show and dismiss are called only when the state
     * changes, so repeated calls with the same value do nothing.
     */
    private void setLoading(boolean loading){
        if (progressDialog == null){
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
        }
        if (loading && !progressDialog.isShowing()){
            progressDialog.show();
        }
        if (!loading && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back image is handled, and it acts like the system back key.
        switch (v.getId()){
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }
}
