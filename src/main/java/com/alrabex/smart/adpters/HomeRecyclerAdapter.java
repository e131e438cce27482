/*
 * Abstract RecyclerView adapter for a scrolling list with a fixed top: a header at position 0, a
 * pager row at 1 and a single row at 2. After that come article-and-product entries in one of
 * three layouts picked by show type, and optionally one trailing loading row or end row.
 * getItemViewType maps positions to type codes, getItemCount adds up the same parts, and
 * onCreateViewHolder and onBindViewHolder pass each type to the matching abstract hook. The paging
 * flags are shared by these methods: openLoadMore and setOnLoadMoreListener enable paging,
 * addLoadMore fires the listener once, and notifyDataChangedAfterLoadMore ends the load and
 * refreshes the list.
 */
package com.alrabex.smart.adpters;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alrabex.smart.entity.ArticleAndProductEntity;
import com.alrabex.smart.holder.RecyclerViewHolder;
import com.alrabex.smart.holder.ViewPagerHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class HomeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LinearLayout mFooterLayout;
    /**
     * Type codes returned by getItemViewType. The switches in onCreateViewHolder and
     * onBindViewHolder use the same numbers as literals, so a change here must be repeated there.
     */
    private int headerType = 0;
    private int viewPagerType = 1;
    private int oneType = 2;
    private int twoType = 3;
    private int threeType = 4;
    private int fourType = 5;
    private int loadType = 6;
    private int footType = 7;
    /**
     * Starts empty. setData and setNewData keep the caller's list reference, so
     * notifyDataChangedAfterLoadMore appends into that list.
     */
    private List<ArticleAndProductEntity> data = new ArrayList();
    /**
     * Chooses between the loading row and the end row, and gates whether either can appear.
     */
    private boolean hasMore = false;
    /**
     * Guards against firing the listener twice; it is set in addLoadMore and cleared by
     * notifyDataChangedAfterLoadMore and setNewData.
     */
    private boolean loadingMore = false;
    /**
     * While -1, neither trailing row is counted; openLoadMore sets a real value.
     */
    private int pageSize = -1;
    private int reservedCount = -1;
    /**
     * Holds the footer container after removeAllFooterView clears mFooterLayout, so addFooterView
     * can reuse it.
     */
    private LinearLayout cachedFooterLayout = null;
    private RequestLoadMoreListener requestLoadMoreListener;

    /**
     * 上拉加载更多
     */
    public interface RequestLoadMoreListener {
        /**
         * Fired by addLoadMore when paging conditions hold and no load is running.
         */
        void onLoadMoreRequested();
    }

    /**
     * 是否上拉加载
     *
     * @return
     */
    private boolean canAutoLoadMore() {
        // Example: pageSize 20, 20 entries, hasMore true and a listener set gives true. With 15
        // entries it gives false, so a first page shorter than pageSize shows no loading row.
        return hasMore &&
                pageSize != -1 &&
                requestLoadMoreListener != null &&
                data.size() >= pageSize;
    }

    /***
     * 是否没有更多了
     *
     * @return
     */
    private boolean shouldShowLoadEnd() {
        // Mirrors canAutoLoadMore with hasMore negated, so the loading row and the end row are
        // never both counted.
        return !hasMore &&
                pageSize != -1 &&
                requestLoadMoreListener != null &&
                data.size() >= pageSize;
    }

    /**
     * 添加底部View
     *
     * @param headerView
     */
    public void addFooterView(View headerView) {
        // Appends at the end of the footer container.
        addFooterView(headerView, -1);
    }

    /**
     * 添加底部View
     *
     * @param headerView
     * @param index
     */
    public void addFooterView(View headerView, int index) {
        // Adding a footer switches paging off, so a counted trailing row becomes the end row.
        hasMore = false;
        if (mFooterLayout == null) {
            if (cachedFooterLayout == null) {
                // Created once from the first footer view's context as a vertical, full-width,
                // wrap-height container and stored in cachedFooterLayout.
                mFooterLayout = new LinearLayout(headerView.getContext());
                mFooterLayout.setOrientation(LinearLayout.VERTICAL);
                mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                cachedFooterLayout = mFooterLayout;
            } else {
                mFooterLayout = cachedFooterLayout;
            }
        }
        int childCount = mFooterLayout.getChildCount();
        // An index at or beyond the child count becomes -1, meaning append, so an oversized index
        // cannot make addView throw.
        if (index >= childCount) {
            index = -1;
        }
        mFooterLayout.addView(headerView, index);
        notifyDataSetChanged();
    }

    /**
     * 加载更多
     *
     * @param viewHolder
     */
    public void addLoadMore(RecyclerView.ViewHolder viewHolder) {
        // Because loadingMore stays true until notifyDataChangedAfterLoadMore, later calls do
        // nothing while a page is loading.
        if (canAutoLoadMore() && !loadingMore) {
            loadingMore = true;
            requestLoadMoreListener.onLoadMoreRequested();
        }
    }

    public List<ArticleAndProductEntity> getData() {
        return data;
    }

    public int getFooterLayoutCount() {
        // Only the end row is counted here; the loading row is added directly in getItemCount.
        return shouldShowLoadEnd() ? 1 : 0;
    }

    public abstract int getHeadViewCount();

    @Override
    public int getItemCount() {
        // Example: 1 header, 1 pager, 1 recommend row, 10 entries and an active loading row gives
        // 1 + 1 + 1 + 10 + 1 + 0 = 14 rows.
        return getHeadViewCount() + getViewpagerCount() + getRecommendCount() + data.size() + (canAutoLoadMore() ? 1 : 0) + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // Positions 0, 1 and 2 are fixed to header, pager and the oneType row whatever the three
        // count methods return, so entries always begin at position 3.
        if (position == 0) {
            type = headerType;
        } else if (position == 1) {
            type = viewPagerType;
        } else if (position == 2) {
            type = oneType;
        } else if (position == getItemCount() - 1 && (canAutoLoadMore() || shouldShowLoadEnd())) {
            // Only the last position can be a trailing row, and only when one is counted. In the
            // 14-row example, position 13 with hasMore true gets loadType.
            type = hasMore ? loadType : footType;
        } else {
            // Position 3 reads entry 0.
            ArticleAndProductEntity article = data.get(position - 3);
            String str = article.getSceneArticleDto().getShowType();
            // Show type "0" gives twoType, "1" gives threeType and "2" gives fourType. Null or any
            // other value falls back to twoType, since TextUtils.equals accepts null.
            if (TextUtils.equals(str, "0")) {
                type = twoType;
            } else if (TextUtils.equals(str, "1")) {
                type = threeType;
            } else if (TextUtils.equals(str, "2")) {
                type = fourType;
            } else {
                type = twoType;
            }
        }
        return type;
    }

    public abstract int getRecommendCount();

    public abstract int getViewpagerCount();

    /**
     * 加载更多
     *
     * @param data
     * @param hasMore
     */
    public void notifyDataChangedAfterLoadMore(List<ArticleAndProductEntity> data, boolean hasMore) {
        this.data.addAll(data);
        notifyDataChangedAfterLoadMore(hasMore);
    }

    /**
     * 加载更多
     *
     * @param hasMore
     */
    public void notifyDataChangedAfterLoadMore(boolean hasMore) {
        this.hasMore = hasMore;
        this.loadingMore = false;
        notifyDataSetChanged();
    }

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int position);

    public abstract void onBindRecyclerFootViewHolder(BaseViewHolder holder, int position);

    public abstract void onBindRecyclerFourViewHolder(RecyclerViewHolder holder, int position);

    public abstract void onBindRecyclerLoadViewHolder(BaseViewHolder holder, int position);

    public abstract void onBindRecyclerOneViewHolder(RecyclerViewHolder holder, int position);

    public abstract void onBindRecyclerThreeViewHolder(RecyclerViewHolder holder, int position);

    public abstract void onBindRecyclerTwoViewHolder(BaseViewHolder holder, int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder is cast to the class that onCreateViewHolder created for this type, so the
        // two switches must agree.
        int itemType = getItemViewType(position);
        int relativePos = getHeadViewCount();
        // Entry rows and the loading row subtract all three leading counts; with each count at 1,
        // position 3 binds entry index 0.
        int relativePos1 = getViewpagerCount();
        int relativePos2 = getRecommendCount();
        switch (itemType) {
            case 0:// 头部
                onBindHeaderViewHolder((BaseViewHolder) holder, position - relativePos);
                break;
            case 1: // viewPager
                onBindViewPagerViewHolder((ViewPagerHolder) holder, position - relativePos - relativePos1);
                break;
            case 2:
                onBindRecyclerOneViewHolder((RecyclerViewHolder) holder, position - relativePos - relativePos1 - relativePos2);
                break;
            case 3:
                onBindRecyclerTwoViewHolder((BaseViewHolder) holder, position - relativePos - relativePos1 - relativePos2);
                break;
            case 4:
                onBindRecyclerThreeViewHolder((RecyclerViewHolder) holder, position - relativePos - relativePos1 - relativePos2);
                break;
            case 5:
                onBindRecyclerFourViewHolder((RecyclerViewHolder) holder, position - relativePos - relativePos1 - relativePos2);
                break;
            case 6: // 加载更多
                onBindRecyclerLoadViewHolder((BaseViewHolder) holder, position - relativePos - relativePos1 - relativePos2);
                break;
        }
    }

    public abstract void onBindViewPagerViewHolder(ViewPagerHolder holder, int position);

    public abstract BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract BaseViewHolder onCreateRecyclerFootViewHolder(ViewGroup parent, int viewType);

    public abstract RecyclerViewHolder onCreateRecyclerFourViewHolder(ViewGroup parent, int viewType);

    public abstract BaseViewHolder onCreateRecyclerLoadViewHolder(ViewGroup parent, int viewType);

    public abstract RecyclerViewHolder onCreateRecyclerOneViewHolder(ViewGroup parent, int viewType);

    public abstract RecyclerViewHolder onCreateRecyclerThreeViewHolder(ViewGroup parent, int viewType);

    public abstract BaseViewHolder onCreateRecyclerTwoViewHolder(ViewGroup parent, int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type that getItemViewType can return, 0 through 7, has a case here.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0://头部
                viewHolder = onCreateHeaderViewHolder(parent, viewType);
                break;
            case 1: // viewPager
                viewHolder = onCreateViewPagerViewHolder(parent, viewType);
                break;
            case 2:
                viewHolder = onCreateRecyclerOneViewHolder(parent, viewType);
                break;
            case 3:
                viewHolder = onCreateRecyclerTwoViewHolder(parent, viewType);
                break;
            case 4:
                viewHolder = onCreateRecyclerThreeViewHolder(parent, viewType);
                break;
            case 5:
                viewHolder = onCreateRecyclerFourViewHolder(parent, viewType);
                break;
            case (6)://加载更多
                viewHolder = onCreateRecyclerLoadViewHolder(parent, viewType);
                break;
            case 7: // 脚布局
                viewHolder = onCreateRecyclerFootViewHolder(parent, viewType);
                break;
        }
        return viewHolder;
    }

    public abstract ViewPagerHolder onCreateViewPagerViewHolder(ViewGroup parent, int viewType);

    /**
     * 开启加载更多
     *
     * @param pageSize
     * @param hasMore
     */
    public void openLoadMore(int pageSize, boolean hasMore) {
        // Must be called with a real page size before either trailing row can appear. setNewData
        // later sets hasMore to true when a listener exists.
        this.pageSize = pageSize; // 设置加载的条数
        this.hasMore = hasMore;
    }

    /**
     * 删除FooterView
     */
    public void removeAllFooterView() {
        // Clears the footer's children but leaves the container in cachedFooterLayout for the next
        // addFooterView.
        if (mFooterLayout != null) {
            mFooterLayout.removeAllViews();
            mFooterLayout = null;
        }
    }

    public void setData(List<ArticleAndProductEntity> data) {
        // Swaps the list without a change notification and leaves the paging flags as they are;
        // the caller must refresh the RecyclerView.
        this.data = data;
    }

    /**
     * 设置数据
     *
     * @param data
     */
    public void setNewData(List<ArticleAndProductEntity> data) {
        this.data = data;
        // Drops any pending load and, with a listener set, assumes another page may follow.
        // Nothing is notified here.
        loadingMore = false;
        if (requestLoadMoreListener != null) {
            hasMore = true;
        }
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        // Both trailing-row checks require a listener, so paging stays off until this is called
        // with a non-null value.
        this.requestLoadMoreListener = requestLoadMoreListener;
    }
}
