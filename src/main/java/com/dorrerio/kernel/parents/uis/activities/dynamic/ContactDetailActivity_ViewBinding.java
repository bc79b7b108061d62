/*
 * Connects ContactDetailActivity's four view fields and its click handler to views under a root
 * view, and undoes that wiring in unbind. The one-argument constructor uses the activity window's
 * decor view as that root. Each lookup goes through butterknife's Utils.findRequired methods,
 * which fail on a missing or wrongly typed view instead of leaving the field null.
 */
package com.dorrerio.kernel.parents.uis.activities.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

import it.beppi.tristatetogglebutton_library.TriStateToggleButton;

public class ContactDetailActivity_ViewBinding implements Unbinder {
    private ContactDetailActivity target;

    /**
     * Kept so that unbind can detach the click listener from the add-contact view.
     */
    private View view2131297543;

    public ContactDetailActivity_ViewBinding(ContactDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ContactDetailActivity_ViewBinding(final ContactDetailActivity target, View source) {
        this.target = target;

        View view;
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
        target.tstbSwitch = Utils.findRequiredViewAsType(source, R.id.tstb_switch, "field 'tstbSwitch'", TriStateToggleButton.class);
        view = Utils.findRequiredView(source, R.id.tv_add_contact, "method 'onViewClicked'");
        view2131297543 = view;
        // Clicks pass through butterknife's DebouncingOnClickListener before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ContactDetailActivity target = this.target;
        // unbind may run only once; a second call throws because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgAvatar = null;
        target.tvNick = null;
        target.tvGender = null;
        target.tstbSwitch = null;

        view2131297543.setOnClickListener(null);
        view2131297543 = null;
    }
}
