// Stand-in for the spinner date picker's com.tsongkha.spinnerdatepicker.DatePicker (the library is not
// served): day, month and year spinners (NumberPickers, in the locale's order), kept within a minimum
// and a maximum date.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

public class DatePicker extends LinearLayout {
    private final NumberPicker day;
    private final NumberPicker month;
    private final NumberPicker year;
    private final Calendar min;
    private final Calendar max;
    private final Calendar current;
    private final String[] monthNames = new DateFormatSymbols().getShortMonths();
    private Runnable onChanged;

    DatePicker(Context context, Calendar min, Calendar max, Calendar current) {
        super(context);
        this.min = min;
        this.max = max;
        this.current = current;
        setOrientation(HORIZONTAL);
        day = new NumberPicker(context);
        month = new NumberPicker(context);
        year = new NumberPicker(context);
        for (char field : DateFormat.getDateFormatOrder(context)) {
            addView(field == 'd' ? day : field == 'M' ? month : year, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        day.setOnValueChangedListener((p, oldValue, value) -> change(Calendar.DAY_OF_MONTH, value));
        month.setOnValueChangedListener((p, oldValue, value) -> change(Calendar.MONTH, value));
        year.setOnValueChangedListener((p, oldValue, value) -> change(Calendar.YEAR, value));
        clamp();
        show();
    }

    public int getYear() {
        return current.get(Calendar.YEAR);
    }

    public int getMonth() {
        return current.get(Calendar.MONTH);
    }

    public int getDayOfMonth() {
        return current.get(Calendar.DAY_OF_MONTH);
    }

    void setOnChanged(Runnable onChanged) {
        this.onChanged = onChanged;
    }

    private void change(int field, int value) {
        if (field == Calendar.DAY_OF_MONTH) {
            current.set(Calendar.DAY_OF_MONTH, value);
        } else {
            // keep the day within the new month
            int wantedDay = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(field, value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(wantedDay, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        clamp();
        show();
        if (onChanged != null) {
            onChanged.run();
        }
    }

    private void clamp() {
        if (current.before(min)) {
            current.setTimeInMillis(min.getTimeInMillis());
        } else if (current.after(max)) {
            current.setTimeInMillis(max.getTimeInMillis());
        }
    }

    private void show() {
        int y = getYear();
        int m = getMonth();
        year.setMinValue(min.get(Calendar.YEAR));
        year.setMaxValue(max.get(Calendar.YEAR));
        year.setValue(y);

        boolean minYear = y == min.get(Calendar.YEAR);
        boolean maxYear = y == max.get(Calendar.YEAR);
        int firstMonth = minYear ? min.get(Calendar.MONTH) : 0;
        int lastMonth = maxYear ? max.get(Calendar.MONTH) : 11;
        month.setDisplayedValues(null);
        month.setMinValue(firstMonth);
        month.setMaxValue(lastMonth);
        month.setDisplayedValues(Arrays.copyOfRange(monthNames, firstMonth, lastMonth + 1));
        month.setValue(m);

        int firstDay = minYear && m == min.get(Calendar.MONTH) ? min.get(Calendar.DAY_OF_MONTH) : 1;
        int lastDay = maxYear && m == max.get(Calendar.MONTH) ? max.get(Calendar.DAY_OF_MONTH) : current.getActualMaximum(Calendar.DAY_OF_MONTH);
        day.setMinValue(firstDay);
        day.setMaxValue(lastDay);
        day.setValue(getDayOfMonth());
    }
}
