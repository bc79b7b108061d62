// Stand-in for the base library com.leo.afbaselibrary (not served): single-load screen with pull-to-refresh (pre_refresh_layout) around a state layout (pre_state_layout); onRefresh() loads, the first one posted after init.
package com.leo.afbaselibrary.uis.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.leo.afbaselibrary.R;
import com.leo.afbaselibrary.widgets.StateLayout;
import com.leo.afbaselibrary.widgets.emptyprovider.FadeViewAnimProvider;

public abstract class BaseStateRefreshingActivity extends BaseSwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener {

    protected SwipeRefreshLayout mLayoutRefresh;
    protected StateLayout stateLayout;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initStateLayout();
    }

    /** Finds the refresh and state layouts; a pull calls onRefresh(). */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        View refresh = findViewById(R.id.pre_refresh_layout);
        mLayoutRefresh = refresh instanceof SwipeRefreshLayout ? (SwipeRefreshLayout) refresh : null;
        View state = findViewById(R.id.pre_state_layout);
        stateLayout = state instanceof StateLayout ? (StateLayout) state : null;
        if (mLayoutRefresh != null) {
            mLayoutRefresh.setOnRefreshListener(this);
        }
        if (stateLayout != null) {
            stateLayout.setViewSwitchAnimProvider(new FadeViewAnimProvider());
            stateLayout.setErrorAndEmptyAction(v -> autoLoading());
            stateLayout.setEmptyViewTip(getEmptyTip());
        }
    }

    /** Progress shown, first onRefresh() posted. */
    protected void initStateLayout() {
        if (stateLayout == null) {
            new Handler(Looper.getMainLooper()).post(this::onRefresh);
            return;
        }
        stateLayout.showProgressView(getString(R.string.afbase_loading));
        stateLayout.post(this::onRefresh);
    }

    @Override
    public abstract void onRefresh();

    /** Stops the refresh spinner; 0 content, 1 empty (getEmptyTip()), 3 error. */
    protected void loadingComplete(int state) {
        if (mLayoutRefresh != null) {
            mLayoutRefresh.setRefreshing(false);
        }
        if (stateLayout != null) {
            stateLayout.showState(state);
        }
    }

    /** Shows the refresh spinner and calls onRefresh(). */
    protected void autoRefresh() {
        if (mLayoutRefresh != null) {
            mLayoutRefresh.setRefreshing(true);
        }
        onRefresh();
    }

    /** Shows the progress state and calls onRefresh(). */
    protected void autoLoading() {
        if (stateLayout != null) {
            stateLayout.showProgressView(getString(R.string.afbase_loading));
        }
        onRefresh();
    }

    protected String getEmptyTip() {
        return getString(R.string.afbase_empty_tip);
    }
}
