/*
 * Works out, once at construction, everything a calendar cell shows for one Gregorian date. It
 * builds a Hebrew calendar for that date and derives the Hebrew day-of-month string and the
 * Gregorian day number. It sets a holiday name, or else a Torah-portion name, and whether the date
 * is today. getBackground turns those flags into a colour resource. isEmpty marks padding days and
 * changes only the holiday colours.
 */
package com.lordedex.calendar.model

import android.content.Context
import com.lordedex.R
import com.lordedex.calendar.utils.CalendarUtils.getCalendar
import com.lordedex.utils.JewishDateUtils
import com.lordedex.utils.LocaleUtils
import java.util.Calendar
import java.util.Date
import kotlin.properties.Delegates
import com.kosherjava.zmanim.hebrewcalendar.HebrewDateFormatter
import com.kosherjava.zmanim.hebrewcalendar.JewishCalendar

class JewishDay(val context: Context, val date: Date, val isEmpty: Boolean = false) {
    //day number
    var lDate: Int by Delegates.notNull()
        private set
    var jewishCalendar: JewishCalendar
        private set
    //day letters
    lateinit var hebDate: String
        private set

    var dayCode: String? = null
        private set
    var dayTimes: List<String>? = null
        private set
    var subDayCode: String? = null
        private set

    var parasha: String? = null
    private set
    /**
     * Unlike the other properties, this has a public setter, and getBackground checks it before
     * every other case.
     */
    var isSelected: Boolean

    init {
        val cal = date.getCalendar()
        jewishCalendar = JewishDateUtils.LocaledJewishCalendar(context, cal)
        val hebDateFormatter = HebrewDateFormatter()
        hebDateFormatter.isUseGershGershayim = false
        hebDateFormatter.isHebrewFormat = LocaleUtils.isRtl()
        hebDate = hebDateFormatter.formatHebrewNumber(jewishCalendar.jewishDayOfMonth)
        lDate = cal.get(Calendar.DATE)
        dayCode = hebDateFormatter.formatYomTov(jewishCalendar)
        // parasha is set only when formatYomTov gives nothing, so on a holiday it stays null while
        // dayCode holds the holiday name.
        if (dayCode.isNullOrBlank()) {//if not Holiday then set a Parasha name
            parasha = hebDateFormatter.formatParsha(jewishCalendar)
            dayCode = parasha
        }
        // Compares year and day of year rather than the Date values, since those include the time:
        // 00:00 and 15:30 on the same day still match.
        val dayCal = date.getCalendar()
        val todayCal = Date().getCalendar()
        isSelected = dayCal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR) &&
                dayCal.get(Calendar.DAY_OF_YEAR) == todayCal.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * Order sets priority: today wins over Shabbat, which wins over chol hamoed,
     * then yom tov.
     */
    fun getBackground(): Int = when {
        isSelected -> R.color.disabled_gold
        date.getCalendar().get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY -> R.color.grey_200
        // Padding days from neighbouring months (isEmpty) get their own colour resource, here and
        // for yom tov.
        jewishCalendar.isCholHamoed -> if (isEmpty) R.color.colorPrimary_01 else R.color.colorPrimary_02
        jewishCalendar.isYomTov -> if (isEmpty) R.color.colorPrimary_012 else R.color.colorPrimary_04
        else -> android.R.color.white
    }
}
