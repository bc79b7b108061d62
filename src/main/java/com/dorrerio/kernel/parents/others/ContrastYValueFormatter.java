package com.dorrerio.kernel.parents.others;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Right y-axis of the contrast charts (counts, months of age): whole numbers, e.g. 12.0 gives
 * "12".
 */
public class ContrastYValueFormatter implements IAxisValueFormatter {
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return String.valueOf(Math.round(value));
    }
}
