/*
 * Connects InputActivity's edit field, delete icon and next button to views in the activity
 * layout. Clicks on the icon and the button go to onViewClicked through debouncing listeners. The
 * clicked views are also kept here so unbind can detach their listeners. unbind then nulls the
 * activity fields and may be called only once.
 */
package com.dorrerio.kernel.parents.uis.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class InputActivity_ViewBinding implements Unbinder {

    private InputActivity target;

    private View viewImgDelete;
    private View viewTvNext;

    public InputActivity_ViewBinding(InputActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InputActivity_ViewBinding(final InputActivity target, View source) {
        this.target = target;

        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        // findRequiredView fails if the id is missing from the layout, and its message names the
        // field and method that need it.
        View viewSource = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
        target.imgDelete = Utils.castView(viewSource, R.id.img_delete, "field 'imgDelete'", ImageView.class);
        viewImgDelete = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewSource = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(viewSource, R.id.tv_next, "field 'tvNext'", TextView.class);
        viewTvNext = viewSource;
        // Both listeners pass the clicked view, so onViewClicked tells them apart by id.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InputActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etContent = null;
        target.imgDelete = null;
        target.tvNext = null;

        // Clearing the listeners drops the click callbacks' reference to the activity.
        viewImgDelete.setOnClickListener(null);
        viewImgDelete = null;
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
    }
}
