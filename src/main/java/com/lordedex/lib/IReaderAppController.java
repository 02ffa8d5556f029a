package com.lordedex.lib;

/**
 * What the reader asks of the application: states it forces on the device while pages show
 * (started in PagesActivity.onResume, stopped in onPause), and whether the screen stays on.
 */
public interface IReaderAppController {
    /** Returns true if a state was forced. */
    boolean startForcedStates();

    /** Returns true if a forced state was released. */
    boolean stopForcedStates();

    /**
     * Returns true to keep the screen on while pages show.
     */
    boolean forceScreenOn();
}
