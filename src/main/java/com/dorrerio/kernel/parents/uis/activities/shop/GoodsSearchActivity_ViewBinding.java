/*
 * Binds GoodsSearchActivity's search field from the layout and clears it again on unbind; there
 * are no click bindings.
 */
package com.dorrerio.kernel.parents.uis.activities.shop;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class GoodsSearchActivity_ViewBinding implements Unbinder {
    private GoodsSearchActivity target;

    public GoodsSearchActivity_ViewBinding(GoodsSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GoodsSearchActivity_ViewBinding(GoodsSearchActivity target, View source) {
        this.target = target;

        // Fails with an exception naming the field if the id is missing from the layout.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    }

    @Override
    public void unbind() {
        GoodsSearchActivity target = this.target;
        // A second unbind throws here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
    }
}
