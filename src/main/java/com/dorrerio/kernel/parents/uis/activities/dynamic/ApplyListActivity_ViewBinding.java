/*
 * Wires the activity's header add button to its onViewClicked method through a debouncing click
 * listener, keeping the view so unbind can detach the listener again.
 */
package com.dorrerio.kernel.parents.uis.activities.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class ApplyListActivity_ViewBinding implements Unbinder {
    private ApplyListActivity target;

    private View view2131297217;

    @UiThread
    public ApplyListActivity_ViewBinding(ApplyListActivity target) {
        // The activity's decor view serves as the root for looking up the bound views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyListActivity_ViewBinding(final ApplyListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming onViewClicked if the layout lacks this
        // id.
        view = Utils.findRequiredView(source, R.id.pre_iv_right_add, "method 'onViewClicked'");
        view2131297217 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, since target is already null from the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the listener drops the anonymous listener's reference to the activity.
        view2131297217.setOnClickListener(null);
        view2131297217 = null;
    }
}
