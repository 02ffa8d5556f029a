/*
 * Turns a Location into a LocationItem and writes it as a new document in the Firestore collection
 * "locations". The item is tagged with the prayer and, when a user is signed in, with that user's
 * id.
 */
package com.lordedex.location;

import android.location.Location;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ServerTimestamp;
import com.lordedex.app.Prayer;

import java.util.Date;

/**
 * Stores where a prayer was opened, and the location part of the dedication reports.
 */
public class LocationReportManager {

    public static class LocationItem {
        public double latitude;
        public double longitude;
        public String prayer;
        public String uid;
        /**
         * Left null so that Firestore fills in the server's time when the document is written.
         */
        @ServerTimestamp
        public Date time;

        public LocationItem() {
        }
    }

    /**
     * Copies only latitude and longitude; prayer, uid and time stay null for the caller to fill.
     */
    public static LocationItem fromLocation(Location location) {
        LocationItem item = new LocationItem();
        item.latitude = location.getLatitude();
        item.longitude = location.getLongitude();
        return item;
    }

    public static void sendLocation(Location location, Prayer prayer) {
        LocationItem item = fromLocation(location);
        item.prayer = prayer.name();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            item.uid = user.getUid();
        }
        // document() creates a fresh id, so each call adds a record instead of replacing one. The
        // write is neither awaited nor checked.
        FirebaseFirestore.getInstance().collection("locations").document().set(item);
    }
}
