/*
 * The date page of TimeChooseDialog. It sets a calendar view to the time from the arguments and
 * forwards each picked day to the parent's onDateSelected. onParamsChange moves the calendar
 * selection to a new time.
 */
package com.dorrerio.kernel.parents.uis.dialogs.time;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.others.OnParamsChangeInterface;
import com.dorrerio.kernel.parents.uis.widgets.calender.DialogChooseCalendarView;
import com.dorrerio.kernel.parents.utils.FormatUtils;
import com.leo.afbaselibrary.uis.fragments.BaseFragment;

public class TimeDateFragment extends BaseFragment implements OnParamsChangeInterface {
    DialogChooseCalendarView calendarView;

    private long time;

    public static TimeDateFragment newInstance(long time) {
        Bundle bundle = new Bundle();
        bundle.putLong("value_1", time);
        TimeDateFragment fragment = new TimeDateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_time_date;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        if (getArguments() != null)
            this.time = getArguments().getLong("value_1");
        // Posted so the selection is applied after the calendar is laid out.
        calendarView.post(()->FormatUtils.getInstance().setCalendarSelectTime(time, calendarView));
        calendarView.setOnCalendarSelectListener((view, time) -> onDateSelect(time));
    }

    private void onDateSelect(long time) {
        Fragment parentFragment = getParentFragment();
        // When hosted outside a TimeChooseDialog, picks are dropped.
        if (parentFragment instanceof TimeChooseDialog)
            ((TimeChooseDialog) parentFragment).onDateSelected(time);
    }

    @Override
    public void onParamsChange(Object... objects) {
        // Expects at least one argument whose first item is a non-null Long; otherwise the index,
        // cast or unboxing throws.
        this.time = (long) objects[0];
        FormatUtils.getInstance().setCalendarSelectTime(time, calendarView);
    }
}
