// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): year/month/day/hour/minute/second wheels (as setType asks) kept inside the range; confirm reports the Date.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Calendar start;
    private final Calendar end;
    /** Current value per field: year, month 1-12, day, hour, minute, second. */
    private final int[] values = new int[6];
    private final WheelView[] wheels = new WheelView[6];
    private final List<List<Integer>> items = new ArrayList<>();

    public TimePickerView(PickerOptions options) {
        super(options);
        start = Calendar.getInstance();
        if (options.startDate != null) {
            start.setTimeInMillis(options.startDate.getTimeInMillis());
        } else {
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        end = Calendar.getInstance();
        if (options.endDate != null) {
            end.setTimeInMillis(options.endDate.getTimeInMillis());
        } else {
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        Calendar date = Calendar.getInstance();
        if (options.date != null) {
            date.setTimeInMillis(options.date.getTimeInMillis());
        }
        clamp(date);
        for (int i = 0; i < 6; i++) {
            values[i] = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            items.add(new ArrayList<Integer>());
            boolean shown = options.type == null || (i < options.type.length && options.type[i]);
            if (shown) {
                final int field = i;
                wheels[i] = addWheel();
                wheels[i].setLabel(LABELS[i]);
                wheels[i].setOnItemSelectedListener(index -> {
                    values[field] = items.get(field).get(index);
                    refresh(field + 1);
                });
            }
        }
        refresh(0);
    }

    /**
     * Rebuilds the wheels from the given field on, limiting each to what the range allows for the
     * fields before it.
     */
    private void refresh(int from) {
        for (int i = from; i < 6; i++) {
            int min;
            int max;
            boolean atStart = true;
            boolean atEnd = true;
            for (int j = 0; j < i; j++) {
                atStart &= values[j] == start.get(FIELDS[j]) + (j == 1 ? 1 : 0);
                atEnd &= values[j] == end.get(FIELDS[j]) + (j == 1 ? 1 : 0);
            }
            if (i == 0) {
                min = start.get(Calendar.YEAR);
                max = end.get(Calendar.YEAR);
            } else {
                min = i == 1 || i == 2 ? 1 : 0;
                if (i == 1) {
                    max = 12;
                } else if (i == 2) {
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set(values[0], values[1] - 1, 1);
                    max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                } else {
                    max = i == 3 ? 23 : 59;
                }
                if (atStart) {
                    min = Math.max(min, start.get(FIELDS[i]) + (i == 1 ? 1 : 0));
                }
                if (atEnd) {
                    max = Math.min(max, end.get(FIELDS[i]) + (i == 1 ? 1 : 0));
                }
            }
            if (max < min) {
                max = min;
            }
            values[i] = Math.max(min, Math.min(values[i], max));
            List<Integer> list = items.get(i);
            list.clear();
            for (int v = min; v <= max; v++) {
                list.add(v);
            }
            if (wheels[i] != null) {
                wheels[i].setAdapter(new ArrayWheelAdapter<>(list));
                wheels[i].setCurrentItem(values[i] - min);
            }
        }
    }

    private void clamp(Calendar date) {
        if (date.before(start)) {
            date.setTimeInMillis(start.getTimeInMillis());
        } else if (date.after(end)) {
            date.setTimeInMillis(end.getTimeInMillis());
        }
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.timeSelectListener == null) {
            return;
        }
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
        clamp(picked);
        mPickerOptions.timeSelectListener.onTimeSelect(picked.getTime(), clickView);
    }
}
