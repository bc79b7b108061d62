/*
 * Connects RecipesInfoActivity to its layout by looking up the two time labels, the content label,
 * the image list and its container by id and storing them in the activity's fields. No click
 * listeners are set here. unbind nulls those fields once and throws IllegalStateException if
 * called again.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.recipes;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class RecipesInfoActivity_ViewBinding implements Unbinder {
    private RecipesInfoActivity target;

    public RecipesInfoActivity_ViewBinding(RecipesInfoActivity target) {
        // Uses the window's decor view as the search root for the ids below.
        this(target, target.getWindow().getDecorView());
    }

    public RecipesInfoActivity_ViewBinding(RecipesInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws with a message naming the field if the id is missing or the view has
        // another type.
        target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
        target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
        target.llImages = Utils.findRequiredViewAsType(source, R.id.ll_images, "field 'llImages'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RecipesInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTimeStart = null;
        target.tvTimeEnd = null;
        target.tvContent = null;
        target.rvImages = null;
        target.llImages = null;
    }
}
