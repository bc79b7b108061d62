/*
 * Connects JoinRelativesActivity to its layout: finds the two inputs and the commit button by id
 * and stores them in the activity's fields. Taps on the commit button and on the tv_clear view are
 * both routed to the activity's single onViewClicked method, which tells them apart by view id.
 * unbind clears the fields and both listeners once; calling it again throws IllegalStateException.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.relatives;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class JoinRelativesActivity_ViewBinding implements Unbinder {
    private JoinRelativesActivity target;

    /**
     * The clicked views are kept so unbind can detach their listeners; tv_clear has no field of
     * its own in the activity.
     */
    private View view2131755563;
    private View view2131755782;

    public JoinRelativesActivity_ViewBinding(JoinRelativesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public JoinRelativesActivity_ViewBinding(final JoinRelativesActivity target, View source) {
        this.target = target;

        View view;
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.etBetween = Utils.findRequiredViewAsType(source, R.id.et_between, "field 'etBetween'", EditText.class);
        view = Utils.findRequiredView(source, R.id.sc_commit, "field 'scCommit' and method 'onViewClicked'");
        target.scCommit = Utils.castView(view, R.id.sc_commit, "field 'scCommit'", TextView.class);
        view2131755782 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the tapped view so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        // Looked up only for its click, so there is no cast and no field to assign.
        view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
        view2131755563 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        JoinRelativesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind fail fast.
        this.target = null;

        target.etContent = null;
        target.etBetween = null;
        target.scCommit = null;

        view2131755782.setOnClickListener(null);
        view2131755782 = null;
        view2131755563.setOnClickListener(null);
        view2131755563 = null;
    }
}
