// Stand-in for the MPAndroidChart library's Entry: one (x, y) point of a data set.
package com.github.mikephil.charting.data;

/** A single chart point. */
public class Entry {

    private final float x;
    private final float y;

    /** Creates a point at (x, y). */
    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Returns the x value. */
    public float getX() {
        return x;
    }

    /** Returns the y value. */
    public float getY() {
        return y;
    }
}
