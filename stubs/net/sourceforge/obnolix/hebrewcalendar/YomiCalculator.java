package net.sourceforge.obnolix.hebrewcalendar;

/**
 * Stands in for the obnolix hebrewcalendar YomiCalculator: the served KosherJava zmanim 2.5.0
 * calculator (its static getDafYomiBavli) does the work.
 */
public class YomiCalculator extends com.kosherjava.zmanim.hebrewcalendar.YomiCalculator {
}
