package com.dorrerio.kernel.parents.uis.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Linear layout manager that measures all its children, so a wrap_content RecyclerView inside a
 * (Nested)ScrollView takes the full height of its items instead of one screen.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Auto-measure lays out every child during measuring when the height is wrap_content and
     * unbounded, which gives the "fully" measured size.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
