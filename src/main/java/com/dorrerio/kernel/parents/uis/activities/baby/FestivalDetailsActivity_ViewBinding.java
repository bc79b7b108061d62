/*
 * Binds FestivalDetailsActivity's name, time, web content and scroll view to its fields, and
 * clears them in unbind(). Each lookup is required, so a missing id or wrong type throws while
 * binding. The target reference is cleared first on unbind(), so a second call throws.
 */
package com.dorrerio.kernel.parents.uis.activities.baby;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class FestivalDetailsActivity_ViewBinding implements Unbinder {
  private FestivalDetailsActivity target;

  public FestivalDetailsActivity_ViewBinding(FestivalDetailsActivity target) {
    // Searches the whole window through the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FestivalDetailsActivity_ViewBinding(FestivalDetailsActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    // The target is copied and then set to null, so a repeated call fails the null check.
    FestivalDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
    // Only the field is cleared here; the activity destroys the WebView itself in onDestroy.
    target.wvContent = null;
    target.nsv = null;
  }
}
