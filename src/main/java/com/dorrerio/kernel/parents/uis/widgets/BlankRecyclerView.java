package com.dorrerio.kernel.parents.uis.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView that reports a tap on its empty area (a point with no child under it) to a
 * BlankListener, so a grid inside a list row can pass such taps on as a row click.
 */
public class BlankRecyclerView extends RecyclerView {
    private BlankListener blankListener;
    private GestureDetector gestureDetector;

    public BlankRecyclerView(Context context) {
        this(context, null);
    }

    public BlankRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlankRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (blankListener != null && findChildViewUnder(e.getX(), e.getY()) == null) {
                    blankListener.onBlankClick(BlankRecyclerView.this);
                    return true;
                }
                return false;
            }
        });
    }

    public void setBlankListener(BlankListener blankListener) {
        this.blankListener = blankListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (blankListener != null) {
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Empty area of a list still gets the DOWN event, so the tap can be recognised.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean handled = super.onTouchEvent(e);
        return handled || blankListener != null;
    }

    public interface BlankListener {
        /**
         * @param view this RecyclerView
         */
        void onBlankClick(View view);
    }
}
