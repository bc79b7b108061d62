/*
 * Binds BabySwitchDynamicDialog's list field and sends clicks on its cancel image and cancel text
 * to onViewClicked. unbind clears the field, removes both listeners, and throws if called a second
 * time.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class BabySwitchDynamicDialog_ViewBinding implements Unbinder {
    private BabySwitchDynamicDialog target;

    @UiThread
    public BabySwitchDynamicDialog_ViewBinding(BabySwitchDynamicDialog target) {
        // Used by ButterKnife.bind(dialog): views are searched under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BabySwitchDynamicDialog_ViewBinding(BabySwitchDynamicDialog target, View source) {
        this.target = target;
        // Throws if rv_baby is absent or is not a RecyclerView, so dialog_baby_switch_dynamic must
        // contain it.
        target.rvBaby = Utils.findRequiredViewAsType(source, R.id.rv_baby, "field 'rvBaby'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.img_cancel, "method 'onViewClicked'");
        imgCancelView = view;
        // Debounced: extra taps are dropped until the reset posted to the main thread runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BabySwitchDynamicDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvBaby = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // holds the dialog through target.
        imgCancelView.setOnClickListener(null);
        imgCancelView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }

    private View imgCancelView;
    private View tvCancelView;
}
