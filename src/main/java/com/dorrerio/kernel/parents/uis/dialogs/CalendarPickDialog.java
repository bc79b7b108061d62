/*
 * A full-width date picker dialog that sits at the bottom of the screen. The constructor sets the
 * layout, window size, gravity and animation. onCreate binds calendarView and forwards each
 * calendar selection to the OnTimeSelectListener, then dismisses. showWithTime shows the dialog
 * and then pushes a starting time into the calendar.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.widgets.calender.DialogCalendarPickView;
import com.dorrerio.kernel.parents.utils.FormatUtils;

public class CalendarPickDialog extends Dialog {
    /**
     * Filled by ButterKnife.bind in onCreate, so it is null until the dialog is first created.
     */
    DialogCalendarPickView calendarView;

    public interface OnTimeSelectListener {
        void onTimeSelect(long time);
    }

    private OnTimeSelectListener onTimeSelectListener;

    public CalendarPickDialog(Context context, OnTimeSelectListener onTimeSelectListener) {
        super(context, R.style.normal_dialog_top38);
        this.onTimeSelectListener = onTimeSelectListener;
        setContentView(R.layout.dialog_calendar_pick);
        Window window = getWindow();
        if (null != window) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.dialog_show_anim);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // With no listener set, a selection is ignored and the dialog stays open.
        calendarView.setOnCalendarSelectListener((view, time) -> {
            if (null != onTimeSelectListener) {
                onTimeSelectListener.onTimeSelect(time);
                dismiss();
            }
        });
    }

    public void showWithTime(long time) {
        // show() runs first so that onCreate has already bound calendarView before the time is
        // applied to it.
        super.show();
        FormatUtils.getInstance().setCalendarSelectTime(time, calendarView);
    }
}
