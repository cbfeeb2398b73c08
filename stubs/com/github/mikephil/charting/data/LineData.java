// Stand-in for the MPAndroidChart library's LineData: the data sets shown by a LineChart, with
// the smallest and largest x and y over all of their entries.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** All data sets of a line chart. */
public class LineData {

    private final List<LineDataSet> dataSets;
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    /** Creates chart data holding the given sets. */
    public LineData(LineDataSet... sets) {
        dataSets = new ArrayList<LineDataSet>(Arrays.asList(sets));
        notifyDataChanged();
    }

    /** Returns the data sets. */
    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    /** Returns the number of data sets. */
    public int getDataSetCount() {
        return dataSets.size();
    }

    /** Returns the data set at the given index. */
    public LineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /** Hands the formatter to every data set. */
    public void setValueFormatter(ValueFormatter formatter) {
        for (LineDataSet set : dataSets) {
            set.setValueFormatter(formatter);
        }
    }

    /** Recomputes the minimum and maximum values after the entries changed. */
    public void notifyDataChanged() {
        boolean any = false;
        xMin = 0f;
        xMax = 0f;
        yMin = 0f;
        yMax = 0f;
        for (LineDataSet set : dataSets) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            if (!any) {
                xMin = set.getXMin();
                xMax = set.getXMax();
                yMin = set.getYMin();
                yMax = set.getYMax();
                any = true;
            } else {
                xMin = Math.min(xMin, set.getXMin());
                xMax = Math.max(xMax, set.getXMax());
                yMin = Math.min(yMin, set.getYMin());
                yMax = Math.max(yMax, set.getYMax());
            }
        }
    }

    /** Returns the smallest x over all entries (0 when there are none). */
    public float getXMin() {
        return xMin;
    }

    /** Returns the largest x over all entries (0 when there are none). */
    public float getXMax() {
        return xMax;
    }

    /** Returns the smallest y over all entries (0 when there are none). */
    public float getYMin() {
        return yMin;
    }

    /** Returns the largest y over all entries (0 when there are none). */
    public float getYMax() {
        return yMax;
    }
}
