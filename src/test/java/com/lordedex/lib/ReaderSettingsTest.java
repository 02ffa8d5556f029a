package com.lordedex.lib;

import static org.junit.Assert.assertEquals;

import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.widget.TextView;

import com.lordedex.R;
import com.lordedex.hakdasha.NewHakdashaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestReaderApplication.class)
public class ReaderSettingsTest {
    @Test
    public void hebrewChosenInSettingsShowsOnTheNextScreen() {
        ReaderSettingsActivity settings = Robolectric.setupActivity(ReaderSettingsActivity.class);
        PreferenceFragment screen = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.settings_container);
        ListPreference language = (ListPreference) screen.findPreference("language_preference");
        assertEquals("עברית", language.getEntries()[1].toString());
        language.setValueIndex(1);

        NewHakdashaActivity next = Robolectric.setupActivity(NewHakdashaActivity.class);
        assertEquals("הקדשה חדשה", ((TextView) next.findViewById(R.id.title)).getText().toString());
    }
}
