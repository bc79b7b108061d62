/*
 * Wraps the shared calendar in a variant whose holder adds a RecyclerView and several extra views,
 * and lets an outside view follow the holder's expand and collapse state. initHolder builds and
 * caches the GestureCalendarHolder, and the other methods read that cache. Most of them do nothing
 * while the cache is still null. When toggleExpand or shrink succeeds, calendarLayout's default
 * status, imgMode, llMonth and the optional modeView are updated together so their selected flags
 * stay in step.
 */
package com.dorrerio.kernel.parents.uis.widgets.calender;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;

public class BabyGestureCalendarView extends NormalCalendarView {

    /**
     * External view whose selected flag mirrors imgMode. It may stay null, and then only imgMode
     * changes.
     */
    private View modeView;
    private GestureCalendarHolder gestureCalendarHolder;

    public BabyGestureCalendarView(Context context) {
        super(context);
    }

    public BabyGestureCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BabyGestureCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GestureCalendarHolder getGestureCalendarHolder() {
        return gestureCalendarHolder;
    }

    public void setModeView(View modeView) {
        this.modeView = modeView;
        // Syncs the new view to imgMode at once when the holder exists. Otherwise it is first
        // updated by the next successful toggleExpand or shrink.
        if (gestureCalendarHolder != null && gestureCalendarHolder.imgMode != null) {
            modeView.setSelected(gestureCalendarHolder.imgMode.isSelected());
        }
    }

    @Override
    public ViewHolder initHolder(View viewGroup) {
        // Cached here so the methods below can reach the typed fields. Until this runs they see
        // null.
        gestureCalendarHolder = new GestureCalendarHolder(viewGroup);
        return gestureCalendarHolder;
    }

    public RecyclerView getRecyclerView() {
        // Needs initHolder to have run, since there is no null check here.
        return gestureCalendarHolder.rvData;
    }

    public void setGestureMode(boolean gestureMode) {
        if (gestureCalendarHolder != null && gestureCalendarHolder.calendarLayout != null) {
            // true passes 0 and false passes 2 to setmGestureMode. Before the holder or
            // calendarLayout exists, the call does nothing.
            gestureCalendarHolder.calendarLayout.setmGestureMode(gestureMode ? 0 : 2);
        }
    }

    @Override
    protected int getCalendarLayout() {
        return R.layout.layout_calendar_gesture;
    }

    /**
     * Inner rather than static so it can reach the outer view's modeView.
     */
    public class GestureCalendarHolder extends ViewHolder {
        public RecyclerView rvData;
        public LinearLayout llVipOpen;
        public TextView tvVipOpen;
        public TextView tvVipTip;
        public ImageView imgVipTip;
        public TextView tvOpen;
        public LinearLayout llImgs;
        public LinearLayout llEmpty;

        GestureCalendarHolder(View view) {
            super(view);
            // calendarView is read right after super(view), so the base constructor must already
            // have set it.
            calendarView.getWeekBar().setBackgroundResource(R.drawable.bg_white_corner_top_16);
        }

        @Override
        void toggleExpand() {
            if (null != calendarLayout) {
                if (calendarLayout.isExpand()) {
                    // State is updated only when shrink(0) or expand(0) returns true; on false,
                    // the icon, month row and modeView keep their old state. For example, if the
                    // calendar is expanded and shrink(0) succeeds, the default status becomes 1,
                    // imgMode and modeView are deselected and llMonth is gone.
                    if (calendarLayout.shrink(0)) {
                        calendarLayout.setmDefaultStatus(1);
                        imgMode.setSelected(false);
                        llMonth.setVisibility(View.GONE);
                        if (BabyGestureCalendarView.this.modeView != null) {
                            BabyGestureCalendarView.this.modeView.setSelected(false);
                        }
                    }
                } else if (calendarLayout.expand(0)) {
                    calendarLayout.setmDefaultStatus(0);
                    imgMode.setSelected(true);
                    llMonth.setVisibility(View.VISIBLE);
                    if (BabyGestureCalendarView.this.modeView != null) {
                        BabyGestureCalendarView.this.modeView.setSelected(true);
                    }
                }
            }
        }

        /**
         * Collapse-only form of toggleExpand. It does nothing when calendarLayout is null, when
         * the calendar is already collapsed, or when shrink(0) returns false.
         */
        public void shrink() {
            if (null == calendarLayout) {
                return;
            }
            if (calendarLayout.isExpand() && calendarLayout.shrink(0)) {
                calendarLayout.setmDefaultStatus(1);
                imgMode.setSelected(false);
                llMonth.setVisibility(View.GONE);
                if (BabyGestureCalendarView.this.modeView != null) {
                    BabyGestureCalendarView.this.modeView.setSelected(false);
                }
            }
        }
    }

}
