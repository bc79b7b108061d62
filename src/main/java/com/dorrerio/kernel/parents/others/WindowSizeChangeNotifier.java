/*
 * Reports every size change of an activity's content area to one listener by adding an invisible
 * view that fills android.R.id.content and passing on that view's onSizeChanged calls. Watching
 * begins in the constructor and ends with release, which detaches the listener and removes the
 * view. If the activity has no content view, the notifier watches nothing.
 */
package com.dorrerio.kernel.parents.others;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Reports size changes of an activity's content area (rotation, multi-window, bars showing or
 * hiding) through an invisible full-size view added to it.
 */
public class WindowSizeChangeNotifier {

    public interface OnWindowSizeChangedListener {
        void onWindowSizeChanged(int w, int h, int oldw, int oldh);
    }

    /**
     * Null when the content view was missing or after release; release checks it, so a second call
     * to release does nothing.
     */
    private SizeObserverView observerView;

    /**
     * Starts watching at once.
     */
    public WindowSizeChangeNotifier(Activity activity, OnWindowSizeChangedListener listener) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null) {
            observerView = new SizeObserverView(activity, listener);
            // MATCH_PARENT in both directions makes this view's size follow the content area, so
            // its size changes are the area's. The first layout also reports, with an old width
            // and height of 0.
            content.addView(observerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Stops watching and removes the observer view.
     */
    public void release() {
        if (observerView != null) {
            // Cleared before the view is removed, so a size callback during removal reaches no
            // listener.
            observerView.listener = null;
            if (observerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) observerView.getParent()).removeView(observerView);
            }
            observerView = null;
        }
    }

    private static class SizeObserverView extends View {
        private OnWindowSizeChangedListener listener;

        SizeObserverView(Context context, OnWindowSizeChangedListener listener) {
            super(context);
            this.listener = listener;
            setClickable(false);
            setFocusable(false);
            // The view draws nothing and takes no clicks or focus, so the content under it behaves
            // as if it were not there.
            setWillNotDraw(true);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            if (listener != null) {
                listener.onWindowSizeChanged(w, h, oldw, oldh);
            }
        }
    }
}
