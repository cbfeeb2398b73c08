// Stand-in for the SpinnerDatePicker library's DatePicker: the picker handed to the listener of
// the picked date, which reads only the date itself.
package com.tsongkha.spinnerdatepicker;

/** The picker view handed to {@link DatePickerDialog.OnDateSetListener}. */
public final class DatePicker {
}
