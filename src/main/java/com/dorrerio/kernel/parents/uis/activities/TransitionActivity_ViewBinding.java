/*
 * Binds TransitionActivity's view pager and indicator fields to views found by id in the given
 * root. It fails when a required view is missing or of the wrong type, and nulls both fields again
 * on unbind.
 */
package com.dorrerio.kernel.parents.uis.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class TransitionActivity_ViewBinding implements Unbinder {
    private TransitionActivity target;

    @UiThread
    public TransitionActivity_ViewBinding(TransitionActivity target) {
        // Uses the window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransitionActivity_ViewBinding(TransitionActivity target, View source) {
        this.target = target;

        target.vpTransition = Utils.findRequiredViewAsType(source, R.id.vp_transition, "field 'vpTransition'", ViewPager.class);
        target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransitionActivity target = this.target;
        // The first unbind nulls target, so a second unbind throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpTransition = null;
        target.llIndicator = null;
    }
}
