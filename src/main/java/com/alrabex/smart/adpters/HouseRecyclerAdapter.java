/*
 * Abstract RecyclerView adapter that lists one header row, then article-and-product entries in two
 * layouts chosen by show type, then optionally a trailing loading row or end row. Subclasses
 * create and bind every holder. getItemViewType and getItemCount work from the same layout, and
 * onCreateViewHolder and onBindViewHolder pass each type code to its abstract hook. The fields
 * hasMore, loadingMore, pageSize and the listener control paging: openLoadMore and
 * setOnLoadMoreListener turn it on, addLoadMore requests the next page once, and
 * notifyDataChangedAfterLoadMore records the result and refreshes.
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

import java.util.ArrayList;
import java.util.List;

public abstract class HouseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LinearLayout mFooterLayout;
    /**
     * Type codes from getItemViewType. The same numbers appear as literals in the
     * onCreateViewHolder and onBindViewHolder switches and must be kept in step.
     */
    private int headerType = 0;
    private int oneType = 1;
    private int twoType = 2;
    private int loadType = 6;
    private int footType = 7;
    /**
     * Initially empty. setData and setNewData store the given list reference, so appends in
     * notifyDataChangedAfterLoadMore change the caller's list.
     */
    private List<ArticleAndProductEntity> data = new ArrayList();
    /**
     * Whether another page is expected; it selects loading row versus end row.
     */
    private boolean hasMore = false;
    /**
     * True from the listener call until notifyDataChangedAfterLoadMore or setNewData, so one
     * request at a time.
     */
    private boolean loadingMore = false;
    /**
     * -1 disables both trailing rows until openLoadMore supplies a size.
     */
    private int pageSize = -1;
    private int reservedCount = -1;
    /**
     * Survives removeAllFooterView so a later addFooterView reuses the same container.
     */
    private LinearLayout cachedFooterLayout = null;
    private RequestLoadMoreListener requestLoadMoreListener;

    /**
     * 上拉加载更多
     */
    public interface RequestLoadMoreListener {
        /**
         * Invoked by addLoadMore when paging is allowed and no load is running.
         */
        void onLoadMoreRequested();
    }

    /**
     * 是否上拉加载
     *
     * @return
     */
    private boolean canAutoLoadMore() {
        // Example: pageSize 10 with 10 entries, hasMore true and a listener set gives true and one
        // extra row. With 4 entries it gives false, so a short list shows no loading row.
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
        // Identical to canAutoLoadMore apart from requiring hasMore false, so the two trailing
        // rows exclude each other.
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
        // Appends after existing footer children.
        addFooterView(headerView, -1);
    }

    /**
     * 添加底部View
     *
     * @param headerView
     * @param index
     */
    public void addFooterView(View headerView, int index) {
        // Any footer turns paging off, so a counted trailing row becomes the end row.
        hasMore = false;
        if (mFooterLayout == null) {
            if (cachedFooterLayout == null) {
                // Made once from the footer view's context as a vertical, full-width, wrap-height
                // container and cached for reuse.
                mFooterLayout = new LinearLayout(headerView.getContext());
                mFooterLayout.setOrientation(LinearLayout.VERTICAL);
                mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                cachedFooterLayout = mFooterLayout;
            } else {
                mFooterLayout = cachedFooterLayout;
            }
        }
        int childCount = mFooterLayout.getChildCount();
        // An index at or past the child count becomes -1, which addView treats as append, so an
        // out-of-range index does not throw.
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
        // The loadingMore check keeps repeated calls from firing the listener again until
        // notifyDataChangedAfterLoadMore clears it.
        if (canAutoLoadMore() && !loadingMore) {
            loadingMore = true;
            requestLoadMoreListener.onLoadMoreRequested();
        }
    }

    public List<ArticleAndProductEntity> getData() {
        return data;
    }

    public int getFooterLayoutCount() {
        // Counts the end row only; getItemCount adds the loading row separately.
        return shouldShowLoadEnd() ? 1 : 0;
    }

    public abstract int getHeadViewCount();

    @Override
    public int getItemCount() {
        // Example: 1 header, 10 entries, paging active with pageSize 10 gives 1 + 10 + 1 + 0 = 12.
        return getHeadViewCount() + data.size() + (canAutoLoadMore() ? 1 : 0) + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // Position 0 is always the header, so entry n sits at position n + 1 whatever
        // getHeadViewCount returns.
        if (position == 0) {
            type = headerType;
        } else if (position == getItemCount() - 1 && (canAutoLoadMore() || shouldShowLoadEnd())) {
            // Reached only for the last position when a trailing row is counted. In the 12-row
            // example, position 11 gets loadType while hasMore is true and footType otherwise.
            type = hasMore ? loadType : footType;
        } else {
            // Position 1 reads entry 0.
            ArticleAndProductEntity article = data.get(position - 1);
            String str = article.getSceneArticleDto().getShowType();
            // "1" selects the second layout. "0", null and any other show type use the first,
            // since TextUtils.equals tolerates null.
            if (TextUtils.equals(str, "0")) {
                type = oneType;
            } else if (TextUtils.equals(str, "1")) {
                type = twoType;
            } else {
                type = oneType;
            }
        }
        return type;
    }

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

    public abstract void onBindRecyclerLoadViewHolder(BaseViewHolder holder, int position);

    public abstract void onBindRecyclerOneViewHolder(BaseViewHolder holder, int position);

    public abstract void onBindRecyclerTwoViewHolder(RecyclerViewHolder holder, int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder is cast to the class onCreateViewHolder built for this type.
        int itemType = getItemViewType(position);
        // Entry rows pass position minus the header count; with one header, position 1 becomes
        // entry 0.
        int relativePos = getHeadViewCount();
        switch (itemType) {
            case 0:// 头部
                onBindHeaderViewHolder((BaseViewHolder) holder, position - relativePos);
                break;
            case 1:
                onBindRecyclerOneViewHolder((BaseViewHolder) holder, position - relativePos);
                break;
            case 2:
                onBindRecyclerTwoViewHolder((RecyclerViewHolder) holder, position - relativePos);
                break;
            case 6: // 加载更多
                onBindRecyclerLoadViewHolder((BaseViewHolder) holder, position - relativePos);
                break;

        }
    }

    public abstract BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract BaseViewHolder onCreateRecyclerFootViewHolder(ViewGroup parent, int viewType);

    public abstract BaseViewHolder onCreateRecyclerLoadViewHolder(ViewGroup parent, int viewType);

    public abstract BaseViewHolder onCreateRecyclerOneViewHolder(ViewGroup parent, int viewType);

    public abstract RecyclerViewHolder onCreateRecyclerTwoViewHolder(ViewGroup parent, int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type code getItemViewType can produce has a case here.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0://头部
                viewHolder = onCreateHeaderViewHolder(parent, viewType);
                break;
            case 1:
                viewHolder = onCreateRecyclerOneViewHolder(parent, viewType);
                break;
            case 2:
                viewHolder = onCreateRecyclerTwoViewHolder(parent, viewType);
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

    /**
     * 开启加载更多
     *
     * @param pageSize
     * @param hasMore
     */
    public void openLoadMore(int pageSize, boolean hasMore) {
        // Call with a real page size before expecting trailing rows. The hasMore set here is
        // replaced by setNewData when a listener exists.
        this.pageSize = pageSize; // 设置加载的条数
        this.hasMore = hasMore;
    }

    /**
     * 删除FooterView
     */
    public void removeAllFooterView() {
        // Empties the footer but keeps the container in cachedFooterLayout.
        if (mFooterLayout != null) {
            mFooterLayout.removeAllViews();
            mFooterLayout = null;
        }
    }

    public void setData(List<ArticleAndProductEntity> data) {
        // Replaces the list with no change notification and no change to the paging flags; the
        // caller must refresh.
        this.data = data;
    }

    /**
     * 设置数据
     *
     * @param data
     */
    public void setNewData(List<ArticleAndProductEntity> data) {
        this.data = data;
        // Resets the pending-load flag and, if a listener exists, assumes more pages. No
        // notification is sent.
        loadingMore = false;
        if (requestLoadMoreListener != null) {
            hasMore = true;
        }
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        // Both trailing-row checks need a listener, so paging is off until one is set.
        this.requestLoadMoreListener = requestLoadMoreListener;
    }
}
