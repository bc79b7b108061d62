// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): the colour/label row drawn under the chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
