package com.dorrerio.kernel.parents.uis.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.dorrerio.kernel.parents.R;

/**
 * Dialog on the PXDialog style, at the bottom and full width unless a subclass overrides the
 * sizing hooks. The content is built on the first show (onCreate): setContentView(getLayoutRes()),
 * ButterKnife binding, then initView(). Subclasses may therefore read fields they set in their own
 * constructor from initView.
 */
public abstract class BaseDialog extends Dialog {
    protected Context context;

    public BaseDialog(Context context) {
        super(context, R.style.PXDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        ButterKnife.bind(this);
        initView();
        setCanceledOnTouchOutside(true);
        applyWindowSize();
    }

    private void applyWindowSize() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // A positive percent gives that share of the screen width (0.786 of 1080 px is 848);
        // otherwise the dialog is as wide as the screen.
        Double widthPercent = setWithPercent();
        if (widthPercent != null && widthPercent > 0) {
            params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthPercent);
        } else {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        // A positive percent gives that share of the screen height; otherwise it wraps the content.
        Double heightPercent = setHeightPercent();
        if (heightPercent != null && heightPercent > 0) {
            params.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * heightPercent);
        } else {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        Boolean center = isGravityCenter();
        params.gravity = center != null && center ? Gravity.CENTER : Gravity.BOTTOM;
        window.setAttributes(params);
    }

    public abstract int getLayoutRes();

    /**
     * Called once, after the layout has been set and bound.
     */
    public abstract void initView();

    /**
     * true: centred; false (default): at the bottom.
     */
    public Boolean isGravityCenter() {
        return false;
    }

    /**
     * Width as a share of the screen width; 0 or less (default) means full width.
     */
    public Double setWithPercent() {
        return -1.0;
    }

    /**
     * Height as a share of the screen height; 0 or less (default) means wrap content.
     */
    public Double setHeightPercent() {
        return -1.0;
    }
}
