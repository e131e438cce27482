/*
 * Builds the home list: banner data, a horizontal recommendation strip and paged article rows with
 * nested goods lists, all under one pull-to-refresh layout. onRefresh resets the article page to
 * "1", and refreshAll then starts three requests through MainActivity for banners, recommendations
 * and articles. Each request answers through its own pair of result methods, which post runnables
 * through MainActivity.ui. onLoadMoreRequested moves articleParam forward and requests only the
 * article list. The bind methods fill rows by adapter position, and the ShareInterface methods
 * read currentArticle and the share fields.
 */
package com.alrabex.smart.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.alrabex.smart.R;
import com.alrabex.smart.adpters.HomeRecyclerAdapter;
import com.alrabex.smart.api.ecommerce.IEcommerceParam;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.base.BaseFragment;
import com.alrabex.smart.entity.ArticleAndProductEntity;
import com.alrabex.smart.entity.ArticleEntity;
import com.alrabex.smart.entity.BannerEntity;
import com.alrabex.smart.entity.CommodityHomeEntity;
import com.alrabex.smart.entity.HomeRecommendEntity;
import com.alrabex.smart.holder.RecyclerViewHolder;
import com.alrabex.smart.holder.ViewPagerHolder;
import com.alrabex.smart.listener.RecyclerScrollInterface;
import com.alrabex.smart.ui.MainActivity;
import com.alrabex.smart.ui.share.ShareManager;
import com.alrabex.smart.utils.ConfigUntil;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.HelpUtils;
import com.alrabex.smart.utils.LogUtils;
import com.alrabex.smart.utils.SharedPreferencesUtil;
import com.alrabex.smart.utils.SpacesItemDecoration;
import com.alrabex.smart.views.ECBannerView;
import com.alrabex.smart.views.LoadProgressDialog;

import java.util.List;

public class HomeFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, HomeRecyclerAdapter.RequestLoadMoreListener,ShareManager.ShareInterface {


    private String tag = "HomeFragment";

    SwipeRefreshLayout refreshLayout;
    /**
     * Holds the rows that the bind methods read by position through getData().
     */
    HomeRecyclerAdapter adapter = new HomeFragmentAdapter(this);
    private View rootView;


    boolean isLoadingMore = false;
    int maxPage;
    private RecyclerView recyclerView;

    /**
     * Null until the first loadArticleList. Only the article request uses it; the banner and
     * recommendation requests carry no paging.
     */
    IEcommerceParam.getArticleAndProductParam articleParam;
    ViewPagerHolder bannerHolder;
    /**
     * bindRecommendList passes this list to RecommendItemAdapter as it is, so the strip shows
     * whatever the list holds when that row binds.
     */
    List<HomeRecommendEntity> recommendList;
    QueryResult<BannerEntity> bannerResult;
    RecyclerScrollInterface homeInterface;
    ECBannerView.OnItemUrlListener bannerUrlListener = new BannerUrlListener(this);
    Handler handler = new BannerAutoScrollHandler(this);
    private AQuery aQuery;


    /**
     * Rebuilds the query for the stored user, keeping the current page (first "1"), page size "10"
     * and category "0", then runs it under "TASK_ID_GETHOME_LIST".
     */
    private void loadArticleList() {


        // The ternary reads articleParam before the assignment. getActivity() is cast to
        // MainActivity without a check, so the fragment must be attached to a MainActivity.
        articleParam = new IEcommerceParam.getArticleAndProductParam(SharedPreferencesUtil.getUserId(getActivity()),
                articleParam == null ? "1" : articleParam.getCurrent(), "10", "0", "");

        ((MainActivity) getActivity()).executeRequest(new LoadArticleTask(this, "TASK_ID_GETHOME_LIST", 0, ""));

    }

    /**
     * Does not touch views here; it hands the result to a ShowArticleListRunnable through
     * MainActivity.ui.
     */
    void onArticleListResult(QueryResult<ArticleAndProductEntity> result) {

        ((MainActivity) getActivity()).ui(new ShowArticleListRunnable(this , result));
    }

    /**
     * Failure path for the article list, posted the same way.
     */
    void onArticleResult(Result result) {
        ((MainActivity) getActivity()).ui(new ShowArticleFailRunnable(this , result));
    }


