package com.lordedex.lib;

import android.location.Location;

/**
 * A {@link LocationListener} that ignores every callback, for listeners that need only some.
 */
public class LocationListenerAdapter implements LocationListener {
    @Override
    public void onSuccess(Location location) {
    }

    /**
     * A missing permission passes unnoticed unless a subclass overrides this.
     */
    @Override
    public void onMissingLocationPermission() {
    }
}
