/*
 * Labels a chart axis with strings picked by index from a list given at construction.
 */
package com.dorrerio.kernel.parents.others;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class StringAxisValueFormatter implements IAxisValueFormatter {
    private List<CharSequence> mStrs;

    public StringAxisValueFormatter(List<CharSequence> strings) {
        this.mStrs = strings;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast truncates toward zero, so 2.7 picks index 2 and -0.5 picks index 0.
        int index = (int) value;
        // A null list or an index out of range gives an empty label instead of throwing.
        return mStrs != null && index >=0 && index < mStrs.size() ? mStrs.get(index).toString() : "";
    }
}
