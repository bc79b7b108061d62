// Stand-in for the base library com.leo.afbaselibrary (not served): paged list fragment with a state layout (pre_state_layout) inside the refresh layout; page 1 is posted from initStateLayout().
package com.leo.afbaselibrary.uis.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.leo.afbaselibrary.R;
import com.leo.afbaselibrary.widgets.StateLayout;
import com.leo.afbaselibrary.widgets.emptyprovider.FadeViewAnimProvider;

public abstract class BaseStateRefreshLoadingFragment<T> extends BaseRefreshLoadingFragment<T> {

    protected StateLayout stateLayout;

    @Override
    public void init(Bundle savedInstanceState) {
        View view = getView() == null ? null : getView().findViewById(R.id.pre_state_layout);
        stateLayout = view instanceof StateLayout ? (StateLayout) view : null;
        super.init(savedInstanceState);
    }

    @Override
    void scheduleFirstLoad() {
        if (stateLayout != null) {
            stateLayout.setEmptyViewTip(getEmptyTip());
        }
        initStateLayout();
    }

    /** Fade switches, tap on error/empty reloads, progress shown, page 1 posted. */
    protected void initStateLayout() {
        if (stateLayout == null) {
            new Handler(Looper.getMainLooper()).post(this::onfresh);
            return;
        }
        stateLayout.setViewSwitchAnimProvider(new FadeViewAnimProvider());
        stateLayout.setErrorAndEmptyAction(v -> autoLoading());
        stateLayout.showProgressView(getString(R.string.afbase_loading));
        stateLayout.post(this::onfresh);
    }

    /** Content when there are items, empty after a success without items, error otherwise. */
    @Override
    void showListState(boolean success) {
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

    /** Progress state and page 1. */
    public void autoLoading() {
        if (stateLayout != null) {
            stateLayout.showProgressView(getString(R.string.afbase_loading));
        }
        requestPage(1);
    }
}
