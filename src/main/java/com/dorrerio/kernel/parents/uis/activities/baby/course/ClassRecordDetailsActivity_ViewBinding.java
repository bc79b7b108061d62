/*
 * Binds the views of ClassRecordDetailsActivity to its fields and later releases them. The
 * constructor looks up each required view by id in a source view and assigns it to the matching
 * field on the activity. By default the source is the window's decor view. unbind() sets every
 * field back to null and can run only once.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class ClassRecordDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); a null value marks the bindings as already cleared.
   */
  private ClassRecordDetailsActivity target;

  public ClassRecordDetailsActivity_ViewBinding(ClassRecordDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // inflated when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ClassRecordDetailsActivity_ViewBinding(ClassRecordDetailsActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when the id is absent or the view has another class. The
    // quoted field name is the text used in that error.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTitleInstructions = Utils.findRequiredViewAsType(source, R.id.tv_title_instructions, "field 'tvTitleInstructions'", TextView.class);
    target.tvTitlePrice = Utils.findRequiredViewAsType(source, R.id.tv_title_price, "field 'tvTitlePrice'", TextView.class);
    target.tvT1 = Utils.findRequiredViewAsType(source, R.id.tv_t1, "field 'tvT1'", TextView.class);
    target.tvIntroduce1 = Utils.findRequiredViewAsType(source, R.id.tv_introduce1, "field 'tvIntroduce1'", TextView.class);
    target.tvT2 = Utils.findRequiredViewAsType(source, R.id.tv_t2, "field 'tvT2'", TextView.class);
    target.tvIntroduce2 = Utils.findRequiredViewAsType(source, R.id.tv_introduc2, "field 'tvIntroduce2'", TextView.class);
    target.tvT3 = Utils.findRequiredViewAsType(source, R.id.tv_t3, "field 'tvT3'", TextView.class);
    target.tvIntroduce3 = Utils.findRequiredViewAsType(source, R.id.tv_introduce3, "field 'tvIntroduce3'", TextView.class);
    target.tvT4 = Utils.findRequiredViewAsType(source, R.id.tv_t4, "field 'tvT4'", TextView.class);
    target.tvIntroduce4 = Utils.findRequiredViewAsType(source, R.id.tv_introduce4, "field 'tvIntroduce4'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvIntroduce5 = Utils.findRequiredViewAsType(source, R.id.tv_introduce5, "field 'tvIntroduce5'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before clearing, so a second
    // unbind() hits the null check and throws instead of running twice.
    ClassRecordDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding.
    target.ivImg = null;
    target.tvTitleInstructions = null;
    target.tvTitlePrice = null;
    target.tvT1 = null;
    target.tvIntroduce1 = null;
    target.tvT2 = null;
    target.tvIntroduce2 = null;
    target.tvT3 = null;
    target.tvIntroduce3 = null;
    target.tvT4 = null;
    target.tvIntroduce4 = null;
    target.llBottom = null;
    target.tvIntroduce5 = null;
  }
}
