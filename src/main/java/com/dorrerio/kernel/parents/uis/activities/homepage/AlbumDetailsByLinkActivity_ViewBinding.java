/*
 * Binds AlbumDetailsByLinkActivity's views in the same pattern as
 * AlbumDetailsActivity_ViewBinding, but the video slot is a CustomDetailJzvd and two
 * ShadowCardView containers are added. The constructor resolves 21 required views, casts them to
 * their declared types and assigns them to the activity. Five of these views also forward clicks
 * through debouncing listeners to onViewClicked(View). unbind must be called at most once. It
 * nulls the fields and removes those five listeners through the references stored here.
 */
package com.dorrerio.kernel.parents.uis.activities.homepage;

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

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.widgets.ProportionFrameLayout;
import com.dorrerio.kernel.parents.uis.widgets.ShadowCardView;
import com.dorrerio.kernel.parents.uis.widgets.jzvd.CustomDetailJzvd;

public class AlbumDetailsByLinkActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private AlbumDetailsByLinkActivity target;

  /**
   * Only clickable views are kept here, because unbind needs them to clear listeners after the
   * activity fields are gone.
   */
  private View tvBoughtClickView;
  private View imgCollectClickView;
  private View tvIntroClickView;
  private View tvWorksClickView;
  private View imgShareClickView;

  public AlbumDetailsByLinkActivity_ViewBinding(AlbumDetailsByLinkActivity target) {
    // Lookups run against the window's decor view, which only contains these ids after the content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public AlbumDetailsByLinkActivity_ViewBinding(final AlbumDetailsByLinkActivity target,
      View source) {
    this.target = target;

    View view;
    // Custom video widget. The cast fails with this description if the layout places a different
    // class at jz_video.
    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", CustomDetailJzvd.class);
    target.imgVideoCover = Utils.findRequiredViewAsType(source, R.id.img_video_cover, "field 'imgVideoCover'", ImageView.class);
    // The combined message names both the field and the handler, because a missing id breaks both.
    view = Utils.findRequiredView(source, R.id.tv_bought, "field 'tvBought' and method 'onViewClicked'");
    target.tvBought = Utils.castView(view, R.id.tv_bought, "field 'tvBought'", TextView.class);
    tvBoughtClickView = view;
    // Every listener here forwards to the same onViewClicked(View), which must switch on the
    // view's id. The debouncing base ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flBought = Utils.findRequiredViewAsType(source, R.id.fl_bought, "field 'flBought'", FrameLayout.class);
    target.pflVideo = Utils.findRequiredViewAsType(source, R.id.pfl_video, "field 'pflVideo'", ProportionFrameLayout.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.tvNewest = Utils.findRequiredViewAsType(source, R.id.tv_newest, "field 'tvNewest'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The collect button uses id img_collect here, so the activity's handler must match against
    // that id.
    view = Utils.findRequiredView(source, R.id.img_collect, "field 'imgCollect' and method 'onViewClicked'");
    target.imgCollect = Utils.castView(view, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    imgCollectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_intro, "field 'tvIntro' and method 'onViewClicked'");
    target.tvIntro = Utils.castView(view, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    tvIntroClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The intro card sits between the intro tab and the works tab. Lookup order does not matter
    // because each lookup is independent of the others.
    target.scvIntro = Utils.findRequiredViewAsType(source, R.id.scv_intro, "field 'scvIntro'", ShadowCardView.class);
    view = Utils.findRequiredView(source, R.id.tv_works, "field 'tvWorks' and method 'onViewClicked'");
    target.tvWorks = Utils.castView(view, R.id.tv_works, "field 'tvWorks'", TextView.class);
    tvWorksClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Card containers are cast to ShadowCardView, so the layout must use that widget or a
    // subclass.
    target.scvWorks = Utils.findRequiredViewAsType(source, R.id.scv_works, "field 'scvWorks'", ShadowCardView.class);
    target.rvWorks = Utils.findRequiredViewAsType(source, R.id.rv_works, "field 'rvWorks'", RecyclerView.class);
    target.flWorks = Utils.findRequiredViewAsType(source, R.id.fl_works, "field 'flWorks'", LinearLayout.class);
    target.wvIntro = Utils.findRequiredViewAsType(source, R.id.wv_intro, "field 'wvIntro'", WebView.class);
    target.flIntro = Utils.findRequiredViewAsType(source, R.id.fl_intro, "field 'flIntro'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    imgShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Final lookup. Any failure earlier in this constructor leaves later fields unassigned and the
    // binding unusable.
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AlbumDetailsByLinkActivity target = this.target;
    // Rejects a second unbind before any field access that would throw on the nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity holds no references into the view tree.
    target.jzVideo = null;
    target.imgVideoCover = null;
    target.tvBought = null;
    target.flBought = null;
    target.pflVideo = null;
    target.imgCover = null;
    target.tvName = null;
    target.tvCost = null;
    target.tvNewest = null;
    target.tvTime = null;
    target.imgCollect = null;
    target.tvIntro = null;
    target.scvIntro = null;
    target.tvWorks = null;
    target.scvWorks = null;
    target.rvWorks = null;
    target.flWorks = null;
    target.wvIntro = null;
    target.flIntro = null;
    target.imgShare = null;
    target.flTitle = null;

    // Removing listeners drops the anonymous listener objects that hold the captured target.
    tvBoughtClickView.setOnClickListener(null);
    tvBoughtClickView = null;
    imgCollectClickView.setOnClickListener(null);
    imgCollectClickView = null;
    tvIntroClickView.setOnClickListener(null);
    tvIntroClickView = null;
    tvWorksClickView.setOnClickListener(null);
    tvWorksClickView = null;
    imgShareClickView.setOnClickListener(null);
    imgShareClickView = null;
  }
}
