// Stand-in for material-calendarview 2.x's com.prolificinteractive.materialcalendarview.CalendarDay (the
// 2.x line, on ThreeTen dates, is not served): a day of the calendar, an org.threeten.bp.LocalDate.
package com.prolificinteractive.materialcalendarview;

import org.threeten.bp.LocalDate;

public final class CalendarDay {
    final LocalDate day;

    CalendarDay(LocalDate day) {
        this.day = day;
    }

    public static CalendarDay from(LocalDate date) {
        return new CalendarDay(date);
    }

    public LocalDate getDate() {
        return day;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CalendarDay && day.equals(((CalendarDay) other).day);
    }

    @Override
    public int hashCode() {
        return day.hashCode();
    }

    @Override
    public String toString() {
        return "CalendarDay{" + day + "}";
    }
}
