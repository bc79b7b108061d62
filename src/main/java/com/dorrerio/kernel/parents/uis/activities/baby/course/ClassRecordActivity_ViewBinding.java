/*
 * Looks up the five header views of ClassRecordActivity by id, assigns them to its fields, and
 * sets them back to null on unbind.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.course;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class ClassRecordActivity_ViewBinding implements Unbinder {
    private ClassRecordActivity target;

    @UiThread
    public ClassRecordActivity_ViewBinding(ClassRecordActivity target) {
        // With the decor view as the root, the ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassRecordActivity_ViewBinding(ClassRecordActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has a
        // different type.
        target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
        target.preVRight = Utils.findRequiredViewAsType(source, R.id.pre_v_right, "field 'preVRight'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTimeSum = Utils.findRequiredViewAsType(source, R.id.tv_time_sum, "field 'tvTimeSum'", TextView.class);
        target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ClassRecordActivity target = this.target;
        // target is cleared before the fields, so a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these references means the bound views are no longer held through the
        // activity's fields.
        target.llHead = null;
        target.preVRight = null;
        target.tvTime = null;
        target.tvTimeSum = null;
        target.llTime = null;
    }
}