    /**
     * Laid out like the gift list's bindItem, except that the detail tap is on the image and the
     * author name fills two text fields.
     */
    void bindArticle(BaseViewHolder helper, int position){

        ArticleEntity sceneArticleDto = adapter.getData().get(position).getSceneArticleDto();
        // currentArticle ends up as the row bound most recently; weibo() shares the link of the
        // tapped article that the share panel holds.
        currentArticle = adapter.getData().get(position).getSceneArticleDto();

        ImageView articleImageView = helper.getView(R.id.iv_item_article_image);
        HelpUtils.setImageViewMathParent(getActivity() ,articleImageView);

        GlideUtil.setImageWithUrlBig(getActivity(), articleImageView, sceneArticleDto.getArticleImgUrl());

        helper.setText(R.id.tv_item_recommend_title, sceneArticleDto.getArticleName());
        helper.setText(R.id.tv_item_home_content, sceneArticleDto.getArticleAuthorName() + " 推荐");
        helper.setText(R.id.tv_item_lable_content, sceneArticleDto.getArticleAuthorName());
        helper.setText(R.id.tv_item_article_star, sceneArticleDto.getCollectionCount());

        // TextUtils.equals treats null as not equal to "Y", so a missing flag shows the gray star.
        // isCheckArticle is set again on every bind.
        if (TextUtils.equals(sceneArticleDto.getIsCollection(), "Y")) {
            sceneArticleDto.isCheckArticle = true;

            helper.setImageResource(R.id.iv_item_article_check, R.drawable.blue_star);
        } else {
            sceneArticleDto.isCheckArticle = false;
            helper.setImageResource(R.id.iv_item_article_check, R.drawable.gray_star);
        }
        helper.setOnClickListener(R.id.iv_item_article_check, new HomeArticleCollectClickListener(this ,sceneArticleDto ,helper));

        helper.setOnClickListener(R.id.iv_item_article_share, new HomeArticleShareClickListener(this ,sceneArticleDto));

        helper.setOnClickListener(R.id.iv_item_article_image, new HomeArticleDetailClickListener(this ,sceneArticleDto));


    }

    /**
     * Horizontal goods strip with a new manager and a new CommodityHomeAdapter on every bind. Once
     * the local adapter is declared it shadows the field, so the data is read before that point.
     */
    final void bindGoodsList(RecyclerViewHolder holder, int position){
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        holder.mRecyclerView.setLayoutManager(manager);
        List<CommodityHomeEntity> quotationInfoDtos = adapter.getData().get(position).getGoodsDtos() ;
        BaseQuickAdapter<CommodityHomeEntity> adapter = new CommodityHomeAdapter(this, R.layout.item_article_goods_recycler, quotationInfoDtos);
        holder.mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The listener gets the same list the strip shows, so click positions match the items.
        adapter.setOnRecyclerViewItemClickListener(new CommodityItemClickListener(this ,quotationInfoDtos ));

    }

    /**
     * Banner request under "TASK_ID_GETBANNER_LIST". Unlike loadArticleList, it builds no query
     * parameters.
     */
    private void loadBannerList() {
        ((MainActivity) getActivity()).executeRequest(new LoadBannerTask(this, "TASK_ID_GETBANNER_LIST", 0, ""));
    }

    /**
     * Does not touch views; it posts an ApplyBannerRunnable carrying the result.
     */
    void onBannerListResult(QueryResult<BannerEntity> result) {

        ((MainActivity) getActivity()).ui(new ApplyBannerRunnable(this ,result));
    }

    /**
     * Failure path for banners, posted through a ShowFailIfPresentRunnable.
     */
    void onBannerResult(Result result) {
        ((MainActivity) getActivity()).ui(new ShowFailIfPresentRunnable(this ,result));
    }

    /**
     * Fills a card row with the article title and large image, a horizontal
     * CommoditySmallImageAdapter over goodList, and an image tap handled by ArticleClickListener
     * with the same entity. The field adapter is read before the local adapter shadows it.
     */
    final void bindArticleCard(RecyclerViewHolder holder, int position) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        holder.mRecyclerView.setLayoutManager(manager);
        ArticleEntity entity = adapter.getData().get(position).getSceneArticleDto();
        final List<CommodityHomeEntity> goodList = adapter.getData().get(position).getGoodsDtos();
        holder.mTextView.setText(entity.getArticleName());
        HelpUtils.setImageViewMathParent(getActivity() ,holder.mImageView);
        GlideUtil.setImageWithUrlBig(getActivity(), holder.mImageView, entity.getArticleImgUrl());

        BaseQuickAdapter<CommodityHomeEntity> adapter = new CommoditySmallImageAdapter(this, R.layout.item_img_goods_recycler, goodList);
        holder.mRecyclerView.setAdapter(adapter);

