/*
 * Connects a HomepageClassifyActivity to its layout. The constructor looks up the pager, the tab
 * strip and the tab frame into the activity's fields. It also routes clicks on the search icon to
 * onViewClicked, which takes no view argument. unbind clears those fields and the listener, and
 * throws if it is called twice.
 */
package com.dorrerio.kernel.parents.uis.activities.homepage;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.widgets.HomepagePagerSlidingTagStrip;
import com.leo.afbaselibrary.widgets.lazyViewPager.LazyViewPager;

public class HomepageClassifyActivity_ViewBinding implements Unbinder {
    private HomepageClassifyActivity target;

    private View view7f090231;

    public HomepageClassifyActivity_ViewBinding(HomepageClassifyActivity target) {
        // Views are looked up under the window's decor view, so the activity's content view must
        // be set first.
        this(target, target.getWindow().getDecorView());
    }

    public HomepageClassifyActivity_ViewBinding(final HomepageClassifyActivity target, View source) {
        this.target = target;

        View view;
        target.prePager = Utils.findRequiredViewAsType(source, R.id.pre_pager, "field 'prePager'", LazyViewPager.class);
        target.preTabLayout = Utils.findRequiredViewAsType(source, R.id.pre_tab_layout, "field 'preTabLayout'", HomepagePagerSlidingTagStrip.class);
        target.flTab = Utils.findRequiredViewAsType(source, R.id.fl_tab, "field 'flTab'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.img_search, "method 'onViewClicked'");
        view7f090231 = view;
        // Repeat clicks that arrive together are filtered out before onViewClicked runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        HomepageClassifyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.prePager = null;
        target.preTabLayout = null;
        target.flTab = null;

        // The icon's listener is detached so that it no longer refers to the activity.
        view7f090231.setOnClickListener(null);
        view7f090231 = null;
    }
}
