/*
 * Builds a JewishMonth from a Calendar's Date, defaulting to today, and adds a Date extension
 * returning a Calendar.
 */
package com.lordedex.calendar.utils

import android.content.Context

import com.lordedex.calendar.model.JewishMonth

import java.util.Calendar
import java.util.Date

object CalendarUtils {
    fun getJewishMonthForToday(context: Context): JewishMonth {
        val calendar = Calendar.getInstance()

        return getJewishMonthForDate(context, calendar)
    }

    fun getJewishMonthForDate(context: Context, calendar: Calendar): JewishMonth {
        return JewishMonth(context, calendar.time)
    }

    fun Date.getCalendar(): Calendar {
        // Calendar.getInstance uses the default time zone and locale before being set to this
        // instant.
        val calendar = Calendar.getInstance()
        calendar.time = this

        return calendar
    }
}
