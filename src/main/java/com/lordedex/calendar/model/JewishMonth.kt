package com.lordedex.calendar.model

import android.content.Context
import com.lordedex.calendar.utils.CalendarUtils.getCalendar
import java.util.Calendar
import java.util.Date

/**
 * Builds a whole-week grid: the month's days plus padding so the list starts on Sunday and ends on
 * Saturday.
 */
class JewishMonth(val context: Context, val date: Date) {

    lateinit var name: String
    val days = arrayListOf<JewishDay>()

    init {
        val cal = date.getCalendar()
        val daysInM = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        // Day 1 must be set after reading the maximum; the loop then walks forward one day per
        // entry.
        cal.set(Calendar.DATE, 1)
        for (id in 1..daysInM) {
            days.add(JewishDay(context, cal.time))
            cal.add(Calendar.DATE, 1)
        }

        // pad the start with days of the previous month up to the first day of the week
        val firstDayCal = days.first().date.getCalendar()
        // Each padding day is inserted at index 0, so earlier days end up first; a month starting
        // on Sunday gets none.
        while (firstDayCal.get(Calendar.DAY_OF_WEEK) > Calendar.SUNDAY) {
            firstDayCal.add(Calendar.DATE, -1)
            days.add(0, JewishDay(context, firstDayCal.time, true))
        }
        // pad the end with days of the next month up to the last day of the week
        val lastDayCal = days.last().date.getCalendar()

        // E.g. a month ending on a Wednesday gets three trailing days.
        while (lastDayCal.get(Calendar.DAY_OF_WEEK) < Calendar.SATURDAY) {
            lastDayCal.add(Calendar.DATE, 1)
            days.add(JewishDay(context, lastDayCal.time, true))
        }
    }
}
