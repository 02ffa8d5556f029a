/*
 * Builds the calendar screen's state: a month grid with a combined Gregorian and Hebrew title, and
 * the list of info entries for a chosen day. moveToMonth runs getJewishMonthDataOffset on a
 * one-at-a-time IO dispatcher, which shifts the shared calendar cursor and builds the month data,
 * then posts the result to jewishMonthLiveData on Main. daySelected runs on the caller's thread.
 * It collects zman, daf, an optional parasha, an optional chag and an all-events entry into a
 * DayInfo, then sets dayInfosLiveData and createEventLiveData. showToday queues a cursor reset on
 * the same dispatcher ahead of a zero-offset load.
 */
package com.lordedex.calendar.ui

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.lordedex.calendar.model.DayInfo
import com.lordedex.calendar.model.InfoType
import com.lordedex.calendar.model.JewishDay
import com.lordedex.calendar.model.JewishMonthData
import com.lordedex.calendar.utils.CalendarUtils
import com.lordedex.calendar.utils.CalendarUtils.getCalendar
import com.lordedex.utils.JewishDateUtils
import com.lordedex.utils.LocaleUtils

import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.kosherjava.zmanim.hebrewcalendar.HebrewDateFormatter
import com.kosherjava.zmanim.hebrewcalendar.JewishCalendar
import com.kosherjava.zmanim.hebrewcalendar.YomiCalculator

class CalendarViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Shared cursor for the shown month. Every load adds its offset to this, so offsets are
     * relative to the last month moved to, not to today. It is changed on one IO thread at a time,
     * in the order the loads were asked for.
     */
    private val calendar = Calendar.getInstance()
    /**
     * At most one coroutine runs on this dispatcher at a time, so the cursor changes and reads in
     * getJewishMonthDataOffset and showToday never interleave.
     */
    private val monthDispatcher = Dispatchers.IO.limitedParallelism(1)
    /**
     * Set only by moveToMonth; dayInfosLiveData and createEventLiveData are set only by
     * daySelected.
     */
    val jewishMonthLiveData = MutableLiveData<JewishMonthData>()
    val dayInfosLiveData = MutableLiveData<DayInfo>()
    val createEventLiveData = MutableLiveData<InfoType.CREATE_EVENT>()

    init {
        // The cursor starts at the current time, so an offset of 0 loads the current month as soon
        // as the model is created.
        moveToMonth(0)
    }

    private suspend fun getJewishMonthDataOffset(offset: Int): JewishMonthData = withContext(monthDispatcher) {
        // This changes the shared calendar in place. Two quick calls of moveToMonth(1) move two
        // months, one after the other.
        calendar.add(Calendar.MONTH, offset)
        val jewishMonth = CalendarUtils.getJewishMonthForDate(getApplication<Application>(), calendar)

        // Grid cells marked isEmpty are padding, so the Hebrew range comes from the first and last
        // real days; first and last throw if no cell is a real day.
        val start = JewishDateUtils.LocaledJewishCalendar(getApplication<Application>(), jewishMonth.days.first { !it.isEmpty }.date)
        val end = JewishDateUtils.LocaledJewishCalendar(getApplication<Application>(), jewishMonth.days.last { !it.isEmpty }.date)

        val hebrewDateFormatter = HebrewDateFormatter()
        hebrewDateFormatter.isHebrewFormat = LocaleUtils.isRtl()
        val startMonthName = hebrewDateFormatter.formatMonth(start)
        val endMonthName = hebrewDateFormatter.formatMonth(end)


        // In Hebrew format the year becomes a Hebrew-numeral String, otherwise it stays an Int, so
        // the comparison below is between values of the same kind.
        val startYearLabel = if (hebrewDateFormatter.isHebrewFormat) hebrewDateFormatter.formatHebrewNumber(start.jewishYear) else start.jewishYear
        val endYearLabel = if (hebrewDateFormatter.isHebrewFormat) hebrewDateFormatter.formatHebrewNumber(end.jewishYear) else end.jewishYear

        val month = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " " + calendar.get(Calendar.YEAR)
        var hebMonth = startMonthName
        // With months A and B: different years Y1 and Y2 give "A Y1 - B Y2", the same year Y gives
        // "A - B Y", and a single month gives "A Y".
        hebMonth += if (startYearLabel != endYearLabel) {
            " " + startYearLabel + " - " + endMonthName + " " + endYearLabel
        } else if (endMonthName != startMonthName) {
            " - " + endMonthName + " " + endYearLabel
        } else {
            " " + endYearLabel
        }

        val title = "$month / $hebMonth"

        return@withContext JewishMonthData(jewishMonth, title)
    }

    fun moveToMonth(offset: Int) {
        viewModelScope.launch {
            val monthData = getJewishMonthDataOffset(offset)
            // Assigning value must happen on the main thread, while the data above was built on
            // the IO dispatcher.
            withContext(Dispatchers.Main) {
                jewishMonthLiveData.value = monthData
            }
        }
    }

    /**
     * The entries stay in this order: zman, daf, parasha if any, chag if any, all events. Both
     * LiveData values are set directly, so the caller must be on the main thread.
     */
    fun daySelected(jewishDay: JewishDay) {
        val infos = mutableListOf<InfoType>()
        infos.add(getZman(jewishDay))
        infos.add(getDaf(jewishDay))
        getParasha(jewishDay)?.run { infos.add(this) }
        getChag(jewishDay)?.run { infos.add(this) }

        infos.add(InfoType.ALL_EVENTS(jewishDay.date))

        // Uppercasing with Locale.US keeps the result the same whatever the device locale is.
        val hd = HebrewDateFormatter().apply {
            isHebrewFormat = LocaleUtils.isRtl()
        }.format(jewishDay.jewishCalendar).uppercase(Locale.US)

        val gregCalendar = jewishDay.date.getCalendar()
        val greg = gregCalendar.get(Calendar.DAY_OF_MONTH).toString() + " " +
                gregCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " " +
                gregCalendar.get(Calendar.YEAR)
        val title = "$greg / $hd"

        dayInfosLiveData.value = DayInfo(title, infos)
        createEventLiveData.value = InfoType.CREATE_EVENT(jewishDay.date)
    }

    private fun getChag(jewishDay: JewishDay): InfoType? {
        val formatter = HebrewDateFormatter().apply {
            isHebrewFormat = LocaleUtils.isRtl()
        }
        val h = formatter.formatYomTov(jewishDay.jewishCalendar)
        // formatYomTov gives a blank string on days with no holiday, which makes this return null.
        if (h.isNotBlank()) {
            // Second value is the lookup title for the holiday
            val t = when (jewishDay.jewishCalendar.yomTovIndex) {
                JewishCalendar.EREV_ROSH_HASHANA -> if (!formatter.isHebrewFormat) "Rosh_Hashanah" else h
                JewishCalendar.CHANUKAH -> if (formatter.isHebrewFormat) "חנוכה" else "Hanukkah"
                JewishCalendar.TU_BESHVAT -> if (formatter.isHebrewFormat) "ט\"ו_בשבט_(מועד)" else "Tu_BiShvat"
                JewishCalendar.EREV_SHAVUOS -> if (formatter.isHebrewFormat) "שבועות" else "Shavuot"
                JewishCalendar.EREV_PESACH -> if (!formatter.isHebrewFormat) "Passover" else h
                JewishCalendar.TU_BEAV -> if (formatter.isHebrewFormat) "ט\"ו_באב_(מועד)" else "Tu_B%27Av"
                else -> h
            }
            return InfoType.CHAG(h, t)
        }
        return null
    }

    private fun getZman(jewishDay: JewishDay): InfoType {
        // Carries only the day's epoch milliseconds.
        return InfoType.ZMAN(jewishDay.date.time)
    }

    private fun getDaf(jewishDay: JewishDay): InfoType {
        val daf = YomiCalculator.getDafYomiBavli(jewishDay.jewishCalendar)
        val hd = HebrewDateFormatter().apply {
            isHebrewFormat = LocaleUtils.isRtl()
        }
        val h = hd.formatDafYomiBavli(daf)
        // h follows the current locale format, while e is always in Hebrew format; when the locale
        // is already Hebrew, h is reused instead of being formatted twice.
        val e = if (hd.isHebrewFormat) h else hd.apply {
            isHebrewFormat = true
        }.formatDafYomiBavli(daf)
        return InfoType.DAF(h, e)
    }

    private fun getParasha(jewishDay: JewishDay): InfoType? {
        val cal = jewishDay.date.getCalendar()
        // Moves to the Saturday of the same calendar week, as set by the calendar's first day of
        // week, so every day of that week maps to one parsha.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY)
        val jc = JewishDateUtils.LocaledJewishCalendar(getApplication<Application>(), cal)

        val hd = HebrewDateFormatter().apply {
            isHebrewFormat = LocaleUtils.isRtl()
        }
        val h = hd.formatParsha(jc)
        // A Shabbat that has no parsha reading yields no entry.
        if (h.isNullOrBlank()) return null

        // h has already been taken in the locale format, so switching here only affects the Hebrew
        // value e.
        hd.isHebrewFormat = true
        // Fixed Hebrew spellings for some parshiyot, formatter output otherwise
        val e = when (JewishDateUtils.getParshaIndex(jc) + 1) {
            36 -> "בהעלותך"
            37 -> "שלח"
            55 -> "תזריע"
            56 -> "אחרי מות"
            54 -> "ויקהל"
            59 -> "מטות"
            51 -> "נצבים"
            60 -> "נצבים"
            57 -> "בהר"
            58 -> "חוקת"
            33 -> "בחוקותי"
            28 -> "מצורע"
            41 -> "פנחס"
            else ->hd.formatParsha(jc)
        }
        val d = "פרשת $e"
        return InfoType.PARASHA(h, d)
    }

    fun showToday() {
        // Resets the cursor to now first, on the loads' thread after any load already asked for,
        // because moveToMonth(0) keeps whatever month the calendar already holds.
        viewModelScope.launch(monthDispatcher) { calendar.time = Date() }
        moveToMonth(0)
    }
}
