// Stand-in for the spinner date picker's com.tsongkha.spinnerdatepicker.DatePickerDialog (the library
// is not served): an AlertDialog holding the DatePicker; OK hands the date picked to the listener.
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;

import java.text.DateFormat;
import java.util.Calendar;

public class DatePickerDialog extends AlertDialog {
    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    DatePickerDialog(Context context, DatePicker picker, OnDateSetListener listener, boolean showTitle) {
        super(context);
        setView(picker);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> {
            if (listener != null) {
                listener.onDateSet(picker, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> cancel());
        if (showTitle) {
            Runnable title = () -> {
                Calendar date = Calendar.getInstance();
                date.clear();
                date.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                setTitle(DateFormat.getDateInstance(DateFormat.LONG).format(date.getTime()));
            };
            title.run();
            picker.setOnChanged(title);
        }
    }
}
