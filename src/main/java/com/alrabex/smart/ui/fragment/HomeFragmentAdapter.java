/*
 * Supplies the home screen's sectioned RecyclerView. The getters report one header, one banner
 * pager and one recommend block to HomeRecyclerAdapter. Each create hook inflates a layout for its
 * section, and every content section's binding is delegated to HomeFragment. Binding the banner
 * also stores its holder in fragment.bannerHolder and starts the auto-scroll messages that
 * BannerAutoScrollHandler reads through that holder. Sections one and three share item_commodity,
 * two uses item_commodity_small, and four uses item_article.
 */
package com.alrabex.smart.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alrabex.smart.R;
import com.alrabex.smart.adpters.HomeRecyclerAdapter;
import com.alrabex.smart.holder.RecyclerViewHolder;
import com.alrabex.smart.holder.ViewPagerHolder;

class HomeFragmentAdapter extends HomeRecyclerAdapter {
  final HomeFragment fragment;

  HomeFragmentAdapter(HomeFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override public int getHeadViewCount() {
    return 1;
  }

  @Override public int getViewpagerCount() {
    return 1;
  }

  @Override public int getRecommendCount() {
    return 1;
  }

  @Override public void onBindViewPagerViewHolder(ViewPagerHolder holder, int position) {

    // The holder is stored before the delayed message is posted, because BannerAutoScrollHandler
    // dereferences fragment.bannerHolder when that message is handled.
    fragment.bannerHolder = holder;
    holder.mBannerView.setInitHeight();
    // Redraws the banner from whatever fragment.bannerResult holds now, so an update from
    // ApplyBannerRunnable appears when its notifyDataSetChanged rebinds this holder.
    holder.mBannerView.refreshBannerView(fragment.bannerResult);
    // The message's what value is the pager's current index. One message is posted every time this
    // holder binds, and the handler advances the page 3000 ms later.
    fragment.handler.sendEmptyMessageDelayed(
        holder.mBannerView.getmBannerViewPager().getCurrentItem(),
        3000L);
    holder.mBannerView.setOnItemUrlListener(fragment.bannerUrlListener);
  }

  /**
   * The header and footer carry no data, so their bind hooks are empty.
   */
  @Override public void onBindHeaderViewHolder(BaseViewHolder holder, int position) {

  }

  @Override public void onBindRecyclerFootViewHolder(BaseViewHolder holder, int position) {

  }

  @Override public void onBindRecyclerOneViewHolder(RecyclerViewHolder holder, int position) {
    fragment.bindRecommendList(holder, position);
  }

  @Override public void onBindRecyclerTwoViewHolder(BaseViewHolder holder, int position) {

    fragment.bindArticle(holder, position);
  }

  @Override public void onBindRecyclerThreeViewHolder(RecyclerViewHolder holder, int position) {
    fragment.bindGoodsList(holder, position);
  }

  @Override
  public void onBindRecyclerFourViewHolder(RecyclerViewHolder holder, int position) {

    fragment.bindArticleCard(holder, position);
  }

  @Override public void onBindRecyclerLoadViewHolder(BaseViewHolder holder, int position) {
    // Reaching the load row hands its holder to addLoadMore on fragment.adapter.
    fragment.adapter.addLoadMore(holder);
  }

  @Override public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
    // Inflating with a null parent drops the root's XML layout params. For this reason, the footer
    // and load rows set width, height and centring on their inner rl_essence layout in code.
    View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_empty, null);
    BaseViewHolder holder = new BaseViewHolder(fragment.getActivity(), view);
    return holder;
  }

  @Override public BaseViewHolder onCreateRecyclerFootViewHolder(ViewGroup parent,
      int viewType) {
    View view =
        LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_essence_mark, null);
    RelativeLayout mRelativelayout = (RelativeLayout) view.findViewById(R.id.rl_essence);
    // Width fills the row, height wraps the content, and the block is centred horizontally in its
    // parent.
    RelativeLayout.LayoutParams mParams =
        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
    mParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    mRelativelayout.setLayoutParams(mParams);
    BaseViewHolder holder = new BaseViewHolder(fragment.getActivity(), view);
    return holder;
  }

  @Override public BaseViewHolder onCreateRecyclerLoadViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_pull_to_load, null);
    // The load layout uses the same rl_essence id, so it gets the same full-width, centred params
    // as the footer.
    RelativeLayout mRelativelayout = (RelativeLayout) view.findViewById(R.id.rl_essence);
    RelativeLayout.LayoutParams mParams =
        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
    mParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    mRelativelayout.setLayoutParams(mParams);
    BaseViewHolder holder = new BaseViewHolder(fragment.getActivity(), view);
    return holder;
  }

  @Override
  public ViewPagerHolder onCreateViewPagerViewHolder(ViewGroup parent, int viewType) {
    View viewPagerView =
        LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_viewpager, null);
    ViewPagerHolder holder = new ViewPagerHolder(viewPagerView);
    return holder;
  }

  @Override public RecyclerViewHolder onCreateRecyclerOneViewHolder(ViewGroup parent,
      int viewType) {
    View view =
        LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_commodity, null);
    RecyclerViewHolder holder = new RecyclerViewHolder(fragment.getActivity(), view);
    return holder;
  }

  @Override public BaseViewHolder onCreateRecyclerTwoViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_commodity_small, null);
    BaseViewHolder holder = new BaseViewHolder(fragment.getActivity(), view);
    return holder;
  }

  @Override
  public RecyclerViewHolder onCreateRecyclerThreeViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_commodity, null);
    RecyclerViewHolder holder = new RecyclerViewHolder(fragment.getActivity(), view);
    return holder;
  }

  @Override
  public RecyclerViewHolder onCreateRecyclerFourViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_article, null);
    RecyclerViewHolder holder = new RecyclerViewHolder(fragment.getActivity(), view);
    return holder;
  }
}
