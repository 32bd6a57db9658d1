/*
 * Runnable that refreshes a ClockTextView once per tick: it stamps the view's calendar with the
 * current time, formats it with the view's timeFormat, then reposts the view's ticker on the
 * view's handler at the next whole second of uptime.
 */
package com.media.RusTV.utils;

import android.os.SystemClock;
import android.text.format.DateFormat;

class ClockUpdater implements Runnable {
    final ClockTextView clockView;
    ClockUpdater(ClockTextView view) {
        clockView = view;
    }

    @Override
    public void run() {
        if (!ClockTextView.isDetachedOf(clockView)) {
            clockView.calendar.setTimeInMillis(System.currentTimeMillis());
            clockView.setText(DateFormat.format(clockView.timeFormat, clockView.calendar));
            clockView.invalidate();
            final long now = SystemClock.uptimeMillis();
            // Rounds up to the next whole second of uptime, e.g. now=12345 gives 13000, and an
            // exact boundary such as 12000 gives 13000, so ticks stay aligned to seconds.
            final long next = now + (1000 - now % 1000);
            ClockTextView.handlerOf(clockView).postAtTime(ClockTextView.getTicker(clockView), next);
        }
    }
}
