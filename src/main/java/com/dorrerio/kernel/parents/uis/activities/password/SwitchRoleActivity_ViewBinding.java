/*
 * Binds SwitchRoleActivity's two indicator images and two role frames, and routes clicks on both
 * frames to onViewClicked. Lookups throw IllegalStateException if a view is missing or not of the
 * expected type. unbind clears the fields and listeners and may run only once.
 */
package com.dorrerio.kernel.parents.uis.activities.password;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.widgets.ProportionFrameLayout;

/**
 * Holds the activity and both clickable frames so unbind can detach their listeners later.
 */
public class SwitchRoleActivity_ViewBinding implements Unbinder {
    private SwitchRoleActivity target;

    private View flMatronClickView;
    private View flParentsClickView;

    /**
     * Uses the decor view as the lookup root, so the activity's content view must already be set.
     */
    public SwitchRoleActivity_ViewBinding(SwitchRoleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SwitchRoleActivity_ViewBinding(final SwitchRoleActivity target, View source) {
        this.target = target;

        View view;
        target.imgMatronIndicator = Utils.findRequiredViewAsType(source, R.id.img_matron_indicator, "field 'imgMatronIndicator'", ImageView.class);
        // Each frame is found once and used both as the activity field and as the listener holder.
        // DebouncingOnClickListener filters rapid repeat clicks before onViewClicked runs.
        view = Utils.findRequiredView(source, R.id.fl_matron, "field 'flMatron' and method 'onViewClicked'");
        target.flMatron = Utils.castView(view, R.id.fl_matron, "field 'flMatron'", ProportionFrameLayout.class);
        flMatronClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.imgParentsIndicator = Utils.findRequiredViewAsType(source, R.id.img_parents_indicator, "field 'imgParentsIndicator'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.fl_parents, "field 'flParents' and method 'onViewClicked'");
        target.flParents = Utils.castView(view, R.id.fl_parents, "field 'flParents'", ProportionFrameLayout.class);
        flParentsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SwitchRoleActivity target = this.target;
        // target doubles as the bound flag: it is null after the first unbind, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgMatronIndicator = null;
        target.flMatron = null;
        target.imgParentsIndicator = null;
        target.flParents = null;

        // Removing the listeners releases the anonymous listeners that capture the activity.
        flMatronClickView.setOnClickListener(null);
        flMatronClickView = null;
        flParentsClickView.setOnClickListener(null);
        flParentsClickView = null;
    }
}
