/*
 * Connects BabyGrowthActivity's view fields to layout views by id and sends clicks on pre_v_right
 * to its onViewClicked. unbind undoes both, and it can run only once.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.growth;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.widgets.calender.TitleCalendarView;

public class BabyGrowthActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes a second unbind throw.
     */
    private BabyGrowthActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View view2131297225;

    public BabyGrowthActivity_ViewBinding(BabyGrowthActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public BabyGrowthActivity_ViewBinding(final BabyGrowthActivity target, View source) {
        this.target = target;

        View view;
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
        // One lookup serves both the preVRight field and the click handler.
        view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
        target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", ImageView.class);
        view2131297225 = view;
        // The debouncing listener ignores rapid repeated clicks before calling onViewClicked.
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
        BabyGrowthActivity target = this.target;
        // Fails loudly instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgAvatar = null;
        target.tvInfo = null;
        target.rvData = null;
        target.preVRight = null;
        target.calendarView = null;

        // The listener is removed so the view no longer holds the activity through it.
        view2131297225.setOnClickListener(null);
        view2131297225 = null;
    }
}
