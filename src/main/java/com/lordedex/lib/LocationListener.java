package com.lordedex.lib;

import android.location.Location;

/**
 * Receives the fixes that {@link LocationTracker} finds.
 */
public interface LocationListener {
    void onSuccess(Location location);

    /**
     * Called instead of any location when the permission check fails.
     */
    void onMissingLocationPermission();
}
