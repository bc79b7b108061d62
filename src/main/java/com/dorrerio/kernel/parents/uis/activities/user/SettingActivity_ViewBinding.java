/*
 * Fills SettingActivity's four TextView fields and links ten clickable views to its onViewClicked
 * handler, each through a debouncing listener. tv_logout is both a field and a click target, so it
 * is looked up once and then cast to TextView. Each clickable view is kept in its own field so
 * that unbind can later detach its listener. unbind clears the activity's view fields and all ten
 * listeners, and it throws if it is called a second time.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses its null value to detect a repeat
     * call.
     */
    private SettingActivity target;

    /**
     * One field for each of the ten clickable views, kept only so that unbind can detach their
     * listeners.
     */
    private View view7f090102;
    private View view7f0901c8;
    private View view7f0901a2;
    private View view7f090121;
    private View view7f090140;
    private View view7f090122;
    private View view7f090111;
    private View view7f090143;
    private View view7f090101;
    private View view7f0900f9;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // Binds against the whole window, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or if the view is not a TextView, so
        // a layout change shows up at bind time.
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'tvNewVersion'", TextView.class);
        target.tvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'tvClearCache'", TextView.class);
        // The description names both the field and the method, because this one view serves both.
        view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
        // castView checks the type of the view found above, so tv_logout is looked up only once.
        target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
        view7f090102 = view;
        // Quick repeat taps are dropped here, before onViewClicked runs its own beFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view has no field in the activity; only its listener is bound.
        view = Utils.findRequiredView(source, R.id.tv_address, "method 'onViewClicked'");
        view7f0901c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onViewClicked'");
        view7f0901a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_modify_pass, "method 'onViewClicked'");
        view7f090121 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_negotiation, "method 'onViewClicked'");
        view7f090140 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_about_us, "method 'onViewClicked'");
        view7f090122 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_connect_assistant, "method 'onViewClicked'");
        view7f090111 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_feed_back, "method 'onViewClicked'");
        view7f090143 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_new_version, "method 'onViewClicked'");
        view7f090101 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'onViewClicked'");
        view7f0900f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local variable so the activity's fields can still be cleared after
        // this.target has been set to null.
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity no longer refers to its views, and any later use of these fields
        // sees null.
        target.tvPhone = null;
        target.tvNewVersion = null;
        target.tvClearCache = null;
        target.tvLogout = null;

        // Each listener is detached before its reference is dropped, so the views no longer hold
        // the activity.
        view7f090102.setOnClickListener(null);
        view7f090102 = null;
        view7f0901c8.setOnClickListener(null);
        view7f0901c8 = null;
        view7f0901a2.setOnClickListener(null);
        view7f0901a2 = null;
        view7f090121.setOnClickListener(null);
        view7f090121 = null;
        view7f090140.setOnClickListener(null);
        view7f090140 = null;
        view7f090122.setOnClickListener(null);
        view7f090122 = null;
        view7f090111.setOnClickListener(null);
        view7f090111 = null;
        view7f090143.setOnClickListener(null);
        view7f090143 = null;
        view7f090101.setOnClickListener(null);
        view7f090101 = null;
        view7f0900f9.setOnClickListener(null);
        view7f0900f9 = null;
    }
}
