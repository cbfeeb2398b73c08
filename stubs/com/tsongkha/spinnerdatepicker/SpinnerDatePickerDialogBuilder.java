// Stand-in for the SpinnerDatePicker library's SpinnerDatePickerDialogBuilder: a fluent builder
// for the stand-in DatePickerDialog, setting the shown date and the platform picker's min and max
// dates. Months are zero-based like Calendar.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;

import java.util.Calendar;

/** Builds a {@link DatePickerDialog}. */
public class SpinnerDatePickerDialogBuilder {

    private Context context;
    private DatePickerDialog.OnDateSetListener callback;
    private int year;
    private int monthOfYear;
    private int dayOfMonth;
    private Long minDateMillis;
    private Long maxDateMillis;

    /** Sets the context the dialog is shown in. */
    public SpinnerDatePickerDialogBuilder context(Context context) {
        this.context = context;
        return this;
    }

    /** Sets the listener told about the picked date. */
    public SpinnerDatePickerDialogBuilder callback(DatePickerDialog.OnDateSetListener callback) {
        this.callback = callback;
        return this;
    }

    /** Sets the date shown when the dialog opens. */
    public SpinnerDatePickerDialogBuilder defaultDate(int year, int monthOfYear, int dayOfMonth) {
        this.year = year;
        this.monthOfYear = monthOfYear;
        this.dayOfMonth = dayOfMonth;
        return this;
    }

    /** Sets the earliest date that can be picked (from the start of that day). */
    public SpinnerDatePickerDialogBuilder minDate(int year, int monthOfYear, int dayOfMonth) {
        minDateMillis = millis(year, monthOfYear, dayOfMonth, false);
        return this;
    }

    /** Sets the latest date that can be picked (up to the end of that day). */
    public SpinnerDatePickerDialogBuilder maxDate(int year, int monthOfYear, int dayOfMonth) {
        maxDateMillis = millis(year, monthOfYear, dayOfMonth, true);
        return this;
    }

    /** Creates the dialog. */
    public DatePickerDialog build() {
        DatePickerDialog dialog =
                new DatePickerDialog(context, callback, year, monthOfYear, dayOfMonth);
        if (minDateMillis != null) {
            dialog.getDatePicker().setMinDate(minDateMillis);
        }
        if (maxDateMillis != null) {
            dialog.getDatePicker().setMaxDate(maxDateMillis);
        }
        return dialog;
    }

    /** Returns the local time in millis at the start or end of the given day. */
    private static long millis(int year, int monthOfYear, int dayOfMonth, boolean endOfDay) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, monthOfYear, dayOfMonth);
        if (endOfDay) {
            c.add(Calendar.DAY_OF_MONTH, 1);
            return c.getTimeInMillis() - 1;
        }
        return c.getTimeInMillis();
    }
}
