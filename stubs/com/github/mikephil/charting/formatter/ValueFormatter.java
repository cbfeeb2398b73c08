// Stand-in for the MPAndroidChart library's ValueFormatter: turns a chart value into text;
// subclasses override getFormattedValue. The stand-in chart stores it but draws no value text.
package com.github.mikephil.charting.formatter;

/** Formats chart values as text. */
public class ValueFormatter {

    /** Returns the text for a value; by default {@code String.valueOf(value)}. */
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
