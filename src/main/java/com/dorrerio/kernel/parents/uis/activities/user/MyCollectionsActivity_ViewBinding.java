/*
 * Connects MyCollectionsActivity to its layout. The constructors look up each required view by id,
 * cast it, store it in the activity's fields and attach debounced click listeners that call
 * target.onViewClicked with the clicked view. The three clickable views are also kept here, so
 * unbind can detach their listeners after clearing the activity's fields; llEditBar is bound
 * without a click listener. The single-argument constructor uses the activity window's decor view
 * as the search root.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class MyCollectionsActivity_ViewBinding implements Unbinder {
    private MyCollectionsActivity target;

    private View view2131297846;
    private View view2131297642;
    private View view2131297225;

    public MyCollectionsActivity_ViewBinding(MyCollectionsActivity target) {
        // Searches the whole window of the activity for the bound ids.
        this(target, target.getWindow().getDecorView());
    }

    public MyCollectionsActivity_ViewBinding(final MyCollectionsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onViewClicked'");
        target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
        view2131297846 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        view2131297642 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llEditBar = Utils.findRequiredViewAsType(source, R.id.ll_edit_bar, "field 'llEditBar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
        target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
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
        MyCollectionsActivity target = this.target;
        // A second unbind throws because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSelectAll = null;
        target.tvDelete = null;
        target.llEditBar = null;
        target.preVRight = null;

        // Listeners are removed so the views no longer call into the activity after unbinding.
        view2131297846.setOnClickListener(null);
        view2131297846 = null;
        view2131297642.setOnClickListener(null);
        view2131297642 = null;
        view2131297225.setOnClickListener(null);
        view2131297225 = null;
    }
}
