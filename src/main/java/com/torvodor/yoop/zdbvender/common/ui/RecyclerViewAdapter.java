package com.torvodor.yoop.zdbvender.common.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps a list adapter and adds a load-more row at its end. When that row comes into view the
 * listener is asked for the next page once; showLoadComplete allows the next request,
 * disableLoadMore removes the row (the end of the list). Both show the rows the caller added.
 */
public class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int LOAD_MORE = Integer.MAX_VALUE - 1;

    public interface OnLoadMoreListener {
        boolean onLoadMoreRequested();

        boolean onReloadRequested();
    }

    private final RecyclerView.Adapter inner;
    private View loadMoreView;
    private OnLoadMoreListener listener;
    private boolean enabled = true;
    private boolean loading;

    public RecyclerViewAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            // Item and range events are passed on whole too: an insert into or removal from an
            // empty list also adds or removes the load-more row.
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void setLoadMoreView(RecyclerView recyclerView, int layoutRes) {
        loadMoreView = LayoutInflater.from(recyclerView.getContext()).inflate(layoutRes, recyclerView, false);
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    public void showLoadComplete() {
        loading = false;
        enabled = true;
        notifyDataSetChanged();
    }

    public void disableLoadMore() {
        loading = false;
        enabled = false;
        notifyDataSetChanged();
    }

    private boolean hasFooter() {
        return enabled && loadMoreView != null && inner.getItemCount() > 0;
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == inner.getItemCount() ? LOAD_MORE : inner.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LOAD_MORE) {
            if (loadMoreView.getParent() instanceof ViewGroup) {
                ((ViewGroup) loadMoreView.getParent()).removeView(loadMoreView);
            }
            return new RecyclerView.ViewHolder(loadMoreView) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == inner.getItemCount()) {
            if (!loading && listener != null) {
                loading = true;
                listener.onLoadMoreRequested();
            }
            return;
        }
        inner.onBindViewHolder(holder, position);
    }
}
