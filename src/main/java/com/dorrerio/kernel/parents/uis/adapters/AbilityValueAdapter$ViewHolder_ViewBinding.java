/*
 * Fills the two text fields of an AbilityValueAdapter.ViewHolder from its item view and clears
 * them on unbind. The holder's ButterKnife.bind call is what reaches this constructor.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class AbilityValueAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AbilityValueAdapter.ViewHolder target;

    @UiThread
    public AbilityValueAdapter$ViewHolder_ViewBinding(AbilityValueAdapter.ViewHolder target, View source) {
        this.target = target;

        // Both lookups throw if the item layout lacks the id or holds a different view type under
        // it.
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AbilityValueAdapter.ViewHolder target = this.target;
        // Rejects a second unbind, since the first one has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvValue = null;
        target.tvName = null;
    }
}
