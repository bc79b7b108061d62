/*
 * Routes clicks on the two feedback-choice views to onViewClicked through debouncing listeners. No
 * activity fields are bound, so unbind only detaches those listeners. Lookups start from the given
 * root, or from the window's decor view for the one-argument constructor.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class AddAdviceTypeActivity_ViewBinding implements Unbinder {
    private AddAdviceTypeActivity target;
    private View view2131297858;
    private View view2131297551;

    public AddAdviceTypeActivity_ViewBinding(AddAdviceTypeActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public AddAdviceTypeActivity_ViewBinding(final AddAdviceTypeActivity target, View source) {
        this.target = target;

        View view;
        // tv_shool must exist in the layout; findRequiredView throws if it is missing, and the
        // quoted text names the method in the error.
        view = Utils.findRequiredView(source, R.id.tv_shool,
                "method 'onViewClicked'");
        view2131297858 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_advice is required in the same way; both clicks reach the same method, which tells
        // them apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_advice,
                "method 'onViewClicked'");
        view2131297551 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // This method checks the field directly, and nulling it makes a second unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Each view's listener is removed and its reference dropped, leaving nothing that points
        // back to the activity.
        view2131297858.setOnClickListener(null);
        view2131297858 = null;
        view2131297551.setOnClickListener(null);
        view2131297551 = null;
    }
}
