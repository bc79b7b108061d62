// Stand-in for the base library com.leo.afbaselibrary (not served): ties a SwipeRefreshLayout (pull to refresh) and a RecyclerView (load more at the end) to a list base.
package com.leo.afbaselibrary.widgets;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class SwipeRefreshHelper {

    public interface Callback {
        /** Reload the first page. */
        void onRefresh();

        /** Load the next page. */
        void onLoadMore();
    }

    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final Callback callback;
    private boolean loadMoreEnabled;
    private boolean loadingMore;

    public SwipeRefreshHelper(SwipeRefreshLayout refreshLayout, RecyclerView recyclerView, Callback callback) {
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.callback = callback;
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(callback::onRefresh);
        }
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView rv, int newState) {
                    checkLoadMore();
                }

                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    if (dy > 0 || dx > 0) {
                        checkLoadMore();
                    }
                }
            });
        }
    }

    /** Shows the refresh spinner and reloads the first page. */
    public void autoRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        callback.onRefresh();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    /** Ends refresh and load-more indicators. */
    public void finishLoading() {
        loadingMore = false;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    private void checkLoadMore() {
        if (!loadMoreEnabled || loadingMore || recyclerView == null) {
            return;
        }
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            return;
        }
        if (!reachedEnd()) {
            return;
        }
        loadingMore = true;
        // Posted: scroll callbacks may run while the RecyclerView is laying out.
        recyclerView.post(callback::onLoadMore);
    }

    private boolean reachedEnd() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (adapter == null || layoutManager == null || adapter.getItemCount() == 0) {
            return false;
        }
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= adapter.getItemCount() - 1;
        }
        return !recyclerView.canScrollVertically(1);
    }
}
