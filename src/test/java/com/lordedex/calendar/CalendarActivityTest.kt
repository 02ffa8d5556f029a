/*
 * Drives the calendar screen under Robolectric: the month arrows and the today button, the rows
 * listed for the selected day, and the purchase dialog shown once free uses run out. Months load
 * off the main thread, so checks poll with waitFor. It idles the main looper between short sleeps
 * until a condition holds.
 */
package com.lordedex.calendar

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lordedex.R
import com.lordedex.app.WebActivity
import com.lordedex.calendar.adapter.DayInfoAdapter
import com.lordedex.calendar.model.InfoType
import com.lordedex.calendar.ui.CalendarActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CalendarActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun open() = Robolectric.buildActivity(CalendarActivity::class.java).setup().get()

    /** The view model loads months on the IO dispatcher and posts them back to the main looper. */
    private fun waitFor(done: () -> Boolean) {
        // Up to 300 rounds of idle, check and sleep, about three seconds of sleeping in all,
        // before the test fails.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    /**
     * The shown text of a TextView looked up by id, as a plain string.
     */
    private fun CalendarActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun CalendarActivity.infos() = findViewById<RecyclerView>(R.id.dayInfoRv)

    @Test
    fun arrowsMoveAMonthAndTodayReturns() {
        val activity = open()
        // Long month name in the default locale, offset from the current month. The header must
        // start with it followed by a space, so a tap counts only once the matching month has
        // loaded.
        fun monthOf(offset: Int) = Calendar.getInstance().apply { add(Calendar.MONTH, offset) }
            .getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
        fun tap(id: Int, offset: Int) {
            activity.findViewById<View>(id).performClick()
            waitFor { activity.text(R.id.monthName).startsWith(monthOf(offset) + " ") }
        }
        waitFor { activity.text(R.id.monthName).startsWith(monthOf(0) + " ") }
        tap(R.id.nextMonthBtn, 1)
        // On the next month the new-event button is disabled, while today's month enables it in
        // the next test.
        assertFalse(activity.findViewById<View>(R.id.fab_new_event).isEnabled)
        tap(R.id.prevMonthBtn, 0)
        tap(R.id.prevMonthBtn, -1)
        tap(R.id.todayBtn, 0)
        // today, tapped while the month before still loads, comes last and wins
        repeat(5) {
            tap(R.id.prevMonthBtn, -1)
            // This second back tap is not waited for, so the month two back is still loading when
            // today is tapped. Waiting for offset 0 checks that the later request wins, and five
            // rounds give the race several chances.
            activity.findViewById<View>(R.id.prevMonthBtn).performClick()
            tap(R.id.todayBtn, 0)
        }
    }

    @Test
    fun todaysInfosOpenTheDafAndTheZmanim() {
        val activity = open()
        // today's cell is selected, so its infos are listed and a new event can be made
        waitFor { activity.infos().childCount > 0 }
        assertTrue(activity.findViewById<View>(R.id.fab_new_event).isEnabled)
        // Index 1 of the adapter's list is the daf entry; its url feeds the link expected at
        // WebActivity.
        val daf = (activity.infos().adapter as DayInfoAdapter).dayInfos!![1] as InfoType.DAF
        activity.infos().getChildAt(1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component!!.className)
        assertEquals("https://www.sefaria.org.il/${daf.url}?lang=en", started.getStringExtra("url"))

        // The permission is granted before the zman row at index 0 is tapped, and the simulated
        // GPS fix arrives afterwards; the sheet's list has rows only after that.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = activity.getSystemService(LocationManager::class.java)
        activity.infos().getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the sheet lists the chosen day's zmanim once a location arrives
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 31.78; longitude = 35.22; time = System.currentTimeMillis() })
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("ZmanBottomSheet")!!
        assertTrue(sheet.requireView().findViewById<RecyclerView>(R.id.obnolixRv).adapter!!.itemCount > 0)
    }

    @Test
    fun spentFreeUsesOpenThePurchaseDialogThatFinallyClosesTheScreen() {
        // Each open takes a free use; the one that takes the last shows the dialog. The third
        // showing forces payment: closing it closes the calendar too.
        val dialogs = (1..12).map {
            // Every open builds a new activity, so the count of free uses must persist outside any
            // one instance. The mapped value is null when no dialog appears, and otherwise tells
            // whether closing the dialog finished the screen.
            val controller = Robolectric.buildActivity(CalendarActivity::class.java).setup()
            val dialog = controller.get().supportFragmentManager.findFragmentByTag("MakePurchaseFragment")
            dialog?.requireView()?.findViewById<View>(R.id.closeBtn)?.performClick()
            val finishing = controller.get().isFinishing
            controller.pause().stop().destroy()
            if (dialog == null) null else finishing
        }
        // Nine opens without a dialog, then three showings: the first two close only the dialog,
        // and the third finishes the activity.
        assertEquals(List(9) { null } + listOf(false, false, true), dialogs)
    }
}
