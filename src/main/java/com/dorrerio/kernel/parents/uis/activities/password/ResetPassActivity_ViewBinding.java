/*
 * Binds the password-reset screen's views to ResetPassActivity fields and routes clicks on eight
 * of them to the activity's single onViewClicked, which tells them apart by view id. The
 * constructor looks up every view under the source view and fails fast if one is missing or of the
 * wrong type. It also keeps each clickable view so unbind can later detach its listener. unbind
 * clears the activity's fields and these listeners, and may run only once.
 */
package com.dorrerio.kernel.parents.uis.activities.password;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class ResetPassActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
     */
    private ResetPassActivity target;

    /**
     * Views that received a click listener, held so unbind can remove each listener. The three
     * from flSelectClickView on have no matching activity field.
     */
    private View imgDeletePhoneClickView;
    private View tvCodeClickView;
    private View imgDeletePasswordClickView;
    private View imgDeleteRePassClickView;
    private View tvResetClickView;
    private View flSelectClickView;
    private View tvUserNegotiationClickView;
    private View tvPrivateNegotiationClickView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set when this runs, or the required lookups fail.
     */
    public ResetPassActivity_ViewBinding(ResetPassActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ResetPassActivity_ViewBinding(final ResetPassActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, naming the description string, if
        // the id is absent or the view is not an EditText.
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
        // Each clickable view is looked up once as a plain View and then cast for the field, so
        // the same instance backs both the activity field and the listener slot.
        view = Utils.findRequiredView(source, R.id.img_delete_phone, "field 'imgDeletePhone' and method 'onViewClicked'");
        target.imgDeletePhone = Utils.castView(view, R.id.img_delete_phone, "field 'imgDeletePhone'", ImageView.class);
        imgDeletePhoneClickView = view;
        // Every listener forwards to the same onViewClicked, and the activity distinguishes the
        // source by the clicked view's id. DebouncingOnClickListener drops rapid repeat clicks
        // before they reach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        tvCodeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_delete_password, "field 'imgDeletePassword' and method 'onViewClicked'");
        target.imgDeletePassword = Utils.castView(view, R.id.img_delete_password, "field 'imgDeletePassword'", ImageView.class);
        imgDeletePasswordClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.edRePass = Utils.findRequiredViewAsType(source, R.id.ed_re_pass, "field 'edRePass'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_delete_re_pass, "field 'imgDeleteRePass' and method 'onViewClicked'");
        target.imgDeleteRePass = Utils.castView(view, R.id.img_delete_re_pass, "field 'imgDeleteRePass'", ImageView.class);
        imgDeleteRePassClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
        target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
        tvResetClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These five views are bound for display only and get no listener, so unbind only clears
        // their fields.
        target.imgNegotiationSelector = Utils.findRequiredViewAsType(source, R.id.img_negotiation_selector, "field 'imgNegotiationSelector'", ImageView.class);
        // The activity's LinearLayout field is named target. It is separate from this binding's
        // own target field.
        target.target = Utils.findRequiredViewAsType(source, R.id.target, "field 'target'", LinearLayout.class);
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
        // From here on, views only get a click listener and no activity field receives them, so
        // after unbind clears the slot nothing in this class still holds them.
        view = Utils.findRequiredView(source, R.id.fl_select, "method 'onViewClicked'");
        flSelectClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_negotiation, "method 'onViewClicked'");
        tvUserNegotiationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_private_negotiation, "method 'onViewClicked'");
        tvPrivateNegotiationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ResetPassActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the resets below, so the binding already reads as unbound while the
        // fields are being cleared.
        this.target = null;

        // Drops the activity's references to every view bound above.
        target.edPhone = null;
        target.imgDeletePhone = null;
        target.edCode = null;
        target.tvCode = null;
        target.edPassword = null;
        target.imgDeletePassword = null;
        target.edRePass = null;
        target.imgDeleteRePass = null;
        target.tvReset = null;
        target.imgNegotiationSelector = null;
        target.target = null;
        target.nsv = null;
        target.root = null;
        target.imgLogo = null;

        // Removing the listeners breaks the link from each view back to the activity, since every
        // anonymous listener captures target.
        imgDeletePhoneClickView.setOnClickListener(null);
        imgDeletePhoneClickView = null;
        tvCodeClickView.setOnClickListener(null);
        tvCodeClickView = null;
        imgDeletePasswordClickView.setOnClickListener(null);
        imgDeletePasswordClickView = null;
        imgDeleteRePassClickView.setOnClickListener(null);
        imgDeleteRePassClickView = null;
        tvResetClickView.setOnClickListener(null);
        tvResetClickView = null;
        flSelectClickView.setOnClickListener(null);
        flSelectClickView = null;
        tvUserNegotiationClickView.setOnClickListener(null);
        tvUserNegotiationClickView = null;
        tvPrivateNegotiationClickView.setOnClickListener(null);
        tvPrivateNegotiationClickView = null;
    }
}
