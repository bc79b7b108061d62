/*
 * A single Runnable reposts itself each interval on the view's message queue, gated by the
 * attached and touching flags. Every start first removes any pending post, so a start never queues
 * a second copy. Attaching, becoming visible, setting an adapter and lifting the finger restart
 * the cycle, while detaching, hiding and touching down remove it.
 */
package com.dorrerio.kernel.parents.uis.widgets.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Banner pager that moves to the next page every few seconds while it is attached and has more
 * than one page. After the last page it goes back to the first. A touch pauses it until the
 * finger is lifted.
 */
public class AutoScrollViewPager extends ViewPager {
    private static final long INTERVAL_MS = 4000L;

    private boolean attached;
    private boolean touching;
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // Returning without a repost ends the cycle, and only a later startAutoScroll posts it
            // again.
            if (!attached || touching) {
                return;
            }
            // With no adapter or a single page nothing moves, but the task keeps polling, so a
            // count that later grows above one starts scrolling without a restart.
            if (adapter == null || adapter.getCount() <= 1) {
                postDelayed(this, INTERVAL_MS);
                return;
            }
            int count = adapter.getCount();
            int next = getCurrentItem() + 1;
            // Wrapping jumps straight to page 0 without animation. For example, with 3 pages, item
            // 2 gives next = 3, so page 0 is shown.
            if (next >= count) {
                setCurrentItem(0, false);
            } else {
                setCurrentItem(next, true);
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        restartAutoScroll();
    }

    public void startAutoScroll() {
        removeCallbacks(scrollTask);
        if (attached && !touching) {
            postDelayed(scrollTask, INTERVAL_MS);
        }
    }

    public void stopAutoScroll() {
        removeCallbacks(scrollTask);
    }

    private void restartAutoScroll() {
        stopAutoScroll();
        startAutoScroll();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        restartAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the flag makes any start before reattaching post nothing.
        attached = false;
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            restartAutoScroll();
        } else {
            stopAutoScroll();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // Touches are seen here before the pager or its pages handle them, so the pause also
            // covers touches consumed by page content.
            case MotionEvent.ACTION_DOWN:
                touching = true;
                stopAutoScroll();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                startAutoScroll();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
