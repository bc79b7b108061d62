/*
 * Binds a homework-submit activity's views into its fields and attaches a debounced click on the
 * confirm frame that calls the activity's no-argument onViewClicked(). The constructor fills the
 * fields and the listener, and unbind() clears both again. unbind() works once per binding; a
 * second call throws.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.homework;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class HomeworkSubmitActivity_ViewBinding implements Unbinder {
    private HomeworkSubmitActivity target;

    /**
     * Keeps the clickable confirm view so that unbind() can detach its listener after the target's
     * field has been nulled.
     */
    private View view7f090181;

    public HomeworkSubmitActivity_ViewBinding(HomeworkSubmitActivity target) {
        // Uses the window's decor view as the search root, so the lookups cover the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public HomeworkSubmitActivity_ViewBinding(final HomeworkSubmitActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws instead of leaving the field null if the layout lacks the id or
        // the view has a different type.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
        target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
        target.tvImagesNum = Utils.findRequiredViewAsType(source, R.id.tv_images_num, "field 'tvImagesNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_ensure, "field 'flEnsure' and method 'onViewClicked'");
        target.flEnsure = Utils.castView(view, R.id.fl_ensure, "field 'flEnsure'", FrameLayout.class);
        view7f090181 = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
        // handled, so a quick double tap calls onViewClicked() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        HomeworkSubmitActivity target = this.target;
        // The target is set to null first, which makes unbind() one-shot.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etContent = null;
        target.tvLength = null;
        target.rvData = null;
        target.tvImagesNum = null;
        target.flEnsure = null;

        // Removing the listener drops the anonymous class, which holds a reference to the
        // activity.
        view7f090181.setOnClickListener(null);
        view7f090181 = null;
    }
}
