package com.lordedex.lib;

import android.app.Application;
import android.preference.PreferenceManager;

import androidx.annotation.XmlRes;

/**
 * Base application of a reader app: it controls the reader's device states and names the app's
 * additional preferences, icon and new-version dialog.
 */
public abstract class ReaderApplication extends Application implements IReaderAppController {
    @Override
    public void onCreate() {
        // With readAgain false, the defaults are written only on the first start. Later starts
        // leave the stored values alone.
        super.onCreate();
        // The additional preferences are read before the settings screen ever opens.
        PreferenceManager.setDefaultValues(this, getAdditionalPreferences(), false);
    }

    public abstract boolean showNewVersionDialog();

    /**
     * The XML preferences shown under the reader's own settings, whose defaults are set at start.
     */
    @XmlRes
    public abstract int getAdditionalPreferences();

    /**
     * The drawable shown at the top of the settings screen.
     */
    public abstract int getAppIcon();

    /** The reader forces no device state by default. */
    @Override
    public boolean startForcedStates() {
        return false;
    }

    @Override
    public boolean stopForcedStates() {
        return false;
    }

    /** Pages are read for a long while, so the screen stays on. */
    @Override
    public boolean forceScreenOn() {
        return true;
    }
}
