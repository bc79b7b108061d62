package com.dorrerio.kernel.parents.utils;

import android.support.v7.widget.RecyclerView;

/**
 * Sets up lists that sit inside a scrolling parent: the page scrolls, not the list.
 */
public class DealScrollRecyclerView {

    private static DealScrollRecyclerView instance;

    private DealScrollRecyclerView() {
    }

    public static DealScrollRecyclerView getInstance() {
        if (instance == null) {
            instance = new DealScrollRecyclerView();
        }
        return instance;
    }

    /**
     * Gives the list its layout manager and adapter, turns its own nested scrolling off and
     * keeps it from taking focus, so the parent does not jump to it when it is filled.
     */
    public void dealAdapter(RecyclerView.Adapter adapter, RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(adapter);
    }
}
