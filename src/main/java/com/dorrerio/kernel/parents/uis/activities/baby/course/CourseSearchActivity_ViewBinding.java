/*
 * Fills CourseSearchActivity's view fields from its layout and routes clicks on the reservation,
 * cancel and submit views to onViewClicked through butterknife's debouncing listeners. The
 * constructor does every lookup. unbind undoes the lookups and the click wiring and may run only
 * once.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.course;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class CourseSearchActivity_ViewBinding implements Unbinder {
    private CourseSearchActivity target;

    private View view7f0904b9;
    private View view7f090258;
    private View view7f090358;

    public CourseSearchActivity_ViewBinding(CourseSearchActivity target) {
        // With no source view given, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public CourseSearchActivity_ViewBinding(final CourseSearchActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups fail when the id is missing from the layout; the quoted text names the
        // field or method in that error.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_reservation, "field 'tvReservation' and method 'onViewClicked'");
        target.tvReservation = Utils.castView(view, R.id.tv_reservation, "field 'tvReservation'", TextView.class);
        // The clickable views are kept so unbind can detach their listeners.
        view7f0904b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llEditor = Utils.findRequiredViewAsType(source, R.id.ll_editor, "field 'llEditor'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        view7f090258 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        view7f090358 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CourseSearchActivity target = this.target;
        // A second unbind throws instead of doing nothing, because target is set to null the first
        // time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.tvReservation = null;
        target.llEditor = null;

        // Removing the listeners stops these views from holding a reference back to the activity.
        view7f0904b9.setOnClickListener(null);
        view7f0904b9 = null;
        view7f090258.setOnClickListener(null);
        view7f090258 = null;
        view7f090358.setOnClickListener(null);
        view7f090358 = null;
    }
}
