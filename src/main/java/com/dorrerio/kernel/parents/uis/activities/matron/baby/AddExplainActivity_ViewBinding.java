/*
 * Connects AddExplainActivity's view fields to the views in its layout and sends taps on the start
 * button to onViewClicked. The constructor looks up each view by id, checks its type and assigns
 * it to the activity field. unbind clears those fields and removes the listener. An instance is
 * built once the layout exists, and unbind may run only once; a second call throws.
 */
package com.dorrerio.kernel.parents.uis.activities.matron.baby;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.widgets.ProportionFrameLayout;

public class AddExplainActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which is how a repeated unbind is detected.
     */
    private AddExplainActivity target;

    /**
     * Kept so unbind can detach the click listener from the start button.
     */
    private View viewTvStart;

    public AddExplainActivity_ViewBinding(AddExplainActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public AddExplainActivity_ViewBinding(final AddExplainActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong class. The
        // quoted string names the field in that error message.
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgHead'", ImageView.class);
        target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
        target.tvBabyName = Utils.findRequiredViewAsType(source, R.id.tv_baby_name, "field 'tvBabyName'", TextView.class);
        target.tvBabyAge = Utils.findRequiredViewAsType(source, R.id.tv_baby_age, "field 'tvBabyAge'", TextView.class);
        target.imgDimension1 = Utils.findRequiredViewAsType(source, R.id.img_dimension_1, "field 'imgDimension1'", ProportionFrameLayout.class);
        target.imgDimension2 = Utils.findRequiredViewAsType(source, R.id.img_dimension_2, "field 'imgDimension2'", ProportionFrameLayout.class);
        target.imgDimension3 = Utils.findRequiredViewAsType(source, R.id.img_dimension_3, "field 'imgDimension3'", ProportionFrameLayout.class);
        target.imgCore1 = Utils.findRequiredViewAsType(source, R.id.img_core_1, "field 'imgCore1'", ProportionFrameLayout.class);
        target.imgCore2 = Utils.findRequiredViewAsType(source, R.id.img_core_2, "field 'imgCore2'", ProportionFrameLayout.class);
        target.imgCore3 = Utils.findRequiredViewAsType(source, R.id.img_core_3, "field 'imgCore3'", ProportionFrameLayout.class);
        target.imgChild1 = Utils.findRequiredViewAsType(source, R.id.img_child_1, "field 'imgChild1'", ProportionFrameLayout.class);
        target.llMultidimensional = Utils.findRequiredViewAsType(source, R.id.ll_multidimensional, "field 'llMultidimensional'", LinearLayout.class);
        target.imgComprehensive = Utils.findRequiredViewAsType(source, R.id.img_comprehensive, "field 'imgComprehensive'", FrameLayout.class);
        // The start button is found but not stored on the activity; only the click is routed.
        view = Utils.findRequiredView(source, R.id.tv_start, "method 'onViewClicked'");
        viewTvStart = view;
        // DebouncingOnClickListener ignores a tap that follows another too quickly; onViewClicked
        // adds its own beFastClick check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddExplainActivity target = this.target;
        // A second unbind finds target already null and fails here, before touching any fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding views after they are released.
        target.imgHead = null;
        target.tvTypeName = null;
        target.tvBabyName = null;
        target.tvBabyAge = null;
        target.imgDimension1 = null;
        target.imgDimension2 = null;
        target.imgDimension3 = null;
        target.imgCore1 = null;
        target.imgCore2 = null;
        target.imgCore3 = null;
        target.imgChild1 = null;
        target.llMultidimensional = null;
        target.imgComprehensive = null;

        // Removing the listener drops the anonymous class's reference to the cleared target.
        viewTvStart.setOnClickListener(null);
        viewTvStart = null;
    }
}
