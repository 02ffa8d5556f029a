package com.lordedex.app;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Base activity that applies the language saved in preferences before any resources are loaded,
 * and again when the user returns to it after a change.
 */
public abstract class LocalizationActivity extends AppCompatActivity {
    /** The language this screen was made with. */
    private String mLanguage;

    @Override
    protected void attachBaseContext(Context newBase) {
        // This must run in attachBaseContext. The locale has to be in place before the activity
        // inflates views or resolves strings.
        mLanguage = getLanguage(newBase);
        super.attachBaseContext(wrap(newBase, mLanguage));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // a language chosen while this screen was hidden applies when the user returns to it
        if (!mLanguage.equals(getLanguage(this))) {
            recreate();
        }
    }

    public static Context wrap(Context context, String language) {
        Resources res = context.getResources();
        Configuration configuration = res.getConfiguration();
        Locale newLocale = new Locale(language);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Changes the JVM-wide default locale as well, so code that formats with
            // Locale.getDefault() follows the chosen language.
            Locale.setDefault(newLocale);
            configuration.setLocale(newLocale);
            LocaleList localeList = new LocaleList(newLocale);
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            context = context.createConfigurationContext(configuration);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Locale.setDefault(newLocale);
            configuration.setLocale(newLocale);
            context = context.createConfigurationContext(configuration);
        } else {
            Locale.setDefault(newLocale);
            configuration.locale = newLocale;
            // Before API 17 there is no createConfigurationContext, so the shared Resources object
            // is updated in place.
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        return new ContextWrapper(context);
    }

    public String getLanguage(Context context) {
        // If no preference is stored, the current default language is used.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("language_preference", Locale.getDefault().getLanguage());
    }
}
