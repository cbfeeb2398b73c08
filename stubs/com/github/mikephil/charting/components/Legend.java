// Stand-in for the MPAndroidChart library's Legend: the stand-in chart never draws the chart's legend,
// so turning it on or off changes nothing.
package com.github.mikephil.charting.components;

/** Chart legend settings. */
public class Legend {

    /** Turns the legend on or off. */
    public void setEnabled(boolean enabled) {
    }
}