        adapter.setOnRecyclerViewItemClickListener(new CommodityGridClickListener(this ,goodList));
        holder.mImageView.setOnClickListener(new ArticleClickListener(this ,entity));

    }


    /**
     * position is not used, so every recommendation row shows the whole recommendList.
     */
    void bindRecommendList(RecyclerViewHolder holder, int position){
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        holder.mRecyclerView.setLayoutManager(manager);
        BaseQuickAdapter<HomeRecommendEntity> adapter = new RecommendItemAdapter(this, R.layout.recommend_recycler_item, recommendList);
        holder.mRecyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new HomeRecommendItemClickListener(this));

    }

    /**
     * Recommendation request under "TASK_ID_GETHOMERECOMMEND_LIST", with no paging.
     */
    private void loadRecommendList() {
        ((MainActivity) getActivity()).executeRequest(new LoadRecommendTask(this, "TASK_ID_GETHOMERECOMMEND_LIST", 0, ""));
    }

    /**
     * Does not touch views; it posts an ApplyRecommendListRunnable carrying the result.
     */
    void onRecommendListResult(QueryResult<HomeRecommendEntity> result) {

        ((MainActivity) getActivity()).ui(new ApplyRecommendListRunnable(this ,result));
    }

    void onRecommendResult(Result result) {
        ((MainActivity) getActivity()).ui(new ShowRecommendFailRunnable(this , result));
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
        // Logs the signature returned by ConfigUntil under this fragment's tag.
        LogUtils.i(tag, ConfigUntil.getSignature(getActivity()));

        /** 注册微信 */
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
        // getApi returns this instance, so it is null until the view is created.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        aQuery = new AQuery(getActivity());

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
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rlv_base_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        int space =  getResources().getDimensionPixelSize(R.dimen.space_8) ;

        // The second argument is 2 here and 1 in the gift list; SpacesItemDecoration gives it its
        // meaning.
        recyclerView.addItemDecoration(new SpacesItemDecoration(space ,  2));

        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);

        recyclerView.addOnScrollListener(new HomeScrollListener(this));

    }

    /**
     * Starts the banner, recommendation and article requests in that order. Only the article
     * request depends on articleParam, so a load-more does not repeat the other two.
     */
    private void refreshAll() {
        loadBannerList();
        loadRecommendList();
        loadArticleList();

    }

    @Override
    public void onResume() {
        super.onResume();
        // This branch and setUserVisibleHint below test rootView visibility in opposite
        // ways, so at most one of them refreshes on a resume.
        if(getUserVisibleHint() && rootView.getVisibility()!=View.VISIBLE){
            LogUtils.i("2" , "onResume");
            LoadProgressDialog.creatCustomDialog(getActivity(), "");
            LoadProgressDialog.showDialog();
            // onRefresh resets the page and requests all three lists, and the notifyDataSetChanged
            // after it rebinds the rows already shown.
            onRefresh();
            adapter.notifyDataSetChanged();
        }
        // Runs the visibility check again now that the view exists, so a page that is already
        // showing can refresh here instead.
        setUserVisibleHint(getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is tested before rootView is read, and Fragment reports visible only once
        // its view exists, so rootView is never read while null.
        if (isVisibleToUser && isVisible() && rootView.getVisibility()==View.VISIBLE){

            LogUtils.i("2" , "setUserVisibleHint");
            LoadProgressDialog.creatCustomDialog(getActivity(), "");
            LoadProgressDialog.showDialog();
            onRefresh();
        }
        // super runs last, so getUserVisibleHint() still returns the old value while the check
        // above runs.
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * Pull-to-refresh clears the load-more state and footers and returns to page "1". Through
     * refreshAll it also reloads the banners and recommendations.
     */
    @Override
    public void onRefresh() {
        isLoadingMore = false;
        if(articleParam!=null) {
            articleParam.setCurrent("1");
        }
        adapter.removeAllFooterView();
        refreshAll();
    }


    @Override
    public void onLoadMoreRequested() {
        isLoadingMore = true;
        // The page moves forward only while it is below maxPage. With current "1" and maxPage 3,
        // setCurrentAddSelf runs before the request. With current "3" and maxPage 3, page 3 is
        // requested again. parseInt requires current to hold a decimal integer.
        if (articleParam!=null&&Integer.parseInt(articleParam.getCurrent()) < maxPage) {

            articleParam.setCurrentAddSelf();
        }
        loadArticleList();

    }


    /**
     * Posts a ShowFailMessageRunnable carrying the result through MainActivity.ui.
     */
    final void onRequestResult(Result result) {
        ((MainActivity) getActivity()).ui(new ShowFailMessageRunnable(this, result));

    }

    /**
     * Ignores result and posts a NoOpRunnable.
     */
    final void onRefreshDone(Result result) {
        ((MainActivity) getActivity()).ui(new NoOpRunnable(this));

    }


    public void setmHomeInterface(RecyclerScrollInterface homeInterface) {
        this.homeInterface = homeInterface;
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
        // Returns the title first and then the text. Either one is null if it has not been
        // assigned.
        return new String[]{shareTitle, shareText};

    }

    @Override
    public String[] weibo() {
        // Without a bound article, only the weibo_recommend text is shared. Otherwise the share
        // holds shareText and the tapped article's HTML link.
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
     * Passes the four strings unchanged in a CollectGoodsTask under "TASK_ID_COLLECT".
     */
    public void collect(String collectCode , String collect , String articleId ,String  goodsId) {
        ((MainActivity) getActivity()).executeRequest(new CollectGoodsTask(this , "TASK_ID_COLLECT",
                0 , "" , collectCode ,collect ,articleId, goodsId));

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
     * Null until the first bindArticle runs.
     */
    private ArticleEntity currentArticle;


}
