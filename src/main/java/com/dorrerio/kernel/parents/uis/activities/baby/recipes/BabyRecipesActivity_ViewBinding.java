/*
 * Connects BabyRecipesActivity to its layout: looks up the list, the header icon and the calendar
 * by id, stores them in the activity's fields, and makes a tap on the icon call onViewClicked.
 * unbind reverses this once, nulling the fields and removing the click listener; a second call
 * throws IllegalStateException.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.recipes;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.widgets.calender.TitleCalendarView;

public class BabyRecipesActivity_ViewBinding implements Unbinder {
    private BabyRecipesActivity target;

    private View view2131755780;

    public BabyRecipesActivity_ViewBinding(BabyRecipesActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public BabyRecipesActivity_ViewBinding(final BabyRecipesActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired lookup throws with a message naming the field when the id is absent or
        // the view has another type.
        target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
        target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", ImageView.class);
        // Kept so unbind can detach the listener from the same view.
        view2131755780 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", TitleCalendarView.class);
    }

    @Override
    public void unbind() {
        BabyRecipesActivity target = this.target;
        // Clearing target first makes a second unbind fail fast instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvData = null;
        target.preVRight = null;
        target.calendarView = null;

        view2131755780.setOnClickListener(null);
        view2131755780 = null;
    }
}
