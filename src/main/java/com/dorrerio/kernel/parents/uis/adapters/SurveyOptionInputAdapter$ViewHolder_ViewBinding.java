/*
 * Connects the title and input views of a survey option row to SurveyOptionInputAdapter.ViewHolder
 * by id, and clears both fields again in unbind.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class SurveyOptionInputAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SurveyOptionInputAdapter.ViewHolder target;

    public SurveyOptionInputAdapter$ViewHolder_ViewBinding(SurveyOptionInputAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    }

    @Override
    public void unbind() {
        SurveyOptionInputAdapter.ViewHolder target = this.target;
        // The reference is nulled after the first unbind, so a repeated call throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.etInput = null;
    }
}
