/*
 * Shows a paged list of combined article and goods entries with pull-to-refresh and load-more, and
 * acts as the ShareInterface that supplies share texts and the WeChat API. Becoming visible,
 * resuming, refreshing and reaching the end of the list all call loadData, which rebuilds param
 * and has MainActivity run a HouseArticleListTask. The callbacks onArticlesLoaded, onError,
 * onRequestFinished and onCollectResult each wrap their result in a runnable and post it through
 * MainActivity.ui. bindArticleItem and bindGoodsItem fill rows from the adapter's data by
 * position, and param's current page is reset to "1" by refresh and resume.
 */
package com.alrabex.smart.ui.fragment;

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
import com.alrabex.smart.adpters.HouseRecyclerAdapter;
import com.alrabex.smart.api.ecommerce.IEcommerceParam.getArticleAndProductParam;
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
import com.alrabex.smart.ui.share.ShareManager.ShareInterface;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.HelpUtils;
import com.alrabex.smart.utils.LogUtils;
import com.alrabex.smart.utils.SharedPreferencesUtil;
import com.alrabex.smart.utils.SpacesItemDecoration;
import com.alrabex.smart.views.LoadProgressDialog;

import java.util.List;

public class HouseFragment extends BaseFragment implements
		SwipeRefreshLayout.OnRefreshListener, HouseRecyclerAdapter.RequestLoadMoreListener, ShareInterface {
	private String TAG = "HouseFragment";
	SwipeRefreshLayout refreshLayout;
	private RecyclerView recyclerView;
	boolean loadingMore = false;
	/**
	 * The adapter is created with the field, so it exists before onViewCreated attaches it to the
	 * RecyclerView.
	 */
	HouseRecyclerAdapter adapter = new HouseFragmentAdapter(this);
	private View rootView;
	private ArticleEntity currentArticle;

	getArticleAndProductParam param;
	/**
	 * Upper bound checked by onLoadMoreRequested before the page is advanced; while it keeps its
	 * default of 0, the page never advances.
	 */
	int totalPages;

	private IWXAPI wxApi;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frament_house, null);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The IWXAPI is created and registered with the same app id each time the view is created,
		// and getApi hands it to the share code.
		wxApi = WXAPIFactory.createWXAPI(getActivity(),
                "YOUR_WECHAT_APP_ID", false);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");

		refreshLayout = (SwipeRefreshLayout) rootView
				.findViewById(R.id.refreshLayout);
		refreshLayout.setColorSchemeResources(R.color.color_gold);
		int startOffset = getResources().getDimensionPixelSize(
				R.dimen.swipe_refresh_start_offset);
		int endOffset = getResources().getDimensionPixelSize(
				R.dimen.swipe_refresh_end_offset);
		// With scale enabled, the refresh spinner moves between the start and end offsets read in
		// pixels from dimens.
		refreshLayout.setProgressViewOffset(true, startOffset, endOffset);
		refreshLayout.setOnRefreshListener(this);

		recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(
				getActivity());
		recyclerView.setLayoutManager(mLayoutManager);
		int itemDecorationOffset = getResources().getDimensionPixelSize(
                R.dimen.spacing_item);
		recyclerView.addItemDecoration(new SpacesItemDecoration(
				itemDecorationOffset, 1));
		recyclerView.setAdapter(adapter);

		// 加载更多的时候
		adapter.setOnLoadMoreListener(this);

		recyclerView.addOnScrollListener(new HouseScrollListener(this));
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Loads only when all three conditions hold: the fragment is visible to the user,
		// isVisible() is true, and the root view is VISIBLE. The progress dialog is created and
		// shown before the request starts.
		if (isVisibleToUser && isVisible() &&  rootView.getVisibility() == View.VISIBLE) {
			LogUtils.i("2", "setUserVisibleHint22");
			LoadProgressDialog.creatCustomDialog(getActivity(), "");
			LoadProgressDialog.showDialog();
			loadData();
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onResume() {
		super.onResume();
        // Resuming starts over from page 1 with loadingMore false and no footer, so a list left
        // partway through paging reloads its first page.
        loadingMore = false;
        if (param != null) {
            param.setCurrent("1");
        }
		adapter.removeAllFooterView();
		// The two root-view visibility checks exclude each other. This branch loads when the root
		// view is not VISIBLE, and the setUserVisibleHint call below loads when it is, so
		// one resume does not fetch twice.
		if (getUserVisibleHint() && rootView.getVisibility() != View.VISIBLE) {
			LogUtils.i("2", "onResume22");
			LoadProgressDialog.creatCustomDialog(getActivity(), "");
			LoadProgressDialog.showDialog();
			loadData();
		}
		// Re-runs the visibility check with the current hint, so the case where the root view is
		// VISIBLE also loads on resume.
		setUserVisibleHint(getUserVisibleHint());
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh applies the same reset as resume, then loads without the progress
		// dialog, since the refresh spinner is already showing.
		loadingMore = false;
        if (param != null) {
            param.setCurrent("1");
        }
		adapter.removeAllFooterView();
		loadData();
	}

	@Override
	public void onLoadMoreRequested() {
		loadingMore = true;

		// Example: with current "2" and totalPages 3, setCurrentAddSelf is called; at "3" the page
		// is left as is and loadData fetches page 3 again. current must be numeric text for
		// parseInt.
		if (param != null && Integer.parseInt(param.getCurrent()) < totalPages) {
            param.setCurrentAddSelf();
        }
		loadData();

	}

	RecyclerScrollInterface homeInterface;

	public void setmHomeInterface(RecyclerScrollInterface homeInterface) {
		this.homeInterface = homeInterface;
	}

	/**
	 * @describe 加载数据
	 */
	private void loadData() {
		// Every call builds a fresh param for the stored user id, keeping the current page.
		// getActivity() must be a MainActivity, or the cast throws ClassCastException.
		param = new getArticleAndProductParam(SharedPreferencesUtil
				.getUserId(getActivity()), param == null ? "1" : param.getCurrent(),
                "10", "1", "");
		((MainActivity) getActivity()).executeRequest(new HouseArticleListTask(
                this, "TASK_ID_HOUSE_LIST", 0, ""));
	}

	/**
	 * Like every callback here, this assumes getActivity() is a non-null MainActivity.
	 */
	void onArticlesLoaded(QueryResult<ArticleAndProductEntity> result) {
		((MainActivity) getActivity()).ui(new HouseLoadResultRunnable(this, result));
	}

	/**
	 * Failures are posted the same way, wrapped in HouseLoadFailRunnable.
	 */
	void onError(final Result result) {
		((MainActivity) getActivity()).ui(new HouseLoadFailRunnable(this, result));
	}

	void bindArticleItem(final BaseViewHolder holder, int position) {
		// currentArticle ends up as the last article bound; weibo() shares the link of the tapped
		// article that the share panel holds.
		final ArticleEntity sceneArticleDto = ((ArticleAndProductEntity) adapter.getData().get(position))
				.getSceneArticleDto();
		currentArticle = ((ArticleAndProductEntity) adapter.getData().get(position)).getSceneArticleDto();
		HelpUtils.setImageViewMathParentBig(getActivity(),
                (ImageView) holder.getView(R.id.iv_image));
		GlideUtil.setImageWithUrlBig(getActivity(),
                (ImageView) holder.getView(R.id.iv_image),
				sceneArticleDto.getArticleImgUrl());

		holder.setText(R.id.tv_content, sceneArticleDto.getArticleName());
		holder.setText(R.id.tv_article_recommend,
				sceneArticleDto.getArticleAuthorName() + " 推荐");
		holder.setText(R.id.tv_des, sceneArticleDto.getArticleDetail());
		holder.setText(R.id.tv_collection_count,
				sceneArticleDto.getCollectionCount());

		// isCheckArticle is reset from the server's isCollection flag on every bind; only "Y"
		// counts as collected, and anything else, including null, counts as uncollected.
		if (TextUtils.equals(sceneArticleDto.getIsCollection(), "Y")) {
			sceneArticleDto.isCheckArticle = true;
			holder.setImageResource(R.id.ivCollection, R.drawable.icon_collect_h);
		} else {
			sceneArticleDto.isCheckArticle = false;
			holder.setImageResource(R.id.ivCollection, R.drawable.icon_collect_n);
		}

		// Each bind attaches new listeners that capture this entity and holder, so a recycled
		// holder acts on the article it now shows.
		holder.setOnClickListener(R.id.ivCollection,
				new HouseArticleCollectClickListener(this, sceneArticleDto, holder));

		holder.setOnClickListener(R.id.tv_article_share,
				new HouseArticleShareClickListener(this, sceneArticleDto));

		holder.setOnClickListener(R.id.rl_article_item,
				new HouseArticleDetailClickListener(this, sceneArticleDto));

	}

	/**
	 * Each goods row gets a new horizontal LinearLayoutManager and a new HouseCommodityAdapter
	 * over that entry's goods list, so the nested list is rebuilt on every bind.
	 */
	void bindGoodsItem(RecyclerViewHolder holder, int position) {
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
		mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		holder.mRecyclerView.setLayoutManager(mLayoutManager);
		final List<CommodityHomeEntity> goodsDtos = ((ArticleAndProductEntity) adapter.getData().get(position))
				.getGoodsDtos();
		BaseQuickAdapter<CommodityHomeEntity> ghddAdapter = new HouseCommodityAdapter(this,
                R.layout.home_commoditylayout, goodsDtos);
		holder.mRecyclerView.setAdapter(ghddAdapter);
		// The click listener receives the same goodsDtos list, so tap positions map to the goods
		// shown.
		ghddAdapter
				.setOnRecyclerViewItemClickListener(new HouseCommodityItemClickListener(this, goodsDtos));

	}

	/**
	 * @describe 请求结束
	 */
	final void onRequestFinished(final Result result) {
		((MainActivity) getActivity()).ui(new HouseEmptyRunnable(this));
	}

	/**
	 * Collect results are posted through MainActivity.ui wrapped in HouseFailRunnable.
	 */
	final void onCollectResult(final Result result) {
		((MainActivity) getActivity()).ui(new HouseFailRunnable(this, result));
	}

	@Override
	public String buildTransaction(final String type) {
		// A type of "webpage" gives "webpage" followed by the current millisecond count; a null
		// type gives the count alone.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type
				+ System.currentTimeMillis();
	}

	/**
	 * Passes the type, action and both ids unchanged into a HouseCollectTask that MainActivity
	 * runs under TASK_ID_COLLECT.
	 */
	public void collect(String articleOrGoods, String collectionAction,
						String goodId, String articleId) {
		((MainActivity) getActivity()).executeRequest(new HouseCollectTask(this,
				"TASK_ID_COLLECT", 0, "", articleOrGoods,
				collectionAction, goodId, articleId));
	}

	@Override
	public void qq() {
		success("分享QQ成功");
	}

	@Override
	public String[] wechat() {
		// Returns shareTitle and shareContent as they stand; either may be null if nothing has
		// filled it.
		return new String[]{shareTitle,shareContent};
	}

	@Override
	public String[] weibo() {
		// With no article bound yet, returns a one-element array holding the app name from
		// getString; otherwise returns shareContent and the URL held by shareManager.
		if(currentArticle == null){
			return new String[]{getString(R.string.app_name, R.string.app_name)};
		}
		return new String[]{shareContent,shareManager.getShareURL()};
	}

	@Override
	public IWXAPI getApi() {
		return wxApi;
	}

	ShareManager shareManager;
	String shareTitle;
	String shareContent;

}
