/*
 * Connects AddLetterActivity's layout views to its fields and routes clicks on the address row,
 * the type row and the submit button to onViewClicked. unbind clears these links again.
 */
package com.dorrerio.kernel.parents.uis.activities.matron;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class AddLetterActivity_ViewBinding implements Unbinder {
    private AddLetterActivity target;

    private View llAddressView;
    private View llTypeView;
    private View tvSubmitView;

    public AddLetterActivity_ViewBinding(AddLetterActivity target) {
        // Without an explicit root view, lookups start from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AddLetterActivity_ViewBinding(AddLetterActivity target, View view) {
        this.target = target;

        // Each required lookup fails with an exception naming the field if the id is not in the
        // layout or has the wrong type.
        target.rvImages = Utils.findRequiredViewAsType(view, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
        target.tvAddress = Utils.findRequiredViewAsType(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(view, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvPicNumber = Utils.findRequiredViewAsType(view, R.id.tv_pic_number, "field 'tvPicNumber'", TextView.class);
        View view1 = Utils.findRequiredView(view, R.id.ll_address, "method 'onViewClicked'");
        llAddressView = view1;
        // The debouncing listener drops a click that follows another too quickly, on top of the
        // activity's own beFastClick check.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.ll_type, "method 'onViewClicked'");
        llTypeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.tv_submit, "method 'onViewClicked'");
        tvSubmitView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddLetterActivity target = this.target;
        // A second unbind throws, because target was already set to null the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvImages = null;
        target.tvAddress = null;
        target.tvType = null;
        target.tvPicNumber = null;

        // Listeners are removed so the views stop calling into the activity, and the references
        // are dropped after that.
        llAddressView.setOnClickListener(null);
        llAddressView = null;
        llTypeView.setOnClickListener(null);
        llTypeView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
