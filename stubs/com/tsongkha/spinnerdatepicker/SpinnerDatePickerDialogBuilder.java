// Stand-in for the spinner date picker's com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
// (the library is not served). Its setters are the shrunk names the app calls:
// g(showTitle) - the dialog's title shows the date picked; f(y, m, d) - the minimum date;
// e(y, m, d) - the maximum date; d(y, m, d) - the date shown first (months from 0, as Calendar).
package com.tsongkha.spinnerdatepicker;

import android.content.Context;

import java.util.Calendar;

public class SpinnerDatePickerDialogBuilder {
    private Context context;
    private boolean showTitle = true;
    private final Calendar min = date(1900, Calendar.JANUARY, 1);
    private final Calendar max = date(2100, Calendar.DECEMBER, 31);
    private final Calendar initial = Calendar.getInstance();
    private DatePickerDialog.OnDateSetListener callback;

    public SpinnerDatePickerDialogBuilder() {
    }

    private static Calendar date(int year, int month, int day) {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(year, month, day);
        return date;
    }

    private static void set(Calendar date, int year, int month, int day) {
        date.clear();
        date.set(year, month, day);
    }

    public SpinnerDatePickerDialogBuilder context(Context context) {
        this.context = context;
        return this;
    }

    public SpinnerDatePickerDialogBuilder g(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    public SpinnerDatePickerDialogBuilder f(int year, int monthOfYear, int dayOfMonth) {
        set(min, year, monthOfYear, dayOfMonth);
        return this;
    }

    public SpinnerDatePickerDialogBuilder e(int year, int monthOfYear, int dayOfMonth) {
        set(max, year, monthOfYear, dayOfMonth);
        return this;
    }

    public SpinnerDatePickerDialogBuilder d(int year, int monthOfYear, int dayOfMonth) {
        set(initial, year, monthOfYear, dayOfMonth);
        return this;
    }

    public SpinnerDatePickerDialogBuilder callback(DatePickerDialog.OnDateSetListener callback) {
        this.callback = callback;
        return this;
    }

    public DatePickerDialog build() {
        if (context == null) {
            throw new IllegalStateException("No context");
        }
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(initial.getTimeInMillis());
        return new DatePickerDialog(context, new DatePicker(context, min, max, current), callback, showTitle);
    }
}
