/*
 * Connects FeedDetailActivity's view fields to its layout. The constructor looks up each id under
 * a root view and assigns it to the matching field, and unbind clears those fields again. The
 * one-argument constructor uses the activity window's decor view as the root. unbind may run only
 * once per binding: it clears the target first and throws if the target is already gone.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class FeedDetailActivity_ViewBinding implements Unbinder {
    private FeedDetailActivity target;

    public FeedDetailActivity_ViewBinding(FeedDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeedDetailActivity_ViewBinding(FeedDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type, so the layout must contain all eleven ids.
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.tvWaitHandle = Utils.findRequiredViewAsType(source, R.id.tv_wait_handle, "field 'tvWaitHandle'", TextView.class);
        target.imgDone = Utils.findRequiredViewAsType(source, R.id.img_done, "field 'imgDone'", ImageView.class);
        target.tvConten = Utils.findRequiredViewAsType(source, R.id.tv_conten, "field 'tvConten'", TextView.class);
        target.rcImages = Utils.findRequiredViewAsType(source, R.id.rc_images, "field 'rcImages'", RecyclerView.class);
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
        target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
        target.tvRepeatTime = Utils.findRequiredViewAsType(source, R.id.tv_repeat_time, "field 'tvRepeatTime'", TextView.class);
        target.tvRepetatContent = Utils.findRequiredViewAsType(source, R.id.tv_repetat_content, "field 'tvRepetatContent'", TextView.class);
        target.llEcho = Utils.findRequiredViewAsType(source, R.id.ll_echo, "field 'llEcho'", LinearLayout.class);
        target.tvCampus = Utils.findRequiredViewAsType(source, R.id.tv_campus, "field 'tvCampus'", TextView.class);
    }

    @Override
    public void unbind() {
        FeedDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so a second unbind call fails at the
        // check above.
        this.target = null;

        // Nulling the fields drops the activity's references to its views after unbinding.
        target.tvCreateTime = null;
        target.tvWaitHandle = null;
        target.imgDone = null;
        target.tvConten = null;
        target.rcImages = null;
        target.imgAvatar = null;
        target.tvTeacher = null;
        target.tvRepeatTime = null;
        target.tvRepetatContent = null;
        target.llEcho = null;
        target.tvCampus = null;
    }
}
