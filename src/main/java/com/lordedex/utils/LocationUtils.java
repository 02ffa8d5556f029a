package com.lordedex.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;

import java.util.List;

public class LocationUtils {

    private static final String TAG = "LocationUtils";

    /**
     * checks if a given location is within four coordinates,
     * representing a square area in the planet
     *
     * @param nwLat .
     * @param seLat .
     * @param nwLon .
     * @param seLon .
     * @return true if the location is in given square coordinates
     */
    public static boolean isInCoordinateBounds(Location ofThis, double nwLat, double seLat, double nwLon, double seLon) {
        final double lat = ofThis.getLatitude();
        final double lon = ofThis.getLongitude();
        return (seLat <= lat && lat <= nwLat) && (seLon <= lon && lon <= nwLon);
    }

    public static double distanceBetween(double lat1, double lng1, double lat2, double lng2) {
        float[] result = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, result);
        // Returns the distance in meters, as computed by Location.distanceBetween.
        return result[0];
    }

    /**
     * checks the distance between two locations and returns true if shorter than given meaters
     *
     * @param location1       .
     * @param location2       .
     * @param lowerThanMeters .
     * @return true if the two locations are in a lower distance than the given meters
     */
    public static boolean inLowerDistance(Location location1, Location location2, float lowerThanMeters) {
        return inLowerDistance(location1.getLatitude(), location1.getLongitude(), location2.getLatitude(), location2.getLongitude(), lowerThanMeters);
    }

    /**
     * checks the distance between two locations and returns true if shorter than given meaters
     */
    public static boolean inLowerDistance(double lat1, double lng1, double lat2, double lng2, float lowerThanmeters) {
        float[] result = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, result);
        return result[0] < lowerThanmeters;
    }

    @SuppressLint("MissingPermission")
    public static Location getLastKnownLocation(Context context) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // no location permission granted
            return null;
        }
        Location bestLocation = null;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> matchingProviders = locationManager.getProviders(false);
        if (matchingProviders != null && !matchingProviders.isEmpty()) {
            for (String provider : matchingProviders) {
                Location location = locationManager.getLastKnownLocation(provider);
                // A null location can still replace a null bestLocation, which is harmless; a
                // non-null best is replaced only by a newer one.
                if (bestLocation == null || (location != null && bestLocation.getTime() < location.getTime())) {
                    bestLocation = location;
                }
            }
        }
        return bestLocation;
    }
}
