/*
 * Connects AchivementDialog's views to its fields and click handler, which is the work
 * ButterKnife.bind does for it. The constructors look up the cover, name and time views plus the
 * root layout. unbind reverses every assignment, and the root view is kept in flRootView so unbind
 * can drop its listener.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class AchivementDialog_ViewBinding implements Unbinder {
    private AchivementDialog target;

    @UiThread
    public AchivementDialog_ViewBinding(AchivementDialog target) {
        // The one-argument form searches from the dialog window's decor view, so the content must
        // already be set, as the dialog's constructor does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AchivementDialog_ViewBinding(AchivementDialog target, View source) {
        this.target = target;
        // Each required lookup throws if the id is absent or the view has another type, and the
        // description string names the field in the message.
        target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        flRootView = Utils.findRequiredView(source, R.id.fl_root, "method 'onViewClicked'");
        // The debouncing listener ignores further clicks until its posted reset runs on the main
        // thread, so a double tap calls onViewClicked once.
        flRootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AchivementDialog target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgCover = null;
        target.tvName = null;
        target.tvTime = null;

        // The listener is removed before the reference is dropped, because the anonymous listener
        // holds the dialog through target.
        flRootView.setOnClickListener(null);
        flRootView = null;
    }

    private View flRootView;
}
