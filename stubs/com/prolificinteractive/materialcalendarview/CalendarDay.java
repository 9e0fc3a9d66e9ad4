// Stand-in for material-calendarview 2.x's com.prolificinteractive.materialcalendarview.CalendarDay (the
// 2.x line, on ThreeTen dates, is not served): a day of the calendar. The app hands and reads dates as
// h.a.a.g_2 (the shrunk ThreeTen LocalDate, see stubs/h/a/a); inside it is an org.threeten.bp.LocalDate.
package com.prolificinteractive.materialcalendarview;

import org.threeten.bp.LocalDate;

import h.a.a.g_2;

public final class CalendarDay {
    final LocalDate day;

    CalendarDay(LocalDate day) {
        this.day = day;
    }

    public static CalendarDay from(g_2 date) {
        return new CalendarDay(date.value);
    }

    public g_2 getDate() {
        return new g_2(day);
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
