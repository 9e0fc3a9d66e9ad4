package com.lorlevia.companion.photo

import java.util.Calendar
import java.util.Date

/**
 * The time spans the stats screen shows. A period runs from startOfPeriod (inclusive) to
 * endOfPeriod (exclusive: the start of the next one), the form filterByDateRange takes. Weeks
 * start on the locale's first day of the week.
 */
enum class Period(private val field: Int) {
    DAY(Calendar.DAY_OF_MONTH),
    WEEK(Calendar.WEEK_OF_YEAR),
    MONTH(Calendar.MONTH),
    YEAR(Calendar.YEAR);

    private fun start(date: Date): Calendar = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        when (this@Period) {
            DAY -> Unit
            WEEK -> while (get(Calendar.DAY_OF_WEEK) != firstDayOfWeek) add(Calendar.DAY_OF_MONTH, -1)
            MONTH -> set(Calendar.DAY_OF_MONTH, 1)
            YEAR -> set(Calendar.DAY_OF_YEAR, 1)
        }
    }

    fun startOfPeriod(date: Date): Date = start(date).time

    fun endOfPeriod(date: Date): Date = start(date).apply { add(field, 1) }.time
}
