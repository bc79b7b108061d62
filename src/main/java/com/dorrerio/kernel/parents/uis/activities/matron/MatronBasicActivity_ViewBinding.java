/*
 * Connects a MatronBasicActivity to its layout with ButterKnife. The constructor looks up each
 * view by resource id, stores fourteen of them in the activity's fields, and attaches debouncing
 * click listeners to seven views. Every listener forwards the clicked view to the activity's
 * single onViewClicked(View) handler. The seven clickable views are also kept in this object's own
 * fields so unbind() can later detach their listeners and drop every reference. The constructor
 * must run after the activity's layout is inflated, and unbind() can succeed only once.
 */
package com.dorrerio.kernel.parents.uis.activities.matron;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class MatronBasicActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields are filled. unbind() sets this to null, which is how a second unbind()
     * call is detected.
     */
    private MatronBasicActivity target;
    /**
     * Views holding click listeners, kept here so unbind() can remove the listeners after the
     * activity fields are cleared.
     */
    private View preVRightView;
    private View tvSecView;
    private View tvNorView;
    /**
     * The last four clickable views are held only by this binding; the activity gets no field for
     * them.
     */
    private View llBirthView;
    private View llNativePlaceView;
    private View llAddressView;
    private View ivAddChildView;

    /**
     * Uses the window's decor view as the search root, so ids are looked up across the activity's
     * whole view hierarchy.
     */
    public MatronBasicActivity_ViewBinding(MatronBasicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MatronBasicActivity_ViewBinding(final MatronBasicActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, and the description string
        // names the expected field and method in that error. castView then checks that the view is
        // a TextView before it is stored.
        view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
        target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
        preVRightView = view;
        // Passes the clicked view p0 along, so the one shared handler can see which view fired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handling are looked up and type-checked in one call.
        target.nsvScrollview = Utils.findRequiredViewAsType(source, R.id.nsv_scrollview, "field 'nsvScrollview'", NestedScrollView.class);
        target.tvFill = Utils.findRequiredViewAsType(source, R.id.tv_fill, "field 'tvFill'", EditText.class);
        target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
        target.tvNativePlace = Utils.findRequiredViewAsType(source, R.id.tv_native_place, "field 'tvNativePlace'", TextView.class);
        target.tvLetters = Utils.findRequiredViewAsType(source, R.id.tv_letters, "field 'tvLetters'", TextView.class);
        target.tvAnimal = Utils.findRequiredViewAsType(source, R.id.tv_animal, "field 'tvAnimal'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // Like preVRight, tvSec and tvNor are both stored as activity fields and wired to
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_sec, "field 'tvSec' and method 'onViewClicked'");
        target.tvSec = Utils.castView(view, R.id.tv_sec, "field 'tvSec'", TextView.class);
        tvSecView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nor, "field 'tvNor' and method 'onViewClicked'");
        target.tvNor = Utils.castView(view, R.id.tv_nor, "field 'tvNor'", TextView.class);
        tvNorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llChildren = Utils.findRequiredViewAsType(source, R.id.ll_children, "field 'llChildren'", LinearLayout.class);
        target.rvChild = Utils.findRequiredViewAsType(source, R.id.rv_child, "field 'rvChild'", RecyclerView.class);
        target.rvCharacter = Utils.findRequiredViewAsType(source, R.id.rv_character, "field 'rvCharacter'", RecyclerView.class);
        target.rvSpecialty = Utils.findRequiredViewAsType(source, R.id.rv_specialty, "field 'rvSpecialty'", RecyclerView.class);
        // Click-only views: since the activity holds no reference to them, the clicked view passed
        // to onViewClicked is the only way it sees them.
        view = Utils.findRequiredView(source, R.id.ll_birth, "method 'onViewClicked'");
        llBirthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_native_place, "method 'onViewClicked'");
        llNativePlaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
        llAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_child, "method 'onViewClicked'");
        ivAddChildView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MatronBasicActivity target = this.target;
        // A second unbind() finds target null and throws IllegalStateException rather than
        // touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so this binding stops referencing the activity even
        // though the local copy is still used below.
        this.target = null;

        // Nulls every bound field so the activity no longer references its views; code that reads
        // these fields after unbinding will see null.
        target.preVRight = null;
        target.nsvScrollview = null;
        target.tvFill = null;
        target.tvBirth = null;
        target.tvNativePlace = null;
        target.tvLetters = null;
        target.tvAnimal = null;
        target.tvAddress = null;
        target.tvSec = null;
        target.tvNor = null;
        target.llChildren = null;
        target.rvChild = null;
        target.rvCharacter = null;
        target.rvSpecialty = null;

        // Each anonymous listener captures target, so it is removed before the view reference is
        // dropped; otherwise the view would keep the activity reachable.
        preVRightView.setOnClickListener(null);
        preVRightView = null;
        tvSecView.setOnClickListener(null);
        tvSecView = null;
        tvNorView.setOnClickListener(null);
        tvNorView = null;
        llBirthView.setOnClickListener(null);
        llBirthView = null;
        llNativePlaceView.setOnClickListener(null);
        llNativePlaceView = null;
        llAddressView.setOnClickListener(null);
        llAddressView = null;
        ivAddChildView.setOnClickListener(null);
        ivAddChildView = null;
    }
}
