/*
 * Ties the seven views of an AlbumDetailsWorksAdapter row to its ViewHolder fields and clears them
 * again. The constructor runs from the holder's ButterKnife.bind call and assigns each view found
 * by id under the row view. unbind nulls the same fields and its own reference, and a repeated
 * unbind throws.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class AlbumDetailsWorksAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AlbumDetailsWorksAdapter.ViewHolder target;

    @UiThread
    public AlbumDetailsWorksAdapter$ViewHolder_ViewBinding(AlbumDetailsWorksAdapter.ViewHolder target, View source) {
        this.target = target;

        // If the row layout is missing any of these ids, or has a different view type under one,
        // this constructor throws, and the quoted field name appears in that error.
        target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
        target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.imgWorkPlaying = Utils.findRequiredViewAsType(source, R.id.img_work_playing, "field 'imgWorkPlaying'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlbumDetailsWorksAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what lets the null check above catch a repeated
        // unbind.
        this.target = null;

        target.tvSort = null;
        target.imgCover = null;
        target.tvType = null;
        target.imgWorkPlaying = null;
        target.tvName = null;
        target.tvDuration = null;
        target.imgPlay = null;
    }
}
