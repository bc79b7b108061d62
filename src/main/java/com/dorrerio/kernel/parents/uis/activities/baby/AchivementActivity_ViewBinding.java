/*
 * Connects the four view fields of AchivementActivity to views found by id, either under the
 * window's decor view or under a given root view, and clears them again on unbind. Each lookup
 * requires the view to exist with the expected type, and the quoted field name identifies the
 * field in the error when it does not.
 */
package com.dorrerio.kernel.parents.uis.activities.baby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class AchivementActivity_ViewBinding implements Unbinder {
    private AchivementActivity target;

    @UiThread
    public AchivementActivity_ViewBinding(AchivementActivity target) {
        // With no root view given, lookups run against the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AchivementActivity_ViewBinding(AchivementActivity target, View source) {
        this.target = target;

        target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvLeve = Utils.findRequiredViewAsType(source, R.id.tv_leve, "field 'tvLeve'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AchivementActivity target = this.target;
        // unbind works only once: target is nulled first, so a second call throws instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llHead = null;
        target.tvName = null;
        target.tvNum = null;
        target.tvLeve = null;
    }
}
