/*
 * Answers liturgical calendar questions from a KosherJava JewishCalendar: the Chanukah day,
 * tachanun, Aseret Yemei Teshuva, Ledovid, Nissan Nasi, the Omer count and the weekly parsha
 * index. Each question has a Context-and-Calendar overload that wraps the date in a
 * LocaledJewishCalendar. That calendar takes its Israel flag from the last known location when
 * fine location is granted, and otherwise from the device locale's country. createForLocale
 * decides Israel by testing a location against a fixed latitude/longitude box.
 */
package com.lordedex.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.Date;

import com.kosherjava.zmanim.hebrewcalendar.JewishCalendar;

@SuppressWarnings("unused")
public class JewishDateUtils {

    /**
     * Counts 25 Kislev as day 1. In Teves the Chanukah days of Kislev are added: a 29-day Kislev
     * gives 5 (25 to 29) and a 30-day one gives 6, so 1 Teves is day 6 or 7. Other months return
     * -1. The month test alone does not bound the result, so 10 Kislev yields -14.
     */
    public static int getChanukahDayIndex(JewishCalendar jewishCalendar){
        int hebrewMonth = jewishCalendar.getJewishMonth();
        int dayOfMonth = jewishCalendar.getJewishDayOfMonth();
        if (hebrewMonth==JewishCalendar.KISLEV){
            return dayOfMonth - 24;  // 25 kislev = 1st day of chanukah
        }else if (hebrewMonth==JewishCalendar.TEVES){
            int kislevDaysUntilChanukah = jewishCalendar.isKislevShort() ? 5 : 6; // kislev lengths differ
            return kislevDaysUntilChanukah + dayOfMonth;
        }
        return -1;
    }

    public static boolean isNoTachanunDay(Context context, Calendar calendar){
        return isNoTachanunDay(new LocaledJewishCalendar(context, calendar));
    }

    /**
     * Checks the broad calendar flags first, then single yom tov indexes, then month and day
     * ranges; any match means no tachanun.
     */
    public static boolean isNoTachanunDay(JewishCalendar jewishCalendar){
        // No day of Nisan says tachanun.
        if (jewishCalendar.isCholHamoed() || jewishCalendar.isRoshChodesh() || jewishCalendar.isChanukah() || jewishCalendar.isYomTov() || jewishCalendar.getJewishMonth()==JewishCalendar.NISSAN){
            return true;
        }
        int holiday = jewishCalendar.getYomTovIndex();
        // yom tov indexes on which tachanun is not said
        if (holiday==JewishCalendar.PURIM || holiday==JewishCalendar.PURIM_KATAN || holiday==JewishCalendar.SHUSHAN_PURIM || holiday==JewishCalendar.TU_BESHVAT || holiday==JewishCalendar.TU_BEAV || holiday==JewishCalendar.PESACH_SHENI || holiday==JewishCalendar.PESACH || holiday==JewishCalendar.SUCCOS || holiday==JewishCalendar.TISHA_BEAV || holiday==JewishCalendar.EREV_YOM_KIPPUR) {
            return true;
        }
        int hebrewMonth = jewishCalendar.getJewishMonth();
        int dayOfMonth = jewishCalendar.getJewishDayOfMonth();
        if (hebrewMonth==JewishCalendar.TISHREI && dayOfMonth>=10){ // from yom kippur until the end of tishrei
            return true;
        }
        if (hebrewMonth==JewishCalendar.IYAR && dayOfMonth==18){ // 18 iyar - lag baomer
            return true;
        }
        if (hebrewMonth==JewishCalendar.SIVAN && dayOfMonth<=12){ // 12 first days of sivan - matan torah
            return true;
        }
        return false;
    }

    public static boolean isAseretYemeiTeshuva(Context context, Calendar calendar){
        return isAseretYemeiTeshuva(new LocaledJewishCalendar(context, calendar));
    }

    /**
     * Covers days 1 to 10 of Tishrei, Yom Kippur included.
     */
    public static boolean isAseretYemeiTeshuva(JewishCalendar jewishCalendar){
        int hebrewMonth = jewishCalendar.getJewishMonth();
        int dayOfMonth = jewishCalendar.getJewishDayOfMonth();
        return hebrewMonth==JewishCalendar.TISHREI && dayOfMonth<=10;
    }

    public static boolean isLedovidHashemPeriod(Context context, Calendar calendar){
        return isLedovidHashemPeriod(new LocaledJewishCalendar(context, calendar));
    }

    /**
     * Covers all of Elul plus Tishrei 1 to 21.
     */
    public static boolean isLedovidHashemPeriod(JewishCalendar jewishCalendar){
        int hebrewMonth = jewishCalendar.getJewishMonth();
        int dayOfMonth = jewishCalendar.getJewishDayOfMonth();
        return hebrewMonth==JewishCalendar.ELUL || (hebrewMonth==JewishCalendar.TISHREI && dayOfMonth<=21);
    }

