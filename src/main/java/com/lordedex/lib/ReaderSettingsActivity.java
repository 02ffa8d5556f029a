/*
 * Shows the reader's settings screen: a back button, the app icon taken from the
 * ReaderApplication, and one preference fragment that holds the reader's own preferences followed
 * by the ones the application adds.
 */
package com.lordedex.lib;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.lordedex.R;
import com.lordedex.app.LocalizationActivity;
import com.lordedex.databinding.SettingsBinding;

/**
 * The reader's settings: the language and the app's additional preferences. A changed language
 * applies to every screen, an open one when the user returns to it.
 */
public class ReaderSettingsActivity extends LocalizationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingsBinding binding = SettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.back.setOnClickListener(v -> finish());
        binding.icon.setImageResource(((ReaderApplication) getApplication()).getAppIcon());
        // Only on first creation: after a recreation the framework restores the existing fragment,
        // and adding another would stack a second copy in the container.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.settings_container, new SettingsFragment())
                    .commit();
        }
    }

    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Both resources fill one screen, reader preferences first. The cast fails if the
            // application is not a ReaderApplication.
            addPreferencesFromResource(R.xml.reader_preferences);
            addPreferencesFromResource(((ReaderApplication) getActivity().getApplication()).getAdditionalPreferences());
        }
    }
}
