// Stand-in for the MPAndroidChart library's YAxis: a vertical axis on the left or right side of
// the chart; all settings come from AxisBase.
package com.github.mikephil.charting.components;

/** A vertical chart axis. */
public class YAxis extends AxisBase {
}
