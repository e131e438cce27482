/*
 * Shows a pull-to-refresh, paged list of article rows, each with a nested goods list, plus share
 * and collect actions for each article. Every load goes through loadGiftList, which rebuilds
 * articleParam from the stored user id and the current page and passes a task to the hosting
 * MainActivity. Results come back through onGiftListResult and onGiftResult, which post runnables
 * through MainActivity.ui. onResume and onRefresh reset articleParam to page "1" before loading,
 * while onLoadMoreRequested moves the page forward first. bindItem and bindGoods fill one row at a
 * given adapter position, and the ShareInterface methods read currentArticle and the share fields.
 */
package com.alrabex.smart.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.alrabex.smart.R;
import com.alrabex.smart.adpters.GiftRecyclerAdapter;
import com.alrabex.smart.api.ecommerce.IEcommerceParam;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.base.BaseFragment;
import com.alrabex.smart.entity.ArticleAndProductEntity;
import com.alrabex.smart.entity.ArticleEntity;
import com.alrabex.smart.entity.CommodityHomeEntity;
import com.alrabex.smart.holder.RecyclerViewHolder;
import com.alrabex.smart.listener.RecyclerScrollInterface;
import com.alrabex.smart.ui.MainActivity;
import com.alrabex.smart.ui.share.ShareManager;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.HelpUtils;
import com.alrabex.smart.utils.LogUtils;
import com.alrabex.smart.utils.SharedPreferencesUtil;
import com.alrabex.smart.utils.SpacesItemDecoration;
import com.alrabex.smart.views.LoadProgressDialog;

import java.util.List;

public class GiftFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, GiftRecyclerAdapter.RequestLoadMoreListener, ShareManager.ShareInterface {

    /**
     * Set by onCreateView and read by onViewCreated for view lookups and by the visibility checks
     * in onResume and setUserVisibleHint.
     */
    private View rootView;
    SwipeRefreshLayout refreshLayout;

    private String tag = "GiftFragment";


    /**
     * Holds the rows that bindItem and bindGoods read by position through getData().
     */
    GiftRecyclerAdapter adapter = new GiftListAdapter(this);
    private RecyclerView recyclerView;

    boolean isLoadingMore = false;
    /**
     * Null until the first loadGiftList. Its current page string carries over between calls
     * because loadGiftList reads it before replacing it.
     */
    IEcommerceParam.getArticleAndProductParam articleParam;
    RecyclerScrollInterface homeInterface;
    int maxPage;


    /**
     * The ternary reads the old articleParam before the assignment, so the first call asks for
     * page "1" and later calls ask for whatever page onRefresh, onResume or onLoadMoreRequested
     * left in it. getActivity() is cast to MainActivity without a check, so the fragment must be
     * attached to a MainActivity.
     */
    private void loadGiftList() {
        articleParam = new IEcommerceParam.getArticleAndProductParam(SharedPreferencesUtil.getUserId(getActivity()),
                articleParam == null ? "1" : articleParam.getCurrent(), "10", "2", "");
        ((MainActivity) getActivity()).executeRequest(new ArticleLoadTask(this, "TASK_ID_GIFT_LIST", 0, ""));

    }

    /**
     * Does not touch views here; it wraps the result in a ListUpdateRunnable and hands it to
     * MainActivity.ui.
     */
    void onGiftListResult(QueryResult<ArticleAndProductEntity> result) {

        ((MainActivity) getActivity()).ui(new ListUpdateRunnable(this , result));
    }

    /**
     * Failure path: wraps the Result in a GiftFailureTask and posts it the same way.
     */
    void onGiftResult(Result result) {
        ((MainActivity) getActivity()).ui(new GiftFailureTask(this ,result));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so no layout params are built from the root element's
        // layout_ attributes.
        rootView = inflater.inflate(R.layout.srl_base_layout, null);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        /** 注册微信 */
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
        // getApi returns this instance, so it is null until the view is created.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // rootView is the same object as the view parameter, because onCreateView returned it.
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.arl_base_refresh);
        // 设置下拉进度的颜色
        refreshLayout.setColorSchemeResources(R.color.colorTheme);
        // 设置下拉刷新监听器
        int start = getResources().getDimensionPixelSize(R.dimen.top_start);
        int end = getResources().getDimensionPixelSize(R.dimen.top_end);

