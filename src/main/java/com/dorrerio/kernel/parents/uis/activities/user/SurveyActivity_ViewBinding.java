/*
 * Connects SurveyActivity to its tv_commit view. The binder stores the view in the activity's
 * tvCommit field and makes its clicks call onViewClicked; unbind undoes both.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class SurveyActivity_ViewBinding implements Unbinder {
    private SurveyActivity target;

    private View tvCommitView;

    public SurveyActivity_ViewBinding(SurveyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SurveyActivity_ViewBinding(final SurveyActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        tvCommitView = view;
        // DebouncingOnClickListener drops clicks that arrive right after one it has passed on.
        // This is in addition to the activity's own beFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SurveyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCommit = null;

        // Removing the listener stops a late click from calling into an activity that is already
        // unbound.
        tvCommitView.setOnClickListener(null);
        tvCommitView = null;
    }
}
