/*
 * Checks that choosing Hebrew in the reader settings reaches both a newly started screen and one
 * that is already running. MainActivity2 is started and stopped first. The second entry of the
 * language list is picked, and a new NewHakdashaActivity must then show its Hebrew title. The
 * stopped main activity, once restarted and resumed, must show Hebrew menu titles laid out right
 * to left.
 */
package com.lordedex.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.lordedex.R;
import com.lordedex.app.MainActivity2;
import com.lordedex.hakdasha.NewHakdashaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ReaderSettingsTest {
    @Test
    public void hebrewChosenInSettingsShowsOnTheNextScreenAndOnTheMainScreenReturnedTo() {
        // Stopped before the change, so the test covers a screen that must update itself on
        // return, not just one created afterwards.
        ActivityController<MainActivity2> main = Robolectric.buildActivity(MainActivity2.class).setup().pause().stop();
        ReaderSettingsActivity settings = Robolectric.setupActivity(ReaderSettingsActivity.class);
        PreferenceFragment screen = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.settings_container);
        ListPreference language = (ListPreference) screen.findPreference("language_preference");
        // Confirms that index 1 is Hebrew, so the setValueIndex(1) below picks Hebrew.
        assertEquals("עברית", language.getEntries()[1].toString());
        language.setValueIndex(1);

        NewHakdashaActivity next = Robolectric.setupActivity(NewHakdashaActivity.class);
        assertEquals("הקדשה חדשה", ((TextView) next.findViewById(R.id.title)).getText().toString());

        main.restart().resume();
        // Runs queued main-looper work before the menu is read.
        shadowOf(Looper.getMainLooper()).idle();
        NavigationView nav = main.get().findViewById(R.id.nav_view);
        assertEquals("כל התפילות", nav.getMenu().findItem(R.id.main_all).getTitle().toString());
        assertEquals(View.LAYOUT_DIRECTION_RTL, nav.getLayoutDirection());
    }
}
