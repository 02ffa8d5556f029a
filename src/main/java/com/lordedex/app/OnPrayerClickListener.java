/*
 * Callback for a chosen prayer and a label of where it was chosen.
 */
package com.lordedex.app;

public interface OnPrayerClickListener {
    void onPrayerClick(Prayer prayer, String contentType);
}
