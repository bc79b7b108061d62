// Stand-in for the base library com.leo.afbaselibrary (not served): single-load fragment with a state layout (pre_state_layout); the first loadData() is posted from initStateLayout().
package com.leo.afbaselibrary.uis.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.leo.afbaselibrary.R;
import com.leo.afbaselibrary.widgets.StateLayout;
import com.leo.afbaselibrary.widgets.emptyprovider.FadeViewAnimProvider;

public abstract class BaseStateLoadingFragment extends BaseFragment {

    protected StateLayout stateLayout;

    @Override
    public void init(Bundle savedInstanceState) {
        View view = getView() == null ? null : getView().findViewById(R.id.pre_state_layout);
        stateLayout = view instanceof StateLayout ? (StateLayout) view : null;
        if (stateLayout != null) {
            stateLayout.setEmptyViewTip(getEmptyTip());
        }
        initStateLayout();
    }

    /** Fade switches, tap on error/empty reloads, progress shown, loadData() posted. */
    protected void initStateLayout() {
        if (stateLayout == null) {
            new Handler(Looper.getMainLooper()).post(this::loadData);
            return;
        }
        stateLayout.setViewSwitchAnimProvider(new FadeViewAnimProvider());
        stateLayout.setErrorAndEmptyAction(v -> autoLoading());
        stateLayout.showProgressView(getString(R.string.afbase_loading));
        stateLayout.post(this::loadData);
    }

    public abstract void loadData();

    /** Shows the progress state and loads again. */
    public void autoLoading() {
        if (stateLayout != null) {
            stateLayout.showProgressView(getString(R.string.afbase_loading));
        }
        loadData();
    }

    /** 0 content, 1 empty (getEmptyTip()), 3 error. */
    protected void loadingComplete(int state) {
        if (stateLayout != null) {
            stateLayout.showState(state);
        }
    }

    protected String getEmptyTip() {
        return getString(R.string.afbase_empty_tip);
    }
}
