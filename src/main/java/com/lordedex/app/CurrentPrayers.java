/*
 * Builds the ordered list of prayers to offer right now, from the device clock and the given
 * Jewish date. The prayer for the current time of day comes from SiddurUtils and is added first,
 * and nothing is ever inserted before it, so it stays at index 0. Birkat Hamazon follows it, and
 * then additions that depend on the hour, the weekday and the holiday or month.
 */
package com.lordedex.app;

import android.content.Context;
import android.location.Location;

import com.lordedex.lib.SiddurUtils;
import com.lordedex.utils.JewishDateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.kosherjava.zmanim.hebrewcalendar.JewishCalendar;

public class CurrentPrayers {
    public static Prayer[] getCurrentPrayers(Context context, Location location, JewishCalendar jewishCalendar) {
        List<Prayer> prayersList = new ArrayList<>();
        prayersList.add(SiddurUtils.getCurrentTimePrayer(context, location));
        prayersList.add(Prayer.BIRKAT_HAMAZON);
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int day = now.get(Calendar.DAY_OF_WEEK);
        int jewishDayOfMonth = jewishCalendar.getJewishDayOfMonth();
        Prayer mainPrayer = prayersList.get(0);
        if (mainPrayer == Prayer.ARVIT) {
            // The second argument tells the omer helper whether Arvit falls before midnight, so
            // that it can pick which day's count applies; a count of zero or less adds nothing.
            int omerCounting = JewishDateUtils.getOmerCounting(jewishCalendar, SiddurUtils.isArvitTimeBeforeMidnight(context, location));
            if (omerCounting > 0) {
                // Inserting at the main prayer's index plus one puts Sefirat HaOmer directly after
                // Arvit and ahead of Birkat Hamazon.
                prayersList.add(prayersList.indexOf(mainPrayer) + 1, Prayer.SEFIRAT_HAOMER);
            }
        }
        int yomTovIndex = jewishCalendar.getYomTovIndex();
        // On these three fast days, Selichot is placed right after Shachris, in the same way as
        // the omer count.
        if (mainPrayer == Prayer.SHACHRIS && (yomTovIndex == JewishCalendar.SEVENTEEN_OF_TAMMUZ || yomTovIndex == JewishCalendar.TENTH_OF_TEVES || yomTovIndex == JewishCalendar.FAST_OF_ESTHER)) {
            prayersList.add(prayersList.indexOf(mainPrayer) + 1, Prayer.SELICHOT);
        }
        if (day == Calendar.SATURDAY && mainPrayer == Prayer.ARVIT) {
            prayersList.add(Prayer.HAVDALAHA);
            prayersList.add(Prayer.VEITEN_LECHA);
        }
        int jewishMonth = jewishCalendar.getJewishMonth();
        if (jewishMonth == JewishCalendar.NISSAN) {
            // The test hour <= 11 covers the morning of the 14th up to 11:59, while the 13th
            // counts only when the main prayer is Arvit.
            if ((jewishDayOfMonth == 13 && mainPrayer == Prayer.ARVIT) || (jewishDayOfMonth == 14 && hour <= 11)) {
                prayersList.add(Prayer.BIUR_CHOMETZ);
            }
        }
        if (jewishMonth == JewishCalendar.KISLEV || jewishMonth == JewishCalendar.TEVES) {
            if (SiddurUtils.isAlHanissimPeriod(context, jewishCalendar, mainPrayer) && mainPrayer == Prayer.ARVIT) {
                prayersList.add(Prayer.HADLAKAT_NEROS_CHANUKAHA);
            }
        }
        if (SiddurUtils.isMegilatEsterTime(context, location, jewishCalendar, mainPrayer)) {
            prayersList.add(Prayer.ESTER);
        }
        prayersList.add(Prayer.TEFILLAT_HADERECH);
        // The bedtime Shema is offered from 20:00 through 03:59, since both ends of the range are
        // included.
        if (hour >= 20 || hour <= 3) {
            prayersList.add(Prayer.KRIAT_SHEMA_AL_HAMITA);
        }
        if (yomTovIndex == JewishCalendar.EREV_ROSH_HASHANA) {
            prayersList.add(Prayer.HATARAT_NEDARIM);
        }
        if (yomTovIndex == JewishCalendar.EREV_YOM_KIPPUR) {
            prayersList.add(Prayer.KAPAROT);
        }
        // The array is sized exactly, so toArray fills it in place and keeps the list order.
        Prayer[] prayers = new Prayer[prayersList.size()];
        prayersList.toArray(prayers);
        return prayers;
    }
}
