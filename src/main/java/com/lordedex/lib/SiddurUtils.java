package com.lordedex.lib;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.util.Log;
import android.util.Pair;

import com.kosherjava.zmanim.ComplexZmanimCalendar;
import com.kosherjava.zmanim.util.GeoLocation;
import com.lordedex.R;
import com.lordedex.app.CurrentPrayers;
import com.lordedex.app.Prayer;
import com.lordedex.app.PrayerUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import com.kosherjava.zmanim.hebrewcalendar.JewishCalendar;

/**
 * Which prayers fit now, from the Hebrew date and the day's zmanim at the location (Jerusalem when
 * no location is known), and the opening of a prayer in the reader.
 */
public class SiddurUtils {
    private static final String TAG = SiddurUtils.class.getSimpleName();

    /** The last known location, published by the main screen; null when none is known. */
    public static Location sLocation;

    public static class UnknownPrayer extends Exception {
        public UnknownPrayer(String message) {
            super(message);
        }
    }

    public static Prayer[] getCurrentPrayers(Context context, Location location, JewishCalendar jewishCalendar) {
        return CurrentPrayers.getCurrentPrayers(context, location, jewishCalendar);
    }

    /**
     * Arvit from sunset until dawn, Shacharis from dawn until midday, Mincha from midday until
     * sunset.
     */
    public static Prayer getCurrentTimePrayer(Context context, Location location) {
        // These are the zmanim of the current civil day. After midnight, dawn is still ahead, so
        // the small hours count as Arvit.
        ComplexZmanimCalendar zmanim = getZmanimCalendar(location, Calendar.getInstance());
        Date now = new Date();
        // At 21:00 sunset has passed, and at 03:00 dawn has not, so both give Arvit. A null dawn
        // never counts as still ahead.
        if (isArvitTimeBeforeMidnight(context, location) || isBefore(now, zmanim.getAlosHashachar())) {
            return Prayer.ARVIT;
        }
        // A null chatzos gives Mincha for the whole day after dawn.
        return isBefore(now, zmanim.getChatzos()) ? Prayer.SHACHRIS : Prayer.MINCHA;
    }

    /**
     * True from today's sunset until midnight: the Hebrew date has already moved on to the next
     * day while the civil date has not.
     */
    public static boolean isArvitTimeBeforeMidnight(Context context, Location location) {
        // The sunset is that of today's civil date. A null sunset means it is never Arvit before
        // midnight.
        Date sunset = getZmanimCalendar(location, Calendar.getInstance()).getSunset();
        return sunset != null && new Date().after(sunset);
    }

    public static boolean isArvitTimeBeforeMidnight(Context context) {
        // Uses sLocation, so until a location is published this is judged at Jerusalem.
        return isArvitTimeBeforeMidnight(context, sLocation);
    }

    public static boolean isAlHanissimPeriod(Context context, JewishCalendar jewishCalendar, Prayer prayer) {
        // The holiday is judged on the date the prayer belongs to. Arvit after sunset on the eve
        // of Purim already counts.
        JewishCalendar prayerDay = getPrayerDay(context, sLocation, jewishCalendar, prayer);
        return prayerDay.isChanukah() || prayerDay.isPurim();
    }

    public static boolean isYaaleVeyavoPeriod(Context context, JewishCalendar jewishCalendar, Prayer prayer) {
        JewishCalendar prayerDay = getPrayerDay(context, sLocation, jewishCalendar, prayer);
        return prayerDay.isRoshChodesh() || prayerDay.isCholHamoed() || prayerDay.isYomTovAssurBemelacha();
    }

    public static boolean isMegilatEsterTime(Context context, Location location, JewishCalendar jewishCalendar, Prayer prayer) {
        return getPrayerDay(context, location, jewishCalendar, prayer).isPurim();
    }

    /**
     * The day's zmanim, named from R.array.zmanim_names; none while no location is known.
     */
    public static List<Pair<String, Date>> getZmanim(Context context, Location location, JewishCalendar jewishCalendar) {
        List<Pair<String, Date>> dayZmanim = new ArrayList<>();
        // Without a location the list is empty, rather than holding Jerusalem's times.
        if (location == null) {
            return dayZmanim;
        }
        // The zmanim are those of the shown date, which need not be today.
        ComplexZmanimCalendar zmanim = getZmanimCalendar(location, jewishCalendar.getGregorianCalendar());
        // The order must match R.array.zmanim_names, since names[i] labels times[i]. That array
        // needs at least nine entries or the loop throws.
        Date[] times = {zmanim.getAlosHashachar(), zmanim.getSunrise(), zmanim.getSofZmanShmaGRA(),
                zmanim.getSofZmanTfilaGRA(), zmanim.getChatzos(), zmanim.getMinchaGedola(),
                zmanim.getPlagHamincha(), zmanim.getSunset(), zmanim.getTzais()};
        String[] names = context.getResources().getStringArray(R.array.zmanim_names);
        for (int i = 0; i < times.length; i++) {
            // a zman the sun does not reach that day (far north or south) is left out
            if (times[i] != null) {
                dayZmanim.add(new Pair<>(names[i], times[i]));
            }
        }
        return dayZmanim;
    }

    public static void showPrayer(Activity activity, Prayer prayer) {
        try {
            ReaderUtils.showPages(activity, PrayerUtils.getPrayerHolder(activity, prayer));
        } catch (UnknownPrayer e) {
            // An unknown prayer is logged and nothing opens.
            Log.e(TAG, "showPrayer", e);
        }
    }

    /**
     * The Hebrew day begins at night: a prayer other than Shacharis and Mincha said between
     * sunset and midnight belongs to the next date.
     */
    private static JewishCalendar getPrayerDay(Context context, Location location, JewishCalendar jewishCalendar, Prayer prayer) {
        // The sunset test uses today's sunset and the clock, whatever date jewishCalendar holds.
        if (prayer == Prayer.SHACHRIS || prayer == Prayer.MINCHA || !isArvitTimeBeforeMidnight(context, location)) {
            return jewishCalendar;
        }
        // Cloned so the caller's calendar is not moved forward.
        JewishCalendar nextDay = (JewishCalendar) jewishCalendar.clone();
        nextDay.forward(Calendar.DATE, 1);
        return nextDay;
    }

    private static ComplexZmanimCalendar getZmanimCalendar(Location location, Calendar day) {
        // With no location, Jerusalem's coordinates are used. The time zone is always the
        // device's, even for a distant location.
        GeoLocation geoLocation = location == null
                ? new GeoLocation("Jerusalem", 31.778, 35.2354, TimeZone.getDefault())
                : new GeoLocation(location.getProvider(), location.getLatitude(), location.getLongitude(), TimeZone.getDefault());
        ComplexZmanimCalendar zmanim = new ComplexZmanimCalendar(geoLocation);
        // Only the date is taken from day. Its time of day and time zone are dropped.
        zmanim.getCalendar().set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        return zmanim;
    }

    private static boolean isBefore(Date now, Date zman) {
        // A null zman never counts as still ahead.
        return zman != null && now.before(zman);
    }
}
