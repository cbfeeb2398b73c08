// Stand-in for the MPAndroidChart library's XAxis: the horizontal axis, drawn at the top or the
// bottom of the chart.
package com.github.mikephil.charting.components;

/** The chart's horizontal axis. */
public class XAxis extends AxisBase {

    /** Where the x axis line is drawn. */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.BOTTOM;

    /** Sets where the axis line is drawn. */
    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    /** Returns where the axis line is drawn. */
    public XAxisPosition getPosition() {
        return position;
    }
}
