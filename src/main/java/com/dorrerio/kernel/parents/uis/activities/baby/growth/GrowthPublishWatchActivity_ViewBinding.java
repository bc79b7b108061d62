/*
 * Binds the activity's views and wires its confirm click for the layout inflated by the activity.
 * It looks up the five views by id, assigns them into the activity's package-visible fields, and
 * sends clicks on the confirm view to `onViewClicked` through a debouncing listener. `unbind`
 * clears those fields and the listener.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.growth;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class GrowthPublishWatchActivity_ViewBinding implements Unbinder {
    private GrowthPublishWatchActivity target;

    private View viewTvEnsure;

    public GrowthPublishWatchActivity_ViewBinding(GrowthPublishWatchActivity target) {
        // Uses the window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    public GrowthPublishWatchActivity_ViewBinding(final GrowthPublishWatchActivity target, View source) {
        this.target = target;

        View view;
        target.rvWatch = Utils.findRequiredViewAsType(source, R.id.rv_watch, "field 'rvWatch'", RecyclerView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
        target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
        // Throws if the view is missing. The message names both the field and the click method
        // bound to it.
        view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onViewClicked'");
        target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
        // Kept so that `unbind` can detach the click listener.
        viewTvEnsure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        GrowthPublishWatchActivity target = this.target;
        // A second call throws because the target has already been nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvWatch = null;
        target.etContent = null;
        target.rvData = null;
        target.tvLength = null;
        target.tvEnsure = null;

        viewTvEnsure.setOnClickListener(null);
        viewTvEnsure = null;
    }
}
