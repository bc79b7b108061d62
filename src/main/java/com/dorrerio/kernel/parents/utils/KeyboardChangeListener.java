package com.dorrerio.kernel.parents.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's content for the soft keyboard opening and closing.
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyBoardListener {
        /**
         * @param isShow         whether the keyboard is open
         * @param keyboardHeight its height in px, 0 when closed
         */
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    private View contentView;
    private KeyBoardListener keyBoardListener;
    private boolean lastShow;
    private int lastHeight;

    public KeyboardChangeListener(Activity activity) {
        if (activity != null) {
            contentView = activity.findViewById(android.R.id.content);
            if (contentView != null) {
                contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            }
        }
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        this.keyBoardListener = keyBoardListener;
    }

    /**
     * Stops watching; no callback follows.
     */
    public void destroy() {
        if (contentView != null) {
            contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            contentView = null;
        }
        keyBoardListener = null;
    }

    /**
     * Open means more than a quarter of the window is covered; only changes are reported.
     */
    @Override
    public void onGlobalLayout() {
        if (contentView == null) {
            return;
        }
        Rect visible = new Rect();
        contentView.getWindowVisibleDisplayFrame(visible);
        int windowHeight = contentView.getRootView().getHeight();
        if (windowHeight <= 0) {
            return;
        }
        int covered = Math.max(0, windowHeight - visible.bottom);
        boolean show = covered > windowHeight / 4;
        int height = show ? covered : 0;
        if (show == lastShow && height == lastHeight) {
            return;
        }
        lastShow = show;
        lastHeight = height;
        if (keyBoardListener != null) {
            keyBoardListener.onKeyboardChange(show, height);
        }
    }
}
