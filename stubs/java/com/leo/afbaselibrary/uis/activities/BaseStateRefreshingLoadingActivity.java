// Stand-in for the base library com.leo.afbaselibrary (not served): paged list screen - state layout, pull-to-refresh and load-more around a RecyclerView (pre_recycler_view); 1-based pages, first page posted after init.
package com.leo.afbaselibrary.uis.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.leo.afbaselibrary.R;
import com.leo.afbaselibrary.uis.adapters.AlphaAnimationAdapter;
import com.leo.afbaselibrary.uis.adapters.HFAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.widgets.LineDividerDecoration;
import com.leo.afbaselibrary.widgets.StateLayout;
import com.leo.afbaselibrary.widgets.SwipeRefreshHelper;
import com.leo.afbaselibrary.widgets.emptyprovider.FadeViewAnimProvider;

import java.util.ArrayList;

public abstract class BaseStateRefreshingLoadingActivity<T> extends BaseSwipeBackActivity
        implements MultiItemTypeAdapter.OnItemClickListener<T> {

    private static final int FAST_ITEM_CLICK_MS = 400;

    protected ArrayList<T> mItems = new ArrayList<>();
    protected RecyclerView mRecyclerView;
    protected HFAdapter mAdapter;
    protected MultiItemTypeAdapter<T> mInnerAdapter;
    protected RecyclerView.LayoutManager mLayoutManager;
    /** Last page loaded successfully (1-based). */
    protected int mCurrPage = 1;
    protected SwipeRefreshHelper mSwipeRefreshHelper;
    protected SwipeRefreshLayout mLayoutRefresh;
    protected StateLayout stateLayout;

    /** Page asked for by the latest base request. */
    private int mLoadingPage = 1;
    private long lastItemClickTime;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initStateLayout();
    }

    /** Finds the refresh/state/list views, sets up the list and its refresh + load-more helper. */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        View refresh = findViewById(R.id.pre_refresh_layout);
        mLayoutRefresh = refresh instanceof SwipeRefreshLayout ? (SwipeRefreshLayout) refresh : null;
        View state = findViewById(R.id.pre_state_layout);
        stateLayout = state instanceof StateLayout ? (StateLayout) state : null;
        View list = findViewById(R.id.pre_recycler_view);
        mRecyclerView = list instanceof RecyclerView ? (RecyclerView) list : null;
        if (mRecyclerView != null) {
            setupRecyclerView();
        }
        mSwipeRefreshHelper = new SwipeRefreshHelper(mLayoutRefresh, mRecyclerView, new SwipeRefreshHelper.Callback() {
            @Override
            public void onRefresh() {
                requestPage(1);
            }

            @Override
            public void onLoadMore() {
                if (mAdapter != null) {
                    mAdapter.setFooterState(HFAdapter.FOOTER_LOADING);
                }
                requestPage(mCurrPage + 1);
            }
        });
        if (stateLayout != null) {
            stateLayout.setViewSwitchAnimProvider(new FadeViewAnimProvider());
            stateLayout.setErrorAndEmptyAction(v -> autoLoading());
            stateLayout.setEmptyViewTip(getEmptyTip());
        }
    }

    /** Progress shown, page 1 posted. */
    protected void initStateLayout() {
        if (stateLayout == null) {
            new Handler(Looper.getMainLooper()).post(this::onfresh);
            return;
        }
        stateLayout.showProgressView(getString(R.string.afbase_loading));
        stateLayout.post(this::onfresh);
    }

    protected void setupRecyclerView() {
        mRecyclerView.setLayoutManager(initLayoutManager());
        mRecyclerView.setAdapter(initAdapter());
        if (isShowDivider()) {
            setDivider();
        }
    }

    protected RecyclerView.LayoutManager initLayoutManager() {
        mLayoutManager = getLayoutManager();
        return mLayoutManager;
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /** mInnerAdapter = getAdapter() (items clicks to this), animation wrapper, load-more wrapper = mAdapter. */
    protected RecyclerView.Adapter initAdapter() {
        mInnerAdapter = getAdapter();
        mInnerAdapter.setOnItemClickListener(this);
        mAdapter = new HFAdapter(dealAnimationAdapter(mInnerAdapter));
        return mAdapter;
    }

    protected RecyclerView.Adapter dealAnimationAdapter(RecyclerView.Adapter adapter) {
        return new AlphaAnimationAdapter(adapter);
    }

    protected boolean isShowDivider() {
        return true;
    }

    protected void setDivider() {
        mRecyclerView.addItemDecoration(new LineDividerDecoration(Math.round(getResources().getDisplayMetrics().density * 0.5f)));
    }

    protected abstract MultiItemTypeAdapter<T> getAdapter();

    /** Loads page (1-based) and ends with loadingComplete(success, totalPages). */
    protected abstract void loadData(int page);

    private void requestPage(int page) {
        mLoadingPage = page;
        loadData(page);
    }

    /**
     * Success makes the requested page current; either way more pages load while the current page
     * is below totalPages. Stops the indicators, redraws, and shows content (items), empty (success
     * without items) or error (failure without items).
     */
    protected void loadingComplete(boolean success, int totalPages) {
        if (success) {
            mCurrPage = mLoadingPage;
        } else {
            mLoadingPage = mCurrPage;
        }
        boolean hasMore = mCurrPage < totalPages;
        if (mSwipeRefreshHelper != null) {
            mSwipeRefreshHelper.setLoadMoreEnabled(hasMore);
            mSwipeRefreshHelper.finishLoading();
        } else if (mLayoutRefresh != null) {
            mLayoutRefresh.setRefreshing(false);
        }
        if (mAdapter != null) {
            mAdapter.setFooterState(!hasMore && mCurrPage > 1 && !mItems.isEmpty() ? HFAdapter.FOOTER_NO_MORE : HFAdapter.FOOTER_NONE);
            mAdapter.notifyDataSetChanged();
        }
        if (!mItems.isEmpty()) {
            showState(StateLayout.STATE_CONTENT);
        } else if (success) {
            showState(StateLayout.STATE_EMPTY);
        } else {
            showState(StateLayout.STATE_ERROR);
        }
    }

    /** 0 content, 1 empty, 2 progress, 3 error - without loading. */
    protected void showState(int state) {
        if (stateLayout != null) {
            stateLayout.showState(state);
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, T item, int position) {
    }

    /** Item-tap debounce (separate from beFastClick): true within 400 ms of the last accepted tap. */
    protected boolean beFastItemClick() {
        long now = System.currentTimeMillis();
        if (now - lastItemClickTime < FAST_ITEM_CLICK_MS) {
            return true;
        }
        lastItemClickTime = now;
        return false;
    }

    /** Refresh spinner and page 1. */
    protected void autoRefresh() {
        if (mSwipeRefreshHelper != null) {
            mSwipeRefreshHelper.autoRefresh();
        } else {
            onfresh();
        }
    }

    /** Page 1 without the spinner. */
    protected void onfresh() {
        requestPage(1);
    }

    /** Progress state and page 1. */
    protected void autoLoading() {
        if (stateLayout != null) {
            stateLayout.showProgressView(getString(R.string.afbase_loading));
        }
        requestPage(1);
    }

    protected String getEmptyTip() {
        return getString(R.string.afbase_empty_tip);
    }
}
