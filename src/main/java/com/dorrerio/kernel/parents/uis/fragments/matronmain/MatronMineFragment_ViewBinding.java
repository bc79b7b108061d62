/*
 * Connects a MatronMineFragment to its inflated view hierarchy. The constructor looks up four
 * views and stores them in the fragment's fields. It also attaches debounced click listeners to
 * seventeen views, and each listener forwards the clicked view to the fragment's onViewClicked.
 * Each clickable view is kept in its own field so that unbind can detach its listener later. The
 * constructor needs a source hierarchy that already holds every id it asks for, and unbind may run
 * only once.
 */
package com.dorrerio.kernel.parents.uis.fragments.matronmain;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class MatronMineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses its null state to detect a second call.
   */
  private MatronMineFragment target;

  /**
   * Holds the clickable view so unbind can remove its listener. Each of the other sixteen view
   * fields plays the same role for its own view.
   */
  private View view2131297891;

  private View view2131297064;

  private View view2131297317;

  private View view2131297065;

  private View view2131297041;

  private View view2131296981;

  private View view2131297087;

  private View view2131296970;

  private View view2131296973;

  private View view2131297052;

  private View view2131297048;

  private View view2131296957;

  private View view2131297025;

  private View view2131297044;

  private View view2131297062;

  private View view2131297060;

  private View view2131297029;

  /**
   * Any id missing from source, or a view of the wrong type, makes the lookup throw. The
   * constructor then stops partway, with some fragment fields already set and some listeners
   * already attached.
   */
  public MatronMineFragment_ViewBinding(final MatronMineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and checks that it is a TextView in one step. The
    // quoted text is used only in the error message when the lookup fails.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvNameTips = Utils.findRequiredViewAsType(source, R.id.tv_name_tips, "field 'tvNameTips'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    // tv_switch fills a field and also receives a click listener. It is found untyped first, and
    // the description names both uses so that a failure message points at each.
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onViewClicked'");
    // castView checks that the view is an ImageView, whatever the field's prefix suggests.
    target.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", ImageView.class);
    // Without this stored reference, unbind could not remove the listener, and the view would keep
    // the fragment reachable.
    view2131297891 = view;
    // DebouncingOnClickListener shares one debounce window across all its instances. Two quick
    // taps, even on two different rows, reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target is the constructor's final parameter and is captured here. Every listener holds
        // the fragment until unbind detaches it.
        target.onViewClicked(clickedView);
      }
    });
    // This row and the fifteen after it have no fragment field, only a click handler. For that
    // reason the description names only the method.
    view = Utils.findRequiredView(source, R.id.ll_shop, "method 'onViewClicked'");
    view2131297064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_avator, "method 'onViewClicked'");
    view2131297317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shopping_cart, "method 'onViewClicked'");
    view2131297065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'onViewClicked'");
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onViewClicked'");
    view2131296981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_view_history, "method 'onViewClicked'");
    view2131297087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buy, "method 'onViewClicked'");
    view2131296970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_certificate, "method 'onViewClicked'");
    view2131296973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_resume, "method 'onViewClicked'");
    view2131297052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_question, "method 'onViewClicked'");
    view2131297048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auth, "method 'onViewClicked'");
    view2131296957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_letter, "method 'onViewClicked'");
    view2131297025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_photo, "method 'onViewClicked'");
    view2131297044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    view2131297062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    view2131297060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Last of the seventeen registrations. A new clickable view needs a view field, a block like
    // this one and a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.ll_modifycenrtificate, "method 'onViewClicked'");
    view2131297029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Releases everything the constructor set up, so neither the fragment nor the views keep the
   * other alive after the layout is discarded.
   */
  @Override
  public void unbind() {
    // The local copy keeps the fragment reachable for the clearing below after the field itself is
    // nulled.
    MatronMineFragment target = this.target;
    // A second call finds the field already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other step, so a call that fails partway through still
    // counts as unbound.
    this.target = null;

    // Nulls only the four views that were stored in fragment fields. The other thirteen rows were
    // never assigned to the fragment.
    target.tvUserName = null;
    target.tvNameTips = null;
    target.imgHead = null;
    target.tvSwitch = null;

    // Each listener is removed before its field is nulled. In the reverse order the only reference
    // to the view would be lost, and its listener would still hold the fragment.
    view2131297891.setOnClickListener(null);
    view2131297891 = null;
    view2131297064.setOnClickListener(null);
    view2131297064 = null;
    view2131297317.setOnClickListener(null);
    view2131297317 = null;
    view2131297065.setOnClickListener(null);
    view2131297065 = null;
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131296981.setOnClickListener(null);
    view2131296981 = null;
    view2131297087.setOnClickListener(null);
    view2131297087 = null;
    view2131296970.setOnClickListener(null);
    view2131296970 = null;
    view2131296973.setOnClickListener(null);
    view2131296973 = null;
    view2131297052.setOnClickListener(null);
    view2131297052 = null;
    view2131297048.setOnClickListener(null);
    view2131297048 = null;
    view2131296957.setOnClickListener(null);
    view2131296957 = null;
    view2131297025.setOnClickListener(null);
    view2131297025 = null;
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
    view2131297062.setOnClickListener(null);
    view2131297062 = null;
    view2131297060.setOnClickListener(null);
    view2131297060 = null;
    // After this pair, all seventeen listeners the constructor attached have been removed.
    view2131297029.setOnClickListener(null);
    view2131297029 = null;
  }
}
