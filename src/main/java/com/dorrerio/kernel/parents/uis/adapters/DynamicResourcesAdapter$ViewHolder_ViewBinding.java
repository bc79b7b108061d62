/*
 * Wires a DynamicResourcesAdapter.ViewHolder to its cell views: the constructor finds the cover
 * image, the play icon and the two ProportionFrameLayouts by id and stores them in the holder, and
 * unbind() clears those fields. Each lookup fails at once if the id is missing or the view has
 * another type.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.widgets.ProportionFrameLayout;

public class DynamicResourcesAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DynamicResourcesAdapter.ViewHolder target;

    @UiThread
    public DynamicResourcesAdapter$ViewHolder_ViewBinding(DynamicResourcesAdapter.ViewHolder target, View source) {
        this.target = target;

        target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
        target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_video_play, "field 'imgPlay'", ImageView.class);
        // The pflCover field binds item_root while pflContent binds item_pfl, the frame the click
        // handling checks.
        target.pflCover = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'pflCover'", ProportionFrameLayout.class);
        target.pflContent = Utils.findRequiredViewAsType(source, R.id.item_pfl, "field 'pflContent'", ProportionFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicResourcesAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgCover = null;
        target.imgPlay = null;
        target.pflCover = null;
        target.pflContent = null;
    }
}
