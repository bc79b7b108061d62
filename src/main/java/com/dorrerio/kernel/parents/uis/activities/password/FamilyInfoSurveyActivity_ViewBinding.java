/*
 * Uses ButterKnife to connect the tv_sure view in the activity's layout to onViewClicked, and
 * removes that listener again in unbind.
 */
package com.dorrerio.kernel.parents.uis.activities.password;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class FamilyInfoSurveyActivity_ViewBinding implements Unbinder {
    private FamilyInfoSurveyActivity target;

    private View tvSureView;

    /**
     * Searches the window's decor view, so the activity's content view must already be set.
     */
    public FamilyInfoSurveyActivity_ViewBinding(FamilyInfoSurveyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FamilyInfoSurveyActivity_ViewBinding(final FamilyInfoSurveyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no tv_sure view, and DebouncingOnClickListener
        // drops clicks that arrive in quick succession.
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
        tvSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        tvSureView.setOnClickListener(null);
        tvSureView = null;
    }
}
