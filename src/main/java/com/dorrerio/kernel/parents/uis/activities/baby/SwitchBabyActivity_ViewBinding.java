/*
 * Attaches a debounced click listener on the tv_ensure view to SwitchBabyActivity.onViewClicked,
 * and detaches it again in unbind.
 */
package com.dorrerio.kernel.parents.uis.activities.baby;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class SwitchBabyActivity_ViewBinding implements Unbinder {
    private SwitchBabyActivity target;

    private View tvEnsure;

    @UiThread
    public SwitchBabyActivity_ViewBinding(SwitchBabyActivity target) {
        // Searches the activity's decor view, so the layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SwitchBabyActivity_ViewBinding(SwitchBabyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when tv_ensure is absent from the layout.
        view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onViewClicked'");
        tvEnsure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because target is already null.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        tvEnsure.setOnClickListener(null);
        tvEnsure = null;
    }
}
