/*
 * Builds a dialog for a DialogFragment from a subclass's layout, and lets subclasses set its
 * width, height and gravity through overridable hooks. onCreateDialog inflates getLayoutRes() and
 * passes the root view to initView before the Dialog exists. It then reads the hooks and applies
 * them to the window attributes. The inflated view is kept in mRootView and the built dialog in
 * the public dialog field.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dorrerio.kernel.parents.R;

public abstract class BaseFragmentDialog extends DialogFragment {
    protected View mRootView;
    public Dialog dialog;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so its root layout params are not applied;
        // the window params below decide the size instead.
        mRootView = LayoutInflater.from(getActivity()).inflate(getLayoutRes(), null);
        initView(mRootView);
        dialog = new Dialog(getActivity(), R.style.PXDialog);
        if (dialog != null) {
            dialog.setContentView(mRootView);
        }
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams params = window.getAttributes();

        //设置dialog的宽度
        params.width = isWithWrapContent() ? WindowManager.LayoutParams.WRAP_CONTENT : WindowManager.LayoutParams.MATCH_PARENT;
        // The default of -0.1 skips this branch, but a positive fraction overrides
        // isWithWrapContent: 0.8 on a 1080-pixel-wide screen gives a width of 864 pixels.
        double percent = setWithPercent();
        if (percent > 0) {
            params.width = (int) (getContext().getResources()
                    .getDisplayMetrics().widthPixels * percent);
        }
        params.height = isHeightWrapContent() ? WindowManager.LayoutParams.WRAP_CONTENT
                : WindowManager.LayoutParams.MATCH_PARENT;
        // Right gravity wins over center; when neither hook returns true the dialog stays at the
        // bottom.
        if (isGravityRight()) {
            params.gravity = Gravity.RIGHT;
        } else {
            params.gravity = isGravityCenter() ? Gravity.CENTER : Gravity.BOTTOM;
        }
        dialog.setCanceledOnTouchOutside(true);
        window.setAttributes(params);
        return dialog;
    }

    public abstract int getLayoutRes();

    public abstract void initView(View mRootView);


    public Boolean isHeightWrapContent() {
        return true;
    }

    /**
     * Returns a fraction of the screen width; zero or any negative value keeps the wrap or match
     * width chosen above.
     */
    public Double setWithPercent() {
        return -0.100;
    }

    public Boolean isGravityRight(){
        return false;
    }
    public Boolean isWithWrapContent(){
        return false;
    }

    public Boolean isGravityCenter(){
        return false;
    }
}
