/*
 * Formats chart axis values through CommonUtil.getOneDigits; the axis argument is ignored.
 */
package com.dorrerio.kernel.parents.others;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.dorrerio.kernel.parents.utils.CommonUtil;

public class YValueFormatter implements IAxisValueFormatter {
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return CommonUtil.getOneDigits(value);
    }
}
