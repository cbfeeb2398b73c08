// Stand-in for the SpinnerDatePicker library's DatePicker: wraps the platform
// android.widget.DatePicker whose date was picked, so listeners can reach it.
package com.tsongkha.spinnerdatepicker;

/** The picker view handed to {@link DatePickerDialog.OnDateSetListener}. */
public final class DatePicker {

    private final android.widget.DatePicker platformPicker;

    /** Wraps the given platform picker. */
    public DatePicker(android.widget.DatePicker platformPicker) {
        this.platformPicker = platformPicker;
    }

    /** Returns the wrapped platform picker. */
    public android.widget.DatePicker getPlatformPicker() {
        return platformPicker;
    }
}
