/*
 * Binds the five TextViews of AddReviewActivity and sends taps on all of them to its single
 * onViewClicked, which tells them apart by view id. Each view is found once, cast to TextView for
 * the activity field, and also kept in a private field so unbind can remove its listener. unbind
 * clears the activity fields and the listeners and may be called only once; a second call throws.
 */
package com.dorrerio.kernel.parents.uis.activities.matron.baby;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class AddReviewActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which marks the bindings as cleared.
     */
    private AddReviewActivity target;

    /**
     * These five references exist only so unbind can detach each listener.
     */
    private View viewTvDimension;
    private View viewTvCore;
    private View viewTvChild;
    private View viewTvComprehensive;
    private View viewTvNext;

    public AddReviewActivity_ViewBinding(AddReviewActivity target) {
        // Uses the decor view as the search root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AddReviewActivity_ViewBinding(final AddReviewActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing id reports both of its
        // uses.
        view = Utils.findRequiredView(source, R.id.tv_dimension, "field 'tvDimension' and method 'onViewClicked'");
        // castView checks that the found view is a TextView; any other widget under this id throws
        // here.
        target.tvDimension = Utils.castView(view, R.id.tv_dimension, "field 'tvDimension'", TextView.class);
        viewTvDimension = view;
        // All five listeners are identical. The activity's switch on getId decides what each tap
        // means.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_core, "field 'tvCore' and method 'onViewClicked'");
        target.tvCore = Utils.castView(view, R.id.tv_core, "field 'tvCore'", TextView.class);
        viewTvCore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_child, "field 'tvChild' and method 'onViewClicked'");
        target.tvChild = Utils.castView(view, R.id.tv_child, "field 'tvChild'", TextView.class);
        viewTvChild = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_comprehensive, "field 'tvComprehensive' and method 'onViewClicked'");
        target.tvComprehensive = Utils.castView(view, R.id.tv_comprehensive, "field 'tvComprehensive'", TextView.class);
        viewTvComprehensive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The next button is bound like the type buttons, and its tap reaches the tv_next branch
        // that checks the age and starts AddExplainActivity.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        viewTvNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddReviewActivity target = this.target;
        // A repeated unbind fails here before anything is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The target is held in a local variable, so the fields can be cleared after this.target
        // has been nulled.
        target.tvDimension = null;
        target.tvCore = null;
        target.tvChild = null;
        target.tvComprehensive = null;
        target.tvNext = null;

        // Removing each listener drops the anonymous class's reference to the activity, so views
        // that outlive it do not keep it reachable.
        viewTvDimension.setOnClickListener(null);
        viewTvDimension = null;
        viewTvCore.setOnClickListener(null);
        viewTvCore = null;
        viewTvChild.setOnClickListener(null);
        viewTvChild = null;
        viewTvComprehensive.setOnClickListener(null);
        viewTvComprehensive = null;
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
    }
}
