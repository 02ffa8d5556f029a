// Stand-in for com.google.firebase.Timestamp (the served firebase-common 20.2.0 has none): a point in
// time with millisecond precision, as Firestore's @ServerTimestamp fields hold it.
package com.google.firebase;

import java.util.Date;

public final class Timestamp implements Comparable<Timestamp> {
    /**
     * Whole milliseconds only, where Firestore's Timestamp keeps seconds plus nanoseconds.
     */
    private final long millis;

    public Timestamp(Date date) {
        millis = date.getTime();
    }

    public Date toDate() {
        return new Date(millis);
    }

    @Override
    public int compareTo(Timestamp other) {
        return Long.compare(millis, other.millis);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Timestamp && ((Timestamp) other).millis == millis;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(millis);
    }
}
