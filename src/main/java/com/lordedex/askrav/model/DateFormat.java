/*
 * Formats dates for display as a civil date followed by the Hebrew calendar date, using day-first
 * order and Hebrew-script output when the locale is right-to-left. It also exposes sDateFormat,
 * which is used to stamp new questions.
 */
package com.lordedex.askrav.model;

import com.lordedex.utils.LocaleUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.kosherjava.zmanim.hebrewcalendar.HebrewDateFormatter;
import com.kosherjava.zmanim.hebrewcalendar.JewishCalendar;

public class DateFormat {
    private static SimpleDateFormat dateFormatterEn;
    private static SimpleDateFormat dateFormatterHE;
    public static SimpleDateFormat sDateFormat;

    static {
        initSimpleDateFormat();
    }

    private static void initSimpleDateFormat() {
        dateFormatterEn = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
        // Both display patterns use Locale.ENGLISH, so digits stay Western whatever the device
        // locale is.
        dateFormatterHE = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        sDateFormat = new SimpleDateFormat("yyyy/M/d HH:mm:ss", Locale.ENGLISH);
    }

    public static String dateFormat(Date date) {
        // A null date yields an empty string rather than an exception.
        if (date == null) return "";
        SimpleDateFormat dateFormatter = !LocaleUtils.isRtl() ? dateFormatterEn : dateFormatterHE;
        JewishCalendar jc = new JewishCalendar(date);
        HebrewDateFormatter hdf = new HebrewDateFormatter();
        hdf.setHebrewFormat(LocaleUtils.isRtl());
        return dateFormatter.format(date) + ", " + hdf.format(jc).toUpperCase(Locale.US);
    }
}
