/*
 * Connects a CourseDetailsActivity to its layout: the constructor looks up 22 views by resource id
 * and stores them in the activity's fields. It also attaches a click listener to six views, and
 * each listener forwards the click to the activity's single onViewClicked(View), which tells the
 * views apart by id. Four of those clickable views (play, back, second back, full screen) are
 * referenced only here, not by an activity field. unbind() reverses all of this: it clears the
 * activity fields, detaches the listeners and drops the binding's own references, and it may run
 * only once.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.widgets.ProportionFrameLayout;

public class CourseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); a second unbind() finds it null and throws.
   */
  private CourseDetailsActivity target;

  /**
   * Kept so unbind() can remove these views' listeners; for four of them this is the only
   * reference, since the activity has no field for them.
   */
  private View determineView;
  private View signView;
  private View imgPlayView;
  private View imgBackView;
  private View imgBack2View;
  private View imgFullView;

  /**
   * Searches the window's decor view, so an id is found anywhere in the activity's view tree; the
   * activity's content view must already be set or every required lookup fails.
   */
  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseDetailsActivity_ViewBinding(final CourseDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is absent from
    // source or the view has another class, so a layout change that drops or retypes a view fails
    // here at bind time rather than later as a null field.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCourseNumber = Utils.findRequiredViewAsType(source, R.id.tv_course_number, "field 'tvCourseNumber'", TextView.class);
    target.tvClassroom = Utils.findRequiredViewAsType(source, R.id.tv_classroom, "field 'tvClassroom'", TextView.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tv_way, "field 'tvWay'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llAbilityLearn = Utils.findRequiredViewAsType(source, R.id.ll_ability_learn, "field 'llAbilityLearn'", LinearLayout.class);
    target.llCurriculumAreas = Utils.findRequiredViewAsType(source, R.id.ll_curriculum_areas, "field 'llCurriculumAreas'", LinearLayout.class);
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
    // Fetched untyped first so the same reference can be cast for the field and also kept for
    // unbinding; the description string covers both uses in any error message.
    view = Utils.findRequiredView(source, R.id.tv_determine, "field 'tvDetermine' and method 'onViewClicked'");
    target.tvDetermine = Utils.castView(view, R.id.tv_determine, "field 'tvDetermine'", TextView.class);
    determineView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread has
    // finished with the previous one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvAbilityLearn = Utils.findRequiredViewAsType(source, R.id.rv_ability_learn, "field 'rvAbilityLearn'", RecyclerView.class);
    target.rvCurriculumAreas = Utils.findRequiredViewAsType(source, R.id.rv_curriculum_areas, "field 'rvCurriculumAreas'", RecyclerView.class);
    target.aliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.ali_player_view, "field 'aliyunVodPlayerView'", AliyunVodPlayerView.class);
    target.pflVideo = Utils.findRequiredViewAsType(source, R.id.pfl_video, "field 'pflVideo'", ProportionFrameLayout.class);
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIntroName = Utils.findRequiredViewAsType(source, R.id.tv_intro_name, "field 'tvIntroName'", TextView.class);
    target.tvStateInfo = Utils.findRequiredViewAsType(source, R.id.tv_state_info, "field 'tvStateInfo'", TextView.class);
    target.imgVideoCover = Utils.findRequiredViewAsType(source, R.id.img_video_cover, "field 'imgVideoCover'", ImageView.class);
    target.flState = Utils.findRequiredViewAsType(source, R.id.fl_state, "field 'flState'", FrameLayout.class);
    target.headRoot = Utils.findRequiredViewAsType(source, R.id.head_root, "field 'headRoot'", FrameLayout.class);
    // Click-only binding: the play image has no activity field, so imgPlayView is its only
    // reference.
    view = Utils.findRequiredView(source, R.id.img_play, "method 'onViewClicked'");
    imgPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back_2, "method 'onViewClicked'");
    imgBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_full, "method 'onViewClicked'");
    imgFullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseDetailsActivity target = this.target;
    // Guards against a second call; target is cleared first, so the guard still holds even if a
    // later step throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.tvName = null;
    target.tvCourseNumber = null;
    target.tvClassroom = null;
    target.tvClassify = null;
    target.tvWay = null;
    target.tvTime = null;
    target.llAbilityLearn = null;
    target.llCurriculumAreas = null;
    target.wvContent = null;
    target.tvDetermine = null;
    target.rvAbilityLearn = null;
    target.rvCurriculumAreas = null;
    target.aliyunVodPlayerView = null;
    target.pflVideo = null;
    target.flTitle = null;
    target.tvSign = null;
    target.tvIntroName = null;
    target.tvStateInfo = null;
    target.imgVideoCover = null;
    target.flState = null;
    target.headRoot = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity through target.
    determineView.setOnClickListener(null);
    determineView = null;
    signView.setOnClickListener(null);
    signView = null;
    imgPlayView.setOnClickListener(null);
    imgPlayView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgBack2View.setOnClickListener(null);
    imgBack2View = null;
    imgFullView.setOnClickListener(null);
    imgFullView = null;
  }
}
