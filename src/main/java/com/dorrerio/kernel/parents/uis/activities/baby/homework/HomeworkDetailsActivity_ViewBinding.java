/*
 * Connects HomeworkDetailsActivity's view fields to the views in its layout using ButterKnife, and
 * wires the submit area's clicks to the activity's onViewClicked. The constructor looks up each
 * view by id and stores it on the activity. unbind reverses this by clearing every field and the
 * click listener, and it may run only once per binding.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.homework;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class HomeworkDetailsActivity_ViewBinding implements Unbinder {
    private HomeworkDetailsActivity target;

    private View flEnsureView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or the required lookups fail.
     */
    public HomeworkDetailsActivity_ViewBinding(HomeworkDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeworkDetailsActivity_ViewBinding(final HomeworkDetailsActivity target, View source) {
        this.target = target;

        // Each required lookup throws when the id is absent from the layout or the view has
        // another type. The message names the field, so a layout change shows up here rather than
        // as a null field later.
        target.imgTeacherAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgTeacherAvatar'", ImageView.class);
        target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
        target.imgBabyAvatar = Utils.findRequiredViewAsType(source, R.id.img_baby_avatar, "field 'imgBabyAvatar'", ImageView.class);
        target.tvBabyName = Utils.findRequiredViewAsType(source, R.id.tv_baby_name, "field 'tvBabyName'", TextView.class);
        target.tvBabyTime = Utils.findRequiredViewAsType(source, R.id.tv_baby_time, "field 'tvBabyTime'", TextView.class);
        target.tvBabyContent = Utils.findRequiredViewAsType(source, R.id.tv_baby_content, "field 'tvBabyContent'", TextView.class);
        target.rvBabyData = Utils.findRequiredViewAsType(source, R.id.rv_baby_data, "field 'rvBabyData'", RecyclerView.class);
        target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.imgCommentAvatar = Utils.findRequiredViewAsType(source, R.id.img_comment_avatar, "field 'imgCommentAvatar'", ImageView.class);
        target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tvCommentName'", TextView.class);
        target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
        target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
        target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
        View view;
        // The ensure view is both a field and a click target. It is looked up once, cast for the
        // field, and kept in flEnsureView so its listener can be removed in unbind.
        view = Utils.findRequiredView(source, R.id.fl_ensure, "field 'flEnsure' and method 'onViewClicked'");
        target.flEnsure = Utils.castView(view, R.id.fl_ensure, "field 'flEnsure'", LinearLayout.class);
        flEnsureView = view;
        // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession
        // before passing a click to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        HomeworkDetailsActivity target = this.target;
        // Clearing target first makes a second unbind fail with this exception instead of writing
        // to an activity whose views were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgTeacherAvatar = null;
        target.tvTeacherName = null;
        target.tvTime = null;
        target.tvName = null;
        target.tvContent = null;
        target.rvData = null;
        target.imgBabyAvatar = null;
        target.tvBabyName = null;
        target.tvBabyTime = null;
        target.tvBabyContent = null;
        target.rvBabyData = null;
        target.llSubmit = null;
        target.llEmpty = null;
        target.imgCommentAvatar = null;
        target.tvCommentName = null;
        target.tvCommentTime = null;
        target.tvCommentContent = null;
        target.llComment = null;
        target.flEnsure = null;

        // Removing the listener drops its reference to the activity, so the view no longer holds
        // on to it.
        flEnsureView.setOnClickListener(null);
        flEnsureView = null;
    }
}
