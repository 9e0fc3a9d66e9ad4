// Stand-in for material-calendarview's com.prolificinteractive.materialcalendarview.CalendarMode: a
// page of the calendar is a month or a week.
package com.prolificinteractive.materialcalendarview;

public enum CalendarMode {
    MONTHS, WEEKS
}
