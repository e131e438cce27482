// Stand-in for BaseQuickAdapter of the BaseRecyclerViewAdapterHelper library (1.x API), which no
// Maven registry serves. Written from this project's callers: one item layout bound through
// convert(), footer and empty views, paged load more and item clicks.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows: the data items, then a load row while more pages can be requested, then one row holding
 * the footer views. With no data and an empty view set, the empty view is the only row.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected static final String TAG = BaseQuickAdapter.class.getSimpleName();

    private static final int VIEW_TYPE_DATA = 0;
    private static final int VIEW_TYPE_LOADING = 0x00000222;
    private static final int VIEW_TYPE_FOOTER = 0x00000333;
    private static final int VIEW_TYPE_EMPTY = 0x00000555;

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;

    private boolean mNextLoadEnable = false;
    /**
     * True from a load-more request until notifyDataChangedAfterLoadMore answers it.
     */
    private boolean mLoadingMoreEnable = false;
    private int pageSize = -1;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    private LinearLayout mFooterLayout;
    private View mEmptyView;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        this.mRequestLoadMoreListener = requestLoadMoreListener;
    }

    public void openLoadMore(boolean isLoadMore) {
        this.mNextLoadEnable = isLoadMore;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * Takes the list itself; paging opens again when a load-more listener is set.
     */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mNextLoadEnable = true;
        }
        mLoadingMoreEnable = false;
        notifyDataSetChanged();
    }

    public void notifyDataChangedAfterLoadMore(List<T> data, boolean isNextLoad) {
        mData.addAll(data);
        notifyDataChangedAfterLoadMore(isNextLoad);
    }

    public void notifyDataChangedAfterLoadMore(boolean isNextLoad) {
        mNextLoadEnable = isNextLoad;
        mLoadingMoreEnable = false;
        notifyDataSetChanged();
    }

    public void remove(int position) {
        int countBefore = getItemCount();
        mData.remove(position);
        // The load row or the empty view may come or go with the item; then redraw everything.
        if (getItemCount() == countBefore - 1) {
            notifyItemRemoved(position);
        } else {
            notifyDataSetChanged();
        }
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        if (mFooterLayout != null && mFooterLayout.getChildCount() > 0) {
            mFooterLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    public void setEmptyView(View emptyView) {
        this.mEmptyView = emptyView;
    }

    private boolean isLoadMore() {
        return mNextLoadEnable && pageSize != -1 && mRequestLoadMoreListener != null && mData.size() >= pageSize;
    }

    private int getFooterCount() {
        return mFooterLayout != null && mFooterLayout.getChildCount() > 0 ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        if (mData.isEmpty() && mEmptyView != null) {
            return 1;
        }
        return mData.size() + (isLoadMore() ? 1 : 0) + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (mData.isEmpty() && mEmptyView != null) {
            return VIEW_TYPE_EMPTY;
        }
        // This stub has no header rows, so a position maps straight to a data index; the library
        // also supports header views and shifts data positions by their count.
        if (position < mData.size()) {
            return VIEW_TYPE_DATA;
        }
        if (position == mData.size() && isLoadMore()) {
            return VIEW_TYPE_LOADING;
        }
        return VIEW_TYPE_FOOTER;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        switch (viewType) {
            case VIEW_TYPE_LOADING:
                // This stub builds the load row as a plain text line with a fixed label; the
                // library inflates its load row from a loading layout of its own.
                TextView loadingView = new TextView(mContext);
                loadingView.setText("加载中...");
                loadingView.setGravity(Gravity.CENTER);
                int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
                loadingView.setPadding(0, padding, 0, padding);
                loadingView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new BaseViewHolder(mContext, loadingView);
            case VIEW_TYPE_FOOTER:
            case VIEW_TYPE_EMPTY:
                // A fresh box per holder; binding moves the footer or empty view into it.
                FrameLayout box = new FrameLayout(mContext);
                box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        viewType == VIEW_TYPE_EMPTY ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
                return new BaseViewHolder(mContext, box);
            default:
                View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
                return new BaseViewHolder(mContext, view);
        }
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_LOADING:
                // Once per page: the next request waits for notifyDataChangedAfterLoadMore.
                if (!mLoadingMoreEnable) {
                    mLoadingMoreEnable = true;
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
                break;
            case VIEW_TYPE_FOOTER:
                putInto((ViewGroup) holder.itemView, mFooterLayout);
                break;
            case VIEW_TYPE_EMPTY:
                putInto((ViewGroup) holder.itemView, mEmptyView);
                break;
            default:
                if (onRecyclerViewItemClickListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onRecyclerViewItemClickListener.onItemClick(v, holder.getLayoutPosition());
                        }
                    });
                }
                convert(holder, mData.get(position));
                break;
        }
    }

    private void putInto(ViewGroup box, View content) {
        if (content.getParent() != box) {
            if (content.getParent() != null) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            box.removeAllViews();
            box.addView(content);
        }
    }

    /**
     * In a grid the load, footer and empty rows take the whole width.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == VIEW_TYPE_DATA ? 1 : gridManager.getSpanCount();
                }
            });
        }
    }
}
