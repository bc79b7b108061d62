/*
 * Binds LeaveApplyActivity's views into its fields and routes clicks on five views through
 * debounced listeners to the activity's onViewClicked(View), which switches on the view id. The
 * header action and the confirm frame are bound as fields and as click sources. The start, end and
 * type rows are bound for clicks only. unbind() nulls every field, detaches all five listeners and
 * may run only once.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.leave;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class LeaveApplyActivity_ViewBinding implements Unbinder {
    private LeaveApplyActivity target;

    /**
     * Each of these holds one clickable view, so that unbind() can remove its listener; they are
     * used under these names as they stand.
     */
    private View view7f0903c9;
    private View view7f090181;
    private View view7f09032f;
    private View view7f0902ea;
    private View view7f09033d;

    public LeaveApplyActivity_ViewBinding(LeaveApplyActivity target) {
        // Uses the decor view as the root, so every id is searched in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public LeaveApplyActivity_ViewBinding(final LeaveApplyActivity target, View source) {
        this.target = target;

        View view;
        // Every required lookup throws if the id is missing or the view has the wrong type, so the
        // activity never sees a null bound field.
        view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
        target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
        view7f0903c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so that the activity can tell the five click
                // sources apart by id.
                target.onViewClicked(p0);
            }
        });
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
        target.target = Utils.findRequiredViewAsType(source, R.id.target, "field 'target'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.fl_ensure, "field 'flEnsure' and method 'onViewClicked'");
        target.flEnsure = Utils.castView(view, R.id.fl_ensure, "field 'flEnsure'", FrameLayout.class);
        view7f090181 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
        // Bound as a plain View, with no cast, since only the View type is needed.
        target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
        // These rows get no field; their views are kept only for the listener and its removal in
        // unbind().
        view = Utils.findRequiredView(source, R.id.ll_start, "method 'onViewClicked'");
        view7f09032f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_end, "method 'onViewClicked'");
        view7f0902ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
        view7f09033d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LeaveApplyActivity target = this.target;
        // Clearing the target first makes a second unbind() fail fast instead of working on views
        // that have already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.preVRight = null;
        target.tvStart = null;
        target.tvEnd = null;
        target.tvType = null;
        target.tvDuration = null;
        target.etContent = null;
        target.tvLength = null;
        target.target = null;
        target.flEnsure = null;
        target.nsv = null;
        target.root = null;

        // Detaching each listener drops the anonymous classes that still reference the activity.
        view7f0903c9.setOnClickListener(null);
        view7f0903c9 = null;
        view7f090181.setOnClickListener(null);
        view7f090181 = null;
        view7f09032f.setOnClickListener(null);
        view7f09032f = null;
        view7f0902ea.setOnClickListener(null);
        view7f0902ea = null;
        view7f09033d.setOnClickListener(null);
        view7f09033d = null;
    }
}
