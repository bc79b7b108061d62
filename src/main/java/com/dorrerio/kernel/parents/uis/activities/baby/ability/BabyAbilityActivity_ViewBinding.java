/*
 * Looks up the activity's header layout and RecyclerView by id and stores them in its fields, then
 * sets those fields back to null on unbind.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.ability;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class BabyAbilityActivity_ViewBinding implements Unbinder {
    private BabyAbilityActivity target;

    @UiThread
    public BabyAbilityActivity_ViewBinding(BabyAbilityActivity target) {
        // Uses the window's decor view as the root, so both ids are searched across the whole
        // screen.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BabyAbilityActivity_ViewBinding(BabyAbilityActivity target, View source) {
        this.target = target;

        // Throws an exception naming the field if the id is missing or the view has a different
        // type.
        target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
        target.preRecyclerView = Utils.findRequiredViewAsType(source, R.id.pre_recycler_view, "field 'preRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BabyAbilityActivity target = this.target;
        // target is cleared before the fields, so a second unbind call throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llHeader = null;
        target.preRecyclerView = null;
    }
}
