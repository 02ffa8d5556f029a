/*
 * Holds preference keys and version numbers; MainActivity2 reads CALENDAR_PREF as a boolean flag.
 */
package com.lordedex.app;

public class NewFeatureVersion {

    public static final String CALENDAR_PREF = ".CALENDAR";
    public static final int CALENDAR_VERSION = 20;

    public static final String ASK_RAV_PREF = ".ASK_RAV";
    public static final int ASK_RAV_VERSION = 7;
}
