// Stand-in for the base library com.leo.afbaselibrary (not served): fragment with pull-to-refresh (pre_refresh_layout) calling onRefresh().
package com.leo.afbaselibrary.uis.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.leo.afbaselibrary.R;

public abstract class BaseRefreshFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    protected SwipeRefreshLayout mLayoutRefresh;

    @Override
    public void init(Bundle savedInstanceState) {
        View view = getView() == null ? null : getView().findViewById(R.id.pre_refresh_layout);
        mLayoutRefresh = view instanceof SwipeRefreshLayout ? (SwipeRefreshLayout) view : null;
        if (mLayoutRefresh != null) {
            mLayoutRefresh.setOnRefreshListener(this);
        }
    }

    @Override
    public abstract void onRefresh();

    /** Shows the refresh spinner and calls onRefresh(). */
    public void autoRefresh() {
        if (mLayoutRefresh != null) {
            mLayoutRefresh.setRefreshing(true);
        }
        onRefresh();
    }
}
