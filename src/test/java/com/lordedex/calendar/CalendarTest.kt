/*
 * Checks the calendar's model for fixed 2025 dates. It covers how a month's cells line up under
 * weekdays with their Hebrew dates, day codes and backgrounds, and which infos the view model
 * lists for a selected Shabbat.
 */
package com.lordedex.calendar

import com.lordedex.R
import com.lordedex.calendar.model.InfoType
import com.lordedex.calendar.model.JewishDay
import com.lordedex.calendar.ui.CalendarViewModel
import com.lordedex.calendar.utils.CalendarUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class CalendarTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * clear() zeroes every field first, so only year, month and day are set, at midnight in the
     * default zone.
     */
    private fun date(month: Int, day: Int) = Calendar.getInstance().apply { clear(); set(2025, month, day) }

    @Test
    fun monthDaysSitUnderTheirWeekdays() {
        // January 2025 runs from Wednesday 1 Tevet 5785 to Friday 2 Shevat
        val days = CalendarUtils.getJewishMonthForDate(app, date(Calendar.JANUARY, 15)).days
        // Three blank cells before Wednesday, then 31 days, then one cell of the next month fill
        // five weeks: 3 + 31 + 1 = 35.
        assertEquals(35, days.size)
        assertEquals(listOf(true, true, true, false), days.take(4).map { it.isEmpty })
        assertEquals(listOf(1, 31, 1), listOf(days[3].lDate, days[33].lDate, days[34].lDate))
        assertEquals("א", days[3].hebDate)
        assertEquals("Chanukah 7", days[3].dayCode)
        assertEquals(R.color.colorPrimary_04, days[3].getBackground())
        // Shabbat 11 Tevet, in the seventh column
        assertEquals(listOf("יא", "Vayechi"), listOf(days[13].hebDate, days[13].dayCode))
        // Index 13 is 11 January, three blanks plus ten days in, and 13 mod 7 = 6 places it in the
        // last column.
        assertEquals(R.color.grey_200, days[13].getBackground())
    }

    @Test
    fun shabbatListsItsParasha() {
        val model = CalendarViewModel(app)
        model.daySelected(JewishDay(app, date(Calendar.JANUARY, 11).time))
        val infos = model.dayInfosLiveData.value!!.infoTypes
        assertEquals(InfoType.PARASHA("Vayechi", "פרשת ויחי"), infos[2])
        // The value is read right after daySelected, with no looper idle, and the parasha sits
        // third in the list.
        assertEquals(listOf("ZMAN", "DAF", "PARASHA", "ALL_EVENTS"), infos.map { it::class.simpleName })
    }
}
