/*
 * Displays a month grid and a list of information about the selected day, both driven by LiveData
 * from CalendarViewModel. A new month resets the day list, the selected-date text and the
 * new-event button, which are filled again only when the view model emits for a chosen day. Taps
 * on day rows open a web page, a bottom sheet or the system calendar app, and most of these
 * actions log an analytics event. Use of the screen is checked through the inherited billing view
 * model, which shows a purchase dialog when the "calendar" product can't be used.
 */
package com.lordedex.calendar.ui

import android.content.ContentUris
import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.lordedex.R
import com.lordedex.app.WebActivity
import com.lordedex.calendar.adapter.DayInfoAdapter
import com.lordedex.calendar.adapter.DaysAdapter
import com.lordedex.calendar.model.InfoType
import com.lordedex.inapppurchase.ui.BillingActivity
import com.lordedex.inapppurchase.ui.MakePurchaseFragment
import com.lordedex.views.ItemDecorationAlbumColumns

import java.util.Calendar
import java.util.Date

/**
 * Relies on mainBillingViewModel from BillingActivity for the purchase check and the billing
 * messages.
 */
class CalendarActivity : BillingActivity() {
    private val calendarViewModel: CalendarViewModel by viewModels()
    private lateinit var selectedDate: TextView
    private lateinit var monthName: TextView
    private lateinit var daysAdapter: DaysAdapter
    private lateinit var dayInfoAdapter: DayInfoAdapter
    private lateinit var calendarScreen: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.calander_layout)

        calendarScreen = findViewById(R.id.calendarScreen)
        findViewById<ImageView>(R.id.backBtn).setOnClickListener { finish() }
        findViewById<Button>(R.id.todayBtn).setOnClickListener { showToday() }

        val fabNewEvent = findViewById<FloatingActionButton>(R.id.fab_new_event)

        // Row taps are dispatched by type in dayInfoSelected.
        dayInfoAdapter = DayInfoAdapter { dayInfoSelected(it) }
        findViewById<RecyclerView>(R.id.dayInfoRv).adapter = dayInfoAdapter

        findViewById<RecyclerView>(R.id.calendarGrid).apply {
            addItemDecoration(
                    ItemDecorationAlbumColumns(
                            resources.getDimensionPixelOffset(R.dimen.calendar_spacing),
                            resources.getInteger(R.integer.calendar_columns)
                    )
            )
            // A day tap only informs the view model; the screen updates later through the
            // dayInfosLiveData and createEventLiveData observers below.
            daysAdapter = DaysAdapter { calendarViewModel.daySelected(it) }
            adapter = daysAdapter
        }
        val nextMonthBtn = findViewById<ImageView>(R.id.nextMonthBtn)
        val prevMonthBtn = findViewById<ImageView>(R.id.prevMonthBtn)
        selectedDate = findViewById(R.id.selectedDate)
        monthName = findViewById(R.id.monthName)

        nextMonthBtn.setOnClickListener { moveToMonth(1) }
        prevMonthBtn.setOnClickListener { moveToMonth(-1) }

        with(calendarViewModel) {
            // Each month emission hides and disables the FAB and clears the day list and selected
            // date, so nothing from the previous month's selection stays visible.
            jewishMonthLiveData.observe(this@CalendarActivity, Observer {
                fabNewEvent.alpha = 0F
                fabNewEvent.isEnabled = false
                dayInfoAdapter.dayInfos = emptyList()
                daysAdapter.jewishMonth = it.jewishMonth
                monthName.text = it.monthRange
                selectedDate.text = null
            })
            dayInfosLiveData.observe(this@CalendarActivity, Observer {
                selectedDate.text = it.date
                dayInfoAdapter.dayInfos = it.infoTypes
            })

            // The FAB becomes usable only after this emission, and its listener is replaced each
            // time so it always uses the latest event date.
            createEventLiveData.observe(this@CalendarActivity, Observer { event ->
                fabNewEvent.alpha = 1F
                fabNewEvent.isEnabled = true
                fabNewEvent.setOnClickListener {
                    startCreateEvent(event.date)
                }
            })
        }
        // Whenever the observed value is false, a purchase dialog opens; the forcePayment result
        // for the same product goes into its arguments.
        mainBillingViewModel.canUseProduct("calendar").observe(this, Observer {
            if (!it) {
                with(MakePurchaseFragment()) {
                    arguments = bundleOf(
                            "FORCE_PAYMENT" to mainBillingViewModel.forcePayment("calendar"),
                            "PRODUCT" to "calendar"
                    )
                    show(supportFragmentManager, "MakePurchaseFragment")
                }
            }
        })

        mainBillingViewModel.messages.observe(this, Observer {
            Snackbar.make(calendarScreen, it, Snackbar.LENGTH_LONG).show()
        })
        // Runs on every onCreate, including when the activity is recreated after a configuration
        // change.
        mainBillingViewModel.consumeProduct("calendar")
    }

    private fun showToday() {
        calendarViewModel.showToday()
    }

    private fun dayInfoSelected(infoType: InfoType) {
        // DAF and PARASHA open a URL from getSefariaUrl, CHAG one from getWikiUrl, ZMAN opens the
        // bottom sheet, and both event types pass the day's date on to the system calendar.
        when (infoType) {
            is InfoType.DAF -> startWebActivity(infoType, getSefariaUrl(infoType.url))

            is InfoType.PARASHA -> startWebActivity(infoType, getSefariaUrl(infoType.url))

            is InfoType.ZMAN -> openZmanim(infoType.time)

            is InfoType.CHAG -> startWebActivity(infoType, getWikiUrl(infoType.url))

            is InfoType.CREATE_EVENT -> startCreateEvent(infoType.date)

            is InfoType.ALL_EVENTS -> startAllEvents(infoType.date)
        }
    }

    private fun startAllEvents(date: Date) {
        // The current hour is read before the time is replaced by date, so the result keeps date's
        // day with the present clock hour. Example: at 14:37 the result is 15:00 on that day; at
        // 23:xx adding an hour rolls over to 00:00 on the next day.
        val calendar = Calendar.getInstance()
        val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
        calendar.time = date
        calendar.set(Calendar.HOUR_OF_DAY, currentHour)
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        calendar.add(Calendar.HOUR, 1) // next hour

        // Builds CalendarContract's "time/<millis>" URI, which ACTION_VIEW uses to open the
        // calendar app at that moment.
        val builder = CalendarContract.CONTENT_URI.buildUpon().appendPath("time");
        ContentUris.appendId(builder, calendar.timeInMillis);
        val intent = Intent(Intent.ACTION_VIEW)
                .setData(builder.build())
        // If no app handles the intent, the exception is only printed, and the analytics event is
        // still logged.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        FirebaseAnalytics.getInstance(this).logEvent("calendar_all_event", null)
    }

    /**
     * Not private, because the FAB listener also calls it with the date from createEventLiveData.
     */
    fun startCreateEvent(date: Date) {
        val beginTime = Calendar.getInstance()
        val currentHour = beginTime.get(Calendar.HOUR_OF_DAY)
        beginTime.time = date
        beginTime.set(Calendar.HOUR_OF_DAY, currentHour)
        beginTime[Calendar.MINUTE] = 0
        beginTime[Calendar.SECOND] = 0
        beginTime[Calendar.MILLISECOND] = 0
        // Same start-time rule as startAllEvents: the day of date at the hour after the current
        // one.
        beginTime.add(Calendar.HOUR, 1) // next hour

        // Inserting an event
        val intent = Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.timeInMillis)
        // Shifts the same Calendar forward one more hour, so the end time comes one hour after the
        // start, for example 15:00 to 16:00.
        beginTime.add(Calendar.HOUR, 1) // one hour long
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, beginTime.timeInMillis)
        intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false)
        try {
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        FirebaseAnalytics.getInstance(this).logEvent("calendar_create_event", null)
    }

    private fun openZmanim(millis: Long) {
        // The bottom sheet receives the ZMAN value under the "time" key as a Long in milliseconds.
        ZmanBottomSheet().apply {
            arguments = bundleOf(
                    "time" to millis
            )
            show(supportFragmentManager, "ZmanBottomSheet")
        }
        FirebaseAnalytics.getInstance(this).logEvent("calendar_obnolix", null)
    }

    private fun startWebActivity(infoType: InfoType, url: String) {
        // The event name is the subtype's simple class name in lower case, so InfoType.DAF logs
        // "daf" along with the URL.
        FirebaseAnalytics.getInstance(this).logEvent(infoType::class.java.simpleName.lowercase(), bundleOf(
                "url" to url
        ))
        this.startActivity(Intent(this, WebActivity::class.java).putExtra("url", url))
    }

    private fun getWikiUrl(url: String) =
            "https://${resources.getString(R.string.sefaria_language)}.wikipedia.org/wiki/$url"

    /**
     * The same language resource is passed as the lang query parameter here, not as a subdomain.
     */
    private fun getSefariaUrl(url: String) =
            "https://www.sefaria.org.il/$url?lang=${resources.getString(R.string.sefaria_language)}"

    /**
     * The offset is +1 for the next month and -1 for the previous one; it is logged before the
     * view model moves, and the new month arrives through jewishMonthLiveData.
     */
    private fun moveToMonth(offset: Int) {
        FirebaseAnalytics.getInstance(this).logEvent("calendar_move", bundleOf(
                "offset" to offset
        ))
        calendarViewModel.moveToMonth(offset)
    }
}
