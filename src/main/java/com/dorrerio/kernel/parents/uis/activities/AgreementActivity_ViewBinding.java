/*
 * Binds the WebView with id pre_web_view from the activity's window, or from a given root view,
 * into the activity's preWebView field, and clears that field again on unbind.
 */
package com.dorrerio.kernel.parents.uis.activities;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.kernel.parents.R;

public class AgreementActivity_ViewBinding implements Unbinder {

    private AgreementActivity target;

    public AgreementActivity_ViewBinding(AgreementActivity target) {
        // Uses the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
        this.target = target;

        target.preWebView = Utils.findRequiredViewAsType(source, R.id.pre_web_view, "field 'preWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        AgreementActivity target = this.target;
        // A second unbind throws, since target is nulled on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.preWebView = null;
    }
}
