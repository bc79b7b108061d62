/*
 * Connects CoreReviewActivity to its layout: the constructor looks up each required view by id,
 * stores six of them in the activity's fields, and routes taps on tv_yes and tv_no to
 * onViewClicked through DebouncingOnClickListener. unbind undoes this once, nulling the fields and
 * removing both listeners; a second call throws because target is already null.
 */
package com.dorrerio.kernel.parents.uis.activities.matron.baby;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class CoreReviewActivity_ViewBinding implements Unbinder {
  private CoreReviewActivity target;

  private View viewTvYes;
  private View viewTvNo;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public CoreReviewActivity_ViewBinding(CoreReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CoreReviewActivity_ViewBinding(final CoreReviewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field in that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTopicAge = Utils.findRequiredViewAsType(source, R.id.tv_topic_age, "field 'tvTopicAge'", TextView.class);
    target.tvTestTitle = Utils.findRequiredViewAsType(source, R.id.tv_test_title, "field 'tvTestTitle'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    viewTvYes = Utils.findRequiredView(source, R.id.tv_yes, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a click that follows another too closely, on top of the
    // activity's own beFastClick check.
    viewTvYes.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewTvNo = Utils.findRequiredView(source, R.id.tv_no, "method 'onViewClicked'");
    viewTvNo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CoreReviewActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTopicAge = null;
    target.tvTestTitle = null;
    target.img = null;
    target.tvDescription = null;
    target.tvExplain = null;

    // Listeners are removed so the views stop holding a reference to the activity.
    viewTvYes.setOnClickListener(null);
    viewTvYes = null;
    viewTvNo.setOnClickListener(null);
    viewTvNo = null;
  }
}
