/*
 * Wires a DurveyOptionChooseAdapter.ViewHolder to its row views: the constructor finds tv_name and
 * et_input in the source view and stores them in the holder's fields, and unbind() drops those
 * references again. ButterKnife.bind in the holder's constructor is what creates an instance.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class DurveyOptionChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DurveyOptionChooseAdapter.ViewHolder target;

    @UiThread
    public DurveyOptionChooseAdapter$ViewHolder_ViewBinding(DurveyOptionChooseAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DurveyOptionChooseAdapter.ViewHolder target = this.target;
        // A second unbind() fails here, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.etInput = null;
    }
}
