/*
 * Binds AlbumDetailsActivity's views: the constructor resolves 24 required views under a root
 * view, casts each to its declared type and assigns it to the activity. Six of them also get a
 * debouncing click listener that forwards to the activity's onViewClicked(View), so that method
 * must distinguish the tabs, buy, collect and share views by id. The six clickable views are also
 * kept here so unbind can detach their listeners after nulling every activity field. Construction
 * must happen after the layout is inflated, and unbind is allowed exactly once.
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

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.widgets.ProportionFrameLayout;

public class AlbumDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. It is null only after unbind, which uses that null to reject a second call.
   */
  private AlbumDetailsActivity target;

  /**
   * Click-view references are held only so unbind can clear listeners. They are not read anywhere
   * else.
   */
  private View tvBoughtClickView;
  private View ivCollectClickView;
  private View tvWorksClickView;
  private View tvIntroClickView;
  private View tvWorkIntroClickView;
  private View imgShareClickView;

  public AlbumDetailsActivity_ViewBinding(AlbumDetailsActivity target) {
    // Looks up views under the window's decor view, so the content view must already be set or the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public AlbumDetailsActivity_ViewBinding(final AlbumDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The video player widget from the Aliyun library. If the layout's element at this id is some
    // other class, the cast inside this call throws with the given description.
    target.aliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.ali_player_view, "field 'aliyunVodPlayerView'", AliyunVodPlayerView.class);
    target.imgVideoCover = Utils.findRequiredViewAsType(source, R.id.img_video_cover, "field 'imgVideoCover'", ImageView.class);
    target.tvBoughtTip = Utils.findRequiredViewAsType(source, R.id.tv_bought_tip, "field 'tvBoughtTip'", TextView.class);
    // Looked up once, then cast, stored on the activity and given a listener, so field and
    // listener always refer to the same view instance.
    view = Utils.findRequiredView(source, R.id.tv_bought, "field 'tvBought' and method 'onViewClicked'");
    target.tvBought = Utils.castView(view, R.id.tv_bought, "field 'tvBought'", TextView.class);
    tvBoughtClickView = view;
    // The debouncing listener swallows a quick second tap, so a purchase click is not handled
    // twice back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flBought = Utils.findRequiredViewAsType(source, R.id.fl_bought, "field 'flBought'", FrameLayout.class);
    // The custom ProportionFrameLayout class is checked by the cast, so the layout must use it or
    // a subclass at this id.
    target.pflVideo = Utils.findRequiredViewAsType(source, R.id.pfl_video, "field 'pflVideo'", ProportionFrameLayout.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvNewest = Utils.findRequiredViewAsType(source, R.id.tv_newest, "field 'tvNewest'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    ivCollectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_works, "field 'tvWorks' and method 'onViewClicked'");
    target.tvWorks = Utils.castView(view, R.id.tv_works, "field 'tvWorks'", TextView.class);
    tvWorksClickView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_work_intro, "field 'tvWorkIntro' and method 'onViewClicked'");
    target.tvWorkIntro = Utils.castView(view, R.id.tv_work_intro, "field 'tvWorkIntro'", TextView.class);
    tvWorkIntroClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvWorks = Utils.findRequiredViewAsType(source, R.id.rv_works, "field 'rvWorks'", RecyclerView.class);
    // The cast checks against LinearLayout, so the element at fl_works must be a LinearLayout or
    // subclass regardless of its id prefix.
    target.flWorks = Utils.findRequiredViewAsType(source, R.id.fl_works, "field 'flWorks'", LinearLayout.class);
    // Two separate WebViews, one per intro section, each bound with its own container that follows
    // it.
    target.wvIntro = Utils.findRequiredViewAsType(source, R.id.wv_intro, "field 'wvIntro'", WebView.class);
    target.flIntro = Utils.findRequiredViewAsType(source, R.id.fl_intro, "field 'flIntro'", LinearLayout.class);
    target.wvWorkIntro = Utils.findRequiredViewAsType(source, R.id.wv_work_intro, "field 'wvWorkIntro'", WebView.class);
    target.flWorkIntro = Utils.findRequiredViewAsType(source, R.id.fl_work_intro, "field 'flWorkIntro'", LinearLayout.class);
    // Share is the last clickable view. Its reference goes into imgShareClickView for unbind.
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    imgShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title container has no listener, so it is only nulled on unbind.
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AlbumDetailsActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit null click-view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field so the activity no longer holds the detached view hierarchy
    // through them.
    target.aliyunVodPlayerView = null;
    target.imgVideoCover = null;
    target.tvBoughtTip = null;
    target.tvBought = null;
    target.flBought = null;
    target.pflVideo = null;
    target.imgCover = null;
    target.tvName = null;
    target.tvCost = null;
    target.tvAuthor = null;
    target.tvNewest = null;
    target.tvTime = null;
    target.ivCollect = null;
    target.tvWorks = null;
    target.tvIntro = null;
    target.tvWorkIntro = null;
    target.rvWorks = null;
    target.flWorks = null;
    target.wvIntro = null;
    target.flIntro = null;
    target.wvWorkIntro = null;
    target.flWorkIntro = null;
    target.imgShare = null;
    target.flTitle = null;

    // Detaching listeners releases the anonymous listener instances, each capturing the final
    // target.
    tvBoughtClickView.setOnClickListener(null);
    tvBoughtClickView = null;
    ivCollectClickView.setOnClickListener(null);
    ivCollectClickView = null;
    tvWorksClickView.setOnClickListener(null);
    tvWorksClickView = null;
    tvIntroClickView.setOnClickListener(null);
    tvIntroClickView = null;
    tvWorkIntroClickView.setOnClickListener(null);
    tvWorkIntroClickView = null;
    imgShareClickView.setOnClickListener(null);
    imgShareClickView = null;
  }
}
