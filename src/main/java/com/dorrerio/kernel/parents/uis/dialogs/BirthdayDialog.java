/*
 * A dialog showing a birthday calendar. Picking a date sends its value in milliseconds to the
 * listener given at construction and then dismisses; cancel only dismisses. The layout and view
 * setup come through the getLayoutRes and initView overrides of BaseDialog.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.content.Context;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.widgets.calender.BirthDaySelectView;
import com.dorrerio.kernel.parents.uis.widgets.calender.NormalCalendarView;

public class BirthdayDialog extends BaseDialog {
    @BindView(R.id.bs_calendar)
    BirthDaySelectView bsCalendar;
    private OnDateSelectListener listener;

    /**
     * The listener is called on every selection without a check, so callers must pass a non-null
     * one.
     */
    public BirthdayDialog(Context context, OnDateSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_select_birthday;
    }

    @Override
    public void initView() {
        bsCalendar.setOnCalendarSelectListener(new NormalCalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(NormalCalendarView normalCalendarView, long selectDateMilliseconds) {
                // Each selection reports the date and closes the dialog right away; there is no
                // separate confirm step.
                listener.onClicked(selectDateMilliseconds);
                dismiss();
            }
        });
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        dismiss();
    }

    public interface OnDateSelectListener{
        void onClicked(long millis);
    }
}
