// Stand-in for the SpinnerDatePicker library's DatePickerDialog: the platform
// android.app.DatePickerDialog, reporting the picked date to this library's OnDateSetListener.
// Instances are made by SpinnerDatePickerDialogBuilder.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;

/** A date picker dialog that reports to an {@link OnDateSetListener}. */
public class DatePickerDialog extends android.app.DatePickerDialog {

    /** Receives the date the user picked. */
    public interface OnDateSetListener {
        /** Called with the picked date; {@code monthOfYear} is zero-based like Calendar. */
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    /** Creates the dialog showing the given date (month zero-based). */
    DatePickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear,
            int dayOfMonth) {
        super(context, forward(listener), year, monthOfYear, dayOfMonth);
    }

    /** Wraps a listener of this library as a platform listener; null stays null. */
    private static android.app.DatePickerDialog.OnDateSetListener forward(
            final OnDateSetListener listener) {
        if (listener == null) {
            return null;
        }
        return new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int year, int month, int day) {
                listener.onDateSet(new DatePicker(), year, month, day);
            }
        };
    }
}