    public static boolean isNissanNasiPeriod(Context context, Calendar calendar){
        return isNissanNasiPeriod(new LocaledJewishCalendar(context, calendar));
    }

    public static boolean isNissanNasiPeriod(JewishCalendar jewishCalendar){
        return jewishCalendar.getJewishMonth()==JewishCalendar.NISSAN && jewishCalendar.getJewishDayOfMonth()<=13; // for the first 13 days of nisan
    }

    public static int getOmerCounting(Context context, Calendar calendar, boolean calculateFromNightBefore){
        return getOmerCounting(new LocaledJewishCalendar(context, calendar), calculateFromNightBefore);
    }

    /**
     * getDayOfOmer is positive only during the Omer. With calculateFromNightBefore the next day's
     * count is returned, so day 5 gives 6.
     */
    public static int getOmerCounting(JewishCalendar jewishCalendar, boolean calculateFromNightBefore){
        int omer = jewishCalendar.getDayOfOmer();
        // Pesach, the day before the count begins, also yields the next day's count of 1.
        if (omer>0 || jewishCalendar.getYomTovIndex()==JewishCalendar.PESACH){
            // Day 49 is the last count, so the look-ahead is skipped there. Moving forward and
            // then back leaves the caller's calendar on its original date.
            if (calculateFromNightBefore && omer<49){
                jewishCalendar.forward(Calendar.DATE, 1);
                omer = jewishCalendar.getDayOfOmer();
                jewishCalendar.back();
            }
            return omer;
        }
        return omer;
    }

    /**
     * The Shabbos parsha in the numbering that the parasha tables use: -1 none, Bereshis 0 ..
     * Haazinu 52, the joined portions Vayakhel-Pekudei 53 .. Nitzavim-Vayeilech 59.
     */
    public static int getParshaIndex(JewishCalendar jewishCalendar){
        JewishCalendar.Parsha parsha = jewishCalendar.getParshah();
        // Ordinals up to Haazinu shift down by one, because the first constant maps to -1 for
        // none.
        if (parsha.compareTo(JewishCalendar.Parsha.HAAZINU) <= 0){
            return parsha.ordinal() - 1;
        }
        // Subtracting 2 skips the one constant between Haazinu and the joined portions, so
        // numbering resumes at 53; any later constant returns -1.
        if (parsha.compareTo(JewishCalendar.Parsha.VAYAKHEL_PEKUDEI) >= 0 && parsha.compareTo(JewishCalendar.Parsha.NITZAVIM_VAYEILECH) <= 0){
            return parsha.ordinal() - 2;
        }
        return -1;
    }

    /**
     * A JewishCalendar whose Israel setting is fixed at construction; each constructor calls
     * initLocale after the superclass has set the date.
     */
    public static class LocaledJewishCalendar extends JewishCalendar{
        public LocaledJewishCalendar(Context context){
            initLocale(context);
        }

        public LocaledJewishCalendar(Context context, Calendar calendar){
            super(calendar);
            initLocale(context);
        }

        public LocaledJewishCalendar(Context context, Date date){
            super(date);
            initLocale(context);
        }

        public LocaledJewishCalendar(Context context, int jewishYear, int jewishMonth, int jewishDayOfMonth){
            super(jewishYear, jewishMonth, jewishDayOfMonth);
            initLocale(context);
        }

        private void initLocale(Context context){
            // get lastKnownLocation per permission if possible, and than set according to israeli locale
            Location lastKnownLocation = null;
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){
                lastKnownLocation = LocationUtils.getLastKnownLocation(context);
            }
            // Missing permission, no provider fix, or a null result all fall back to the locale
            // country test.
            if (lastKnownLocation==null){
                setInIsrael(LocaleUtils.isIsrael());
            }else{
                // Only the Israel flag of this temporary calendar is used; its date is ignored.
                JewishCalendar locationCalendar = createForLocale(lastKnownLocation);
                setInIsrael(locationCalendar.getInIsrael());
            }
        }
    }

    /**
     * Builds a calendar for the current date. The location must not be null, and it counts as
     * Israel when it lies inside the box passed as nwLat, seLat, nwLon, seLon, with the bounds
     * included.
     */
    public static JewishCalendar createForLocale(Location location){
        JewishCalendar jCalendar = new JewishCalendar(Calendar.getInstance());
        jCalendar.setInIsrael(LocationUtils.isInCoordinateBounds(location, 33.332805d,29.490646d,35.896244d,34.267387d));
        return jCalendar;
    }
}
