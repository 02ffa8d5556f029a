/*
 * Reads the default Locale to test for Hebrew as the language (either the "iw" or the "he" code)
 * and for Israel as the country.
 */
package com.lordedex.utils;

import java.util.Locale;

public class LocaleUtils {

    private static final String TAG = "LocaleUtils";

    public static boolean isRtl(){
        final String language = Locale.getDefault().getLanguage();
        return "iw".equalsIgnoreCase(language) || "he".equalsIgnoreCase(language);
    }

    public static boolean isIsrael(){
        String country = Locale.getDefault().getCountry();
        return "il".equalsIgnoreCase(country);
    }
}
