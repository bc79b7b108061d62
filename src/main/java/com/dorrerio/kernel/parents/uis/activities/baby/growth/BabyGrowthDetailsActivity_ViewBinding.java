/*
 * Connects BabyGrowthDetailsActivity's nine view fields to layout views by id, and sends clicks on
 * tv_record to its onViewClicked. Lookups that are required stop the binding if an id is missing
 * or has the wrong type. unbind nulls the fields, removes the listener and can run only once.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.growth;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.widgets.ProportionFrameLayout;
import com.dorrerio.kernel.parents.uis.widgets.jzvd.CustomDetailJzvd;

public class BabyGrowthDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes a second unbind throw.
     */
    private BabyGrowthDetailsActivity target;

    /**
     * The record view, kept so unbind can remove its click listener.
     */
    private View view2131297811;

    public BabyGrowthDetailsActivity_ViewBinding(BabyGrowthDetailsActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public BabyGrowthDetailsActivity_ViewBinding(final BabyGrowthDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", CustomDetailJzvd.class);
        target.pflVideo = Utils.findRequiredViewAsType(source, R.id.pfl_video, "field 'pflVideo'", ProportionFrameLayout.class);
        target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
        target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
        // The field llPoint is bound to the id ll_points.
        target.llPoint = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoint'", LinearLayout.class);
        // One lookup serves both the tvRecord field and the click handler.
        view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onViewClicked'");
        target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
        view2131297811 = view;
        // The debouncing listener ignores rapid repeated clicks, so one tap starts the record
        // screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        BabyGrowthDetailsActivity target = this.target;
        // Fails loudly instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvTime = null;
        target.jzVideo = null;
        target.pflVideo = null;
        target.wvContent = null;
        target.rvData = null;
        target.llPoint = null;
        target.tvRecord = null;
        target.nsv = null;

        // The listener is removed so the view no longer holds the activity through it.
        view2131297811.setOnClickListener(null);
        view2131297811 = null;
    }
}
