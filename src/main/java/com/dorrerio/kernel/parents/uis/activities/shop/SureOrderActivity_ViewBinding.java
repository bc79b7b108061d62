/*
 * Binds the order-confirmation activity's views and click handlers from a layout, and undoes that
 * binding in unbind. The constructor finds each required view by id, casts it to the field's type
 * and stores it on the target. Three views also get a debouncing click listener that forwards to
 * target.onViewClicked, and those three are kept in this object's fields so unbind can detach the
 * listeners. unbind works once per binding; a second call throws IllegalStateException.
 */
package com.dorrerio.kernel.parents.uis.activities.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class SureOrderActivity_ViewBinding implements Unbinder {
    private SureOrderActivity target;
    private View view2131297620;
    private View view2131296976;
    private View view2131296989;

    /**
     * Uses the window's decor view as the lookup root, so every bound id must be somewhere in the
     * activity's view tree.
     */
    public SureOrderActivity_ViewBinding(SureOrderActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public SureOrderActivity_ViewBinding(final SureOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, and the quoted text names the field in the error.
        target.llAddAddress = Utils.findRequiredViewAsType(source,
                R.id.ll_add_address, "field 'llAddAddress'", LinearLayout.class);
        target.tvReceivedName = Utils.findRequiredViewAsType(source,
                R.id.tv_received_name, "field 'tvReceivedName'", TextView.class);
        target.tvReceivedPhone = Utils.findRequiredViewAsType(source,
                R.id.tv_received_phone, "field 'tvReceivedPhone'", TextView.class);
        target.tvReceivedAddress = Utils.findRequiredViewAsType(source,
                R.id.tv_received_address, "field 'tvReceivedAddress'", TextView.class);
        target.tvFreightPrice = Utils.findRequiredViewAsType(source,
                R.id.tv_freightPrice, "field 'tvFreightPrice'", TextView.class);
        target.tvInvoice = Utils.findRequiredViewAsType(source,
                R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
        target.llAddress = Utils.findRequiredViewAsType(source,
                R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        target.rvGoods = Utils.findRequiredViewAsType(source,
                R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source,
                R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvShouldPay = Utils.findRequiredViewAsType(source,
                R.id.tv_should_pay, "field 'tvShouldPay'", TextView.class);
        target.tvActualPay = Utils.findRequiredViewAsType(source,
                R.id.tv_actual_pay, "field 'tvActualPay'", TextView.class);
        // tv_commit is both a field and a click source, so it is found once and then cast, and the
        // same view instance gets the listener.
        view = Utils.findRequiredView(source, R.id.tv_commit,
                "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit,
                "field 'tvCommit'", TextView.class);
        // Kept here only so unbind can remove this listener later.
        view2131297620 = view;
        // The debouncing listener suppresses rapid repeat clicks before the call reaches
        // onViewClicked, which receives the clicked view and must tell the three sources apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_choose_address has no field on the activity; it is bound only as a click source, so
        // this field is its only reference.
        view = Utils.findRequiredView(source, R.id.ll_choose_address,
                "method 'onViewClicked'");
        view2131296976 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_deliver_way,
                "method 'onViewClicked'");
        view2131296989 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SureOrderActivity target = this.target;
        // The target is read into a local and the field is nulled first, so a repeated unbind hits
        // this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields drops its references to views of the bound layout.
        target.llAddAddress = null;
        target.tvReceivedName = null;
        target.tvReceivedPhone = null;
        target.tvReceivedAddress = null;
        target.tvFreightPrice = null;
        target.tvInvoice = null;
        target.llAddress = null;
        target.rvGoods = null;
        target.tvTotalPrice = null;
        target.tvShouldPay = null;
        target.tvActualPay = null;
        target.tvCommit = null;

        // Removing the listeners breaks the link from each view back to the activity through the
        // anonymous listener classes.
        view2131297620.setOnClickListener(null);
        view2131297620 = null;
        view2131296976.setOnClickListener(null);
        view2131296976 = null;
        view2131296989.setOnClickListener(null);
        view2131296989 = null;
    }
}
