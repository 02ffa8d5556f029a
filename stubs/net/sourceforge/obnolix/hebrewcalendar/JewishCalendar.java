package net.sourceforge.obnolix.hebrewcalendar;

import java.util.Calendar;
import java.util.Date;

/**
 * Stands in for the obnolix hebrewcalendar JewishCalendar: the served KosherJava zmanim 2.5.0
 * class does the work; this adds the three members the callers use that 2.5.0 lacks.
 */
public class JewishCalendar extends com.kosherjava.zmanim.hebrewcalendar.JewishCalendar {
    public JewishCalendar() {
    }

    public JewishCalendar(Calendar calendar) {
        super(calendar);
    }

    public JewishCalendar(Date date) {
        super(date);
    }

    public JewishCalendar(int jewishYear, int jewishMonth, int jewishDayOfMonth) {
        super(jewishYear, jewishMonth, jewishDayOfMonth);
    }

    /** Moves one day forward, as back() moves one day back. */
    public void forward() {
        forward(Calendar.DATE, 1);
    }

    /**
     * The Shabbos parsha in the old numbering: -1 none, Bereshis 0 .. Haazinu 52, the joined
     * portions Vayakhel-Pekudei 53 .. Nitzavim-Vayeilech 59.
     */
    public int getParshaIndex() {
        Parsha parsha = getParshah();
        if (parsha.compareTo(Parsha.HAAZINU) <= 0) {
            return parsha.ordinal() - 1;
        }
        if (parsha.compareTo(Parsha.VAYAKHEL_PEKUDEI) >= 0 && parsha.compareTo(Parsha.NITZAVIM_VAYEILECH) <= 0) {
            return parsha.ordinal() - 2;
        }
        return -1;
    }

    /** The Gregorian date of this day. */
    public Date getTime() {
        return getGregorianCalendar().getTime();
    }
}