        // true lets the spinner scale, and start and end are the pixel offsets read from top_start
        // and top_end.
        refreshLayout.setProgressViewOffset(true, start, end);
        refreshLayout.setOnRefreshListener(this);


        recyclerView = (RecyclerView) rootView.findViewById(R.id.rlv_base_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        int space = getResources().getDimensionPixelSize(R.dimen.space_8);
        recyclerView.addItemDecoration(new SpacesItemDecoration(space, 1));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);

        recyclerView.addOnScrollListener(new GiftScrollListener(this));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resets paging so the reload starts at page "1", and removes any footer left by an
        // earlier load-more.
        isLoadingMore = false;
        if(articleParam!=null) {
            articleParam.setCurrent("1");
        }
        adapter.removeAllFooterView();
        // This branch and the setUserVisibleHint call below test rootView visibility in
        // opposite ways, so at most one of them starts a load on each resume.
        if(getUserVisibleHint() && rootView.getVisibility()!=View.VISIBLE){
            LogUtils.i("2" , "onResume33");
            LoadProgressDialog.creatCustomDialog(getActivity(), "");
            LoadProgressDialog.showDialog();
            loadGiftList();

        }
        // Runs the visibility check again now that the view exists, so a page that is already
        // showing can load here instead.
        setUserVisibleHint(getUserVisibleHint());
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is tested before rootView is read, and Fragment reports visible only once
        // its view exists, so rootView is never read while null. The page is not reset here, so
        // this reloads whatever page articleParam holds.
        if (isVisibleToUser && isVisible() && rootView.getVisibility()==View.VISIBLE){

            LogUtils.i("2" , "setUserVisibleHint33");
            LoadProgressDialog.creatCustomDialog(getActivity(), "");
            LoadProgressDialog.showDialog();
            loadGiftList();
        }
        // super runs last, so getUserVisibleHint() still returns the old value while the check
        // above runs.
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Pull-to-refresh: the same reset as onResume, then a load that always runs and shows no
     * progress dialog.
     */
    @Override
    public void onRefresh() {
        isLoadingMore = false;
        if(articleParam!=null) {
            articleParam.setCurrent("1");
        }
        adapter.removeAllFooterView();
        loadGiftList();

    }

    @Override
    public void onLoadMoreRequested() {
        isLoadingMore = true;

        // The page moves forward only while it is below maxPage. With current "2" and maxPage 5,
        // setCurrentAddSelf runs and the new page is sent. With current "5" and maxPage 5, page 5
        // is sent again. parseInt requires current to hold a decimal integer.
        if (articleParam!=null && Integer.parseInt(articleParam.getCurrent()) < maxPage) {

            articleParam.setCurrentAddSelf();
        }
        loadGiftList();

    }


    public void setmHomeInterface(RecyclerScrollInterface homeInterface) {
        this.homeInterface = homeInterface;
    }


    /**
     * Builds a new vertical layout manager and a new GoodsAdapter on every bind.
     */
    void bindGoods(RecyclerViewHolder holder, int position){
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        holder.mRecyclerView.setLayoutManager(manager);
        // This still reads the field adapter. From the next line on, adapter names the local
        // GoodsAdapter, which shadows the field.
        List<CommodityHomeEntity> quotationInfoDtos = adapter.getData().get(position).getGoodsDtos();

        BaseQuickAdapter<CommodityHomeEntity> adapter = new GoodsAdapter(this, R.layout.item_gift_goods_recycler, quotationInfoDtos);
        holder.mRecyclerView.setAdapter(adapter);

        // The listener gets the same list the adapter shows, so click positions match the items.
        adapter.setOnRecyclerViewItemClickListener(new GoodsClickListener(this ,quotationInfoDtos));
    }



