// Stand-in for CalendarView (com.haibin.calendarview, not served): the row of weekday names above the days (Sunday first).
package com.haibin.calendarview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Always Sunday first here, unlike the library's WeekBar, which follows the configured week start.
 */
public class WeekBar extends LinearLayout {
    private static final String[] NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        for (String name : NAMES) {
            TextView text = new TextView(context);
            text.setText(name);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(12);
            addView(text, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    void setTextColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(color);
        }
    }
}
