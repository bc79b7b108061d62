/*
 * Binds the address form's views to the activity's fields and routes clicks from the area, delete
 * and save views to onViewClicked. Lookups start from the given root, or from the window's decor
 * view for the one-argument constructor. Each of the three clickable views gets a debouncing
 * listener and is kept in a field, so unbind can remove the listener after clearing the activity's
 * view fields. unbind throws IllegalStateException if called again.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
    private AddAddressActivity target;
    private View view2131297547;
    private View view2131297642;
    private View view2131297225;

    public AddAddressActivity_ViewBinding(AddAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
        this.target = target;

        View view;
        target.etName = Utils.findRequiredViewAsType(source,
                R.id.et_name, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source,
                R.id.et_phone, "field 'etPhone'", EditText.class);
        // The view with id tv_address becomes the activity's tvArea field and also opens the
        // region picker through onViewClicked, which switches on tv_address.
        view = Utils.findRequiredView(source, R.id.tv_address,
                "field 'tvArea' and method 'onViewClicked'");
        target.tvArea = Utils.castView(view, R.id.tv_address,
                "field 'tvArea'", TextView.class);
        view2131297547 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etAddressDetails = Utils.findRequiredViewAsType(source,
                R.id.et_address_detail, "field 'etAddressDetails'", EditText.class);
        // tvDelete is bound and made clickable even in add mode; the activity hides it there
        // instead.
        view = Utils.findRequiredView(source, R.id.tv_delete,
                "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete,
                "field 'tvDelete'", TextView.class);
        view2131297642 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // pre_v_right is cast to TextView and bound as tvSave; onViewClicked matches this id to
        // call save.
        view = Utils.findRequiredView(source, R.id.pre_v_right,
                "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.pre_v_right,
                "field 'tvSave'", TextView.class);
        view2131297225 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddAddressActivity target = this.target;
        // target is nulled before the views are cleared, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etPhone = null;
        target.tvArea = null;
        target.etAddressDetails = null;
        target.tvDelete = null;
        target.tvSave = null;

        // Detaching the listeners removes the views' references to the activity that the anonymous
        // listeners hold.
        view2131297547.setOnClickListener(null);
        view2131297547 = null;
        view2131297642.setOnClickListener(null);
        view2131297642 = null;
        view2131297225.setOnClickListener(null);
        view2131297225 = null;
    }
}
