package com.lordedex.lib;

import com.lordedex.R;

/** The manifest names no application yet; the reader needs a ReaderApplication. */
public class TestReaderApplication extends ReaderApplication {
    @Override
    public boolean showNewVersionDialog() {
        return false;
    }

    @Override
    public int getAdditionalPreferences() {
        return R.xml.siddur_additional_prefs;
    }

    @Override
    public int getAppIcon() {
        return R.mipmap.ic_launcher;
    }
}
