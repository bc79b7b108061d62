/*
 * Connects BabySwitchDialog to its layout. The list and the add-baby text go into fields, and the
 * add-baby text also sends clicks to onAddBabyClick. Both the cancel image and the cancel text
 * send clicks to onViewClicked. Each clickable view is stored so unbind can remove its listener
 * and drop the reference, after which a second unbind throws.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class BabySwitchDialog_ViewBinding implements Unbinder {
    private BabySwitchDialog target;

    @UiThread
    public BabySwitchDialog_ViewBinding(BabySwitchDialog target) {
        // This is the form ButterKnife.bind(dialog) uses: views are searched under the window's
        // decor view, so the content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BabySwitchDialog_ViewBinding(BabySwitchDialog target, View source) {
        this.target = target;
        target.rvBaby = Utils.findRequiredViewAsType(source, R.id.rv_baby, "field 'rvBaby'", RecyclerView.class);
        // tv_add_baby is looked up once and serves both as the tvAddBaby field, after a checked
        // cast to TextView, and as the click source. That is why its description names both uses.
        tvAddBabyView = Utils.findRequiredView(source, R.id.tv_add_baby, "field 'tvAddBaby' and method 'onAddBabyClick'");
        target.tvAddBaby = Utils.castView(tvAddBabyView, R.id.tv_add_baby, "field 'tvAddBaby'", TextView.class);
        // Debouncing means a quick double tap calls onAddBabyClick, and so onAddBaby, only once.
        tvAddBabyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddBabyClick(p0);
            }
        });
        View view;
        view = Utils.findRequiredView(source, R.id.img_cancel, "method 'onViewClicked'");
        imgCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The cancel text and the cancel image share onViewClicked, which dismisses without
        // checking which one was pressed.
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
        BabySwitchDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so a repeat call hits the check above.
        this.target = null;

        target.rvBaby = null;
        target.tvAddBaby = null;

        tvAddBabyView.setOnClickListener(null);
        tvAddBabyView = null;
        imgCancelView.setOnClickListener(null);
        imgCancelView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }

    private View tvAddBabyView;
    private View imgCancelView;
    private View tvCancelView;
}
