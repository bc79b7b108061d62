// Stand-in for the base library com.leo.afbaselibrary (not served): single-load screen with a state layout (pre_state_layout); the first loadData() is posted after init.
package com.leo.afbaselibrary.uis.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.leo.afbaselibrary.R;
import com.leo.afbaselibrary.widgets.StateLayout;
import com.leo.afbaselibrary.widgets.emptyprovider.FadeViewAnimProvider;

public abstract class BaseStateLoadingActivity extends BaseSwipeBackActivity {

    protected StateLayout stateLayout;

    /** Title and initViews first, then the state layout; the first load runs posted. */
    @Override
    public void init(Bundle savedInstanceState) {
        View view = findViewById(R.id.pre_state_layout);
        stateLayout = view instanceof StateLayout ? (StateLayout) view : null;
        super.init(savedInstanceState);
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

    protected abstract void loadData();

    /** 0 content, 1 empty (getEmptyTip()), 3 error. */
    protected void loadingComplete(int state) {
        if (stateLayout != null) {
            stateLayout.showState(state);
        }
    }

    protected String getEmptyTip() {
        return getString(R.string.afbase_empty_tip);
    }

    /** Shows the progress state and loads again. */
    protected void autoLoading() {
        if (stateLayout != null) {
            stateLayout.showProgressView(getString(R.string.afbase_loading));
        }
        loadData();
    }
}
