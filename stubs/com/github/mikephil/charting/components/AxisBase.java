// Stand-in for the MPAndroidChart library's AxisBase: common axis settings (enabled flag, axis line
// colour and width, optional fixed minimum and maximum). Label and grid flags are ignored.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** Settings shared by the x and y axes. */
public abstract class AxisBase {

    private boolean enabled = true;
    private int axisLineColor = Color.GRAY;
    private float axisLineWidth = 1f;
    private float axisMinimum;
    private float axisMaximum;
    private boolean axisMinimumSet;
    private boolean axisMaximumSet;

    /** Turns the axis on or off; a disabled axis draws no line. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Returns whether the axis is enabled. */
    public boolean isEnabled() {
        return enabled;
    }

    /** Labels: the stand-in never draws them. */
    public void setDrawLabels(boolean enabled) {
    }

    /** Grid lines: the stand-in never draws them. */
    public void setDrawGridLines(boolean enabled) {
    }

    /** Sets the colour of the axis line. */
    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    /** Returns the colour of the axis line. */
    public int getAxisLineColor() {
        return axisLineColor;
    }

    /** Sets the width of the axis line in dp. */
    public void setAxisLineWidth(float width) {
        axisLineWidth = width;
    }

    /** Returns the width of the axis line in dp. */
    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    /** Fixes the lowest value shown on this axis. */
    public void setAxisMinimum(float min) {
        axisMinimum = min;
        axisMinimumSet = true;
    }

    /** Returns the fixed minimum (0 when none was set). */
    public float getAxisMinimum() {
        return axisMinimum;
    }

    /** Fixes the highest value shown on this axis. */
    public void setAxisMaximum(float max) {
        axisMaximum = max;
        axisMaximumSet = true;
    }

    /** Returns the fixed maximum (0 when none was set). */
    public float getAxisMaximum() {
        return axisMaximum;
    }

    /** Returns whether a minimum was set with {@link #setAxisMinimum(float)}. */
    public boolean isAxisMinimumSet() {
        return axisMinimumSet;
    }

    /** Returns whether a maximum was set with {@link #setAxisMaximum(float)}. */
    public boolean isAxisMaximumSet() {
        return axisMaximumSet;
    }
}
