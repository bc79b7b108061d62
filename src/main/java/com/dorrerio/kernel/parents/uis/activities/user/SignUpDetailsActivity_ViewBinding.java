/*
 * Binds the ten TextView fields of SignUpDetailsActivity to views in its layout and later releases
 * them. A binder takes the activity, looks up each id under a root view and writes the result into
 * the activity's fields. unbind may run at most once and sets those fields back to null, so the
 * activity must not use them afterwards.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class SignUpDetailsActivity_ViewBinding implements Unbinder {
    private SignUpDetailsActivity target;

    public SignUpDetailsActivity_ViewBinding(SignUpDetailsActivity target) {
        // With no root given, lookups start from the window's decor view, so the content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public SignUpDetailsActivity_ViewBinding(SignUpDetailsActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id, or a view that is not a TextView, fails here
        // instead of leaving a null field.
        target.tvBabyName = Utils.findRequiredViewAsType(source, R.id.tv_baby_name, "field 'tvBabyName'", TextView.class);
        target.tvBabyGender = Utils.findRequiredViewAsType(source, R.id.tv_baby_gender, "field 'tvBabyGender'", TextView.class);
        target.tvBabyDate = Utils.findRequiredViewAsType(source, R.id.tv_baby_date, "field 'tvBabyDate'", TextView.class);
        target.tvBabyAge = Utils.findRequiredViewAsType(source, R.id.tv_baby_age, "field 'tvBabyAge'", TextView.class);
        target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
        target.tvParentName = Utils.findRequiredViewAsType(source, R.id.tv_parent_name, "field 'tvParentName'", TextView.class);
        target.tvParentPhone = Utils.findRequiredViewAsType(source, R.id.tv_parent_phone, "field 'tvParentPhone'", TextView.class);
        target.tvParentAddress = Utils.findRequiredViewAsType(source, R.id.tv_parent_address, "field 'tvParentAddress'", TextView.class);
        target.tvParentProduct = Utils.findRequiredViewAsType(source, R.id.tv_parent_product, "field 'tvParentProduct'", TextView.class);
        target.tvParentNeed = Utils.findRequiredViewAsType(source, R.id.tv_parent_need, "field 'tvParentNeed'", TextView.class);
    }

    @Override
    public void unbind() {
        SignUpDetailsActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBabyName = null;
        target.tvBabyGender = null;
        target.tvBabyDate = null;
        target.tvBabyAge = null;
        target.tvSchoolName = null;
        target.tvParentName = null;
        target.tvParentPhone = null;
        target.tvParentAddress = null;
        target.tvParentProduct = null;
        target.tvParentNeed = null;
    }
}
