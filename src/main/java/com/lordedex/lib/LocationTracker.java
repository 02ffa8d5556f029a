/*
 * Reports the device location to one LocationListener. request checks the location permissions,
 * hands on the last known fix at once, then subscribes to every enabled provider except the
 * passive one, counting fixes down until the requested number has arrived. init must run before
 * request or stopLocationUpdates, since both use the context, listener and manager it sets. All
 * providers share the one callback, so a fix from any provider counts toward the same limit.
 */
package com.lordedex.lib;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.lordedex.utils.LocationUtils;
import com.lordedex.utils.PermissionUtils;

/**
 * Finds the device location through the platform LocationManager and hands each fix to a
 * {@link LocationListener}.
 */
public class LocationTracker {
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private Context mContext;
    private LocationListener mListener;
    private LocationManager mLocationManager;
    /**
     * Fixes still awaited across all providers together; request sets it and each update lowers
     * it.
     */
    private int mFixesLeft;

    private final android.location.LocationListener mUpdates = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Updates are removed before the fix is passed on. With fixes of 0 or less, the first
            // update both stops the updates and is still delivered, since 0 becomes -1.
            if (--mFixesLeft <= 0) {
                stopLocationUpdates();
            }
            mListener.onSuccess(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public void init(Context context, LocationListener listener) {
        mContext = context;
        mListener = listener;
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Hands on the last known fix at once, then listens for up to {@code fixes} new ones.
     */
    @SuppressLint("MissingPermission")
    public void request(int fixes) {
        // Without the permissions, the listener is told and nothing else happens, not even the
        // last known fix.
        if (!PermissionUtils.checkPermissions(mContext, PERMISSIONS, false)) {
            mListener.onMissingLocationPermission();
            return;
        }
        Location lastKnown = LocationUtils.getLastKnownLocation(mContext);
        if (lastKnown != null) {
            mListener.onSuccess(lastKnown);
        }
        // Drops any earlier subscription first, so a repeated request restarts the count instead
        // of running two countdowns on the same callback.
        stopLocationUpdates();
        mFixesLeft = fixes;
        for (String provider : mLocationManager.getProviders(true)) {
            // the passive provider repeats the other providers' fixes
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                // A minimum time and distance of zero deliver every fix, and the callbacks run on
                // the main thread.
                mLocationManager.requestLocationUpdates(provider, 0, 0, mUpdates, Looper.getMainLooper());
            }
        }
    }

    public void stopLocationUpdates() {
        mLocationManager.removeUpdates(mUpdates);
    }
}
