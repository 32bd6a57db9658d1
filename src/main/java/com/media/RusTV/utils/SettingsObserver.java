/*
 * Relays every change under the system settings URI to the clock view, so that it picks its time
 * format again.
 */
package com.media.RusTV.utils;

import android.database.ContentObserver;
import android.os.Handler;

class SettingsObserver extends ContentObserver {
    final ClockTextView clockView;

    public SettingsObserver(ClockTextView view) {
        super(new Handler());
        clockView=view;
    }

    @Override
    public void onChange(boolean selfChange) {
        ClockTextView.refreshFormatOf(clockView);
    }
}
