/*
 * Wires LeadSignBabyActivity to its layout. It binds the header text view and sends clicks on that
 * view and on the confirm button to onViewClicked, which tells them apart by view id. unbind
 * clears the field and both listeners, and it may be called only once per binding.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class LeadSignBabyActivity_ViewBinding implements Unbinder {
    private LeadSignBabyActivity target;

    /**
     * Both click views are kept so that unbind can remove their listeners.
     */
    private View viewPreVRight;
    private View viewTvEnsure;

    public LeadSignBabyActivity_ViewBinding(LeadSignBabyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LeadSignBabyActivity_ViewBinding(final LeadSignBabyActivity target, View source) {
        this.target = target;

        View view;
        // The same view serves as the preVRight field and as a click source, so it is looked up
        // once and then cast.
        view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
        target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
        viewPreVRight = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession; this comes
        // before the activity's own beFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onViewClicked'");
        viewTvEnsure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        LeadSignBabyActivity target = this.target;
        // The target is cleared first, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.preVRight = null;

        // Removing the listeners stops the views from holding the activity through them.
        viewPreVRight.setOnClickListener(null);
        viewPreVRight = null;
        viewTvEnsure.setOnClickListener(null);
        viewTvEnsure = null;
    }
}
