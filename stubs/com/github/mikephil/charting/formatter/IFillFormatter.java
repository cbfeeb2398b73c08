// Stand-in for the MPAndroidChart library's IFillFormatter: tells the chart down to which y value
// the area under a filled line is painted.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

/** Supplies the y value where a data set's fill ends. */
public interface IFillFormatter {

    /** Returns the y value (in data units) the fill of {@code dataSet} reaches down to. */
    float getFillLinePosition(LineDataSet dataSet, LineChart chart);
}
