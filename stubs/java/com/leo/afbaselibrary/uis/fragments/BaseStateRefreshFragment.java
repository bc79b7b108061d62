// Stand-in for the base library com.leo.afbaselibrary (not served): pull-to-refresh fragment with a state layout (pre_state_layout); the first onRefresh() is posted from initStateLayout().
package com.leo.afbaselibrary.uis.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.leo.afbaselibrary.R;
import com.leo.afbaselibrary.widgets.StateLayout;
import com.leo.afbaselibrary.widgets.emptyprovider.FadeViewAnimProvider;

public abstract class BaseStateRefreshFragment extends BaseRefreshFragment {

    protected StateLayout stateLayout;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        View view = getView() == null ? null : getView().findViewById(R.id.pre_state_layout);
        stateLayout = view instanceof StateLayout ? (StateLayout) view : null;
        if (stateLayout != null) {
            stateLayout.setEmptyViewTip(getEmptyTip());
        }
        initStateLayout();
    }

    /** Fade switches, tap on error/empty reloads, progress shown, onRefresh() posted. */
    protected void initStateLayout() {
        if (stateLayout == null) {
            new Handler(Looper.getMainLooper()).post(this::onRefresh);
            return;
        }
        stateLayout.setViewSwitchAnimProvider(new FadeViewAnimProvider());
        stateLayout.setErrorAndEmptyAction(v -> autoLoading());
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

    /** Shows the progress state and calls onRefresh(). */
    public void autoLoading() {
        if (stateLayout != null) {
            stateLayout.showProgressView(getString(R.string.afbase_loading));
        }
        onRefresh();
    }

    protected String getEmptyTip() {
        return getString(R.string.afbase_empty_tip);
    }
}
