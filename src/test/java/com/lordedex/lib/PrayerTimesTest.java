/*
 * Checks which prayers SiddurUtils picks for a time of day and a Hebrew date by moving the place
 * and time zone rather than the clock. at() shifts the default time zone so that the current real
 * time reads as the requested local hour, and sets the matching longitude in SiddurUtils.sLocation
 * so that sunrise and sunset line up with that clock. restore() undoes both after each test
 * because they are process-wide. The second test shows that after nightfall the evening counts
 * toward the next Hebrew day for Al Hanissim, the Chanukah candles and the omer.
 */
package com.lordedex.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Location;

import com.lordedex.app.Prayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import com.kosherjava.zmanim.hebrewcalendar.JewishCalendar;

@RunWith(RobolectricTestRunner.class)
public class PrayerTimesTest {
    private static final TimeZone ZONE = TimeZone.getDefault();
    private final Context mContext = RuntimeEnvironment.getApplication();

    /**
     * A place on the equator whose clock, in the device's time zone, reads localHour now and
     * agrees with the sun (sunrise about 6:00, sunset about 18:00).
     */
    private static Location at(int localHour) {
        // Minutes since UTC midnight right now, 0 to 1439; seconds are dropped.
        long utcMinute = System.currentTimeMillis() / 60000 % 1440;
        // Offset that makes the local clock read localHour, folded into -720 to 719 minutes; e.g.
        // localHour 10 at UTC 22:30 (1350): 600 - 1350 = -750, (-750 + 2160) % 1440 = 1410, minus
        // 720 gives 690, so UTC+11:30 and 22:30 + 11:30 = 10:00.
        int offsetMinutes = (int) (((localHour * 60 - utcMinute) % 1440 + 2160) % 1440 - 720);
        TimeZone.setDefault(new SimpleTimeZone(offsetMinutes * 60000, "test"));
        Location location = new Location("test");
        // Four minutes of clock per degree, so 690 minutes gives 172.5 degrees east and solar noon
        // near 12:00 local; latitude stays 0.
        location.setLongitude(offsetMinutes / 4.0);
        // Set globally because isAlHanissimPeriod takes no location, yet its answer below changes
        // with the hour set here.
        SiddurUtils.sLocation = location;
        return location;
    }

    @After
    public void restore() {
        TimeZone.setDefault(ZONE);
        SiddurUtils.sLocation = null;
    }

    /**
     * Each hour sits well inside its period, clear of sunrise near 6:00 and sunset near 18:00, so
     * the result does not depend on the real date or time.
     */
    @Test
    public void theTimeOfDayChoosesThePrayer() {
        assertEquals(Prayer.ARVIT, SiddurUtils.getCurrentTimePrayer(mContext, at(3)));
        assertEquals(Prayer.SHACHRIS, SiddurUtils.getCurrentTimePrayer(mContext, at(10)));
        assertEquals(Prayer.MINCHA, SiddurUtils.getCurrentTimePrayer(mContext, at(15)));
        assertEquals(Prayer.ARVIT, SiddurUtils.getCurrentTimePrayer(mContext, at(21)));
    }

    @Test
    public void anEveningBeforeMidnightBelongsToTheNextHebrewDate() {
        // Chanukah begins on the night after 24 Kislev, so that evening's Arvit says Al Hanissim
        // while that afternoon's Mincha does not.
        JewishCalendar erevChanukah = new JewishCalendar(5785, JewishCalendar.KISLEV, 24);
        Location evening = at(21);
        assertTrue(SiddurUtils.isAlHanissimPeriod(mContext, erevChanukah, Prayer.ARVIT));
        assertFalse(SiddurUtils.isAlHanissimPeriod(mContext, erevChanukah, Prayer.MINCHA));
        assertTrue(Arrays.asList(SiddurUtils.getCurrentPrayers(mContext, evening, erevChanukah))
                .contains(Prayer.HADLAKAT_NEROS_CHANUKAHA));
        // the first night of the omer is the evening of the first day of Pesach
        List<Prayer> pesachNight = Arrays.asList(SiddurUtils.getCurrentPrayers(mContext, evening,
                new JewishCalendar(5785, JewishCalendar.NISSAN, 15)));
        // The omer count is expected second in that evening's list, at index 1.
        assertEquals(Prayer.SEFIRAT_HAOMER, pesachNight.get(1));

        at(2); // after midnight the civil date has caught up
        // At 2:00 the Hebrew day is the 24 Kislev that the calendar names, which is still before
        // Chanukah, so Arvit gets no Al Hanissim.
        assertFalse(SiddurUtils.isAlHanissimPeriod(mContext, erevChanukah, Prayer.ARVIT));
    }
}
