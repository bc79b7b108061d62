/*
 * Links LetterActivity's address, type, image and button fields to the layout and sends button
 * clicks to onViewClicked. unbind clears these links again.
 */
package com.dorrerio.kernel.parents.uis.activities.matron;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class LetterActivity_ViewBinding implements Unbinder {
    private LetterActivity target;

    private View tvSubmitView;

    public LetterActivity_ViewBinding(LetterActivity target) {
        // The lookups run against the window's decor view when no root is given.
        this(target, target.getWindow().getDecorView());
    }

    public LetterActivity_ViewBinding(LetterActivity target, View view) {
        this.target = target;

        target.tvAddress = Utils.findRequiredViewAsType(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(view, R.id.tv_type, "field 'tvType'", TextView.class);
        target.ivImg = Utils.findRequiredViewAsType(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
        // tv_submit is both a field and a click source, so it is looked up once and then cast to
        // TextView for the field.
        View view1 = Utils.findRequiredView(view, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view1, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view1;
        // The debouncing listener ignores clicks that come too quickly after an earlier one.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LetterActivity target = this.target;
        if (target == null) {
            // A second unbind throws, because target was set to null by the first.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvAddress = null;
        target.tvType = null;
        target.ivImg = null;
        target.tvSubmit = null;

        // Clearing the listener before dropping the reference stops clicks from reaching the
        // released activity.
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
