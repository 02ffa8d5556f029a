package net.sourceforge.obnolix.hebrewcalendar;

/**
 * Stands in for the obnolix hebrewcalendar HebrewDateFormatter: the served KosherJava zmanim 2.5.0
 * formatter does all the work.
 */
public class HebrewDateFormatter extends com.kosherjava.zmanim.hebrewcalendar.HebrewDateFormatter {
}
