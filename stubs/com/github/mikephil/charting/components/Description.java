// Stand-in for the MPAndroidChart library's Description: only remembers whether the chart's
// description text is enabled (the stand-in chart never draws it).
package com.github.mikephil.charting.components;

/** Chart description text settings. */
public class Description {

    private boolean enabled = true;

    /** Turns the description on or off. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Returns whether the description is enabled. */
    public boolean isEnabled() {
        return enabled;
    }
}
