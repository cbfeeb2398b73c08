// Stand-in for the MPAndroidChart library's Description: the stand-in chart never draws the
// chart's description text, so turning it on or off changes nothing.
package com.github.mikephil.charting.components;

/** Chart description text settings. */
public class Description {

    /** Turns the description on or off. */
    public void setEnabled(boolean enabled) {
    }
}
