// Stand-in for the MPAndroidChart library's LineDataSet: a labelled list of entries plus the
// styling the stand-in LineChart uses to draw them (colour, line width, circles, fill).
// Highlight and value-text settings are ignored; cubic settings are stored only.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/** One line of a line chart. */
public class LineDataSet {

    /** How the line between entries is drawn (the stand-in always draws straight segments). */
    public enum Mode {
        LINEAR, CUBIC_BEZIER
    }

    private static final int DEFAULT_COLOR = 0xFF448AFF;

    private List<Entry> values;
    private Mode mode = Mode.LINEAR;
    private float cubicIntensity = 0.2f;
    private boolean drawFilled;
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private float lineWidth = 1f;
    private float circleRadius = 4f;
    private int color = DEFAULT_COLOR;
    private int circleColor = DEFAULT_COLOR;
    private int fillColor = DEFAULT_COLOR;
    private int fillAlpha = 85;
    private IFillFormatter fillFormatter;
    private float valueTextSize = 10f;
    private boolean highlightEnabled = true;

    /** Creates a data set from the given entries (kept by reference, null means empty). */
    public LineDataSet(List<Entry> values, String label) {
        this.values = values != null ? values : new ArrayList<Entry>();
    }

    /** Replaces the entries (kept by reference, null means empty). */
    public void setValues(List<Entry> values) {
        this.values = values != null ? values : new ArrayList<Entry>();
    }

    /** Returns the number of entries. */
    public int getEntryCount() {
        return values.size();
    }

    /** Returns the entry at the given index. */
    public Entry getEntryForIndex(int index) {
        return values.get(index);
    }

    /** Returns the smallest x of the entries, or 0 when there are none. */
    public float getXMin() {
        if (values.isEmpty()) {
            return 0f;
        }
        float min = Float.MAX_VALUE;
        for (Entry e : values) {
            min = Math.min(min, e.getX());
        }
        return min;
    }

    /** Returns the largest x of the entries, or 0 when there are none. */
    public float getXMax() {
        if (values.isEmpty()) {
            return 0f;
        }
        float max = -Float.MAX_VALUE;
        for (Entry e : values) {
            max = Math.max(max, e.getX());
        }
        return max;
    }

    /** Returns the smallest y of the entries, or 0 when there are none. */
    public float getYMin() {
        if (values.isEmpty()) {
            return 0f;
        }
        float min = Float.MAX_VALUE;
        for (Entry e : values) {
            min = Math.min(min, e.getY());
        }
        return min;
    }

    /** Returns the largest y of the entries, or 0 when there are none. */
    public float getYMax() {
        if (values.isEmpty()) {
            return 0f;
        }
        float max = -Float.MAX_VALUE;
        for (Entry e : values) {
            max = Math.max(max, e.getY());
        }
        return max;
    }

    /** Sets how the line is drawn. */
    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** Returns how the line is drawn. */
    public Mode getMode() {
        return mode;
    }

    /** Sets the curve intensity used in cubic mode. */
    public void setCubicIntensity(float intensity) {
        cubicIntensity = intensity;
    }

    /** Returns the curve intensity used in cubic mode. */
    public float getCubicIntensity() {
        return cubicIntensity;
    }

    /** Turns filling the area under the line on or off. */
    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    /** Returns whether the area under the line is filled. */
    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    /** Turns the circles at each entry on or off. */
    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    /** Returns whether circles are drawn at each entry. */
    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    /** Sets the line width in dp. */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    /** Returns the line width in dp. */
    public float getLineWidth() {
        return lineWidth;
    }

    /** Sets the entry circle radius in dp. */
    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    /** Returns the entry circle radius in dp. */
    public float getCircleRadius() {
        return circleRadius;
    }

    /** Turns the white hole in each entry circle on or off. */
    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    /** Returns whether entry circles have a white hole. */
    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    /** Sets the colour of the entry circles. */
    public void setCircleColor(int color) {
        circleColor = color;
    }

    /** Returns the colour of the entry circles. */
    public int getCircleColor() {
        return circleColor;
    }

    /** Sets the line colour. */
    public void setColor(int color) {
        this.color = color;
    }

    /** Returns the line colour. */
    public int getColor() {
        return color;
    }

    /** Sets the colour of the area under the line. */
    public void setFillColor(int color) {
        fillColor = color;
    }

    /** Returns the colour of the area under the line. */
    public int getFillColor() {
        return fillColor;
    }

    /** Sets the alpha (0..255) of the area under the line. */
    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    /** Returns the alpha (0..255) of the area under the line. */
    public int getFillAlpha() {
        return fillAlpha;
    }

    /** A horizontal highlight line: not drawn by the stand-in. */
    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
    }

    /** A vertical highlight line: not drawn by the stand-in. */
    public void setDrawVerticalHighlightIndicator(boolean enabled) {
    }

    /** Sets what decides where the fill ends; null fills down to the bottom of the chart. */
    public void setFillFormatter(IFillFormatter formatter) {
        fillFormatter = formatter;
    }

    /** Returns the fill formatter, or null. */
    public IFillFormatter getFillFormatter() {
        return fillFormatter;
    }

    /** Sets the value text size in dp. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    /** Returns the value text size in dp. */
    public float getValueTextSize() {
        return valueTextSize;
    }

    /** Turns highlighting of entries on or off. */
    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    /** Returns whether entries can be highlighted. */
    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    /** The formatter for value text: not drawn by the stand-in. */
    public void setValueFormatter(ValueFormatter formatter) {
    }
}
