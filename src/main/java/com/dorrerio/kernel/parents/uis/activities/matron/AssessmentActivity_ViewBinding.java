/*
 * Links AssessmentActivity's edit box and counter fields to the layout and makes the tv_preview
 * view trigger onViewClicked, which saves. unbind reverses both.
 */
package com.dorrerio.kernel.parents.uis.activities.matron;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class AssessmentActivity_ViewBinding implements Unbinder {
    private AssessmentActivity target;

    private View tvPreviewView;

    public AssessmentActivity_ViewBinding(AssessmentActivity target) {
        // The decor view is the lookup root when no view is given.
        this(target, target.getWindow().getDecorView());
    }

    public AssessmentActivity_ViewBinding(AssessmentActivity target, View view) {
        this.target = target;

        target.etTitle = Utils.findRequiredViewAsType(view, R.id.et_title, "field 'etTitle'", EditText.class);
        target.tvLength = Utils.findRequiredViewAsType(view, R.id.tv_length, "field 'tvLength'", TextView.class);
        // The tv_preview view acts as the save trigger; onViewClicked takes no argument, so none
        // is passed.
        View view1 = Utils.findRequiredView(view, R.id.tv_preview, "method 'onViewClicked'");
        tvPreviewView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AssessmentActivity target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etTitle = null;
        target.tvLength = null;

        // Removing the listener stops later clicks from reaching the released activity.
        tvPreviewView.setOnClickListener(null);
        tvPreviewView = null;
    }
}
