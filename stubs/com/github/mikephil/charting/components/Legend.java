// Stand-in for the MPAndroidChart library's Legend: only remembers whether the chart's legend is
// enabled (the stand-in chart never draws it).
package com.github.mikephil.charting.components;

/** Chart legend settings. */
public class Legend {

    private boolean enabled = true;

    /** Turns the legend on or off. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Returns whether the legend is enabled. */
    public boolean isEnabled() {
        return enabled;
    }
}