    /**
     * Fills one article row and wires its collect, share and detail taps to listeners that all
     * hold the same ArticleEntity.
     */
    void bindItem(BaseViewHolder helper, int position){
        ArticleEntity sceneArticleDto = adapter.getData().get(position).getSceneArticleDto();
        // currentArticle ends up as the row bound most recently; weibo() shares the link of the
        // tapped article that the share panel holds.
        currentArticle = adapter.getData().get(position).getSceneArticleDto();
        ImageView articleImageView = helper.getView(R.id.iv_item_article_image);
        View linearLayout = helper.getView(R.id.ll_linear) ;
        HelpUtils.setImageViewMathParentBig(getActivity() ,articleImageView);
        HelpUtils.setViewMathParentBig(getActivity() ,linearLayout);

        GlideUtil.setImageWithUrlBig(getActivity(), articleImageView, sceneArticleDto.getArticleImgUrl());

        helper.setText(R.id.tv_item_recommend_title, sceneArticleDto.getArticleName());
        helper.setText(R.id.tv_article_content, sceneArticleDto.getArticlePromotionName());
        helper.setText(R.id.tv_item_article_star, sceneArticleDto.getCollectionCount());
        helper.setText(R.id.tv_item_article_concern, sceneArticleDto.getArticleDetail()) ;

        // TextUtils.equals treats null as not equal to "Y", so a missing flag shows the gray star.
        // isCheckArticle is set again on every bind to match getIsCollection().
        if (TextUtils.equals(sceneArticleDto.getIsCollection(), "Y")) {
            sceneArticleDto.isCheckArticle = true;
            helper.setImageResource(R.id.iv_item_article_check, R.drawable.blue_star);
        } else {
            sceneArticleDto.isCheckArticle = false;
            helper.setImageResource(R.id.iv_item_article_check, R.drawable.gray_star);
        }
        helper.setOnClickListener(R.id.iv_item_article_check, new ArticleCollectListener(this ,sceneArticleDto ,helper));

        helper.setOnClickListener(R.id.iv_item_article_share, new ArticleShareListener(this ,sceneArticleDto));

        helper.setOnClickListener(R.id.item_view, new ArticleDetailListener(this ,sceneArticleDto));

    }

    /**
     * Read by wechat() and weibo(). shareManager must already be set when weibo() runs with a
     * non-null currentArticle.
     */
    ShareManager shareManager;
    String shareTitle ;
    String shareText;

    @Override
    public String[] wechat() {
        return new String[]{shareTitle, shareText};
    }

    @Override
    @SuppressLint("StringFormatInvalid")
    public String[] weibo() {

        // With no bound article, only the weibo_recommend text is shared. Otherwise the share is
        // shareText plus the tapped article's HTML link.
        return currentArticle==null?
                new String[]{getString(R.string.weibo_recommend, R.string.weibo_recommend)} :
                new String[]{shareText, shareManager.getShareURL()};
    }

    /**
     * Reports the QQ share as successful through success() with a fixed message.
     */
    @Override
    public void qq() {
        success("分享QQ成功");
    }


    /**
     * Passes the four strings unchanged in a GiftCollectTask under "TASK_ID_COLLECT".
     */
    public void collect(String collectCode , String collect , String articleId ,String  goodsId) {
        ((MainActivity) getActivity()).executeRequest(new GiftCollectTask(this , "TASK_ID_COLLECT",
                0 , "" , collectCode ,collect ,articleId, goodsId));

    }


    /**
     * Posts a FailRunnable carrying the result through MainActivity.ui.
     */
    final void onLoadResult(Result result) {
        ((MainActivity) getActivity()).ui(new FailRunnable(this , result));

    }


    /**
     * Ignores result and posts a GiftNoOpTask.
     */
    final void onFinish(Result result) {
        ((MainActivity) getActivity()).ui(new GiftNoOpTask(this));
    }

    @Override
    public String buildTransaction(final String type){
        // A null type gives only the time in milliseconds; otherwise type is followed by it, so
        // "img" at 1700 ms gives "img1700".
        return (type==null ? String.valueOf(System.currentTimeMillis()) : type +  System.currentTimeMillis());
    }

    private IWXAPI wxApi;

    /**
     * Null until onViewCreated assigns wxApi.
     */
    @Override
    public IWXAPI getApi() {
        return this.wxApi;
    }

    /**
     * Null until the first bindItem runs.
     */
    private ArticleEntity currentArticle;

}
