/*
 * Binds the four views of an AlbumWorksAdapter row to the holder's fields and releases them. The
 * holder's ButterKnife.bind call runs the constructor, which fills each field from the row view by
 * id. unbind nulls those fields and its target, and it throws if called again.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class AlbumWorksAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AlbumWorksAdapter.ViewHolder target;

    @UiThread
    public AlbumWorksAdapter$ViewHolder_ViewBinding(AlbumWorksAdapter.ViewHolder target, View source) {
        this.target = target;

        // Whatever row layout the adapter is given must contain all four ids with these view
        // types, or this constructor throws.
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.imgWork = Utils.findRequiredViewAsType(source, R.id.img_work, "field 'imgWork'", ImageView.class);
        target.imgWorkPlaying = Utils.findRequiredViewAsType(source, R.id.img_work_playing, "field 'imgWorkPlaying'", ImageView.class);
        target.pflWork = Utils.findRequiredViewAsType(source, R.id.pfl_work, "field 'pflWork'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlbumWorksAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNumber = null;
        target.imgWork = null;
        target.imgWorkPlaying = null;
        target.pflWork = null;
    }
}
