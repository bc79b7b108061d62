/*
 * The clock page of TimeChooseDialog. It shows two wheels for hour and minute, placed at the time
 * from the arguments. When either wheel settles, both current indexes are read and sent to the
 * parent dialog via onClockSelect. A wheel index doubles as its value, so item 18 means hour 18.
 * onParamsChange moves the wheels to a new time.
 */
package com.dorrerio.kernel.parents.uis.dialogs.time;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.others.OnParamsChangeInterface;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.FormatUtils;
import com.leo.afbaselibrary.uis.fragments.BaseFragment;
import com.leo.afbaselibrary.utils.TimeUtil;

import java.util.List;

public class TimeClockFragment extends BaseFragment implements OnParamsChangeInterface {
    WheelView wvHour;
    WheelView wvMinute;
    /**
     * Only its hour and minute are used to place the wheels.
     */
    private long time;

    public static TimeClockFragment newInstance(long time) {
        Bundle bundle = new Bundle();
        bundle.putLong("value_1", time);
        TimeClockFragment fragment = new TimeClockFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_time_clock;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // If the key is missing, time stays 0.
        if (getArguments() != null)
            this.time = getArguments().getLong("value_1");

        initWheel(wvHour, FormatUtils.getInstance().getDefaultHours(), index -> onClockChoose());
        initWheel(wvMinute, FormatUtils.getInstance().getDefaultMinutes(), index -> onClockChoose());

        // Posted so the positions are applied after the wheels are laid out with their adapters
        // set.
        wvHour.post(this::initIndex);
    }

    private void initIndex() {
        // For example, "18:30" puts the hour wheel on item 18 and the minute wheel on item 30.
        // This relies on both lists starting at 00 in steps of one.
        String hmTime = TimeUtil.getHmTime(time);
        int hour = CommonUtil.parseInt(hmTime.substring(0, 2));
        int minute = CommonUtil.parseInt(hmTime.substring(3, 5));
        wvHour.setCurrentItem(hour);
        wvMinute.setCurrentItem(minute);
    }

    void onClockChoose() {
        // Both wheels are read, so moving one still reports the other's current value.
        int hour = wvHour.getCurrentItem();
        int minute = wvMinute.getCurrentItem();
        Fragment parentFragment = getParentFragment();
        // Does nothing when hosted outside a TimeChooseDialog.
        if (parentFragment instanceof TimeChooseDialog)
            ((TimeChooseDialog) parentFragment).onClockSelect(hour, minute);
    }

    private void initWheel(WheelView wheel, List<String> list, OnItemSelectedListener listener) {
        wheel.setCyclic(false);
        wheel.setGravity(Gravity.CENTER);
        wheel.setTextSize(21);
        // fully transparent white, so the divider is not visible
        wheel.setDividerColor(0x00FFFFFF);
        // Colours are set only while a context is attached; otherwise the wheel keeps its own
        // defaults.
        if (getContext() != null) {
            wheel.setTextColorCenter(ContextCompat.getColor(getContext(), R.color.text_black_100));
            wheel.setTextColorOut(ContextCompat.getColor(getContext(), R.color.text_black_40));
        }
        wheel.setAdapter(new ArrayWheelAdapter<>(list));
        wheel.setOnItemSelectedListener(listener);
    }

    @Override
    public void onParamsChange(Object... objects) {
        // A passed time replaces the stored time, then the wheels are reset from the stored time.
        if (objects != null && objects.length > 0 && objects[0] instanceof Long)
            this.time = (Long) objects[0];
        initIndex();
    }
}
