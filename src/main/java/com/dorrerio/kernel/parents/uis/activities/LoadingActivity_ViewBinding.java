/*
 * Binds the skip TextView from the layout into LoadingActivity and sends its clicks, through a
 * debouncing listener, to onViewClicked. The view is kept so unbind can remove its listener after
 * clearing the activity field.
 */
package com.dorrerio.kernel.parents.uis.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class LoadingActivity_ViewBinding implements Unbinder {

    private LoadingActivity target;

    private View tvSkipView;

    public LoadingActivity_ViewBinding(LoadingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoadingActivity_ViewBinding(final LoadingActivity target, View source) {
        this.target = target;

        View viewSource;
        // findRequiredView fails when tv_skip is absent from the layout, and its message names the
        // field and method.
        viewSource = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
        target.tvSkip = Utils.castView(viewSource, R.id.tv_skip, "field 'tvSkip'", TextView.class);
        tvSkipView = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoadingActivity target = this.target;
        if (target == null) {
            // Calling unbind twice throws, because target is already null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvSkip = null;

        tvSkipView.setOnClickListener(null);
        tvSkipView = null;
    }
}
