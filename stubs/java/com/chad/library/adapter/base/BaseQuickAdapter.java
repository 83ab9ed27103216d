// Small replacement for BaseRecyclerViewAdapterHelper 1.x's BaseQuickAdapter, written for this app: one inflated layout per item bound by convert(), item clicks, an empty view and load-more requests.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int ALPHAIN = 0x00000001;

    private static final int ITEM_VIEW = 0;
    private static final int EMPTY_VIEW = 0x00000555;

    protected Context mContext;
    private int mLayoutResId;
    private List<T> mData;

    private int mAnimationType;
    private boolean mNextLoadEnable = false;
    private boolean mLoadingMoreEnable = false;
    private int pageSize = 1;
    private View mEmptyView;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    /** Binds item to the row's views. */
    protected abstract void convert(BaseViewHolder helper, T item);

    /**
     * The type is only kept here and items appear without animation, unlike BaseQuickAdapter,
     * which animates them.
     */
    public void openLoadAnimation(int animationType) {
        this.mAnimationType = animationType;
    }

    public void openLoadMore(boolean isLoadMore) {
        this.mNextLoadEnable = isLoadMore;
    }

    /**
     * Load-more is asked for only while the data holds at least pageSize items.
     */
    public void openLoadMore(int pageSize, boolean isLoadMore) {
        this.pageSize = pageSize;
        this.mNextLoadEnable = isLoadMore;
    }

    /** A view shown as the only row while the data is empty. */
    public void setEmptyView(View emptyView) {
        this.mEmptyView = emptyView;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        this.mRequestLoadMoreListener = requestLoadMoreListener;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    /** Replaces the data (the list itself is kept, not copied). */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        mLoadingMoreEnable = false;
        notifyDataSetChanged();
    }

    /**
     * Ends a load-more request. isNextLoad: whether a further page may be asked for.
     */
    public void notifyDataChangedAfterLoadMore(boolean isNextLoad) {
        mNextLoadEnable = isNextLoad;
        mLoadingMoreEnable = false;
        notifyDataSetChanged();
    }

    /**
     * Ends a load-more request, appending data. isNextLoad: whether a further page may be
     * asked for.
     */
    public void notifyDataChangedAfterLoadMore(List<T> data, boolean isNextLoad) {
        mData.addAll(data);
        notifyDataChangedAfterLoadMore(isNextLoad);
    }

    @Override
    public int getItemCount() {
        if (mData.isEmpty() && mEmptyView != null) {
            return 1;
        }
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mData.isEmpty() && mEmptyView != null) {
            return EMPTY_VIEW;
        }
        return ITEM_VIEW;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.mContext = parent.getContext();
        if (viewType == EMPTY_VIEW) {
            if (mEmptyView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mEmptyView.getParent()).removeView(mEmptyView);
            }
            return new BaseViewHolder(mEmptyView);
        }
        final BaseViewHolder holder = new BaseViewHolder(
                LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getLayoutPosition();
                if (onRecyclerViewItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onRecyclerViewItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder.getItemViewType() == EMPTY_VIEW) {
            return;
        }
        convert(holder, mData.get(position));
        // Load-more is asked for when the last item binds and no loading row is shown, unlike
        // BaseQuickAdapter, which adds a loading row and asks when that row binds.
        if (position == mData.size() - 1 && mNextLoadEnable && mRequestLoadMoreListener != null
                && !mLoadingMoreEnable && mData.size() >= pageSize) {
            mLoadingMoreEnable = true;
            mRequestLoadMoreListener.onLoadMoreRequested();
        }
    }
}
