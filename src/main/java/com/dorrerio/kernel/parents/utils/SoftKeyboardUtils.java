package com.dorrerio.kernel.parents.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a root view for the soft keyboard opening and closing and reports it with the
 * keyboard height and the window height, both in px.
 */
public class SoftKeyboardUtils implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface OnKeyboardChangeListener {
        /**
         * @param isShowing      whether the keyboard is open
         * @param keyboardHeight height the keyboard covers, 0 when closed
         * @param windowHeight   height of the whole window
         */
        void onKeyboardChange(boolean isShowing, int keyboardHeight, int windowHeight);
    }

    private final Activity activity;
    private View rootView;
    private OnKeyboardChangeListener listener;
    private boolean lastShowing;
    private int lastKeyboardHeight;

    public SoftKeyboardUtils(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        if (rootView != null) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    public void setOnKeyboardChangeListener(OnKeyboardChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Stops watching; no callback follows.
     */
    public void disable() {
        if (rootView != null) {
            rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            rootView = null;
        }
        listener = null;
    }

    /**
     * The keyboard counts as open when it covers more than a quarter of the window. Only a
     * change (open/closed, or a new height while open) is reported.
     */
    @Override
    public void onGlobalLayout() {
        if (rootView == null || activity == null || activity.isFinishing()) {
            return;
        }
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int windowHeight = rootView.getRootView().getHeight();
        if (windowHeight <= 0) {
            return;
        }
        int covered = Math.max(0, windowHeight - visible.bottom);
        boolean showing = covered > windowHeight / 4;
        int keyboardHeight = showing ? covered : 0;
        if (showing == lastShowing && keyboardHeight == lastKeyboardHeight) {
            return;
        }
        lastShowing = showing;
        lastKeyboardHeight = keyboardHeight;
        if (listener != null) {
            listener.onKeyboardChange(showing, keyboardHeight, windowHeight);
        }
    }
}
